/*
 * Binds the web view screen layout to typed fields: inflate builds the tree from
 * R.layout.activity_web_view, and bind resolves thirteen child views by id and stores them with
 * the RelativeLayout root in one immutable holder. Lookups run in a fixed order and stop at the
 * first absent id, so the exception names only that one view even if several are missing. The
 * constructor is private, so instances come only from bind or inflate, and each field refers to a
 * view inside the tree that getRoot returns.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belratra.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView drawerPopup;

  @NonNull
  public final AppBarLayout header;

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
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ImageView radio;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Takes every view already resolved by bind, so no field is ever null after construction. The
   * parameter order must match the argument list in bind.
   */
  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView drawerPopup, @NonNull AppBarLayout header,
      @NonNull LinearLayout headerPopup, @NonNull ImageView home, @NonNull ImageView ivFav,
      @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo, @NonNull ImageView liveTvPopup,
      @NonNull ContentLoadingProgressBar loader, @NonNull ImageView radio,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.drawerPopup = drawerPopup;
    this.header = header;
    this.headerPopup = headerPopup;
    this.home = home;
    this.ivFav = ivFav;
    this.ivPlaylist = ivPlaylist;
    this.ivVideo = ivVideo;
    this.liveTvPopup = liveTvPopup;
    this.loader = loader;
    this.radio = radio;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached and its layout attributes are not turned
    // into layout params, so the caller must attach it before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. Attaching happens in the addView
    // branch, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found. Lookups follow field order: if both home and radio are
    // missing, home is reported.
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.drawer_popup;
      ImageView drawerPopup = rootView.findViewById(id);
      if (drawerPopup == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityWebViewBinding((RelativeLayout) rootView, back, drawerPopup, header,
          headerPopup, home, ivFav, ivPlaylist, ivVideo, liveTvPopup, loader, radio, tvTitle,
          webView);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
