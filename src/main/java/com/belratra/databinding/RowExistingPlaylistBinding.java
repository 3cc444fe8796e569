/*
 * Binds the row_existing_playlist layout, a LinearLayout root with a delete icon, a playlist-name
 * button and two plain views. The inflate overloads create the root and pass it to bind. bind
 * treats the root itself as container and finds the other four children by ID, throwing
 * NullPointerException with the resource name of the first one missing.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowExistingPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deletePlaylist;

  @NonNull
  public final Button playlistName;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private RowExistingPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView deletePlaylist, @NonNull Button playlistName, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.container = container;
    this.deletePlaylist = deletePlaylist;
    this.playlistName = playlistName;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExistingPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExistingPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_existing_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExistingPlaylistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container field is the root cast to LinearLayout, not a looked-up child, so it is the
      // same object getRoot() returns. This cast runs before any lookup, so a wrong root type
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.delete_playlist;
      ImageView deletePlaylist = rootView.findViewById(id);
      if (deletePlaylist == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      Button playlistName = rootView.findViewById(id);
      if (playlistName == null) {
        break missingId;
      }

      // view1 and view2 are typed only as View, so any view with these IDs satisfies the lookup.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new RowExistingPlaylistBinding((LinearLayout) rootView, container, deletePlaylist,
          playlistName, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
