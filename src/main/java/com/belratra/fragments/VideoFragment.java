/*
 * Lists videos in one of three modes chosen from the arguments: a category's videos when isInner
 * is set, the favourites when type is "My favorite videos", or otherwise the video menu's
 * categories. onViewCreated picks the title, the adapter type and, for categories, the path from
 * Prefs, then loads page 1 through getVideos. The scroll listener asks for each further page until
 * CURRENT_PAGE reaches LAST_PAGE, while loadingInProgress keeps requests one at a time. getVideos
 * chooses its API call by the same mode test and appends each page to the single
 * VideoListingAdapter. A static instance lets other code reach the newest screen, and
 * setFavVideoList restarts paging from page 1.
 */
package com.belratra.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.adapters.VideoListingAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.video.MenuItemsResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentVideoBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Video listings: the video menu's categories ("VideosCategory"), the videos of one category
 * (opened by VideoListingAdapter with isInner) and the user's favourite videos ("My favorite videos").
 */
public class VideoFragment extends Fragment {

    /**
     * Set to true in onCreateView; nothing in this class sets it back to false.
     */
    public static boolean isFromVideoFragment;
    /**
     * Replaced by each newInstance call and returned by getInstance.
     */
    private static VideoFragment instance;
    FragmentVideoBinding binding;
    private Context context;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    private Tracker mTracker;
    private VideoListingAdapter videoListingAdapter;
    /**
     * path, type, pageTitle and id come from the arguments; in category mode path is replaced by
     * the value stored in Prefs.
     */
    private String path, type, pageTitle, id;
    /**
     * loadingInProgress is set before a page request and cleared in every getVideos outcome, so
     * the scroll listener sends at most one request at a time.
     */
    private boolean isInner, loadingInProgress;
    /**
     * LIMIT is the page size sent with every request; CURRENT_PAGE is the last page asked for, and
     * LAST_PAGE, taken from the server, starts at 1 so no scroll paging happens before the first
     * response.
     */
    private int LIMIT = 20, CURRENT_PAGE = 1, LAST_PAGE = 1;

    /**
     * Returns null before the first newInstance call, and otherwise the most recently created
     * screen, which may not be the one on display.
     */
    public static synchronized VideoFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the shared instance, so getInstance returns the newest video screen.
     */
    public static synchronized VideoFragment newInstance() {
        instance = new VideoFragment();
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = HMG.getDefaultTracker();
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        // Sets the static isFromVideoFragment flag each time a view is created.
        isFromVideoFragment = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Videos");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        binding.ivVideo.setSelected(true);

        // Without arguments type stays null and the screen stops at the error below.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            pageTitle = getArguments().getString("title");
            id = getArguments().getString("id");
            isInner = getArguments().getBoolean("isInner", false);
        }
        init();

        // This exit comes before the adapter and the scroll listener are set up, so no request is
        // made.
        if (type == null) {
            binding.noDataFound.setVisibility(View.VISIBLE);
            showMessage("Something went wrong! Please try again.");
            return;
        }
        String adapterType;
        // isInner is checked first, so an inner screen still loads its category even when type is
        // "My favorite videos".
        if (isInner) {
            binding.tvTitle.setText(pageTitle);
            adapterType = context.getResources().getString(R.string.type_vertical);
        } else if (type.equals("My favorite videos")) {
            binding.tvTitle.setText(type);
            adapterType = context.getResources().getString(R.string.type_fav);
        } else {
            binding.tvTitle.setText("Videos");
            // The categories belong to the video menu whose id get_menu_status stored.
            path = Prefs.getPrefInstance().getValue(context, Const.MENU_VIDEO, "");
            // In category mode the type itself becomes the adapter type, for example
            // "VideosCategory" from the video button.
            adapterType = type;
        }
        binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Nested scrolling is off so the outer NestedScrollView does the scrolling and its
        // listener below sees every position change.
        binding.listing.setNestedScrollingEnabled(false);
        videoListingAdapter = new VideoListingAdapter(context, fragmentManager, new ArrayList<>(), adapterType);
        binding.listing.setAdapter(videoListingAdapter);

