/*
 * Registers a new account from a form of name, username, email, phone, password and confirmation.
 * Tapping select picture opens a content chooser; onActivityResult passes the chosen Uri to
 * uploadImage, which reads the file into memory, posts it as multipart and keeps the returned
 * address in profileImage. The register click checks the fields in order and calls
 * userRegistering, which posts them as JSON together with the current profileImage. On status 200
 * the server's message is shown with finish attached; every other outcome shows a message and
 * keeps the form.
 */
package com.belratra.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.user.UploadImageResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentSignUpBinding;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen (fragment_sign_up): checks the form, registers the account through
 * user_registering and, once the server accepts it, returns to Login with the server's message.
 * A picked picture is uploaded first and its address sent with the form.
 */
public class SignUp extends AppCompatActivity
{
    /**
     * Request code matched in onActivityResult so only the picture chooser's result starts an
     * upload.
     */
    private static final int PICK_IMAGE = 1;

    FragmentSignUpBinding binding;
    private Tracker mTracker;
    /**
     * Address from the last successful upload. It starts empty and is sent as it stands, so
     * registering with no picture or after a failed upload sends an empty string, and a later
     * upload replaces it.
     */
    private String profileImage = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        binding = FragmentSignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //get the Google analytics tracker
        mTracker = HMG.getDefaultTracker();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Sign Up");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init()
    {
        binding.loader.setVisibility(View.GONE);
        // Upload and registration use separate loaders, so each shows its own progress.
        binding.imageLoader.setVisibility(View.GONE);

        // Every field clears its own error as soon as it is edited, so a corrected field loses its
        // message.
        clearErrorOnEdit(binding.nameInput, binding.nameContainer);
        clearErrorOnEdit(binding.usernameInput, binding.usernameContainer);
        clearErrorOnEdit(binding.emailInput, binding.emailContainer);
        clearErrorOnEdit(binding.phoneInput, binding.phoneContainer);
        clearErrorOnEdit(binding.passwordInput, binding.passwordContainer);
        clearErrorOnEdit(binding.confirmPasswordInput, binding.confirmPasswordContainer);

        binding.back.setOnClickListener(v -> finish());

        binding.home.setOnClickListener(v -> {
            startActivity(new Intent(SignUp.this, HomeScreen.class));
            finish();
        });

        binding.liveTv.setOnClickListener(v -> startActivity(new Intent(SignUp.this, LiveTv.class)
                .putExtra("path", Prefs.getPrefInstance().getValue(SignUp.this, Const.MENU_LIVE_TV_ID, ""))
                .putExtra("type", "Videos")));

        binding.selectPicture.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, null), PICK_IMAGE);
        });

        // Empty checks use trimmed values, but only phone is passed on trimmed, so spaces around
        // the name, username or email reach the server. Unlike Login there is no all-digit
        // exception, so 12345 gets email_not_valid here. The confirmation is compared exactly, so
        // a trailing space in either password gives password_not_match.
        binding.buttonRegister.setOnClickListener(v -> {
            String name = text(binding.nameInput);
            String username = text(binding.usernameInput);
            String email = text(binding.emailInput);
            String phone = text(binding.phoneInput);
            String password = text(binding.passwordInput);

            // The first failing field shows why; the form is sent only when every check passes.
            if (name.trim().length() == 0)
                binding.nameContainer.setError(getResources().getString(R.string.name_empty));
            else if (username.trim().length() == 0)
                binding.usernameContainer.setError(getResources().getString(R.string.username_empty));
            else if (email.trim().length() == 0)
                binding.emailContainer.setError(getResources().getString(R.string.email_empty));
            else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                binding.emailContainer.setError(getResources().getString(R.string.email_not_valid));
            else if (phone.trim().length() == 0)
                binding.phoneContainer.setError(getResources().getString(R.string.phone_empty));
            else if (password.length() == 0)
                binding.passwordContainer.setError(getResources().getString(R.string.password_empty));
            else if (!password.equals(text(binding.confirmPasswordInput)))
                binding.confirmPasswordContainer.setError(getResources().getString(R.string.password_not_match));
            else
                userRegistering(name, username, email, phone.trim(), password);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, other request codes and results without a Uri are ignored, and any picture
        // uploaded earlier stays in place.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            uploadImage(data.getData());
    }

    /**
     * Uploads the picked picture as ProfileFragment does; the address the server gives back is
     * shown in user_profile and sent with the form.
     */
    private void uploadImage(Uri uri)
    {
        // Checked before reading the file, so nothing is read or sent when offline.
        if (!AppUtil.isInternetAvailable(SignUp.this))
        {
            showMessage(getResources().getString(R.string.no_internet_connection), false);
            return;
        }

        // Reads the whole stream into memory in 8192-byte chunks; a null stream ends the loop at
        // once and gives an empty array. try-with-resources closes the stream whether reading
        // succeeds or throws.
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            showMessage("Something went wrong! Please try again.", false);
            return;
        }

        // The resolver's MIME type is used when it knows one, otherwise image/jpeg, while the file
        // name sent is the same whatever the type.
        String mime = getContentResolver().getType(uri);
        RequestBody file = RequestBody.create(bytes, MediaType.parse(mime != null ? mime : "image/jpeg"));
        // The form field name is the same Const key that userRegistering later uses for the
        // address in its JSON.
        MultipartBody.Part part = MultipartBody.Part.createFormData(Const.SET_PROFILE_IMAGE, "profile_image.jpg", file);

        binding.imageLoader.setVisibility(View.VISIBLE);

        APIUtils.getAPIService()
                .upload_image(part)
                .enqueue(new Callback<UploadImageResponse>() {
                    @Override
                    public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response)
                    {
                        binding.imageLoader.setVisibility(View.GONE);

                        // Anything other than a parsed body with status 200 keeps the previous
                        // profileImage and shows the server's message or the generic one.
                        if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals(200))
                        {
                            profileImage = response.body().getImage();
                            // Glide is given the application context, so the load is not tied to
                            // this activity's lifecycle.
                            Glide.with(HMG.applicationContext).load(profileImage)
                                    .placeholder(R.drawable.ic_profile_icon).into(binding.userProfile);
                        }
                        else
                            showMessage(response.body() != null ? Html.fromHtml(response.body().getMessage())
                                    : "Something went wrong! Please try again.", false);
                    }

                    @Override
                    public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                        t.printStackTrace();

                        binding.imageLoader.setVisibility(View.GONE);
                        showMessage("Something went wrong! Please try again.", false);
                    }
                });
    }

    /**
     * Null text becomes an empty string, so the checks can call trim and length without their own
     * null tests.
     */
    private static String text(TextInputEditText input)
    {
        return input.getText() == null ? "" : input.getText().toString();
    }

    /**
     * Each watcher clears only its own container's error, on any change to its field.
     */
    private static void clearErrorOnEdit(TextInputEditText input, TextInputLayout container)
    {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                container.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when a touch ends or moves outside the focused field, as ForgotPassword does.
        View view = getCurrentFocus();

        // Same outside-touch test as Login: the raw position is mapped into the parent's
        // coordinates and compared with the field's bounds.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);

            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow((getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * phone arrives already trimmed from the register click; the other values arrive as typed.
     */
    private void userRegistering(String name, String username, String email, String phone, String password)
    {
        if (AppUtil.isInternetAvailable(SignUp.this))
        {
            binding.loader.setVisibility(View.VISIBLE);

            final JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("username", username);
                json.put("email", email);
                json.put("phone_number", phone);
                json.put("password", password);
                // profileImage is the uploaded address, or an empty string when no upload has
                // succeeded.
                json.put(Const.SET_PROFILE_IMAGE, profileImage);
                json.put("fcm_id", Prefs.getPrefInstance().getValue(SignUp.this, Const.FCM_ID, ""));
                json.put("device", "ANDROID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));

            APIUtils.getAPIService()
                    .user_registering(body)
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
                        {
                            // Hidden before any branch, so each outcome of the response leaves the
                            // loader off.
                            binding.loader.setVisibility(View.GONE);

                            if (response.body() != null)
                            {
                                // Once registered, OK returns to the Login screen below this one.
                                if (response.body().getStatus() != null && response.body().getStatus().equals(200))
                                    showMessage(Html.fromHtml(response.body().getMessage()), true);
                                else
                                    showMessage(Html.fromHtml(response.body().getMessage()), false);
                            }
                            else
                                showMessage("Something went wrong! Please try again.", false);
                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {
                            // Network errors and bodies Retrofit cannot convert both get the
                            // generic message, and the form stays filled.
                            t.printStackTrace();

                            binding.loader.setVisibility(View.GONE);
                            showMessage("Something went wrong! Please try again.", false);
                        }
                    });
        }
        else
            showMessage(getResources().getString(R.string.no_internet_connection), false);
    }

    private void showMessage(CharSequence message, boolean finishOnOk) {
        // Only the status-200 registration result passes true; every other call passes false, so
        // the form stays for another try.
        AppUtil.show_Message(SignUp.this, message, finishOnOk ? this::finish : null);
    }
}
