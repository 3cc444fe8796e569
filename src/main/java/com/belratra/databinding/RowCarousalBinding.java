/*
 * Binds the row_carousal layout, whose root is a RelativeLayout holding one required image. The
 * inflate overloads inflate the layout and pass its root to bind, which checks for the image and
 * builds the binding.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowCarousalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final RelativeLayout container;

  private RowCarousalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView assetImage,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCarousalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCarousalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_carousal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCarousalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the other lookups in these bindings, id is set only on the failure branch, since
      // the image is the single view that can be missing.
      ImageView assetImage = rootView.findViewById(R.id.asset_image);
      if (assetImage == null) {
        id = R.id.asset_image;
        break missingId;
      }

      // container is the root itself, not a child found by ID, so it and getRoot() return the same
      // object. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RowCarousalBinding((RelativeLayout) rootView, assetImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
