/*
 * Binds a pop-up player window: inflate builds R.layout.custom_pop_up_window, and bind resolves
 * the dismiss and maximize images, the ExoPlayer PlayerView and the view with id rr, storing them
 * with the RelativeLayout root. relativeLayoutPopUp is the root itself, so it and getRoot are the
 * same object. A missing child id makes bind throw with that id's name instead of returning a
 * partial holder.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belratra.R;

public final class CustomPopUpWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewDismiss;

  @NonNull
  public final ImageView imageViewMaximize;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout relativeLayoutPopUp;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View rr;

  private CustomPopUpWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewDismiss, @NonNull ImageView imageViewMaximize,
      @NonNull PlayerView playerView, @NonNull RelativeLayout relativeLayoutPopUp,
      @NonNull View rr) {
    this.rootView = rootView;
    this.imageViewDismiss = imageViewDismiss;
    this.imageViewMaximize = imageViewMaximize;
    this.playerView = playerView;
    this.relativeLayoutPopUp = relativeLayoutPopUp;
    this.rr = rr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopUpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent only supplies layout params, and the
    // addView branch below requires it to be non-null.
    View root = inflater.inflate(R.layout.custom_pop_up_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopUpWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so a break leaves id naming the first missing view in
    // the order imageViewDismiss, imageViewMaximize, playerView, rr.
    missingId: {
      id = R.id.imageViewDismiss;
      ImageView imageViewDismiss = rootView.findViewById(id);
      if (imageViewDismiss == null) {
        break missingId;
      }

      id = R.id.imageViewMaximize;
      ImageView imageViewMaximize = rootView.findViewById(id);
      if (imageViewMaximize == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast needs no id, so relativeLayoutPopUp can never be the reported missing view.
      // A root that is not a RelativeLayout throws ClassCastException here, before rr is checked.
      RelativeLayout relativeLayoutPopUp = (RelativeLayout) rootView;

      id = R.id.rr;
      View rr = rootView.findViewById(id);
      if (rr == null) {
        break missingId;
      }

      return new CustomPopUpWindowBinding((RelativeLayout) rootView, imageViewDismiss,
          imageViewMaximize, playerView, relativeLayoutPopUp, rr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
