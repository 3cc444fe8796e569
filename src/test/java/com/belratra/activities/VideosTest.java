/*
 * Robolectric tests drive HomeScreen and its fragments against the server of StubServerRule,
 * covering the video categories and panel, likes and favourite videos, the live TV screen with its
 * sponsors and chat, and the floating player service. openHome builds the activity, keeps its
 * controller in the shared field and waits until the live TV menu id reaches prefs. Later helpers
 * find the resumed fragment in frameContainer and wait until its list lays out an exact number of
 * rows. playVideo and openLiveTv chain these steps, and the floating tests must call them before
 * leaving the app through the stored controller. Several assertions read static fields of
 * FloatingWidgetService and LiveTvFragment directly.
 */
package com.belratra.activities;

import static com.belratra.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.StubServerRule;
import com.belratra.fragments.LiveTvFragment;
import com.belratra.fragments.MenuFragment;
import com.belratra.fragments.VideoFragment;
import com.belratra.util.Prefs;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Videos, the live TV screen and the floating player, from the home screen against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideosTest {
    /**
     * Every test runs under this rule; its server's base URL is what uri() strips from player URIs
     * and what the share and videoUri assertions prepend.
     */
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each openHome call overwrites this field, so userLeaving, pause and restart act on the most
     * recently opened home screen; it stays null until openHome runs.
     */
    private ActivityController<HomeScreen> controller;

    private HomeScreen openHome(Intent intent) {
        controller = Robolectric.buildActivity(HomeScreen.class, intent).setup();
        // setup() returns before the menus arrive; waiting until the live TV menu id is stored
        // keeps any icon tap from racing the menu load.
        waitFor(() -> !Prefs.getPrefInstance().getValue(app, "menu_live_tv_id", "").isEmpty());
        return controller.get();
    }

    private HomeScreen openHome() {
        return openHome(new Intent(app, HomeScreen.class));
    }

    private static Fragment shown(HomeScreen activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // A fragment still being added or already paused gives null, so waits built on shown()
        // only see a screen that has settled.
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /** The list of the screen on top once it shows `count` rows. */
    private static RecyclerView listing(HomeScreen activity, Class<?> screen, int count) {
        // Both the screen type and the exact row count must match, so a list that has laid out one
        // of two rows keeps waiting; getChildCount counts laid-out rows, so count must not exceed
        // what fits on screen.
        waitFor(() -> screen.isInstance(shown(activity)) && shown(activity).getView().<RecyclerView>findViewById(R.id.listing).getChildCount() == count);
        return shown(activity).getView().findViewById(R.id.listing);
    }

    private static String title(RecyclerView list, int row) {
        // row indexes laid-out children, not adapter positions; the two agree only while the list
        // is unscrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.asset_title)).getText().toString();
    }

    /** Videos icon (the video menu's categories), then the category at `category` (Concerts has two videos, Interviews one), then its first video. */
    private HomeScreen playVideo(int category) {
        HomeScreen activity = openHome();
        activity.binding.ivVideo.performClick();
        RecyclerView categories = listing(activity, VideoFragment.class, 2);
        assertEquals("Concerts", title(categories, 0));
        assertEquals("Interviews", title(categories, 1));
        // Both the category list and the video list are VideoFragment screens, so the old fragment
        // is kept to wait for it being replaced rather than for a type.
        Fragment top = shown(activity);
        categories.getChildAt(category).findViewById(R.id.container).performClick();
        waitFor(() -> shown(activity) != top);
        // 2 - category gives the chosen category's video count: 0 (Concerts) waits for 2 rows, 1
        // (Interviews) for 1.
        listing(activity, VideoFragment.class, 2 - category).getChildAt(0).findViewById(R.id.container).performClick();
        return activity;
    }

    /** The title under the video panel, not the one in the popup player's controller. */
    private static String panelTitle(HomeScreen activity) {
        // Looking up asset_title from the activity root could hit another view with that id first;
        // starting from assetDetailContainer pins it to the panel.
        return ((TextView) activity.binding.assetDetailContainer.findViewById(R.id.asset_title)).getText().toString();
    }

    private String uri(Player player) {
        // Stripping the base URL leaves a path that does not depend on the server's address, e.g.
        // base + "/media/video-201.wav" becomes "/media/video-201.wav".
        return player.getCurrentMediaItem().playbackProperties.uri.toString().replace(stubServer.server().baseUrl(), "");
    }

    @Test
    public void videosListTheCategoriesAndACategorysVideoPlaysInThePanel() {
        HomeScreen activity = playVideo(0);
        assertEquals(View.VISIBLE, activity.binding.videoContainer.getVisibility());
        assertEquals("Live at the Arena", panelTitle(activity));
        assertEquals("/media/video-201.wav", uri(activity.binding.playerViewVideo.getPlayer()));

        // next moves from the first Concerts video to the second and swaps both the panel title
        // and the player source; previous restores the first.
        activity.binding.next.performClick();
        assertEquals("Encore in the Rain", panelTitle(activity));
        assertEquals("/media/video-203.wav", uri(activity.binding.playerViewVideo.getPlayer()));
        activity.binding.previous.performClick();
        assertEquals("Live at the Arena", panelTitle(activity));
    }

    @Test
    public void aYoutubeVideoOpensTheWebView() {
        // Index 1 is Interviews, whose only video goes to the web view instead of the player.
        HomeScreen activity = playVideo(1);

        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals("https://music-service.example/watch/202", shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals("Studio Talk", panelTitle(activity));
    }

    @Test
    public void aSecondLikeInThePanelUndoesTheFirst() {
        HomeScreen activity = playVideo(0);
        // 9 is the like count served for the first Concerts video; a like raises it to 10 and
        // selects fav, a second one returns to 9 and deselects it.
        assertEquals("9", activity.binding.likeCount.getText().toString());

        activity.binding.fav.performClick();
        // The count is waited for, not asserted at once, because it changes after the click
        // returns.
        waitFor(() -> activity.binding.likeCount.getText().toString().equals("10"));
        assertTrue(activity.binding.fav.isSelected());
        activity.binding.fav.performClick();
        waitFor(() -> activity.binding.likeCount.getText().toString().equals("9"));
        assertFalse(activity.binding.fav.isSelected());
    }

    /** Drawer, then its "My favorite videos" row (RecyclerItemClickListener takes taps, not clicks). */
    private RecyclerView openFavouriteVideos(HomeScreen activity, int count) {
        activity.binding.drawerPopup.performClick();
        // 5 is the drawer menu's row count; row 0 is the favourite videos entry.
        RecyclerView menu = listing(activity, MenuFragment.class, 5);
        View row = menu.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share one time and land 5 px inside the row's top-left corner, so the
            // hit test finds row 0 and the pair reads as a single tap.
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getX() + 5, row.getY() + 5, 0));
        }
        // count is the expected number of favourites: 1 for the logged-in user, 0 for a guest.
        return listing(activity, VideoFragment.class, count);
    }

    @Test
    public void favouriteVideosListAndTheirRemoval() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.binding.emailInput.setText("listener@music-service.example");
        login.binding.passwordInput.setText("secret123");
        login.binding.buttonLogin.performClick();
        // Waiting for the token means HomeScreen opens as that user, whose favourites hold one
        // video.
        waitFor(() -> !Prefs.getPrefInstance().getValue(app, "token", "").isEmpty());
        HomeScreen activity = openHome();

        RecyclerView favourites = openFavouriteVideos(activity, 1);
        assertEquals("Live at the Arena", title(favourites, 0));
        favourites.getChildAt(0).findViewById(R.id.delete).performClick();
        // Only the dialog's OK sends the removal; after it the empty-state view replaces the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The view is captured once so the wait checks this screen rather than whatever shown()
        // returns later.
        View screen = shown(activity).getView();
        waitFor(() -> screen.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.listing).getVisibility());
    }

    @Test
    public void aGuestWithoutFavouriteVideosSeesTheEmptyState() {
        HomeScreen activity = openHome();

        openFavouriteVideos(activity, 0);
        // With count 0, listing returns as soon as an empty VideoFragment is on top, which can
        // come before the empty-state view appears, hence this second wait.
        waitFor(() -> shown(activity).getView().findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.listing).getVisibility());
    }

    private LiveTvFragment openLiveTv(HomeScreen activity) {
        activity.binding.liveTvPopup.performClick();
        // Waiting for the PlayerView to have a player, not just for the fragment, ensures the
        // stream is set before callers read its URI or likes.
        waitFor(() -> shown(activity) instanceof LiveTvFragment
                && shown(activity).getView().<PlayerView>findViewById(R.id.playerView).getPlayer() != null);
        return (LiveTvFragment) shown(activity);
    }

    @Test
    public void liveTvPlaysTheLiveMenusStreamWithLikeAndShare() {
        View screen = openLiveTv(openHome()).getView();
        TextView likes = screen.findViewById(R.id.like_count);

        assertEquals("/media/live.m3u8", uri(screen.<PlayerView>findViewById(R.id.playerView).getPlayer()));
        // 7 is the like count served for the live menu; the toggle then goes 7, 8, 7.
        assertEquals("7", likes.getText().toString());
        screen.findViewById(R.id.fav).performClick();
        waitFor(() -> likes.getText().toString().equals("8"));
        assertTrue(screen.findViewById(R.id.fav).isSelected());
        screen.findViewById(R.id.fav).performClick();
        waitFor(() -> likes.getText().toString().equals("7"));

        screen.findViewById(R.id.share).performClick();
        // share starts a chooser, so the started activity's EXTRA_INTENT holds the inner send
        // intent, whose text puts the stream URL and the app name on two lines.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Video Url: " + stubServer.server().baseUrl() + "/media/live.m3u8\nApp Name: " + app.getString(R.string.app_name),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void liveTvFillsTheSponsorsAndTheChat() {
        View screen = openLiveTv(openHome()).getView();
        // The sponsor adapter is attached after the player, so it gets its own wait; 2 is the
        // number of sponsors served.
        waitFor(() -> screen.<ViewPager2>findViewById(R.id.carousal).getAdapter() != null);
        assertEquals(2, screen.<ViewPager2>findViewById(R.id.carousal).getAdapter().getItemCount());

        TextView input = screen.findViewById(R.id.messageInput);
        // A whitespace-only message is rejected with a toast instead of being sent.
        input.setText(" ");
        screen.findViewById(R.id.send_message).performClick();
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so a message already in the chat cannot satisfy the
        // search below.
        String text = "From the fragment " + System.nanoTime();
        input.setText(text);
        screen.findViewById(R.id.send_message).performClick();
        RecyclerView chat = screen.findViewById(R.id.listing);
        // All laid-out rows are scanned because the test does not fix where in the chat the new
        // message lands.
        waitFor(() -> {
            for (int i = 0; i < chat.getChildCount(); i++) {
                if (((TextView) chat.getChildAt(i).findViewById(R.id.user_comment)).getText().toString().equals(text)) return true;
            }
            return false;
        });
    }

    @Test
    public void liveTvsNewViewReleasesTheOldPlayerAndLeavingStopsTheChatListenersAndTheCarousel() {
        HomeScreen activity = openHome();
        // The baseline is read after home settles but before live TV opens, so it is the count
        // expected back once the chat listeners are removed.
        int listeners = StubServerRule.firebaseListeners();
        LiveTvFragment fragment = openLiveTv(activity);
        // liveTvexoPlayer is static, so the old player stays reachable after the view is rebuilt
        // and its state can be checked.
        Player first = LiveTvFragment.liveTvexoPlayer;
        // The fragment's view is made anew, as on a return from the back stack.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // A new static player and a new carousel adapter show that the view was built again; the
        // old player being idle shows it was let go.
        waitFor(() -> LiveTvFragment.liveTvexoPlayer != first && fragment.getView().<ViewPager2>findViewById(R.id.carousal).getAdapter() != null);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());

        ViewPager2 carousel = fragment.getView().findViewById(R.id.carousal);
        fragment.getView().findViewById(R.id.back).performClick();
        waitFor(() -> !fragment.isAdded());
        // Advancing the main looper 6 s runs the delayed posts due in that span; the carousel
        // staying on page 0 shows none of them turned it after the fragment left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, carousel.getCurrentItem());
        assertEquals(listeners, StubServerRule.firebaseListeners());
    }

    /** Leaving the app hands the panel's video to the floating player, which starts. */
    private FloatingWidgetService leaveWhileAVideoPlays() {
        // Settings.canDrawOverlays then reports the overlay permission as granted.
        ShadowSettings.setCanDrawOverlays(true);
        HomeScreen activity = playVideo(0);
        // Seeking to 500 ms before leaving lets the test see the position carried over, both
        // through getVideoPosition and as the string "500" in the video_seekbar pref.
        activity.binding.playerViewVideo.getPlayer().seekTo(500);
        controller.userLeaving();

        assertEquals(View.GONE, activity.binding.videoContainer.getVisibility());
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), intent.getComponent().getClassName());
        assertEquals("video", intent.getStringExtra("isfrom"));
        // Robolectric records started services but does not run them, so the recorded intent is
        // fed to a hand-built service through create and one startCommand with flags 0 and startId
        // 1.
        FloatingWidgetService service = Robolectric.buildService(FloatingWidgetService.class, intent).create().startCommand(0, 1).get();
        assertTrue(FloatingWidgetService.mFloatingWidget.isShown());
        assertEquals("/media/video-201.wav", uri(FloatingWidgetService.exoPlayer));
        assertEquals(500, HomeScreen.getVideoPosition());
        assertEquals("500", Prefs.getPrefInstance().getValue(app, "video_seekbar", ""));
        // It plays on to the clip's end (a source error would leave it idle).
        waitFor(() -> FloatingWidgetService.exoPlayer.getPlaybackState() == Player.STATE_ENDED);
        return service;
    }

    @Test
    public void closingTheFloatingPlayerStopsIt() {
        FloatingWidgetService service = leaveWhileAVideoPlays();

        // Dismiss stops the service and nulls both static fields, and unlike maximize it starts no
        // activity.
        FloatingWidgetService.mFloatingWidget.findViewById(R.id.imageViewDismiss).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(FloatingWidgetService.exoPlayer);
        assertNull(FloatingWidgetService.mFloatingWidget);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void maximizeBringsTheVideoBackToTheHomeScreen() {
        FloatingWidgetService service = leaveWhileAVideoPlays();

        FloatingWidgetService.mFloatingWidget.findViewById(R.id.imageViewMaximize).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(FloatingWidgetService.exoPlayer);
        Intent back = shadowOf(app).getNextStartedActivity();
        // The extra's value equals its key; a HomeScreen opened with this intent shows the panel's
        // video again.
        assertEquals("isfromvideo", back.getStringExtra("isfromvideo"));
        // openHome replaces controller with the activity that receives the maximize intent.
        HomeScreen activity = openHome(back);
        assertEquals(View.VISIBLE, activity.binding.videoContainer.getVisibility());
        assertEquals("Live at the Arena", panelTitle(activity));
        assertEquals("/media/video-201.wav", uri(activity.binding.playerViewVideo.getPlayer()));
    }

    @Test
    public void leavingOrFullscreenFloatsTheLiveStreamAndMaximizeReturnsToLiveTv() {
        ShadowSettings.setCanDrawOverlays(true);
        View screen = openLiveTv(openHome()).getView();
        controller.userLeaving();
        // getNextStartedService takes this intent off the queue, so the one read next is the
        // intent sent by the fullscreen icon.
        assertEquals("livetv", shadowOf(app).getNextStartedService().getStringExtra("isfrom"));

        screen.findViewById(R.id.exo_fullscreen_icon).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("livetv", intent.getStringExtra("isfrom"));
        Robolectric.buildService(FloatingWidgetService.class, intent).create().startCommand(0, 1);
        assertEquals("/media/live.m3u8", uri(FloatingWidgetService.exoPlayer));

        FloatingWidgetService.mFloatingWidget.findViewById(R.id.imageViewMaximize).performClick();
        // Maximize from the live stream opens HomeScreen with an intent that brings LiveTvFragment
        // back on top.
        HomeScreen activity = openHome(shadowOf(app).getNextStartedActivity());
        waitFor(() -> shown(activity) instanceof LiveTvFragment);
    }

    @Test
    public void theFloatIconFloatsTheStreamAgainAfterTheFloatingPlayerWasClosed() {
        ShadowSettings.setCanDrawOverlays(true);
        View screen = openLiveTv(openHome()).getView();
        controller.userLeaving();
        controller.pause().stop();
        Robolectric.buildService(FloatingWidgetService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Once the activity stops and the service has taken the stream, the fragment's static
        // player is null.
        assertNull(LiveTvFragment.liveTvexoPlayer);
        FloatingWidgetService.mFloatingWidget.findViewById(R.id.imageViewDismiss).performClick();
        // After dismiss and a full restart, the same screen's fullscreen icon must again start the
        // service, now with the stream's absolute URL in videoUri.
        controller.restart().start().resume();

        screen.findViewById(R.id.exo_fullscreen_icon).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals("livetv", intent.getStringExtra("isfrom"));
        assertEquals(stubServer.server().baseUrl() + "/media/live.m3u8", intent.getStringExtra("videoUri"));
    }
}