        // The list sits in the NestedScrollView, so reaching its bottom asks for the next page.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: last child 3000 px tall, scroll view 1000 px, scrolling down to 2000 with
            // CURRENT_PAGE 1 and LAST_PAGE 3 meets every check, so page 2 is requested; scrolling
            // up or reaching the last page does nothing.
            View child = v.getChildAt(v.getChildCount() - 1);
            if (child != null && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY
                    && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                // The flag is raised before the request so further scroll events during the call
                // are ignored.
                loadingInProgress = true;
                CURRENT_PAGE++;
                getVideos();
            }
        });
        // Both counters restart before the first load, so only the response decides whether more
        // pages exist.
        CURRENT_PAGE = 1;
        LAST_PAGE = 1;
        getVideos();
    }

    private void init() {
        binding.back.setOnClickListener(v -> appManageInterface.go_back());
        binding.home.setOnClickListener(v -> appManageInterface.showMainAcreeninFavPlaylist());
        binding.liveTvPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.radio.setOnClickListener(v -> {
            appManageInterface.setVisibleStatus(false, false, false, false, false);
            AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivVideo.setOnClickListener(v -> {
            // Opening videos from here builds a new VideoFragment, which also replaces the static
            // instance.
            AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivFav.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivPlaylist.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.drawerPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
    }

    /**
     * Reloads the favourite videos from the first page; VideoListingAdapter calls it after a
     * video was removed from the favourites.
     */
    public void setFavVideoList() {
        // The adapter is emptied before the fetch so page 1 is not appended after the old rows.
        CURRENT_PAGE = 1;
        LAST_PAGE = 1;
        videoListingAdapter.clear();
        getVideos();
    }

    /**
     * Fetches page CURRENT_PAGE of this screen's list: a category's videos, the favourites, or
     * the video menu's categories.
     */
    private void getVideos() {
        // Offline, the flag is released; only page 1 shows the empty state and message, while a
        // later page fails silently and keeps the rows already shown.
        if (!AppUtil.isInternetAvailable(context)) {
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                binding.listing.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                showMessage(getResources().getString(R.string.no_internet_connection));
            }
            return;
        }
        binding.loader.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        Call<MenuItemsResponse> call;
        // Same mode order as onViewCreated, so each screen keeps one endpoint for all its pages.
        if (isInner) {
            call = APIUtils.getAPIService().get_category_videos(body, path, id, type, LIMIT, CURRENT_PAGE);
        } else if (type.equals("My favorite videos")) {
            // The favourites call sends the fixed "FavouriteVideosList" value instead of path, id
            // or type.
            call = APIUtils.getAPIService().get_fav_videos(body, "FavouriteVideosList", LIMIT, CURRENT_PAGE);
        } else {
            // In category mode path holds the video menu value read from Prefs in onViewCreated.
            call = APIUtils.getAPIService().call_menu_items(body, path, type, LIMIT, CURRENT_PAGE);
        }
        call.enqueue(new Callback<MenuItemsResponse>() {
            @Override
            public void onResponse(@NonNull Call<MenuItemsResponse> call, @NonNull Response<MenuItemsResponse> response) {
                // Released first on every response so the next scroll may ask for another page.
                loadingInProgress = false;
                binding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            // Rows are appended, never replaced; LAST_PAGE is refreshed from each
                            // non-empty page, so a lastPage of 3 allows pages 2 and 3 to follow.
                            videoListingAdapter.add(response.body().getData());
                            LAST_PAGE = response.body().getLastPage();
                            binding.listing.setVisibility(View.VISIBLE);
                            binding.noDataFound.setVisibility(View.GONE);
                        } else if (CURRENT_PAGE == 1) {
                            binding.listing.setVisibility(View.GONE);
                            binding.noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else if (CURRENT_PAGE == 1) {
                        binding.listing.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        showMessage(response.body().getMessage());
                    }
                } else if (CURRENT_PAGE == 1) {
                    binding.noDataFound.setVisibility(View.VISIBLE);
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MenuItemsResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                loadingInProgress = false;
                binding.loader.setVisibility(View.GONE);
                // A failed later page is silent and leaves the rows already loaded.
                if (CURRENT_PAGE == 1) {
                    binding.noDataFound.setVisibility(View.VISIBLE);
                    showMessage("Something went wrong! Please try again.");
                }
            }
        });
    }

    private void showMessage(String message) {
        AppUtil.show_Message(context, message, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast to HomeScreen sits outside the try, so another host type fails with the plain
        // ClassCastException; the catch only rewraps a HomeScreen that does not implement
        // AppManageInterface.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
