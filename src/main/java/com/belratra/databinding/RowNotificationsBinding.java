/*
 * Wraps a notification row whose root is a LinearLayout. It exposes an asset container, the root
 * again as mainContainer, and the message, time and title texts. inflate creates the tree
 * detached, optionally adds it to a parent, and then calls bind. bind checks each required child
 * in field order and throws a NullPointerException naming the first one missing, so a returned
 * binding never holds a null view.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout assetContainer;

  /**
   * The same object as rootView: bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationTitle;

  private RowNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assetContainer, @NonNull LinearLayout mainContainer,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTime,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.assetContainer = assetContainer;
    this.mainContainer = mainContainer;
    this.notificationMessage = notificationMessage;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.row_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.asset_container;
      LinearLayout assetContainer = rootView.findViewById(id);
      if (assetContainer == null) {
        break missingId;
      }

      // Runs after asset_container was found. If the root is not a LinearLayout, this fails with
      // ClassCastException, which the missing-id message does not cover.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.notification_message;
      TextView notificationMessage = rootView.findViewById(id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = rootView.findViewById(id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail once that one has passed.
      return new RowNotificationsBinding((LinearLayout) rootView, assetContainer, mainContainer,
          notificationMessage, notificationTime, notificationTitle);
    }
    // getResourceName turns the id from the last lookup attempted into its full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
