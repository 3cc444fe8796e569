/*
 * Builds and drives the drawer menu: shortcut buttons at the top, then a five-row list whose last
 * row is "Log Out" or "Login" depending on the stored login value. onAttach binds the host's
 * AppManageInterface, onCreateView inflates the binding and hides the floating player, and
 * onViewCreated stores the context and fragment manager before init() and listner() use them.
 * Every navigation tap swaps the content through AppUtil.setup_Fragment and then asks the host to
 * showFragment(). Logging out, whether through the confirm dialog or callLogout(), clears the same
 * seven preference keys and restarts at the Login activity. An Instagram link is fetched in the
 * background and saved to preferences when the server answers with status 200.
 */
package com.belratra.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.activities.Login;
import com.belratra.adapters.AdapterMore;
import com.belratra.application.HMG;
import com.belratra.data.models.More;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.instagram.InstagramResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentMenuBinding;
import com.belratra.playerManager.MediaController;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;
import com.belratra.util.RecyclerItemClickListener;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*Fragment called for drawer menu */
public class MenuFragment extends Fragment {
    /**
     * Static handle to the fragment built most recently by newInstance(); it stays null until
     * newInstance() first runs.
     */
    private static MenuFragment instance;
    FragmentMenuBinding binding;
    private FragmentManager fragmentManager;
    private AppManageInterface appManageInterface;
    FloatingWidgetService floatingWidgetService;
    private AdapterMore adapterMore;
    private ArrayList<More> moreArrayList;
    /**
     * Index of the list row tapped last, set in listner(); -1 means no row has been tapped yet.
     */
    private int pos = -1;
    private Tracker mTracker;
    private Context context;
    /**
     * Filled by the get_instagram() callbacks with the server link or the Instagram home page; it
     * stays null while offline or until a callback runs.
     */
    private String instagramPath;

    /**
     * Returns the shared static reference, not a new fragment, so callers get null if
     * newInstance() has never been called; synchronized on the class, the same lock newInstance()
     * takes.
     */
    public static synchronized MenuFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the static reference, so getInstance() then points at this newest
     * fragment and no longer at any earlier one.
     */
    public static synchronized MenuFragment newInstance() {
        instance = new MenuFragment();
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Fetched here because onResume() runs after onCreateView() and uses mTracker without a
        // null check.
        mTracker = HMG.getDefaultTracker();
        binding = FragmentMenuBinding.inflate(inflater, viewGroup, false);
        // Opening the drawer hides the floating picture-in-picture player and raises the
        // HomeScreen static flag for it.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so each return to the drawer logs one more screen view, not only
        // the first opening.
        mTracker.setScreenName("Screen - Drawer");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields must be set before init() and listner(), since the click handlers, the
        // preference reads and the Instagram request all use them.
        context = getContext();
        fragmentManager = getParentFragmentManager();
        init();
        listner();
    }

