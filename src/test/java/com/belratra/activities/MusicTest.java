/*
 * Exercises the music features reached from HomeScreen under Robolectric: category dialogs,
 * view-all lists and paging, asset detail tracks, playback controls, shuffle and repeat,
 * notification actions, calls and audio focus, likes, shares and search. Each test calls openHome
 * first, which builds the activity and waits until both home lists have laid-out items. closeHome
 * then tears down that same controller, so a test that skipped openHome would fail there. Screens
 * are reached by tapping real views and awaited through open(), which polls shown() for a resumed
 * fragment of the wanted class. Song rows are found by title through songs() and titles(), which
 * skip ad rows.
 */
package com.belratra.activities;

import static com.belratra.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.adapters.HomeCategoryAdapter;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.fragments.AssetDetailFragment;
import com.belratra.fragments.CategoryViewAllFragment;
import com.belratra.fragments.GridMusicFragment;
import com.belratra.fragments.NowPlayingFragment;
import com.belratra.fragments.PlaylistFavListingFragment;
import com.belratra.fragments.SearchFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.playerManager.MusicPlayerService;
import com.belratra.playerManager.MusicPreference;
import com.belratra.util.AppUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The music jobs from the home screen: browse, play, like, share and search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MusicTest {
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openHome and read by closeHome after every test, so each test must assign it before
     * it ends.
     */
    private ActivityController<HomeScreen> home;
    private HomeScreen activity;

    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    private void openHome() {
        home = Robolectric.buildActivity(HomeScreen.class).setup();
        activity = home.get();
        // recycler1 holds the categories and recycler the songs. Both must have items laid out
        // before taps on their children can reach a real view.
        waitFor(() -> row(R.id.recycler1) != null && row(R.id.recycler) != null);
    }

    /** The home row whose list (id) has its items laid out. */
    private View row(int id) {
        // Only home rows that are currently laid out are searched, and a row whose list has no
        // children yet counts as missing, so waitFor can poll until items are bound.
        RecyclerView rows = activity.binding.rvMain;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView list = rows.getChildAt(i).findViewById(id);
            if (list != null && list.getChildCount() > 0) return rows.getChildAt(i);
        }
        return null;
    }

    private RecyclerView homeList(int id) {
        // Assumes the row exists: a null from row() makes this throw a NullPointerException, and
        // openHome's wait rules that out for both home lists.
        return row(id).findViewById(id);
    }

    private Fragment shown() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // A fragment that is still being added, or has no view yet, counts as nothing shown, so
        // open() never returns a screen whose views are not inflated.
        return fragment != null && fragment.isResumed() && fragment.getView() != null ? fragment : null;
    }

    private <T extends Fragment> View open(Class<T> type) {
        // Polls until the resumed fragment in the frame container is of the given type, then hands
        // back its root view for findViewById lookups.
        waitFor(() -> type.isInstance(shown()));
        return shown().getView();
    }

    /** The song rows a list shows (ad rows left out). */
    private static List<View> songs(View screen) {
        RecyclerView list = screen.findViewById(R.id.listing);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without an asset_title view are ad rows and are left out, so indexes in these
            // lists count songs only.
            if (list.getChildAt(i).findViewById(R.id.asset_title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(View screen) {
        List<String> titles = new ArrayList<>();
        for (View row : songs(screen)) titles.add(text(row, R.id.asset_title));
        return titles;
    }

    private static View song(View screen, String title) {
        // Relies on songs() and titles() lining up index for index. An absent title makes indexOf
        // return -1, and get then throws IndexOutOfBoundsException.
        return songs(screen).get(titles(screen).indexOf(title));
    }

    private static void scrollToEnd(View screen) {
        NestedScrollView scroll = screen.findViewById(R.id.scrollView);
        // Scrolling by the child's full height clamps to the bottom, and reaching the bottom is
        // what makes the screen ask for its next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }

    /** Page 2 of the list fails once (HTTP 500): the loader hides, and the next scroll asks for page 2 again. */
    private void failedPageLoadsOnTheNextScroll(View screen, String endpoint, int total) {
        // The first page holds 20 songs. For example, with total 26, page 2 brings the last 6.
        waitFor(() -> titles(screen).size() == 20);
        // Only page 2 of this endpoint fails, and only once, so the retry gets normal data.
        stubServer.server().failOnce(endpoint, 2);
        scrollToEnd(screen);
        // The loader is shown as soon as the page request starts, before any answer is processed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loader).getVisibility());
        waitFor(() -> screen.findViewById(R.id.loader).getVisibility() == View.GONE);
        // After the failure the list still holds exactly its first page.
        assertEquals(20, titles(screen).size());
        ((NestedScrollView) screen.findViewById(R.id.scrollView)).scrollTo(0, 0);
        scrollToEnd(screen);
        waitFor(() -> titles(screen).size() == total);
        // Once every item is in, the loader is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.loader).getVisibility());
    }

    /** Runs the main looper a while, so that any request sent gets its answer. */
    private static void settle() {
        int[] rounds = {0};
        // The counter is read before it is incremented, so the condition is false for values 0 to
        // 10 and true on the twelfth check, and each check gives the looper another turn.
        waitFor(() -> rounds[0]++ > 10);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String playing() {
        // Returns null while the shared MediaController singleton has no song loaded.
        SongDetails song = MediaController.getInstance().getPlayingSongDetail();
        return song == null ? null : song.getSongName();
    }

    /** Taps a song of the home "Pop" row and waits for the now playing screen to show it. */
    private View playFromHome(int index, String name) {
        // The test starts the player service itself right after the tap, then waits until the now
        // playing screen's title matches the tapped song.
        homeList(R.id.recycler).getChildAt(index).findViewById(R.id.rl_music).performClick();
        stubServer.startPlayerService();
        View screen = open(NowPlayingFragment.class);
        waitFor(() -> text(screen, R.id.asset_name).equals(name));
        return screen;
    }

    @Test
    public void categoryDialogListsItsSongsPagesToTheLastAndViewsAllPagedAfterAFailedPage() {
        openHome();
        // Index 1 of the category row is the Acoustic category. Its dialog is reached through the
        // adapter's static categoryDialog field, and getRootView gives the dialog window's root so
        // lookups cover the whole dialog.
        homeList(R.id.recycler1).getChildAt(1).findViewById(R.id.rl_main).performClick();
        View dialog = HomeCategoryAdapter.categoryDialog.findViewById(R.id.main_container).getRootView();
        waitFor(() -> titles(dialog).size() == 20);
        assertEquals("Quiet Harbour", titles(dialog).get(0));

        scrollToEnd(dialog);
        // A bottom scroll brings page 2: 26 songs in total, with Acoustic Session 25 at index 25.
        waitFor(() -> titles(dialog).size() == 26);
        assertEquals("Acoustic Session 25", titles(dialog).get(25));
        RecyclerView list = dialog.findViewById(R.id.listing);
        for (int i = 0; i < list.getChildCount(); i++) { // ad rows bound again keep one banner
            ViewGroup ads = list.getChildAt(i).findViewById(R.id.adViewContainer);
            if (ads != null) assertEquals(1, ads.getChildCount());
        }
        scrollToEnd(dialog);
        // A further scroll at the end of 26 songs must request nothing: after settle, the loader
        // is hidden and the count is unchanged.
        settle();
        assertEquals(View.GONE, dialog.findViewById(R.id.loader).getVisibility());
        assertEquals(26, titles(dialog).size());

        dialog.findViewById(R.id.rl_tv_all).performClick();
        View viewAll = open(CategoryViewAllFragment.class);
        // Opening view all also dismisses the dialog.
        assertFalse(HomeCategoryAdapter.categoryDialog.isShowing());
        failedPageLoadsOnTheNextScroll(viewAll, "categoryitems", 26);
    }

    @Test
    public void aCategoryDialogsFailedPageIsAskedForAgain() {
        openHome();
        homeList(R.id.recycler1).getChildAt(1).findViewById(R.id.rl_main).performClick();
        // The same failure and retry as before, this time inside the dialog rather than on the
        // view-all screen.
        failedPageLoadsOnTheNextScroll(HomeCategoryAdapter.categoryDialog.findViewById(R.id.main_container).getRootView(), "categoryitems", 26);
    }

    @Test
    public void aClosedCategoryDialogsLateSongsStayOutOfTheNextOne() {
        openHome();
        homeList(R.id.recycler1).getChildAt(1).findViewById(R.id.rl_main).performClick();
        // The first dialog is closed before its songs arrive and category 0 is opened at once.
        // settle gives the late Acoustic answer time to land, and only category 0's two songs may
        // show.
        HomeCategoryAdapter.categoryDialog.findViewById(R.id.iv_drawer_closed).performClick();
        homeList(R.id.recycler1).getChildAt(0).findViewById(R.id.rl_main).performClick();
        View dialog = HomeCategoryAdapter.categoryDialog.findViewById(R.id.main_container).getRootView();
        waitFor(() -> titles(dialog).size() >= 2);
        settle();
        assertEquals(List.of("Summer Lights", "City Rain"), titles(dialog));
    }

    @Test
    public void viewAllOpensTheSubCategoryGridAndASubCategoryItsPagedSongsAfterAFailedPage() {
        openHome();
        // The row's view-all link opens a grid of the two categories rather than a song list.
        row(R.id.recycler1).findViewById(R.id.view_all_category).performClick();
        View grid = open(CategoryViewAllFragment.class);
        RecyclerView categories = grid.findViewById(R.id.listing);
        waitFor(() -> categories.getChildCount() == 2);
        assertEquals("Acoustic", text(categories.getChildAt(1), R.id.tv_category_name));

        // Tapping a category opens its songs in GridMusicFragment, which pages the same way as the
        // other lists.
        categories.getChildAt(1).findViewById(R.id.rl_main).performClick();
        failedPageLoadsOnTheNextScroll(open(GridMusicFragment.class), "categoryitems", 26);
    }

    @Test
    public void assetDetailListsTheMenusTracksPagedAfterAFailedPage() {
        openHome();
        // The detail screen is built directly with path "1" and type "Tracks" arguments and added
        // through the activity's fragment manager.
        AssetDetailFragment fragment = AssetDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("path", "1");
        args.putString("type", "Tracks");
        fragment.setArguments(args);
        activity.showFragment();
        AppUtil.setup_Fragment_with_bundle(activity.getSupportFragmentManager(), fragment, "Inner", "Inner", true);
        // The menuitems endpoint has 28 tracks, so page 2 carries 8.
        failedPageLoadsOnTheNextScroll(open(AssetDetailFragment.class), "menuitems", 28);
    }

    @Test
    public void songPlaysFromItsListWithPauseNextPreviousAndTheMiniPlayer() {
        openHome();
        View screen = playFromHome(0, "Summer Lights");
        // Playback is judged from the MediaController singleton: it must hold the right song and
        // must not be paused.
        waitFor(() -> "Summer Lights".equals(playing()) && !MediaController.getInstance().isAudioPaused());
        assertTrue(MediaController.getInstance().isPlayingAudio(MediaController.getInstance().getPlaylist().get(0)));
        // The mini player stays hidden while the now playing screen is open.
        assertEquals(View.GONE, activity.binding.miniPlayerContainer.getVisibility());

        // The play/pause button's selected state follows playback: selected while playing, cleared
        // after the pause tap.
        assertTrue(screen.findViewById(R.id.song_play_pause_now_playing).isSelected());
        screen.findViewById(R.id.song_play_pause_now_playing).performClick();
        assertTrue(MediaController.getInstance().isAudioPaused());
        waitFor(() -> !screen.findViewById(R.id.song_play_pause_now_playing).isSelected());
        screen.findViewById(R.id.song_next_popup).performClick();
        waitFor(() -> "City Rain".equals(playing()) && text(screen, R.id.asset_name).equals("City Rain"));
        screen.findViewById(R.id.song_previous_popup).performClick();
        waitFor(() -> "Summer Lights".equals(playing()) && text(screen, R.id.asset_name).equals("Summer Lights"));

        // Leaving the now playing screen shows the mini player with the current song, and its next
        // button advances the same queue.
        activity.onBackPressed();
        waitFor(() -> activity.binding.miniPlayerContainer.getVisibility() == View.VISIBLE);
        assertEquals("Summer Lights", activity.binding.songNameMini.getText().toString());
        activity.binding.songNextMini.performClick();
        waitFor(() -> activity.binding.songNameMini.getText().toString().equals("City Rain"));
    }

    @Test
    public void shuffleSkipsAndRepeatsInTheShuffledOrder() {
        openHome();
        playFromHome(0, "Summer Lights");
        // Shuffle is switched on before the order is overwritten, and from then on the mini
        // buttons walk MusicPreference.shuffledPlaylist.
        activity.binding.songShuffleMini.performClick();
        // The shuffled order is random: fix it as City Rain, Summer Lights, then the rest of the queue.
        MusicPreference.shuffledPlaylist = new ArrayList<>(MediaController.getInstance().getPlaylist());
        Collections.swap(MusicPreference.shuffledPlaylist, 0, 1);

        // Summer Lights sits at index 1 of the swapped order, so previous goes to index 0, City
        // Rain, and next returns to Summer Lights.
        activity.binding.songPreviousMini.performClick();
        assertEquals("City Rain", playing());
        activity.binding.songNextMini.performClick();
        assertEquals("Summer Lights", playing());
        // With repeat on, reaching the song's end plays the same song again instead of the next
        // one in the shuffled order.
        activity.binding.songRepeatMini.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the song ends and plays again
        assertEquals("Summer Lights", playing());
    }

    @Test
    public void theOpenListMarksThePlayingSong() {
        openHome();
        row(R.id.recycler).findViewById(R.id.tv_view_all_music).performClick();
        View list = open(CategoryViewAllFragment.class);
        waitFor(() -> titles(list).size() == 20);
        // The tap starts City Rain from the view-all list's queue.
        song(list, "City Rain").findViewById(R.id.container).performClick();
        stubServer.startPlayerService();
        open(NowPlayingFragment.class);

        activity.onBackPressed();
        open(CategoryViewAllFragment.class);
        // Back on the list, only the playing song's row shows the small animation. After next, the
        // animation moves to Quiet Harbour, the song after City Rain in this list.
        waitFor(() -> song(list, "City Rain").findViewById(R.id.song_small_gif).getVisibility() == View.VISIBLE);
        activity.binding.songNextMini.performClick();
        waitFor(() -> song(list, "Quiet Harbour").findViewById(R.id.song_small_gif).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, song(list, "City Rain").findViewById(R.id.song_small_gif).getVisibility());
    }

    @Test
    public void notificationActionsReachTheReceiver() {
        openHome();
        // The test starts the player service itself, and the service's last foreground
        // notification carries the playing song's title.
        homeList(R.id.recycler).getChildAt(0).findViewById(R.id.rl_music).performClick();
        MusicPlayerService service = stubServer.startPlayerService();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Summer Lights", notification.extras.getString(Notification.EXTRA_TITLE));

        // Each action is sent as a broadcast, and broadcast() idles the main looper so the
        // receiver has run before the assertion.
        broadcast(MusicPlayerService.NOTIFY_PAUSE);
        assertTrue(MediaController.getInstance().isAudioPaused());
        broadcast(MusicPlayerService.NOTIFY_NEXT);
        assertEquals("City Rain", playing());
        assertFalse(MediaController.getInstance().isAudioPaused());
        broadcast(MusicPlayerService.NOTIFY_PREVIOUS);
        assertEquals("Summer Lights", playing());
        // Close pauses playback and stops the service, which Robolectric records as the next
        // stopped service.
        broadcast(MusicPlayerService.NOTIFY_CLOSE);
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertEquals(MusicPlayerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aCallPausesTheSongTillItEndsAndAnotherAppsSoundDucksIt() {
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener is set before openHome so it captures the MediaPlayer the service
        // creates; its shadow is needed later to read the volume.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);
        openHome();
        homeList(R.id.recycler).getChildAt(0).findViewById(R.id.rl_music).performClick();
        MusicPlayerService service = stubServer.startPlayerService();
        waitFor(() -> player[0].isPlaying());

        ShadowTelephonyManager phone = shadowOf(service.getSystemService(TelephonyManager.class));
        // Ringing pauses playback, answering the call keeps it paused, and returning to idle
        // resumes it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(MediaController.getInstance().isAudioPaused());
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK); // the call is answered
        assertTrue(MediaController.getInstance().isAudioPaused());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MediaController.getInstance().isAudioPaused());

        // The listener is taken from the service's last audio focus request and called directly,
        // standing for a sound from another app.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(service.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A loss that allows ducking lowers the left volume to 0.1, and regaining focus brings it
        // back to 1.
        assertEquals(0.1f, shadowOf(player[0]).getLeftVolume(), 0.001f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player[0]).getLeftVolume(), 0.001f);
    }

    private void broadcast(String action) {
        // Setting the package limits the broadcast to this app's receivers.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likeTogglesAndShareCountsThroughTheServer() {
        openHome();
        row(R.id.recycler).findViewById(R.id.tv_view_all_music).performClick();
        View list = open(CategoryViewAllFragment.class);
        waitFor(() -> titles(list).size() == 20);
        View row = song(list, "Summer Lights");
        // Summer Lights starts at 4 likes. One tap raises it to 5 and selects the heart once the
        // server answers.
        assertEquals("4", text(row, R.id.like_count));
        row.findViewById(R.id.like).performClick();
        waitFor(() -> text(row, R.id.like_count).equals("5"));
        assertTrue(row.findViewById(R.id.like).isSelected());
        scrollToEnd(list); // the next page's songs bind every row again
        waitFor(() -> titles(list).size() > 20);
        View rebound = song(list, "Summer Lights");
        // After rebinding, the row must still show 5 likes and the liked state rather than its
        // first-page values.
        assertEquals("5", text(rebound, R.id.like_count));
        assertTrue(rebound.findViewById(R.id.like).isSelected());
        rebound.findViewById(R.id.like).performClick();
        waitFor(() -> text(rebound, R.id.like_count).equals("4"));
        assertFalse(rebound.findViewById(R.id.like).isSelected());
        // Sharing opens the system chooser, whose inner intent carries the song name; settle lets
        // the share request finish.
        song(list, "City Rain").findViewById(R.id.share).performClick();
        assertTrue(sharedText().contains("City Rain"));
        settle();

        activity.onBackPressed();
        // Back empties the fragment container before the song is played from the home row.
        waitFor(() -> shown() == null);
        View screen = playFromHome(1, "City Rain");
        // The now playing screen shows City Rain's share count as 1. Sharing again raises it to 2
        // once the server answers, and selects the share button.
        assertEquals("1", text(screen, R.id.share_count));
        screen.findViewById(R.id.share).performClick();
        assertTrue(sharedText().contains("City Rain"));
        waitFor(() -> text(screen, R.id.share_count).equals("2"));
        assertTrue(screen.findViewById(R.id.share).isSelected());
    }

    /** The text of the share intent handed to the system's chooser. */
    private String sharedText() {
        // getNextStartedActivity consumes the started intent, so each call reads the next chooser
        // launch, and the chooser's EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void searchListsPagesAndReplacesItsResultsAfterAFailedRequest() {
        openHome();
        activity.binding.ivFav.performClick();
        View favourites = open(PlaylistFavListingFragment.class);
        // A search with an empty box opens nothing: after settle, the shown screen is still not
        // the search screen.
        favourites.findViewById(R.id.inner_search).performClick();
        settle();
        assertFalse(shown() instanceof SearchFragment);
        // Searching "session" gives 25 results over two pages, checked with the same page 2
        // failure.
        View search = search(favourites, "session");
        failedPageLoadsOnTheNextScroll(search, "search", 25);

        // This time page 1 fails once: the empty view shows, the loader hides and the generic
        // error dialog appears.
        stubServer.server().failOnce("search", 1);
        search(search, "rain");
        waitFor(() -> search.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.loader).getVisibility());
        assertEquals("Something went wrong! Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        // Repeating the search gets the normal answer with a single match, and a search with no
        // matches shows the empty view.
        search(search, "rain");
        waitFor(() -> titles(search).equals(List.of("City Rain")));
        search(search, "no such song");
        waitFor(() -> search.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
    }

    private View search(View screen, String words) {
        ((TextView) screen.findViewById(R.id.search_input)).setText(words);
        screen.findViewById(R.id.inner_search).performClick();
        return open(SearchFragment.class);
    }
}
