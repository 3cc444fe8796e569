/*
 * Shows a now-playing screen for one song. When arguments carry "path" and "id", onViewCreated
 * sends them with the stored token as JSON to the now_playing API. A reply with status 200 and
 * data replaces the songs list, and its first entry fills the artwork, titles, counts, selected
 * states and share text. Playback buttons act on whatever song MediaController currently holds,
 * not on the fetched list. Navigation buttons pass a new fragment to AppUtil.setup_Fragment and
 * then ask the host, reached through the AppManageInterface captured in onAttach, to show it.
 * Public setters let other code update the favourite, share and loader views while the view
 * exists.
 */
package com.belratra.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.activities.HomeScreen;
import com.belratra.adapters.HomeCategoryAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.music.MusicResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentNowPlayingBinding;
import com.belratra.playerManager.MediaController;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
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
 * The host activity must be a HomeScreen that also implements AppManageInterface, and most work
 * happens between onAttach and onDestroyView.
 */
public class NowPlayingFragment extends Fragment {

    /**
     * Holds the fragment last built by newInstance, so getInstance returns null until newInstance
     * has run at least once.
     */
    private static NowPlayingFragment instance;
    /**
     * Set in onCreateView, so every method that touches views, including the public setters and
     * the network callbacks, needs onCreateView to have run first.
     */
    FragmentNowPlayingBinding binding;
    private Context context;
    private Tracker mTracker;
    private AppManageInterface appManageInterface;
    private FragmentManager fragmentManager;
    /**
     * path and id are copied from the arguments, while shareDetails stays null until a successful
     * getMusicDetail reply builds it.
     */
    private String path, id, shareDetails;
    /**
     * Starts empty and is swapped for the list from the server reply; the favourite and playlist
     * handlers check for emptiness before reading entry 0.
     */
    private ArrayList<SongDetails> songs = new ArrayList<>();

    public NowPlayingFragment() {
    }

    /**
     * Synchronized on the class, the same lock newInstance takes, so a caller never sees a
     * half-assigned instance.
     */
    public static synchronized NowPlayingFragment getInstance() {
        return instance;
    }

    //Creates a new instance of this fragment and keeps it as the current one
    public static synchronized NowPlayingFragment newInstance() {
        instance = new NowPlayingFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The tracker is taken here because onResume, which runs after onCreateView, sends a
        // screen hit through it.
        mTracker = HMG.getDefaultTracker();
        binding = FragmentNowPlayingBinding.inflate(inflater, container, false);
        // Sets a static flag on HomeScreen each time this view is created.
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is set before the hit is built so that the hit is reported under this
        // screen.
        mTracker.setScreenName("Screen - Now Playing");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context and fragmentManager are captured once here and later used by the click handlers
        // and by getMusicDetail and its callbacks.
        context = getContext();
        fragmentManager = getParentFragmentManager();

        // Both loaders start hidden, so the play/pause button is the visible control until
        // setSongLoader(true) swaps them.
        binding.loader.setVisibility(View.GONE);
        binding.songLoaderNowPopup.setVisibility(View.GONE);

        // Hides the mini player while this full player is shown; onDestroyView passes false to
        // bring it back.
        appManageInterface.miniPlayerVisibilityGone(true);
        appManageInterface.bottomanduppermanage(true);

        // Without arguments no request is sent and the views keep their layout defaults; path is
        // passed on as the menu id.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            id = getArguments().getString("id");
            getMusicDetail(path, id);
        }

