/*
 * Wires the intro slider's views into an IntroSliderAdapter and clears them again. The constructor
 * looks up six required views in source by id, casts each to the stated type and stores it on the
 * target's matching field; unbind nulls those same six fields.
 */
package com.belratra.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belratra.R;

import me.relex.circleindicator.CircleIndicator;

public class IntroSliderAdapter_ViewBinding implements Unbinder {
  private IntroSliderAdapter target;

  public IntroSliderAdapter_ViewBinding(IntroSliderAdapter target, View source) {
    this.target = target;

    target.sliderImage = Utils.findRequiredViewAsType(source, R.id.slider_image, "field 'sliderImage'", ImageView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", LinearLayout.class);
    target.sliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'sliderTitle'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.nextContainer = Utils.findRequiredViewAsType(source, R.id.next_container, "field 'nextContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroSliderAdapter target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderImage = null;
    target.skip = null;
    target.sliderTitle = null;
    target.indicator = null;
    target.next = null;
    target.nextContainer = null;
  }
}
