/*
 * Shows a banner slider, one row for each social page the server lists, and a support form that
 * posts the user's name, email, phone and message. onViewCreated hides every optional section,
 * prefills the form from Prefs and wires the listeners in init; when online it starts
 * getSliderData and call_social_media side by side, and when offline it shows both empty-state
 * views instead. Each request body carries the stored token built by tokenBody, and call_support
 * adds the form fields to it. The hidden sections reappear only from the response callbacks:
 * showPage reveals each page with a non-empty name, and noDataFound shows when none does.
 */
package com.belratra.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.adapters.AdapterMainviewPager;
import com.belratra.application.HMG;
import com.belratra.data.models.BannerSlider;
import com.belratra.data.models.social_media.SocialMediaResponse;
import com.belratra.data.models.support.SupportResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentSocialMediaBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Social media: the banner slider, the artist's Facebook / Instagram / Twitter / YouTube pages
 * (call_social_media, opened through AppUtil.openSocialPage) and the support form (call_support).
 */
public class SocialMediaFragment extends Fragment {

    /**
     * Set in onCreateView and used by the listeners and by every network callback.
     */
    FragmentSocialMediaBinding binding;
    private Context context;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    private Tracker mTracker;

    /**
     * Returns a fresh fragment each time; nothing is kept statically.
     */
    public static synchronized SocialMediaFragment newInstance() {
        return new SocialMediaFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched before the view exists so onResume can report the screen view with it.
        mTracker = HMG.getDefaultTracker();
        binding = FragmentSocialMediaBinding.inflate(inflater, container, false);
        // Hides the floating player while this screen is open and sets HomeScreen's static
        // isPipModeEnabled flag to true.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Social Media");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // Every optional section starts hidden, so only a response callback can reveal a slider, a
        // page row or an empty-state view.
        binding.loader.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.noDataSlider.setVisibility(View.GONE);
        binding.facebookContainer.setVisibility(View.GONE);
        binding.instagramContainer.setVisibility(View.GONE);
        binding.twitterContainer.setVisibility(View.GONE);
        binding.otherContainer.setVisibility(View.GONE);
        binding.tvTitle.setText("Social Media");
        binding.drawerPopup.setSelected(true);
        // A signed-in user finds the form already filled with the stored details.
        binding.nameInput.setText(Prefs.getPrefInstance().getValue(context, Const.USER_NAME, ""));
        // Fields with no stored value start as the empty default.
        binding.emailInput.setText(Prefs.getPrefInstance().getValue(context, Const.EMAIL, ""));
        binding.phoneInput.setText(Prefs.getPrefInstance().getValue(context, Const.PHONE_NUMBER, ""));
        // The listeners are wired before the requests start, so the buttons work while loading.
        init();

        // Both requests start only when online; offline, both empty-state views appear at once and
        // no request is made.
        if (AppUtil.isInternetAvailable(context)) {
            getSliderData();
            call_social_media();
        } else {
            binding.noDataFound.setVisibility(View.VISIBLE);
            binding.noDataSlider.setVisibility(View.VISIBLE);
            showMessage(getResources().getString(R.string.no_internet_connection));
        }
    }

