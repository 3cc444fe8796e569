/*
 * Lets a user ask for a password reset. The submit button checks the typed email, and then
 * userForgotPassword posts it as JSON through the shared API service, but only when a connection
 * is available. The loader shows while a request runs, and each outcome ends in a one-button
 * dialog built from the same layout. Only a reply whose status is 200 returns the user to Login
 * once its dialog is closed. Other replies, failures and a missing connection leave the screen
 * open for another try. Touches outside a focused text field hide the keyboard, and each resume
 * reports a screen view to the analytics tracker.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityForgotPasswordBinding;
import com.belratra.util.AppUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity
{
    /**
     * View binding created in onCreate. Every listener and callback reaches the views through it,
     * so it must be set before init() runs.
     */
    ActivityForgotPasswordBinding binding;
    /**
     * Analytics tracker taken from HMG in onCreate and used in onResume. It is set by then, since
     * onCreate always runs before onResume.
     */
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity passes
        // through its interceptors before any layout is built.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Forces the light theme. AppCompat's default night mode is a static setting, so it
        // applies to every activity, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Inflating through the binding and then setting its root makes binding's fields the views
        // actually on screen. init() depends on this order.
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view on every resume, so returning to this screen from another app counts
        // again.
        mTracker.setScreenName("Screen - Forgot Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init()
    {
        // The loader starts hidden and is shown only while a request is in flight.
        binding.loader.setVisibility(View.GONE);

        // Any edit clears the error under the field, so a message from an earlier submit
        // disappears as soon as the user types.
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

        // Back opens Login as a new activity and finishes this one instead of relying on the back
        // stack.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ForgotPassword.this, Login.class);
                startActivity(intent);
                finish();
            }
        });

        // Gaining focus also clears a stale error, which covers a tap on the field that does not
        // change its text.
        binding.emailInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                binding.emailContainer.setError("");
        });

        binding.buttonSubmit.setOnClickListener(v -> {
            if (binding.emailInput.getText() == null)
                binding.emailContainer.setError(getResources().getString(R.string.email_empty));
            else if (binding.emailInput.getText().toString().trim().length() == 0)
                binding.emailContainer.setError(getResources().getString(R.string.email_empty));
            else if (!TextUtils.isDigitsOnly(binding.emailInput.getText())
                    && !Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.getText()).matches())
                binding.emailContainer.setError(getResources().getString(R.string.email_not_valid));
            else
            {
                // Sends the untrimmed text. Trimming was used only for the blank check, so
                // surrounding spaces go to the server.
                userForgotPassword(binding.emailInput.getText().toString());

                // Dropping focus means the next tap on the field regains it, which fires the focus
                // listener and clears any error shown by then.
                binding.emailInput.clearFocus();
            }
        });
    }

    /**
     * Hides the soft keyboard when a touch that lifts or moves lands outside the focused EditText.
     * Editors whose class lives in android.webkit are left alone. The event always goes on to
     * super, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();

        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);

            // Converts the raw screen point into the coordinates of the field's parent. For
            // example, with the field at screen x 100 and left 20, a touch at raw x 50 gives 50 +
            // 20 - 100 = -30. That is left of 20, so the touch counts as outside.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                // The service lookup can return null, so the keyboard is hidden only when the
                // service exists.
                if (imm != null)
                    imm.hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the body {"email": ...} and queues it with Retrofit, whose callbacks run on the main
     * thread. Without a connection no request is made, and the no-internet dialog is shown
     * instead.
     */
    private void userForgotPassword(String emailAddress)
    {
        if (AppUtil.isInternetAvailable(ForgotPassword.this))
        {
            binding.loader.setVisibility(View.VISIBLE);

            final JSONObject json = new JSONObject();
            try {
                json.put("email", emailAddress);
            } catch (JSONException e) {
                binding.loader.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // The body is the JSONObject's string form, sent as application/json.
            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService()
                    .forgot_password(body)
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
                        {
                            // A screen left before the answer shows no dialog.
                            if (isFinishing() || isDestroyed())
                                return;
                            // Retrofit leaves body null for non-2xx replies, so those replies also
                            // reach the generic message below.
                            if (response.body() != null)
                            {
                                // Success is decided by the status field inside the body, not by
                                // the HTTP code. Only 200 takes this branch.
                                if (response.body().getStatus().equals(200))
                                {
                                    binding.loader.setVisibility(View.GONE);

                                    View view = LayoutInflater.from(ForgotPassword.this)
                                            .inflate(AppUtil.setLanguage(
                                                    ForgotPassword.this, R.layout.simple_dialog_text_button), null);

                                    // Not cancelable, so only the dialog's own button can close
                                    // it, and that button drives the next step.
                                    AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this)
                                            .setCancelable(false)
                                            .setView(view)
                                            .show();

                                    // A transparent window background lets the inflated layout's
                                    // own background show instead of the default dialog frame.
                                    if (dialog.getWindow() != null)
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                    ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                                    // The layout has two buttons. Hiding dialog_ok and relabelling
                                    // dialog_cancel as "OK" turns it into a single-button dialog,
                                    // and every dialog below is set up the same way.
                                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

                                    // Closing the success dialog starts Login and finishes this
                                    // screen, since the reset request has been accepted.
                                    view.findViewById(R.id.dialog_cancel).setOnClickListener(dialogView -> {
                                        dialog.dismiss();

                                        Intent intent = new Intent(ForgotPassword.this, Login.class);
                                        startActivity(intent);
                                        finish();
                                    });
                                }
                                else
                                {
                                    // Any other status shows the server's message, rendered from
                                    // HTML, and keeps the user here to retry.
                                    binding.loader.setVisibility(View.GONE);

                                    View view = LayoutInflater.from(ForgotPassword.this)
                                            .inflate(AppUtil.setLanguage(
                                                    ForgotPassword.this, R.layout.simple_dialog_text_button), null);

                                    AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this)
                                            .setCancelable(false)
                                            .setView(view)
                                            .show();

                                    if (dialog.getWindow() != null)
                                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                    ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

                                    // Only dismisses, so the typed email stays in place for
                                    // another attempt.
                                    view.findViewById(R.id.dialog_cancel).setOnClickListener(dialogView -> dialog.dismiss());
                                }
                            }
                            else
                            {
                                // With no body there is no server message, so a fixed English text
                                // is shown.
                                binding.loader.setVisibility(View.GONE);

                                View view = LayoutInflater.from(ForgotPassword.this)
                                        .inflate(AppUtil.setLanguage(
                                                ForgotPassword.this, R.layout.simple_dialog_text_button), null);

                                AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this)
                                        .setCancelable(false)
                                        .setView(view)
                                        .show();

                                if (dialog.getWindow() != null)
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                                ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                                view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

                                view.findViewById(R.id.dialog_cancel).setOnClickListener(dialogView -> dialog.dismiss());
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {
                            // The stack trace is printed before the lifecycle check, so a failure
                            // is logged even after the screen has gone.
                            t.printStackTrace();
                            if (isFinishing() || isDestroyed())
                                return;

                            binding.loader.setVisibility(View.GONE);

                            View view = LayoutInflater.from(ForgotPassword.this)
                                    .inflate(AppUtil.setLanguage(
                                            ForgotPassword.this, R.layout.simple_dialog_text_button), null);

                            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this)
                                    .setCancelable(false)
                                    .setView(view)
                                    .show();

                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                            ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

                            view.findViewById(R.id.dialog_cancel).setOnClickListener(dialogView -> dialog.dismiss());
                        }
                    });
        }
        else
        {
            binding.loader.setVisibility(View.GONE);

            // No request was sent on this path. The dialog takes its text from a string resource
            // rather than from the server.
            View view = LayoutInflater.from(ForgotPassword.this)
                    .inflate(AppUtil.setLanguage(
                            ForgotPassword.this, R.layout.simple_dialog_text_button), null);

            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this)
                    .setCancelable(false)
                    .setView(view)
                    .show();

            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");

            view.findViewById(R.id.dialog_cancel).setOnClickListener(dialogView -> dialog.dismiss());
        }
    }
}
