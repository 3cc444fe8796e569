/*
 * Drives the LiveTv activity under Robolectric against the StubServerRule server, opened with path
 * "4" and type "LiveTv" extras. The tests check guest registration, the video source, likes, the
 * sponsor carousel, chat, cleanup on leaving and the no-path error. Most tests go through
 * openLiveTv, which returns only once a player is attached to the player view, so later checks
 * read a set-up screen. Changes that depend on the server are awaited with waitFor on the bound
 * views rather than asserted at once, because answers arrive asynchronously.
 */
package com.belratra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.util.Prefs;
import com.google.android.exoplayer2.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.belratra.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/**
 * The live TV screen against the stand-in API server and the in-memory Firebase database, on a
 * phone-sized screen (the default 320x470dp one leaves the chat list no height).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveTvTest {
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    private LiveTv openLiveTv() {
        Intent intent = new Intent(context, LiveTv.class).putExtra("path", "4").putExtra("type", "LiveTv");
        LiveTv activity = Robolectric.buildActivity(LiveTv.class, intent).setup().get();
        // Waiting for a non-null player gives every caller a screen whose player view is already
        // set up, so getPlayer() in later checks does not return null.
        waitFor(() -> activity.binding.playerView.getPlayer() != null);
        return activity;
    }

    @Test
    public void guestIsRegisteredAndTheVideoLoads() {
        LiveTv activity = openLiveTv();

        // Opening the screen with no stored session leaves a guest session behind: the "login"
        // preference holds the live_tv string, and a non-zero user id and a token are saved.
        assertEquals(context.getString(R.string.live_tv), Prefs.getPrefInstance().getValue(context, "login", ""));
        assertNotEquals(0, Prefs.getPrefInstance().getValue(context, "user_id", 0));
        assertFalse(Prefs.getPrefInstance().getValue(context, "token", "").isEmpty());
        Player player = activity.binding.playerView.getPlayer();
        // The media item's URI must be the stub server's base URL plus the stream path, which
        // shows the URL came from the server's answer.
        assertEquals(stubServer.server().baseUrl() + "/media/live.m3u8",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The server reports 7 likes and not liked, so the heart starts unselected, and the title
        // and artist overlays stay empty.
        assertEquals("7", activity.binding.likeCount.getText().toString());
        assertFalse(activity.binding.fav.isSelected());
        assertEquals("", ((TextView) activity.binding.playerView.findViewById(R.id.asset_title)).getText().toString());
        assertEquals("", ((TextView) activity.binding.playerView.findViewById(R.id.asset_artist)).getText().toString());
    }

    @Test
    public void likeTogglesThroughTheServer() {
        LiveTv activity = openLiveTv();

        activity.binding.fav.performClick();
        // Each tap goes through the server, and the count moves from 7 to 8 and back from 8 to 7
        // only after the answer, so each check waits on the text before reading the selected
        // state.
        waitFor(() -> activity.binding.likeCount.getText().toString().equals("8"));
        assertTrue(activity.binding.fav.isSelected());

        activity.binding.fav.performClick();
        waitFor(() -> activity.binding.likeCount.getText().toString().equals("7"));
        assertFalse(activity.binding.fav.isSelected());
    }

    @Test
    public void sponsorCarouselFills() {
        LiveTv activity = openLiveTv();

        // The carousel adapter is set only once the sponsor list arrives, and the server returns
        // two sponsors.
        waitFor(() -> activity.binding.carousal.getAdapter() != null);
        assertEquals(2, activity.binding.carousal.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.carousal.getVisibility());
    }

    @Test
    public void leavingTheScreenStopsTheChatListenersAndTheCarousel() {
        // The count is taken before the screen opens, so the final check can show that every chat
        // listener this screen added was removed again.
        int listeners = StubServerRule.firebaseListeners();
        Intent intent = new Intent(context, LiveTv.class).putExtra("path", "4").putExtra("type", "LiveTv");
        ActivityController<LiveTv> controller = Robolectric.buildActivity(LiveTv.class, intent).setup();
        LiveTv activity = controller.get();
        waitFor(() -> activity.binding.carousal.getAdapter() != null);

        controller.pause().stop().destroy();
        // Advancing the main looper clock by six seconds runs any delayed task still posted, so a
        // carousel that was still auto-scrolling would have left page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, activity.binding.carousal.getCurrentItem());
        assertEquals(listeners, StubServerRule.firebaseListeners());
    }

    @Test
    public void chatSendsTypedMessagesAndRejectsEmptyOnes() {
        LiveTv activity = openLiveTv();
        // The nanoTime suffix makes the text unique, so a matching row can only be the message
        // this test sent.
        String text = "Hello from row " + System.nanoTime();

        // Input made only of spaces counts as empty and produces the toast instead of a message.
        activity.binding.messageInput.setText("   ");
        activity.binding.sendMessage.performClick();
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());

        activity.binding.messageInput.setText(text);
        activity.binding.sendMessage.performClick();
        // The input is cleared as soon as the message is sent, but the row appears only once the
        // list receives the message, hence the wait.
        assertEquals("", activity.binding.messageInput.getText().toString());
        waitFor(() -> userRowWith(activity, text) != null);
        View row = userRowWith(activity, text);
        // A user's message shows the user layout, hides the admin one, and names the sender
        // "User".
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_item_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.admin_item_container).getVisibility());
        assertEquals("User", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
    }

    /**
     * Scans only the rows the list has laid out and returns null when none shows the text, so
     * waitFor keeps polling until the row is bound.
     */
    private static View userRowWith(LiveTv activity, String text) {
        for (int i = 0; i < activity.binding.listing.getChildCount(); i++) {
            View row = activity.binding.listing.getChildAt(i);
            if (((TextView) row.findViewById(R.id.user_comment)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void withoutPathAnErrorDialogClosesTheScreen() {
        // An intent without the path extra makes the screen show the generic error dialog.
        LiveTv activity = Robolectric.buildActivity(LiveTv.class, new Intent(context, LiveTv.class)).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong! Please try again.",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        TextView ok = dialog.findViewById(R.id.dialog_cancel);
        assertEquals("OK", ok.getText().toString());
        // Tapping OK both finishes the activity and dismisses the dialog.
        ok.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
