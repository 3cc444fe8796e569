/*
 * Binds the exo_player_control_view layout, a RelativeLayout holding title and artist text, play
 * and pause buttons, position and duration text, a fullscreen control and a DefaultTimeBar from
 * the ExoPlayer UI library. inflate creates the tree and hands its root to bind. bind looks up the
 * nine required IDs one after another and builds the binding only if all are present. The first
 * missing ID triggers a NullPointerException whose message carries that ID's resource name.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.belratra.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assetArtist;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final FrameLayout exoFullscreenButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * The view with the exo_progress ID must be a DefaultTimeBar or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  private ExoPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assetArtist, @NonNull TextView assetTitle, @NonNull TextView exoDuration,
      @NonNull FrameLayout exoFullscreenButton, @NonNull ImageView exoFullscreenIcon,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.assetArtist = assetArtist;
    this.assetTitle = assetTitle;
    this.exoDuration = exoDuration;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is then added to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from asset_artist through exo_progress, and id always holds the ID being checked,
    // so a break hands the correct one to the error below; with both exo_play and exo_progress
    // missing, exo_play is reported.
    missingId: {
      id = R.id.asset_artist;
      TextView assetArtist = rootView.findViewById(id);
      if (assetArtist == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_button;
      FrameLayout exoFullscreenButton = rootView.findViewById(id);
      if (exoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageView exoFullscreenIcon = rootView.findViewById(id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ExoPlayerControlViewBinding((RelativeLayout) rootView, assetArtist, assetTitle,
          exoDuration, exoFullscreenButton, exoFullscreenIcon, exoPause, exoPlay, exoPosition,
          exoProgress);
    }
    // Maps the ID back to its full resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
