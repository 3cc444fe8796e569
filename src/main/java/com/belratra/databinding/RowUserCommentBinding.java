/*
 * Binds a comment row under a RelativeLayout root that holds two parallel groups of views. One
 * group is admin views: a comment, a time, an item container and a plain view. The other is user
 * views: a comment, a time, a circular avatar, an item container, a name and a plain view. inflate
 * creates the tree and calls bind. bind looks up all ten children in field order and throws a
 * NullPointerException for the first missing one, so both groups must be present in the inflated
 * tree for a binding to exist.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class RowUserCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adminComment;

  @NonNull
  public final TextView adminCommentTime;

  @NonNull
  public final LinearLayout adminItemContainer;

  /**
   * Typed as plain View, so any view class at admin_view is accepted without a cast failure.
   */
  @NonNull
  public final View adminView;

  @NonNull
  public final TextView userComment;

  @NonNull
  public final TextView userCommentTime;

  /**
   * Assigned from findViewById as CircularImageView. If a different view class sits at user_image,
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final CircularImageView userImage;

  @NonNull
  public final LinearLayout userItemContainer;

  @NonNull
  public final TextView userName;

  /**
   * Like adminView, this accepts any View subclass found at user_view.
   */
  @NonNull
  public final View userView;

  private RowUserCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView adminComment,
      @NonNull TextView adminCommentTime, @NonNull LinearLayout adminItemContainer,
      @NonNull View adminView, @NonNull TextView userComment, @NonNull TextView userCommentTime,
      @NonNull CircularImageView userImage, @NonNull LinearLayout userItemContainer,
      @NonNull TextView userName, @NonNull View userView) {
    this.rootView = rootView;
    this.adminComment = adminComment;
    this.adminCommentTime = adminCommentTime;
    this.adminItemContainer = adminItemContainer;
    this.adminView = adminView;
    this.userComment = userComment;
    this.userCommentTime = userCommentTime;
    this.userImage = userImage;
    this.userItemContainer = userItemContainer;
    this.userName = userName;
    this.userView = userView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row. Attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten lookups run in order, and the first null breaks out with id still holding that lookup's
    // resource.
    missingId: {
      id = R.id.admin_comment;
      TextView adminComment = rootView.findViewById(id);
      if (adminComment == null) {
        break missingId;
      }

      id = R.id.admin_comment_time;
      TextView adminCommentTime = rootView.findViewById(id);
      if (adminCommentTime == null) {
        break missingId;
      }

      id = R.id.admin_item_container;
      LinearLayout adminItemContainer = rootView.findViewById(id);
      if (adminItemContainer == null) {
        break missingId;
      }

      id = R.id.admin_view;
      View adminView = rootView.findViewById(id);
      if (adminView == null) {
        break missingId;
      }

      id = R.id.user_comment;
      TextView userComment = rootView.findViewById(id);
      if (userComment == null) {
        break missingId;
      }

      id = R.id.user_comment_time;
      TextView userCommentTime = rootView.findViewById(id);
      if (userCommentTime == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircularImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_item_container;
      LinearLayout userItemContainer = rootView.findViewById(id);
      if (userItemContainer == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_view;
      View userView = rootView.findViewById(id);
      if (userView == null) {
        break missingId;
      }

      // The root cast happens only after all ten children were found. A non-RelativeLayout root
      // throws ClassCastException here.
      return new RowUserCommentBinding((RelativeLayout) rootView, adminComment, adminCommentTime,
          adminItemContainer, adminView, userComment, userCommentTime, userImage, userItemContainer,
          userName, userView);
    }
    // For example, if user_image is missing, the six admin and user lookups before it pass and the
    // message names user_image. user_item_container, user_name and user_view are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
