/*
 * Shows the home sections fetched from the server, opens the other screens as fragments in
 * frameContainer in place of the home, keeps a mini player and a popup player in step with
 * MediaController, and plays videos in a panel either natively with ExoPlayer or in a WebView.
 * onCreate registers for the player events, wires every view in init, then either starts a guest
 * session and loads the home or loads it straight away, and finally acts on the launching intent.
 * Player events end in setPlayer, which redraws both music players from MediaController and from
 * miniPlayerAllowed. Server calls share body, which puts in the stored token, and enqueue, which
 * sorts replies into success or a message.
 */
package com.belratra.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.adapters.ExistingPlaylistAdapter;
import com.belratra.adapters.HomeCategoryAdapter;
import com.belratra.adapters.HomeListingAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.HomeData;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.video.MenuItemsData;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityHomeScreenBinding;
import com.belratra.databinding.AssetOptionsDialogBinding;
import com.belratra.databinding.AssetPlaylistOptionsDialogBinding;
import com.belratra.databinding.CreateNewPlaylistDialogBinding;
import com.belratra.databinding.ExistingPlaylistDialogBinding;
import com.belratra.fragments.AssetDetailFragment;
import com.belratra.fragments.CategoryViewAllFragment;
import com.belratra.fragments.GridMusicFragment;
import com.belratra.fragments.LiveTvFragment;
import com.belratra.fragments.MenuFragment;
import com.belratra.fragments.NowPlayingFragment;
import com.belratra.fragments.PlaylistFavListingFragment;
import com.belratra.fragments.RadioFragment;
import com.belratra.fragments.SearchFragment;
import com.belratra.fragments.VideoFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.playerManager.MusicPreference;
import com.belratra.playerManager.NotificationManager;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import java.util.ArrayList;
import java.util.Locale;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: the home sections (banner slider, category and music rows), a header that opens
 * the other screens in frameContainer, the mini and popup music players, the video panel and the
 * playlist, favourite and share actions that the fragments and adapters ask of their host.
 */
public class HomeScreen extends AppCompatActivity implements AppManageInterface, NotificationManager.NotificationCenterDelegate {

    /**
     * Public static flags shared by every instance. Only isVideoOpen is written in this class:
     * showVideoPanel sets it, and closeVideo and livetvBack clear it. onUserLeaveHint reads it
     * together with isPipModeEnabled.
     */
    public static boolean isPipModeEnabled, isMusicopen, isVideoOpen, islivetvBackClicked;
    /**
     * Static, so the position outlives the player that hideVideoPlayer releases, and outlives this
     * activity.
     */
    private static long videoPosition;
    /**
     * Registered in onCreate and removed in onDestroy from this one array, so the two lists stay
     * the same. Each event arrives in didReceivedNotification.
     */
    private static final int[] PLAYER_EVENTS = {NotificationManager.audioDidStarted, NotificationManager.audioPlayStateChanged,
            NotificationManager.audioProgressDidChanged, NotificationManager.audioBuffered, NotificationManager.repeatChanged,
            NotificationManager.shuffleChanged, NotificationManager.newaudioloaded};
    ActivityHomeScreenBinding binding;
    private Tracker mTracker;
    private FragmentManager fragmentManager;
    private SimpleExoPlayer videoPlayer;
    /**
     * Starts empty so that openVideo's bounds check and handleIntent's size check work before any
     * video has been opened. showVideoPanel and PlayerManageMent replace it.
     */
    private ArrayList<MenuItemsData> videoList = new ArrayList<>();
    /**
     * Index in videoList of the video in the panel. next and previous step from it.
     */
    private int videoIndex;
    private MenuItemsData currentVideo;
    /**
     * Set by setLiveTvVideo and cleared by livetvBack. While it is non-null and LiveTvFragment is
     * showing, onUserLeaveHint passes it to the floating player.
     */
    private String liveTvUrl;
    /**
     * miniPlayerAllowed gates both music players in setPlayer. videoMinimised mirrors
     * minimiseVideo's last call. backPressedOnce arms the second back press that exits.
     */
    private boolean miniPlayerAllowed = true, videoMinimised, backPressedOnce;

