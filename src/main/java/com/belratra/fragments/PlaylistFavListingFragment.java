/*
 * Shows one of three lists in a RecyclerView, picked by the "type" argument: the songs of one
 * playlist, the favourite songs, or the user's playlists. A banner slider sits above the list,
 * with a row of navigation buttons. onViewCreated reads the arguments, attaches an empty adapter
 * and two scroll listeners, and calls one of getPlaylistSongs, getFavoriteSongs or getPlaylist.
 * Their Retrofit callbacks choose whether the list, the loader or an empty-state view is shown.
 * Paging state in CURRENT_PAGE, LAST_PAGE, LIMIT and loadingInProgress is shared by the listeners
 * and the song callbacks. The banner response starts a Timer that moves the pager every five
 * seconds until onDestroyView cancels it.
 */
package com.belratra.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.belratra.adapters.AdapterMainviewPager;
import com.belratra.adapters.AssetListingAdapter;
import com.belratra.adapters.ExistingPlaylistAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.BannerSlider;
import com.belratra.data.models.BannerSliderData;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.ExistingPlaylistResponse;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentCommonListingBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;
import com.belratra.util.RecyclerViewPositionHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PlaylistFavListingFragment extends Fragment {

    /**
     * Set in onViewCreated and used by every request, dialog and adapter here, so none of them may
     * run before that.
     */
    private Context context;
    /**
     * The parent fragment manager: it is given to the adapters, used for every
     * AppUtil.setup_Fragment navigation, and popped when the arguments are unusable.
     */
    private FragmentManager fragmentManager;
    /**
     * Set in onCreateView; every view access in this class goes through it.
     */
    FragmentCommonListingBinding binding;
    /**
     * Fetched in onCreateView, which runs before onResume, so it is set by the time onResume sends
     * the screen view.
     */
    private Tracker mTracker;
    /**
     * Taken from the hosting activity in onAttach; the home and navigation buttons call into it.
     */
    private AppManageInterface appManageInterface;

    /**
     * Created only by a first-page response of the playlist-song or favourite requests; later
     * pages call add on it, and onLoadSong refreshes it when present.
     */
    private AssetListingAdapter assetListingAdapter;
    /**
     * Empty placeholder attached in onViewCreated so the list has an adapter before any data;
     * getPlaylist later attaches its own new adapter without storing it here.
     */
    private ExistingPlaylistAdapter existingPlaylistAdapter;
    /**
     * Banner pager adapter built from the slider response; the timer task reads its count to wrap
     * back to the first banner.
     */
    AdapterMainviewPager adapterMainviewPager;

    /**
     * True from the moment a scroll listener asks for the next page until that request ends, and
     * checked by both listeners before asking again.
     */
    private boolean loadingInProgress;

    /**
     * Static reference replaced by every newInstance call; getInstance hands it out.
     */
    private static PlaylistFavListingFragment instance;
    private boolean isInner;

    /**
     * Page size sent with each song request.
     */
    private int LIMIT = 20;
    /**
     * One-based page number: raised before a later page is requested, lowered again if that
     * request fails, and reset to 1 for a fresh load.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Starts at 100 but onViewCreated sets it to 1 before any request, and only a successful first
     * page of songs raises it to the server's value.
     */
    private int LAST_PAGE = 100;

    /**
     * Lock guarding progressTimer, taken both when the timer starts and when onDestroyView cancels
     * it.
     */
    private final Object progressTimerSync = new Object();
    /**
     * Held by each timer tick while it posts the pager change.
     */
    private final Object sync = new Object();
    /**
     * Drives the banner auto-advance; null when no slider timer is running.
     */
    private Timer progressTimer = null;

    /**
     * Chooses the list: the type_playlist_songs string, the literal "FavouritesSongsList", or
     * anything else for the list of playlists.
     */
    private String type;
    /**
     * Sent as "playlist_id" by both song requests.
     */
    private String path;
    private String pageTitle;
    private String id;

    /**
     * Replaced with the server's list when banners arrive.
     */
    private ArrayList<BannerSliderData> bannerSliderData = new ArrayList<>();

    /**
     * Starts empty; onLoadSong walks it when a song is loaded.
     */
    private ArrayList<SongDetails> data = new ArrayList<>();

    /**
     * Returns the most recently created instance.
     */
    public static synchronized PlaylistFavListingFragment getInstance() {
        // Null until newInstance has run; the class-level lock is the same one newInstance takes.
        return instance;
    }

    /**
     * Creates a new instance and keeps it as the current one.
     */
    public static synchronized PlaylistFavListingFragment newInstance() {
        // Each call replaces the static reference, so getInstance returns the newest fragment even
        // while an older one is still on the back stack.
        instance = new PlaylistFavListingFragment();
        return instance;
    }

    /**
     * Inflates the binding, calls FloatingWidgetService.hidePipPlayer and sets the static
     * HomeScreen.isPipModeEnabled flag to true each time the view is created.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = HMG.getDefaultTracker();
        binding = FragmentCommonListingBinding.inflate(layoutInflater, container, false);
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    /**
     * Sends one screen-view hit to the tracker each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Video Listing");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Main setup: resets the views, loads banners, reads the arguments and either starts the first
     * list request or shows an error dialog, then wires the navigation buttons.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured here instead of in onAttach; every request below reads this field.
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // All state views start hidden, so only the one a response picks becomes visible.
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.rlNoPlaylistData.setVisibility(View.GONE);
        binding.rlNoFavoriteData.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        // The banner request runs for every type, and even when the arguments are missing.
        getSliderData();
        // Without arguments type and path stay null, and the else branch below shows the error
        // dialog.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            pageTitle = getArguments().getString("title");
            id = getArguments().getString("id");
        }

        // Both must be present, including for the list of playlists, whose request does not send
        // path.
        if (type != null && path != null) {
            // Picks which nav icon is marked selected; any unknown type is treated as the list of
            // playlists and marks that icon.
            if (type.equals(context.getResources().getString(R.string.type_playlist_songs))) {
                binding.ivPlaylist.setSelected(true);
            } else if (type.equals("FavouritesSongsList")) {
                binding.ivFav.setSelected(true);
            } else {
                binding.ivPlaylist.setSelected(true);
            }

            // Fresh paging state: LAST_PAGE 1 keeps both listeners from paging until a first page
            // of songs stores the server's last page; for the playlist list it stays 1, so that
            // list never pages.
            CURRENT_PAGE = 1;
            LAST_PAGE = 1;
            LIMIT = 20;
            // The scroll listener casts the layout manager to LinearLayoutManager, so it must stay
            // that kind.
            binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.listing.setHasFixedSize(true);
            // Empty adapter attached at once; each first-page response attaches a new one.
            existingPlaylistAdapter = new ExistingPlaylistAdapter(context, fragmentManager, new ArrayList<>(),
                    true, new SongDetails(), null);
            binding.listing.setAdapter(existingPlaylistAdapter);
            binding.listing.setVisibility(View.VISIBLE);

            // Supplies the last completely visible position used by the paging test below.
            final RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
            binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Only defers to super; paging is decided in onScrolled.
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Upward scrolls and layout passes with dy of 0 never page.
                    if (dy > 0) {
                        // Scrolling down
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                        if (layoutManager != null) {
                            int lastVisibleCount, totalItemCount;

                            totalItemCount = layoutManager.getItemCount();
                            lastVisibleCount = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1;

                            // Paging fires only when the last fully visible position plus one is
                            // exactly ten less than the item count. For example, with 30 items it
                            // fires when position 19 becomes fully visible. A fast fling that
                            // skips past that position does not trigger it. With LAST_PAGE set to
                            // 1 and CURRENT_PAGE to 1, the CURRENT_PAGE < LAST_PAGE test is false
                            // until the first page's response sets the server's last page.
                            if ((lastVisibleCount) == (totalItemCount - 10) && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                // The flag and page are set before the request starts, so further
                                // scroll events during the call are ignored; the callbacks clear
                                // the flag and a failure steps the page back.
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                // Same dispatch as the first load, but in practice only the two
                                // song requests get here, because the playlist list keeps
                                // LAST_PAGE at 1.
                                if (type.equals(context.getResources().getString(R.string.type_playlist_songs)))
                                    getPlaylistSongs();
                                else if (type.equals("FavouritesSongsList"))
                                    getFavoriteSongs();
                                else
                                    getPlaylist();
                            }
                        }
                    }
                }
            });

            // A second paging trigger, from the enclosing NestedScrollView: it fires when the
            // scroll offset reaches the bottom of the scroll view's last child.
            binding.scrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // The last child holds the content; its measured height minus the
                        // viewport's gives the largest scrollY. For example, 2400 minus 1800 gives
                        // 600, and scrollY 600 or more passes.
                        View view1 = v.getChildAt(v.getChildCount() - 1);
                        if (view1 != null) {
                            int diff = (view1.getMeasuredHeight() - v.getMeasuredHeight());
                            if (scrollY >= diff) {
                                // Only downward movement counts, and it shares loadingInProgress
                                // with the RecyclerView listener, so the two cannot request the
                                // same page twice.
                                if (scrollY > oldScrollY && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                    loadingInProgress = true;
                                    CURRENT_PAGE++;
                                    if (type.equals(context.getResources().getString(R.string.type_playlist_songs)))
                                        getPlaylistSongs();
                                    else if (type.equals("FavouritesSongsList"))
                                        getFavoriteSongs();
                                    else
                                        getPlaylist();
                                }
                            }
                        }
                    });

            // Both empty-state buttons start HomeScreen as a new activity.
            binding.ivNoPlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeScreen.class);
                    startActivity(intent);
                }
            });

            binding.ivNoFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeScreen.class);
                    startActivity(intent);
                }
            });

            // First load, page 1.
            if (type.equals(context.getResources().getString(R.string.type_playlist_songs)))
                getPlaylistSongs();
            else if (type.equals("FavouritesSongsList"))
                getFavoriteSongs();
            else
                getPlaylist();
        } else {
            // Constant-first equals lets a null type fall through to the last branch, which shows
            // the playlist empty view.
            if (context.getResources().getString(R.string.type_playlist_songs).equals(type)) {
                binding.noDataFound.setVisibility(View.VISIBLE);
            } else if ("FavouritesSongsList".equals(type)) {
                binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
            } else {
                binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
            }
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            // The layout id passes through AppUtil.setLanguage, and the id it returns is the one
            // inflated.
            int layout = R.layout.simple_dialog_text_button;
            layout = AppUtil.setLanguage(context, layout);
            View dialogView = LayoutInflater.from(context).inflate(layout, null);
            // Not cancelable, so only the button below closes it.
            final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText("Something went wrong! Please try again.");
            // The OK button is hidden and the cancel button is relabelled "OK", leaving a single
            // button.
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogBtnCancel.setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
                // Dismissing also pops the back stack, leaving a screen that has nothing to load.
                fragmentManager.popBackStack();
            });
        }

        // A null or blank query shows a snackbar; otherwise the untrimmed text goes to a new
        // SearchFragment. For example, "  " trims to length 0 and shows the snackbar.
        binding.innerSearch.setOnClickListener(view1 -> {
            if (binding.searchInput.getText() == null) {
                AppUtil.show_Snackbar(context, binding.searchInput, getString(R.string.type_to_search), true);
            } else if (binding.searchInput.getText().toString().trim().length() < 1) {
                AppUtil.show_Snackbar(context, binding.searchInput, getString(R.string.type_to_search), true);
            } else {
                AppUtil.setup_Fragment(fragmentManager, SearchFragment.newInstance(), "", "", binding.searchInput.getText().toString(), "", "Inner", "Inner", true);
            }
        });

        // Home is handed to the host activity.
        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appManageInterface.showMainAcreeninFavPlaylist();
            }
        });

        // Each navigation button below opens its screen through AppUtil.setup_Fragment and then
        // calls showFragment on the host.
        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager,LiveTvFragment.newInstance(),"","","","", "DrawerInner", "DrawerInner",true);
                appManageInterface.showFragment();
            }
        });

        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio first calls setVisibleStatus on the host with all five flags false, before
                // opening its fragment.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", "Radio", "Live Radio", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of this fragment for favourites; newInstance also replaces
                // the static instance.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "FavouritesSongsList", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance with "PlaylistList", which the type dispatch treats as the
                // list of playlists.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "PlaylistList", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer icon is marked selected before the menu fragment opens.
                binding.drawerPopup.setSelected(true);
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

    }

    /**
     * Stores songId under "nowplaying" first, so it is saved whether or not data holds it. A
     * matching entry, found by comparing String.valueOf(getSongId()) with songId (id 42 matches
     * "42"), writes the same value again. The stored value is logged once per entry, then the song
     * adapter, if any, is refreshed.
     */
    public void onLoadSong(String songId) {
        Prefs.getPrefInstance().setValue(context, "nowplaying", songId);
        if (data != null) {
            for (SongDetails songDetails : data) {
                if (String.valueOf(songDetails.getSongId()).equals(songId)) {
                    Prefs.getPrefInstance().setValue(context, "nowplaying", songId);
                }
                Log.d("mytag", "onload song now playin : " + Prefs.getPrefInstance().getValue(context, "nowplaying", ""));
            }
            if (assetListingAdapter != null) {
                assetListingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The HomeScreen cast sits outside the try, so any other host throws the plain
     * ClassCastException; the try only wraps the cast to AppManageInterface and rethrows it with a
     * message.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen screen = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer ends with the view; onViewCreated loads the banners and starts it again.
        synchronized (progressTimerSync) {
            // Takes the same lock as startImageSliderTimer, so a start and this cancel cannot
            // interleave.
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    /**
     * Only calls super.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Only calls super.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Loads the user's playlists in one request, with no page or limit. A non-empty list replaces
     * the adapter; any other outcome shows rlNoPlaylistData. These callbacks never touch
     * loadingInProgress, since this list never pages.
     */
    private void getPlaylist() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            // If the put fails, the loader is hidden but the request is still sent with the object
            // as it stands.
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody rb = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            // "PlaylistList" is passed as the second argument to get_playlist.
            APIUtils.getAPIService().get_playlist(rb, "PlaylistList").enqueue(new Callback<ExistingPlaylistResponse>() {
                @Override
                public void onResponse(Call<ExistingPlaylistResponse> call, Response<ExistingPlaylistResponse> response) {
                    // Four nested checks: HTTP success, a body, a status equal to Integer 200, and
                    // non-empty data. For example, HTTP 200 carrying status 401 lands in the empty
                    // state.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    binding.listing.setHasFixedSize(true);
                                    binding.listing.setLayoutManager(new LinearLayoutManager(context));
                                    // A new adapter each time; it is not stored in
                                    // existingPlaylistAdapter.
                                    binding.listing.setAdapter(new ExistingPlaylistAdapter(context, fragmentManager, response.body().getData(), true, new SongDetails(), null));
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.rlNoPlaylistData.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                } else {
                                    binding.listing.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                binding.listing.setVisibility(View.GONE);
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.GONE);
                                binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.listing.setVisibility(View.GONE);
                            binding.loader.setVisibility(View.GONE);
                            binding.noDataFound.setVisibility(View.GONE);
                            binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.listing.setVisibility(View.GONE);
                        binding.loader.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.GONE);
                        binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ExistingPlaylistResponse> call, Throwable t) {
                    t.printStackTrace();
                    binding.listing.setVisibility(View.GONE);
                    binding.loader.setVisibility(View.GONE);
                    binding.noDataFound.setVisibility(View.GONE);
                    binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Offline: shows the empty state plus a dialog whose button only dismisses it.
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.GONE);
            binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
            int layout = R.layout.simple_dialog_text_button;
            layout = AppUtil.setLanguage(context, layout);
            View dialogView = LayoutInflater.from(context).inflate(layout, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogBtnCancel.setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }

    /**
     * Loads one page of a playlist's songs, sending token and path as "playlist_id" with LIMIT and
     * CURRENT_PAGE. Page 1 replaces the adapter and stores the server's last page; later pages are
     * appended.
     */
    private void getPlaylistSongs() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
                jsonObject.put("playlist_id", path);
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody rb = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService().get_playlist_songs(rb, "PlaylistSongsList", LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    // Cleared before any branch, so every response ends the in-flight state.
                    loadingInProgress = false;
                    // CURRENT_PAGE still holds the page that was requested, because it changes
                    // only before a request and on failure.
                    if (CURRENT_PAGE > 1) {
                        // A later page is added to the songs already shown; one that fails or
                        // brings no songs leaves them as they are.
                        if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                            assetListingAdapter.add(response.body().getData());
                            binding.loader.setVisibility(View.GONE);
                        } else {
                            // Runs this callback's own onFailure, so the page is stepped back. For
                            // example, an empty page 3 returns CURRENT_PAGE to 2.
                            onFailure(call, new HttpException(response));
                        }
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    // For example, a last page of 4 lets the listeners request
                                    // pages 2, 3 and 4.
                                    LAST_PAGE = response.body().getLastPage();
                                    binding.listing.setHasFixedSize(true);
                                    binding.listing.setLayoutManager(new LinearLayoutManager(context));
                                    // The first page replaces the adapter, so a reload shows only
                                    // the songs the server lists now.
                                    assetListingAdapter = new AssetListingAdapter(context, fragmentManager, response.body().getData(), context.getResources().getString(R.string.type_playlist_songs));
                                    binding.listing.setAdapter(assetListingAdapter);
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                } else {
                                    // HTTP success with an empty list, a non-200 status, a null
                                    // body or an HTTP error all show noDataFound.
                                    binding.listing.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                binding.listing.setVisibility(View.GONE);
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.listing.setVisibility(View.GONE);
                            binding.loader.setVisibility(View.GONE);
                            binding.noDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.listing.setVisibility(View.GONE);
                        binding.loader.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    t.printStackTrace();
                    loadingInProgress = false;
                    if (CURRENT_PAGE > 1) {
                        // The songs already shown stay, and the next scroll asks for this page again.
                        CURRENT_PAGE--;
                        binding.loader.setVisibility(View.GONE);
                        return;
                    }
                    // A failed first page hides the list.
                    binding.listing.setVisibility(View.GONE);
                    binding.loader.setVisibility(View.GONE);
                    binding.noDataFound.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Clears the flag so a later scroll can ask again.
            loadingInProgress = false;
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.VISIBLE);
            int layout = R.layout.simple_dialog_text_button;
            layout = AppUtil.setLanguage(context, layout);
            View dialogView = LayoutInflater.from(context).inflate(layout, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogBtnCancel.setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }

    /**
     * Loads one page of favourites the same way as the playlist songs, sending the same token and
     * "playlist_id". It tags its adapter with type_fav and uses rlNoFavoriteData as its empty
     * view.
     */
    private void getFavoriteSongs() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
                jsonObject.put("playlist_id", path);
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody rb = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService().get_fav(rb, "FavouritesSongsList", LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    // Cleared before any branch, so every response ends the in-flight state.
                    loadingInProgress = false;
                    if (CURRENT_PAGE > 1) {
                        // A later page is added to the songs already shown; one that fails or
                        // brings no songs leaves them as they are.
                        if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                            assetListingAdapter.add(response.body().getData());
                            binding.loader.setVisibility(View.GONE);
                        } else {
                            // Steps the page back through onFailure; the favourites already shown
                            // stay.
                            onFailure(call, new HttpException(response));
                        }
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    // The server's last page bounds how far the scroll listeners
                                    // may page.
                                    LAST_PAGE = response.body().getLastPage();
                                    binding.listing.setHasFixedSize(true);
                                    binding.listing.setLayoutManager(new LinearLayoutManager(context));
                                    // Same adapter class as the playlist songs, but given the
                                    // type_fav string instead of type_playlist_songs.
                                    assetListingAdapter = new AssetListingAdapter(context, fragmentManager, response.body().getData(), context.getResources().getString(R.string.type_fav));
                                    binding.listing.setAdapter(assetListingAdapter);
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.rlNoFavoriteData.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                } else {
                                    binding.listing.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                binding.listing.setVisibility(View.GONE);
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.GONE);
                                binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.listing.setVisibility(View.GONE);
                            binding.loader.setVisibility(View.GONE);
                            binding.noDataFound.setVisibility(View.GONE);
                            binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.listing.setVisibility(View.GONE);
                        binding.loader.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.GONE);
                        binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    t.printStackTrace();
                    loadingInProgress = false;
                    if (CURRENT_PAGE > 1) {
                        // The songs already shown stay, and the next scroll asks for this page again.
                        CURRENT_PAGE--;
                        binding.loader.setVisibility(View.GONE);
                        return;
                    }
                    // A failed first page shows the favourites empty view.
                    binding.listing.setVisibility(View.GONE);
                    binding.loader.setVisibility(View.GONE);
                    binding.noDataFound.setVisibility(View.GONE);
                    binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Clears the flag so a later scroll can ask again.
            loadingInProgress = false;
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.GONE);
            binding.rlNoFavoriteData.setVisibility(View.VISIBLE);
            int layout = R.layout.simple_dialog_text_button;
            layout = AppUtil.setLanguage(context, layout);
            View dialogView = LayoutInflater.from(context).inflate(layout, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogBtnCancel.setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }

    /**
     * These public wrappers let other classes, for example through getInstance, reload the list
     * from its first page.
     */
    public void setPlaylistSongs() {
        // Resetting to 1 makes the response take the first-page branch and replace the adapter;
        // LAST_PAGE is left until that response sets it.
        CURRENT_PAGE = 1;
        getPlaylistSongs();
    }

    public void setFavSongs() {
        // Resetting to 1 makes the response take the first-page branch and replace the adapter.
        CURRENT_PAGE = 1;
        getFavoriteSongs();
    }

    public void setPlaylist() {
        // No reset is needed because getPlaylist sends no page number.
        getPlaylist();
    }

    /**
     * Always shows the playlist empty view, whatever the current type.
     */
    public void setNoDataFound() {
        binding.listing.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.rlNoPlaylistData.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the banners with the user's token. Non-empty data fills the pager, links the indicator
     * and starts the auto-advance timer; a non-200 status shows the server's message, and a
     * failure or no connection shows a dialog.
     */
    private void getSliderData() {
        if (AppUtil.isInternetAvailable(context)) {
            // None of the slider callbacks hide the loader; the list requests' callbacks do.
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody rb = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService().getBannerSlider(rb).enqueue(new Callback<BannerSlider>() {
                @Override
                public void onResponse(Call<BannerSlider> call, Response<BannerSlider> response) {
                    // Once the view is gone (the user left, or the activity finished) nothing is
                    // shown or started.
                    if (getView() == null) return;
                    // An HTTP error or a null body leaves the slider untouched, with no dialog.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    bannerSliderData = response.body().getData();
                                    adapterMainviewPager = new AdapterMainviewPager(context, bannerSliderData);
                                    binding.mPager.setAdapter(adapterMainviewPager);
                                    binding.mPager.setPagingEnabled(true);
                                    binding.indicator.setViewPager(binding.mPager);
                                    // Started only after the pager has its adapter, because each
                                    // tick reads adapterMainviewPager's count.
                                    startImageSliderTimer();
                                } else {
                                    binding.noDataSlider.setVisibility(View.GONE);
                                }
                            } else {
                                binding.noDataSlider.setVisibility(View.GONE);
                                int layout = R.layout.simple_dialog_text_button;
                                layout = AppUtil.setLanguage(context, layout);
                                View dialogView = LayoutInflater.from(context).inflate(layout, null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                                // The dialog shows the message the server returned.
                                dialogText.setText(response.body().getMessage());
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
                                dialogBtnCancel.setText("OK");
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BannerSlider> call, Throwable t) {
                    t.printStackTrace();
                    // Checked before touching binding, as in onResponse.
                    if (getView() == null) return;
                    binding.noDataSlider.setVisibility(View.GONE);
                    int layout = R.layout.simple_dialog_text_button;
                    layout = AppUtil.setLanguage(context, layout);
                    View dialogView = LayoutInflater.from(context).inflate(layout, null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialogText = dialogView.findViewById(R.id.dialog_text);
                    dialogText.setText("Something went wrong! Please try again.");
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
                    dialogBtnCancel.setText("OK");
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                }
            });
        } else {
            // No connection: only a dialog, and no request is made.
            binding.noDataSlider.setVisibility(View.GONE);
            int layout = R.layout.simple_dialog_text_button;
            layout = AppUtil.setLanguage(context, layout);
            View dialogView = LayoutInflater.from(context).inflate(layout, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialogText = dialogView.findViewById(R.id.dialog_text);
            dialogText.setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button dialogBtnCancel = dialogView.findViewById(R.id.dialog_cancel);
            dialogBtnCancel.setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }

    /**
     * Cancels any earlier timer so only one runs, then schedules a tick with no delay and a 5000
     * ms period. Each tick moves the pager one banner on and wraps at the end. With 3 banners it
     * goes 0 to 1, 2, 0; the first tick runs at once.
     */
    private void startImageSliderTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception ignore) {
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The lock is held only while posting; the page change runs later on the
                    // handler's thread.
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the thread of HMG.applicationHandler, not on the Timer
                                // thread.
                                int currentItem = binding.mPager.getCurrentItem();
                                int nextItem = currentItem + 1;
                                // For example, with 3 banners, current 2 gives next 3, which
                                // equals the count, so the pager returns to 0.
                                if (nextItem == adapterMainviewPager.getCount()) {
                                    binding.mPager.setCurrentItem(0);
                                } else {
                                    binding.mPager.setCurrentItem(nextItem);
                                }
                            }
                        });
                    }
                }
            }, 0, 5000);
        }
    }

    /**
     * Posts with no delay.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // A delay of 0 uses post; any other value is passed to postDelayed as milliseconds.
        if (delay == 0) {
            HMG.applicationHandler.post(runnable);
        } else {
            HMG.applicationHandler.postDelayed(runnable, delay);
        }
    }
}
