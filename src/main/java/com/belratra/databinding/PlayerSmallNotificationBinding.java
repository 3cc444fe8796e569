/*
 * Gives typed, non-null references to the seven views of the player_small_notification layout. The
 * field names, view types and lookup order are the same as in PlayerBigNotificationBinding; only
 * the inflated layout resource differs. Both inflate overloads inflate the layout and call bind,
 * and bind requires every id and throws a NullPointerException naming the first one missing. An
 * instance never changes after construction, and getRoot returns the top LinearLayout.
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

public final class PlayerSmallNotificationBinding implements ViewBinding {
    /**
     * Layout root, available only through getRoot. It comes from casting the view given to bind,
     * so the top element must be a LinearLayout.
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
     * The constructor is private, so bind is the only way to create an instance, and it checks
     * each view for null before calling this.
     */
    private PlayerSmallNotificationBinding(@NonNull LinearLayout rootView,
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
     * With no parent, no LayoutParams are generated for the root and nothing is attached.
     */
    @NonNull
    public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false so that it returns the layout root.
     * Passing the parent still gives the root matching LayoutParams.
     */
    @NonNull
    public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_small_notification, parent, false);
        // Attaching is manual. A true attachToParent needs a non-null parent, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven ids in a fixed order and stops at the first miss. For example, if
     * song_pause_notification is absent, the first four lookups succeed and id holds
     * R.id.song_pause_notification when the block exits.
     */
    @NonNull
    public static PlayerSmallNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // A break from this labeled block keeps id set to the view that failed. A normal run ends
        // with the return inside the block, so the throw below runs only after a break.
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

            // The cast runs after every child is found. It throws a ClassCastException if the view
            // given to bind is not a LinearLayout.
            return new PlayerSmallNotificationBinding((LinearLayout) rootView, assetAlbum,
                    assetImage, assetTitle, songNextNotification, songPauseNotification,
                    songPlayNotification, songPreviousNotification);
        }
        // Turns the int id into its package:type/entry resource name for the message. It throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
