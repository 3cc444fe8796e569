/*
 * Holds typed references to the views of the dialog_view_all_music layout, so callers can reach
 * them without repeated ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each of the ten required IDs in turn and constructs the binding only
 * once all are found. The first ID with no matching view stops binding with a NullPointerException
 * naming that resource, so a returned binding never holds a null field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class DialogViewAllMusicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivDrawerClosed;

  @NonNull
  public final RecyclerView listing;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final RelativeLayout rlTvAll;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAll1;

  @NonNull
  public final TextView tvViewAll2;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked against null.
   */
  private DialogViewAllMusicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivDrawerClosed, @NonNull RecyclerView listing,
      @NonNull ContentLoadingProgressBar loader, @NonNull RelativeLayout mainContainer,
      @NonNull TextView noDataFound, @NonNull RelativeLayout rlTvAll,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvViewAll,
      @NonNull TextView tvViewAll1, @NonNull TextView tvViewAll2) {
    this.rootView = rootView;
    this.ivDrawerClosed = ivDrawerClosed;
    this.listing = listing;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.noDataFound = noDataFound;
    this.rlTvAll = rlTvAll;
    this.scrollView = scrollView;
    this.tvViewAll = tvViewAll;
    this.tvViewAll1 = tvViewAll1;
    this.tvViewAll2 = tvViewAll2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewAllMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewAllMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters;
    // the view is added by hand below, which lets bind run on the layout's own root. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_view_all_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewAllMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the view that was missing. Checks run in field order and only the first
    // absent view is reported: if iv_drawer_closed is found but listing is not, id ends as
    // R.id.listing.
    missingId: {
      id = R.id.iv_drawer_closed;
      ImageView ivDrawerClosed = rootView.findViewById(id);
      if (ivDrawerClosed == null) {
        break missingId;
      }

      id = R.id.listing;
      RecyclerView listing = rootView.findViewById(id);
      if (listing == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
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

      // The cast throws ClassCastException if the root of the bound tree is not a
      // CoordinatorLayout, even though every lookup passed.
      return new DialogViewAllMusicBinding((CoordinatorLayout) rootView, ivDrawerClosed, listing,
          loader, mainContainer, noDataFound, rlTvAll, scrollView, tvViewAll, tvViewAll1,
          tvViewAll2);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, one ending
    // in id/listing in the example above, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
