package com.belratra.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.application.HMG;
import com.belratra.databinding.ActivitySplashScreenBinding;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Launcher screen: shows the logo for a moment, then opens the intro on the first run and the
 * home screen once IntroSlider has stored "appstatus" = "1".
 */
public class SplashScreen extends AppCompatActivity
{
    private static final long SPLASH_DELAY = 2000;

    ActivitySplashScreenBinding binding;
    private Tracker mTracker;
    /**
     * Bound to the main looper, so openNext runs on the UI thread. It is kept in a field so
     * onDestroy can remove the very runnable posted in onCreate.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable openNext = () -> {
        Intent intent;
        // Only the exact value "1" opens the home screen. Any other stored value, and the default
        // when nothing is stored, opens the intro.
        if (Prefs.getPrefInstance().getValue(SplashScreen.this, Const.APP_STATUS, "").equals("1"))
            intent = new Intent(SplashScreen.this, HomeScreen.class);
        else
            intent = new Intent(SplashScreen.this, IntroSlider.class);
        startActivity(intent);
        // The splash closes itself so Back from the next screen does not return to it.
        finish();
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap lets the ViewPump font interceptor set up in HMG apply to views inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Light mode is forced for the whole app before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        handler.postDelayed(openNext, SPLASH_DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen sends another screen view.
        mTracker.setScreenName("Screen - Splash");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends must not open the next screen behind the user's back.
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
