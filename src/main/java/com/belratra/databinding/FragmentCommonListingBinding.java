/*
 * Wraps the fragment_common_listing layout so callers reach its views through typed final fields
 * instead of repeated id lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout and hands its root to bind, or bind is called directly on a root that is already
 * inflated. bind looks up every view below the root by id in a fixed order, and only when all of
 * them are found does it call the private constructor, so a built binding never holds a null
 * field. A missing id ends the whole call with a NullPointerException that names that id, and a
 * root that is not a CoordinatorLayout fails with a ClassCastException.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belratra.R;
import com.belratra.util.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ViewBinding so that getRoot returns the top view of the layout, and every field is
 * final, so an instance never changes after it is built.
 */
public final class FragmentCommonListingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set once, from the lookup of the matching R.id constant in bind: for
   * example drawerPopup comes from R.id.drawer_popup and mPager from R.id.mPager.
   */
  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final Button innerSearch;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivNoFavorite;

  @NonNull
  public final ImageView ivNoPlaylist;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RecyclerView listing;

  @NonNull
  public final ImageView liveTvPopup;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Typed as the app's ClickableViewPager, so the view under R.id.mPager must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClickableViewPager mPager;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView noDataSlider;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final RelativeLayout rlMainSlider;

  @NonNull
  public final RelativeLayout rlNoFavoriteData;

  @NonNull
  public final RelativeLayout rlNoPlaylistData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextView tvPlaylistTextview;

  @NonNull
  public final TextView tvTextview;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind: many adjacent parameters share a type, so a swap would still compile but would put
   * views in the wrong fields.
   */
  private FragmentCommonListingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView drawerPopup, @NonNull LinearLayout headerPopup, @NonNull ImageView home,
      @NonNull CircleIndicator indicator, @NonNull Button innerSearch, @NonNull ImageView ivFav,
      @NonNull ImageView ivNoFavorite, @NonNull ImageView ivNoPlaylist,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo, @NonNull RecyclerView listing,
      @NonNull ImageView liveTvPopup, @NonNull ContentLoadingProgressBar loader,
      @NonNull ClickableViewPager mPager, @NonNull LinearLayout mainContainer,
      @NonNull TextView noDataFound, @NonNull TextView noDataSlider, @NonNull ImageView radio,
      @NonNull RelativeLayout rlMainSlider, @NonNull RelativeLayout rlNoFavoriteData,
      @NonNull RelativeLayout rlNoPlaylistData, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout searchContainer, @NonNull TextInputEditText searchInput,
      @NonNull TextView tvPlaylistTextview, @NonNull TextView tvTextview) {
    this.rootView = rootView;
    this.drawerPopup = drawerPopup;
    this.headerPopup = headerPopup;
    this.home = home;
    this.indicator = indicator;
    this.innerSearch = innerSearch;
    this.ivFav = ivFav;
    this.ivNoFavorite = ivNoFavorite;
    this.ivNoPlaylist = ivNoPlaylist;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.listing = listing;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.mPager = mPager;
    this.mainContainer = mainContainer;
    this.noDataFound = noDataFound;
    this.noDataSlider = noDataSlider;
    this.radio = radio;
    this.rlMainSlider = rlMainSlider;
    this.rlNoFavoriteData = rlNoFavoriteData;
    this.rlNoPlaylistData = rlNoPlaylistData;
    this.scrollView = scrollView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.tvPlaylistTextview = tvPlaylistTextview;
    this.tvTextview = tvTextview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters to that root.
    View root = inflater.inflate(R.layout.fragment_common_listing, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // caller must pass a parent whenever it asks for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails, the root is already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds these ids, so a caller can bind a view that was inflated
   * elsewhere.
   */
  @NonNull
  public static FragmentCommonListingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block and the later String can both be named missingId because Java keeps
    // statement labels and local variables in separate namespaces.
    missingId: {
      id = R.id.drawer_popup;
      // findViewById searches the root and its descendants. Its generic return type is inferred
      // from the local variable, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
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

      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inner_search;
      Button innerSearch = rootView.findViewById(id);
      if (innerSearch == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_no_favorite;
      ImageView ivNoFavorite = rootView.findViewById(id);
      if (ivNoFavorite == null) {
        break missingId;
      }

      id = R.id.iv_no_playlist;
      ImageView ivNoPlaylist = rootView.findViewById(id);
      if (ivNoPlaylist == null) {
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

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mPager;
      ClickableViewPager mPager = rootView.findViewById(id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.no_data_slider;
      TextView noDataSlider = rootView.findViewById(id);
      if (noDataSlider == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.rl_main_slider;
      RelativeLayout rlMainSlider = rootView.findViewById(id);
      if (rlMainSlider == null) {
        break missingId;
      }

      id = R.id.rl_no_favorite_data;
      RelativeLayout rlNoFavoriteData = rootView.findViewById(id);
      if (rlNoFavoriteData == null) {
        break missingId;
      }

      id = R.id.rl_no_playlist_data;
      RelativeLayout rlNoPlaylistData = rootView.findViewById(id);
      if (rlNoPlaylistData == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tv_playlist_textview;
      TextView tvPlaylistTextview = rootView.findViewById(id);
      if (tvPlaylistTextview == null) {
        break missingId;
      }

      id = R.id.tv_textview;
      TextView tvTextview = rootView.findViewById(id);
      if (tvTextview == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new FragmentCommonListingBinding((CoordinatorLayout) rootView, drawerPopup,
          headerPopup, home, indicator, innerSearch, ivFav, ivNoFavorite, ivNoPlaylist, ivPlaylist,
          ivVideo, listing, liveTvPopup, loader, mPager, mainContainer, noDataFound, noDataSlider,
          radio, rlMainSlider, rlNoFavoriteData, rlNoPlaylistData, scrollView, searchContainer,
          searchInput, tvPlaylistTextview, tvTextview);
    }
    // id still holds the constant of the lookup that failed. For example, if drawer_popup through
    // indicator are found but inner_search is not, the break leaves id equal to R.id.inner_search,
    // and getResourceName returns a package:type/entry name ending in id/inner_search.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return. Later ids are never
    // checked, so only the first missing one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
