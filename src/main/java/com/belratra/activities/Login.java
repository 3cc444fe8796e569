/*
 * Signs a user in with an email address (or an all-digit identifier) and a password, or as a
 * guest, and opens HomeScreen once the server accepts. init fills the form from stored remember-me
 * values, clears each field's error as it is edited, and sends valid input to userLogin or a guest
 * tap to skipUser. Both network methods post JSON that includes the stored FCM id, show the loader
 * while the Retrofit call runs, and on status 200 write the returned token and user id to Prefs
 * before openHome finishes this activity. Any other outcome shows a message and leaves the form
 * open for another try.
 */
package com.belratra.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.user.LoginUserResponse;
import com.belratra.data.models.user.SkipUserResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityLoginBinding;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: email/password sign-in storing the session the other screens read, remember me,
 * guest entry through skip_user, and the links to password reset, sign-up, the privacy policy,
 * live TV and home.
 */
public class Login extends AppCompatActivity
{
    /**
     * View binding inflated in onCreate; every handler and callback reaches the views through it,
     * so it must be set before init runs.
     */
    ActivityLoginBinding binding;
    /**
     * Analytics tracker taken from HMG in onCreate and used in onResume to report a screen view
     * each time this screen comes back to the foreground.
     */
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before any layout is inflated, so view inflation
        // for this activity passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Forces day mode for the app before the layout is inflated, so this screen inflates with
        // the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        // init reads the binding, so it has to run after setContentView.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set on the tracker first because the screen-view hit built next is
        // reported under the tracker's current screen name.
        mTracker.setScreenName("Screen - Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init()
    {
        // The loader stays hidden until a request starts; each network method shows it, and both
        // its success and failure callbacks hide it again.
        binding.loader.setVisibility(View.GONE);

        // Remember me: what the last sign-in stored under Const's keys fills the form again.
        if (Prefs.getPrefInstance().getValue(Login.this, Const.KEEP_USER_LOGGED_IN, false))
        {
            // Empty-string defaults leave a field blank if its key is missing, while the checkbox
            // is still ticked.
            binding.emailInput.setText(Prefs.getPrefInstance().getValue(Login.this, Const.USER_NAME_EMAIL_CHECKED, ""));
            binding.passwordInput.setText(Prefs.getPrefInstance().getValue(Login.this, Const.PASSWORD, ""));
            binding.rememberMe.setChecked(true);
        }

        // Any edit, including a deletion, clears the email error set by the sign-in click, so the
        // message does not stay under corrected input.
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.emailContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.passwordContainer.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Checks run in order and only the first failure is shown: an email empty after trimming,
        // then a value that is neither all digits nor an email address, then an empty password.
        // For example, 12345 passes as digits only, while abc fails both tests and gets
        // email_not_valid. The password is not trimmed, so a password of spaces counts as entered.
        binding.buttonLogin.setOnClickListener(v -> {
            if (binding.emailInput.getText() == null || binding.emailInput.getText().toString().trim().length() == 0)
                binding.emailContainer.setError(getResources().getString(R.string.email_empty));
            else if (!TextUtils.isDigitsOnly(binding.emailInput.getText())
                    && !Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.getText()).matches())
                binding.emailContainer.setError(getResources().getString(R.string.email_not_valid));
            else if (binding.passwordInput.getText() == null || binding.passwordInput.getText().toString().length() == 0)
                binding.passwordContainer.setError(getResources().getString(R.string.password_empty));
            else
            {
                // Both values are sent untrimmed, exactly as typed.
                userLogin(binding.emailInput.getText().toString(), binding.passwordInput.getText().toString());

                binding.emailInput.clearFocus();
                binding.passwordInput.clearFocus();
            }
        });

        binding.buttonGuestLogin.setOnClickListener(v -> skipUser());

        // ForgotPassword comes back by opening a new Login, so this one is finished.
        binding.forgotPassword.setOnClickListener(v -> {
            startActivity(new Intent(Login.this, ForgotPassword.class));
            finish();
        });

        // SignUp opens on top without finishing this screen, so when SignUp finishes the user is
        // back here.
        binding.buttonRegister.setOnClickListener(v -> startActivity(new Intent(Login.this, SignUp.class)));

        binding.privacyPolicy.setOnClickListener(v -> startActivity(new Intent(Login.this, PrivacyPolicy.class)));

        // Same extras as LiveTvFragment: the live TV menu id and the "Videos" type.
        binding.liveTv.setOnClickListener(v -> startActivity(new Intent(Login.this, LiveTv.class)
                .putExtra("path", Prefs.getPrefInstance().getValue(Login.this, Const.MENU_LIVE_TV_ID, ""))
                .putExtra("type", "Videos")));

        // Home is reachable without signing in; this screen is finished so back from home does not
        // return to it.
        binding.home.setOnClickListener(v -> {
            startActivity(new Intent(Login.this, HomeScreen.class));
            finish();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch ends or moves outside the focused field, as ForgotPassword does.
        View view = getCurrentFocus();

        // Only ACTION_UP and ACTION_MOVE on a focused EditText are checked; input views of a
        // WebView, whose classes sit in android.webkit, are left alone.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);

            // Turns the raw screen position into the parent's coordinates so it can be compared
            // with getLeft..getRight. Example: a view at screen x 100 with getLeft 20 and a tap at
            // raw x 90 gives 90 + 20 - 100 = 10, which is below 20, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                // getSystemService may return null, so the keyboard is hidden only when a manager
                // is available.
                if (imm != null)
                    imm.hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        // The event is still passed on, so the touch also reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With no connection only the no_internet_connection message is shown and no request is made.
     */
    private void userLogin(String emailAddress, String password)
    {
        if (AppUtil.isInternetAvailable(Login.this))
        {
            binding.loader.setVisibility(View.VISIBLE);

            final JSONObject json = new JSONObject();
            // The keys are fixed strings, so the catch only logs; whatever was put is still sent.
            try {
                json.put("email", emailAddress);
                json.put("password", password);
                json.put("fcm_id", Prefs.getPrefInstance().getValue(Login.this, Const.FCM_ID, ""));
                json.put("device", "ANDROID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));

            // Retrofit runs the call off the main thread and delivers these callbacks on the
            // Android main thread, which is why they can change views directly.
            APIUtils.getAPIService()
                    .user_login(body)
                    .enqueue(new Callback<LoginUserResponse>() {
                        @Override
                        public void onResponse(Call<LoginUserResponse> call, Response<LoginUserResponse> response)
                        {
                            // Hidden before any branch, so every outcome of the response leaves
                            // the loader off.
                            binding.loader.setVisibility(View.GONE);

                            if (response.body() != null)
                            {
                                // Status is a boxed number compared with equals(200), so a null
                                // status or any other code goes to the server's message; an HTTP
                                // error status gives no parsed body and reaches the generic
                                // message instead.
                                if (response.body().getStatus() != null && response.body().getStatus().equals(200))
                                {
                                    LoginUserResponse user = response.body();

                                    // Unlike skipUser, a real sign-in also stores LOGIN_ACCESS as
                                    // the logged_in string and the profile fields, alongside the
                                    // token and user id.
                                    Prefs.getPrefInstance().setValue(Login.this, Const.TOKEN, user.getToken());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.USER_ID, user.getUserId().intValue());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.LOGIN_ACCESS, getString(R.string.logged_in));
                                    Prefs.getPrefInstance().setValue(Login.this, Const.USER_NAME, user.getName());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.EMAIL, user.getEmail());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.PHONE_NUMBER, user.getPhone());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.PROFILE_IMAGE, user.getProfileImage());

                                    // Remember me is read when the response arrives, not when the
                                    // button was pressed. Checked stores the exact email and
                                    // password that were sent; unchecked removes all three keys so
                                    // init no longer fills the form.
                                    if (binding.rememberMe.isChecked())
                                    {
                                        Prefs.getPrefInstance().setValue(Login.this, Const.KEEP_USER_LOGGED_IN, true);
                                        Prefs.getPrefInstance().setValue(Login.this, Const.USER_NAME_EMAIL_CHECKED, emailAddress);
                                        Prefs.getPrefInstance().setValue(Login.this, Const.PASSWORD, password);
                                    }
                                    else
                                    {
                                        Prefs.getPrefInstance().remove(Login.this, Const.KEEP_USER_LOGGED_IN);
                                        Prefs.getPrefInstance().remove(Login.this, Const.USER_NAME_EMAIL_CHECKED);
                                        Prefs.getPrefInstance().remove(Login.this, Const.PASSWORD);
                                    }

                                    // Reached only after the session keys above are written.
                                    openHome();
                                }
                                else
                                    showMessage(Html.fromHtml(response.body().getMessage()));
                            }
                            else
                                showMessage("Something went wrong! Please try again.");
                        }

                        @Override
                        public void onFailure(Call<LoginUserResponse> call, Throwable t) {
                            // Retrofit calls this for network errors or a body it could not
                            // convert; both give the same generic message.
                            t.printStackTrace();

                            binding.loader.setVisibility(View.GONE);
                            showMessage("Something went wrong! Please try again.");
                        }
                    });
        }
        else
            showMessage(getResources().getString(R.string.no_internet_connection));
    }

