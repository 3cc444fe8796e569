/*
 * Shows one listing screen whose content is chosen by the "type" argument, and wires a bottom
 * navigation bar that opens other screens through the host activity. onViewCreated reads path, id,
 * type and title from the arguments, picks one of four branches, builds an empty adapter and, for
 * three branches, two scroll listeners, then calls the matching loader. Each loader posts a JSON
 * body holding the stored token and, on a usable answer, appends the items to the adapter and
 * takes LAST_PAGE from the server. On a failure the first page switches to the empty view with a
 * dialog, while later pages take the page number back. The scroll listeners and the loader
 * callbacks share CURRENT_PAGE, LAST_PAGE, LIMIT and loadingInProgress, all on the main thread.
 */
package com.belratra.fragments;

import android.annotation.SuppressLint;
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
import com.belratra.adapters.AssetListingAdapter;
import com.belratra.adapters.VideoListingAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.HomeListingMusic;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.models.video.MenuItemsResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentMusicDetailBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;
import com.belratra.util.RecyclerViewPositionHelper;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The host must be a HomeScreen that implements AppManageInterface, because onAttach casts to
 * both. The navigation buttons call that interface, so they rely on onAttach having run first.
 */
public class AssetDetailFragment extends Fragment {
    /**
     * Parent fragment manager, taken in onViewCreated. It goes to the adapters, opens other
     * fragments through AppUtil.setup_Fragment and pops the back stack from the argument-error
     * dialog.
     */
    private FragmentManager fragmentManager;
    FragmentMusicDetailBinding binding;
    /**
     * Paging state. CURRENT_PAGE is the page that is sent, LIMIT is the page size, and LAST_PAGE
     * is replaced by the server's lastPage after each non-empty page. Every branch resets these to
     * 1, 1 and 20 before its first load. Because LAST_PAGE starts at 1, the test 1 < 1 fails, so
     * no scroll request is made until the first response raises LAST_PAGE.
     */
    private int LIMIT = 100, CURRENT_PAGE = 1, LAST_PAGE = 100;
    /**
     * path and type are required from the arguments; id is read the same way and passed as it is,
     * even when null.
     */
    private String path, id, type, pageTitle, image;
    private String contentType = "";
    private Context context;
    /**
     * Set in onCreateView and used in onResume, so onCreateView must run before onResume uses it.
     */
    private Tracker mTracker;

    /**
     * Returns the fragment made by the latest newInstance call, or null if newInstance has not
     * been called yet. Both methods lock on the class, so a caller never sees a half-written
     * reference.
     */
    public static synchronized AssetDetailFragment getInstance() {
        return instance;
    }

    /**
     * Overwritten on each newInstance call, so it holds only the newest fragment.
     */
    private static AssetDetailFragment instance = null;


    /**
     * Creates a fragment with no arguments. The caller has to attach a Bundle with at least "path"
     * and "type"; without them onViewCreated takes the error branch and shows the "Something went
     * wrong" dialog.
     */
    public static synchronized AssetDetailFragment newInstance() {
        instance = new AssetDetailFragment();
        return instance;
    }


    /**
     * Created only in the branch whose type matches R.string.type_tracks_category, and filled only
     * by getMusicListing.
     */
    private VideoListingAdapter videoListingAdapter;
    /**
     * Created in the other three branches and filled by getMusicDetail, getGridMusic and
     * getCategoryMusicDetail. In any one view only one of the two adapters exists, so each loader
     * must be called only from its own branch.
     */
    private AssetListingAdapter assetListingAdapter;
    /**
     * Read by onLoadSong to look for the song id; the loaders put their items into the adapters
     * rather than into this list.
     */
    private ArrayList<SongDetails> data = new ArrayList<>();
    /**
     * The scroll listeners set this to true just before asking for a next page. Every callback
     * path and the offline path set it back to false. While it is true, neither listener can start
     * another page, so scrolling has at most one page request in flight. The first-page loads in
     * onViewCreated do not set it.
     */
    private boolean loadingInProgress;
    /**
     * The host activity, cast in onAttach. It handles back navigation, showing fragments and the
     * visibility flags used by the radio button.
     */
    private AppManageInterface appManageInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = HMG.getDefaultTracker();

