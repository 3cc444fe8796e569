/*
 * Binds an intro screen made of a ViewPager and a CircleIndicator under a RelativeLayout root.
 * inflate creates the tree from the layout and passes the root to bind. bind looks up both
 * children by ID and builds the binding only when both exist; otherwise it throws naming the first
 * missing ID.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.belratra.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityIntroSliderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ViewPager slider;

    private ActivityIntroSliderBinding(@NonNull final RelativeLayout rootView,
            @NonNull final CircleIndicator indicator, @NonNull final ViewPager slider) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.slider = slider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityIntroSliderBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityIntroSliderBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroSliderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attaching happens separately
        // below and needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_intro_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityIntroSliderBinding.bind(root);
    }

    @NonNull
    public static ActivityIntroSliderBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.indicator;
            // indicator is looked up before slider, so if both are missing the error names the
            // indicator's ID.
            final CircleIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.slider;
            final ViewPager slider = rootView.findViewById(id);
            if (slider == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A missing child is therefore
            // reported before a root of the wrong type could fail here with ClassCastException.
            return new ActivityIntroSliderBinding((RelativeLayout) rootView, indicator, slider);
        }
        // Reached only through a break, when id still holds the ID of the lookup that returned
        // null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
