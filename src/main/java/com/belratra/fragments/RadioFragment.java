/*
 * Shows one live stream fetched from the server and lets the user start, pause or resume it on the
 * shared MediaController. onViewCreated reads the arguments, subscribes to three
 * NotificationManager events, wires the listeners in init and then calls call_radio, whose
 * response replaces radioList and fills the title and artwork. setPlayPause redraws the play/pause
 * button and the stream loader on each resume, click, player notification and successful response,
 * so the screen follows whatever the player holds, even when another screen changed it. The
 * observers added in onViewCreated are removed again in onDestroyView.
 */
package com.belratra.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentRadioBinding;
import com.belratra.playerManager.MediaController;
import com.belratra.playerManager.NotificationManager;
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
 * Live radio: loads the radio menu's stream (call_radio) and plays or pauses it through
 * MediaController; the play/pause button follows the player's state.
 */
public class RadioFragment extends Fragment implements NotificationManager.NotificationCenterDelegate {

    /**
     * Set in onCreateView and read by the click listeners and the network and player callbacks.
     */
    FragmentRadioBinding binding;
    private Context context;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    private Tracker mTracker;
    /**
     * type is sent as the last query value of call_radio; pageTitle is only shown until a
     * successful response replaces it with the stream's name.
     */
    private String type, pageTitle;
    /**
     * Starts empty, so play/pause clicks before the response return without doing anything; a
     * successful response replaces it, and only its first entry is ever played.
     */
    private ArrayList<SongDetails> radioList = new ArrayList<>();

    /**
     * Sets no arguments, so type falls back to the radio string resource unless arguments are
     * given before the view is created.
     */
    public static synchronized RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here, before onResume runs, because onResume reports the screen view through it.
        mTracker = HMG.getDefaultTracker();
        binding = FragmentRadioBinding.inflate(inflater, container, false);
        // Hides the floating player while this screen is shown and sets HomeScreen's static
        // isPipModeEnabled flag to true.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Radio");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The player may have started, paused or switched tracks while this screen was in the
        // background, so the button is brought up to date on each resume.
        setPlayPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        binding.loader.setVisibility(View.GONE);
        binding.songLoaderRadio.setVisibility(View.GONE);
        binding.radio.setSelected(true);
        // A live stream has no position to seek to.
        binding.songSeekBarRadio.setEnabled(false);

        if (getArguments() != null) {
            type = getArguments().getString("type");
            pageTitle = getArguments().getString("title");
        }
        // Missing arguments, a missing "type" key or an empty value all fall back to the radio
        // string resource.
        if (type == null || type.isEmpty()) {
            type = getResources().getString(R.string.radio);
        }
        // A null pageTitle leaves the title empty until the response supplies the stream's name.
        binding.assetTitle.setText(pageTitle);