        binding = FragmentMusicDetailBinding.inflate(inflater, container, false);
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another one sends a new screen
        // view.
        mTracker.setScreenName("Screen - Asset detail");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        fragmentManager = getParentFragmentManager();

        // All three views start hidden. The branches then show the list, and the loaders show the
        // loader while a request runs, then either the list or noDataFound.
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);

        // When there are no arguments, path and type stay null and the error branch below runs.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            id = getArguments().getString("id");
            type = getArguments().getString("type");
            pageTitle = getArguments().getString("title");
        }

        // Marks the home item of the bottom bar as the selected one.
        binding.home.setSelected(true);

        // Both type and path are needed to build any request. Any other value of type that is not
        // null falls into the last else branch.
        if (type != null && path != null) {

            // The type here is compared with a string resource, not a literal. This branch adds no
            // scroll listeners, so getMusicListing is the only request, and it sends no page or
            // limit.
            if (type.equals(context.getResources().getString(R.string.type_tracks_category))) {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.listing.setHasFixedSize(true);
                // Each adapter starts with an empty list and gets its rows through add(...) in the
                // response callbacks.
                videoListingAdapter = new VideoListingAdapter(context, fragmentManager, new ArrayList<>(), type);
                binding.listing.setAdapter(videoListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);
                getMusicListing();
            } else if (type.equals("Tracks")) {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), type);
                binding.listing.setAdapter(assetListingAdapter);

                binding.listing.setVisibility(View.VISIBLE);
                // Helper over the RecyclerView that gives the index of the last fully visible row.
                // The listener below uses it.
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                // Load the next page when the list is scrolled close to its end
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls count, so scrolling back up never asks for a page.
                        if (dy > 0) {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (mLayoutManager != null) {
                                int totalItemCount = mLayoutManager.getItemCount();
                                // The test uses ==, not >=, so it fires only when the last fully
                                // visible row is exactly eleven rows from the end. With 40 items,
                                // row 29 gives 29 + 1 == 40 - 10. A fast fling that skips that
                                // exact row does not fire it; the NestedScrollView listener below
                                // also covers reaching the bottom.
                                if (mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1 == totalItemCount - 10) {
                                    // The page number goes up before the request, so the call asks
                                    // for the next page. Failure paths reset loadingInProgress and
                                    // take CURRENT_PAGE back.
                                    if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                        loadingInProgress = true;
                                        CURRENT_PAGE++;
                                        getMusicDetail();
                                    }
                                }
                            }
                        }
                    }
                });

                // The list sits inside a NestedScrollView, so this second trigger fires when the
                // scroll reaches the bottom while moving down. For example, with a 3000 px child
                // and a 1000 px viewport it fires once scrollY is 2000 or more and larger than
                // before. Both triggers share the loadingInProgress guard, so whichever fires
                // first starts the only request.
                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Index of the last child. getChildAt returns null for an index that is out of
                    // range, which the null check covers when the view has no children.
                    int pos = scrollView.getChildCount() - 1;
                    if (scrollView.getChildAt(pos) != null && (scrollY >= (scrollView.getChildAt(pos).getMeasuredHeight() - scrollView.getMeasuredHeight())) && scrollY > oldScrollY) {
                        if (!loadingInProgress) {
                            if (CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getMusicDetail();
                            }
                        }
                    }
                });

                // Loads the first page straight away, without the loadingInProgress guard.
                getMusicDetail();
            } else if (type.equals("GridTracks")) {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);

                binding.listing.setVisibility(View.VISIBLE);
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (mLayoutManager != null) {
                                int totalItemCount = mLayoutManager.getItemCount();
                                if (mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1 == totalItemCount - 10) {
                                    if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                        loadingInProgress = true;
                                        CURRENT_PAGE++;
                                        getGridMusic();
                                    }
                                }
                            }
                        }
                    }
                });

                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    int pos = scrollView.getChildCount() - 1;
                    if (scrollView.getChildAt(pos) != null && (scrollY >= (scrollView.getChildAt(pos).getMeasuredHeight() - scrollView.getMeasuredHeight())) && scrollY > oldScrollY) {
                        if (!loadingInProgress) {
                            if (CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getGridMusic();
                            }
                        }
                    }
                });
                getGridMusic();
            } else {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);

                binding.listing.setVisibility(View.VISIBLE);
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (mLayoutManager != null) {
                                int totalItemCount = mLayoutManager.getItemCount();
                                if (mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1 == totalItemCount - 10) {
                                    if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                        loadingInProgress = true;
                                        CURRENT_PAGE++;
                                        getCategoryMusicDetail();
                                    }
                                }
                            }
                        }
                    }
                });

                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    int pos = scrollView.getChildCount() - 1;
                    if (scrollView.getChildAt(pos) != null && (scrollY >= (scrollView.getChildAt(pos).getMeasuredHeight() - scrollView.getMeasuredHeight())) && scrollY > oldScrollY) {
                        if (!loadingInProgress) {
                            if (CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getCategoryMusicDetail();
                            }
                        }
                    }
                });
                getCategoryMusicDetail();
            }
        } else {
            // Error branch for missing path or type. It shows the empty view and a dialog that
            // cannot be cancelled.
            binding.noDataFound.setVisibility(View.VISIBLE);
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
            if (dialog.getWindow() != null) {
                // Alpha 0 hides the dialog window's own background, so only the inflated layout is
                // drawn.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) alert.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
            // Turns the two-button layout into a single "OK" button by hiding dialog_ok and
            // relabelling dialog_cancel.
            alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
            // Unlike the network-error dialogs, which only dismiss, this one also pops the back
            // stack and leaves the screen, since it has nothing it could load.
            alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                fragmentManager.popBackStack();
            });
        }

        binding.ivDrawerClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation is left to the host activity through the interface.
                appManageInterface.go_back();
            }
        });

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts HomeScreen with a plain intent that carries no extras or flags.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation buttons below all follow the same pattern: push a new fragment
                // through AppUtil.setup_Fragment with the "DrawerInner" tags and true, then ask
                // the host to show it.
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(),
                        "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the radio button first sets all five host visibility flags to false before
                // it opens its fragment.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(),
                        "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(),
                        "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourites and playlists open the same fragment class; the second string,
                // "FavouritesSongsList" or "PlaylistList", is the only difference between them.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(),
                        "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(),
                        "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the menu fragment with empty strings for all four text values.
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(),
                        "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
    }

    /**
     * Saves songId under the "nowplaying" preference before the loop, so the value is stored even
     * when no item in data matches. On a match the loop writes the same value again, and it logs
     * the stored value once per item. Finally it asks the asset adapter to rebind all its rows.
     * The video adapter is not refreshed here, and nothing happens after the save when data is
     * null.
     */
    public void onLoadSong(@NonNull String songId) {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setPlaying() {
    }

    /**
     * Used only by the type_tracks_category branch. It makes one call_menu_items request with path
     * and type and no paging values, and appends the result to videoListingAdapter.
     */
    private void getMusicListing() {
        // When offline, no request is sent. On the first page the screen switches straight to the
        // empty view, and no dialog is shown.
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            // If the put fails, the loader is hidden but the request is still sent with whatever
            // the JSON object holds at that point.
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // The body is the JSON object {"token": ...}, using the token stored in Prefs, or ""
            // if none is stored, and sent as application/json.
            RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().call_menu_items(jsonBody, path, type).enqueue(new Callback<MenuItemsResponse>() {
                @Override
                public void onResponse(Call<MenuItemsResponse> call, Response<MenuItemsResponse> response) {
                    // A response is accepted only when the HTTP status is 2xx, the body is not
                    // null, the body's status equals 200 and the data list is not empty. A non-2xx
                    // response or a null body is passed to onFailure as an HttpException, so it is
                    // handled the same way as a network error.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    videoListingAdapter.add(response.body().getData());
                                    // Stored from the server, but this branch has no scroll
                                    // listener that reads it.
                                    LAST_PAGE = response.body().getLastPage();
                                    if (CURRENT_PAGE == 1) {
                                        binding.listing.setVisibility(View.VISIBLE);
                                        binding.noDataFound.setVisibility(View.GONE);
                                    } else {
                                        loadingInProgress = false;
                                    }
                                    binding.loader.setVisibility(View.GONE);
                                } else {
                                    // An empty data list is not an error: it shows the empty view
                                    // on the first page, with no dialog.
                                    loadingInProgress = false;
                                    if (CURRENT_PAGE == 1) {
                                        binding.loader.setVisibility(View.GONE);
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // The server answered, but with a status other than 200. On the
                                // first page the dialog shows the server's own message; on later
                                // pages nothing is shown.
                                loadingInProgress = false;
                                if (CURRENT_PAGE == 1) {
                                    binding.loader.setVisibility(View.GONE);
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                    @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    ((TextView) alert.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                    alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
                                    alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                                }
                            }
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<MenuItemsResponse> call, Throwable t) {
                    loadingInProgress = false;
                    if (CURRENT_PAGE == 1) {
                        binding.loader.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) alert.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
                        alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    }
                }
            });
        } else {
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Category loader for types other than "Tracks", "GridTracks" and type_tracks_category. It
     * sends path, id, type, LIMIT and CURRENT_PAGE to get_category_music. For example, if page 1
     * returns lastPage 3, LAST_PAGE becomes 3, and scrolling can then request pages 2 and 3, each
     * appended below the rows already shown.
     */
    private void getCategoryMusicDetail() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // The page that is sent is whatever CURRENT_PAGE holds at this point; the scroll
            // listeners raise it just before they call this method.
            APIUtils.getAPIService().get_category_music(jsonBody, path, id, type, LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    // The rows are appended, never replaced, so the list grows
                                    // page by page in the order the responses arrive.
                                    assetListingAdapter.add(response.body().getData());
                                    LAST_PAGE = response.body().getLastPage();
                                    if (CURRENT_PAGE == 1) {
                                        binding.listing.setVisibility(View.VISIBLE);
                                        binding.noDataFound.setVisibility(View.GONE);
                                        binding.loader.setVisibility(View.GONE);
                                    } else {
                                        loadingInProgress = false;
                                        if (CURRENT_PAGE == 1) {
                                            binding.loader.setVisibility(View.GONE);
                                            binding.noDataFound.setVisibility(View.VISIBLE);
                                            binding.listing.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An empty later page keeps its page number, so the next
                                    // qualifying scroll asks for the page after it, as long as
                                    // CURRENT_PAGE is still below LAST_PAGE.
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    if (CURRENT_PAGE == 1) {
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Status other than 200. On the first page the dialog shows the
                                // server's message; a later page just ends the loading state and
                                // keeps its page number.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE == 1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                    @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    ((TextView) alert.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                    alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) alert.findViewById(R.id.dialog_cancel)).setText("Ok");
                                    alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                                }
                            }
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    // The loader is hidden on every failure, including pages after the first, so
                    // the spinner does not stay on the screen.
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    if (CURRENT_PAGE == 1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) alert.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) alert.findViewById(R.id.dialog_cancel)).setText("Ok");
                        alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    } else {
                        // Takes back the increase made by the scroll listener. For example, a
                        // failure after it raised the page to 3 leaves CURRENT_PAGE at 2, so the
                        // next qualifying scroll asks for page 3 again.
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // Offline follows the same rules without sending anything: the empty view on the first
            // page, or a rollback of the page number on later pages.
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }

    /**
     * Loader for "GridTracks". It is the same as the category loader except that the type sent is
     * always the literal "Tracks", while id, LIMIT and CURRENT_PAGE go along as usual.
     */
    private void getGridMusic() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // The type is fixed here, so the server's category endpoint is asked for tracks
            // whatever the type argument was, and the page is selected by id.
            APIUtils.getAPIService().get_category_music(jsonBody, path, id, "Tracks", LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    assetListingAdapter.add(response.body().getData());
                                    // Each non-empty page replaces LAST_PAGE, so the paging limit
                                    // follows the latest value the server reports.
                                    LAST_PAGE = response.body().getLastPage();
                                    if (CURRENT_PAGE == 1) {
                                        binding.listing.setVisibility(View.VISIBLE);
                                        binding.noDataFound.setVisibility(View.GONE);
                                        binding.loader.setVisibility(View.GONE);
                                    } else {
                                        loadingInProgress = false;
                                        if (CURRENT_PAGE == 1) {
                                            binding.loader.setVisibility(View.GONE);
                                            binding.noDataFound.setVisibility(View.VISIBLE);
                                            binding.listing.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    if (CURRENT_PAGE == 1) {
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Status other than 200. A dialog with the server message appears
                                // only on the first page; later pages keep their increased page
                                // number.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE == 1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                    @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    ((TextView) alert.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                    alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
                                    alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                                }
                            }
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    // Clears the guard and the loader on every failure. The page number is then
                    // taken back for later pages below.
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    if (CURRENT_PAGE == 1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) alert.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
                        alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    } else {
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // No network: nothing is sent, and a later page number is taken back, just as in
            // onFailure.
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }


    /**
     * Loader for "Tracks". It calls get_music with path, type, LIMIT and CURRENT_PAGE and does not
     * send id. Results are appended to assetListingAdapter, and LAST_PAGE is updated from the
     * response.
     */
    private void getMusicDetail() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // With LIMIT 20, page 1 asks for the first 20 items and page 2 for the next 20; the
            // server's lastPage decides how far the scroll listeners may go.
            APIUtils.getAPIService().get_music(jsonBody, path, type, LIMIT, CURRENT_PAGE).enqueue(new Callback<HomeListingMusic>() {
                @Override
                public void onResponse(Call<HomeListingMusic> call, Response<HomeListingMusic> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    assetListingAdapter.add(response.body().getData());
                                    // Taken from each non-empty page. If the server later reports
                                    // a smaller lastPage, further scroll loads stop once
                                    // CURRENT_PAGE is no longer below it.
                                    LAST_PAGE = response.body().getLastPage();
                                    if (CURRENT_PAGE == 1) {
                                        binding.listing.setVisibility(View.VISIBLE);
                                        binding.noDataFound.setVisibility(View.GONE);
                                    } else {
                                        loadingInProgress = false;
                                    }
                                    binding.loader.setVisibility(View.GONE);
                                } else {
                                    // An empty data list on page 1 shows the empty view with no
                                    // dialog; on a later page the list stays as it is and the page
                                    // number is kept.
                                    loadingInProgress = false;
                                    binding.loader.setVisibility(View.GONE);
                                    if (CURRENT_PAGE == 1) {
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Status other than 200. On the first page the dialog shows the
                                // server's message; later pages end the loading state quietly.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE == 1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                    @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                                    if (dialog.getWindow() != null) {
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                    }
                                    ((TextView) alert.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                    alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) alert.findViewById(R.id.dialog_cancel)).setText("OK");
                                    alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                                }
                            }
                        } else {
                            onFailure(call, new HttpException(response));
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<HomeListingMusic> call, Throwable t) {
                    // Clearing the flag here lets the next qualifying scroll request a page again.
                    // That request is the failed page, because its number is taken back below.
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    // Only a first-page failure changes what the screen shows; a later-page
                    // failure leaves the rows already loaded in place.
                    if (CURRENT_PAGE == 1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") final View alert = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(alert).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) alert.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        alert.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) alert.findViewById(R.id.dialog_cancel)).setText("Ok");
                        alert.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    } else {
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // No network: the guard is cleared so a later scroll can try again. On later pages the
            // number is taken back so that retry asks for the same page.
            loadingInProgress = false;
            if (CURRENT_PAGE == 1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }
}
