/*
 * Shows one category's full list of tracks or videos and loads it page by page from the app's API
 * as the user scrolls. onViewCreated reads the "path", "id", "type" and "title" arguments, picks a
 * layout, an adapter and one of four loader methods by type, and calls that loader for page 1.
 * Each loader posts the saved token in a JSON body, appends the returned items to the adapter and
 * stores the last page number from the reply. Scroll listeners raise CURRENT_PAGE and call the
 * same loader again, guarded by loadingInProgress and LAST_PAGE, which the listeners and the
 * network callbacks share. The bottom bar buttons open other screens through the host activity's
 * AppManageInterface.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.belratra.data.models.HomeGridCategory;
import com.belratra.data.models.HomeListingMusic;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentViewAllCategoryBinding;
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
 * The host must be a HomeScreen that implements AppManageInterface, which onAttach checks. Per
 * screen only one of the two adapter fields is set, chosen by the "type" argument, and only the
 * loader that matches that type is ever called.
 */
public class CategoryViewAllFragment extends Fragment {

    /**
     * Set only in the "GridTracksCategory" mode and filled only by getMusicListing; it stays null
     * in every other mode.
     */
    private VideoListingAdapter videoListingAdapter;
    /**
     * Set in the three other modes. getMusicDetail, getGridMusic and getCategoryMusicDetail append
     * to it, and onLoadSong refreshes it when it is present.
     */
    private AssetListingAdapter assetListingAdapter;
    /**
     * Held in a static field, so it outlives a single screen until onDestroy clears it;
     * newInstance writes it and getInstance reads it.
     */
    private static CategoryViewAllFragment instance;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    private Tracker mTracker;
    /**
     * Created in onCreateView; every method and callback that touches views reaches them through
     * it.
     */
    FragmentViewAllCategoryBinding binding;
    /**
     * True while a scroll-triggered page request is pending. The scroll listeners test it and set
     * it, and each reply, failure and offline path clears it, which re-arms the listeners.
     */
    private boolean loadingInProgress;
    /**
     * Page size sent with each paged request. Every branch of onViewCreated sets it back to 20
     * before loading, and getCategoryMusicDetail does not send it at all.
     */
    private int LIMIT = 20;
    /**
     * 1-based number of the last page asked for. The scroll listeners raise it before calling a
     * loader, which reads it to build the request; the failure and offline paths lower it again
     * for pages above 1.
     */
    private int CURRENT_PAGE = 1;
    /**
     * Highest page the server reported. Every branch of onViewCreated resets it to 1 before the
     * first request, so the listeners, which need CURRENT_PAGE < LAST_PAGE, stay idle until the
     * first reply stores the real value.
     */
    private int LAST_PAGE = 100;
    private String contentType = "";
    private String pageTitle;


    /**
     * Returns the fragment most recently built by newInstance(), or null if newInstance() has not
     * been called yet in this process or that fragment has been destroyed.
     */
    public static synchronized CategoryViewAllFragment getInstance(){
        return instance;
    }

    /**
     * Creates the fragment with no arguments and makes it the shared instance, replacing any
     * earlier one. The caller must attach a Bundle with "path" and "type" (plus "id" and "title")
     * before the view is built; otherwise onViewCreated shows the error dialog instead of a list.
     */
    public static synchronized CategoryViewAllFragment newInstance() {
        instance =  new CategoryViewAllFragment();
        return instance;
    }