        // All three events end in didReceivedNotification, which redraws the button.
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        init();
        // Runs after init, so the listeners already exist while the request is in flight.
        call_radio();
    }

    private void init() {
        binding.home.setOnClickListener(v -> appManageInterface.showMainAcreeninFavPlaylist());
        binding.liveTvPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.radio.setOnClickListener(v -> binding.radio.setSelected(true));
        binding.ivVideo.setOnClickListener(v -> {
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

        binding.songPlayPauseRadio.setOnClickListener(v -> {
            // The no-internet message comes first, even when radioList is still empty.
            if (!AppUtil.isInternetAvailable(context)) {
                AppUtil.show_Snackbar(context, binding.llMainView, getResources().getString(R.string.no_internet_connection), false);
                return;
            }
            if (radioList.isEmpty()) {
                return;
            }
            SongDetails playing = MediaController.getInstance().getPlayingSongDetail();
            // When the player already holds this stream, the click only toggles pause; otherwise
            // setPlaylist hands radioList to the player starting at its first entry, replacing
            // whatever was playing.
            if (isRadioLoaded()) {
                if (MediaController.getInstance().isAudioPaused()) {
                    MediaController.getInstance().playAudio(playing);
                } else {
                    MediaController.getInstance().pauseAudio(playing);
                }
            } else {
                // A new stream shows the loader until the player reports progress.
                binding.songLoaderRadio.setVisibility(View.VISIBLE);
                MediaController.getInstance().setPlaylist(radioList, radioList.get(0));
            }
            // Redraws at once from the player's current state; later changes arrive through the
            // notifications.
            setPlayPause();
        });
    }

    /**
     * True when the player holds this screen's stream.
     */
    private boolean isRadioLoaded() {
        // Matches by song id only, for example radioList's first id "7" against a playing id "7"
        // gives true, while an empty list, no playing song or a null id gives false.
        SongDetails playing = MediaController.getInstance().getPlayingSongDetail();
        return !radioList.isEmpty() && playing != null && playing.getSongId() != null
                && playing.getSongId().equals(radioList.get(0).getSongId());
    }

    private void setPlayPause() {
        // The button is selected only while this stream is loaded and not paused.
        boolean playing = isRadioLoaded() && !MediaController.getInstance().isAudioPaused();
        binding.songPlayPauseRadio.setSelected(playing);
        // The loader is hidden whenever this stream is not loaded or is paused; while it is loaded
        // and playing, only a progress notification hides it.
        if (!isRadioLoaded() || MediaController.getInstance().isAudioPaused()) {
            binding.songLoaderRadio.setVisibility(View.GONE);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // The first progress event means the stream is producing sound, so the loader from the
        // play click can go.
        if (id == NotificationManager.audioProgressDidChanged) {
            binding.songLoaderRadio.setVisibility(View.GONE);
        }
        // Every observed event, including start and play-state changes, ends in a redraw.
        setPlayPause();
    }

    @Override
    public void newSongLoaded(Object... args) {
    }

    private void call_radio() {
        // Offline, the loader is never shown and radioList stays empty, so play/pause clicks do
        // nothing.
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        binding.loader.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            // An absent stored token is sent as the empty default.
            jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        // The path value is the radio menu id kept in Prefs under Const.MENU_RADIO_ID; an absent
        // entry is sent as "".
        APIUtils.getAPIService().call_radio(body, Prefs.getPrefInstance().getValue(context, Const.MENU_RADIO_ID, ""), type).enqueue(new Callback<MusicResponse>() {
            @Override
            public void onResponse(@NonNull Call<MusicResponse> call, @NonNull Response<MusicResponse> response) {
                binding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // A response counts as usable only with status 200 and at least one entry;
                    // otherwise the server's own message is shown and radioList keeps its previous
                    // content.
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)
                            && response.body().getData() != null && !response.body().getData().isEmpty()) {
                        // If the player is already on this stream, the setPlayPause call below
                        // shows the button as playing straight away.
                        radioList = response.body().getData();
                        SongDetails radio = radioList.get(0);
                        binding.assetTitle.setText(radio.getSongName());
                        // Loaded with the application context; app_logo is shown while the image
                        // loads and when it fails.
                        Glide.with(HMG.applicationContext).load(radio.getSongImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop().placeholder(R.drawable.app_logo).error(R.drawable.app_logo).into(binding.assetImage);
                        setPlayPause();
                    } else {
                        showMessage(response.body().getMessage());
                    }
                } else {
                    // Reached on a non-2xx HTTP code or an empty body.
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<MusicResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                binding.loader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void showMessage(String message) {
        AppUtil.show_Message(context, message, null);
    }

    @Override
    public void onDestroyView() {
        // Removes the same three observers added in onViewCreated, so the player no longer calls
        // into this fragment once its views are gone.
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast to HomeScreen sits outside the try, so another host type fails here with the
        // plain ClassCastException; the catch only rewraps the case of a HomeScreen that does not
        // implement AppManageInterface.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
