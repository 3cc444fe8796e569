/*
 * Wraps the fragment_menu layout in typed final fields, built by bind either directly or after
 * inflate creates the view. bind looks up each child by id in a fixed order and stops at the first
 * missing one with a NullPointerException that names it. mainContainer is not looked up at all: it
 * is the root view itself, so the root must be a LinearLayout.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView listing;

  @NonNull
  public final ImageView liveTvPopup;

  /**
   * Refers to the same object as rootView, since bind stores the root in both fields.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final LinearLayout sideMenu;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawerPopup,
      @NonNull LinearLayout headerPopup, @NonNull ImageView home, @NonNull ImageView ivFav,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo, @NonNull RecyclerView listing,
      @NonNull ImageView liveTvPopup, @NonNull LinearLayout mainContainer,
      @NonNull ImageView radio, @NonNull LinearLayout sideMenu) {
    this.rootView = rootView;
    this.drawerPopup = drawerPopup;
    this.headerPopup = headerPopup;
    this.home = home;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.listing = listing;
    this.liveTvPopup = liveTvPopup;
    this.mainContainer = mainContainer;
    this.radio = radio;
    this.sideMenu = sideMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards only on request. A true flag with a
    // null parent fails inside addView, and a lookup failure in bind leaves the view already
    // attached.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.listing;
      RecyclerView listing = rootView.findViewById(id);
      if (listing == null) {
        break missingId;
      }

      id = R.id.live_tv_popup;
      ImageView liveTvPopup = rootView.findViewById(id);
      if (liveTvPopup == null) {
        break missingId;
      }

      // No lookup here: the root is taken as the main container. If the root is not a
      // LinearLayout, this cast throws ClassCastException before radio and side_menu are checked.
      // id keeps its previous value, but nothing reads it on this path.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.side_menu;
      LinearLayout sideMenu = rootView.findViewById(id);
      if (sideMenu == null) {
        break missingId;
      }

      // All ten looked-up views were found, and the root is passed twice: once as rootView and
      // once as mainContainer.
      return new FragmentMenuBinding((LinearLayout) rootView, drawerPopup, headerPopup, home, ivFav,
          ivPlaylist, ivVideo, listing, liveTvPopup, mainContainer, radio, sideMenu);
    }
    // id names the lookup that failed. For example, a missing side_menu gives a message ending in
    // id/side_menu. It can never be main_container, because that id is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
