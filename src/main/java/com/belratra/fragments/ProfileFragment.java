/*
 * Shows the stored session values at once, then replaces them with the server's profile, and on
 * save checks the four fields before sending an update. Each network call goes through APIUtils
 * with a JSON body started by tokenBody; a GetProfile success fills the inputs, while an
 * UpdateProfile success writes the reply into Prefs and refreshes the picture. A new picture takes
 * two calls in sequence: upload_image posts the file, then hands the returned address to
 * updateProfile, which also hides the image loader that upload_image showed. Removing the picture
 * reuses updateProfile with an empty value, and the password change runs in its own dialog with
 * its own loader.
 */
package com.belratra.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.application.HMG;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.user.ProfileResponse;
import com.belratra.data.models.user.UploadImageResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ChangePasswordBinding;
import com.belratra.databinding.FragmentProfileBinding;
import com.belratra.databinding.SimpleDialogTextButton2Binding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile: shows and saves name, username, email and phone (profile API,
 * types "GetProfile" / "UpdateProfile"), uploads or removes the picture and changes the password.
 */
public class ProfileFragment extends Fragment {

    /**
     * Request code checked in onActivityResult to recognise the picker's result; results with any
     * other code are ignored there.
     */
    private static final int PICK_IMAGE = 101;
    /**
     * Inflated in onCreateView and read by every method and callback below, so none of them may
     * run before that.
     */
    FragmentProfileBinding binding;
    /**
     * Taken in onViewCreated rather than onAttach, so any method that reads Prefs or checks the
     * network relies on onViewCreated having run first.
     */
    private Context context;
    /**
     * Set in onAttach from the host activity; used only for the back and home buttons.
     */
    private AppManageInterface appManageInterface;
    /**
     * Fetched in onCreateView and used in onResume, which the lifecycle runs later.
     */
    private Tracker mTracker;

    /**
     * Returns a new fragment on each call; the synchronized modifier only serialises callers,
     * since nothing is shared.
     */
    public static synchronized ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = HMG.getDefaultTracker();
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        // Hides the floating player through its service and sets a HomeScreen flag; both are
        // static, so the effect reaches beyond this fragment.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one screen-view hit on every resume, so returning to this screen is counted again.
        mTracker.setScreenName("Screen - Profile");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Both spinners start hidden; each request shows its own spinner and hides it in both its
        // success and failure callbacks.
        binding.loader.setVisibility(View.GONE);
        binding.imageLoader.setVisibility(View.GONE);

        // The stored session shows at once; get_profile then brings the server's values.
        binding.nameInput.setText(Prefs.getPrefInstance().getValue(context, Const.USER_NAME, ""));
        // The username has no stored copy here, so its field stays empty until get_profile
        // succeeds.
        binding.emailInput.setText(Prefs.getPrefInstance().getValue(context, Const.EMAIL, ""));
        binding.phoneInput.setText(Prefs.getPrefInstance().getValue(context, Const.PHONE_NUMBER, ""));
        // An empty URL fails to load in Glide, so the error drawable, the same profile icon as the
        // placeholder, is shown instead.
        showPicture(Prefs.getPrefInstance().getValue(context, Const.PROFILE_IMAGE, ""));

