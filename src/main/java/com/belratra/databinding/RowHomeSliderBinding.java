/*
 * Binds the row_home_slider layout, a RelativeLayout root holding a ClickableViewPager, a
 * CircleIndicator from the circleindicator library, a no-data text view and an inner
 * RelativeLayout. Both inflate overloads route through bind. bind resolves these four children by
 * ID and throws NullPointerException with the resource name of the first one missing, so a binding
 * is built only when all are present.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;
import com.belratra.util.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class RowHomeSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ClickableViewPager mPager;

  @NonNull
  public final TextView noDataSlider;

  @NonNull
  public final RelativeLayout rlMainSlider;

  private RowHomeSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ClickableViewPager mPager,
      @NonNull TextView noDataSlider, @NonNull RelativeLayout rlMainSlider) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.mPager = mPager;
    this.noDataSlider = noDataSlider;
    this.rlMainSlider = rlMainSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching happens
    // afterwards via addView. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.row_home_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The lookup is generic on the target type, so a view with this ID that is not a
      // ClickableViewPager fails with ClassCastException at the assignment rather than reaching
      // the missing-view error.
      id = R.id.mPager;
      ClickableViewPager mPager = rootView.findViewById(id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.no_data_slider;
      TextView noDataSlider = rootView.findViewById(id);
      if (noDataSlider == null) {
        break missingId;
      }

      id = R.id.rl_main_slider;
      RelativeLayout rlMainSlider = rootView.findViewById(id);
      if (rlMainSlider == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind accepts only a RelativeLayout root.
      return new RowHomeSliderBinding((RelativeLayout) rootView, indicator, mPager, noDataSlider,
          rlMainSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
