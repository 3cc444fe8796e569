/*
 * Holds typed references to the views of a song row under a CardView root. These are artist and
 * title texts, the artwork, option, overflow, play, like and share icons, a like count and a
 * GifImageView. inflate creates the tree and bind resolves each child id in declaration order. The
 * first absent id aborts the bind with a NullPointerException naming it, so a binding exists only
 * when all eleven looked-up views are present.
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

import pl.droidsonroids.gif.GifImageView;

public final class RowSongsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assetArtist;

  @NonNull
  public final LinearLayout assetContainer;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final ImageView assetOption;

  @NonNull
  public final ImageView assetOverflow;

  @NonNull
  public final TextView assetTitle;

  /**
   * Both container and getRoot() return the same CardView, so a change made through either one
   * affects the same view.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView share;

  /**
   * findViewById's result is assigned as GifImageView. If the view at song_small_gif is another
   * class, the assignment throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final GifImageView songSmallGif;

  private RowSongsBinding(@NonNull CardView rootView, @NonNull TextView assetArtist,
      @NonNull LinearLayout assetContainer, @NonNull ImageView assetImage,
      @NonNull ImageView assetOption, @NonNull ImageView assetOverflow,
      @NonNull TextView assetTitle, @NonNull CardView container, @NonNull ImageView ivPlay,
      @NonNull ImageView like, @NonNull TextView likeCount, @NonNull ImageView share,
      @NonNull GifImageView songSmallGif) {
    this.rootView = rootView;
    this.assetArtist = assetArtist;
    this.assetContainer = assetContainer;
    this.assetImage = assetImage;
    this.assetOption = assetOption;
    this.assetOverflow = assetOverflow;
    this.assetTitle = assetTitle;
    this.container = container;
    this.ivPlay = ivPlay;
    this.like = like;
    this.likeCount = likeCount;
    this.share = share;
    this.songSmallGif = songSmallGif;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_songs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSongsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the lookup that just failed. Lookups after it
    // never run.
    missingId: {
      id = R.id.asset_artist;
      TextView assetArtist = rootView.findViewById(id);
      if (assetArtist == null) {
        break missingId;
      }

      id = R.id.asset_container;
      LinearLayout assetContainer = rootView.findViewById(id);
      if (assetContainer == null) {
        break missingId;
      }

      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_option;
      ImageView assetOption = rootView.findViewById(id);
      if (assetOption == null) {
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

      // Sits between lookups but records no id. A root that is not a CardView fails here with
      // ClassCastException before iv_play is checked.
      CardView container = (CardView) rootView;

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.song_small_gif;
      GifImageView songSmallGif = rootView.findViewById(id);
      if (songSmallGif == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so the two fields alias the same
      // view.
      return new RowSongsBinding((CardView) rootView, assetArtist, assetContainer, assetImage,
          assetOption, assetOverflow, assetTitle, container, ivPlay, like, likeCount, share,
          songSmallGif);
    }
    // For example, if like_count is absent, the eight lookups before it succeed and the message
    // names like_count. share and song_small_gif are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
