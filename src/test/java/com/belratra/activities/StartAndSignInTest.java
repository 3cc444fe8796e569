/*
 * Covers the way into the app under Robolectric against the StubServerRule server: splash routing,
 * the intro slider, sign-in with good, wrong and malformed input, remember me, guest entry,
 * sign-up, forgot password and the privacy policy. Screens are built directly with Robolectric and
 * driven through their bindings. Navigation is checked with nextScreen, which waits for a started
 * activity, and server messages with dialogText, which waits for a showing dialog. Stored state is
 * read from Prefs through pref, which defaults to an empty string so a missing key compares equal
 * to "".
 */
package com.belratra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.belratra.R;
import com.belratra.StubServerRule;
import com.belratra.data.remote.RetrofitClient;
import com.belratra.util.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

import okhttp3.OkHttpClient;

import static com.belratra.StubServerRule.waitFor;

/**
 * The way into the app against the stand-in API server: splash, intro, sign-in, guest, sign-up,
 * forgot password and the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    /**
     * The account that the sign-in tests expect to be accepted with PASSWORD, coming back with the
     * profile of Demo Listener.
     */
    private static final String EMAIL = "listener@music-service.example";
    private static final String PASSWORD = "secret123";

    @Rule
    public final StubServerRule stubServer = new StubServerRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Waits for the activity to start another one and returns that screen's class name. */
    private static String nextScreen(Activity activity) {
        // Peeking waits without consuming the intent; the following get removes it, so a second
        // call waits for a new start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialogText() {
        // Only a dialog that is showing counts, so one that was dismissed earlier does not end the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    private String pref(String key) {
        return Prefs.getPrefInstance().getValue(context, key, "");
    }

    /**
     * Fills in and submits the form but does not wait for an answer; callers wait through
     * nextScreen or dialogText.
     */
    private Login signIn(String email, String password, boolean remember) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.binding.emailInput.setText(email);
        login.binding.passwordInput.setText(password);
        login.binding.rememberMe.setChecked(remember);
        login.binding.buttonLogin.performClick();
        return login;
    }

    @Test
    public void firstLaunchOpensTheIntroAndLaterLaunchesOpenHome() {
        SplashScreen first = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the main looper by three seconds lets the splash screen move on to its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(IntroSlider.class.getName(), nextScreen(first));

        // With appstatus set to "1", the splash opens home instead of the intro.
        Prefs.getPrefInstance().setValue(context, "appstatus", "1");
        SplashScreen later = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeScreen.class.getName(), nextScreen(later));
    }

    @Test
    public void introShowsTheServersSlidesAndSkipLeadsHome() {
        IntroSlider intro = Robolectric.buildActivity(IntroSlider.class).setup().get();
        // The slider is filled from the server's answer, so the test waits for its adapter and a
        // laid-out first page.
        waitFor(() -> intro.binding.slider.getAdapter() != null && intro.binding.slider.getChildCount() > 0);

        assertEquals(2, intro.binding.slider.getAdapter().getCount());
        TextView title = intro.binding.slider.getChildAt(0).findViewById(R.id.slider_title);
        assertEquals("Music, videos and radio", title.getText().toString());

        intro.binding.slider.getChildAt(0).findViewById(R.id.skip).performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(intro));
        // Skipping stores appstatus "1", the value that sends later launches straight home.
        assertEquals("1", pref("appstatus"));
    }

    @Test
    public void introWithoutAnAnswerLeadsHome() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing belratra.api.url at the closed port leaves the intro without an answer; it must
        // still lead home and record appstatus.
        System.setProperty("belratra.api.url", "http://127.0.0.1:" + closedPort);

        IntroSlider intro = Robolectric.buildActivity(IntroSlider.class).setup().get();
        assertEquals(HomeScreen.class.getName(), nextScreen(intro));
        assertEquals("1", pref("appstatus"));
    }

    @Test
    public void introOfflineShowsTheNoInternetDialogAndOkLeadsHome() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        IntroSlider intro = Robolectric.buildActivity(IntroSlider.class).setup().get();

        assertEquals(context.getString(R.string.no_internet_connection), dialogText());
        // Nothing is started until the dialog's OK button is tapped.
        assertNull(shadowOf(intro).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(HomeScreen.class.getName(), nextScreen(intro));
        assertEquals("1", pref("appstatus"));
    }

    @Test
    public void goodCredentialsOpenHomeAndStoreTheSession() {
        // Even with remember me off, a successful sign-in stores the token, user id, login state
        // and profile fields.
        Login login = signIn(EMAIL, PASSWORD, false);

        assertEquals(HomeScreen.class.getName(), nextScreen(login));
        assertFalse(pref("token").isEmpty());
        assertNotEquals(0, Prefs.getPrefInstance().getValue(context, "user_id", 0));
        assertEquals(context.getString(R.string.logged_in), pref("login"));
        assertEquals("Demo Listener", pref("user_name"));
        assertEquals(EMAIL, pref("email"));
        assertEquals("5550100", pref("phone_number"));
        // Only the suffix is checked, because the image URL begins with the server's base URL.
        assertTrue(pref("profile_image").endsWith("/media/user-listener.png"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login login = signIn(EMAIL, "not-the-password", false);

        assertEquals("Invalid email or password.", dialogText());
        // A refused sign-in starts no screen and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void emptyOrMalformedEmailIsRejectedOnTheField() {
        // An empty email is caught on the field, and so is an address without an @ sign; no dialog
        // appears in either case, so no request was answered.
        Login login = signIn("", PASSWORD, false);
        assertEquals(context.getString(R.string.email_empty), login.binding.emailContainer.getError().toString());

        login.binding.emailInput.setText("listener-at-example");
        login.binding.buttonLogin.performClick();
        assertEquals(context.getString(R.string.email_not_valid), login.binding.emailContainer.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rememberMeFillsTheNextLogin() {
        // nextScreen waits for the sign-in to finish, so the remembered values are saved before
        // the next Login is built.
        nextScreen(signIn(EMAIL, PASSWORD, true));

        Login next = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(EMAIL, next.binding.emailInput.getText().toString());
        assertEquals(PASSWORD, next.binding.passwordInput.getText().toString());
        assertTrue(next.binding.rememberMe.isChecked());
    }

    @Test
    public void guestOpensHomeWithAGuestToken() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.binding.buttonGuestLogin.performClick();

        assertEquals(HomeScreen.class.getName(), nextScreen(login));
        assertFalse(pref("token").isEmpty());
        // A guest gets a token, but the login preference never reads as logged in.
        assertNotEquals(context.getString(R.string.logged_in), pref("login"));
    }

    @Test
    public void filledSignUpFormCreatesAnAccountThatCanSignIn() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        signUp.binding.nameInput.setText("New Fan");
        signUp.binding.usernameInput.setText("newfan");
        signUp.binding.emailInput.setText("newfan@example.org");
        signUp.binding.phoneInput.setText("5550199");
        signUp.binding.passwordInput.setText("fan-pass");
        signUp.binding.confirmPasswordInput.setText("fan-pass");
        signUp.binding.buttonRegister.performClick();

        // Success shows a dialog, and its OK button finishes the sign-up screen.
        assertEquals("Registration successful. Please sign in.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(signUp.isFinishing());

        // The new account can then sign in, and its name is stored.
        Login login = signIn("newfan@example.org", "fan-pass", false);
        assertEquals(HomeScreen.class.getName(), nextScreen(login));
        assertEquals("New Fan", pref("user_name"));
    }

    @Test
    public void signUpFormWithDifferentPasswordsSaysWhy() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        signUp.binding.nameInput.setText("New Fan");
        signUp.binding.usernameInput.setText("newfan");
        signUp.binding.emailInput.setText("newfan@example.org");
        signUp.binding.phoneInput.setText("5550199");
        signUp.binding.passwordInput.setText("fan-pass");
        signUp.binding.confirmPasswordInput.setText("other-pass");
        signUp.binding.buttonRegister.performClick();

        // Mismatched passwords fail on the confirm field, and no dialog appears.
        assertEquals(context.getString(R.string.password_not_match),
                signUp.binding.confirmPasswordContainer.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordForAKnownEmailShowsTheMessageAndOkOpensLogin() {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        forgot.binding.emailInput.setText(EMAIL);
        forgot.binding.buttonSubmit.performClick();

        // For a known address the server's message is shown, and OK opens Login.
        assertEquals("A link to reset your password has been sent to " + EMAIL + ".", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(Login.class.getName(), nextScreen(forgot));
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsTheRefusal() {
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        forgot.binding.emailInput.setText("nobody@example.org");
        forgot.binding.buttonSubmit.performClick();

        assertEquals("No account is registered with nobody@example.org.", dialogText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        // For an unknown address, OK only closes the dialog and no screen is started.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordLeftBeforeTheAnswerShowsNoDialog() {
        ActivityController<ForgotPassword> controller = Robolectric.buildActivity(ForgotPassword.class).setup();
        controller.get().binding.emailInput.setText(EMAIL);
        synchronized (stubServer.server()) { // the server answers once the screen is gone
            controller.get().binding.buttonSubmit.performClick();
            controller.pause().stop().destroy();
        }
        // Waiting until the client's dispatcher has no running calls means the answer has come
        // back; idling the looper then runs any callback posted for it.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A callback that arrives after the screen is destroyed must show no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyPolicyShowsTheServersLegalText() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();

        // The policy HTML comes from the server and is loaded into the WebView with
        // loadDataWithBaseURL, so the check looks for its heading in that data.
        waitFor(() -> shadowOf(policy.binding.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(policy.binding.webView).getLastLoadDataWithBaseURL().data.contains("<h2>Privacy Policy</h2>"));
    }
}
