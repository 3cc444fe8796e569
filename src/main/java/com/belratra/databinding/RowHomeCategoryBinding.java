/*
 * Binds the row_home_category layout: a LinearLayout root that serves as container1, a header
 * RelativeLayout, a title text, a view-all text and a RecyclerView. The inflate overloads inflate
 * the layout and always finish in bind. bind looks up the four children by ID in a fixed order and
 * throws on the first absent one, so no partial binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RelativeLayout rlHeader1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView viewAllCategory;

  private RowHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container1, @NonNull RecyclerView recycler1,
      @NonNull RelativeLayout rlHeader1, @NonNull TextView title1,
      @NonNull TextView viewAllCategory) {
    this.rootView = rootView;
    this.container1 = container1;
    this.recycler1 = recycler1;
    this.rlHeader1 = rlHeader1;
    this.title1 = title1;
    this.viewAllCategory = viewAllCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, then added with addView,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.row_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container1 is the root itself cast to LinearLayout, so it needs no lookup and cannot be
      // missing. A root of any other type fails here with ClassCastException.
      LinearLayout container1 = (LinearLayout) rootView;

      // Lookups run recycler1, rl_header1, title1, view_all_category. id is reassigned before each
      // so that the throw after the block names whichever one returned null first.
      id = R.id.recycler1;
      RecyclerView recycler1 = rootView.findViewById(id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.rl_header1;
      RelativeLayout rlHeader1 = rootView.findViewById(id);
      if (rlHeader1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.view_all_category;
      TextView viewAllCategory = rootView.findViewById(id);
      if (viewAllCategory == null) {
        break missingId;
      }

      return new RowHomeCategoryBinding((LinearLayout) rootView, container1, recycler1,
          rlHeader1, title1, viewAllCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
