/*
 * Holds direct references to the views of the row_asset_grid_video layout: a CardView root with an
 * inner album card, a constraint container, two images, a title and a linear container. Both
 * inflate overloads inflate the layout and finish in bind, and callers may also pass an existing
 * root to bind directly. bind resolves every child by ID and throws if any is absent, so a
 * returned binding always has all six child fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowAssetGridVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView assetAlbumContainer;

  @NonNull
  public final ConstraintLayout assetContainer;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final ImageView assetOverflow;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final LinearLayout container;

  private RowAssetGridVideoBinding(@NonNull CardView rootView,
      @NonNull CardView assetAlbumContainer, @NonNull ConstraintLayout assetContainer,
      @NonNull ImageView assetImage, @NonNull ImageView assetOverflow,
      @NonNull TextView assetTitle, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.assetAlbumContainer = assetAlbumContainer;
    this.assetContainer = assetContainer;
    this.assetImage = assetImage;
    this.assetOverflow = assetOverflow;
    this.assetTitle = assetTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssetGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAssetGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left false here and done by addView below, so the same root is returned either way. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.row_asset_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssetGridVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump to the throw below with id still holding the ID
    // being searched, so the message names the first missing view in this order. For example, if
    // asset_image is present but asset_overflow is absent, the lookups stop there and the message
    // ends in asset_overflow's resource name.
    missingId: {
      id = R.id.asset_album_container;
      CardView assetAlbumContainer = rootView.findViewById(id);
      if (assetAlbumContainer == null) {
        break missingId;
      }

      id = R.id.asset_container;
      ConstraintLayout assetContainer = rootView.findViewById(id);
      if (assetContainer == null) {
        break missingId;
      }

      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_overflow;
      ImageView assetOverflow = rootView.findViewById(id);
      if (assetOverflow == null) {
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

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view that is not a CardView.
      return new RowAssetGridVideoBinding((CardView) rootView, assetAlbumContainer,
          assetContainer, assetImage, assetOverflow, assetTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
