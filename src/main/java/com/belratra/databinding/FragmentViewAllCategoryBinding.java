/*
 * Gives typed, non-null references to the views of the fragment_view_all_category layout. Both
 * inflate overloads inflate that layout and then call bind, and bind can also be used on a view
 * that is already inflated. bind requires sixteen child views. Compared with FragmentVideoBinding,
 * it adds headerVideo, an AppBarLayout, and expects mainContainer to be a RelativeLayout rather
 * than a LinearLayout. If any lookup fails, no binding is built and a NullPointerException names
 * the missing id. After construction the instance is immutable, and getRoot returns the top
 * CoordinatorLayout.
 */
package com.belratra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belratra.R;

public final class FragmentViewAllCategoryBinding implements ViewBinding {
    /**
     * Root of the layout, exposed only through getRoot. bind gets it by casting the view it
     * receives, so the layout's top element must be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView drawerPopup;

    @NonNull
    public final LinearLayout headerPopup;

    /**
     * The AppBarLayout registered under id header_video. bind checks it fourth, right after
     * header_popup.
     */
    @NonNull
    public final AppBarLayout headerVideo;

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

    /**
     * Typed as RelativeLayout here. If the element with id main_container were a different view
     * type, assigning the result of findViewById would throw a ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final ImageView radio;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already confirmed
     * each argument is non-null. It stores the references and does nothing else.
     */
    private FragmentViewAllCategoryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout back, @NonNull ImageView drawerPopup,
            @NonNull LinearLayout headerPopup, @NonNull AppBarLayout headerVideo,
            @NonNull ImageView home, @NonNull ImageView ivFav, @NonNull ImageView ivPlaylist,
            @NonNull ImageView ivVideo, @NonNull RecyclerView listing,
            @NonNull ImageView liveTvPopup, @NonNull ContentLoadingProgressBar loader,
            @NonNull RelativeLayout mainContainer, @NonNull TextView noDataFound,
            @NonNull ImageView radio, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.drawerPopup = drawerPopup;
        this.headerPopup = headerPopup;
        this.headerVideo = headerVideo;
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
     * With no parent, the root gets no parent-specific LayoutParams, and nothing is attached.
     */
    @NonNull
    public static FragmentViewAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the layout root itself.
     * The parent is passed only so that the root receives matching LayoutParams.
     */
    @NonNull
    public static FragmentViewAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_view_all_category, parent, false);
        // Attaching is done manually. A true attachToParent with a null parent makes addView throw
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a view missing from the layout still throws even
        // though the root is already in the parent.
        return bind(root);
    }

    /**
     * Looks up sixteen ids under rootView in a fixed order and stops at the first one missing. For
     * example, if the first three are found but header_video is absent, id holds R.id.header_video
     * when the block exits, and the message names it.
     */
    @NonNull
    public static FragmentViewAllCategoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Every break from this labeled block carries the failing id to the shared error path
        // below. A block that finishes normally returns before reaching that path.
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

            id = R.id.header_video;
            AppBarLayout headerVideo = rootView.findViewById(id);
            if (headerVideo == null) {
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
            RelativeLayout mainContainer = rootView.findViewById(id);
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

            // The cast to CoordinatorLayout happens only after every child has been found. It
            // throws a ClassCastException if the view given to bind has another type.
            return new FragmentViewAllCategoryBinding((CoordinatorLayout) rootView, back, drawerPopup,
                    headerPopup, headerVideo, home, ivFav, ivPlaylist, ivVideo, listing, liveTvPopup,
                    loader, mainContainer, noDataFound, radio, scrollView, tvTitle);
        }
        // getResourceName converts the int id to its package:type/entry name. It throws
        // Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
