/*
 * Wraps the row_ads layout: a RelativeLayout root holding one required LinearLayout,
 * adViewContainer. The inflate overloads inflate the layout and call bind. If adViewContainer is
 * not found, bind throws a NullPointerException naming that id.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowAdsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adViewContainer;

    private RowAdsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adViewContainer) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false. A true attachToParent then adds the root by
     * hand, which requires a non-null parent.
     */
    @NonNull
    public static RowAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAdsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Only one lookup can fail here, so when this labeled block is left by a break, id is
        // always R.id.adViewContainer.
        missingId: {
            id = R.id.adViewContainer;
            LinearLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the view given to bind is not a
            // RelativeLayout.
            return new RowAdsBinding((RelativeLayout) rootView, adViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
