/*
 * Shows an introduction slider filled from a server request and moves on to the home screen when
 * there is nothing to show. getIntroSlider runs from onCreate. A reply that is successful, has
 * status 200 and carries a non-empty list feeds IntroSliderAdapter and links the page indicator.
 * Every other outcome calls setWatchNow, including a failure and the no-connection dialog.
 * setWatchNow stores APP_STATUS as "1" in Prefs and replaces this screen with HomeScreen. The
 * window is drawn full screen under a transparent status bar.
 */
package com.belratra.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.adapters.IntroSliderAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.intro_slider.IntroSliderResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityIntroSliderBinding;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroSlider extends AppCompatActivity
{
    /**
     * View binding whose slider and indicator the request callback fills.
     */
    ActivityIntroSliderBinding binding;
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Leaves the slider: it writes APP_STATUS "1" first, then starts HomeScreen with isLogin true,
     * then finishes this activity so back does not return here. It is public, so callers outside
     * this class can also use it.
     */
    public void setWatchNow()
    {
        Prefs.getPrefInstance().setValue(IntroSlider.this, Const.APP_STATUS, "1");

        Intent homeIntent = new Intent(IntroSlider.this, HomeScreen.class)
                .putExtra("isLogin", true);
        startActivity(homeIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(AppUtil.setLanguage(
                IntroSlider.this, R.layout.activity_intro_slider));

        // The binding's root replaces the layout set just above, so binding.slider and
        // binding.indicator are the views on screen.
        binding = ActivityIntroSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        // The request is only queued here. Its callback runs later on the main thread, after
        // onCreate has finished setting the window flags below.
        getIntroSlider();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // set content to fullscreen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        // Clearing the translucent flag and making the status bar colour transparent lets the
        // full-screen layout show through the status bar.
        AppUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch that lifts or moves falls outside the focused EditText.
        // The event is always passed on to super.
        View view = getCurrentFocus();

        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);

            // Maps the raw point into the parent's coordinates. For example, with the field at
            // screen y 300 and top 40, a touch at raw y 500 gives 500 + 40 - 300 = 240. That lies
            // outside the field if its bottom is below 240.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Intro Slider");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Registered again on each resume, replacing the earlier listener. It sets the top system
        // inset to 0 and keeps left, right and bottom. Content therefore starts under the status
        // bar but stays clear of the side and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
                (v, insets) -> {
                    Insets systemWindowInsets = insets.getSystemWindowInsets();
                    return ViewCompat.onApplyWindowInsets(getWindow().getDecorView(),
                            insets.replaceSystemWindowInsets(
                                    systemWindowInsets.left,
                                    0,
                                    systemWindowInsets.right,
                                    systemWindowInsets.bottom
                            ));
                });
    }

    private void getIntroSlider()
    {
        if (AppUtil.isInternetAvailable(IntroSlider.this))
        {
            APIUtils.getAPIService()
                    .getIntroSlider()
                    .enqueue(new Callback<IntroSliderResponse>() {
                        @Override
                        public void onResponse(Call<IntroSliderResponse> call, Response<IntroSliderResponse> response)
                        {
                            // A non-2xx reply, a missing body, a status other than 200, or a null
                            // or empty list each fall through to setWatchNow. The user is never
                            // left on an empty slider.
                            if (response.isSuccessful() && response.body() != null)
                            {
                                if (response.body().getStatus() != null && response.body().getStatus().equals(200))
                                {
                                    if (response.body().getAppData() != null && !response.body().getAppData().isEmpty())
                                    {
                                        // The adapter is given the pager itself as well as the
                                        // slide list.
                                        IntroSliderAdapter imageAdapter = new IntroSliderAdapter(
                                                IntroSlider.this, response.body().getAppData(), binding.slider);
                                        binding.slider.setAdapter(imageAdapter);

                                        // Linking the indicator to the pager makes it track the
                                        // pager's pages.
                                        binding.indicator.setViewPager(binding.slider);
                                    }
                                    else
                                        setWatchNow();
                                }
                                else
                                    setWatchNow();
                            }
                            else
                                setWatchNow();
                        }

                        @Override
                        public void onFailure(Call<IntroSliderResponse> call, Throwable t) {
                            t.printStackTrace();

                            // A failed request skips the intro instead of showing an error.
                            setWatchNow();
                        }
                    });
        }
        else
        {
            // With no connection, the dialog's OK moves on through setWatchNow(), as a failed
            // request does.
            View view = LayoutInflater.from(IntroSlider.this)
                    .inflate(AppUtil.setLanguage(
                            IntroSlider.this, R.layout.simple_dialog_text_button), null);

            // Not cancelable, so back cannot close it and leave an empty slider on screen.
            AlertDialog dialog = new AlertDialog.Builder(IntroSlider.this)
                    .setCancelable(false)
                    .setView(view)
                    .show();

            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                dialog.dismiss();
                setWatchNow();
            });
        }
    }
}
