/*
 * Drives HomeScreen and the screens behind its drawer under Robolectric, against the server that
 * StubServerRule starts with cleared preferences for each test. Helpers run the main looper until
 * a given fragment is resumed in frameContainer, a dialog is showing, or an activity start has
 * been recorded. tapMenu sends a real down/up touch pair, so the menu list's touch handling sees a
 * tap. Tests check what the app stores in Prefs, what it shows and which intents it fires. The
 * last test swaps in a NotificationManager shadow that counts posts.
 */
package com.belratra.activities;

import static com.belratra.StubServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.fcm.MyFirebaseMessagingService;
import com.belratra.fragments.MenuFragment;
import com.belratra.fragments.NotificationsFragment;
import com.belratra.fragments.ProfileFragment;
import com.belratra.fragments.RadioFragment;
import com.belratra.fragments.SocialMediaFragment;
import com.belratra.fragments.VideoFragment;
import com.belratra.playerManager.MediaController;
import com.belratra.util.Prefs;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Radio, the drawer menu and its screens (notifications, social media, profile), log out and push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DrawerJobsTest {
    /**
     * The rule's before and after run around every test, so each test starts signed out with empty
     * preferences and a fresh server.
     */
    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A missing key reads as the empty default, which the tests take to mean signed out or
     * cleared.
     */
    private String pref(String key) {
        return Prefs.getPrefInstance().getValue(context, key, "");
    }

    /** The home screen, signed in through Login first or else as the guest HomeScreen starts. */
    private HomeScreen home(boolean signedIn) {
        // Login's stored sign-in stays in preferences for the HomeScreen built next; the assertion
        // waits until Login has asked for HomeScreen.
        if (signedIn) {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            login.binding.emailInput.setText("listener@music-service.example");
            login.binding.passwordInput.setText("secret123");
            login.binding.buttonLogin.performClick();
            assertEquals(HomeScreen.class.getName(), nextScreen(login));
        }
        HomeScreen activity = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Waits until the home list has an adapter and menu_radio_id has been stored, the sign
        // that the startup requests have been answered.
        waitFor(() -> activity.binding.rvMain.getAdapter() != null && !pref("menu_radio_id").isEmpty());
        return activity;
    }

    private static <T extends Fragment> T shown(HomeScreen activity, Class<T> type) {
        waitFor(() -> {
            Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
            // Only a resumed fragment of the wanted type counts, so a previous screen still in the
            // container, or one mid-transaction, is not returned.
            return type.isInstance(top) && top.isResumed();
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer));
    }

    /** Opens the drawer from the home header and taps the row with this title. */
    private static void tapMenu(HomeScreen activity, String title) {
        activity.binding.drawerPopup.performClick();
        RecyclerView list = shown(activity, MenuFragment.class).requireView().findViewById(R.id.listing);
        // The drawer has five rows in both guest and signed-in runs; waiting for all of them keeps
        // the title search from missing a row not yet bound.
        waitFor(() -> list.getChildCount() == 5);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                // getLeft and getTop are relative to the list, so this is the row's centre in the
                // coordinates the list's dispatchTouchEvent expects.
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down at one point and an up at the same point 50 ms later form a single tap,
                // well short of a long press. A performClick on the row would not reach the list's
                // item touch listeners.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Fails the test when no row carries this title.
        throw new AssertionError("no menu row " + title);
    }

    private static Dialog dialog() {
        // Always looks at the latest dialog, so a message opened over a form dialog is the one
        // returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message() {
        // Polls until the latest showing dialog has dialog_text, so after a form dialog it waits
        // for the message dialog opened over it.
        waitFor(() -> dialog().findViewById(R.id.dialog_text) != null);
        return ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    private static String nextScreen(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component opens a link, so its data string is returned instead. This
        // lets one helper check both screen changes and opened pages.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    @Test
    public void radioPlaysTheRadioMenusStreamAndPausesAndPlays() {
        HomeScreen activity = home(false);
        // The guest radio screen is filled from the radio menu, and the first click loads its
        // stream into the shared MediaController.
        activity.binding.radio.performClick();
        View radio = shown(activity, RadioFragment.class).requireView();
        waitFor(() -> text(radio, R.id.asset_title).equals("Belra Radio"));

        View button = radio.findViewById(R.id.song_play_pause_radio);
        button.performClick();
        waitFor(() -> MediaController.getInstance().getPlayingSongDetail() != null && button.isSelected());
        // The stream address is built on the running server's base URL.
        assertEquals(stubServer.server().baseUrl() + "/media/radio.m3u8", MediaController.getInstance().getPlayingSongDetail().getSong());
        assertFalse(MediaController.getInstance().isAudioPaused());

        // Each further click toggles: the button's selected state follows the player, unselected
        // while paused and selected while playing.
        button.performClick();
        waitFor(() -> MediaController.getInstance().isAudioPaused() && !button.isSelected());
        button.performClick();
        waitFor(() -> !MediaController.getInstance().isAudioPaused() && button.isSelected());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndTheInstagramLinkIsStored() {
        HomeScreen activity = home(true);
        // Each row is a title paired with the fragment it must show; tapMenu reopens the drawer on
        // every pass.
        Object[][] rows = {{"My favorite videos", VideoFragment.class}, {"My Profile", ProfileFragment.class},
                {"Notifications", NotificationsFragment.class}, {"Social Media", SocialMediaFragment.class}};
        for (Object[] row : rows) {
            tapMenu(activity, (String) row[0]);
            shown(activity, (Class<? extends Fragment>) row[1]);
        }
        assertEquals("https://www.instagram.com/belra.music/", pref("instagram_path"));
    }

    @Test
    public void aGuestIsAskedToLogInForTheProfileAndLoginOpensLogin() {
        HomeScreen activity = home(false);
        tapMenu(activity, "My Profile");
        // A guest gets a sign-in prompt instead of the profile. OK opens Login, and no token is
        // stored.
        assertEquals("Please Login to Continue.", message());
        dialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(Login.class.getName(), nextScreen(activity));
        assertEquals("", pref("token"));

        // A fresh guest HomeScreen, whose menu offers a Login row that opens Login directly.
        HomeScreen again = home(false);
        tapMenu(again, "Login");
        assertEquals(Login.class.getName(), nextScreen(again));
    }

    @Test
    public void notificationsListTheServersNotificationsOrTheEmptyState() {
        HomeScreen activity = home(false);
        tapMenu(activity, "Notifications");
        View screen = shown(activity, NotificationsFragment.class).requireView();
        RecyclerView list = screen.findViewById(R.id.listing);
        // The server lists two notifications; the first row shows the first one, and the
        // empty-state view stays hidden.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("New single", text(list.getChildAt(0), R.id.notification_title));
        assertEquals("City Rain is out now.", text(list.getChildAt(0), R.id.notification_message));
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_found).getVisibility());

        // Replacing the catalogue's notifications with an empty array changes the next answer, so
        // reopening the screen shows the empty view and hides the list.
        stubServer.server().catalogue().add("notifications", new JsonArray());
        tapMenu(activity, "Notifications");
        View empty = shown(activity, NotificationsFragment.class).requireView();
        waitFor(() -> empty.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.listing).getVisibility());
    }

    @Test
    public void socialMediaShowsTheBannersAndOpensEachPage() {
        HomeScreen activity = home(false);
        tapMenu(activity, "Social Media");
        View screen = shown(activity, SocialMediaFragment.class).requireView();
        ViewPager banners = screen.findViewById(R.id.mPager);
        // Waits for the banner adapter and for the link rows to become visible, both of which the
        // screen sets once its data has arrived.
        waitFor(() -> banners.getAdapter() != null && screen.findViewById(R.id.twitter_container).getVisibility() == View.VISIBLE);
        assertEquals(2, banners.getAdapter().getCount());

        // Each row starts a view of its page, and nextScreen consumes one recorded start per
        // click, so clicks and checks must stay in the same order.
        screen.findViewById(R.id.facebook_container).performClick();
        assertEquals("https://www.facebook.com/belramusic", nextScreen(activity));
        screen.findViewById(R.id.instagram_container).performClick();
        assertEquals("http://instagram.com/belra.music", nextScreen(activity));
        screen.findViewById(R.id.twitter_container).performClick();
        assertEquals("https://twitter.com/belramusic", nextScreen(activity));
        screen.findViewById(R.id.other_container).performClick();
        assertEquals("https://www.youtube.com/user/belramusic", nextScreen(activity));
    }

    @Test
    public void supportSendsTheMessageAndRefusesAnEmptyField() {
        HomeScreen activity = home(true);
        tapMenu(activity, "Social Media");
        View screen = shown(activity, SocialMediaFragment.class).requireView();
        // The name field is filled from the signed-in user.
        assertEquals("Demo Listener", text(screen, R.id.name_input));

        // An empty message only sets an error on the comment field.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Please enter your message", ((TextInputLayout) screen.findViewById(R.id.comment_container)).getError());

        type(screen, R.id.comment_input, "When is the next concert?");
        screen.findViewById(R.id.submit).performClick();
        // The success message names the user, and the comment field is cleared afterwards.
        assertEquals("Thank you, Demo Listener. Your message has been sent to our support team.", message());
        assertEquals("", text(screen, R.id.comment_input));
    }

    @Test
    public void profileShowsTheUserAndSavedEditsShowOnTheNextLoad() {
        HomeScreen activity = home(true);
        tapMenu(activity, "My Profile");
        View profile = shown(activity, ProfileFragment.class).requireView();
        // The username arrives from the server's profile answer, so the test waits for it before
        // reading the other fields.
        waitFor(() -> text(profile, R.id.username_input).equals("listener"));
        assertEquals("5550100", text(profile, R.id.phone_input));

        type(profile, R.id.name_input, "Demo Fan");
        type(profile, R.id.phone_input, "5550199");
        profile.findViewById(R.id.save).performClick();
        // The stored name changes once the server has accepted the save.
        waitFor(() -> pref("user_name").equals("Demo Fan"));

        // Reopening the profile fetches it again, so the edited values shown there prove the
        // server kept them.
        tapMenu(activity, "My Profile");
        View reloaded = shown(activity, ProfileFragment.class).requireView();
        waitFor(() -> text(reloaded, R.id.username_input).equals("listener"));
        assertEquals("Demo Fan", text(reloaded, R.id.name_input));
        assertEquals("5550199", text(reloaded, R.id.phone_input));
    }

    @Test
    public void thePictureDialogUploadsTheChosenImageAndRemovesIt() throws Exception {
        HomeScreen activity = home(true);
        tapMenu(activity, "My Profile");
        View profile = shown(activity, ProfileFragment.class).requireView();
        File picture = new File(context.getCacheDir(), "picked.png");
        // A small file of arbitrary bytes. Only its exact content matters, as it is compared after
        // the upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 1, 2, (byte) 0xff};
        Files.write(picture.toPath(), bytes);

        profile.findViewById(R.id.select_picture).performClick();
        dialog().findViewById(R.id.upload_picture).performClick();
        // Choosing to upload starts a chooser for a result; the test answers it with the file's
        // URI as the chosen image.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // profile_image becomes a server URL under /media/uploads/, and downloading it returns
        // exactly the bytes that were written.
        waitFor(() -> pref("profile_image").contains("/media/uploads/"));
        try (InputStream in = new URL(pref("profile_image")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        profile.findViewById(R.id.select_picture).performClick();
        dialog().findViewById(R.id.remove_picture).performClick();
        // Removing the picture clears the stored URL.
        waitFor(() -> pref("profile_image").isEmpty());
    }

    @Test
    public void changePasswordNeedsTheRightCurrentPasswordAndMatchingFields() {
        HomeScreen activity = home(true);
        tapMenu(activity, "My Profile");
        shown(activity, ProfileFragment.class).requireView().findViewById(R.id.change_password).performClick();
        Dialog form = dialog();
        type(form.getWindow().getDecorView(), R.id.current_password_input, "wrong");
        type(form.getWindow().getDecorView(), R.id.new_password_input, "newsecret");
        type(form.getWindow().getDecorView(), R.id.confirm_password_input, "other");
        // Mismatched new and confirm fields are caught before any request, and the error is set on
        // the confirm field.
        form.findViewById(R.id.submit).performClick();
        assertEquals(context.getString(R.string.password_not_match),
                ((TextInputLayout) form.findViewById(R.id.confirm_password_container)).getError());

        type(form.getWindow().getDecorView(), R.id.confirm_password_input, "newsecret");
        form.findViewById(R.id.submit).performClick();
        // With matching fields but a wrong current password, the server refuses. Cancelling closes
        // only the message, and the form stays open for another try.
        assertEquals("Your current password is incorrect.", message());
        dialog().findViewById(R.id.dialog_cancel).performClick();

        type(form.getWindow().getDecorView(), R.id.current_password_input, "secret123");
        // The right current password succeeds and dismisses the form.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Your password has been changed.", message());
        assertFalse(form.isShowing());
    }

    @Test
    public void logOutSignsOutOpensLoginAndTheOldTokenIsRefused() throws Exception {
        HomeScreen activity = home(true);
        // The token is kept so it can be sent again after signing out.
        String token = pref("token");
        tapMenu(activity, "Log Out");
        assertEquals(context.getString(R.string.sign_out_text), message());
        // Confirming clears both token and login from preferences and opens Login.
        dialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(Login.class.getName(), nextScreen(activity));
        assertEquals("", pref("token"));
        assertEquals("", pref("login"));

        // Calls the API directly with the old token; a 401 with the expiry message shows the
        // server ended the session too.
        CommonResponse refused = APIUtils.getAPIService().get_profile(RequestBody.create("{\"token\":\"" + token + "\"}",
                MediaType.parse("application/json")), "GetProfile").execute().body();
        assertEquals(Integer.valueOf(401), refused.getStatus());
        assertEquals("Your session has expired. Please sign in again.", refused.getMessage());
    }

    /** Counts every post, including repeats of one id that replace each other. */
    @Implements(NotificationManager.class)
    public static class CountingNotificationManager extends ShadowNotificationManager {
        /**
         * Static, so the test can reset and read the count without looking up the shadow instance.
         */
        static int posts;

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // Counts before delegating, so a second post under the same id, which would replace
            // the first, still shows up in the total.
            posts++;
            super.notify(tag, id, notification);
        }
    }

    @Test
    @Config(shadows = CountingNotificationManager.class)
    public void aPushMessagePostsOneNotificationThatOpensSplashAndTheTokenIsKept() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new push token is stored under fcm_id.
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", pref("fcm_id"));

        Bundle data = new Bundle();
        data.putString("body", "Belra TV goes live at 20:00.");
        // Reset just before the message, so only posts caused by it are counted.
        CountingNotificationManager.posts = 0;
        service.onMessageReceived(new RemoteMessage(data));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one post, under id 1, carrying the message body as its text and opening
        // SplashScreen when tapped.
        assertEquals(1, CountingNotificationManager.posts);
        Notification posted = notifications.getNotification(1);
        assertEquals("Belra TV goes live at 20:00.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashScreen.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