        binding.home.setSelected(true);
        // A selected play/pause button means audio is playing, so it takes the negation of
        // isAudioPaused.
        binding.songPlayPauseNowPlaying.setSelected(!MediaController.getInstance().isAudioPaused());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A static flag on HomeCategoryAdapter picks the target: the main screen when set,
                // otherwise one step back.
                if (HomeCategoryAdapter.isfromDialogMusic) {
                    appManageInterface.showMainAcreen();
                } else {
                    appManageInterface.go_back();
                }
            }
        });

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh HomeScreen activity with no intent flags.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation button runs the same two steps: hand a new fragment to
                // AppUtil.setup_Fragment on the parent fragment manager, then call showFragment on
                // the host.
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio is the only button that first calls setVisibleStatus with every flag
                // false.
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
                // The same listing fragment is reused; the string argument "FavouritesSongsList"
                // here versus "PlaylistList" below selects what it lists.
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
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        // Uses the first entry of songs, which is filled only by a successful getMusicDetail
        // response; until then the list is empty and a tap does nothing.
        binding.favourite.setOnClickListener(view12 -> {
            if (!songs.isEmpty()) appManageInterface.addRemoveAudioToFavourites(songs.get(0), "");
        });

        binding.playlist.setOnClickListener(view12 -> {
            if (!songs.isEmpty()) appManageInterface.showPlaylistOptions(songs.get(0));
        });

        // Sends shareDetails as plain text through a chooser; before a reply arrives that extra is
        // null.
        binding.share.setOnClickListener(view13 -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareDetails);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, null));

            // Receives the whole songs list, which is still empty if no reply has come back.
            appManageInterface.callTotalShared(songs);

        });

        // Play/pause needs a network connection; offline, only a snackbar is shown, and with no
        // current song in MediaController a tap does nothing.
        binding.songPlayPauseNowPlaying.setOnClickListener(view1 -> {
            if (AppUtil.isInternetAvailable(context)) {
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    // Toggles on the paused state: a paused song resumes, a playing one pauses,
                    // and both calls receive the song MediaController reports as playing.
                    if (MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                    } else {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                    }
                }
            } else {
                AppUtil.show_Snackbar(context, binding.popupPlayerContainer, getResources().getString(R.string.no_internet_connection), false);
            }
        });

        // Next and previous skip the network check and only require that MediaController has a
        // current song.
        binding.songNextPopup.setOnClickListener(view1 -> {
            if (MediaController.getInstance().getPlayingSongDetail() != null) {
                MediaController.getInstance().playNextSong();
            }
        });

        binding.songPreviousPopup.setOnClickListener(view1 -> {
            if (MediaController.getInstance().getPlayingSongDetail() != null) {
                MediaController.getInstance().playPreviousSong();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to HomeScreen before the try, so only the cast to AppManageInterface
        // gets rethrown with a message naming the host.
        HomeScreen homeScreen = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) homeScreen;
        } catch (ClassCastException e) {
            throw new ClassCastException(homeScreen + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the hiding done in onViewCreated before the view is torn down.
        appManageInterface.miniPlayerVisibilityGone(false);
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

    /**
     * menu_id and song_id go into a JSON body with the saved token, where Prefs supplies "" if
     * none is stored, and the call runs asynchronously; when offline no request is made and a
     * dialog appears instead.
     */
    public void getMusicDetail(String menu_id, String song_id) {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
                jsonObject.put("song_id", song_id);
                jsonObject.put("menu_id", menu_id);
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Uses the OkHttp overload that takes the content first and the media type second.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

            // enqueue returns at once, and Retrofit on Android delivers these callbacks on the
            // main thread, which lets them touch views directly; they still rely on binding and
            // context being set.
            APIUtils.getAPIService().get_now_playing(requestBody, "Tracks").enqueue(new Callback<MusicResponse>() {
                @Override
                public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                    // A non-2xx reply or a null body is dropped silently: no dialog appears and
                    // the views stay unchanged.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The status must be non-null and equal to 200; any other value falls
                            // through to the dialog with the server message further down.
                            if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                                // A 200 reply with null or empty data shows the server message
                                // instead of filling the screen.
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    // Replacing songs here is what enables the favourite, playlist
                                    // and share handlers, which all read this list.
                                    songs = response.body().getData();
                                    // Re-syncs the play/pause state, since playback may have
                                    // changed while the request was in flight.
                                    binding.songPlayPauseNowPlaying.setSelected(!MediaController.getInstance().isAudioPaused());

                                    // The same image URL is loaded twice, once into the artwork
                                    // and once into the blurred background; using the application
                                    // context ties these loads to the app instead of this
                                    // fragment.
                                    Glide.with(HMG.applicationContext)
                                            .load(response.body().getData().get(0).getSongImage())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .placeholder(R.drawable.app_logo)
                                            .error(R.drawable.app_logo)
                                            .into(binding.assetImage);

                                    Glide.with(HMG.applicationContext)
                                            .load(response.body().getData().get(0).getSongImage())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .placeholder(R.drawable.app_logo)
                                            .error(R.drawable.app_logo)
                                            .into(binding.ivBlurPopup);

                                    binding.assetName.setText(response.body().getData().get(0).getSongName());
                                    binding.assetArtist.setText(response.body().getData().get(0).getSongArtist());

                                    // The four counters and the three selected states below all
                                    // come from the first song in the reply.
                                    binding.favCount.setText(response.body().getData().get(0).getFavouritesCount());
                                    binding.playlistCount.setText(response.body().getData().get(0).getPlaylistStatusCount());
                                    binding.shareCount.setText(response.body().getData().get(0).getTotalShared());
                                    binding.playsCount.setText(response.body().getData().get(0).getTotalPlayed());

                                    binding.favourite.setSelected(response.body().getData().get(0).getFavouritesStatus());
                                    binding.playlist.setSelected(response.body().getData().get(0).getPlaylistStatus());
                                    binding.share.setSelected(response.body().getData().get(0).getTotalSharedStatus());

                                    binding.loader.setVisibility(View.GONE);

                                    // Builds text with a blank line between entries, e.g. "Song
                                    // Name: A\n\nSong URL: U\n\nArtist Name: B\n\nApp Name: N".
                                    shareDetails = "Song Name: " + response.body().getData().get(0).getSongName() + "\n" +
                                            "\n" + "Song URL: " + response.body().getData().get(0).getSong() + "\n" +
                                            "\n" + "Artist Name: " + response.body().getData().get(0).getSongArtist() + "\n" +
                                            "\n" + "App Name: " + context.getResources().getString(R.string.app_name);
                                } else {
                                    binding.loader.setVisibility(View.GONE);
                                    // The layout id goes through AppUtil.setLanguage first; the
                                    // dialog cannot be cancelled, so the relabelled cancel button
                                    // is its only way to close.
                                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                                            .setCancelable(false)
                                            .setView(dialogView)
                                            .show();

                                    // Making the window background transparent lets only the
                                    // inflated layout show.
                                    if (alertDialog.getWindow() != null)
                                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                    // The ok button is hidden and the cancel button is renamed
                                    // "OK", leaving a single dismiss button.
                                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                                }
                            } else {
                                // Reached when the status is null or not 200; it shows the same
                                // dialog with the server's message.
                                binding.loader.setVisibility(View.GONE);
                                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();

                                if (alertDialog.getWindow() != null)
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<MusicResponse> call, Throwable t) {
                    // A transport failure shows a fixed message, since no server message exists to
                    // show.
                    binding.loader.setVisibility(View.GONE);
                    View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();

                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                }
            });
        } else {
            // The offline branch sends nothing and shows the no-internet string in the same
            // one-button dialog.
            binding.loader.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();

            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);

            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText("OK");
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Lets other code, for example through getInstance, update the share state and count after a
     * share; it requires the view to exist.
     */
    public void setShareCount(boolean status, String count) {
        binding.share.setSelected(status);
        binding.shareCount.setText(count);
    }

    /**
     * The count is turned into text with String.valueOf, so a null Integer appears as "null".
     */
    public void setFav(boolean status, Integer favCount) {
        binding.favourite.setSelected(status);
        binding.favCount.setText(String.valueOf(favCount));
    }

    /**
     * Swaps the loader and the play/pause button so that exactly one of them is visible: true
     * shows the loader, false shows the button.
     */
    public void setSongLoader(boolean status) {
        binding.songLoaderNowPopup.setVisibility(status ? View.VISIBLE : View.GONE);
        binding.songPlayPauseNowPlaying.setVisibility(status ? View.GONE : View.VISIBLE);
    }

}
