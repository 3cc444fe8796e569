/*
 * Binds the new-playlist dialog: inflate builds R.layout.create_new_playlist_dialog, and bind
 * resolves the cancel and create buttons, the error text and the playlist name input, keeping them
 * with the LinearLayout root. container is the same object as that root. Every field is final and
 * set from a successful lookup, so code holding an instance can use all the views without null
 * checks.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belratra.R;

public final class CreateNewPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button createNewPlaylist;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputEditText playlistInput;

  private CreateNewPlaylistDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout container, @NonNull Button createNewPlaylist, @NonNull TextView error,
      @NonNull TextInputEditText playlistInput) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.createNewPlaylist = createNewPlaylist;
    this.error = error;
    this.playlistInput = playlistInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateNewPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, and its layout attributes are not
    // resolved into layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNewPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The later addView branch does the attaching
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.create_new_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateNewPlaylistDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the first missing view in the
    // order cancel, create_new_playlist, error, playlist_input.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root itself becomes container with no id lookup, so this step cannot trigger the
      // missing-view exception. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.create_new_playlist;
      Button createNewPlaylist = rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.playlist_input;
      TextInputEditText playlistInput = rootView.findViewById(id);
      if (playlistInput == null) {
        break missingId;
      }

      return new CreateNewPlaylistDialogBinding((LinearLayout) rootView, cancel, container,
          createNewPlaylist, error, playlistInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
