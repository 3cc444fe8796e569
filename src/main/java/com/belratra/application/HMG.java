package com.belratra.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.belratra.BuildConfig;
import com.belratra.util.CrashHandler;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The app process: shares the application context, a main-thread handler and the analytics
 * tracker, sets the default font for every inflated view and installs the crash handler.
 */
public class HMG extends Application {
    public static Context applicationContext;
    public static Handler applicationHandler;
    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept static so code without its own context, such as Glide calls and the tracker, can
        // reach one.
        applicationContext = getApplicationContext();
        // The shared main-thread handler that HomeListingAdapter.runOnUIThread posts through.
        applicationHandler = new Handler(getMainLooper());
        // Uncaught exceptions on every thread go to CrashHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Must run before any activity inflates views. Activities still have to wrap their base
        // context with ViewPump for the font to apply.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/century_gothic_bold.ttf")
                        .build()))
                .build());
    }

    /**
     * The tracker is made on first use and shared; the app has no tracking id of its own, so its
     * application id names it.
     */
    public static synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            // Relies on applicationContext, which is only set once onCreate has run.
            mTracker = GoogleAnalytics.getInstance(applicationContext).newTracker(BuildConfig.APPLICATION_ID);
        }
        return mTracker;
    }
}
