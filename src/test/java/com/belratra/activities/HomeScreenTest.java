/*
 * Checks HomeScreen as a guest. The tests cover the home list's banner, category and music rows,
 * the values saved to Prefs, navigation from each header icon into the frame container and back,
 * the back-press snackbar, and the banner slider's timer thread ending when the screen is left.
 * Each test builds the activity with Robolectric and polls with waitFor while the home data loads.
 * Rows are found by a view id they contain, and item counts are read from adapters, with -1
 * meaning not there yet.
 */
package com.belratra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.fragments.LiveTvFragment;
import com.belratra.fragments.MenuFragment;
import com.belratra.fragments.PlaylistFavListingFragment;
import com.belratra.fragments.RadioFragment;
import com.belratra.fragments.VideoFragment;
import com.belratra.util.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


import static com.belratra.StubServerRule.waitFor;

/** The home screen against the stand-in API server, as a guest (HomeScreen starts the session). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * JUnit 4 creates a new instance, and so a new rule, for each test method.
     */
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    private HomeScreen openHome() {
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // An adapter on rvMain means the home data has been applied, though its rows may not be
        // laid out yet.
        waitFor(() -> activity.binding.rvMain.getAdapter() != null);
        return activity;
    }

    /** The row of rvMain holding a view with this id, or null. */
    private static View row(HomeScreen activity, int id) {
        RecyclerView rows = activity.binding.rvMain;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Returns the first laid-out row containing the id anywhere in its tree. For
            // R.id.recycler, a later findViewById on the row returns the inner song list itself.
            if (rows.getChildAt(i).findViewById(id) != null) return rows.getChildAt(i);
        }
        return null;
    }

    private static int items(View row, int listId) {
        // -1 stands for a row or adapter not there yet, so waits comparing against 2 keep polling
        // instead of throwing.
        if (row == null) return -1;
        View list = row.findViewById(listId);
        // The banner list is a ViewPager and the others are RecyclerViews; any other view type
        // fails the cast below.
        if (list instanceof ViewPager) {
            return ((ViewPager) list).getAdapter() == null ? -1 : ((ViewPager) list).getAdapter().getCount();
        }
        return ((RecyclerView) list).getAdapter() == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheBannersACategoryRowAndAMusicRow() {
        HomeScreen activity = openHome();

        // All three rows must report two items each before their titles are read.
        waitFor(() -> items(row(activity, R.id.mPager), R.id.mPager) == 2
                && items(row(activity, R.id.recycler1), R.id.recycler1) == 2
                && items(row(activity, R.id.recycler), R.id.recycler) == 2);
        assertEquals("Genres", ((TextView) row(activity, R.id.recycler1).findViewById(R.id.title1)).getText().toString());
        assertEquals("Pop", ((TextView) row(activity, R.id.recycler).findViewById(R.id.title)).getText().toString());
        RecyclerView songs = row(activity, R.id.recycler).findViewById(R.id.recycler);
        // The adapter count can be set before children are laid out, so the song list's children
        // are awaited separately.
        waitFor(() -> songs.getChildCount() > 0);
        assertEquals("Summer Lights", ((TextView) songs.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.binding.mainScreen.getVisibility());
        assertEquals(View.GONE, activity.binding.noHomedata.getVisibility());
        assertFalse(Prefs.getPrefInstance().getValue(context, "token", "").isEmpty());
    }

    @Test
    public void menuStatusAndAdsKeyAreStored() {
        openHome();

        // Both keys are awaited because the values may be saved at different times.
        waitFor(() -> !Prefs.getPrefInstance().getValue(context, "googleadskey", "").isEmpty()
                && !Prefs.getPrefInstance().getValue(context, "menu_live_tv_id", "").isEmpty());
        assertEquals("ca-app-pub-3940256099942544/6300978111", Prefs.getPrefInstance().getValue(context, "googleadskey", ""));
        assertEquals("4", Prefs.getPrefInstance().getValue(context, "menu_live_tv_id", ""));
        assertEquals("3", Prefs.getPrefInstance().getValue(context, "menu_radio_id", ""));
        assertEquals("2", Prefs.getPrefInstance().getValue(context, "menu_video", ""));
        assertTrue(Prefs.getPrefInstance().getValue(context, "menu_radio_status", false));
        assertTrue(Prefs.getPrefInstance().getValue(context, "menu_live_tv_status", false));
    }

    @Test
    public void eachHeaderIconOpensItsScreenAndBackReturnsHome() {
        HomeScreen activity = openHome();
        // Each pair is a header icon and the fragment class its click must show; ivFav and
        // ivPlaylist both lead to PlaylistFavListingFragment.
        Object[][] icons = {{activity.binding.liveTvPopup, LiveTvFragment.class}, {activity.binding.radio, RadioFragment.class},
                {activity.binding.ivVideo, VideoFragment.class}, {activity.binding.ivFav, PlaylistFavListingFragment.class},
                {activity.binding.ivPlaylist, PlaylistFavListingFragment.class}, {activity.binding.drawerPopup, MenuFragment.class}};

        for (Object[] icon : icons) {
            ((View) icon[0]).performClick();
            waitFor(() -> shown(activity) != null);
            assertEquals(icon[1], shown(activity).getClass());
            assertEquals(View.VISIBLE, activity.binding.frameContainer.getVisibility());
            assertEquals(View.GONE, activity.binding.mainScreen.getVisibility());

            activity.onBackPressed();
            // Back must empty the back stack, which hides frameContainer and shows mainScreen and
            // the header again.
            waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
            assertEquals(View.GONE, activity.binding.frameContainer.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.mainScreen.getVisibility());
            assertEquals(View.VISIBLE, activity.binding.header.getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void firstBackOnHomeWarnsInASnackbarAtItsTextSize() {
        HomeScreen activity = openHome();
        activity.onBackPressed();

        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.snackbar_text) != null);
        TextView text = decor.findViewById(R.id.snackbar_text);
        assertEquals(context.getString(R.string.press_back_again_to_exit), text.getText().toString());
        // Under xxhdpi, dp and pixels differ, so this checks that the snackbar text uses the
        // text_snack_bar dimension in pixels, within half a pixel.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.text_snack_bar), text.getTextSize(), 0.5f);
        // The first back only warns; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingHomeStopsTheBannerSliderTimer() throws InterruptedException {
        // Threads alive before the activity starts are excluded, so only timers created while it
        // runs are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).setup();
        waitFor(() -> items(row(home.get(), R.id.mPager), R.id.mPager) == 2);
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) timers.add(thread);
        }
        assertFalse(timers.isEmpty());

        // The full lifecycle through destroy must end each timer thread; join waits up to 2 s for
        // each one.
        home.pause().stop().destroy();
        for (Thread timer : timers) {
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    private static Fragment shown(HomeScreen activity) {
        // Yields null unless the fragment in frameContainer is resumed.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        return fragment != null && fragment.isResumed() ? fragment : null;
    }
}