    /**
     * Guest entry: the server hands out an anonymous session, stored as LiveTv.callSkipUser stores
     * it, and the home screen opens.
     */
    private void skipUser()
    {
        // Only the FCM id and the device name are posted, with no credentials.
        if (AppUtil.isInternetAvailable(Login.this))
        {
            binding.loader.setVisibility(View.VISIBLE);

            JSONObject json = new JSONObject();
            try {
                json.put("fcm_id", Prefs.getPrefInstance().getValue(Login.this, Const.FCM_ID, ""));
                json.put("device", "ANDROID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService()
                    .skip_user(body)
                    .enqueue(new Callback<SkipUserResponse>() {
                        @Override
                        public void onResponse(Call<SkipUserResponse> call, Response<SkipUserResponse> response)
                        {
                            binding.loader.setVisibility(View.GONE);

                            if (response.body() != null)
                            {
                                if (response.body().getStatus() != null && response.body().getStatus().equals(200))
                                {
                                    // Only the user id and token are written; LOGIN_ACCESS and the
                                    // profile keys keep whatever values they already had.
                                    Prefs.getPrefInstance().setValue(Login.this, Const.USER_ID, response.body().getUserId().intValue());
                                    Prefs.getPrefInstance().setValue(Login.this, Const.TOKEN, response.body().getToken());

                                    openHome();
                                }
                                else
                                    showMessage(Html.fromHtml(response.body().getMessage()));
                            }
                            else
                                showMessage("Something went wrong! Please try again.");
                        }

                        @Override
                        public void onFailure(Call<SkipUserResponse> call, Throwable t) {
                            t.printStackTrace();

                            binding.loader.setVisibility(View.GONE);
                            showMessage("Something went wrong! Please try again.");
                        }
                    });
        }
        else
            showMessage(getResources().getString(R.string.no_internet_connection));
    }

    /**
     * Both success paths end here; finishing removes Login from the back stack.
     */
    private void openHome()
    {
        startActivity(new Intent(Login.this, HomeScreen.class));
        finish();
    }

    /**
     * null is passed where SignUp passes this::finish for a message that should close the screen,
     * so this screen stays open.
     */
    private void showMessage(CharSequence message) {
        AppUtil.show_Message(Login.this, message, null);
    }
}
