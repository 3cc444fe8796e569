/*
 * Binds the row_home_music layout, a RelativeLayout root with a music image and artist and song
 * text views. inflate creates the root and passes it to bind. bind looks up the image and two
 * texts by ID, uses the root itself as rlMusic, and throws on the first missing child.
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

public final class RowHomeMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final RelativeLayout rlMusic;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvSongName;

  private RowHomeMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMusic,
      @NonNull RelativeLayout rlMusic, @NonNull TextView tvArtistName,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.rlMusic = rlMusic;
    this.tvArtistName = tvArtistName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_home_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      // rlMusic is the root cast to RelativeLayout rather than a found child, so it equals
      // getRoot(). The cast sits after the image lookup, so a missing image is reported before a
      // wrong root type would be.
      RelativeLayout rlMusic = (RelativeLayout) rootView;

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      // If tv_artist_name is found but tv_song_name is not, id is left as R.id.tv_song_name and
      // the message ends with that resource's name.
      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      return new RowHomeMusicBinding((RelativeLayout) rootView, ivMusic, rlMusic, tvArtistName,
          tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
