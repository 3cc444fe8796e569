/*
 * Binds the views of the activity_home_screen layout to typed, non-null final fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or hands an already inflated root straight
 * to bind. bind looks up each required view by id in a fixed order. If any lookup returns null, it
 * stops at that first one and throws a NullPointerException naming the id's resource name.
 * Otherwise it passes every view to the private constructor, which stores them, and getRoot later
 * returns the MotionLayout at the top of the tree.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.belratra.R;
import com.belratra.util.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ViewBinding, whose single method getRoot is overridden below. An instance cannot
 * change after construction, because every field is final and set exactly once in the constructor.
 */
public final class ActivityHomeScreenBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the root it receives to
   * MotionLayout, so a root of any other class fails with a ClassCastException before this field
   * is ever set.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * The first view bind searches for. If R.id.adViewContainer is absent, the exception names that
   * id and none of the later lookups run.
   */
  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final TextView assetDetail;

  /**
   * Like every field here, its declared type must match the class of the view under its id,
   * because bind assigns findViewById's result directly to this type.
   */
  @NonNull
  public final LinearLayout assetDetailContainer;

  @NonNull
  public final TextView assetTitle;

  @NonNull
  public final ImageView backDrawer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView color;

  @NonNull
  public final RelativeLayout container;

  /**
   * Found by id inside the root rather than being the root itself. The root is always the
   * MotionLayout kept in rootView and motionContainer.
   */
  @NonNull
  public final DrawerLayout drawerContainer;

  @NonNull
  public final RelativeLayout drawerMainContainer;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final ImageView drawerPopupDrawer;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeMini;

  @NonNull
  public final ImageView fav;

  /**
   * A plain FrameLayout under R.id.frameContainer. Its id is camel case while most ids in this
   * layout use underscores, so bind must keep the exact spelling.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout headerPopup;

  @NonNull
  public final AppBarLayout headerVideo;

  @NonNull
  public final ImageView home;

  /**
   * A CircleIndicator from an external library. bind treats it like any platform view: it is
   * required, and a null lookup aborts the whole binding.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivFavDrawer;

  @NonNull
  public final ImageView ivMiniBottom;

  @NonNull
  public final ImageView ivMiniUper;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivPlaylistDrawer;

  @NonNull
  public final ImageView ivPopupBottom;

  @NonNull
  public final ImageView ivPopupUper;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoDrawer;

  @NonNull
  public final TextView likeCount;

  /**
   * One of three RecyclerView fields, with listing, rvMain and sideMenuListing. They share a type,
   * so only the id each lookup uses decides which view a field holds.
   */
  @NonNull
  public final RecyclerView listing;

  @NonNull
  public final ImageView liveTvDrawer;

  @NonNull
  public final ImageView liveTvPopup;

  @NonNull
  public final LinearLayout llLogoutLogin;

  /**
   * Both loader and loaderVideo are ContentLoadingProgressBar, while songLoaderMini and
   * songLoaderPopup are plain ProgressBar. A layout change that swaps these classes makes the
   * matching assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ContentLoadingProgressBar loaderVideo;

  /**
   * Typed as the project's ClickableViewPager. The view under R.id.mPager must be that class or a
   * subclass, or the implicit cast in bind fails.
   */
  @NonNull
  public final ClickableViewPager mPager;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout mainScreen;

  @NonNull
  public final LinearLayout miniPlayerContainer;

  @NonNull
  public final ImageView minimise;

  /**
   * The same object as rootView. bind does not search for it but casts the root itself, so
   * anything done through this field is also seen through getRoot.
   */
  @NonNull
  public final MotionLayout motionContainer;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final TextView noDataFoundSuggesions;

  @NonNull
  public final TextView noDataSlider;

  @NonNull
  public final TextView noHomedata;

  @NonNull
  public final LinearLayout pipVideoContainer;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final LinearLayout playerControllerContainer;

  /**
   * playerView and playerViewVideo are separate PlayerView instances from R.id.playerView and
   * R.id.playerView_video. Because they share a type, the order of constructor arguments alone
   * keeps them from being swapped.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PlayerView playerViewVideo;

  @NonNull
  public final RelativeLayout playerViewVideoContainer;

  @NonNull
  public final LinearLayout popupPlayerContainer;

  @NonNull
  public final LinearLayout popupPlayerController;

  @NonNull
  public final LinearLayout popupPlayerControlsContainer;

  @NonNull
  public final LinearLayout popupVideoContainer;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final ImageView radioDrawer;

  @NonNull
  public final RelativeLayout rlMainSlider;

  @NonNull
  public final RelativeLayout rlPlayPause;

  @NonNull
  public final RelativeLayout rlPlayPauseMini;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * scrollView and scrollView1 are both NestedScrollView, bound from R.id.scrollView and
   * R.id.scrollView1. A swapped argument in bind's constructor call would still compile.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NestedScrollView scrollView1;

  @NonNull
  public final LinearLayout sideMenu;

  @NonNull
  public final RecyclerView sideMenuListing;

  @NonNull
  public final TextView songDescriptionMini;

  @NonNull
  public final TextView songDescriptionPopup;

  /**
   * songLoaderMini and songLoaderPopup are plain ProgressBar views, unlike the two
   * ContentLoadingProgressBar fields above.
   */
  @NonNull
  public final ProgressBar songLoaderMini;

  @NonNull
  public final ProgressBar songLoaderPopup;

  @NonNull
  public final TextView songNameMini;

  @NonNull
  public final TextView songNamePopup;

  @NonNull
  public final ImageView songNextMini;

  @NonNull
  public final ImageView songNextPopup;

  @NonNull
  public final ImageView songPlayPauseMini;

  @NonNull
  public final ImageView songPlayPausePopup;

  @NonNull
  public final ImageView songPreviousMini;

  @NonNull
  public final ImageView songPreviousPopup;

  @NonNull
  public final ImageView songRepeat;

  @NonNull
  public final ImageView songRepeatMini;

  /**
   * songSeekBarPopup and songSeekBarPopupMini are both SeekBar, bound from ids spelled with a
   * capital B (song_seekBar_popup and song_seekBar_popup_mini).
   */
  @NonNull
  public final SeekBar songSeekBarPopup;

  @NonNull
  public final SeekBar songSeekBarPopupMini;

  @NonNull
  public final ImageView songShuffle;

  @NonNull
  public final ImageView songShuffleMini;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeMini;

  @NonNull
  public final TextView tvLogin;

  /**
   * Bound from R.id.tv_Logout, whose capital L differs from the lower-case tv_login used for
   * tvLogin. bind depends on that exact spelling.
   */
  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout videoBack;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final ImageView videoDrawerPopup;

  @NonNull
  public final ImageView videoHome;

  @NonNull
  public final ImageView videoIvFav;

  @NonNull
  public final ImageView videoIvPlaylist;

  @NonNull
  public final ImageView videoIvVideo;

  @NonNull
  public final ImageView videoLiveTvPopup;

  @NonNull
  public final ImageView videoOverlay;

  @NonNull
  public final RelativeLayout videoOverlayContainer;

  @NonNull
  public final ImageView videoRadio;

  /**
   * A platform VideoView, separate from the two ExoPlayer PlayerView fields. Each is looked up
   * under its own id and all of them are required.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView volume;

  /**
   * The last view bind looks up. A binding that exists therefore always has a non-null web view.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once
   * construction succeeds. The parameter order must match the argument order in bind's call
   * exactly. Many parameters share a type such as ImageView or TextView, so a swap still compiles
   * and silently wires the wrong view to a field.
   */
  private ActivityHomeScreenBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull TextView assetDetail,
      @NonNull LinearLayout assetDetailContainer, @NonNull TextView assetTitle,
      @NonNull ImageView backDrawer, @NonNull ImageView close, @NonNull ImageView color,
      @NonNull RelativeLayout container, @NonNull DrawerLayout drawerContainer,
      @NonNull RelativeLayout drawerMainContainer, @NonNull ImageView drawerPopup,
      @NonNull ImageView drawerPopupDrawer, @NonNull TextView endTime,
      @NonNull TextView endTimeMini, @NonNull ImageView fav, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout header, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout headerPopup, @NonNull AppBarLayout headerVideo, @NonNull ImageView home,
      @NonNull CircleIndicator indicator, @NonNull ImageView ivFav, @NonNull ImageView ivFavDrawer,
      @NonNull ImageView ivMiniBottom, @NonNull ImageView ivMiniUper,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivPlaylistDrawer,
      @NonNull ImageView ivPopupBottom, @NonNull ImageView ivPopupUper, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVideoDrawer, @NonNull TextView likeCount,
      @NonNull RecyclerView listing, @NonNull ImageView liveTvDrawer,
      @NonNull ImageView liveTvPopup, @NonNull LinearLayout llLogoutLogin,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull ContentLoadingProgressBar loaderVideo, @NonNull ClickableViewPager mPager,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout mainScreen,
      @NonNull LinearLayout miniPlayerContainer, @NonNull ImageView minimise,
      @NonNull MotionLayout motionContainer, @NonNull ImageView next,
      @NonNull TextView noDataFound, @NonNull TextView noDataFoundSuggesions,
      @NonNull TextView noDataSlider, @NonNull TextView noHomedata,
      @NonNull LinearLayout pipVideoContainer, @NonNull ImageView playPause,
      @NonNull LinearLayout playerControllerContainer, @NonNull PlayerView playerView,
      @NonNull PlayerView playerViewVideo, @NonNull RelativeLayout playerViewVideoContainer,
      @NonNull LinearLayout popupPlayerContainer, @NonNull LinearLayout popupPlayerController,
      @NonNull LinearLayout popupPlayerControlsContainer,
      @NonNull LinearLayout popupVideoContainer, @NonNull ImageView previous,
      @NonNull ImageView radio, @NonNull ImageView radioDrawer,
      @NonNull RelativeLayout rlMainSlider, @NonNull RelativeLayout rlPlayPause,
      @NonNull RelativeLayout rlPlayPauseMini, @NonNull RecyclerView rvMain,
      @NonNull NestedScrollView scrollView, @NonNull NestedScrollView scrollView1,
      @NonNull LinearLayout sideMenu, @NonNull RecyclerView sideMenuListing,
      @NonNull TextView songDescriptionMini, @NonNull TextView songDescriptionPopup,
      @NonNull ProgressBar songLoaderMini, @NonNull ProgressBar songLoaderPopup,
      @NonNull TextView songNameMini, @NonNull TextView songNamePopup,
      @NonNull ImageView songNextMini, @NonNull ImageView songNextPopup,
      @NonNull ImageView songPlayPauseMini, @NonNull ImageView songPlayPausePopup,
      @NonNull ImageView songPreviousMini, @NonNull ImageView songPreviousPopup,
      @NonNull ImageView songRepeat, @NonNull ImageView songRepeatMini,
      @NonNull SeekBar songSeekBarPopup, @NonNull SeekBar songSeekBarPopupMini,
      @NonNull ImageView songShuffle, @NonNull ImageView songShuffleMini,
      @NonNull TextView startTime, @NonNull TextView startTimeMini, @NonNull TextView tvLogin,
      @NonNull TextView tvLogout, @NonNull TextView tvTitle, @NonNull LinearLayout videoBack,
      @NonNull LinearLayout videoContainer, @NonNull ImageView videoDrawerPopup,
      @NonNull ImageView videoHome, @NonNull ImageView videoIvFav,
      @NonNull ImageView videoIvPlaylist, @NonNull ImageView videoIvVideo,
      @NonNull ImageView videoLiveTvPopup, @NonNull ImageView videoOverlay,
      @NonNull RelativeLayout videoOverlayContainer, @NonNull ImageView videoRadio,
      @NonNull VideoView videoView, @NonNull ImageView volume, @NonNull WebView webView) {
    // Each line copies one parameter into the field of the same name. No null checks are done
    // here, because bind has already broken out before construction for any view that was not
    // found.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.assetDetail = assetDetail;
    this.assetDetailContainer = assetDetailContainer;
    this.assetTitle = assetTitle;
    this.backDrawer = backDrawer;
    this.close = close;
    this.color = color;
    this.container = container;
    this.drawerContainer = drawerContainer;
    this.drawerMainContainer = drawerMainContainer;
    this.drawerPopup = drawerPopup;
    this.drawerPopupDrawer = drawerPopupDrawer;
    this.endTime = endTime;
    this.endTimeMini = endTimeMini;
    this.fav = fav;
    this.frameContainer = frameContainer;
    this.header = header;
    this.headerContainer = headerContainer;
    this.headerPopup = headerPopup;
    this.headerVideo = headerVideo;
    this.home = home;
    this.indicator = indicator;
    this.ivFav = ivFav;
    this.ivFavDrawer = ivFavDrawer;
    this.ivMiniBottom = ivMiniBottom;
    this.ivMiniUper = ivMiniUper;
    this.ivPlaylist = ivPlaylist;
    this.ivPlaylistDrawer = ivPlaylistDrawer;
    this.ivPopupBottom = ivPopupBottom;
    this.ivPopupUper = ivPopupUper;
    this.ivVideo = ivVideo;
    this.ivVideoDrawer = ivVideoDrawer;
    this.likeCount = likeCount;
    this.listing = listing;
    this.liveTvDrawer = liveTvDrawer;
    this.liveTvPopup = liveTvPopup;
    this.llLogoutLogin = llLogoutLogin;
    this.loader = loader;
    this.loaderVideo = loaderVideo;
    this.mPager = mPager;
    this.mainContainer = mainContainer;
    this.mainScreen = mainScreen;
    this.miniPlayerContainer = miniPlayerContainer;
    this.minimise = minimise;
    // Receives the same reference as rootView, since bind passes the root for both parameters.
    this.motionContainer = motionContainer;
    this.next = next;
    this.noDataFound = noDataFound;
    this.noDataFoundSuggesions = noDataFoundSuggesions;
    this.noDataSlider = noDataSlider;
    this.noHomedata = noHomedata;
    this.pipVideoContainer = pipVideoContainer;
    this.playPause = playPause;
    this.playerControllerContainer = playerControllerContainer;
    this.playerView = playerView;
    this.playerViewVideo = playerViewVideo;
    this.playerViewVideoContainer = playerViewVideoContainer;
    this.popupPlayerContainer = popupPlayerContainer;
    this.popupPlayerController = popupPlayerController;
    this.popupPlayerControlsContainer = popupPlayerControlsContainer;
    this.popupVideoContainer = popupVideoContainer;
    this.previous = previous;
    this.radio = radio;
    this.radioDrawer = radioDrawer;
    this.rlMainSlider = rlMainSlider;
    this.rlPlayPause = rlPlayPause;
    this.rlPlayPauseMini = rlPlayPauseMini;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.scrollView1 = scrollView1;
    this.sideMenu = sideMenu;
    this.sideMenuListing = sideMenuListing;
    this.songDescriptionMini = songDescriptionMini;
    this.songDescriptionPopup = songDescriptionPopup;
    this.songLoaderMini = songLoaderMini;
    this.songLoaderPopup = songLoaderPopup;
    this.songNameMini = songNameMini;
    this.songNamePopup = songNamePopup;
    this.songNextMini = songNextMini;
    this.songNextPopup = songNextPopup;
    this.songPlayPauseMini = songPlayPauseMini;
    this.songPlayPausePopup = songPlayPausePopup;
    this.songPreviousMini = songPreviousMini;
    this.songPreviousPopup = songPreviousPopup;
    this.songRepeat = songRepeat;
    this.songRepeatMini = songRepeatMini;
    this.songSeekBarPopup = songSeekBarPopup;
    this.songSeekBarPopupMini = songSeekBarPopupMini;
    this.songShuffle = songShuffle;
    this.songShuffleMini = songShuffleMini;
    this.startTime = startTime;
    this.startTimeMini = startTimeMini;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvTitle = tvTitle;
    this.videoBack = videoBack;
    this.videoContainer = videoContainer;
    this.videoDrawerPopup = videoDrawerPopup;
    this.videoHome = videoHome;
    this.videoIvFav = videoIvFav;
    this.videoIvPlaylist = videoIvPlaylist;
    this.videoIvVideo = videoIvVideo;
    this.videoLiveTvPopup = videoLiveTvPopup;
    this.videoOverlay = videoOverlay;
    this.videoOverlayContainer = videoOverlayContainer;
    this.videoRadio = videoRadio;
    this.videoView = videoView;
    this.volume = volume;
    this.webView = webView;
  }

  /**
   * Narrows the return type from View, as ViewBinding declares it, to MotionLayout. Callers can
   * then use MotionLayout methods on the result without a cast.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere. Its layout attributes
   * also have no parent to build LayoutParams from, and the caller must place the root itself.
   */
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, the inflater would
    // return the parent instead of the layout's own root, and bind must receive the root. A
    // non-null parent is still passed so the root's LayoutParams are built for that parent's type.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach. If
    // attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the id lookups. A layout that inflates without error but lacks a required id
    // still fails here, with the missing-view exception rather than a binding.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from the inflate methods above. The view must be a
   * MotionLayout, and every required id must be on it or on one of its descendants, because
   * View.findViewById searches the view and its subtree.
   */
  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break. Each check sets it
    // just before its lookup, so when control reaches the exception code it holds the id of the
    // lookup that failed.
    int id;
    // A labeled block, not a loop. break missingId jumps past the return to the exception code, so
    // the block either returns a binding or leaves with id set. The String of the same name
    // further down does not clash with this label, because Java keeps labels and local variables
    // in separate namespaces.
    missingId: {
      id = R.id.adViewContainer;
      // findViewById's generic return type lets the result go straight into a LinearLayout
      // variable. A view with this id but of another class throws ClassCastException at this
      // assignment, and the missing-id path does not catch it.
      LinearLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. Suppose asset_detail and asset_title were both
      // absent. This check breaks first, id stays R.id.asset_detail, and the message names only
      // asset_detail, because asset_title is never searched.
      id = R.id.asset_detail;
      TextView assetDetail = rootView.findViewById(id);
      if (assetDetail == null) {
        break missingId;
      }

      id = R.id.asset_detail_container;
      LinearLayout assetDetailContainer = rootView.findViewById(id);
      if (assetDetailContainer == null) {
        break missingId;
      }

      id = R.id.asset_title;
      TextView assetTitle = rootView.findViewById(id);
      if (assetTitle == null) {
        break missingId;
      }

      id = R.id.back_drawer;
      ImageView backDrawer = rootView.findViewById(id);
      if (backDrawer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.color;
      ImageView color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      // A RelativeLayout under R.id.container. The ids here are searched in the whole subtree, so
      // a duplicate id anywhere in the tree would make findViewById return whichever match it
      // reaches first.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawerContainer;
      DrawerLayout drawerContainer = rootView.findViewById(id);
      if (drawerContainer == null) {
        break missingId;
      }

      id = R.id.drawer_main_container;
      RelativeLayout drawerMainContainer = rootView.findViewById(id);
      if (drawerMainContainer == null) {
        break missingId;
      }

      id = R.id.drawer_popup;
      ImageView drawerPopup = rootView.findViewById(id);
      if (drawerPopup == null) {
        break missingId;
      }

      id = R.id.drawer_popup_drawer;
      ImageView drawerPopupDrawer = rootView.findViewById(id);
      if (drawerPopupDrawer == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_mini;
      TextView endTimeMini = rootView.findViewById(id);
      if (endTimeMini == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = rootView.findViewById(id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_popup;
      LinearLayout headerPopup = rootView.findViewById(id);
      if (headerPopup == null) {
        break missingId;
      }

      // An AppBarLayout from the Material library. The variable's type applies the cast, so the
      // view under R.id.header_video must be an AppBarLayout or a subclass.
      id = R.id.header_video;
      AppBarLayout headerVideo = rootView.findViewById(id);
      if (headerVideo == null) {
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

      id = R.id.iv_fav;
      ImageView ivFav = rootView.findViewById(id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_fav_drawer;
      ImageView ivFavDrawer = rootView.findViewById(id);
      if (ivFavDrawer == null) {
        break missingId;
      }

      id = R.id.iv_mini_bottom;
      ImageView ivMiniBottom = rootView.findViewById(id);
      if (ivMiniBottom == null) {
        break missingId;
      }

      id = R.id.iv_mini_uper;
      ImageView ivMiniUper = rootView.findViewById(id);
      if (ivMiniUper == null) {
        break missingId;
      }

      id = R.id.iv_playlist;
      ImageView ivPlaylist = rootView.findViewById(id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_playlist_drawer;
      ImageView ivPlaylistDrawer = rootView.findViewById(id);
      if (ivPlaylistDrawer == null) {
        break missingId;
      }

      id = R.id.iv_popup_bottom;
      ImageView ivPopupBottom = rootView.findViewById(id);
      if (ivPopupBottom == null) {
        break missingId;
      }

      id = R.id.iv_popup_uper;
      ImageView ivPopupUper = rootView.findViewById(id);
      if (ivPopupUper == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_drawer;
      ImageView ivVideoDrawer = rootView.findViewById(id);
      if (ivVideoDrawer == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      // The first of the three RecyclerView lookups. The others, rv_main and side_menu_listing,
      // come later in the order, so if several are missing this one is reported first.
      id = R.id.listing;
      RecyclerView listing = rootView.findViewById(id);
      if (listing == null) {
        break missingId;
      }

      id = R.id.live_tv_drawer;
      ImageView liveTvDrawer = rootView.findViewById(id);
      if (liveTvDrawer == null) {
        break missingId;
      }

      id = R.id.live_tv_popup;
      ImageView liveTvPopup = rootView.findViewById(id);
      if (liveTvPopup == null) {
        break missingId;
      }

      id = R.id.ll_logout_login;
      LinearLayout llLogoutLogin = rootView.findViewById(id);
      if (llLogoutLogin == null) {
        break missingId;
      }

      // loader and loader_video are assigned to ContentLoadingProgressBar variables. A plain
      // ProgressBar under either id would fail at the cast here, not at the null check.
      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_video;
      ContentLoadingProgressBar loaderVideo = rootView.findViewById(id);
      if (loaderVideo == null) {
        break missingId;
      }

      // The view under R.id.mPager is cast to ClickableViewPager by the assignment. If it is
      // absent, the break reports mPager's resource name like any other id.
      id = R.id.mPager;
      ClickableViewPager mPager = rootView.findViewById(id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_screen;
      LinearLayout mainScreen = rootView.findViewById(id);
      if (mainScreen == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      LinearLayout miniPlayerContainer = rootView.findViewById(id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      // The last lookup before motionContainer is set. After this succeeds, the next step cannot
      // break out of the block.
      id = R.id.minimise;
      ImageView minimise = rootView.findViewById(id);
      if (minimise == null) {
        break missingId;
      }

      // No search for motionContainer: the root itself is cast. This step never breaks to
      // missingId. If the root is not a MotionLayout, it throws ClassCastException here, after all
      // earlier lookups have passed, and the exception code below is not reached.
      MotionLayout motionContainer = (MotionLayout) rootView;

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.no_data_found_suggesions;
      TextView noDataFoundSuggesions = rootView.findViewById(id);
      if (noDataFoundSuggesions == null) {
        break missingId;
      }

      id = R.id.no_data_slider;
      TextView noDataSlider = rootView.findViewById(id);
      if (noDataSlider == null) {
        break missingId;
      }

      id = R.id.no_homedata;
      TextView noHomedata = rootView.findViewById(id);
      if (noHomedata == null) {
        break missingId;
      }

      id = R.id.pip_video_container;
      LinearLayout pipVideoContainer = rootView.findViewById(id);
      if (pipVideoContainer == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.player_controller_container;
      LinearLayout playerControllerContainer = rootView.findViewById(id);
      if (playerControllerContainer == null) {
        break missingId;
      }

      // playerView and playerView_video are two distinct ids. Each must resolve on its own, so
      // finding one does not satisfy the other.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerView_video;
      PlayerView playerViewVideo = rootView.findViewById(id);
      if (playerViewVideo == null) {
        break missingId;
      }

      id = R.id.playerView_video_container;
      RelativeLayout playerViewVideoContainer = rootView.findViewById(id);
      if (playerViewVideoContainer == null) {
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

      id = R.id.popup_video_container;
      LinearLayout popupVideoContainer = rootView.findViewById(id);
      if (popupVideoContainer == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radio_drawer;
      ImageView radioDrawer = rootView.findViewById(id);
      if (radioDrawer == null) {
        break missingId;
      }

      id = R.id.rl_main_slider;
      RelativeLayout rlMainSlider = rootView.findViewById(id);
      if (rlMainSlider == null) {
        break missingId;
      }

      id = R.id.rl_play_pause;
      RelativeLayout rlPlayPause = rootView.findViewById(id);
      if (rlPlayPause == null) {
        break missingId;
      }

      id = R.id.rl_play_pause_mini;
      RelativeLayout rlPlayPauseMini = rootView.findViewById(id);
      if (rlPlayPauseMini == null) {
        break missingId;
      }

      // Bound under rv_main. Its result goes into the rvMain slot of the constructor call, which
      // comes after the separate listing and before sideMenuListing.
      id = R.id.rv_main;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      // scrollView and scrollView1 are looked up one after the other. If both are missing, only
      // R.id.scrollView is reported.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.side_menu;
      LinearLayout sideMenu = rootView.findViewById(id);
      if (sideMenu == null) {
        break missingId;
      }

      id = R.id.side_menu_listing;
      RecyclerView sideMenuListing = rootView.findViewById(id);
      if (sideMenuListing == null) {
        break missingId;
      }

      id = R.id.song_description_mini;
      TextView songDescriptionMini = rootView.findViewById(id);
      if (songDescriptionMini == null) {
        break missingId;
      }

      id = R.id.song_description_popup;
      TextView songDescriptionPopup = rootView.findViewById(id);
      if (songDescriptionPopup == null) {
        break missingId;
      }

      // These two loaders use plain ProgressBar variables, so a ContentLoadingProgressBar under
      // these ids would still pass. It is a ProgressBar subclass, and the assignment only requires
      // that.
      id = R.id.song_loader_mini;
      ProgressBar songLoaderMini = rootView.findViewById(id);
      if (songLoaderMini == null) {
        break missingId;
      }

      id = R.id.song_loader_popup;
      ProgressBar songLoaderPopup = rootView.findViewById(id);
      if (songLoaderPopup == null) {
        break missingId;
      }

      id = R.id.song_name_mini;
      TextView songNameMini = rootView.findViewById(id);
      if (songNameMini == null) {
        break missingId;
      }

      id = R.id.song_name_popup;
      TextView songNamePopup = rootView.findViewById(id);
      if (songNamePopup == null) {
        break missingId;
      }

      id = R.id.song_next_mini;
      ImageView songNextMini = rootView.findViewById(id);
      if (songNextMini == null) {
        break missingId;
      }

      id = R.id.song_next_popup;
      ImageView songNextPopup = rootView.findViewById(id);
      if (songNextPopup == null) {
        break missingId;
      }

      id = R.id.song_play_pause_mini;
      ImageView songPlayPauseMini = rootView.findViewById(id);
      if (songPlayPauseMini == null) {
        break missingId;
      }

      id = R.id.song_play_pause_popup;
      ImageView songPlayPausePopup = rootView.findViewById(id);
      if (songPlayPausePopup == null) {
        break missingId;
      }

      id = R.id.song_previous_mini;
      ImageView songPreviousMini = rootView.findViewById(id);
      if (songPreviousMini == null) {
        break missingId;
      }

      id = R.id.song_previous_popup;
      ImageView songPreviousPopup = rootView.findViewById(id);
      if (songPreviousPopup == null) {
        break missingId;
      }

      id = R.id.song_repeat;
      ImageView songRepeat = rootView.findViewById(id);
      if (songRepeat == null) {
        break missingId;
      }

      id = R.id.song_repeat_mini;
      ImageView songRepeatMini = rootView.findViewById(id);
      if (songRepeatMini == null) {
        break missingId;
      }

      // The id is spelled song_seekBar_popup, with a capital B, and the lookup must use that exact
      // name.
      id = R.id.song_seekBar_popup;
      SeekBar songSeekBarPopup = rootView.findViewById(id);
      if (songSeekBarPopup == null) {
        break missingId;
      }

      id = R.id.song_seekBar_popup_mini;
      SeekBar songSeekBarPopupMini = rootView.findViewById(id);
      if (songSeekBarPopupMini == null) {
        break missingId;
      }

      id = R.id.song_shuffle;
      ImageView songShuffle = rootView.findViewById(id);
      if (songShuffle == null) {
        break missingId;
      }

      id = R.id.song_shuffle_mini;
      ImageView songShuffleMini = rootView.findViewById(id);
      if (songShuffleMini == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_mini;
      TextView startTimeMini = rootView.findViewById(id);
      if (startTimeMini == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // Uses R.id.tv_Logout with a capital L. If the layout id's spelling changes, this reference
      // must change with it.
      id = R.id.tv_Logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_back;
      LinearLayout videoBack = rootView.findViewById(id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_drawer_popup;
      ImageView videoDrawerPopup = rootView.findViewById(id);
      if (videoDrawerPopup == null) {
        break missingId;
      }

      id = R.id.video_home;
      ImageView videoHome = rootView.findViewById(id);
      if (videoHome == null) {
        break missingId;
      }

      id = R.id.video_iv_fav;
      ImageView videoIvFav = rootView.findViewById(id);
      if (videoIvFav == null) {
        break missingId;
      }

      id = R.id.video_iv_playlist;
      ImageView videoIvPlaylist = rootView.findViewById(id);
      if (videoIvPlaylist == null) {
        break missingId;
      }

      id = R.id.video_iv_video;
      ImageView videoIvVideo = rootView.findViewById(id);
      if (videoIvVideo == null) {
        break missingId;
      }

      id = R.id.video_live_tv_popup;
      ImageView videoLiveTvPopup = rootView.findViewById(id);
      if (videoLiveTvPopup == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      ImageView videoOverlay = rootView.findViewById(id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.video_overlay_container;
      RelativeLayout videoOverlayContainer = rootView.findViewById(id);
      if (videoOverlayContainer == null) {
        break missingId;
      }

      id = R.id.video_radio;
      ImageView videoRadio = rootView.findViewById(id);
      if (videoRadio == null) {
        break missingId;
      }

      // R.id.videoView is camel case like R.id.playerView. A VideoView under it is required like
      // every other view.
      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      // The last required lookup. Passing this check means every listed id resolved to a non-null
      // view of the expected type.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Passes the root twice: once cast to MotionLayout for rootView, and once as the already
      // cast motionContainer, so both fields refer to the same object. The argument order must
      // follow the constructor's parameter order one to one. Many neighbours share a type, and the
      // compiler would not catch a swap.
      return new ActivityHomeScreenBinding((MotionLayout) rootView, adViewContainer, assetDetail,
          assetDetailContainer, assetTitle, backDrawer, close, color, container, drawerContainer,
          drawerMainContainer, drawerPopup, drawerPopupDrawer, endTime, endTimeMini, fav,
          frameContainer, header, headerContainer, headerPopup, headerVideo, home, indicator, ivFav,
          ivFavDrawer, ivMiniBottom, ivMiniUper, ivPlaylist, ivPlaylistDrawer, ivPopupBottom,
          ivPopupUper, ivVideo, ivVideoDrawer, likeCount, listing, liveTvDrawer, liveTvPopup,
          llLogoutLogin, loader, loaderVideo, mPager, mainContainer, mainScreen,
          miniPlayerContainer, minimise, motionContainer, next, noDataFound, noDataFoundSuggesions,
          noDataSlider, noHomedata, pipVideoContainer, playPause, playerControllerContainer,
          playerView, playerViewVideo, playerViewVideoContainer, popupPlayerContainer,
          popupPlayerController, popupPlayerControlsContainer, popupVideoContainer, previous, radio,
          radioDrawer, rlMainSlider, rlPlayPause, rlPlayPauseMini, rvMain, scrollView, scrollView1,
          sideMenu, sideMenuListing, songDescriptionMini, songDescriptionPopup, songLoaderMini,
          songLoaderPopup, songNameMini, songNamePopup, songNextMini, songNextPopup,
          songPlayPauseMini, songPlayPausePopup, songPreviousMini, songPreviousPopup, songRepeat,
          songRepeatMini, songSeekBarPopup, songSeekBarPopupMini, songShuffle, songShuffleMini,
          startTime, startTimeMini, tvLogin, tvLogout, tvTitle, videoBack, videoContainer,
          videoDrawerPopup, videoHome, videoIvFav, videoIvPlaylist, videoIvVideo, videoLiveTvPopup,
          videoOverlay, videoOverlayContainer, videoRadio, videoView, volume, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry, so the message shows the readable id name rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding; they get this exception instead. concat
    // appends the resource name to the fixed prefix, so a missing asset_title gives a message that
    // ends in id/asset_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
