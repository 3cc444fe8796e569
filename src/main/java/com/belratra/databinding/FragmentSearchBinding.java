/*
 * Gives typed, non-null access to the views of the fragment_search layout. inflate creates the
 * tree from the layout and hands its root to bind. bind resolves each required id under that root
 * in a fixed order and either returns a full instance or throws with the name of the first id not
 * found. The root must be a CoordinatorLayout and is exposed through getRoot, while mainContainer
 * is a separate LinearLayout found by id.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * No setters or public constructor: every instance comes from bind with all fields already
 * checked.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CoordinatorLayout and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView clearSearch;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final Button innerSearch;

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

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Found by id under the root as a LinearLayout, so it is a different view from the
   * CoordinatorLayout root.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ImageView radio;

  /**
   * Declared as NestedScrollView, so a view with this id of another type fails with
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only copies references; bind has already rejected nulls before calling this.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout back,
      @NonNull TextView clearSearch, @NonNull ImageView drawerPopup,
      @NonNull LinearLayout headerPopup, @NonNull ImageView home, @NonNull Button innerSearch,
      @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo,
      @NonNull RecyclerView listing, @NonNull ImageView liveTvPopup,
      @NonNull ContentLoadingProgressBar loader, @NonNull LinearLayout mainContainer,
      @NonNull TextView noDataFound, @NonNull ImageView radio, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout searchContainer, @NonNull TextInputEditText searchInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.clearSearch = clearSearch;
    this.drawerPopup = drawerPopup;
    this.headerPopup = headerPopup;
    this.home = home;
    this.innerSearch = innerSearch;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.listing = listing;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.noDataFound = noDataFound;
    this.radio = radio;
    this.scrollView = scrollView;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent is used for addView without a
   * check.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself, which bind
    // expects. parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Added before bind runs, so if bind throws, the view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; findViewById includes the root itself in each
   * search. All lookups must pass before the CoordinatorLayout cast at the return, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Tracks the id under test, so a break leaves the failing id behind for the message.
    int id;
    // Any null lookup jumps past the return to the throw that follows this block.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_search;
      TextView clearSearch = rootView.findViewById(id);
      if (clearSearch == null) {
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

      // Looked up by id like the other fields, not taken from the root.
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

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups are non-null. Argument order must match the constructor
      // parameters, because several share a type and a swap would still compile.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, back, clearSearch, drawerPopup,
          headerPopup, home, innerSearch, ivFav, ivPlaylist, ivVideo, listing, liveTvPopup, loader,
          mainContainer, noDataFound, radio, scrollView, searchContainer, searchInput, tvTitle);
    }
    // For example, with tv_title absent and all earlier ids found, id still equals R.id.tv_title
    // and the name read here ends in id/tv_title. getResourceName throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, giving callers of bind and inflate an
    // unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
