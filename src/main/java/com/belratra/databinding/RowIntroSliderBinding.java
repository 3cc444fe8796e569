/*
 * Binds the row_intro_slider layout: a RelativeLayout root with a page indicator, a slider image
 * and title, a next text view, a next_container layout and a skip layout. Both inflate overloads
 * inflate the layout and finish in bind. bind finds all six children by ID before building the
 * binding and throws if any is missing.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

import me.relex.circleindicator.CircleIndicator;

public final class RowIntroSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final LinearLayout skip;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView sliderTitle;

  private RowIntroSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull TextView next,
      @NonNull LinearLayout nextContainer, @NonNull LinearLayout skip,
      @NonNull ImageView sliderImage, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.next = next;
    this.nextContainer = nextContainer;
    this.skip = skip;
    this.sliderImage = sliderImage;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntroSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards returns the same root in both cases.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_intro_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntroSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id so that a break out of this block carries the failed
    // view's ID to the throw. The order is indicator, next, next_container, skip, slider_image,
    // slider_title, and only the first missing one is reported.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_container;
      LinearLayout nextContainer = rootView.findViewById(id);
      if (nextContainer == null) {
        break missingId;
      }

      id = R.id.skip;
      // skip is typed as LinearLayout, so the view with this ID must be a LinearLayout or the
      // assignment throws ClassCastException.
      LinearLayout skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.slider_image;
      ImageView sliderImage = rootView.findViewById(id);
      if (sliderImage == null) {
        break missingId;
      }

      id = R.id.slider_title;
      TextView sliderTitle = rootView.findViewById(id);
      if (sliderTitle == null) {
        break missingId;
      }

      return new RowIntroSliderBinding((RelativeLayout) rootView, indicator, next, nextContainer,
          skip, sliderImage, sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
