/*
 * Binds the asset options dialog layout: inflate builds R.layout.asset_options_dialog, and bind
 * finds three buttons by id and stores them with the LinearLayout root. The container field and
 * getRoot both return the root itself, so the two refer to the same view. A missing button id
 * makes bind throw with that id's resource name, and no holder is created.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class AssetOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addToFav;

  @NonNull
  public final Button addToPlaylist;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout container;

  private AssetOptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button addToFav,
      @NonNull Button addToPlaylist, @NonNull Button cancel, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addToFav = addToFav;
    this.addToPlaylist = addToPlaylist;
    this.cancel = cancel;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.asset_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetOptionsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run add_to_fav, add_to_playlist, then cancel. id is set before each search, so a
    // break leaves it pointing at the first button not found.
    missingId: {
      id = R.id.add_to_fav;
      Button addToFav = rootView.findViewById(id);
      if (addToFav == null) {
        break missingId;
      }

      id = R.id.add_to_playlist;
      Button addToPlaylist = rootView.findViewById(id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // container needs no lookup or null check because it is the root view cast, so it can never
      // be the reported missing view. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      return new AssetOptionsDialogBinding((LinearLayout) rootView, addToFav, addToPlaylist, cancel,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
