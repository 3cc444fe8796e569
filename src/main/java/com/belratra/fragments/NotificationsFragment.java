/*
 * A notifications screen inside the HomeScreen activity: it fetches the user's notifications from
 * the server and lists them, and its header buttons switch to other sections. onAttach takes the
 * host's AppManageInterface, and onCreateView inflates the binding and reads the analytics
 * tracker. onViewCreated hides every content view, wires the buttons in init(), then calls
 * call_notifications(). That call posts the saved token and, when the answer arrives, shows either
 * the list or the "no data" view, with a one-button dialog for errors. A static field holds the
 * fragment from the latest newInstance() until that same fragment is destroyed.
 */
package com.belratra.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.adapters.NotificationsAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.notifications.NotificationsResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.FragmentNotificationsBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsFragment extends Fragment {
    /**
     * Written only by newInstance() and onDestroy(), both on the class lock or the main thread,
     * and read by getInstance().
     */
    private static NotificationsFragment instance;
    FragmentNotificationsBinding binding;
    /**
     * Refreshed in onViewCreated; the button listeners and network callbacks read this field
     * rather than calling getContext() again.
     */
    private Context context = getContext();
    private FragmentManager fragmentManager;
    /**
     * Set in onAttach from the host activity; onViewCreated and every navigation listener call it,
     * so they depend on onAttach having run first.
     */
    private AppManageInterface appManageInterface;
    private Activity activity;
    /**
     * Filled from the "path" and "type" argument keys; they stay null when the fragment has no
     * arguments bundle.
     */
    private String path, type;
    /**
     * Assigned in onCreateView, so onResume, which runs later in the lifecycle, can use it without
     * a null check.
     */
    private Tracker mTracker;

    /**
     * Returns the fragment made by the last newInstance() call, or null if none has been made or
     * it has been destroyed.
     */
    public static synchronized NotificationsFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored instance, so getInstance() then returns this newest fragment
     * even while an older one is still on screen.
     */
    public static synchronized NotificationsFragment newInstance() {
        instance = new NotificationsFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = HMG.getDefaultTracker();
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        // Hides the floating picture-in-picture player and sets the shared HomeScreen flag while
        // this screen opens.
        FloatingWidgetService.hidePipPlayer();
        HomeScreen.isPipModeEnabled = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Notifications");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getContext();
        fragmentManager = getParentFragmentManager();
        // All three content views start hidden; call_notifications() and its callbacks decide
        // which one ends up visible.
        binding.loader.setVisibility(View.GONE);
        binding.noDataFound.setVisibility(View.GONE);
        binding.listing.setVisibility(View.GONE);

        activity = getActivity();

        // Needs appManageInterface from onAttach, which the fragment lifecycle always runs before
        // onViewCreated.
        appManageInterface.closeVideoBottom();

        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }
        binding.tvTitle.setText("Notifications");
        // Gives the drawer button its selected state while this screen is open.
        binding.drawerPopup.setSelected(true);
        init();

        call_notifications();
    }

    private void init() {
        // Back is handed to the host through go_back() instead of being popped here.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appManageInterface.go_back();
            }
        });

        binding.home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomeScreen with a plain Intent and no flags.
                Intent intent = new Intent(context, HomeScreen.class);
                startActivity(intent);
            }
        });

        binding.liveTvPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section button follows the same pattern: push a new fragment onto the
                // parent FragmentManager through AppUtil.setup_Fragment, then tell the host
                // through showFragment().
                AppUtil.setup_Fragment(fragmentManager, LiveTvFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Radio alone first resets the host's five visibility flags to false before
                // opening its fragment.
                appManageInterface.setVisibleStatus(false, false, false, false, false);
                AppUtil.setup_Fragment(fragmentManager, RadioFragment.newInstance(), "", getResources().getString(R.string.radio), getResources().getString(R.string.live_radio), "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, VideoFragment.newInstance(), "", "VideosCategory", "VideosCategory", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourites and playlist buttons open the same fragment class, told apart
                // only by the second string argument.
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "FavouritesSongsList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.ivPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, PlaylistFavListingFragment.newInstance(), "", "PlaylistList", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });

        binding.drawerPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.setup_Fragment(fragmentManager, MenuFragment.newInstance(), "", "", "", "", "DrawerInner", "DrawerInner", true);
                appManageInterface.showFragment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it points at this fragment. If newInstance() has
        // already made a newer fragment, an older one being destroyed leaves that newer reference
        // in place.
        if (instance == this)
            instance = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen that implements AppManageInterface. Any other activity
        // fails this cast at once, and a HomeScreen without the interface fails the next cast,
        // which is rethrown with a clearer message.
        HomeScreen activity = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Takes one of four paths: no connection, transport failure, an HTTP error or missing body, or
     * a parsed body whose own status field decides between the list and a message dialog.
     */
    private void call_notifications() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // Sends the token saved in Prefs under "token", or an empty string when none is
                // stored; for a stored token abc the body is {"token":"abc"}.
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends the JSON text as the request body with content type application/json.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().call_notifications(body).enqueue(new Callback<NotificationsResponse>() {
                @Override
                public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                    // A screen left before the answer loads again when its view is made again.
                    if (getView() == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {
                        // The body's status field is checked apart from the HTTP code. For
                        // example, HTTP 200 carrying status 401 goes to the else branch and shows
                        // the server's message in a dialog.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // Item changes won't resize the RecyclerView itself, so it can
                                // skip a full relayout. A new layout manager and adapter are set
                                // on every successful answer.
                                binding.listing.setHasFixedSize(true);
                                binding.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                binding.listing.setAdapter(new NotificationsAdapter(context, response.body().getData()));
                                binding.listing.setVisibility(View.VISIBLE);
                                binding.noDataFound.setVisibility(View.GONE);
                            } else {
                                // A status of 200 with a null or empty data list counts as "no
                                // data" and raises no dialog.
                                binding.noDataFound.setVisibility(View.VISIBLE);
                            }
                            // The loader is hidden on both the data and empty paths.
                            binding.loader.setVisibility(View.GONE);
                        } else {
                            binding.noDataFound.setVisibility(View.VISIBLE);
                            binding.loader.setVisibility(View.GONE);
                            // The dialog layout id is passed through AppUtil.setLanguage before
                            // inflating, and the same dialog is built in all four error paths.
                            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            // With setCancelable(false), back and outside taps don't close the
                            // dialog; only its relabelled button does.
                            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                            if (alertDialog.getWindow() != null) {
                                // Makes the window's own background fully transparent, so only the
                                // inflated layout's drawing shows.
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            // The layout has two buttons; the OK one is hidden and the cancel one
                            // is renamed "OK" and wired to dismiss.
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
                        }
                    } else {
                        // Reached for a non-2xx HTTP response or an empty body; unlike the status
                        // branch, it shows a fixed message instead of a server text.
                        binding.noDataFound.setVisibility(View.VISIBLE);
                        binding.loader.setVisibility(View.GONE);
                        View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                    // The trace is logged before the view check, so failures are still recorded
                    // after the user has left the screen.
                    t.printStackTrace();
                    if (getView() == null)
                        return;
                    binding.noDataFound.setVisibility(View.VISIBLE);
                    binding.loader.setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
                }
            });
        } else {
            // With no connection the request is never sent; the loader, already hidden in
            // onViewCreated, stays hidden, and the dialog text comes from a string resource
            // instead of a literal.
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> alertDialog.dismiss());
        }
    }
}
