/*
 * Shows a paged list of song search results, fetched from a remote search endpoint and appended
 * page by page to an AssetListingAdapter. onViewCreated reads the optional arguments, wires the
 * search box, sets up two scroll listeners that ask for the next page, and wires toolbar buttons
 * that swap in other fragments through AppUtil.setup_Fragment and the host's AppManageInterface.
 * getSearchListing shares CURRENT_PAGE, LAST_PAGE and loadingInProgress with the scroll listeners:
 * a listener sets the flag and raises the page before calling it, and the callbacks clear the flag
 * and, when a later page fails, step the page back. onAttach has to have run before any button is
 * tapped, because that is where the host is cast and kept.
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
import com.belratra.adapters.AssetListingAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentSearchBinding;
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

public class SearchFragment extends Fragment {

    /**
     * Holds the fragment last built by newInstance. Creating the fragment through its public
     * constructor does not set it, so getInstance returns null until newInstance has run.
     */
    private static SearchFragment instance;
    private Context context;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    private Tracker mTracker;
    /**
     * searchKeyword is the term sent with every page request, including the pages that scrolling
     * loads later.
     */
    private String searchKeyword, type, path;
    FragmentSearchBinding binding;

    /**
     * Stops a second next-page request while one is still pending. The scroll listeners set it,
     * and each outcome of getSearchListing clears it.
     */
    private boolean loadingInProgress;
    /**
     * LIMIT is the page size, CURRENT_PAGE is the 1-based page last asked for, and LAST_PAGE is
     * the last page the server reported.
     */
    private int LIMIT = 20, CURRENT_PAGE = 1, LAST_PAGE = 100;
    /**
     * Search results go into the adapter, not into this list. The clear button replaces it and
     * onLoadSong walks it.
     */
    private ArrayList<SongDetails> data = new ArrayList<>();
    private AssetListingAdapter assetListingAdapter;

    public SearchFragment() {
    }

    /**
     * Returns the fragment recorded by the most recent newInstance call, or null if there has been
     * none.
     */
    public static synchronized SearchFragment getInstance() {
        return instance;
    }

    /**
     * Each call builds a new fragment and overwrites the shared instance, so the old one can no
     * longer be reached through getInstance.
     */
    public static synchronized SearchFragment newInstance() {
        instance = new SearchFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here because onResume sends the screen view with it, and onResume always runs
        // after onCreateView.
        mTracker = HMG.getDefaultTracker();
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        // Creating the search view hides the floating player and sets HomeScreen's static flag.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - " + "Search");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached for the listeners and network callbacks, which run later and read these fields,
        // not the getters.
        context = getContext();
        fragmentManager = getParentFragmentManager();

        // All three stay hidden until the first request; getSearchListing shows the loader when it
        // starts.
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);

        // Arguments are optional. Without them path, type and searchKeyword stay null, and the first
        // search is sent with a null keyword.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            searchKeyword = getArguments().getString("title");
        }

        init();
        // Setting LAST_PAGE to 1 means neither scroll listener can ask for page 2 until the first
        // response stores the real last page; if the server reports 3, pages 2 and 3 can then
        // load.
        CURRENT_PAGE = 1;
        LAST_PAGE = 1;
        LIMIT = 20;

        binding.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.listing.setHasFixedSize(true);
        // Starts empty, and each successful page is appended with add.
        assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
        binding.listing.setAdapter(assetListingAdapter);
        binding.listing.setVisibility(View.VISIBLE);

        final RecyclerViewPositionHelper positionHelper = RecyclerViewPositionHelper.createHelper(binding.listing);
        binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll can trigger a load.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                    if (layoutManager != null) {
                        int totalItemCount = layoutManager.getItemCount();
                        // The trigger needs an exact match. With 40 items loaded, the next page is
                        // asked for when the last fully visible item's 1-based position is exactly
                        // 30, that is, index 29.
                        int lastItem = (positionHelper.findLastCompletelyVisibleItemPosition() + 1);
                        if (lastItem == (totalItemCount - 10)) {
                            // The page is raised before the call, so getSearchListing sends the
                            // new page number in place of the one already loaded.
                            if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                                loadingInProgress = true;
                                CURRENT_PAGE = CURRENT_PAGE + 1;
                                getSearchListing(searchKeyword);
                            }
                        }
                    }
                }
            }
        });

        // Handles the case where the list sits inside the NestedScrollView: the bottom is reached
        // when scrollY is at least the child's height minus the viewport's height, while moving
        // down. A 3000px child in a 1200px view triggers at scrollY 1800.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null
                    && (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                if (!loadingInProgress && CURRENT_PAGE < LAST_PAGE) {
                    loadingInProgress = true;
                    CURRENT_PAGE++;
                    getSearchListing(searchKeyword);
                }
            }
        });

        // The first request always asks for page 1, with whatever keyword the arguments gave.
        getSearchListing(searchKeyword);

        // Back is left to the host activity and does not pop the fragment manager here.
        binding.back.setOnClickListener(view1 -> appManageInterface.go_back());

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home starts a HomeScreen activity and does not navigate inside this fragment
                // manager.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the radio button resets the host's visible status, with all five flags
                // false, before it switches.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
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
                // The same fragment class opens favourites here and playlists below; the third
                // argument string picks which.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner","DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
    }

    private void init() {
        binding.innerSearch.setOnClickListener(v1 -> {
            // Null text and text that is blank after trimming get the same prompt; "   " trims to
            // length 0.
            if (binding.searchInput.getText() == null) {
                AppUtil.show_Snackbar(context, binding.searchInput, getString(R.string.type_to_search), true);
            } else if (binding.searchInput.getText().toString().trim().length() < 1) {
                AppUtil.show_Snackbar(context, binding.searchInput, getString(R.string.type_to_search), true);
            } else {
                // The untrimmed text is sent, so surrounding spaces reach the server as typed. A new
                // search starts from its first page in place of the old results, and pages on.
                searchKeyword = binding.searchInput.getText().toString();
                CURRENT_PAGE = LAST_PAGE = 1;
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);
                getSearchListing(searchKeyword);
            }
        });

        // Clearing empties the input and shows an empty adapter, but it leaves searchKeyword and
        // the page counters as they were.
        binding.clearSearch.setOnClickListener(v1 -> {
            binding.searchInput.setText("");
            data = new ArrayList<>();
            assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
            binding.listing.setAdapter(assetListingAdapter);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen. Inside the try, the cast to AppManageInterface turns a
        // mismatch into a ClassCastException that names the activity.
        final HomeScreen activity = (HomeScreen) context;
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void getSearchListing(String keyword) {
        // When there is no connection, nothing is sent and the else branch below handles the page
        // state.
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject parameters = new JSONObject();
            try {
                // The JSON body carries the saved token, or an empty string if none is saved, plus
                // the keyword. LIMIT and CURRENT_PAGE travel as separate call arguments.
                parameters.put("token", Prefs.getPrefInstance().getValue(context,  "token", ""));
                parameters.put("search", keyword);
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(parameters.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().get_search_result(requestBody, LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(@NonNull Call<MusicResponse> call, @NonNull Response<MusicResponse> response) {
                    // A page counts as loaded only after three checks: an HTTP success with a
                    // body, a status equal to 200, and non-empty data.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                assetListingAdapter.add(response.body().getData());
                                // LAST_PAGE is refreshed from every successful page, so the paging
                                // bound follows the server's latest count.
                                LAST_PAGE = response.body().getLastPage();
                                // Only the first page needs to switch from the empty state to the
                                // list; later pages are just appended above.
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
                                // With empty data, page 1 shows the no-data view. On later pages
                                // the list stays as it is and CURRENT_PAGE is not stepped back.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE == 1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // For a status other than 200, page 1 shows the server's message in a
                            // dialog; later pages fail without any message.
                            loadingInProgress = false;
                            binding.loader.setVisibility(View.GONE);
                            if (CURRENT_PAGE == 1) {
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                // The dialog cannot be cancelled, so only the cancel button,
                                // relabelled OK, closes it. The decor background is made fully
                                // transparent so the layout's own look shows through.
                                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> dialog.dismiss());
                            }
                        }
                    } else {
                        // An HTTP error, or a success with no body, takes the same path as a
                        // network failure.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MusicResponse> call, @NonNull Throwable t) {
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    // Only a failed first page shows the generic error dialog and the no-data
                    // view.
                    if (CURRENT_PAGE == 1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogView).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> dialog.dismiss());
                    } else {
                        // Stepping back lets the next scroll trigger retry the same page: if page
                        // 3 fails, CURRENT_PAGE returns to 2, and the next trigger asks for 3
                        // again.
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // Offline, the flag is cleared at once, since no callback will arrive to clear it.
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
     * Saves songId as the now-playing id, then redraws the list so rows can reflect it. The loop
     * writes the same value again on a match and logs the stored id for each item.
     */
    public void onLoadSong(String songId) {
        Prefs.getPrefInstance().setValue(context, "nowplaying", songId);

        //used to update adapter after song loading
        if (data != null) {
            for (SongDetails songDetails : data) {
                if (String.valueOf(songDetails.getSongId()).equals(songId)) {
                    Prefs.getPrefInstance().setValue(context, "nowplaying", songId);
                }

                Log.d("mytag","onload song now playin : "+Prefs.getPrefInstance().getValue(context, "nowplaying", ""));

            }

            if (assetListingAdapter != null) {
                // Redraws every visible row, because the adapter is not told which row changed.
                assetListingAdapter.notifyDataSetChanged();
            }
        }
    }

}
