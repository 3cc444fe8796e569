/*
 * Gives typed, non-null references to the seven views of the player_big_notification layout: two
 * text views, an image, and next, pause, play and previous controls. The inflate overloads inflate
 * the layout and call bind, and bind can also wrap a view that is already inflated. bind requires
 * every view and throws a NullPointerException naming the first id not found. The instance is
 * immutable, and getRoot returns the LinearLayout at the top of the layout.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class PlayerBigNotificationBinding implements ViewBinding {
    /**
     * Layout root, exposed only through getRoot. bind casts its input to LinearLayout, so the
     * layout must have one at the top.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assetAlbum;

    @NonNull
    public final ImageView assetImage;

    @NonNull
    public final TextView assetTitle;

    @NonNull
    public final ImageView songNextNotification;

    @NonNull
    public final ImageView songPauseNotification;

    @NonNull
    public final ImageView songPlayNotification;

    @NonNull
    public final ImageView songPreviousNotification;

    /**
     * The constructor is private, so only bind creates instances, after checking every argument
     * for null.
     */
    private PlayerBigNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView assetAlbum, @NonNull ImageView assetImage,
            @NonNull TextView assetTitle, @NonNull ImageView songNextNotification,
            @NonNull ImageView songPauseNotification, @NonNull ImageView songPlayNotification,
            @NonNull ImageView songPreviousNotification) {
        this.rootView = rootView;
        this.assetAlbum = assetAlbum;
        this.assetImage = assetImage;
        this.assetTitle = assetTitle;
        this.songNextNotification = songNextNotification;
        this.songPauseNotification = songPauseNotification;
        this.songPlayNotification = songPlayNotification;
        this.songPreviousNotification = songPreviousNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-specific LayoutParams and is not attached
     * anywhere.
     */
    @NonNull
    public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false, so it returns the layout root. A true
     * attachToParent then adds that root by hand, which requires a non-null parent or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_big_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven ids in a fixed order. For example, if asset_album, asset_image and
     * asset_title are found but song_next_notification is not, id holds
     * R.id.song_next_notification and the exception message names it.
     */
    @NonNull
    public static PlayerBigNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set. Success returns
        // from inside the block, so the code after it runs only on failure.
        missingId: {
            id = R.id.asset_album;
            TextView assetAlbum = rootView.findViewById(id);
            if (assetAlbum == null) {
                break missingId;
            }

            id = R.id.asset_image;
            ImageView assetImage = rootView.findViewById(id);
            if (assetImage == null) {
                break missingId;
            }

            id = R.id.asset_title;
            TextView assetTitle = rootView.findViewById(id);
            if (assetTitle == null) {
                break missingId;
            }

            id = R.id.song_next_notification;
            ImageView songNextNotification = rootView.findViewById(id);
            if (songNextNotification == null) {
                break missingId;
            }

            id = R.id.song_pause_notification;
            ImageView songPauseNotification = rootView.findViewById(id);
            if (songPauseNotification == null) {
                break missingId;
            }

            id = R.id.song_play_notification;
            ImageView songPlayNotification = rootView.findViewById(id);
            if (songPlayNotification == null) {
                break missingId;
            }

            id = R.id.song_previous_notification;
            ImageView songPreviousNotification = rootView.findViewById(id);
            if (songPreviousNotification == null) {
                break missingId;
            }

            // The cast runs after all seven children are found. It throws a ClassCastException if
            // the view given to bind is not a LinearLayout.
            return new PlayerBigNotificationBinding((LinearLayout) rootView, assetAlbum, assetImage,
                    assetTitle, songNextNotification, songPauseNotification, songPlayNotification,
                    songPreviousNotification);
        }
        // Turns the int id into its package:type/entry name for the message.
        // Resources.NotFoundException is thrown if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
