/*
 * Binds the row_existing_playlist_fragment layout, a LinearLayout root with a delete icon, a
 * playlist title text view and two untyped views named view1 and view2. Every inflate path goes
 * through bind. bind uses the root as container and resolves the remaining four children by ID, so
 * any returned binding has all fields non-null.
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
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowExistingPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView deletePlaylist;

  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private RowExistingPlaylistFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView deletePlaylist,
      @NonNull TextView playlistTitle, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.container = container;
    this.deletePlaylist = deletePlaylist;
    this.playlistTitle = playlistTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExistingPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExistingPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while leaving attachment to the addView below. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_existing_playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExistingPlaylistFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break means a lookup failed, and id then holds that lookup's ID.
    // getResourceName turns it into the package:id/name string used in the message, which ends in
    // playlist_title if delete_playlist was found but the title was not.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.delete_playlist;
      ImageView deletePlaylist = rootView.findViewById(id);
      if (deletePlaylist == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      TextView playlistTitle = rootView.findViewById(id);
      if (playlistTitle == null) {
        break missingId;
      }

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

      return new RowExistingPlaylistFragmentBinding((LinearLayout) rootView, container,
          deletePlaylist, playlistTitle, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