    private void init() {
        // Goes back through the host's AppManageInterface rather than popping the back stack here.
        binding.back.setOnClickListener(v -> appManageInterface.go_back());
        binding.home.setOnClickListener(v -> appManageInterface.showMainAcreeninFavPlaylist());
        binding.liveTvPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.radio.setOnClickListener(v -> {
            // Sets all five flags of setVisibleStatus to false before the radio screen is added.
            appManageInterface.setVisibleStatus(false, false, false, false, false);
            AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivVideo.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivFav.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivPlaylist.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.drawerPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        // The form is validated in submitSupport before anything is sent.
        binding.submit.setOnClickListener(v -> submitSupport());
    }

    /**
     * Builds a new object on each call, so call_support can add its fields without touching the
     * body of any other request; an absent token is sent as "".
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

    private void getSliderData() {
        RequestBody body = RequestBody.create(tokenBody().toString(), MediaType.parse("application/json"));
        // The slider request shares no loader with the page list; its only visible failure state
        // is noDataSlider.
        APIUtils.getAPIService().getBannerSlider(body).enqueue(new Callback<BannerSlider>() {
            @Override
            public void onResponse(@NonNull Call<BannerSlider> call, @NonNull Response<BannerSlider> response) {
                // Status 200 and a non-empty list are both needed; any other outcome, including an
                // HTTP error, shows noDataSlider.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null
                        && response.body().getStatus().equals(200) && response.body().getData() != null
                        && !response.body().getData().isEmpty()) {
                    binding.mPager.setAdapter(new AdapterMainviewPager(context, response.body().getData()));
                    // Paging is switched on and the indicator bound only after the pager has its
                    // adapter.
                    binding.mPager.setPagingEnabled(true);
                    binding.indicator.setViewPager(binding.mPager);
                } else {
                    binding.noDataSlider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BannerSlider> call, @NonNull Throwable t) {
                t.printStackTrace();
                binding.noDataSlider.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows a row for each page the server names; a tap opens it in its app or the browser.
     */
    private void call_social_media() {
        // Shown here and hidden first thing in both callbacks, whatever the result.
        binding.loader.setVisibility(View.VISIBLE);
        RequestBody body = RequestBody.create(tokenBody().toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().call_social_media(body).enqueue(new Callback<SocialMediaResponse>() {
            @Override
            public void onResponse(@NonNull Call<SocialMediaResponse> call, @NonNull Response<SocialMediaResponse> response) {
                binding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        // Uses |= rather than || so every showPage call still runs after one
                        // returns true; for example, with only a Facebook name, any becomes true,
                        // the Facebook row shows and the other three stay hidden.
                        boolean any = showPage(binding.facebookContainer, "Facebook", response.body().getFacebook());
                        any |= showPage(binding.instagramContainer, "Instagram", response.body().getInstagram());
                        any |= showPage(binding.twitterContainer, "Twitter", response.body().getTwitter());
                        any |= showPage(binding.otherContainer, "Youtube", response.body().getYoutube());
                        // noDataFound appears only when all four page names were null or empty.
                        binding.noDataFound.setVisibility(any ? View.GONE : View.VISIBLE);
                    } else {
                        // A status other than 200 shows the server's own message along with the
                        // empty state.
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        showMessage(response.body().getMessage());
                    }
                } else {
                    // Reached on a non-2xx HTTP code or an empty body.
                    binding.noDataFound.setVisibility(View.VISIBLE);
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SocialMediaResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                binding.loader.setVisibility(View.GONE);
                binding.noDataFound.setVisibility(View.VISIBLE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    /**
     * The server gives one name per page, used both as the page name and as the id.
     */
    private boolean showPage(View container, String appName, String page) {
        // A null or empty name leaves the row hidden and adds nothing to the any result in
        // call_social_media.
        if (page == null || page.isEmpty()) {
            return false;
        }
        container.setVisibility(View.VISIBLE);
        // appName and page are captured per row, so each container opens its own page.
        container.setOnClickListener(v -> AppUtil.openSocialPage(context, appName, page, page));
        return true;
    }

    private static String text(TextInputEditText input) {
        // A null Editable reads as "", and surrounding spaces are dropped, so "  Ann " becomes
        // "Ann" and a field of only spaces counts as empty.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    private void submitSupport() {
        String name = text(binding.nameInput), email = text(binding.emailInput);
        String phone = text(binding.phoneInput), comment = text(binding.commentInput);
        // Errors from an earlier attempt are cleared first, so at most one field shows an error
        // after each tap.
        binding.nameContainer.setError(null);
        binding.emailContainer.setError(null);
        binding.phoneContainer.setError(null);
        binding.commentContainer.setError(null);
        // The checks stop at the first problem in form order; with an empty name, only the name
        // field shows an error even if every other field is empty too, and the request runs only
        // when all five checks pass.
        if (name.isEmpty())
            binding.nameContainer.setError(getResources().getString(R.string.name_empty));
        else if (email.isEmpty())
            binding.emailContainer.setError(getResources().getString(R.string.email_empty));
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            binding.emailContainer.setError(getResources().getString(R.string.email_not_valid));
        else if (phone.isEmpty())
            binding.phoneContainer.setError(getResources().getString(R.string.phone_empty));
        else if (comment.isEmpty())
            binding.commentContainer.setError("Please enter your message");
        else
            call_support(name, email, phone, comment);
    }

    private void call_support(String name, String email, String phone, String comment) {
        // Checked after validation, so an offline user sees field errors before the no-internet
        // message.
        if (!AppUtil.isInternetAvailable(context)) {
            showMessage(getResources().getString(R.string.no_internet_connection));
            return;
        }
        binding.loader.setVisibility(View.VISIBLE);
        // Starts from the token body and adds the four form values under the keys the request
        // uses.
        JSONObject jsonObject = tokenBody();
        try {
            jsonObject.put("name", name);
            jsonObject.put("email", email);
            jsonObject.put("phone_number", phone);
            jsonObject.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().call_support(body).enqueue(new Callback<SupportResponse>() {
            @Override
            public void onResponse(@NonNull Call<SupportResponse> call, @NonNull Response<SupportResponse> response) {
                binding.loader.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                        // On status 200 only the message field is cleared; name, email and phone
                        // stay for the next request.
                        binding.commentInput.setText("");
                    }
                    // The server's message is shown whether or not the status was 200.
                    showMessage(response.body().getMessage());
                } else {
                    showMessage("Something went wrong! Please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SupportResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                binding.loader.setVisibility(View.GONE);
                showMessage("Something went wrong! Please try again.");
            }
        });
    }

    private void showMessage(String message) {
        AppUtil.show_Message(context, message, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast to HomeScreen sits outside the try, so another host type fails with the plain
        // ClassCastException; the catch only rewraps a HomeScreen that does not implement
        // AppManageInterface.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
