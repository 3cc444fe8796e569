/*
 * Wraps the fragment_now_playing layout in an object that holds typed, non-null references to its
 * CoordinatorLayout root and 41 named descendant views. Either inflate overload inflates the
 * layout and hands the tree to bind, and bind can also be called on a tree that is already
 * inflated. bind tries every id before constructing anything, so a binding exists only when every
 * view was found; the first absent id is reported in a NullPointerException. The fields are final
 * and set once by the private constructor, so a binding never switches to another tree.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class FragmentNowPlayingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as CoordinatorLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The asset fields are found by searching the whole tree from the root, not from assetContainer,
   * so bind does not check that they sit inside that container.
   */
  @NonNull
  public final TextView assetArtist;

  @NonNull
  public final ConstraintLayout assetContainer;

  @NonNull
  public final LinearLayout assetFavContainer;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final LinearLayout assetPlaylistContainer;

  @NonNull
  public final LinearLayout assetPlaysContainer;

  @NonNull
  public final LinearLayout assetShareContainer;

  @NonNull
  public final RelativeLayout assetThumbnailContainer;

  /**
   * This layout types R.id.back as an ImageView, while the notifications binding types the same id
   * as a LinearLayout; each binding follows its own layout, so code shared between the two screens
   * cannot rely on one type for back.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView drawerPopup;

  /**
   * Four parallel sets share a prefix (fav/favourite, playlist, plays, share), each with an icon
   * ImageView, a count TextView, a text TextView and an asset...Container LinearLayout; bind
   * treats all sixteen of these views like any other required view.
   */
  @NonNull
  public final TextView favCount;

  @NonNull
  public final TextView favText;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivBlurPopup;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout likeShareContainer;

  @NonNull
  public final ImageView liveTvPopup;

  /**
   * loader is a ContentLoadingProgressBar, whose show and hide use minimum delays so that very
   * short waits do not flash it, while songLoaderNowPopup below is a plain ProgressBar with only
   * the standard API.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ImageView playlist;

  @NonNull
  public final TextView playlistCount;

  @NonNull
  public final TextView playlistText;

  @NonNull
  public final ImageView plays;

  @NonNull
  public final TextView playsCount;

  @NonNull
  public final TextView playsText;

  /**
   * The three popupPlayer layouts and the song control views are found independently from the
   * root, like every other field, so their nesting in the layout is not checked.
   */
  @NonNull
  public final LinearLayout popupPlayerContainer;

  @NonNull
  public final LinearLayout popupPlayerController;

  @NonNull
  public final LinearLayout popupPlayerControlsContainer;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ProgressBar songLoaderNowPopup;

  @NonNull
  public final ImageView songNextPopup;

  @NonNull
  public final ImageView songPlayPauseNowPlaying;

  @NonNull
  public final ImageView songPreviousPopup;

  /**
   * Parameters come in the same alphabetical order as bind's lookups and the field list; a view
   * added to the layout must go into the field list, this parameter list, the assignments and the
   * call in bind, each at the matching position.
   */
  private FragmentNowPlayingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView assetArtist, @NonNull ConstraintLayout assetContainer,
      @NonNull LinearLayout assetFavContainer, @NonNull ImageView assetImage,
      @NonNull TextView assetName, @NonNull LinearLayout assetPlaylistContainer,
      @NonNull LinearLayout assetPlaysContainer, @NonNull LinearLayout assetShareContainer,
      @NonNull RelativeLayout assetThumbnailContainer, @NonNull ImageView back,
      @NonNull CardView container, @NonNull ImageView drawerPopup, @NonNull TextView favCount,
      @NonNull TextView favText, @NonNull ImageView favourite, @NonNull LinearLayout headerPopup,
      @NonNull ImageView home, @NonNull ImageView ivBlurPopup, @NonNull ImageView ivFav,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo,
      @NonNull LinearLayout likeShareContainer, @NonNull ImageView liveTvPopup,
      @NonNull ContentLoadingProgressBar loader, @NonNull ImageView playlist,
      @NonNull TextView playlistCount, @NonNull TextView playlistText, @NonNull ImageView plays,
      @NonNull TextView playsCount, @NonNull TextView playsText,
      @NonNull LinearLayout popupPlayerContainer, @NonNull LinearLayout popupPlayerController,
      @NonNull LinearLayout popupPlayerControlsContainer, @NonNull ImageView radio,
      @NonNull ImageView share, @NonNull TextView shareCount, @NonNull TextView shareText,
      @NonNull ProgressBar songLoaderNowPopup, @NonNull ImageView songNextPopup,
      @NonNull ImageView songPlayPauseNowPlaying, @NonNull ImageView songPreviousPopup) {
    this.rootView = rootView;
    this.assetArtist = assetArtist;
    this.assetContainer = assetContainer;
    this.assetFavContainer = assetFavContainer;
    this.assetImage = assetImage;
    this.assetName = assetName;
    this.assetPlaylistContainer = assetPlaylistContainer;
    this.assetPlaysContainer = assetPlaysContainer;
    this.assetShareContainer = assetShareContainer;
    this.assetThumbnailContainer = assetThumbnailContainer;
    this.back = back;
    this.container = container;
    this.drawerPopup = drawerPopup;
    this.favCount = favCount;
    this.favText = favText;
    this.favourite = favourite;
    this.headerPopup = headerPopup;
    this.home = home;
    this.ivBlurPopup = ivBlurPopup;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.likeShareContainer = likeShareContainer;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.playlist = playlist;
    this.playlistCount = playlistCount;
    this.playlistText = playlistText;
    this.plays = plays;
    this.playsCount = playsCount;
    this.playsText = playsText;
    this.popupPlayerContainer = popupPlayerContainer;
    this.popupPlayerController = popupPlayerController;
    this.popupPlayerControlsContainer = popupPlayerControlsContainer;
    this.radio = radio;
    this.share = share;
    this.shareCount = shareCount;
    this.shareText = shareText;
    this.songLoaderNowPopup = songLoaderNowPopup;
    this.songNextPopup = songNextPopup;
    this.songPlayPauseNowPlaying = songPlayPauseNowPlaying;
    this.songPreviousPopup = songPreviousPopup;
  }

  /**
   * Declared as CoordinatorLayout, narrower than the View that ViewBinding requires, so callers
   * can use the root's layout-specific API without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // parent is still passed so the root's layout attributes become LayoutParams suited to that
    // parent.
    View root = inflater.inflate(R.layout.fragment_now_playing, parent, false);
    // Attaching by hand keeps the returned View the layout root; a caller passing true must also
    // pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNowPlayingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block with its id.
    int id;
    // All 41 lookups must pass in sequence before the return at the end of the block runs; a
    // single break skips that return and reaches the throw after the block. Ids are tried in
    // alphabetical order, so when fav_count and share are both absent, fav_count is the one
    // reported. Each lookup searches the tree from the root again.
    missingId: {
      id = R.id.asset_artist;
      TextView assetArtist = rootView.findViewById(id);
      if (assetArtist == null) {
        break missingId;
      }

      id = R.id.asset_container;
      ConstraintLayout assetContainer = rootView.findViewById(id);
      if (assetContainer == null) {
        break missingId;
      }

      id = R.id.asset_fav_container;
      LinearLayout assetFavContainer = rootView.findViewById(id);
      if (assetFavContainer == null) {
        break missingId;
      }

      id = R.id.asset_image;
      ImageView assetImage = rootView.findViewById(id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.asset_name;
      TextView assetName = rootView.findViewById(id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.asset_playlist_container;
      LinearLayout assetPlaylistContainer = rootView.findViewById(id);
      if (assetPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.asset_plays_container;
      LinearLayout assetPlaysContainer = rootView.findViewById(id);
      if (assetPlaysContainer == null) {
        break missingId;
      }

      id = R.id.asset_share_container;
      LinearLayout assetShareContainer = rootView.findViewById(id);
      if (assetShareContainer == null) {
        break missingId;
      }

      id = R.id.asset_thumbnail_container;
      RelativeLayout assetThumbnailContainer = rootView.findViewById(id);
      if (assetThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_popup;
      ImageView drawerPopup = rootView.findViewById(id);
      if (drawerPopup == null) {
        break missingId;
      }

      id = R.id.fav_count;
      TextView favCount = rootView.findViewById(id);
      if (favCount == null) {
        break missingId;
      }

      id = R.id.fav_text;
      TextView favText = rootView.findViewById(id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = rootView.findViewById(id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.header_popup;
      LinearLayout headerPopup = rootView.findViewById(id);
      if (headerPopup == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.iv_blur_popup;
      ImageView ivBlurPopup = rootView.findViewById(id);
      if (ivBlurPopup == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      ImageView ivPlaylist = rootView.findViewById(id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.like_share_container;
      LinearLayout likeShareContainer = rootView.findViewById(id);
      if (likeShareContainer == null) {
        break missingId;
      }

      id = R.id.live_tv_popup;
      ImageView liveTvPopup = rootView.findViewById(id);
      if (liveTvPopup == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.playlist;
      ImageView playlist = rootView.findViewById(id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.playlist_count;
      TextView playlistCount = rootView.findViewById(id);
      if (playlistCount == null) {
        break missingId;
      }

      id = R.id.playlist_text;
      TextView playlistText = rootView.findViewById(id);
      if (playlistText == null) {
        break missingId;
      }

      id = R.id.plays;
      ImageView plays = rootView.findViewById(id);
      if (plays == null) {
        break missingId;
      }

      id = R.id.plays_count;
      TextView playsCount = rootView.findViewById(id);
      if (playsCount == null) {
        break missingId;
      }

      id = R.id.plays_text;
      TextView playsText = rootView.findViewById(id);
      if (playsText == null) {
        break missingId;
      }

      id = R.id.popup_player_container;
      LinearLayout popupPlayerContainer = rootView.findViewById(id);
      if (popupPlayerContainer == null) {
        break missingId;
      }

      id = R.id.popup_player_controller;
      LinearLayout popupPlayerController = rootView.findViewById(id);
      if (popupPlayerController == null) {
        break missingId;
      }

      id = R.id.popup_player_controls_container;
      LinearLayout popupPlayerControlsContainer = rootView.findViewById(id);
      if (popupPlayerControlsContainer == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = rootView.findViewById(id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.song_loader_now_popup;
      ProgressBar songLoaderNowPopup = rootView.findViewById(id);
      if (songLoaderNowPopup == null) {
        break missingId;
      }

      id = R.id.song_next_popup;
      ImageView songNextPopup = rootView.findViewById(id);
      if (songNextPopup == null) {
        break missingId;
      }

      id = R.id.song_play_pause_now_playing;
      ImageView songPlayPauseNowPlaying = rootView.findViewById(id);
      if (songPlayPauseNowPlaying == null) {
        break missingId;
      }

      id = R.id.song_previous_popup;
      ImageView songPreviousPopup = rootView.findViewById(id);
      if (songPreviousPopup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a root of another class
      // throws ClassCastException here even when every child is present.
      return new FragmentNowPlayingBinding((CoordinatorLayout) rootView, assetArtist, assetContainer,
          assetFavContainer, assetImage, assetName, assetPlaylistContainer, assetPlaysContainer,
          assetShareContainer, assetThumbnailContainer, back, container, drawerPopup, favCount,
          favText, favourite, headerPopup, home, ivBlurPopup, ivFav, ivPlaylist, ivVideo,
          likeShareContainer, liveTvPopup, loader, playlist, playlistCount, playlistText, plays,
          playsCount, playsText, popupPlayerContainer, popupPlayerController,
          popupPlayerControlsContainer, radio, share, shareCount, shareText, songLoaderNowPopup,
          songNextPopup, songPlayPauseNowPlaying, songPreviousPopup);
    }
    // id still holds the lookup that failed, e.g. R.id.asset_artist when the first lookup fails,
    // and getResourceName turns it into a "package:id/asset_artist" style string. The local name
    // missingId does not clash with the block label, because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
