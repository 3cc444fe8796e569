/*
 * Binds the row_main_music layout: a LinearLayout root, used directly as container, holding a
 * header RelativeLayout, a title, a view-all text and a RecyclerView. The inflate overloads create
 * the root and call bind. bind finds the four children by ID in order and throws
 * NullPointerException naming the first missing one, so every field of a returned binding is set.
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

public final class RowMainMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvViewAllMusic;

  private RowMainMusicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlHeader, @NonNull TextView title,
      @NonNull TextView tvViewAllMusic) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
    this.rlHeader = rlHeader;
    this.title = title;
    this.tvViewAllMusic = tvViewAllMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it afterwards, so the parent only
    // supplies layout params here. A true attachToParent with a null parent fails.
    View root = inflater.inflate(R.layout.row_main_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so it cannot be reported missing and
      // is the same object getRoot() returns.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_view_all_music;
      TextView tvViewAllMusic = rootView.findViewById(id);
      if (tvViewAllMusic == null) {
        break missingId;
      }

      return new RowMainMusicBinding((LinearLayout) rootView, container, recycler, rlHeader, title,
          tvViewAllMusic);
    }
    // Reached only by a break. For example, a layout lacking tv_view_all_music but having the
    // other three leaves id at R.id.tv_view_all_music, and the message ends in that
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
