/*
 * Wraps the fragment_music_detail layout in typed final fields, reached through inflate or through
 * bind on an existing root. bind finds eighteen views by id in a fixed order and builds the
 * binding only when all are present, so no field is ever null after construction. The first
 * missing id ends the call with a NullPointerException that names it. The root itself must be a
 * LinearLayout, while mainContainer is a separate RelativeLayout found by lookup.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class FragmentMusicDetailBinding implements ViewBinding {
  /**
   * Private, and getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivDrawerClosed;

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
   * Unlike the menu binding, this container is not the root: it is a RelativeLayout found under
   * R.id.main_container.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final RelativeLayout rlTvAll;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * tvViewAll, tvViewAll1 and tvViewAll2 are three separate views under three distinct ids. The
   * constructor takes them as three TextView parameters in a row, so their order in the call must
   * match.
   */
  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAll1;

  @NonNull
  public final TextView tvViewAll2;

  /**
   * Private, so instances come only from bind. Many adjacent parameters are ImageView or TextView,
   * so a reordering would still compile but would put views in the wrong fields.
   */
  private FragmentMusicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerPopup, @NonNull LinearLayout headerPopup, @NonNull ImageView home,
      @NonNull ImageView ivDrawerClosed, @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist,
      @NonNull ImageView ivVideo, @NonNull RecyclerView listing, @NonNull ImageView liveTvPopup,
      @NonNull ContentLoadingProgressBar loader, @NonNull RelativeLayout mainContainer,
      @NonNull TextView noDataFound, @NonNull ImageView radio, @NonNull RelativeLayout rlTvAll,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvViewAll,
      @NonNull TextView tvViewAll1, @NonNull TextView tvViewAll2) {
    this.rootView = rootView;
    this.drawerPopup = drawerPopup;
    this.headerPopup = headerPopup;
    this.home = home;
    this.ivDrawerClosed = ivDrawerClosed;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.listing = listing;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.noDataFound = noDataFound;
    this.radio = radio;
    this.rlTvAll = rlTvAll;
    this.scrollView = scrollView;
    this.tvViewAll = tvViewAll;
    this.tvViewAll1 = tvViewAll1;
    this.tvViewAll2 = tvViewAll2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching happens next,
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a lookup failure leaves the view already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMusicDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.drawer_popup;
      // The inferred generic return of findViewById casts the found view to the local type, so a
      // view of another class under this id throws ClassCastException instead of breaking out.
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

      id = R.id.iv_drawer_closed;
      ImageView ivDrawerClosed = rootView.findViewById(id);
      if (ivDrawerClosed == null) {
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

      id = R.id.main_container;
      // findViewById also matches the root itself. Since the root must be a LinearLayout, the view
      // under main_container has to be a RelativeLayout below it, or this assignment fails.
      RelativeLayout mainContainer = rootView.findViewById(id);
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

      id = R.id.rl_tv_all;
      RelativeLayout rlTvAll = rootView.findViewById(id);
      if (rlTvAll == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_view_all1;
      TextView tvViewAll1 = rootView.findViewById(id);
      if (tvViewAll1 == null) {
        break missingId;
      }

      id = R.id.tv_view_all2;
      TextView tvViewAll2 = rootView.findViewById(id);
      if (tvViewAll2 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast comes last, so missing
      // children are reported before a wrong root type.
      return new FragmentMusicDetailBinding((LinearLayout) rootView, drawerPopup, headerPopup, home,
          ivDrawerClosed, ivFav, ivPlaylist, ivVideo, listing, liveTvPopup, loader, mainContainer,
          noDataFound, radio, rlTvAll, scrollView, tvViewAll, tvViewAll1, tvViewAll2);
    }
    // id holds the constant that failed. For example, if every view is found except tv_view_all1,
    // the message ends in id/tv_view_all1, and tv_view_all2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
