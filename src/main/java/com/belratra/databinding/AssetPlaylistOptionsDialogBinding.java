/*
 * Binds the playlist choice dialog: inflate builds R.layout.asset_playlist_options_dialog, and
 * bind resolves the cancel, create-new and existing-playlist buttons and keeps them with the
 * LinearLayout root. container is the root itself, so container and getRoot return the same
 * object. If any button id is absent, bind throws and no holder is created.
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

public final class AssetPlaylistOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button createNewPlaylist;

  @NonNull
  public final Button existingPlaylist;

  private AssetPlaylistOptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout container, @NonNull Button createNewPlaylist,
      @NonNull Button existingPlaylist) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.createNewPlaylist = createNewPlaylist;
    this.existingPlaylist = existingPlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetPlaylistOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetPlaylistOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added
    // afterwards with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.asset_playlist_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetPlaylistOptionsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // This root cast sits between the button lookups, so a root that is not a LinearLayout
      // throws ClassCastException before create_new_playlist or existing_playlist are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.create_new_playlist;
      Button createNewPlaylist = rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.existing_playlist;
      Button existingPlaylist = rootView.findViewById(id);
      if (existingPlaylist == null) {
        break missingId;
      }

      return new AssetPlaylistOptionsDialogBinding((LinearLayout) rootView, cancel, container,
          createNewPlaylist, existingPlaylist);
    }
    // id still holds the value from the failed lookup, for example R.id.existing_playlist when
    // only that button is missing. getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
