/*
 * Binds the existing_playlist_dialog layout, whose root LinearLayout holds a cancel button, a text
 * view and a RecyclerView. inflate produces the tree and hands its root to bind. bind checks the
 * three IDs it looks up, in order, and the first one without a view ends in a NullPointerException
 * that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class ExistingPlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cancel button
   */
  @NonNull
  public final Button cancel;

  /**
   * The same object that getRoot returns, since bind fills it from the root rather than by ID.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Dialog body text
   */
  @NonNull
  public final TextView dialogText;

  @NonNull
  public final RecyclerView listing;

  private ExistingPlaylistDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout container, @NonNull TextView dialogText,
      @NonNull RecyclerView listing) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.dialogText = dialogText;
    this.listing = listing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true the view is added to parent
    // afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.existing_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingPlaylistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The root view itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dialog_text;
      TextView dialogText = rootView.findViewById(id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.listing;
      RecyclerView listing = rootView.findViewById(id);
      if (listing == null) {
        break missingId;
      }

      return new ExistingPlaylistDialogBinding((LinearLayout) rootView, cancel, container,
          dialogText, listing);
    }
    // The numeric ID is turned into its resource name so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
