/*
 * Binds the views of the fragment_radio layout to typed, non-null fields so code can reach them
 * directly. inflate builds the tree from the layout and passes its root to bind. bind finds every
 * required id under that root and either returns a complete instance or throws, naming the first
 * absent id. The root must be a LinearLayout and is stored privately, reached through getRoot.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

/**
 * Immutable once built. The private constructor means bind is the only way an instance comes into
 * being.
 */
public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout. llMainView is looked up by id
   * separately, so it is this same view only if the root itself carries that id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView assetAlbumContainer;

  @NonNull
  public final ConstraintLayout assetContainer;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView liveTvPopup;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final ProgressBar songLoaderRadio;

  @NonNull
  public final ImageView songPlayPauseRadio;

  @NonNull
  public final SeekBar songSeekBarRadio;

  @NonNull
  public final TextView staticText;

  /**
   * Assigns the references as given; the non-null guarantee comes from the checks in bind.
   */
  private FragmentRadioBinding(@NonNull LinearLayout rootView,
      @NonNull CardView assetAlbumContainer, @NonNull ConstraintLayout assetContainer,
      @NonNull ImageView assetImage, @NonNull TextView assetTitle, @NonNull CardView container,
      @NonNull ImageView drawerPopup, @NonNull LinearLayout headerPopup, @NonNull ImageView home,
      @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo,
      @NonNull ImageView liveTvPopup, @NonNull LinearLayout llMainView,
      @NonNull ContentLoadingProgressBar loader, @NonNull ImageView radio,
      @NonNull ProgressBar songLoaderRadio, @NonNull ImageView songPlayPauseRadio,
      @NonNull SeekBar songSeekBarRadio, @NonNull TextView staticText) {
    this.rootView = rootView;
    this.assetAlbumContainer = assetAlbumContainer;
    this.assetContainer = assetContainer;
    this.assetImage = assetImage;
    this.assetTitle = assetTitle;
    this.container = container;
    this.drawerPopup = drawerPopup;
    this.headerPopup = headerPopup;
    this.home = home;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.liveTvPopup = liveTvPopup;
    this.llMainView = llMainView;
    this.loader = loader;
    this.radio = radio;
    this.songLoaderRadio = songLoaderRadio;
    this.songPlayPauseRadio = songPlayPauseRadio;
    this.songSeekBarRadio = songSeekBarRadio;
    this.staticText = staticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root has no parent
   * layout params.
   */
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. Passing parent still lets the root's layout params be created for that container.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    // Attaching happens before bind, so a missing id throws after the root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as its subtree holds all the listed ids and the root
   * is a LinearLayout. Otherwise the cast at the end throws ClassCastException, but only after all
   * lookups have passed.
   */
  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path can report exactly which one returned
    // null.
    int id;
    // Breaking out of this block skips the return and falls through to the exception. Lookups run
    // in a fixed order, so the first missing id in that order is the one reported, even if several
    // are absent.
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

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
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

      id = R.id.live_tv_popup;
      ImageView liveTvPopup = rootView.findViewById(id);
      if (liveTvPopup == null) {
        break missingId;
      }

      id = R.id.ll_main_view;
      LinearLayout llMainView = rootView.findViewById(id);
      if (llMainView == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.song_loader_radio;
      ProgressBar songLoaderRadio = rootView.findViewById(id);
      if (songLoaderRadio == null) {
        break missingId;
      }

      id = R.id.song_play_pause_radio;
      ImageView songPlayPauseRadio = rootView.findViewById(id);
      if (songPlayPauseRadio == null) {
        break missingId;
      }

      id = R.id.song_seekBar_radio;
      SeekBar songSeekBarRadio = rootView.findViewById(id);
      if (songSeekBarRadio == null) {
        break missingId;
      }

      id = R.id.static_text;
      TextView staticText = rootView.findViewById(id);
      if (staticText == null) {
        break missingId;
      }

      // Reached only when every lookup was non-null; the root cast here is the last check made.
      return new FragmentRadioBinding((LinearLayout) rootView, assetAlbumContainer, assetContainer,
          assetImage, assetTitle, container, drawerPopup, headerPopup, home, ivFav, ivPlaylist,
          ivVideo, liveTvPopup, llMainView, loader, radio, songLoaderRadio, songPlayPauseRadio,
          songSeekBarRadio, staticText);
    }
    // For example, if every view up to radio is found but song_loader_radio is not, id still holds
    // that id here and its full name, ending in id/song_loader_radio, goes into the message.
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate and bind therefore see this unchecked exception rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
