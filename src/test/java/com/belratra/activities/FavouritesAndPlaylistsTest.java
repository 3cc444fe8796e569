/*
 * Drives HomeScreen through Robolectric as a user would: it clicks header icons, list rows and
 * dialog buttons, then polls with waitFor until the resumed fragment, a dialog, a snackbar or a
 * list's rows reach the expected state. Each test signs in or starts as a guest through home. It
 * reaches songs through songRow's "View all" list or through the Favourites and Playlists screens,
 * and changes favourites or playlists through a song's options dialog. Helpers find what is shown
 * by walking laid-out views rather than reading adapters. tapPlays and nowPlayingShows start the
 * player service themselves after the click that opens now playing.
 */
package com.belratra.activities;

import static com.belratra.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.remote.APIUtils;
import com.belratra.fragments.NowPlayingFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.util.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Favourite songs and playlists from the home screen against the stand-in API server: a song's
 * options dialog (as the song lists open it through HomeScreen), the Favourites and Playlists
 * header icons and PlaylistFavListingFragment's lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavouritesAndPlaylistsTest {
    /**
     * JUnit 4 builds a new test instance, and with it a new rule, for each test method; tapPlays
     * and nowPlayingShows call it to start the player service.
     */
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Ids 101 and 102 are what the player and the favourites API are checked against. The song
     * names are matched exactly against row titles and snackbar texts.
     */
    private static final SongDetails SUMMER = new SongDetails("101", "1", "", "Summer Lights", "Belra", "", "03:12");
    private static final SongDetails RAIN = new SongDetails("102", "1", "", "City Rain", "Belra", "", "02:58");

    /**
     * With signIn, logs in through the Login screen first and waits until a non-empty token is
     * stored. HomeScreen is built either way, and the second wait covers the guest case, where the
     * token appears only after HomeScreen has started a session. With a token preset in Prefs, as
     * in anUnknownTokenGetsTheRefusal, both waits pass at once.
     */
    private HomeScreen home(boolean signIn) {
        if (signIn) {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            login.binding.emailInput.setText("listener@music-service.example");
            login.binding.passwordInput.setText("secret123");
            login.binding.buttonLogin.performClick();
            waitFor(() -> !Prefs.getPrefInstance().getValue(context, "token", "").isEmpty());
        }
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitFor(() -> !Prefs.getPrefInstance().getValue(context, "token", "").isEmpty());
        return home;
    }

    /** Clicks the view (a header icon, a row's button) and returns the screen it opens. */
    private static Fragment open(HomeScreen home, View view) {
        // Records the resumed fragment before the click so the wait only ends on a different one.
        // Without this, clicking while a screen is already shown would return that old screen
        // before the new one replaces it.
        Fragment before = shown(home);
        view.performClick();
        waitFor(() -> shown(home) != null && shown(home) != before);
        return shown(home);
    }

    /**
     * Yields null unless the container's fragment is resumed, so a fragment still being added or
     * removed does not count as shown.
     */
    private static Fragment shown(HomeScreen home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /**
     * Returns the most recently created dialog once it is showing. If the previous dialog is still
     * the latest and still showing, it is returned at once.
     */
    private static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the dialog has no view with that id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Back on home, opens the "Pop" row's "View all" list and returns the song's row. */
    private static View songRow(HomeScreen home, SongDetails song) {
        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.onBackPressed();
        // Popping every back stack entry first brings the home list back. musicRow is then polled
        // until rvMain has laid out a music row with songs in it.
        waitFor(() -> musicRow(home) != null);
        Fragment list = open(home, musicRow(home).findViewById(R.id.tv_view_all_music));
        // Waits on the laid-out title text rather than the adapter, so the song's row exists as a
        // child before the search below.
        waitFor(() -> rows(list, R.id.asset_title).contains(song.getSongName()));
        RecyclerView rows = list.getView().findViewById(R.id.listing);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.asset_title);
            // Returns the first laid-out child whose title equals the song name exactly; when no
            // child matches, the loop ends and null is returned.
            if (title != null && title.getText().toString().equals(song.getSongName())) return rows.getChildAt(i);
        }
        return null;
    }

    /** The song's options, from its row in the "Pop" row's "View all" list. */
    private static Dialog options(HomeScreen home, SongDetails song) {
        // asset_option is the row's options button, and dialog() waits for the options dialog it
        // opens.
        songRow(home, song).findViewById(R.id.asset_option).performClick();
        return dialog();
    }

    /**
     * Picks the first laid-out rvMain child that has a "View all" link and a song list with at
     * least one laid-out child.
     */
    private static View musicRow(HomeScreen home) {
        for (int i = 0; i < home.binding.rvMain.getChildCount(); i++) {
            View row = home.binding.rvMain.getChildAt(i);
            RecyclerView songs = row.findViewById(R.id.recycler);
            if (row.findViewById(R.id.tv_view_all_music) != null && songs != null && songs.getChildCount() > 0) return row;
        }
        return null;
    }

    /** A row's options button in a song list screen. */
    private static Dialog options(HomeScreen home, Fragment screen, int index) {
        // index counts laid-out children of the listing, not adapter positions.
        row(screen, index, R.id.asset_option).performClick();
        return dialog();
    }

    /** The titles of the rows a list screen shows (none while its list is hidden). */
    private static List<String> rows(Fragment screen, int titleId) {
        // Reads only views attached to the RecyclerView, so rows not yet bound or laid out are
        // missing from the result.
        RecyclerView list = screen.getView().findViewById(R.id.listing);
        List<String> titles = new ArrayList<>();
        // The visibility check sits in the loop condition, so a hidden list yields an empty result
        // even if it still has children. The empty-state assertions compare against that empty
        // list.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(titleId);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View row(Fragment screen, int index, int id) {
        // Throws a NullPointerException when the list has fewer laid-out children than index.
        return ((RecyclerView) screen.getView().findViewById(R.id.listing)).getChildAt(index).findViewById(id);
    }

    private static boolean visible(Fragment screen, int id) {
        return screen.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether a snackbar on the home screen shows the text. */
    private static boolean snackbar(HomeScreen home, String text) {
        // Breadth-first walk of the whole decor view tree. The list grows while it is iterated by
        // index, so the snackbar's text view is found wherever it is attached.
        List<View> views = new ArrayList<>();
        views.add(home.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The id test comes first, so the cast to TextView is only applied to the
            // snackbar_text view.
            if (view.getId() == R.id.snackbar_text && ((TextView) view).getText().toString().equals(text)) return true;
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return false;
    }

    /** Taps the first song of a list: NowPlayingFragment opens and the player service plays the song. */
    private void tapPlays(HomeScreen home, Fragment screen, String songId) {
        // container is the clickable body of the row. startPlayerService runs after the click, and
        // executePendingTransactions commits the fragment change so the class check below sees
        // NowPlayingFragment.
        row(screen, 0, R.id.container).performClick();
        stubServer.startPlayerService();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(NowPlayingFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getClass());
        // The song id is checked as soon as the fragment is shown, while waitFor covers playback
        // that starts later.
        assertEquals(songId, MediaController.getInstance().getPlayingSongDetail().getSongId());
        waitFor(() -> !MediaController.getInstance().isAudioPaused());
    }

    /**
     * The same add_to_fav button adds or removes, so the expected snackbar text says which outcome
     * to wait for. For example, a second call for RAIN waits for "removed".
     */
    private static void addToFavourites(HomeScreen home, SongDetails song, String message) {
        options(home, song).findViewById(R.id.add_to_fav).performClick();
        waitFor(() -> snackbar(home, message));
    }

    @Test
    public void favouriteFromASongsOptionsIsListedWithTheBannersAndPlays() {
        HomeScreen home = home(true);
        addToFavourites(home, SUMMER, "Summer Lights added to your favourites.");

        // ivFav opens the favourites listing.
        Fragment favourites = open(home, home.binding.ivFav);
        waitFor(() -> rows(favourites, R.id.asset_title).equals(List.of("Summer Lights")));
        ViewPager banners = favourites.getView().findViewById(R.id.mPager);
        waitFor(() -> banners.getAdapter() != null);
        // The favourites screen is expected to carry two banners, checked once its pager has an
        // adapter.
        assertEquals(2, banners.getAdapter().getCount());

        tapPlays(home, favourites, "101");
    }

    @Test
    public void moreThanAPageOfFavouritesLoadsOnScrollAndTheBannersStopWithTheScreen() throws Exception {
        // A guest is enough here: the token HomeScreen obtained is read from Prefs and used to add
        // favourites directly through the API service.
        HomeScreen home = home(false);
        String token = Prefs.getPrefInstance().getValue(context, "token", "");
        // 25 songs, ids 101 to 125, which is five more than the 20 rows the first load shows, so
        // the rest must come from scrolling.
        for (int id = 101; id <= 125; id++) {
            RequestBody body = RequestBody.create("{\"token\":\"" + token + "\",\"song_id\":\"" + id + "\"}", MediaType.parse("application/json"));
            // execute() runs each request synchronously, so all 25 favourites exist before the
            // screen opens.
            APIUtils.getAPIService().add_fav(body, "AddRemoveFavourites").execute();
        }
        Fragment favourites = open(home, home.binding.ivFav);
        waitFor(() -> rows(favourites, R.id.asset_title).size() == 20);
        NestedScrollView scroll = favourites.getView().findViewById(R.id.scrollView);
        // Scrolling the NestedScrollView by the full height of its child reaches the bottom, and
        // the next five rows are expected to load then: 20 + 5 = 25.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> rows(favourites, R.id.asset_title).size() == 25);

        // The banner pager moves on at once and then every 5 s, while the screen is open.
        ViewPager banners = favourites.getView().findViewById(R.id.mPager);
        // Reaching item 1 shows that the slider has started moving.
        waitFor(() -> banners.getCurrentItem() == 1);
        home.onBackPressed();
        // Idling after back lets the fragment's teardown run on the main looper before the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // 5.5 s is longer than one 5 s period, so a slider still running would have moved past
        // item 1 by the second idle.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banners.getCurrentItem());
    }

    @Test
    public void favouriteAgainIsRemovedAndRemovingFromTheListUpdatesIt() {
        HomeScreen home = home(true);
        addToFavourites(home, SUMMER, "Summer Lights added to your favourites.");
        addToFavourites(home, RAIN, "City Rain added to your favourites.");
        // The third call toggles RAIN back out, so only SUMMER is listed.
        addToFavourites(home, RAIN, "City Rain removed from your favourites.");

        Fragment favourites = open(home, home.binding.ivFav);
        waitFor(() -> rows(favourites, R.id.asset_title).equals(List.of("Summer Lights")));
        Dialog options = options(home, favourites, 0);
        // Inside the favourites list, the same button reads "Remove from Favourites".
        assertEquals("Remove from Favourites", text(options, R.id.add_to_fav));
        options.findViewById(R.id.add_to_fav).performClick();
        // Removing the only row shows the empty-state view, and rows() then returns no titles.
        waitFor(() -> visible(favourites, R.id.rl_no_favorite_data));
        assertEquals(List.of(), rows(favourites, R.id.asset_title));
    }

    @Test
    public void aGuestStartsWithNoFavouritesAndNoPlaylists() {
        HomeScreen home = home(false);

        Fragment favourites = open(home, home.binding.ivFav);
        waitFor(() -> visible(favourites, R.id.rl_no_favorite_data));
        home.onBackPressed();
        Fragment playlists = open(home, home.binding.ivPlaylist);
        waitFor(() -> visible(playlists, R.id.rl_no_playlist_data));

        // With no playlists, choosing "existing playlist" ends in a message dialog instead of a
        // list.
        options(home, SUMMER).findViewById(R.id.add_to_playlist).performClick();
        dialog().findViewById(R.id.existing_playlist).performClick();
        waitFor(() -> text(dialog(), R.id.dialog_text).equals("You have no playlists yet."));
    }

    @Test
    public void anUnknownTokenGetsTheRefusal() {
        // Set before HomeScreen starts, so home(false) finds a token at once and every request
        // carries this value.
        Prefs.getPrefInstance().setValue(context, "token", "stale-token");
        HomeScreen home = home(false);

        home.showAssetOptions(SUMMER, ""); // what a list row's options button calls; no list loads with this token
        dialog().findViewById(R.id.add_to_fav).performClick();
        assertEquals("Your session has expired. Please sign in again.", text(dialog(), R.id.dialog_text));
    }

    /**
     * Goes options, then Add to playlist, then Create new playlist, and types the name into the
     * create dialog. The second create_new_playlist lookup is made on that create dialog, so it
     * clicks its own button.
     */
    private static void createPlaylist(HomeScreen home, SongDetails song, String name) {
        options(home, song).findViewById(R.id.add_to_playlist).performClick();
        dialog().findViewById(R.id.create_new_playlist).performClick();
        Dialog create = dialog();
        ((TextView) create.findViewById(R.id.playlist_input)).setText(name);
        create.findViewById(R.id.create_new_playlist).performClick();
    }

    @Test
    public void newPlaylistFromASongsOptionsHoldsTheSongThatPlays() {
        HomeScreen home = home(true);
        // A name made only of spaces is refused: the create dialog stays open and shows its error
        // view.
        createPlaylist(home, SUMMER, "  ");
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.error).getVisibility());
        // Cancelling closes the create dialog, so the next createPlaylist starts again from the
        // song's options.
        dialog().findViewById(R.id.cancel).performClick();

        createPlaylist(home, SUMMER, "Road trip");
        waitFor(() -> snackbar(home, "Summer Lights added to Road trip."));

        Fragment playlists = open(home, home.binding.ivPlaylist);
        waitFor(() -> rows(playlists, R.id.playlist_title).equals(List.of("Road trip")));
        // The playlist row's container opens that playlist's songs screen.
        Fragment songs = open(home, row(playlists, 0, R.id.container));
        waitFor(() -> rows(songs, R.id.asset_title).equals(List.of("Summer Lights")));
        tapPlays(home, songs, "101");
    }

    /** "Add to existing playlist" from the song's options, picking the one playlist listed. */
    private static void pickPlaylist(HomeScreen home, SongDetails song, String name) {
        options(home, song).findViewById(R.id.add_to_playlist).performClick();
        dialog().findViewById(R.id.existing_playlist).performClick();
        RecyclerView list = dialog().findViewById(R.id.listing);
        // The chooser's list fills asynchronously. Exactly one row is expected because only one
        // playlist exists.
        waitFor(() -> list.getChildCount() == 1);
        TextView playlist = list.getChildAt(0).findViewById(R.id.playlist_name);
        assertEquals(name, playlist.getText().toString());
        playlist.performClick();
    }

    @Test
    public void existingPlaylistTakesASongOnceAndRefusesItAgain() {
        HomeScreen home = home(true);
        createPlaylist(home, SUMMER, "Road trip");
        waitFor(() -> snackbar(home, "Summer Lights added to Road trip."));

        pickPlaylist(home, RAIN, "Road trip");
        waitFor(() -> snackbar(home, "City Rain added to Road trip."));
        // Picking the same song again for the same playlist gets a refusal dialog instead of a
        // snackbar.
        pickPlaylist(home, RAIN, "Road trip");
        assertEquals("City Rain is already in Road trip.", text(dialog(), R.id.dialog_text));

        Fragment songs = open(home, row(open(home, home.binding.ivPlaylist), 0, R.id.container));
        // Songs are listed in the order they were added: SUMMER first, then RAIN.
        waitFor(() -> rows(songs, R.id.asset_title).equals(List.of("Summer Lights", "City Rain")));
    }

    /** Opens the song's now playing screen from its row; checks its Likes and Playlists counts and icons. */
    private void nowPlayingShows(HomeScreen home, SongDetails song, String count, boolean selected) {
        songRow(home, song).findViewById(R.id.container).performClick();
        // peekNextStartedService looks at the next service start request without removing it, so
        // startPlayerService only runs when the click asked for a service.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null) stubServer.startPlayerService(); // not again for the song that plays
        home.getSupportFragmentManager().executePendingTransactions();
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView();
        // fav_count is awaited because the song's details arrive asynchronously. The playlist
        // count and the icons are then asserted without waiting.
        waitFor(() -> count.equals(((TextView) screen.findViewById(R.id.fav_count)).getText().toString()));
        assertEquals(count, ((TextView) screen.findViewById(R.id.playlist_count)).getText().toString());
        // In the calling test the selected icons go with a count of 1, and the unselected ones
        // with 0.
        assertEquals(selected, screen.findViewById(R.id.favourite).isSelected());
        assertEquals(selected, screen.findViewById(R.id.playlist).isSelected());
    }

    @Test
    public void nowPlayingCountsTheSongsFavouritesAndPlaylists() {
        HomeScreen home = home(true);
        addToFavourites(home, SUMMER, "Summer Lights added to your favourites.");
        createPlaylist(home, SUMMER, "Road trip");
        waitFor(() -> snackbar(home, "Summer Lights added to Road trip."));
        nowPlayingShows(home, SUMMER, "1", true);

        // This toggles SUMMER out of favourites.
        addToFavourites(home, SUMMER, "Summer Lights removed from your favourites.");
        Fragment songs = open(home, row(open(home, home.binding.ivPlaylist), 0, R.id.container));
        waitFor(() -> rows(songs, R.id.asset_title).equals(List.of("Summer Lights")));
        // In a playlist's songs list, the add_to_playlist button removes the song, and the list
        // then shows its no-data view.
        options(home, songs, 0).findViewById(R.id.add_to_playlist).performClick();
        waitFor(() -> visible(songs, R.id.no_data_found));
        // After both removals, both counts read 0 and neither icon is selected.
        nowPlayingShows(home, SUMMER, "0", false);
    }

    @Test
    public void nowPlayingsFavouriteAndPlaylistWaitForTheSongsDetails() {
        HomeScreen home = home(true);
        songRow(home, SUMMER).findViewById(R.id.container).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getView();
        screen.findViewById(R.id.favourite).performClick(); // before the details request has its answer
        // Both taps come before startPlayerService, while the song's details are still unknown.
        // Only the later favourite tap, made after the name appears, is expected to give a
        // snackbar.
        screen.findViewById(R.id.playlist).performClick();
        stubServer.startPlayerService();
        waitFor(() -> "Summer Lights".equals(((TextView) screen.findViewById(R.id.asset_name)).getText().toString()));
        screen.findViewById(R.id.favourite).performClick();
        waitFor(() -> snackbar(home, "Summer Lights added to your favourites."));
    }

    @Test
    public void removingTheSongAndDeletingThePlaylistsUpdateTheLists() {
        HomeScreen home = home(true);
        createPlaylist(home, SUMMER, "Road trip");
        waitFor(() -> snackbar(home, "Summer Lights added to Road trip."));
        createPlaylist(home, RAIN, "Gym");
        waitFor(() -> snackbar(home, "City Rain added to Gym."));
        Fragment playlists = open(home, home.binding.ivPlaylist);
        waitFor(() -> rows(playlists, R.id.playlist_title).equals(List.of("Road trip", "Gym")));
        Fragment songs = open(home, row(playlists, 0, R.id.container));
        waitFor(() -> rows(songs, R.id.asset_title).equals(List.of("Summer Lights")));

        Dialog options = options(home, songs, 0);
        // Inside a playlist's songs list, the button reads "Remove from Playlist".
        assertEquals("Remove from Playlist", text(options, R.id.add_to_playlist));
        options.findViewById(R.id.add_to_playlist).performClick();
        waitFor(() -> visible(songs, R.id.no_data_found));

        home.onBackPressed();
        // Back returns to the same playlists fragment instance, which must list both playlists
        // again before they are deleted.
        waitFor(() -> shown(home) == playlists && rows(playlists, R.id.playlist_title).size() == 2);
        for (int i = 0; i < 2; i++) { // both confirmed before the first reply
            row(playlists, i, R.id.delete_playlist).performClick();
            Dialog confirm = dialog();
            // The confirmation must show the app's delete_playlist string.
            assertEquals(context.getString(R.string.delete_playlist), text(confirm, R.id.dialog_text));
            confirm.findViewById(R.id.dialog_ok).performClick();
        }
        // Once both deletions are answered, the empty-state view shows and no titles are listed.
        waitFor(() -> visible(playlists, R.id.rl_no_playlist_data));
        assertEquals(List.of(), rows(playlists, R.id.playlist_title));
    }
}
