/*
 * Shows one category's tracks as a vertical list that loads more pages during scrolling, plus a
 * bar of shortcuts to other sections. onViewCreated reads path, id, type and title from the
 * arguments. A missing path or type raises an error dialog that pops the back stack, and only type
 * "GridTracks" builds the list and starts loading. getGridMusic posts the stored token to
 * get_category_music for page CURRENT_PAGE of LIMIT items and appends the results to
 * assetListingAdapter. Two scroll listeners and the response handlers share CURRENT_PAGE,
 * LAST_PAGE and loadingInProgress, which keep one page request in flight and move the page number
 * forward or back.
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
import com.belratra.adapters.VideoListingAdapter;
import com.belratra.application.HMG;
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

public class GridMusicFragment extends Fragment {
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    FragmentViewAllCategoryBinding binding;
    private AssetListingAdapter assetListingAdapter;
    private VideoListingAdapter videoListingAdapter;
    /**
     * Set by a scroll listener when it claims the next page and cleared when that page's response
     * or failure is handled; both listeners check it before requesting.
     */
    private boolean loadingInProgress;
    /**
     * CURRENT_PAGE is the page last requested and LAST_PAGE the last page the server reported; the
     * "GridTracks" setup resets them to 1 and 1 with a page size of 20, so these starting values
     * are replaced before any request.
     */
    private int LIMIT = 100, CURRENT_PAGE = 1, LAST_PAGE = 100;
    private String contentType = "";
    private String path, id, type, pageTitle, image;
    private Context context;
    /**
     * Holds the fragment most recently made by newInstance and is returned by getInstance; it
     * stays null until newInstance is first called, and a fragment made with the constructor is
     * never stored here.
     */
    private static GridMusicFragment instance = null;
    private ArrayList<SongDetails> data = new ArrayList<SongDetails>();
    private Tracker mTracker;

    public static synchronized GridMusicFragment getInstance() {
        return instance;
    }

    public static synchronized GridMusicFragment newInstance() {
        instance = new GridMusicFragment();
        return instance;
    }

    public GridMusicFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mTracker = HMG.getDefaultTracker();
        binding = FragmentViewAllCategoryBinding.inflate(inflater, container, false);
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTracker is assigned in onCreateView, which runs before onResume, so it is set here; a
        // screen view is sent on every resume, including returns from the back stack.
        mTracker.setScreenName("Screen - Asset detail");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //initialisation
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // All three areas start hidden, and which one appears depends on the arguments and then on
        // the first page's result; types other than "GridTracks" leave all three hidden.
        binding.listing.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);

        //Get arguments from previous fragment
        if (getArguments() != null) {
            path = getArguments().getString("path");
            id = getArguments().getString("id");
            type = getArguments().getString("type");
            pageTitle = getArguments().getString("title");



        }
        binding.home.setSelected(true);
        // Without a type or a path there is nothing to request, so an error dialog is shown and
        // its only button closes this screen through popBackStack.
        if (type == null || path == null) {
            binding.noDataFound.setVisibility(View.VISIBLE);
            binding.listing.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            if (dialog.getWindow() != null) {
                // The transparent window background leaves the inflated layout to draw the
                // dialog's visible frame.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view1.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText("OK");
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                fragmentManager.popBackStack();
            });
        } else {
            if (type.equals("GridTracks")) {
                // LAST_PAGE starts at 1, so neither scroll listener can ask for page 2 until the
                // first response sets the server's last page; this is what prevents a second
                // request while page 1 loads, because that first call leaves loadingInProgress
                // false.
                CURRENT_PAGE = 1;
                LAST_PAGE = 1;
                LIMIT = 20;
                binding.back.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(pageTitle);
                binding.listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                binding.listing.setHasFixedSize(true);
                // The adapter starts empty, and each successful page is appended through add in
                // the order the responses arrive.
                assetListingAdapter = new AssetListingAdapter(context, fragmentManager, new ArrayList<>(), "");
                binding.listing.setAdapter(assetListingAdapter);
                binding.listing.setVisibility(View.VISIBLE);
                getGridMusic();
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(binding.listing);

                //To check the scroll
                binding.listing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls can trigger a load.
                        if (dy > 0) {
                            int totalItemCount = 0;
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listing.getLayoutManager();
                            if (layoutManager != null) {
                                totalItemCount = layoutManager.getItemCount();
                                // Fires only when the last fully visible position plus one is
                                // exactly ten less than the item count. With pages of 20, after
                                // page 1 (20 items) that is position 9, since 9 + 1 = 20 - 10;
                                // after page 2 (40 items) it is position 29.
                                if ((mRecyclerViewHelper.findLastCompletelyVisibleItemPosition() + 1) == totalItemCount - 10) {
                                    if (!loadingInProgress) {
                                        if (CURRENT_PAGE < LAST_PAGE) {
                                            // Both listeners raise the flag and step to the next
                                            // page before the call, which is why the failure paths
                                            // in getGridMusic can step CURRENT_PAGE back by one.
                                            loadingInProgress = true;
                                            CURRENT_PAGE = CURRENT_PAGE + 1;
                                            getGridMusic();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

                // Triggers when a downward scroll reaches the bottom of the NestedScrollView's
                // last child. With a child 3000 px tall and a 1200 px viewport, any downward
                // scroll reaching scrollY 1800 or more qualifies.
                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // getChildAt returns null for index -1, which covers a scroll view with no
                    // children.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                                scrollY > oldScrollY) {
                            if (!loadingInProgress) {
                                if (CURRENT_PAGE < LAST_PAGE) {
                                    loadingInProgress = true;
                                    CURRENT_PAGE = CURRENT_PAGE + 1;
                                    getGridMusic();
                                }
                            }
                        }
                    }

                });
            }
        }

        //Back
        binding.back.setOnClickListener(v -> appManageInterface.go_back());
        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeScreen as a new activity from this fragment's context, with no intent
                // flags.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        //Live tv
        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut gives a new fragment to AppUtil.setup_Fragment on the parent
                // fragment manager and then asks the host to show it.
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        //radio
        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Radio and the drawer menu also pass five false values to setVisibleStatus before
                // switching; the other shortcuts leave that host state as it is.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        //video tv
        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        //for Favroite
        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        //for Playlist
        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

    }

    /**
     * Stores songId under "nowplaying" in Prefs and then rebinds every row of the list adapter;
     * when no adapter exists, as for types other than "GridTracks", only the stored value changes.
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

    //Overrides
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //Checking OnInteractionListener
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
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void getGridMusic() {
        // Without a connection the request is skipped and the else branch rolls the page state
        // back.
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject();
            try {
                // The JSON body carries only the stored token, or an empty string when none is
                // saved.
                object.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(object.toString(), MediaType.parse("application/json"));

            // path and id come from the arguments and "Tracks" is fixed; LIMIT and CURRENT_PAGE
            // select the page, so 20 and 2 ask for the second page of 20.
            APIUtils.getAPIService().get_category_music(body, path, id, "Tracks", LIMIT, CURRENT_PAGE).enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // equals(200) compares against a boxed Integer, so only an Integer status
                        // of 200 passes; a null status is treated as a failure.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                assetListingAdapter.add(response.body().getData());
                                // LAST_PAGE is refreshed from every successful page, and the
                                // listeners stop once CURRENT_PAGE reaches it; a reported value of
                                // 3 allows pages 2 and 3 to be requested.
                                LAST_PAGE = response.body().getLastPage();
                                // Only the first page swaps the empty view for the list; later
                                // pages are just appended.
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
                                // An empty data list on a later page simply ends loading for that
                                // scroll without changing the other views.
                                loadingInProgress = false;
                                binding.loader.setVisibility(View.GONE);
                                if (CURRENT_PAGE == 1) {
                                    binding.noDataFound.setVisibility(View.VISIBLE);
                                    binding.listing.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A non-200 status on a later page only hides the loader; unlike
                            // onFailure, CURRENT_PAGE keeps its incremented value, so the next
                            // scroll asks for the page after it.
                            loadingInProgress = false;
                            binding.loader.setVisibility(View.GONE);
                            if (CURRENT_PAGE == 1) {
                                binding.noDataFound.setVisibility(View.VISIBLE);
                                binding.listing.setVisibility(View.GONE);
                                // On the first page the server's own message is shown in the
                                // transparent dialog, whose button only dismisses it and leaves
                                // the empty view on screen.
                                View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                ((TextView) view.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                                view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                            }

                        }
                    } else {
                        // Unsuccessful HTTP codes and successful responses with no body are sent
                        // to onFailure wrapped in HttpException, so they get its page rollback and
                        // dialog.
                        onFailure(call, new HttpException(response));
                    }
                }

                // Network and parsing failures, HTTP errors and empty bodies land here;
                // loadingInProgress is cleared and a later page's number is taken back, so a later
                // scroll tries the same page again. Nothing is shown once the fragment is gone.
                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    loadingInProgress = false;
                    binding.loader.setVisibility(View.GONE);
                    if (CURRENT_PAGE == 1) {
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.listing.setVisibility(View.GONE);
                        // Unlike the non-200 path, this dialog shows fixed text, because no server
                        // message is available here.
                        View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    } else {
                        CURRENT_PAGE--;
                    }
                }
            });
        } else {
            // Without a connection no request is made, and the increment made by the scroll
            // listener is taken back, so the next scroll asks for that page again.
            loadingInProgress = false;
            // On the first page only the empty view appears, with no dialog.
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
