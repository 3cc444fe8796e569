/*
 * Gives typed, non-null references to the views of the fragment_video layout so callers avoid
 * repeated id lookups. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be called directly on a view that is already inflated. bind looks up fifteen required child
 * views by id and throws a NullPointerException naming the first one it cannot find. Once built,
 * an instance never changes, and getRoot returns the CoordinatorLayout at the top of the layout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belratra.R;

public final class FragmentVideoBinding implements ViewBinding {
    /**
     * Root of the layout. It is private and exposed only through getRoot. Because bind casts the
     * view it receives, the top element of the layout must be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView drawerPopup;

    @NonNull
    public final LinearLayout headerPopup;

    @NonNull
    public final ImageView home;

    @NonNull
    public final ImageView ivFav;

    @NonNull
    public final ImageView ivPlaylist;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final RecyclerView listing;

    @NonNull
    public final ImageView liveTvPopup;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final ImageView radio;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * each argument for null. The constructor only stores the references and does no lookups of
     * its own.
     */
    private FragmentVideoBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout back,
            @NonNull ImageView drawerPopup, @NonNull LinearLayout headerPopup, @NonNull ImageView home,
            @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist, @NonNull ImageView ivVideo,
            @NonNull RecyclerView listing, @NonNull ImageView liveTvPopup,
            @NonNull ContentLoadingProgressBar loader, @NonNull LinearLayout mainContainer,
            @NonNull TextView noDataFound, @NonNull ImageView radio, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.drawerPopup = drawerPopup;
        this.headerPopup = headerPopup;
        this.home = home;
        this.ivFav = ivFav;
        this.ivPlaylist = ivPlaylist;
        this.ivVideo = ivVideo;
        this.listing = listing;
        this.liveTvPopup = liveTvPopup;
        this.loader = loader;
        this.mainContainer = mainContainer;
        this.noDataFound = noDataFound;
        this.radio = radio;
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot create LayoutParams for the root. Whatever code later
     * adds the root to a parent decides its layout parameters.
     */
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the layout root rather
     * than the parent. The parent is still passed so that the root gets LayoutParams that suit it.
     */
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        // Attaching is done by hand after inflation. A true attachToParent needs a non-null
        // parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run after any attach, so a missing view can throw even when the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Searches the view tree under rootView in a fixed order. For example, if back and
     * drawer_popup are found but header_popup is not, the block is left with id set to
     * R.id.header_popup, and the exception names that id.
     */
    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each failed lookup leaves this labeled block with id still set to the view that failed.
        // The block ends in a return, so the error path below runs only after a break.
        missingId: {
            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.drawer_popup;
            ImageView drawerPopup = rootView.findViewById(id);
            if (drawerPopup == null) {
                break missingId;
            }

            id = R.id.header_popup;
            LinearLayout headerPopup = rootView.findViewById(id);
            if (headerPopup == null) {
                break missingId;
            }

            id = R.id.home;
            ImageView home = rootView.findViewById(id);
            if (home == null) {
                break missingId;
            }

            id = R.id.iv_fav;
            ImageView ivFav = rootView.findViewById(id);
            if (ivFav == null) {
                break missingId;
            }

            id = R.id.iv_playlist;
            ImageView ivPlaylist = rootView.findViewById(id);
            if (ivPlaylist == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = rootView.findViewById(id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.listing;
            RecyclerView listing = rootView.findViewById(id);
            if (listing == null) {
                break missingId;
            }

            id = R.id.live_tv_popup;
            ImageView liveTvPopup = rootView.findViewById(id);
            if (liveTvPopup == null) {
                break missingId;
            }

            id = R.id.loader;
            ContentLoadingProgressBar loader = rootView.findViewById(id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = rootView.findViewById(id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            TextView noDataFound = rootView.findViewById(id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.radio;
            ImageView radio = rootView.findViewById(id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the view given to bind is not a
            // CoordinatorLayout. This happens only after all fifteen children have been found.
            return new FragmentVideoBinding((CoordinatorLayout) rootView, back, drawerPopup,
                    headerPopup, home, ivFav, ivPlaylist, ivVideo, listing, liveTvPopup, loader,
                    mainContainer, noDataFound, radio, scrollView, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form for a readable
        // message. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
