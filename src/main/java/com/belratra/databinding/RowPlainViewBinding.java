/*
 * Binds a RelativeLayout row that holds a single RecyclerView, rv_id, and exposes it next to the
 * root. Both inflate overloads end in bind. bind either finds rv_id and returns the binding, or
 * throws a NullPointerException naming that id.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class RowPlainViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvId;

  private RowPlainViewBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvId) {
    this.rootView = rootView;
    this.rvId = rvId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_plain_view, parent, false);
    // Needs a non-null parent when true. addView(View) places the row after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlainViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_id;
      RecyclerView rvId = rootView.findViewById(id);
      if (rvId == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws ClassCastException instead of the
      // named-id error.
      return new RowPlainViewBinding((RelativeLayout) rootView, rvId);
    }
    // Only one lookup exists, so rv_id is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
