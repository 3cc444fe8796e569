/*
 * Wraps the splash screen's RelativeLayout root and binds no child views, so the binding offers
 * only getRoot. inflate creates the tree from the layout and passes the root to bind, which checks
 * it for null and casts it.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivitySplashScreenBinding(@NonNull final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivitySplashScreenBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added to it by hand
        // after inflation.
        final View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySplashScreenBinding.bind(root);
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull final View rootView) {
        // A null root is rejected here with a NullPointerException naming the parameter, before
        // the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout fails this cast with ClassCastException. No child
        // lookups happen, so no missing-ID error is possible.
        return new ActivitySplashScreenBinding((RelativeLayout) rootView);
    }
}
