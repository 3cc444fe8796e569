/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root under two names. Either
 * inflate overload builds the view tree and passes its root to bind, which casts it and builds the
 * binding. getRoot and frameContainer then return the same object.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class ActivityCommonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    private ActivityCommonBinding(@NonNull final FrameLayout rootView,
            @NonNull final FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCommonBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityCommonBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Giving the inflater the parent with attach set to false sizes the root's layout params
        // for that parent but leaves it detached. It is added below only on request, so parent
        // must be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityCommonBinding.bind(root);
    }

    @NonNull
    public static ActivityCommonBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as frameContainer, so no child lookup happens. A root that is not
        // a FrameLayout fails this cast with ClassCastException.
        final FrameLayout frameContainer = (FrameLayout) rootView;

        return new ActivityCommonBinding((FrameLayout) rootView, frameContainer);
    }
}