    /*Init the views*/
    private void init() {
        // Starts an asynchronous request; the rest of init() runs without waiting for its
        // callback.
        get_instagram();
        binding.drawerPopup.setSelected(true);

        // Every shortcut below follows the same pattern: replace the content with
        // AppUtil.setup_Fragment, then call showFragment() on the host. Home is the one exception
        // and delegates entirely to the host.
        binding.home.setOnClickListener(v -> appManageInterface.showMainAcreeninFavPlaylist());
        binding.liveTvPopup.setOnClickListener(v -> {
            AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "",
                    "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });


        binding.radio.setOnClickListener(v -> {
            // Radio is the only shortcut that first sets the host's five visibility flags to false
            // before swapping in its fragment.
            appManageInterface.setVisibleStatus(false, false, false, false, false);
            AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio),
                    getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });

        binding.ivVideo.setOnClickListener(view1 -> {
            AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory",
                    "VideosCategory", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivFav.setOnClickListener(view12 -> {
            // Favourites and playlists open the same fragment class; only the label argument
            // differs ("FavouritesSongsList" here, "PlaylistList" below).
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList",
                    "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });
        binding.ivPlaylist.setOnClickListener(view13 -> {
            AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList",
                    "", "", "DrawerInner", "DrawerInner", true);
            appManageInterface.showFragment();
        });

        // Tapping the drawer entry only re-selects it, so it stays highlighted.
        binding.drawerPopup.setOnClickListener(v -> {
            binding.drawerPopup.setSelected(true);
        });

        binding.listing.setLayoutManager(new LinearLayoutManager(context));

        String[] moreMenuItem;
        // Only a stored "login" value equal to the logged_in string resource counts as logged in;
        // every other value gives the "Login" row instead of "Log Out".
        if (Prefs.getPrefInstance().getValue(context, "login", "").equals(context.getResources().getString(R.string.logged_in))) {
            // These titles are also the switch keys in listner(), so a label changed here must
            // also change in its case there, or tapping the row does nothing.
            moreMenuItem = new String[]{"My favorite videos", "My Profile", "Notifications", "Social Media", "Log Out"};
        } else {
            moreMenuItem = new String[]{"My favorite videos", "My Profile", "Notifications", "Social Media", "Login"};
        }
        // Icons line up with titles by index; the fifth row reuses the profile icon for both "Log
        // Out" and "Login".
        int[] icons = new int[]{R.drawable.ic_fav_video, R.drawable.ic_profile, R.drawable.notifications_drawer,
                R.drawable.social_media, R.drawable.ic_profile};
        moreArrayList = new ArrayList<>();

        // The bound of 5 matches both array lengths; adding a row means growing both arrays and
        // this bound together, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            moreArrayList.add(new More(icons[i], moreMenuItem[i]));
        }


        adapterMore = new AdapterMore(moreArrayList, context);
        binding.listing.setAdapter(adapterMore);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast to HomeScreen sits outside the try, so a host of another type fails here with
        // the platform's own ClassCastException; the catch only covers the interface cast.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void get_instagram() {
        // Offline, no request is made, so instagramPath keeps its old value and no preference is
        // written.
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject paramObject = new JSONObject();
            try {
                // The stored token goes in the JSON body; with no token saved, the empty default
                // is sent.
                paramObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the OkHttp form create(String, MediaType), which sends the JSON text as an
            // application/json body.
            RequestBody request = RequestBody.create(paramObject.toString(), MediaType.parse("application/json"));
            Call<InstagramResponse> call = APIUtils.getAPIService().get_instagram(request);
            call.enqueue(new Callback<InstagramResponse>() {
                @Override
                public void onResponse(@NonNull Call<InstagramResponse> call, @NonNull Response<InstagramResponse> response) {
                    // Three outcomes: HTTP success with status 200 stores the link, or the
                    // Instagram home page if the link is null or empty, in both the field and
                    // "instagram_path". Any other status sets the fallback in the field only. An
                    // HTTP error or a null body changes nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getLink() != null && !response.body().getLink().isEmpty()) {
                                instagramPath = response.body().getLink();
                            } else {
                                instagramPath = "https://www.instagram.com/";
                            }
                            Prefs.getPrefInstance().setValue(context, "instagram_path", instagramPath);
                        } else {
                            instagramPath = "https://www.instagram.com/";
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InstagramResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // A network failure sets the fallback in the field but never writes it to
                    // preferences, so an earlier saved link survives.
                    instagramPath = "https://www.instagram.com/";
                }
            });
        }
    }

    //Click listner and respective action
    private void listner() {
        // RecyclerItemClickListener reports the tapped adapter position as i, which indexes
        // moreArrayList directly because the adapter was built from that same list.
        binding.listing.addOnItemTouchListener(new RecyclerItemClickListener(context,
                (view, i) -> {
                    // The selected row is highlighted and remembered before the action runs, even
                    // when the action opens a dialog or leaves the screen.
                    adapterMore.setSelectedItem(i);
                    pos = i;
                    // Dispatch is by the row's title text, not its position; a title that matches
                    // no case falls through the switch and does nothing.
                    switch (moreArrayList.get(i).getTitle()) {
                        case "My favorite videos": {
                            AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "My favorite videos",
                                    "", "", "DrawerInner", "DrawerInner", true);
                            appManageInterface.showFragment();
                        }
                        break;
                        case "My Profile": {
                            // The host's visibility flags are cleared before the login check, so
                            // they are reset even when only the login prompt appears.
                            appManageInterface.setVisibleStatus(false, false, false, false, false);
                            if (Prefs.getPrefInstance().getValue(context, "login", "").equals(context.getResources().getString(R.string.logged_in))) {
                                AppUtil.setup_Fragment(fragmentManager, ProfileFragment.newInstance(), "", "",
                                        "", "", "DrawerInner", "DrawerInner", true);
                                appManageInterface.showFragment();
                            } else {
                                // The layout id passes through AppUtil.setLanguage before
                                // inflation, and the same shared dialog layout serves both this
                                // prompt and the logout confirmation.
                                View simpleDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                // setCancelable(false) means back presses and outside taps do not
                                // close it; the user has to press one of the two buttons.
                                AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(simpleDialog).show();

                                if (alertDialog.getWindow() != null) {
                                    // The window's own background is made fully transparent so
                                    // that only the inflated layout's look shows; the null check
                                    // covers a dialog without a window.
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                ((TextView) simpleDialog.findViewById(R.id.dialog_text)).setText("Please Login to Continue.");
                                ((Button) simpleDialog.findViewById(R.id.dialog_ok)).setText("Ok");
                                ((Button) simpleDialog.findViewById(R.id.dialog_cancel)).setText("Cancel");
                                simpleDialog.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
                                // OK clears the same seven keys that callLogout() clears, with no
                                // server call, then opens Login and finishes the host activity so
                                // Back cannot return to it.
                                simpleDialog.findViewById(R.id.dialog_ok).setOnClickListener(view12 -> {
                                    Prefs.getPrefInstance().remove(context, "user_name");
                                    Prefs.getPrefInstance().remove(context, "phone_number");
                                    Prefs.getPrefInstance().remove(context, "profile_image");
                                    Prefs.getPrefInstance().remove(context, "login");
                                    Prefs.getPrefInstance().remove(context, "user_id");
                                    Prefs.getPrefInstance().remove(context, "token");
                                    Prefs.getPrefInstance().remove(context, "email");
                                    Intent intent = new Intent(context, Login.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                });
                            }
                        }
                        break;
                        case "Notifications": {
                            AppUtil.setup_Fragment(fragmentManager, NotificationsFragment.newInstance(), "", "",
                                    "", "", "DrawerInner", "DrawerInner", true);
                            appManageInterface.showFragment();
                        }
                        break;
                        case "Social Media": {
                            AppUtil.setup_Fragment(fragmentManager, SocialMediaFragment.newInstance(), "", "",
                                    "", "", "DrawerInner", "DrawerInner", true);
                            appManageInterface.showFragment();
                        }
                        break;
                        case "Log Out": {
                            // Same dialog setup as the login prompt, but with its texts taken from
                            // string resources.
                            View simpleDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(simpleDialog).show();

                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) simpleDialog.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.sign_out_text));
                            ((Button) simpleDialog.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));
                            ((Button) simpleDialog.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));

                            simpleDialog.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
                            simpleDialog.findViewById(R.id.dialog_ok).setOnClickListener(view12 -> {
                                // callLogout() only starts its request, so the audio pause and
                                // showFragment() below run right away; the Login switch happens
                                // later, inside the callback.
                                callLogout();
                                // Pauses only when a song detail exists and audio is not already
                                // paused, so there is never a pause call with nothing playing.
                                if (MediaController.getInstance().getPlayingSongDetail() != null &&
                                        !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                                }
                                ((HomeScreen) context).showFragment();
                            });
                        }
                        break;
                        case "Login": {
                            // The host closes the player before the activity is left, so playback
                            // does not carry on behind the Login screen.
                            appManageInterface.setPlayerClose();
                            Intent intent = new Intent(context, Login.class);
                            startActivity(intent);
                            // Finishing the host removes it from the back stack, so Back from
                            // Login does not reopen the drawer.
                            getActivity().finish();
                        }
                        break;
                    }
                }));
    }

    //Api hit for logout
    private void callLogout() {
        // Every path gives the same local result: status 200, any other status, an HTTP error or
        // null body, a network failure, or no connection at all each clear the seven user keys,
        // start Login and finish HomeScreen. The server's answer never changes what happens on the
        // device.
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject paramObject = new JSONObject();
            try {
                // The token is read before any key is removed, so the server receives the session
                // being closed.
                paramObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Same request shape as get_instagram(): a JSON body holding only the token.
            RequestBody request = RequestBody.create(paramObject.toString(), MediaType.parse("application/json"));
            Call<CommonResponse> call = APIUtils.getAPIService().call_logout(request);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The 200 branch and the other-status branch are identical; the status is
                        // checked but leads to the same outcome.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            Prefs.getPrefInstance().remove(context, "user_name");
                            Prefs.getPrefInstance().remove(context, "phone_number");
                            Prefs.getPrefInstance().remove(context, "profile_image");
                            Prefs.getPrefInstance().remove(context, "login");
                            Prefs.getPrefInstance().remove(context, "user_id");
                            Prefs.getPrefInstance().remove(context, "token");
                            Prefs.getPrefInstance().remove(context, "email");
                            Intent intent = new Intent(context, Login.class);
                            // The context is cast to HomeScreen to finish the host, which onAttach
                            // guarantees by requiring a HomeScreen.
                            startActivity(intent);
                            ((HomeScreen) context).finish();
                        } else {
                            Prefs.getPrefInstance().remove(context, "user_name");
                            Prefs.getPrefInstance().remove(context, "phone_number");
                            Prefs.getPrefInstance().remove(context, "profile_image");
                            Prefs.getPrefInstance().remove(context, "login");
                            Prefs.getPrefInstance().remove(context, "user_id");
                            Prefs.getPrefInstance().remove(context, "token");
                            Prefs.getPrefInstance().remove(context, "email");
                            Intent intent = new Intent(context, Login.class);
                            startActivity(intent);
                            ((HomeScreen) context).finish();
                        }
                    } else {
                        // Reached on an HTTP error or a null body; it clears the keys just like
                        // the status branches above.
                        Prefs.getPrefInstance().remove(context, "user_name");
                        Prefs.getPrefInstance().remove(context, "phone_number");
                        Prefs.getPrefInstance().remove(context, "profile_image");
                        Prefs.getPrefInstance().remove(context, "login");
                        Prefs.getPrefInstance().remove(context, "user_id");
                        Prefs.getPrefInstance().remove(context, "token");
                        Prefs.getPrefInstance().remove(context, "email");
                        Intent intent = new Intent(context, Login.class);
                        startActivity(intent);
                        ((HomeScreen) context).finish();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    // A network failure still logs the user out locally, so the device never stays
                    // signed in because of a failed request.
                    Prefs.getPrefInstance().remove(context, "user_name");
                    Prefs.getPrefInstance().remove(context, "phone_number");
                    Prefs.getPrefInstance().remove(context, "profile_image");
                    Prefs.getPrefInstance().remove(context, "login");
                    Prefs.getPrefInstance().remove(context, "user_id");
                    Prefs.getPrefInstance().remove(context, "token");
                    Prefs.getPrefInstance().remove(context, "email");
                    Intent intent = new Intent(context, Login.class);
                    startActivity(intent);
                    ((HomeScreen) context).finish();
                }
            });
        } else {
            // Offline, no request is sent at all: the keys are cleared and Login opens straight
            // away, on the same thread as the tap.
            Prefs.getPrefInstance().remove(context, "user_name");
            Prefs.getPrefInstance().remove(context, "phone_number");
            Prefs.getPrefInstance().remove(context, "profile_image");
            Prefs.getPrefInstance().remove(context, "login");
            Prefs.getPrefInstance().remove(context, "user_id");
            Prefs.getPrefInstance().remove(context, "token");
            Prefs.getPrefInstance().remove(context, "email");
            startActivity(new Intent(context, Login.class));
            ((HomeScreen) context).finish();
        }
    }
}