        // Navigation goes through the host activity interface assigned in onAttach.
        binding.back.setOnClickListener(v -> appManageInterface.go_back());
        binding.home.setOnClickListener(v -> appManageInterface.showMainAcreeninFavPlaylist());
        binding.save.setOnClickListener(v -> save());
        // The select button and the picture itself open the same options dialog.
        binding.selectPicture.setOnClickListener(v -> showPictureOptions());
        binding.userProfile.setOnClickListener(v -> showPictureOptions());
        binding.changePassword.setOnClickListener(v -> showChangePassword());
        // Runs last, after the stored values and listeners are in place, so the server's values
        // overwrite the stored ones when the reply arrives.
        get_profile();
    }

    private void showPicture(String url) {
        // Loads through the application context rather than the fragment, so the request is not
        // bound to this fragment's lifecycle; the profile icon shows while loading and on any
        // failure.
        Glide.with(HMG.applicationContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(R.drawable.ic_profile_icon).error(R.drawable.ic_profile_icon).into(binding.userProfile);
    }

    private static String text(TextInputEditText input) {
        // Null-safe read: an input with no text gives an empty string, and surrounding spaces are
        // dropped, so a value of only spaces counts as empty in the checks below.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * Starts each request body with the stored token under the key token; callers add their own
     * fields to the returned object, and a missing token is sent as an empty string.
     */
    private JSONObject tokenBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void get_profile() {
        // Connectivity is checked before the loader is shown, so an offline tap leaves the spinner
        // hidden and sends nothing.
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        binding.loader.setVisibility(View.VISIBLE);
        // A token-only JSON body; the second argument, GetProfile, selects the read operation on
        // the endpoint that updateProfile also uses.
        RequestBody body = RequestBody.create(tokenBody().toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().get_profile(body, "GetProfile").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                // Hidden first, so every outcome, success or error, clears it.
                binding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // getStatus is compared by equals with a boxed 200, so only that exact value
                    // counts as success; a null status or any other code shows the server's
                    // message instead.
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        ProfileResponse user = response.body();
                        // Server values replace the field contents but are not written to Prefs
                        // here; only updateProfile stores them.
                        binding.nameInput.setText(user.getName());
                        binding.usernameInput.setText(user.getUsername());
                        binding.emailInput.setText(user.getEmail());
                        binding.phoneInput.setText(user.getPhone());
                        showPicture(user.getProfileImage());
                    } else {
                        showMessage(response.body().getMessage());
                    }
                } else {
                    // HTTP error or empty body: a generic message is shown, since there is no
                    // server message to show.
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                // A network or parsing failure clears the loader just as onResponse does.
                binding.loader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void save() {
        // Inputs are trimmed by text(), so values of only spaces fail the empty checks.
        String name = text(binding.nameInput), username = text(binding.usernameInput);
        String email = text(binding.emailInput), phone = text(binding.phoneInput);
        // All four errors are cleared first, so a field corrected since the last tap loses its old
        // message.
        binding.nameContainer.setError(null);
        binding.usernameContainer.setError(null);
        binding.emailContainer.setError(null);
        binding.phoneContainer.setError(null);
        // Checks run in order and stop at the first failure, so only one field shows an error per
        // tap; for example, an empty name together with a bad email flags only the name.
        if (name.isEmpty())
            binding.nameContainer.setError(getResources().getString(R.string.name_empty));
        else if (username.isEmpty())
            binding.usernameContainer.setError(getResources().getString(R.string.username_empty));
        else if (email.isEmpty())
            binding.emailContainer.setError(getResources().getString(R.string.email_empty));
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            binding.emailContainer.setError(getResources().getString(R.string.email_not_valid));
        else if (phone.isEmpty())
            binding.phoneContainer.setError(getResources().getString(R.string.phone_empty));
        else {
            // The token comes first, then the four fields; the phone is sent under phone_number,
            // while the reply reads it back under phone.
            JSONObject jsonObject = tokenBody();
            try {
                jsonObject.put("name", name);
                jsonObject.put("username", username);
                jsonObject.put("email", email);
                jsonObject.put("phone_number", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateProfile(jsonObject);
        }
    }

    /**
     * Sends the changed fields with type "UpdateProfile"; the server's answer is the whole profile,
     * which is stored where the rest of the app reads the session.
     */
    private void updateProfile(JSONObject jsonObject) {
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        binding.loader.setVisibility(View.VISIBLE);
        // The caller supplies the whole body, so this one method serves field edits, picture
        // removal and saving a newly uploaded picture address.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().get_profile(body, "UpdateProfile").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                binding.loader.setVisibility(View.GONE);
                // Also hides the image loader, which upload_image leaves showing while it chains
                // into this call.
                binding.imageLoader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        ProfileResponse user = response.body();
                        // Name, email, phone and picture are stored; the username in the reply is
                        // not saved.
                        Prefs.getPrefInstance().setValue(context, Const.USER_NAME, user.getName());
                        Prefs.getPrefInstance().setValue(context, Const.EMAIL, user.getEmail());
                        Prefs.getPrefInstance().setValue(context, Const.PHONE_NUMBER, user.getPhone());
                        Prefs.getPrefInstance().setValue(context, Const.PROFILE_IMAGE, user.getProfileImage());
                        // The picture is refreshed from the reply, so what is shown follows the
                        // value the server returns rather than the one sent.
                        showPicture(user.getProfileImage());
                        // Success is shown as a snackbar on the main container, whereas errors go
                        // through showMessage.
                        AppUtil.show_Snackbar(context, binding.mainContainer, response.body().getMessage(), false);
                    } else {
                        showMessage(response.body().getMessage());
                    }
                } else {
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                binding.loader.setVisibility(View.GONE);
                binding.imageLoader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void showPictureOptions() {
        SimpleDialogTextButton2Binding dialogBinding = SimpleDialogTextButton2Binding.inflate(LayoutInflater.from(context));
        // Tapping outside does not close the dialog; only its buttons do.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogBinding.getRoot()).show();
        if (alertDialog.getWindow() != null) {
            // The window background is made fully transparent, so only the inflated layout is
            // visible.
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        // The title is set in code on the shared two-button dialog layout.
        dialogBinding.dialogText.setText("Profile picture");
        dialogBinding.uploadPicture.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Opens a system chooser over apps that return an image; the pick comes back in
            // onActivityResult under PICK_IMAGE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, null), PICK_IMAGE);
        });
        dialogBinding.removePicture.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Removal sends the picture key with an empty string straight through updateProfile,
            // with no upload.
            JSONObject jsonObject = tokenBody();
            try {
                jsonObject.put(Const.SET_PROFILE_IMAGE, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateProfile(jsonObject);
        });
        dialogBinding.dialogCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code, a RESULT_OK result and a non-null content URI; a
        // cancelled pick does nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            upload_image(data.getData());
        }
    }

    /**
     * Uploads the picked image; the address the server gives back is then saved as the profile
     * image through updateProfile, which carries the token.
     */
    private void upload_image(Uri uri) {
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        byte[] bytes;
        // Reads the whole image into memory in 8192-byte chunks; try-with-resources closes the
        // stream, and if the resolver returns a null stream the loop ends at once, leaving zero
        // bytes.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            // A read failure stops before any request is made and before the image loader is
            // shown.
            e.printStackTrace();
            showMessage("Something went wrong! Please try again.");
            return;
        }
        // The media type comes from the resolver; when it reports none, image/jpeg is assumed.
        String mime = context.getContentResolver().getType(uri);
        RequestBody file = RequestBody.create(bytes, MediaType.parse(mime != null ? mime : "image/jpeg"));
        // The form field name is the same constant later used as the JSON key, and the file name
        // is fixed regardless of the image's real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData(Const.SET_PROFILE_IMAGE, "profile_image.jpg", file);
        // Shown here and hidden either in the error paths below or by updateProfile after the
        // chained call.
        binding.imageLoader.setVisibility(View.VISIBLE);
        APIUtils.getAPIService().upload_image(part).enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadImageResponse> call, @NonNull Response<UploadImageResponse> response) {
                // Success needs an HTTP success, a body and status 200; only then is the returned
                // address passed to updateProfile, so the loader stays up across both calls.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null
                        && response.body().getStatus().equals(200)) {
                    JSONObject jsonObject = tokenBody();
                    try {
                        jsonObject.put(Const.SET_PROFILE_IMAGE, response.body().getImage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    updateProfile(jsonObject);
                } else {
                    binding.imageLoader.setVisibility(View.GONE);
                    // Uses the server's message when there is a body, as with a non-200 status,
                    // and generic text otherwise.
                    showMessage(response.body() != null ? response.body().getMessage() : "Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadImageResponse> call, @NonNull Throwable t) {
                // On failure only the image loader is cleared; no profile update is attempted.
                t.printStackTrace();
                binding.imageLoader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void showChangePassword() {
        ChangePasswordBinding dialogBinding = ChangePasswordBinding.inflate(LayoutInflater.from(context));
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(dialogBinding.getRoot());
        // The dialog's own loader is hidden before it is shown, so only a submit makes it appear.
        dialogBinding.loader.setVisibility(View.GONE);
        dialog.show();
        dialogBinding.back.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.submit.setOnClickListener(v -> {
            // Passwords are trimmed too, so leading or trailing spaces never reach the server.
            String current = text(dialogBinding.currentPasswordInput);
            String newPassword = text(dialogBinding.newPasswordInput);
            String confirm = text(dialogBinding.confirmPasswordInput);
            // Errors are cleared on every submit so only the current failure is marked.
            dialogBinding.currentPasswordContainer.setError(null);
            dialogBinding.newPasswordContainer.setError(null);
            dialogBinding.confirmPasswordContainer.setError(null);
            // The first failing check wins: empty current, then empty new, then a mismatch; the
            // confirm field only has to equal the new one, so new abc with confirm abd flags the
            // confirm field.
            if (current.isEmpty())
                dialogBinding.currentPasswordContainer.setError(getResources().getString(R.string.password_empty));
            else if (newPassword.isEmpty())
                dialogBinding.newPasswordContainer.setError(getResources().getString(R.string.password_empty));
            else if (!TextUtils.equals(newPassword, confirm))
                dialogBinding.confirmPasswordContainer.setError(getResources().getString(R.string.password_not_match));
            else
                change_password(dialog, dialogBinding, current, newPassword);
        });
    }

    private void change_password(AppCompatDialog dialog, ChangePasswordBinding dialogBinding, String current, String newPassword) {
        // When offline, the dialog stays open and keeps its entries, so the user can retry.
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        dialogBinding.loader.setVisibility(View.VISIBLE);
        // Both passwords are added to the token body, as old_password and new_password.
        JSONObject jsonObject = tokenBody();
        try {
            jsonObject.put("old_password", current);
            jsonObject.put("new_password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().change_password(body).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                dialogBinding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // The dialog closes only on status 200, but the server's message is shown in
                    // both cases, so a rejected change is reported while the entries stay in
                    // place.
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        dialog.dismiss();
                    }
                    showMessage(response.body().getMessage());
                } else {
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                // On failure only the dialog's loader is cleared; the dialog stays open.
                dialogBinding.loader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void showMessage(String message) {
        // All notices except the profile-saved snackbar go through here, with null as the last
        // argument.
        AppUtil.show_Message(context, message, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen that also implements AppManageInterface; otherwise
        // attaching throws ClassCastException.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
