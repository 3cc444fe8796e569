/*
 * Binds the row_category layout: a RelativeLayout root holding a category image, an inner
 * RelativeLayout and two text views for the category and parent-category names. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, then call
 * bind. bind resolves the four children by ID and fails on the first one not found.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvParentCategoryName;

  private RowCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCategory,
      @NonNull RelativeLayout rlMain, @NonNull TextView tvCategoryName,
      @NonNull TextView tvParentCategoryName) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.rlMain = rlMain;
    this.tvCategoryName = tvCategoryName;
    this.tvParentCategoryName = tvParentCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflating rather than by the inflater, so parent is used
    // here only for layout params. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the view just searched.
    // Lookups run in the order image, rl_main, category name, parent name, and stop at the first
    // null.
    missingId: {
      id = R.id.iv_category;
      ImageView ivCategory = rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_parent_category_name;
      TextView tvParentCategoryName = rootView.findViewById(id);
      if (tvParentCategoryName == null) {
        break missingId;
      }

      return new RowCategoryBinding((RelativeLayout) rootView, ivCategory, rlMain, tvCategoryName,
          tvParentCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