    /**
     * Where the video panel's player stopped, so that FloatingWidgetService goes on from there.
     */
    public static long getVideoPosition() {
        return videoPosition;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The analytics tracker that onResume reports the screen view to.
        mTracker = HMG.getDefaultTracker();
        fragmentManager = getSupportFragmentManager();
        // Once the last screen is popped the home sections come back.
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() == 0) showHome();
        });
        // Observers are registered before init, whose closing setPlayer then draws the players
        // from the current song.
        for (int id : PLAYER_EVENTS) NotificationManager.getInstance().addObserver(this, id);
        // init hides the loader, so it must run before loadHome shows it. Called the other way
        // round, the loader would be hidden while the home request is still running.
        init();
        // A first start from the intro has no session yet: the guest session comes first.
        if (Prefs.getPrefInstance().getValue(this, Const.TOKEN, "").isEmpty()) callSkipUser();
        else loadHome();
        // Runs after init, so the views it opens already have their listeners.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent delivered to this running instance goes through the same dispatch as the
        // first one.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Redraws the players from whatever MediaController changed while this screen was in the
        // background.
        setPlayer();
    }

    @Override
    protected void onDestroy() {
        // Stops NotificationManager from calling back into a destroyed activity.
        for (int id : PLAYER_EVENTS) NotificationManager.getInstance().removeObserver(this, id);
        // Releases the ExoPlayer and keeps its position in videoPosition.
        hideVideoPlayer();
        // The home list's adapter stops its banner slider timer.
        binding.rvMain.setAdapter(null);
        super.onDestroy();
    }

    /**
     * The notification opens the player ("openPlayer"); the floating player's maximise hands its
     * live TV ("isfrom" livetv) or video ("isfromvideo") back to this screen.
     */
    private void handleIntent(Intent intent) {
        SongDetails song = MediaController.getInstance().getPlayingSongDetail();
        // The player screen opens only when a song is loaded. With no song, the intent falls
        // through to the video checks.
        if ("openPlayer".equals(intent.getAction()) && song != null) {
            // NowPlayingFragment is opened for the playing song's menu and song ids.
            AppUtil.setup_Fragment(fragmentManager, NowPlayingFragment.newInstance(), song.getMenuId(), "", "", song.getSongId(), "Inner", "Inner", true);
            showFragment();
        } else if (intent.getStringExtra("videoUri") != null && "livetv".equals(intent.getStringExtra("isfrom"))) {
            openScreen(binding.liveTvPopup);
        } else if (intent.getStringExtra("videoUri") != null && intent.getStringExtra("isfromvideo") != null) {
            // Reloads videoList and videoIndex from Prefs and pauses any music.
            PlayerManageMent();
            // Guards against a stored index that is past the stored list. For example, index 3
            // with a saved list of 2 opens nothing.
            if (videoIndex < videoList.size()) {
                showMotionVideo(videoList.get(videoIndex), videoList, videoIndex, "");
                // showMotionVideo has just created videoPlayer, so it is non-null here. A stored
                // position of "0", which is also the default, starts from the beginning.
                videoPlayer.seekTo(Long.parseLong(Prefs.getPrefInstance().getValue(this, Const.VIDEO_SEEKBAR_POSITION, "0")));
            }
        }
    }

    private void init() {
        binding.loader.setVisibility(View.GONE);
        binding.noHomedata.setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.GONE);
        binding.videoContainer.setVisibility(View.GONE);
        // The drawer stays shut until setVisibleStatus or lock_unlock_Drawer unlocks it.
        binding.drawerContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        binding.home.setOnClickListener(v -> showMainScreen());
        for (View icon : new View[]{binding.liveTvPopup, binding.radio, binding.ivVideo, binding.ivFav, binding.ivPlaylist, binding.drawerPopup}) {
            // openScreen tells the icons apart by which view was clicked, so one listener serves
            // all six.
            icon.setOnClickListener(this::openScreen);
        }
        // The video panel's header does the same after closing the video.
        View[][] videoHeader = {{binding.videoLiveTvPopup, binding.liveTvPopup}, {binding.videoRadio, binding.radio},
                {binding.videoIvVideo, binding.ivVideo}, {binding.videoIvFav, binding.ivFav},
                {binding.videoIvPlaylist, binding.ivPlaylist}, {binding.videoDrawerPopup, binding.drawerPopup}};
        for (View[] pair : videoHeader) {
            // Each lambda captures its own pair. The video is closed first so that it stops and
            // its panel no longer covers the screen that opens.
            pair[0].setOnClickListener(v -> {
                closeVideo();
                openScreen(pair[1]);
            });
        }
        binding.videoHome.setOnClickListener(v -> {
            closeVideo();
            showMainScreen();
        });
        binding.videoBack.setOnClickListener(v -> closeVideo());
        binding.close.setOnClickListener(v -> closeVideo());
        binding.minimise.setOnClickListener(v -> minimiseVideo(!videoMinimised));
        binding.fav.setOnClickListener(v -> likeVideo());
        binding.playPause.setOnClickListener(v -> {
            if (videoPlayer != null) {
                // Toggles playWhenReady, then reads it back so the button shows the new state.
                videoPlayer.setPlayWhenReady(!videoPlayer.getPlayWhenReady());
                binding.playPause.setSelected(videoPlayer.getPlayWhenReady());
            }
        });
        binding.volume.setOnClickListener(v -> {
            if (videoPlayer != null) {
                // A selected volume button means muted: selected sets volume 0, unselected sets
                // volume 1.
                binding.volume.setSelected(!binding.volume.isSelected());
                videoPlayer.setVolume(binding.volume.isSelected() ? 0f : 1f);
            }
        });
        // openVideo ignores indices outside the list, so next on the last video and previous on
        // the first do nothing.
        binding.next.setOnClickListener(v -> openVideo(videoIndex + 1));
        binding.previous.setOnClickListener(v -> openVideo(videoIndex - 1));

        // One listener serves both the mini and the popup play buttons. With no internet it only
        // shows a snackbar, and with no song loaded it does nothing.
        View.OnClickListener playPause = v -> {
            SongDetails song = MediaController.getInstance().getPlayingSongDetail();
            if (!AppUtil.isInternetAvailable(this)) {
                AppUtil.show_Snackbar(this, binding.miniPlayerContainer, getResources().getString(R.string.no_internet_connection), false);
            } else if (song != null && MediaController.getInstance().isAudioPaused()) {
                MediaController.getInstance().playAudio(song);
            } else if (song != null) {
                MediaController.getInstance().pauseAudio(song);
            }
        };
        View.OnClickListener next = v -> {
            if (MediaController.getInstance().getPlayingSongDetail() != null) MediaController.getInstance().playNextSong();
        };
        View.OnClickListener previous = v -> {
            if (MediaController.getInstance().getPlayingSongDetail() != null) MediaController.getInstance().playPreviousSong();
        };
        View.OnClickListener repeat = v -> {
            // Toggles between 0 and 1. Any value other than 1, such as 2, becomes 1. The choice is
            // saved through MusicPreference.
            MediaController.repeatMode = MediaController.repeatMode == 1 ? 0 : 1;
            MusicPreference.setRepeat(this, MediaController.repeatMode);
            setPlayer();
        };
        View.OnClickListener shuffle = v -> {
            MediaController.shuffleMusic = !MediaController.shuffleMusic;
            MusicPreference.setShuffle(this, MediaController.shuffleMusic);
            // The shuffled order is always cleared. It is rebuilt from MusicPreference.playlist
            // only when shuffle has just been turned on.
            MusicPreference.shuffledPlaylist.clear();
            if (MediaController.shuffleMusic) MediaController.shuffleList(MusicPreference.playlist);
            setPlayer();
        };
        SeekBar.OnSeekBarChangeListener seek = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SongDetails song = MediaController.getInstance().getPlayingSongDetail();
                // The seek target is a fraction of the bar. For example, progress 30 of max 120
                // seeks to 0.25. The fromUser check keeps setPlayer's own setProgress calls from
                // turning into seeks.
                if (fromUser && song != null) MediaController.getInstance().seekToProgress(song, progress / (float) seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.songPlayPauseMini.setOnClickListener(playPause);
        binding.songPlayPausePopup.setOnClickListener(playPause);
        binding.songNextMini.setOnClickListener(next);
        binding.songNextPopup.setOnClickListener(next);
        binding.songPreviousMini.setOnClickListener(previous);
        binding.songPreviousPopup.setOnClickListener(previous);
        binding.songRepeatMini.setOnClickListener(repeat);
        binding.songRepeat.setOnClickListener(repeat);
        binding.songShuffleMini.setOnClickListener(shuffle);
        binding.songShuffle.setOnClickListener(shuffle);
        binding.songSeekBarPopupMini.setOnSeekBarChangeListener(seek);
        binding.songSeekBarPopup.setOnSeekBarChangeListener(seek);
        // The up arrows open the popup player, the down arrows fold it back into the mini player.
        View.OnClickListener expand = v -> {
            binding.popupPlayerContainer.setVisibility(View.VISIBLE);
            setPlayer();
        };
        View.OnClickListener collapse = v -> {
            binding.popupPlayerContainer.setVisibility(View.GONE);
            setPlayer();
        };
        binding.ivMiniUper.setOnClickListener(expand);
        binding.ivPopupUper.setOnClickListener(expand);
        binding.ivMiniBottom.setOnClickListener(collapse);
        binding.ivPopupBottom.setOnClickListener(collapse);
        // The popup starts hidden, so the following setPlayer can show only the mini player, and
        // only if a song is loaded.
        binding.popupPlayerContainer.setVisibility(View.GONE);
        setPlayer();
    }

    /**
     * The header icons open the same screens, with the same arguments, as the fragments' own
     * headers.
     */
    private void openScreen(View icon) {
        if (icon == binding.liveTvPopup) {
            // Live TV, video, favourites and playlists are all opened as "DrawerInner" screens.
            AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
        } else if (icon == binding.radio) {
            // Before opening, the radio screen hides the header, locks the drawer and disallows
            // the music players.
            setVisibleStatus(false, false, false, false, false);
            AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
        } else if (icon == binding.ivVideo) {
            AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
        } else if (icon == binding.ivFav) {
            // Favourites and playlists use the same fragment. The "type" argument,
            // FavouritesSongsList or PlaylistList, tells them apart.
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
        } else if (icon == binding.ivPlaylist) {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
        } else {
            // drawerPopup, and any other view, opens the menu.
            AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
        }
        // Swaps the home out for frameContainer once the fragment is set up.
        showFragment();
    }

    private void showHome() {
        binding.frameContainer.setVisibility(View.GONE);
        binding.mainScreen.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);
        // Re-allows the music players and shows the mini player's up arrow again, which a
        // full-screen player may have hidden.
        miniPlayerAllowed = true;
        bottomanduppermanage(false);
        setPlayer();
    }

    @Override
    public void onBackPressed() {
        // An open video panel takes the first back press. Nothing else happens on that press.
        if (binding.videoContainer.getVisibility() == View.VISIBLE) {
            closeVideo();
        } else if (fragmentManager.getBackStackEntryCount() > 0 || backPressedOnce) {
            // With screens on the stack, super pops one. On the home screen, super runs only on a
            // second press within the two seconds.
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            AppUtil.show_Exit_Snackbar(this, binding.mainScreen, false);
            // Disarms the second press after 2000 ms, so a later press shows the snackbar again.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    /**
     * Leaving the app with a video or live TV on screen hands it to the floating player.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The hand-off needs overlay permission, an open video and no picture-in-picture already
        // running.
        if (isPipModeEnabled || !isVideoOpen || !Settings.canDrawOverlays(this)) return;
        Intent intent = new Intent(this, FloatingWidgetService.class);
        // Live TV is handed over only while its screen is visible and its URL is known. The live
        // TV screen itself is left as it is.
        if (visibleFragment() instanceof LiveTvFragment && liveTvUrl != null) {
            intent.putExtra("videoUri", liveTvUrl).putExtra("isfrom", "livetv");
        } else if (videoPlayer != null && currentVideo != null) {
            intent.putExtra("videoUri", currentVideo.getVideosLink()).putExtra("isfrom", "video");
            // closeVideo releases the player through hideVideoPlayer, which stores the position
            // the service resumes from. A YouTube video has no videoPlayer, so it takes the return
            // below.
            closeVideo();
        } else {
            return;
        }
        startService(intent);
    }

    private void loadHome() {
        // Menu status and the ad key are saved to Prefs. Failures of these two calls are ignored.
        enqueue(APIUtils.getAPIService().get_menu_status(), status -> {
            Prefs.getPrefInstance().setValue(this, Const.MENU_RADIO_ID, status.getRadioId());
            Prefs.getPrefInstance().setValue(this, Const.MENU_RADIO_STATUS, status.getRadioStatus());
            Prefs.getPrefInstance().setValue(this, Const.MENU_LIVE_TV_ID, status.getLiveTvId());
            Prefs.getPrefInstance().setValue(this, Const.MENU_LIVE_TV_STATUS, status.getLiveTvStatus());
            Prefs.getPrefInstance().setValue(this, Const.MENU_VIDEO, status.getVideoId());
        }, message -> {
        });
        enqueue(APIUtils.getAPIService().getGoogleAd(), ad -> Prefs.getPrefInstance().setValue(this, Const.GOOGLE_ADS_KEY, ad.getGoogleAdsKey()), message -> {
        });
        // The loader covers only the home data request, and both of its outcomes hide it again.
        binding.loader.setVisibility(View.VISIBLE);
        // The token is read inside body(), so after callSkipUser this request already carries the
        // new guest token.
        enqueue(APIUtils.getAPIService().getHomeData(body(), 10), home -> {
            binding.loader.setVisibility(View.GONE);
            ArrayList<HomeData> sections = home.getData();
            // An empty or missing section list shows the no-data view instead of an adapter.
            if (sections == null || sections.isEmpty()) {
                binding.noHomedata.setVisibility(View.VISIBLE);
                return;
            }
            binding.rvMain.setAdapter(new HomeListingAdapter(this, fragmentManager, sections,
                    home.getBanners() != null ? home.getBanners() : new ArrayList<>()));
            binding.noHomedata.setVisibility(View.GONE);
        }, message -> {
            binding.loader.setVisibility(View.GONE);
            binding.noHomedata.setVisibility(View.VISIBLE);
            showMessage(message);
        });
    }

    /**
     * Starts a guest session (as Login's guest button does), then loads the home sections.
     */
    private void callSkipUser() {
        JSONObject json = new JSONObject();
        try {
            // A missing FCM id is sent as an empty string.
            json.put("fcm_id", Prefs.getPrefInstance().getValue(this, Const.FCM_ID, ""));
            json.put("device", "ANDROID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        enqueue(APIUtils.getAPIService().skip_user(RequestBody.create(json.toString(), MediaType.parse("application/json"))), user -> {
            Prefs.getPrefInstance().setValue(this, Const.USER_ID, user.getUserId().intValue());
            // The token must be stored before loadHome runs, because every body() reads it from
            // Prefs.
            Prefs.getPrefInstance().setValue(this, Const.TOKEN, user.getToken());
            loadHome();
        }, this::showMessage);
    }

    @Override
    public void showFragment() {
        // The screens bring their own header.
        binding.header.setVisibility(View.GONE);
        binding.mainScreen.setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void go_back() {
        // Popping the last entry lets the back stack listener call showHome. With an empty stack,
        // showHome is called directly.
        if (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStack();
        else showHome();
    }

    @Override
    public void showMainScreen() {
        // A null name with INCLUSIVE pops the whole stack. showHome runs at once, and if any
        // entries were popped, the listener runs the same view changes again when the pop
        // completes.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showHome();
    }

    @Override
    public void showMainAcreen() {
        showMainScreen();
    }

    @Override
    public void showMainAcreeninFavPlaylist() {
        showMainScreen();
    }

    @Override
    public void setVisibleStatus(boolean headerValue, boolean footerValue, boolean drawerValue, boolean miniPlayerValue, boolean chatValue) {
        // This screen has no footer or chat of its own.
        binding.header.setVisibility(headerValue ? View.VISIBLE : View.GONE);
        binding.drawerContainer.setDrawerLockMode(drawerValue ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // setPlayer applies the new allowance straight away.
        miniPlayerAllowed = miniPlayerValue;
        setPlayer();
    }

    @Override
    public void lock_unlock_Drawer() {
        // Only the start drawer's mode is read. Any mode other than locked closed counts as open,
        // so it becomes locked closed.
        boolean locked = binding.drawerContainer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        binding.drawerContainer.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void show_dismiss_ProgressLoader(int visibility) {
        binding.loader.setVisibility(visibility);
    }

    /**
     * The fragment on top of frameContainer while it shows, else null.
     */
    private Fragment visibleFragment() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.frameContainer);
        // Returns null while the container is hidden or the fragment has no view. Callers
        // therefore only reach a fragment the user can see.
        return binding.frameContainer.getVisibility() == View.VISIBLE && fragment != null && fragment.getView() != null ? fragment : null;
    }

    @Override
    public void setPlayer() {
        SongDetails song = MediaController.getInstance().getPlayingSongDetail();
        boolean shown = song != null && miniPlayerAllowed;
        // The popup stays expanded across redraws only if it was already visible. It always
        // collapses when there is no song or the players are not allowed.
        boolean expanded = shown && binding.popupPlayerContainer.getVisibility() == View.VISIBLE;
        binding.popupPlayerContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The mini player shows only while the popup is collapsed, so at most one of the two is
        // visible.
        binding.miniPlayerContainer.setVisibility(shown && !expanded ? View.VISIBLE : View.GONE);
        // With no song, both players are already hidden and there is nothing else to fill in.
        if (song == null) return;
        boolean playing = !MediaController.getInstance().isAudioPaused();
        for (TextView name : new TextView[]{binding.songNameMini, binding.songNamePopup}) name.setText(song.getSongName());
        for (TextView artist : new TextView[]{binding.songDescriptionMini, binding.songDescriptionPopup}) artist.setText(song.getSongArtist());
        for (View view : new View[]{binding.songPlayPauseMini, binding.songPlayPausePopup}) view.setSelected(playing);
        if (visibleFragment() instanceof NowPlayingFragment && visibleFragment().getView() != null) {
            // Keeps the player screen's own play button in step with the mini and popup buttons.
            visibleFragment().getView().findViewById(R.id.song_play_pause_now_playing).setSelected(playing);
        }
        for (View view : new View[]{binding.songRepeatMini, binding.songRepeat}) view.setSelected(MediaController.repeatMode == 1);
        for (View view : new View[]{binding.songShuffleMini, binding.songShuffle}) view.setSelected(MediaController.shuffleMusic);
        for (SeekBar bar : new SeekBar[]{binding.songSeekBarPopupMini, binding.songSeekBarPopup}) {
            // audioProgress is a fraction. For example, 0.25 on a bar with max 200 gives progress
            // 50.
            bar.setProgress((int) (song.audioProgress * bar.getMax()));
            // audioBufferProgress is a percentage. Multiplying before dividing keeps integer
            // precision: 40 on a max of 200 gives 8000 / 100 = 80.
            bar.setSecondaryProgress(song.audioBufferProgress * bar.getMax() / 100);
        }
        for (TextView time : new TextView[]{binding.startTimeMini, binding.startTime}) time.setText(formatTime(song.audioProgressSec));
        for (TextView time : new TextView[]{binding.endTimeMini, binding.endTime}) time.setText(formatTime(song.audioProgressTotalSec));
    }

    private static String formatTime(int seconds) {
        // Minutes are not wrapped into hours: 125 gives "2:05" and 3725 gives "62:05". Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Spinners in place of the play buttons while a song is loading.
     */
    private void setSongLoader(boolean loading) {
        for (View loader : new View[]{binding.songLoaderMini, binding.songLoaderPopup}) loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        for (View button : new View[]{binding.songPlayPauseMini, binding.songPlayPausePopup}) button.setVisibility(loading ? View.GONE : View.VISIBLE);
        // The same loading state is forwarded to the player screen when it is the visible one.
        if (visibleFragment() instanceof NowPlayingFragment) ((NowPlayingFragment) visibleFragment()).setSongLoader(loading);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // A started song shows spinners. Progress or a play-state change means the song is loaded,
        // which hides them.
        if (id == NotificationManager.audioDidStarted) {
            setSongLoader(true);
        } else if (id == NotificationManager.audioProgressDidChanged || id == NotificationManager.audioPlayStateChanged) {
            setSongLoader(false);
        }
        // Every registered event, including buffering, repeat, shuffle and new-audio, ends with a
        // full redraw.
        setPlayer();
    }

    /**
     * Lets the list on screen mark the song that is now playing, or the player screen show it.
     */
    @Override
    public void newSongLoaded(Object... args) {
        // Expects args[0] to be a SongDetails.
        String songId = ((SongDetails) args[0]).getSongId();
        Fragment fragment = visibleFragment();
        // The player screen reloads the new song's details. The list screens only mark the song
        // id.
        if (fragment instanceof NowPlayingFragment) ((NowPlayingFragment) fragment).getMusicDetail(((SongDetails) args[0]).getMenuId(), songId);
        else if (fragment instanceof SearchFragment) ((SearchFragment) fragment).onLoadSong(songId);
        else if (fragment instanceof CategoryViewAllFragment) ((CategoryViewAllFragment) fragment).onLoadSong(songId);
        else if (fragment instanceof GridMusicFragment) ((GridMusicFragment) fragment).onLoadSong(songId);
        else if (fragment instanceof AssetDetailFragment) ((AssetDetailFragment) fragment).onLoadSong(songId);
        else if (fragment instanceof PlaylistFavListingFragment) ((PlaylistFavListingFragment) fragment).onLoadSong(songId);
        // The category dialog is updated whenever it is open, whichever fragment is visible.
        if (HomeCategoryAdapter.categoryDialog != null) HomeCategoryAdapter.onLoadSong(songId);
    }

    @Override
    public void miniPlayerVisibilityGone(boolean value) {
        // true hides both players until the allowance is given back.
        miniPlayerAllowed = !value;
        setPlayer();
    }

    /**
     * A full-screen player (now playing, live TV) takes the popup player's place and its arrow.
     */
    @Override
    public void bottomanduppermanage(boolean status) {
        // Passing false only brings the up arrow back. It does not reopen the popup.
        if (status) binding.popupPlayerContainer.setVisibility(View.GONE);
        binding.ivMiniUper.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideBothAerrow() {
        // Of these four arrows, only ivMiniUper is brought back in this class, by
        // bottomanduppermanage(false), which showHome calls.
        for (View arrow : new View[]{binding.ivMiniUper, binding.ivMiniBottom, binding.ivPopupUper, binding.ivPopupBottom}) {
            arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayerClose() {
        MediaController.getInstance().cleanupPlayer(this, true, true);
        // Hides both players and unselects their play buttons once MediaController has cleaned up.
        notifyPlayerCleaned();
    }

    @Override
    public void notifyPlayerCleaned() {
        binding.miniPlayerContainer.setVisibility(View.GONE);
        binding.popupPlayerContainer.setVisibility(View.GONE);
        for (View view : new View[]{binding.songPlayPauseMini, binding.songPlayPausePopup}) view.setSelected(false);
    }

    private void pauseMusic() {
        SongDetails song = MediaController.getInstance().getPlayingSongDetail();
        // Pauses only a song that is playing, so calling this repeatedly is harmless.
        if (song != null && !MediaController.getInstance().isAudioPaused()) MediaController.getInstance().pauseAudio(song);
    }

    /**
     * VideoListingAdapter stores the list and the picked index before a video plays natively.
     */
    @Override
    public void PlayerManageMent() {
        videoList = Prefs.loadVideoList(this);
        // Defaults to the first video if no index was stored.
        videoIndex = Integer.parseInt(Prefs.getPrefInstance().getValue(this, Const.VIDEO_POSITION, "0"));
        pauseMusic();
    }

    @Override
    public void showMotionVideo(MenuItemsData menuItems, ArrayList<MenuItemsData> originalList, int originalPosition, String chatGroupId) {
        // showVideoPanel stores the video, list and index first, so next and previous step from
        // this video.
        showVideoPanel(menuItems, originalList, originalPosition);
        // Blanking the web view stops any YouTube page still playing behind the native player.
        binding.webView.loadUrl("about:blank");
        binding.webView.setVisibility(View.GONE);
        binding.playerViewVideo.setVisibility(View.VISIBLE);
        // The player is created lazily and reused from one video to the next. hideVideoPlayer
        // releases it and sets it to null.
        if (videoPlayer == null) {
            videoPlayer = new SimpleExoPlayer.Builder(this).build();
            binding.playerViewVideo.setPlayer(videoPlayer);
        }
        videoPlayer.setMediaItem(MediaItem.fromUri(menuItems.getVideosLink()));
        videoPlayer.prepare();
        videoPlayer.setPlayWhenReady(true);
        binding.playPause.setSelected(true);
    }

    @Override
    public void webviewManageMent() {
        // openVideo calls this before showYoutubeWebview, so the native player stops and the web
        // view is visible before the page loads.
        hideVideoPlayer();
        pauseMusic();
        binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showYoutubeWebview(MenuItemsData item, ArrayList<MenuItemsData> list, int position, String parentId) {
        showVideoPanel(item, list, position);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the page's own navigation inside the web view.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(item.getVideosLink());
    }

    private void showVideoPanel(MenuItemsData item, ArrayList<MenuItemsData> list, int position) {
        currentVideo = item;
        videoList = list;
        videoIndex = position;
        isVideoOpen = true;
        binding.videoContainer.setVisibility(View.VISIBLE);
        binding.videoOverlay.setVisibility(View.GONE);
        // Every newly opened video starts with the panel expanded.
        minimiseVideo(false);
        // the first asset_title in the layout is the popup player's controller's; the panel's own is in its detail block
        ((TextView) binding.assetDetailContainer.findViewById(R.id.asset_title)).setText(item.getVideosName());
        binding.assetDetail.setText(item.getDate());
        binding.likeCount.setText(item.getVideoLikeCount());
        binding.fav.setSelected(item.getVideoLikeStatus());
    }

    /**
     * Next and previous in the video panel walk the list the video was picked from.
     */
    private void openVideo(int index) {
        // Out-of-range indices, including -1 from previous on the first video, are ignored.
        if (index < 0 || index >= videoList.size()) return;
        MenuItemsData item = videoList.get(index);
        // urlType 1 plays in the web view. Every other value plays natively.
        if (item.getUrlType() == 1) {
            webviewManageMent();
            showYoutubeWebview(item, videoList, index, "");
        } else {
            showMotionVideo(item, videoList, index, "");
        }
    }

    @Override
    public void hideVideoPlayer() {
        if (videoPlayer != null) {
            // The position is read before release, because the released player cannot give it.
            videoPosition = videoPlayer.getCurrentPosition();
            videoPlayer.release();
            videoPlayer = null;
        }
        binding.playerViewVideo.setVisibility(View.GONE);
    }

    /**
     * The scene's transition moves the video panel to the bottom, folded to its player.
     */
    private void minimiseVideo(boolean minimise) {
        videoMinimised = minimise;
        binding.headerVideo.setVisibility(minimise ? View.GONE : View.VISIBLE);
        binding.assetDetailContainer.setVisibility(minimise ? View.GONE : View.VISIBLE);
        // The transition moves the panel to the bottom, and transitionToStart brings it back. The
        // header and the detail block are hidden while it is down.
        if (minimise) binding.motionContainer.transitionToEnd();
        else binding.motionContainer.transitionToStart();
    }

    private void closeVideo() {
        // Expanding first also clears videoMinimised, so the next video opens in the start state.
        minimiseVideo(false);
        hideVideoPlayer();
        binding.webView.loadUrl("about:blank");
        binding.webView.setVisibility(View.GONE);
        binding.videoContainer.setVisibility(View.GONE);
        currentVideo = null;
        isVideoOpen = false;
    }

    /**
     * Ends the natively played video and a video minimised at the bottom (a song was picked,
     * another screen opened); a YouTube video its caller has just put in the panel stays.
     */
    @Override
    public void closeVideoBottom() {
        hideVideoPlayer();
        // For example, with a visible web view and an expanded panel, only the native player is
        // released and the YouTube page keeps playing.
        if (binding.webView.getVisibility() != View.VISIBLE || videoMinimised) closeVideo();
    }

    private void likeVideo() {
        // Likes need a video in the panel. Nothing is sent without one.
        if (currentVideo == null) return;
        enqueue(APIUtils.getAPIService().call_like_unlike(body("videos_id", currentVideo.getVideosId())), like -> {
            // The server's count and status replace what the panel showed.
            binding.likeCount.setText(like.getVideosLikeCount());
            binding.fav.setSelected(like.getVideosLikeStatus());
        }, this::showMessage);
    }

    @Override
    public void setLiveTvVideo(String url, String name, long position) {
        liveTvUrl = url;
        // Music is paused when live TV starts. The URL is kept for onUserLeaveHint.
        pauseMusic();
    }

    @Override
    public void livetvBack() {
        LiveTvFragment.closeLiveTvPlayer();
        // Clearing the URL and isVideoOpen keeps onUserLeaveHint from handing live TV to the
        // floating player after it is closed.
        liveTvUrl = null;
        isVideoOpen = false;
        go_back();
    }

    @Override
    public void showAssetOptions(SongDetails songDetails, String audioFileURL) {
        AssetOptionsDialogBinding options = AssetOptionsDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = showDialog(options.getRoot());
        // In a playlist's song list the playlist button takes the song out of it.
        boolean inPlaylist = getResources().getString(R.string.type_playlist_songs).equals(audioFileURL);
        // The label follows the song's current favourite status. The server call toggles it.
        options.addToFav.setText(songDetails.getFavouritesStatus() ? "Remove from Favourites" : "Add to Favourites");
        options.addToPlaylist.setText(inPlaylist ? "Remove from Playlist" : "Add to Playlist");
        options.addToFav.setOnClickListener(v -> {
            dialog.dismiss();
            addRemoveAudioToFavourites(songDetails, audioFileURL);
        });
        options.addToPlaylist.setOnClickListener(v -> {
            dialog.dismiss();
            if (inPlaylist) removeSongFromPlaylist(songDetails);
            else showPlaylistOptions(songDetails);
        });
        options.cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void showPlaylistOptions(SongDetails songDetails) {
        AssetPlaylistOptionsDialogBinding options = AssetPlaylistOptionsDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = showDialog(options.getRoot());
        options.createNewPlaylist.setOnClickListener(v -> {
            dialog.dismiss();
            showCreatePlaylist(songDetails);
        });
        options.existingPlaylist.setOnClickListener(v -> {
            dialog.dismiss();
            showExistingPlaylists(songDetails);
        });
        options.cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Creates a playlist under the typed name and puts the song in it.
     */
    private void showCreatePlaylist(SongDetails songDetails) {
        CreateNewPlaylistDialogBinding create = CreateNewPlaylistDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = showDialog(create.getRoot());
        create.error.setVisibility(View.GONE);
        create.cancel.setOnClickListener(v -> dialog.dismiss());
        create.createNewPlaylist.setOnClickListener(v -> {
            // The name is trimmed, so a name of only spaces counts as empty. In that case the
            // dialog stays open and shows the error.
            String name = create.playlistInput.getText() == null ? "" : create.playlistInput.getText().toString().trim();
            if (name.isEmpty()) {
                create.error.setText("Please enter a playlist name.");
                create.error.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            // Creating the playlist and adding the song are two calls in sequence. If the second
            // one fails, the new playlist stays, without the song.
            enqueue(APIUtils.getAPIService().create_playlist(body("playlist_name", name), "PlaylistAdd"),
                    playlist -> addSongToPlaylist(songDetails, playlist.getPlaylistId()), this::showMessage);
        });
    }

    /**
     * Lists the user's playlists; ExistingPlaylistAdapter's pick mode adds the song to the one
     * tapped.
     */
    private void showExistingPlaylists(SongDetails songDetails) {
        ExistingPlaylistDialogBinding existing = ExistingPlaylistDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = showDialog(existing.getRoot());
        existing.cancel.setOnClickListener(v -> dialog.dismiss());
        existing.listing.setLayoutManager(new LinearLayoutManager(this));
        enqueue(APIUtils.getAPIService().get_playlist(body(), "PlaylistList"), playlists -> {
            // An empty list shows the server's message in the dialog instead of an adapter.
            if (playlists.getData() == null || playlists.getData().isEmpty()) {
                existing.dialogText.setText(playlists.getMessage());
            } else {
                existing.listing.setAdapter(new ExistingPlaylistAdapter(this, fragmentManager, playlists.getData(), false, songDetails, dialog));
            }
        }, message -> existing.dialogText.setText(message));
    }

    @Override
    public void addSongToPlaylist(SongDetails songDetails, String playlistId) {
        enqueue(APIUtils.getAPIService().add_song_playlist(body("song_id", songDetails.getSongId(), "playlist_id", playlistId), "PlaylistSongsAdd"),
                response -> AppUtil.show_Snackbar(this, binding.getRoot(), response.getMessage(), false), this::showMessage);
    }

    /**
     * Only reached from a playlist's song list, whose "path" argument is the playlist id.
     */
    @Override
    public void removeSongFromPlaylist(SongDetails songDetails) {
        PlaylistFavListingFragment playlist = PlaylistFavListingFragment.getInstance();
        String playlistId = playlist.getArguments() != null ? playlist.getArguments().getString("path") : "";
        // The same endpoint as adding. Its second argument, "PlaylistSongsRemove", selects
        // removal.
        enqueue(APIUtils.getAPIService().add_song_playlist(body("song_id", songDetails.getSongId(), "playlist_id", playlistId), "PlaylistSongsRemove"), response -> {
            AppUtil.show_Snackbar(this, binding.getRoot(), response.getMessage(), false);
            // The list is refreshed only while that fragment still has a view.
            if (playlist.getView() != null) playlist.setPlaylistSongs();
        }, this::showMessage);
    }

    @Override
    public void addRemoveAudioToFavourites(SongDetails songDetails, String audioFileURL) {
        // The server toggles the favourite and replies with the new status and count.
        enqueue(APIUtils.getAPIService().add_fav(body("song_id", songDetails.getSongId(), "menu_id", songDetails.getMenuId()), "AddRemoveFavourites"), fav -> {
            AppUtil.show_Snackbar(this, binding.getRoot(), fav.getMessage(), false);
            Fragment fragment = visibleFragment();
            // Only the player screen and the favourites list are refreshed. Any other visible
            // screen just gets the snackbar.
            if (fragment instanceof NowPlayingFragment) {
                ((NowPlayingFragment) fragment).setFav(fav.getFavouritesStatus(), fav.getFavouritesCount());
            } else if (fragment instanceof PlaylistFavListingFragment && fragment.getArguments() != null
                    && "FavouritesSongsList".equals(fragment.getArguments().getString("type"))) {
                ((PlaylistFavListingFragment) fragment).setFavSongs();
            }
        }, this::showMessage);
    }

    /**
     * Counts a share of the list's first song: the shared one (NowPlayingFragment's song, a list row's song).
     */
    @Override
    public void callTotalShared(ArrayList<SongDetails> list) {
        // An empty list sends nothing. Failures are ignored.
        if (list.isEmpty()) return;
        enqueue(APIUtils.getAPIService().get_total_shared(body("song_id", list.get(0).getSongId())), shared -> {
            // Only the player screen shows a share count.
            if (visibleFragment() instanceof NowPlayingFragment) {
                ((NowPlayingFragment) visibleFragment()).setShareCount(shared.getTotalSharedStatus(), shared.getTotalShared());
            }
        }, message -> {
        });
    }

    /**
     * The JSON body of a request: the session token and the given key / value pairs.
     */
    private RequestBody body(String... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", Prefs.getPrefInstance().getValue(this, Const.TOKEN, ""));
            // Values are read in key/value pairs. The i + 1 bound drops a trailing odd key: ("a",
            // "1", "b") sends only a. Called with no pairs, the body holds just the token.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) json.put(keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(json.toString(), MediaType.parse("application/json"));
    }

    /**
     * Sends the call; a reply with status 200 goes to onSuccess, anything else hands onError the
     * message to show.
     */
    private <T extends CommonResponse> void enqueue(Call<T> call, Consumer<T> onSuccess, Consumer<String> onError) {
        // Offline, no request is made and onError gets the no-internet message right away.
        if (!AppUtil.isInternetAvailable(this)) {
            onError.accept(getResources().getString(R.string.no_internet_connection));
            return;
        }
        // Retrofit delivers these callbacks on the main thread, so the consumers may touch views.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                T body = response.body();
                // Success needs an HTTP success, a parsed body and a body status of 200. For
                // example, HTTP 200 with status 401 goes to onError with the body's message.
                if (response.isSuccessful() && body != null && body.getStatus() != null && body.getStatus().equals(200)) {
                    onSuccess.accept(body);
                } else {
                    // With no parsed body, for example on an HTTP error, a fixed message is used.
                    onError.accept(body != null ? body.getMessage() : "Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                t.printStackTrace();
                // Network or parsing failures give the same fixed message as a reply with no body.
                onError.accept("Something went wrong! Please try again.");
            }
        });
    }

    private AlertDialog showDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        // The dialog window's background is made fully transparent, so only the inflated layout's
        // own background shows.
        if (dialog.getWindow() != null) dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        return dialog;
    }

    private void showMessage(String message) {
        AppUtil.show_Message(this, message, null);
    }
}