    /**
     * Taken from getContext() in onViewCreated and kept for the network callbacks, dialogs and
     * preference calls that run later.
     */
    private Context context;
    /**
     * Filled from the fragment arguments. Path and type must both be non-null for any list to
     * load, and in the "GridTracksCategory" mode id must be a decimal integer string.
     */
    private String path,id,type,image;
    /**
     * onLoadSong walks this list; the loaders append to the adapters, not to it.
     */
    private ArrayList<SongDetails> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracker is fetched here, before onResume can run, because onResume sends a screen
        // hit through it without a null check.
        mTracker = HMG.getDefaultTracker();
        // Opening this screen hides the floating player and sets HomeScreen's shared
        // isPipModeEnabled flag.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentViewAllCategoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A screen-view hit goes out on every resume, so coming back from another screen or from
        // the background counts again.
        mTracker.setScreenName("Screen - Asset detail");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        // The parent manager is passed to the adapters and used by the bottom bar buttons and by
        // the error dialog's back-stack pop.
        fragmentManager = getParentFragmentManager();
        // All three views start hidden. The chosen branch then shows the list, and the loaders
        // switch between list, loader and empty-state views as replies come in.
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);

        // Without arguments path and type stay null, and the error branch below runs.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            id=getArguments().getString("id");
            type=getArguments().getString("type");
            pageTitle=getArguments().getString("title");
            binding.tvTitle.setText(pageTitle);

        }
        // The home tab is drawn as selected, while its click listener starts a new HomeScreen.
        binding.home.setSelected(true);
        // Both values are needed, because type picks the mode and every request sends path. The
        // checks use equals, so any other type string, including an empty one, falls to the last
        // branch.
        if (type != null && path != null) {
            // Grid of video items, three per row. It is the only mode that shows the back button
            // and the only one that uses getMusicListing.
            if (type.equals("GridTracksCategory")) {
                binding.back.setVisibility(View.VISIBLE);
                // The counters are reset because the fields live on the fragment and survive a
                // rebuilt view. LAST_PAGE = 1 blocks the scroll listeners until the first reply
                // reports the real last page.
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new GridLayoutManager(context,3));
                // Tells the RecyclerView that adapter changes do not change its own size, so
                // appending a page does not force it to resize.
                binding.listing.setHasFixedSize(true);
                videoListingAdapter = new VideoListingAdapter(context,fragmentManager,new ArrayList<>(),type);
                binding.listing.setAdapter(videoListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);

                // Helper bound to this RecyclerView; its last completely visible position drives
                // the paging check below.
                final RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) { //check for scroll down
                            // The cast also holds for the grid, because GridLayoutManager extends
                            // LinearLayoutManager.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (layoutManager != null) {
                                int totalItemCount = layoutManager.getItemCount();
                                // Adding 1 turns the zero-based index into a count of items seen,
                                // so it can be compared with totalItemCount.
                                int lastCompletelyVisibleItemPosition = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1;

                                // Loads the next page when exactly ten items lie below the last
                                // fully visible one. With 20 items loaded the test passes when
                                // index 9 is the last fully visible item (9 + 1 == 20 - 10); after
                                // a second page, 40 items, it passes at index 29. Because the test
                                // is equality, a scroll step that moves past that position does
                                // not pass it; the NestedScrollView listener below is a second
                                // trigger.
                                if (lastCompletelyVisibleItemPosition == (totalItemCount - 10) && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                    // Set before the call so that the other listener, or a later
                                    // scroll event, cannot start a second request for the same
                                    // page.
                                    loadingInProgress = true;
                                    // Raised first because getMusicListing reads CURRENT_PAGE when
                                    // it builds the request.
                                    CURRENT_PAGE++;
                                    getMusicListing();
                                }
                            }
                        }
                    }
                });

                // Second trigger, for when the outer NestedScrollView reaches its bottom while
                // moving down. It shares loadingInProgress with the RecyclerView listener, so only
                // the first of the two to pass starts a request.
                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // getChildAt returns null when the scroll view has no children, and then the
                    // check is skipped.
                    if (view1.getChildAt(view1.getChildCount() - 1) != null) {
                        // The bottom is reached when scrollY covers the last child's height minus
                        // the viewport height. A 3000 px child in a 1200 px view triggers at
                        // scrollY 1800 or more, and only while scrollY > oldScrollY, so scrolling
                        // back up never loads.
                        if ((scrollY >= (view1.getChildAt(view1.getChildCount() - 1).getMeasuredHeight() - view1.getMeasuredHeight())) && scrollY > oldScrollY) {
                            if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getMusicListing();
                            }
                        }
                    }
                });
                // Loads page 1 directly. loadingInProgress is not set for it; LAST_PAGE = 1 is
                // what keeps the listeners from starting a second request alongside it.
                getMusicListing();

            } else if (type.equals("Tracks")) {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), type);
                binding.listing.setAdapter(assetListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);

                final RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                // Same two triggers and the same arithmetic as in the grid mode, here calling
                // getMusicDetail.
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) { //check for scroll down
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (layoutManager != null) {
                                int totalItemCount = layoutManager.getItemCount();
                                int lastCompletelyVisibleItemPosition = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1;

                                if (lastCompletelyVisibleItemPosition == (totalItemCount - 10) && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                    loadingInProgress = true;
                                    CURRENT_PAGE++;
                                    getMusicDetail();
                                }
                            }
                        }
                    }
                });

                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (view1.getChildAt(view1.getChildCount() - 1) != null) {
                        if ((scrollY >= (view1.getChildAt(view1.getChildCount() - 1).getMeasuredHeight() - view1.getMeasuredHeight())) && scrollY > oldScrollY) {
                            if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getMusicDetail();
                            }
                        }
                    }
                });
                // First page of the list; later pages come only from the two listeners.
                getMusicDetail();
            }
            else if (type.equals("GridTracks")) {
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);

                final RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
                // Paging triggers identical to the other modes, here calling getGridMusic.
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) { //check for scroll down
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (layoutManager != null) {
                                int totalItemCount = layoutManager.getItemCount();
                                int lastCompletelyVisibleItemPosition = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1;

                                if (lastCompletelyVisibleItemPosition == (totalItemCount - 10) && !loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                    loadingInProgress = true;
                                    CURRENT_PAGE++;
                                    getGridMusic();
                                }
                            }
                        }
                    }
                });

                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (view1.getChildAt(view1.getChildCount() - 1) != null) {
                        if ((scrollY >= (view1.getChildAt(view1.getChildCount() - 1).getMeasuredHeight() - view1.getMeasuredHeight())) && scrollY > oldScrollY) {
                            if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE++;
                                getGridMusic();
                            }
                        }
                    }
                });
                getGridMusic();
            }
            else {
                // Any other type gets one unpaged request through getCategoryMusicDetail. No
                // scroll listener is added, so CURRENT_PAGE stays 1 and only the page-1 branches
                // of that method ever run.
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.listing.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                binding.listing.setHasFixedSize(true);
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);
                getCategoryMusicDetail();
            }
        } else {
            // Missing path or type shows the empty state and a non-cancelable dialog whose single
            // button leaves this screen.
            binding.noDataFound.setVisibility(View.VISIBLE);
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            // The dialog layout id is passed through AppUtil.setLanguage before inflating.
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog dialog1 = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(view1)
                    .show();
            if (dialog1.getWindow() != null) {
                // Alpha 0 makes the window's own background invisible, so only the inflated layout
                // is drawn.
                dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            TextView diaogueText = view1.findViewById(R.id.dialog_text);
            diaogueText.setText("Something went wrong! Please try again.");
            // The layout has two buttons: the OK one is hidden, and the cancel button is
            // relabelled "OK" and used as the only action.
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            Button btnCancel = view1.findViewById(R.id.dialog_cancel);
            btnCancel.setText("OK");
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {

                dialog1.dismiss();
                // Popping the back stack removes this fragment; with setCancelable(false) this
                // button is the only way out of the dialog.
                fragmentManager.popBackStack();
            });
        }

        binding.back.setOnClickListener(v -> {
            // appManageInterface is set in onAttach, which runs before onViewCreated, so it is
            // non-null here.
            appManageInterface.go_back();
        });

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts HomeScreen as a new activity instead of switching fragments in this
                // manager.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bottom bar button follows the same two steps: AppUtil.setup_Fragment places
                // the target fragment through the parent manager, then showFragment() asks the
                // host to display it.
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the radio button first passes five false flags to setVisibleStatus, then
                // opens the radio screen with localized title strings.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio) , getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory" , "VideosCategory", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The favourites and playlist buttons both open PlaylistFavListingFragment and
                // differ only in the "FavouritesSongsList" or "PlaylistList" argument.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList" , "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList" , "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the menu screen with every text argument empty.
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "" , "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
    }

    /**
     * Stores songID as the "nowplaying" preference first, so the value is saved even when data is
     * empty. The loop writes the same id again for a matching entry and logs the stored value for
     * each entry; then the asset adapter, if this mode has one, is told to rebind every row.
     */
    public  void onLoadSong(String songID){
        Prefs.getPrefInstance().setValue(context,"nowplaying",songID);
        if(data!=null){
            for(SongDetails songDetails : data){
                if(String.valueOf(songDetails.getSongId()).equals(songID)){
                    Prefs.getPrefInstance().setValue(context,"nowplaying",songID);
                }
                Log.d("mytag","onload song now playin : "+Prefs.getPrefInstance().getValue(context,"nowplaying",""));
            }
            if(assetListingAdapter!=null)
                assetListingAdapter.notifyDataSetChanged();
        }
    }
    public void setPlaying(){
    }
    /**
     * Captures the host as AppManageInterface for the back and bottom bar buttons.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen; this cast sits outside the try, so a different activity
        // throws a plain ClassCastException, while the second cast is rethrown with a message
        // naming the activity.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance does not keep a destroyed fragment, with its views and activity.
        if (instance == this) instance = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Loads one page of the grid mode into videoListingAdapter. The JSON body holds the device
     * name and token, and id, LIMIT and CURRENT_PAGE go as call arguments; Retrofit runs the
     * callbacks on the main thread, so they change views directly.
     */
    private void getMusicListing() {
        // Offline, no request is sent, and the else branch at the end treats the page as failed.
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            try {
                body.put("device", "android");
                body.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // This OkHttp overload encodes the JSON string as UTF-8 under the application/json
            // media type.
            RequestBody jsonBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
            // Integer.parseInt throws NumberFormatException when id is null or not a decimal
            // integer, so this mode needs a numeric "id" argument.
            APIUtils.getAPIService().getViewallGridCategory(jsonBody, Integer.parseInt(id),LIMIT,CURRENT_PAGE).enqueue(new Callback<HomeGridCategory>() {
                @Override
                public void onResponse(@NonNull Call<HomeGridCategory> call, @NonNull Response<HomeGridCategory> response) {
                    // Three failure levels are handled separately: an HTTP error or empty body
                    // goes to onFailure, a status other than 200 shows the server message, and an
                    // empty data list shows the empty state.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // Items are appended and the adapter keeps earlier pages, so page
                                // 3 adds to the 40 rows of pages 1 and 2.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                videoListingAdapter.add(response.body().getData());
                                // LAST_PAGE is taken from every reply; a server that reports 5
                                // lets the scroll listeners raise CURRENT_PAGE up to 5.
                                LAST_PAGE=response.body().getLastPage();
                                // Only the first page swaps the list in and the empty state out;
                                // later pages leave visibility as it is.
                                if (CURRENT_PAGE==1)
                                {
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                }
                                else
                                {
                                    loadingInProgress = false;
                                    if (CURRENT_PAGE==1) {
                                        binding.loader.setVisibility(View.GONE);
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // An empty page 1 shows the empty state. An empty later page only
                                // hides the loader: CURRENT_PAGE keeps its new number and
                                // LAST_PAGE is unchanged.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE==1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            loadingInProgress = false;
                            binding.loader.setVisibility(View.GONE);
                            // Only on page 1 does a non-200 status replace the list with the empty
                            // state and show the server's message. On later pages the loaded rows
                            // stay and CURRENT_PAGE is not lowered.
                            if (CURRENT_PAGE==1) {
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(view1)
                                        .show();
                                if (dialog1.getWindow() != null) {
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                TextView diaogueText = view1.findViewById(R.id.dialog_text);
                                // The dialog shows the message field of the reply body.
                                diaogueText.setText(response.body().getMessage());
                                view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                                btnCancel.setText("OK");
                                view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog1.dismiss();
                                });
                            }
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }
                @Override
                public void onFailure(@NonNull Call<HomeGridCategory> call, @NonNull Throwable t) {
                    // The flag is always cleared so a later scroll can retry. A later page's
                    // number is taken back, so the retry asks for the failed page again.
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    // On page 1 nothing has been shown yet, so the empty state and a generic
                    // message replace the list.
                    if (CURRENT_PAGE==1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog1 = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(view1)
                                .show();
                        if (dialog1.getWindow() != null) {
                            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView diaogueText = view1.findViewById(R.id.dialog_text);
                        diaogueText.setText("Something went wrong! Please try again.");
                        view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                        btnCancel.setText("OK");
                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog1.dismiss();
                        });
                    } else {
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // Offline, nothing is pending. Page 1 shows the empty state without a dialog; a later
            // page number is taken back, so if a scroll raised it to 3, this lowers it to 2 and
            // the next trigger asks for 3 again.
            loadingInProgress = false;
            if (CURRENT_PAGE==1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }

    /**
     * Loads the category list in one request: path, id and type go as call arguments, only the
     * token goes in the body, and no page or limit is sent. Replies are read the same way as in
     * getMusicListing and appended to assetListingAdapter.
     */
    private void getCategoryMusicDetail() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            try {
                body.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().get_category_music(jsonBody, path,id,type).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(@NonNull Call<MusicResponse> call, @NonNull Response<MusicResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                assetListingAdapter.add(response.body().getData());
                                // LAST_PAGE is stored as in the paged modes, though no listener in
                                // this mode reads it.
                                LAST_PAGE=response.body().getLastPage();
                                if (CURRENT_PAGE==1)
                                {
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                }
                                else
                                {
                                    loadingInProgress = false;
                                    if (CURRENT_PAGE==1) {
                                        binding.loader.setVisibility(View.GONE);
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // From here on the loader is hidden only inside the page-1 checks;
                                // since this mode never raises CURRENT_PAGE, those checks always
                                // pass and the loader is hidden on every path.
                                loadingInProgress = false;
                                if (CURRENT_PAGE==1) {
                                    binding.loader.setVisibility(View.GONE);
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            loadingInProgress = false;
                            if (CURRENT_PAGE==1) {
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(view1)
                                        .show();
                                if (dialog1.getWindow() != null) {
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                TextView diaogueText = view1.findViewById(R.id.dialog_text);
                                diaogueText.setText(response.body().getMessage());
                                view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                                btnCancel.setText("OK");
                                view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog1.dismiss();
                                });
                            }
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MusicResponse> call, @NonNull Throwable t) {
                    // No page number is lowered here, because this mode never raises CURRENT_PAGE.
                    loadingInProgress = false;
                    if (CURRENT_PAGE==1) {
                        binding.loader.setVisibility(View.GONE);
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog1 = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(view1)
                                .show();
                        if (dialog1.getWindow() != null) {
                            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView diaogueText = view1.findViewById(R.id.dialog_text);
                        diaogueText.setText("Something went wrong! Please try again.");
                        view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                        btnCancel.setText("OK");
                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog1.dismiss();
                        });
                    }
                }
            });
        } else {
            // Offline on the single request: the empty state is shown and the loader was never
            // made visible.
            loadingInProgress = false;
            if (CURRENT_PAGE==1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pages through a category's tracks for the "GridTracks" mode and appends each page to
     * assetListingAdapter. Reply, failure and offline handling follow getMusicListing branch for
     * branch, including taking back a failed later page.
     */
    private void getGridMusic() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            try {
                // Unlike getMusicListing, the body holds only the token, with no device field.
                body.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
            // The same category endpoint as getCategoryMusicDetail, but with the type fixed to
            // "Tracks" instead of the argument, and with LIMIT and CURRENT_PAGE added.
            APIUtils.getAPIService().get_category_music(jsonBody, path,id,"Tracks",LIMIT,CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(@NonNull Call<MusicResponse> call, @NonNull Response<MusicResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                assetListingAdapter.add(response.body().getData());
                                // Example: page 1 reports a last page of 3, so two more scroll
                                // triggers can request pages 2 and 3; after that CURRENT_PAGE <
                                // LAST_PAGE is false and scrolling no longer loads.
                                LAST_PAGE=response.body().getLastPage();
                                if (CURRENT_PAGE==1)
                                {
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                    binding.loader.setVisibility(View.GONE);
                                }
                                else
                                {
                                    loadingInProgress = false;
                                    if (CURRENT_PAGE==1) {
                                        binding.loader.setVisibility(View.GONE);
                                        binding.noDataFound.setVisibility(View.VISIBLE);
                                        binding.listing.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE==1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            loadingInProgress = false;
                            binding.loader.setVisibility(View.GONE);
                            if (CURRENT_PAGE==1) {
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(view1)
                                        .show();
                                if (dialog1.getWindow() != null) {
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                TextView diaogueText = view1.findViewById(R.id.dialog_text);
                                diaogueText.setText(response.body().getMessage());
                                view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                                btnCancel.setText("OK");
                                view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog1.dismiss();
                                });
                            }
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MusicResponse> call, @NonNull Throwable t) {
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    if (CURRENT_PAGE==1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog1 = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(view1)
                                .show();
                        if (dialog1.getWindow() != null) {
                            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView diaogueText = view1.findViewById(R.id.dialog_text);
                        diaogueText.setText("Something went wrong! Please try again.");
                        view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                        btnCancel.setText("OK");
                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog1.dismiss();
                        });
                    } else {
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            loadingInProgress = false;
            if (CURRENT_PAGE==1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }

    /**
     * Pages through the "Tracks" mode. Path, type, LIMIT and CURRENT_PAGE go as call arguments,
     * the token goes in the body, and each page is appended to assetListingAdapter.
     */
    private void getMusicDetail() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject body = new JSONObject();
            try {
                body.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody jsonBody = RequestBody.create(body.toString(), MediaType.parse("application/json"));
            // The reply type here is HomeListingMusic rather than MusicResponse, but it is read
            // the same way: status, data, message and last page.
            APIUtils.getAPIService().get_music(jsonBody, path,type,LIMIT,CURRENT_PAGE).enqueue(new Callback<HomeListingMusic>() {
                @Override
                public void onResponse(@NonNull Call<HomeListingMusic> call, @NonNull Response<HomeListingMusic> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                assetListingAdapter.add(response.body().getData());
                                LAST_PAGE=response.body().getLastPage();
                                if (CURRENT_PAGE==1) {
                                    binding.listing.setVisibility(View.VISIBLE);
                                    binding.noDataFound.setVisibility(View.GONE);
                                }
                                else
                                {
                                    // On later pages the flag is cleared a second time and the
                                    // views stay as they are; the loader is hidden after either
                                    // branch.
                                    loadingInProgress = false;
                                }
                                binding.loader.setVisibility(View.GONE);
                            } else {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE==1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A non-200 status on a later page hides the loader and leaves
                            // CURRENT_PAGE at the page that was asked for.
                            loadingInProgress = false;
                            binding.loader.setVisibility(View.GONE);
                            if (CURRENT_PAGE==1) {
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog1 = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(view1)
                                        .show();
                                if (dialog1.getWindow() != null) {
                                    dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                TextView diaogueText = view1.findViewById(R.id.dialog_text);
                                diaogueText.setText(response.body().getMessage());
                                view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                                btnCancel.setText("OK");
                                view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog1.dismiss();
                                });
                            }
                        }
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<HomeListingMusic> call, @NonNull Throwable t) {
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    if (CURRENT_PAGE==1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog1 = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(view1)
                                .show();
                        if (dialog1.getWindow() != null) {
                            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        TextView diaogueText = view1.findViewById(R.id.dialog_text);
                        diaogueText.setText("Something went wrong! Please try again.");
                        view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        Button btnCancel = view1.findViewById(R.id.dialog_cancel);
                        btnCancel.setText("OK");
                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog1.dismiss();
                        });
                    } else {
                        // A failed later page is lowered so the next scroll asks for it again; on
                        // page 1 there is no page to take back.
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // Offline: page 1 shows the empty state without a dialog, while a later page number is
            // taken back so the next trigger retries it.
            loadingInProgress = false;
            if (CURRENT_PAGE==1) {
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                binding.listing.setVisibility(View.GONE);
            } else {
                CURRENT_PAGE--;
            }
        }
    }
}
