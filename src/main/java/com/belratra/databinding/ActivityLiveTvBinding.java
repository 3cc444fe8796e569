/*
 * Binds the live TV screen to typed final fields. The screen has a PlayerView with an overlay
 * image, a ViewPager2, a RecyclerView listing, a message input with send button, and like, share
 * and fav controls, all under a CoordinatorLayout root. Either inflate overload builds the tree
 * and passes its root to bind. bind finds fifteen children by ID in a fixed order and only then
 * calls the private constructor with the root and every view. Every field is therefore non-null
 * once a binding exists; callers read the fields directly and use getRoot for the view to display.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belratra.R;

public final class ActivityLiveTvBinding implements ViewBinding {
    /**
     * The root has no public field in this binding and is reachable only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ViewPager2 carousal;

    @NonNull
    public final ImageView fav;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final LinearLayout likeShareContainer;

    @NonNull
    public final RecyclerView listing;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final TextInputEditText messageInput;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final MaterialButton sendMessage;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView videoOverlay;

    /**
     * bind must pass arguments in exactly this order, because several parameters share a type. For
     * example, fav, share and videoOverlay are all ImageView, so swapping them would compile but
     * bind the wrong views.
     */
    private ActivityLiveTvBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final LinearLayout back, @NonNull final ViewPager2 carousal,
            @NonNull final ImageView fav, @NonNull final LinearLayout header,
            @NonNull final TextView likeCount,
            @NonNull final LinearLayout likeShareContainer, @NonNull final RecyclerView listing,
            @NonNull final ContentLoadingProgressBar loader,
            @NonNull final TextInputEditText messageInput, @NonNull final TextView noDataFound,
            @NonNull final PlayerView playerView, @NonNull final MaterialButton sendMessage,
            @NonNull final ImageView share, @NonNull final TextView title,
            @NonNull final ImageView videoOverlay) {
        this.rootView = rootView;
        this.back = back;
        this.carousal = carousal;
        this.fav = fav;
        this.header = header;
        this.likeCount = likeCount;
        this.likeShareContainer = likeShareContainer;
        this.listing = listing;
        this.loader = loader;
        this.messageInput = messageInput;
        this.noDataFound = noDataFound;
        this.playerView = playerView;
        this.sendMessage = sendMessage;
        this.share = share;
        this.title = title;
        this.videoOverlay = videoOverlay;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLiveTvBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-based layout
        // params.
        return ActivityLiveTvBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveTvBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false returns the layout's root instead of parent. The root
        // is added to parent afterwards only when asked, which needs parent to be non-null.
        final View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityLiveTvBinding.bind(root);
    }

    @NonNull
    public static ActivityLiveTvBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // A null lookup breaks out of this labelled block and skips the constructor. id then still
        // holds that lookup's ID for the error message below.
        missingId: {
            id = R.id.back;
            // findViewById checks rootView and all its descendants. A match with the right ID but
            // an incompatible type throws ClassCastException at this assignment instead of being
            // reported as missing.
            final LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.carousal;
            final ViewPager2 carousal = rootView.findViewById(id);
            if (carousal == null) {
                break missingId;
            }

            id = R.id.fav;
            final ImageView fav = rootView.findViewById(id);
            if (fav == null) {
                break missingId;
            }

            id = R.id.header;
            final LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.like_count;
            final TextView likeCount = rootView.findViewById(id);
            if (likeCount == null) {
                break missingId;
            }

            id = R.id.like_share_container;
            final LinearLayout likeShareContainer = rootView.findViewById(id);
            if (likeShareContainer == null) {
                break missingId;
            }

            id = R.id.listing;
            final RecyclerView listing = rootView.findViewById(id);
            if (listing == null) {
                break missingId;
            }

            id = R.id.loader;
            final ContentLoadingProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            // Lookup order decides which ID is reported when several are missing. If both
            // messageInput and title were absent, messageInput is checked first and named in the
            // error.
            id = R.id.messageInput;
            final TextInputEditText messageInput = rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            final TextView noDataFound = rootView.findViewById(id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.playerView;
            final PlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.send_message;
            final MaterialButton sendMessage = rootView.findViewById(id);
            if (sendMessage == null) {
                break missingId;
            }

            id = R.id.share;
            final ImageView share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.video_overlay;
            final ImageView videoOverlay = rootView.findViewById(id);
            if (videoOverlay == null) {
                break missingId;
            }

            // The root is cast only here, after all fifteen lookups succeed. A root that is not a
            // CoordinatorLayout throws ClassCastException at this point.
            return new ActivityLiveTvBinding((CoordinatorLayout) rootView, back, carousal, fav,
                    header, likeCount, likeShareContainer, listing, loader, messageInput,
                    noDataFound, playerView, sendMessage, share, title, videoOverlay);
        }
        // The root's Resources turn the integer ID into its package:type/entry name, so the
        // message identifies the view rather than showing a raw number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
