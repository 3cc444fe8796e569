/*
 * Wraps a mixes row whose root is a CardView and exposes three children: an image, a title and a
 * LinearLayout container. Both inflate overloads build the view tree and then call bind. bind
 * looks up each child by id in a fixed order, and either builds the binding or throws for the
 * first id it cannot find. The fields are set once in the private constructor, so every binding
 * holds non-null views from one tree.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowMixesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final LinearLayout container;

  private RowMixesBinding(@NonNull CardView rootView, @NonNull ImageView assetImage,
      @NonNull TextView assetTitle, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.assetTitle = assetTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMixesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row is created detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMixesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching happens below. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_mixes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMixesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the named-id error if the inflated root is not a
      // CardView.
      return new RowMixesBinding((CardView) rootView, assetImage, assetTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
