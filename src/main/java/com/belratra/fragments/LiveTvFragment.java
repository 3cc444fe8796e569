/*
 * Plays one live HLS stream, shows a promotional carousel above it and runs a chat list backed by
 * the "User" node of the Firebase Realtime Database. onViewCreated() calls init(), which starts
 * the carousel request, binds the chat adapter and, when a menu id is present, calls call_video().
 * A successful video response stores the stream URL, video id and share text, then calls
 * initializePlayer(). The player lives in a static field shared with the rest of the app, so
 * lifecycle callbacks only pause and resume it until onDestroy() or closeLiveTvPlayer() releases
 * it. The host must be HomeScreen implementing AppManageInterface, because onAttach() casts to it
 * and onViewCreated() calls it at once.
 */
package com.belratra.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belratra.R;
import com.belratra.Services.FloatingWidgetService;
import com.belratra.activities.HomeScreen;
import com.belratra.adapters.CarousalAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.common.ChatModal;
import com.belratra.data.models.live_tv.LikeUnlikeResponse;
import com.belratra.data.models.live_tv.LiveTvResponse;
import com.belratra.data.models.video.MenuItemsResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityLiveTvBinding;
import com.belratra.util.AppManageInterface;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instance fields hold state for the current view: the binding, the carousel timer, the chat
 * adapter and its listener, and the stream details from call_video(). The public static fields
 * carry state that outlives any one instance.
 */
public class LiveTvFragment extends Fragment implements PlayerControlView.VisibilityListener, PlaybackPreparer {
    /**
     * Inflated in onCreateView(). Every later callback, including the network callbacks when they
     * return, writes to views through it.
     */
    ActivityLiveTvBinding binding;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Set from the host in onAttach(). onViewCreated() calls it before init(), so it must not be
     * null by then.
     */
    private AppManageInterface appManageInterface;
    /**
     * Both handler and runnable stay null unless the carousel request returns data, which is why
     * onDestroyView() checks handler before removing callbacks.
     */
    private Handler handler;
    private Runnable runnable;
    private CarousalAdapter carousalAdapter;
    /**
     * Built in getMessages() on each new view and stopped in onDestroyView().
     */
    private FirebaseRecyclerAdapter adapter;
    /**
     * Holds the listener that getMessages() adds to the database root, so onDestroyView() can
     * remove that same object from the same location.
     */
    private ValueEventListener scrollListener;
    /**
     * Null whenever no player exists; initializePlayer() builds it and sets it here.
     */
    public static SimpleExoPlayer liveTvexoPlayer = null;
    /**
     * path is the live TV menu id read from preferences and type is always "Videos". playBackUrl,
     * video_id and shareDetails come from the first item of the call_video() response and stay
     * null until that response arrives.
     */
    private String path, type, playBackUrl, video_id, shareDetails;

    private ImageView fullscreenIcon;
    private String id;
    private String category_id;
    /**
     * Starts true and is set true again in each onCreateView().
     */
    public static boolean isfromLiveTvFragment = true;
    private Tracker mTracker;
    /**
     * Set only by newInstance(). A fragment created through the empty constructor is never stored
     * here.
     */
    private static LiveTvFragment instance;
    /**
     * The share handler sets this true and back to false within the same click, before the chooser
     * starts.
     */
    public static boolean isLiveTVShareClicked=false;

    public LiveTvFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the object from the last newInstance() call, or null if it was never called. It uses
     * the same class lock as newInstance().
     */
    public static synchronized LiveTvFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored instance with a new fragment.
     */
    public static synchronized LiveTvFragment newInstance() {
        instance = new LiveTvFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here because onResume() sends a screen view through it, and onCreateView()
        // always runs before the first resume.
        mTracker = HMG.getDefaultTracker();
        binding = ActivityLiveTvBinding.inflate(inflater, container, false);
        // These static flags on this class, HomeScreen and VideoFragment are set on every view
        // creation to mark live TV as the open screen.
        isfromLiveTvFragment = true;
        HomeScreen.isPipModeEnabled = false;
        VideoFragment.isFromVideoFragment =false;
        HomeScreen.islivetvBackClicked = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is set before the hit is sent, so the hit is recorded under this name.
        mTracker.setScreenName("Screen - Live Tv");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        binding.playerView.onResume();
        // Before call_video() succeeds the field is null and only the view is resumed.
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.setPlayWhenReady(true);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the body of onResume(). A start followed by a resume therefore runs it twice,
        // and the second setPlayWhenReady(true) changes nothing.
        binding.playerView.onResume();
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        // Pauses without releasing, so the prepared stream and its buffer survive a trip to the
        // background.
        binding.playerView.onPause();
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Same work as onPause(). The player is only released in onDestroy().
        binding.playerView.onPause();
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.setPlayWhenReady(false);
        }
        super.onStop();
    }

    /**
     * Of the lifecycle methods only this one releases the player, not onStop(), so it survives the
     * fragment going to the background until it is destroyed.
     */
    @Override
    public void onDestroy() {
        binding.playerView.onPause();
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.release();
            liveTvexoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached so the network callbacks and dialogs can use it without calling getContext()
        // again.
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // Both indicators are hidden before init(); the requests it starts then show the loader as
        // needed.
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        // This static HomeScreen flag is set on every new view.
        HomeScreen.isVideoOpen = true;
        appManageInterface.miniPlayerVisibilityGone(true);
        appManageInterface.bottomanduppermanage(true);
        appManageInterface.hideBothAerrow();
        // Must follow the context assignment above, because every request, dialog and preference
        // read in init() uses context.
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This cast sits outside the try, so a host that is not HomeScreen fails here with the
        // plain ClassCastException. The rethrown message only covers a HomeScreen that lacks the
        // interface.
        HomeScreen screen = (HomeScreen) context;
        try {
            appManageInterface = (AppManageInterface) screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    /**
     * The chat listeners and the carousel's auto-scroll belong to this view; the next view starts
     * its own.
     */
    @Override
    public void onDestroyView() {
        // handler is null when the carousel returned no data or never loaded.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // init() always creates the adapter when the view is created, so it exists here.
        adapter.stopListening();
        // Removed from the root reference, the same location getMessages() attached it to.
        FirebaseDatabase.getInstance().getReference().removeEventListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Override
    public void preparePlayback() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Stops and releases the shared live TV player
    public static void closeLiveTvPlayer() {
        // Static, so it can be called without any fragment instance. Pausing first stops playback
        // before the player is torn down.
        if (liveTvexoPlayer != null) {
            liveTvexoPlayer.setPlayWhenReady(false);
            liveTvexoPlayer.release();
            liveTvexoPlayer = null;
        }
    }

    private void initializePlayer() {
        // The floating player is hidden before this fragment builds its own.
        FloatingWidgetService.hidePipPlayer();
        // The overlay set visible in init() is hidden here and shown again only on a source error
        // or a failure to build the source.
        binding.videoOverlay.setVisibility(View.GONE);
        // The player is held in a static field so that other screens and closeLiveTvPlayer() can
        // stop it; whoever releases it must also set the field to null, because every other method
        // here only checks it for null before using it. A player from an earlier view is released
        // first.
        closeLiveTvPlayer();
        liveTvexoPlayer = new SimpleExoPlayer.Builder(context).build();
        binding.playerView.setPlayer(liveTvexoPlayer);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        binding.playerView.setUseController(true);
        // playWhenReady is set before prepare(), so playback begins as soon as the stream has
        // buffered enough.
        liveTvexoPlayer.setPlayWhenReady(true);
        liveTvexoPlayer.seekTo(0L);

        // The host receives the same URL with a "getReady" tag and position 0.
        appManageInterface.setLiveTvVideo(playBackUrl, "getReady", 0L);
        // Stored under "video_url", replacing any earlier value.
        Prefs.getPrefInstance().setValue(context, "video_url", playBackUrl);


        // The id must exist in the player view's controller layout. If it does not, findViewById
        // returns null and the next call throws.
        fullscreenIcon = binding.playerView.findViewById(R.id.exo_fullscreen_icon);
        // The fullscreen icon releases this player and hands the same URL to
        // FloatingWidgetService, tagged "livetv". The floating player may have cleared the field
        // already through closeLiveTvPlayer(), so it is checked for null as elsewhere.
        fullscreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveTvexoPlayer != null) {
                    liveTvexoPlayer.setPlayWhenReady(false);
                    liveTvexoPlayer.release();
                    liveTvexoPlayer = null;
                }
                Intent intent = new Intent(context, FloatingWidgetService.class);
                intent.putExtra("videoUri",playBackUrl);
                intent.putExtra("isfrom","livetv");

                getActivity().startService(intent);
            }
        });

        // Passing true lets the player manage audio focus with these attributes, so it pauses when
        // another app takes focus.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build();
        // The audio component can be null for a player without audio, so it is checked first.
        if (liveTvexoPlayer.getAudioComponent() != null) {
            liveTvexoPlayer.getAudioComponent().setAudioAttributes(audioAttributes, true);
        }

        try {
            // An empty URL skips prepare(), so the player stays idle with only the controls shown.
            // An exception while building the HLS source brings back the overlay, as a source
            // error does.
            if (!playBackUrl.equals("")) {
                // The user agent is built from the app name. DefaultDataSourceFactory handles both
                // network and local URIs.
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, getResources().getString(R.string.app_name)));
                HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
                MediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(playBackUrl));
                // Both flags reset position and state, so a live stream starts from the default
                // position for that source.
                liveTvexoPlayer.prepare(mediaSource, true, true);
            }
        } catch (Exception e) {
            binding.videoOverlay.setVisibility(View.VISIBLE);
        }

        // Added after prepare(). Preparation runs asynchronously, so load errors still reach this
        // listener.
        liveTvexoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                switch (error.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        // The error occurred loading data from a MediaSource
                        binding.videoOverlay.setVisibility(View.VISIBLE);
                        break;
                    // With no break, renderer errors fall through to the unexpected case, and both
                    // ask the player to retry the same source.
                    case ExoPlaybackException.TYPE_RENDERER:
                        // The error occurred in a Renderer
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        // The error was an unexpected RuntimeException
                        liveTvexoPlayer.retry();
                        break;
                    // Any type not listed falls out of the switch and nothing is shown.
                    case ExoPlaybackException.TYPE_REMOTE:
                        // The error occurred in communication with a remote component
                        AppUtil.show_Snackbar(context, binding.playerView, error.getMessage(), true);
                        break;
                }
            }



            });


    }

    private void init() {
        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        // The overlay stays visible until initializePlayer() hides it, so a failed or empty video
        // response leaves it up.
        binding.videoOverlay.setVisibility(View.VISIBLE);
        // The carousel request and the chat are started before the video request and run
        // independently of it.
        getCarousal();
        getMessages();


        // Preferences default to "", so with arguments path is never null and an empty id still
        // calls call_video(). Without arguments path keeps its earlier value, which is null on a
        // new fragment, and the dialog below appears.
        if (getArguments() != null) {
            path =Prefs.getPrefInstance().getValue(context, "menu_live_tv_id","");
            type = "Videos";
        }
        if (path != null) {
            call_video();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            // Not cancellable, so the only way out is its button, which also finishes the host
            // activity.
            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (ad.getWindow() != null)
                ad.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            Button cancel = layout.findViewById(R.id.dialog_cancel);
            Button ok_dialog = layout.findViewById(R.id.dialog_ok);
            // The shared two-button layout is reused: the OK button is hidden and cancel is
            // relabelled "OK".
            ok_dialog.setVisibility(View.GONE);
            cancel.setText("OK");
            dialog_text.setText("Something went wrong! Please try again.");
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                ad.dismiss();
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            });
        }

        // The new like state is not set locally. callLikeUnlike() applies whatever the server
        // returns.
        binding.fav.setOnClickListener(view -> callLikeUnlike());

        // Before call_video() succeeds shareDetails is null, so the chooser gets no text. Calling
        // onResume() directly reruns its body: another screen-view hit is sent and the player is
        // told to play.
        binding.share.setOnClickListener(view -> {
            isLiveTVShareClicked=true;
            HomeScreen.isPipModeEnabled = true;
            onResume();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareDetails);
            sendIntent.setType("text/plain");
            // A null title lets the system use its default chooser heading.
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            isLiveTVShareClicked=false;
            HomeScreen.isPipModeEnabled = true;
            startActivity(shareIntent);
            onResume();
        });

        // Back handling is left to the host.
        binding.back.setOnClickListener(view -> appManageInterface.livetvBack());

        //Chat
        binding.sendMessage.setOnClickListener(view -> {
            // Whitespace-only input is rejected, but the stored comment is the untrimmed text, so
            // "  hi " is saved as "  hi ".
            if (!TextUtils.isEmpty(binding.messageInput.getText().toString().trim())) {
                if (AppUtil.isInternetAvailable(context)) {
                    // The name and image fall back to defaults when their preference is missing or
                    // empty.
                    String userName = "User";
                    if (Prefs.getPrefInstance().getValue(context, "user_name", "") != null && !Prefs.getPrefInstance().getValue(context, "user_name", "").isEmpty()) {
                        userName = Prefs.getPrefInstance().getValue(context, "user_name", "");
                    }
                    String userImage = "http://admin.streamhub.example/assets/admin/user.png";
                    if (Prefs.getPrefInstance().getValue(context, "profile_image", "") != null && !Prefs.getPrefInstance().getValue(context, "profile_image", "").isEmpty()) {
                        userImage = Prefs.getPrefInstance().getValue(context, "profile_image", "");
                    }

                    // push() creates a child with a unique, time-ordered key under "User", so the
                    // adapter's query returns messages in the order they were sent.
                    DatabaseReference firebaseData = FirebaseDatabase.getInstance().getReference().child("User").push();
                    HashMap<String, String> val = new HashMap<>();
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                    // Both stamps use New York time whatever the device zone is. At 14:05 there,
                    // "time" becomes "2:05 PM" and "commentDate" uses the 24-hour "14".
                    TimeZone esTimeZone = TimeZone.getTimeZone("America/New_York");
                    dateFormat.setTimeZone(esTimeZone);
                    sdf.setTimeZone(esTimeZone);
                    long date = System.currentTimeMillis();
                    String commentDate = dateFormat.format(date);
                    String time = sdf.format(date);
                    // Six string fields are written. getMessages() reads back these same keys into
                    // ChatModal.
                    val.put("comment", binding.messageInput.getText().toString());
                    val.put("commentByName", userName);
                    val.put("commentDate", commentDate);
                    val.put("commentImageURL", userImage);
                    val.put("time", time);
                    val.put("type", "user");
                    // The write runs asynchronously and its result is not checked. The new row
                    // reaches the list through the adapter's listener on this node, not from here.
                    firebaseData.setValue(val);
                    // The input is cleared right after the write is issued, whether or not it
                    // later succeeds.
                    binding.messageInput.getText().clear();
                } else {
                    // The connection check decides before any database call, so nothing is written
                    // offline.
                    Toast.makeText(context, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getMessages() {
        binding.messageInput.setOnEditorActionListener((textView, actionId, event) -> {
            // The keyboard send action hides the keyboard and then clicks the send button, so both
            // paths share the same validation and write.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(getActivity().INPUT_METHOD_SERVICE);
                // Throws a NullPointerException if the system returns no input method service.
                Objects.requireNonNull(imm);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                binding.sendMessage.performClick();
                return true;
            }
            return false;
        });
        DatabaseReference firebaseData = FirebaseDatabase.getInstance().getReference();
        DatabaseReference messagesRef = firebaseData.child("User");
        // Each snapshot under "User" is mapped to a ChatModal. A missing or null field becomes "",
        // so a row stored without "type" gets type "" and is bound as an admin row.
        FirebaseRecyclerOptions<ChatModal> options =
                new FirebaseRecyclerOptions.Builder<ChatModal>()
                        .setQuery(messagesRef, snapshot -> {
                            String time = "", commentDate = "", commentImageURL = "", commentByName = "", comment = "", type = "";
                            if (snapshot.hasChild("time") && snapshot.child("time").getValue() != null) {
                                time = Objects.requireNonNull(snapshot.child("time").getValue()).toString();
                            }
                            if (snapshot.hasChild("commentDate") && snapshot.child("commentDate").getValue() != null) {
                                commentDate = Objects.requireNonNull(snapshot.child("commentDate").getValue()).toString();
                            }
                            if (snapshot.hasChild("commentImageURL") && snapshot.child("commentImageURL").getValue() != null) {
                                commentImageURL = Objects.requireNonNull(snapshot.child("commentImageURL").getValue()).toString();
                            }
                            if (snapshot.hasChild("commentByName") && snapshot.child("commentByName").getValue() != null) {
                                commentByName = Objects.requireNonNull(snapshot.child("commentByName").getValue()).toString();
                            }
                            if (snapshot.hasChild("comment") && snapshot.child("comment").getValue() != null) {
                                comment = Objects.requireNonNull(snapshot.child("comment").getValue()).toString();
                            }
                            if (snapshot.hasChild("type") && snapshot.child("type").getValue() != null) {
                                type = Objects.requireNonNull(snapshot.child("type").getValue()).toString();
                            }
                            return new ChatModal(time, commentDate, commentImageURL, commentByName, comment, type);
                        })
                        .build();
        // One row layout holds both a user half and an admin half, so viewType is not needed and
        // each bind shows one half and hides the other.
        adapter = new FirebaseRecyclerAdapter<ChatModal, ViewHolder>(options) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_comment, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull ChatModal model) {
                // Only the exact string "user" selects the user half. Any other value, including
                // "", shows the admin half.
                if (model.getType().equals("user")) {
                    holder.adminItemContainer.setVisibility(View.GONE);
                    holder.adminView.setVisibility(View.GONE);
                    holder.userItemContainer.setVisibility(View.VISIBLE);
                    holder.userView.setVisibility(View.VISIBLE);
                    holder.userComment.setText(model.getComment());
                    holder.userName.setText(model.getCommentByName());
                    holder.userCommentTime.setText(model.getTime());
                    // Loading with the application context ties the request to the app's lifecycle
                    // rather than this fragment's. A quarter-size thumbnail shows first, and the
                    // profile icon stands in while loading and on error.
                    Glide.with(HMG.applicationContext)
                            .load(model.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.25f)
                            .centerCrop()
                            .error(R.drawable.ic_profile_icon)
                            .placeholder(R.drawable.ic_profile_icon)
                            .into(holder.userImage);
                } else {
                    holder.adminItemContainer.setVisibility(View.VISIBLE);
                    holder.adminView.setVisibility(View.VISIBLE);
                    holder.userItemContainer.setVisibility(View.GONE);
                    holder.userView.setVisibility(View.GONE);
                    // Admin rows show only the text and time, with no name or image.
                    holder.adminComment.setText(model.getComment());
                    holder.adminCommentTime.setText(model.getTime());
                }
            }
        };
        binding.listing.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.listing.setLayoutManager(layoutManager);
        binding.listing.setAdapter(adapter);
        // Listening starts here and stops in onDestroyView().
        adapter.startListening();
        // This listener sits on the database root, so a change anywhere, not only under "User",
        // triggers the scroll. The one-second delay lets the adapter take in the new row first. If
        // the list is empty, the position passed is -1. onDestroyView() removes it.
        scrollListener = firebaseData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The scroll target is read one second after the change, once the adapter has its
                // new row. With 10 messages it scrolls to position 9.
                binding.listing.postDelayed(() -> binding.listing.scrollToPosition(adapter.getItemCount() - 1), 1000);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }
    /**
     * Returns false when there is no player. Otherwise the player reports true only while it is
     * ready and actually playing.
     */
    public boolean getVideoIsPlaying(){
        if(liveTvexoPlayer!=null){
            return liveTvexoPlayer.isPlaying();
        } else {
            return false;
        }
    }
    /**
     * Unlike getVideoIsPlaying(), this reads the field with no null check, so it may only be
     * called while a player exists.
     */
    public long getCurrentPosition(){
        return liveTvexoPlayer.getCurrentPosition();
    }
    //Api
    private void call_video() {
        if (AppUtil.isInternetAvailable(context)) {
                binding.loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is the JSON object with only the token. path and type go as separate
            // arguments to the service call.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<MenuItemsResponse> call = APIUtils.getAPIService().call_menu_items(body, path, type);
            call.enqueue(new Callback<MenuItemsResponse>() {
                @Override
                public void onResponse(@NonNull Call<MenuItemsResponse> call, @NonNull Response<MenuItemsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The status must equal 200. Other statuses show the server message in a
                        // dialog, and an unsuccessful response or empty body makes no UI change at
                        // all.
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // With URL "u" and app name "A", the share text becomes "Video
                                // Url: u", a newline, then "App Name: A".
                                playBackUrl = response.body().getData().get(0).getVideosLink();
                                shareDetails = "Video Url: " + playBackUrl + "\nApp Name: " + context.getResources().getString(R.string.app_name);

                                video_id = response.body().getData().get(0).getVideosId();
                                binding.likeCount.setText(response.body().getData().get(0).getVideoLikeCount());
                                binding.fav.setSelected(response.body().getData().get(0).getVideoLikeStatus());
                                // Called only after playBackUrl is set, because initializePlayer()
                                // reads it for the source and the fullscreen hand-off.
                                initializePlayer();
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.GONE);
                            } else {
                                // An empty list hides the loader, starts no player and leaves
                                // noDataFound hidden.
                                binding.noDataFound.setVisibility(View.GONE);
                                binding.loader.setVisibility(View.GONE);
                            }
                        } else {
                            binding.noDataFound.setVisibility(View.GONE);
                            binding.loader.setVisibility(View.GONE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
                            if (ad.getWindow() != null)
                                ad.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialog_text = layout.findViewById(R.id.dialog_text);
                            Button cancel = layout.findViewById(R.id.dialog_cancel);
                            Button ok_dialog = layout.findViewById(R.id.dialog_ok);
                            ok_dialog.setVisibility(View.GONE);
                            cancel.setText("OK");
                            dialog_text.setText(response.body().getMessage());
                            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MenuItemsResponse> call, @NonNull Throwable t) {
                    // On a network failure the loader is hidden and a fixed retry message is
                    // shown.
                    t.printStackTrace();
                    binding.noDataFound.setVisibility(View.GONE);
                    binding.loader.setVisibility(View.GONE);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
                    if (ad.getWindow() != null)
                        ad.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialog_text = layout.findViewById(R.id.dialog_text);
                    Button cancel = layout.findViewById(R.id.dialog_cancel);
                    Button ok_dialog = layout.findViewById(R.id.dialog_ok);
                    ok_dialog.setVisibility(View.GONE);
                    cancel.setText("OK");
                    dialog_text.setText("Something went wrong! Please try again.");
                    layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
                }
            });
        } else {
            // With no connection, neither request is sent and only a dialog is shown.
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (ad.getWindow() != null)
                ad.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            Button cancel = layout.findViewById(R.id.dialog_cancel);
            Button ok_dialog = layout.findViewById(R.id.dialog_ok);
            ok_dialog.setVisibility(View.GONE);
            cancel.setText("OK");
            dialog_text.setText(getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
        }
    }

    /**
     * Loads the slider items with the stored token. The carousel is shown only when items arrive
     * and hidden on an empty list, HTTP failure or network failure.
     */
    private void getCarousal() {
        if (AppUtil.isInternetAvailable(context)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<LiveTvResponse> call = APIUtils.getAPIService().get_live_tv_slider(body);
            call.enqueue(new Callback<LiveTvResponse>() {
                @Override
                public void onResponse(@NonNull Call<LiveTvResponse> call, @NonNull Response<LiveTvResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                // The adapter gets every item, and the offscreen limit equals the
                                // item count, so every page stays built.
                                carousalAdapter = new CarousalAdapter(context, response.body().getData());
                                binding.carousal.setAdapter(carousalAdapter);
                                binding.carousal.setOffscreenPageLimit(response.body().getData().size());
                                binding.carousal.setCurrentItem(0, true);
                                // Turns off the overscroll effect on the pager's first child.
                                binding.carousal.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                                // Built inside the Retrofit callback, which runs on the main
                                // thread, so the handler posts to the main looper that owns the
                                // pager.
                                handler = new Handler();
                                // Auto-scrolls the carousel back and forth every 5 seconds
                                runnable = new Runnable() {
                                    // count and flag live in the runnable and persist across its
                                    // runs. Each view starts over at 0 moving forward.
                                    int count = 0;
                                    boolean flag = true;

                                    @Override
                                    public void run() {
                                        // A single slide has nowhere to scroll to.
                                        if (count < carousalAdapter.getItemCount() && carousalAdapter.getItemCount() > 1) {
                                            // With 3 slides the pages go 1, 2, 1, 0, 1, 2 and so
                                            // on. flag flips to backward at the last index and
                                            // forward again at 0.
                                            if (count == (carousalAdapter.getItemCount() - 1)) {
                                                flag = false;
                                            } else if (count == 0) {
                                                flag = true;
                                            }
                                            if (flag) count++;
                                            else count--;
                                            binding.carousal.setCurrentItem(count, true);
                                            // The runnable reposts only while the condition above
                                            // holds, so it stops for good once that fails.
                                            handler.postDelayed(this, 5 * 1000);
                                        }
                                    }
                                };
                                // The first move happens five seconds after the data arrives.
                                handler.postDelayed(runnable, 5 * 1000);
                                binding.carousal.setVisibility(View.VISIBLE);
                            } else {
                                binding.carousal.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        binding.carousal.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LiveTvResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    binding.carousal.setVisibility(View.GONE);
                }
            });
        } else {
            // When init() also calls call_video() offline, this dialog and the one from
            // call_video() both appear. This one uses the OK button and hides cancel.
            binding.carousal.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (ad.getWindow() != null)
                ad.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            Button cancel = layout.findViewById(R.id.dialog_cancel);
            cancel.setVisibility(View.GONE);
            dialog_text.setText(context.getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_ok).setOnClickListener(view -> ad.dismiss());
        }
    }

    /**
     * Sends the video id and token. The server's answer sets the count and the selected state, so
     * the button reflects the server rather than a local toggle.
     */
    private void callLikeUnlike() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Before call_video() succeeds video_id is null, and JSONObject.put with a null
                // value removes the key, so the request then has no "videos_id".
                jsonObject.put("videos_id", video_id);
                jsonObject.put("token", Prefs.getPrefInstance().getValue(context, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<LikeUnlikeResponse> call = APIUtils.getAPIService().call_like_unlike(body);
            call.enqueue(new Callback<LikeUnlikeResponse>() {
                @Override
                public void onResponse(@NonNull Call<LikeUnlikeResponse> call, @NonNull Response<LikeUnlikeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            // Both views are set straight from the response.
                            binding.likeCount.setText(response.body().getVideosLikeCount());
                            binding.fav.setSelected(response.body().getVideosLikeStatus());
                        } else {
                            LayoutInflater inflater = LayoutInflater.from(context);
                            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
                            if (ad.getWindow() != null)
                                ad.getWindow().getDecorView().getBackground().setAlpha(0);
                            TextView dialog_text = layout.findViewById(R.id.dialog_text);
                            Button cancel = layout.findViewById(R.id.dialog_cancel);
                            Button ok_dialog = layout.findViewById(R.id.dialog_ok);
                            ok_dialog.setVisibility(View.GONE);
                            cancel.setText("OK");
                            dialog_text.setText(response.body().getMessage());
                            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LikeUnlikeResponse> call, @NonNull Throwable t) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
                    if (ad.getWindow() != null)
                        ad.getWindow().getDecorView().getBackground().setAlpha(0);
                    TextView dialog_text = layout.findViewById(R.id.dialog_text);
                    Button cancel = layout.findViewById(R.id.dialog_cancel);
                    Button ok_dialog = layout.findViewById(R.id.dialog_ok);
                    ok_dialog.setVisibility(View.GONE);
                    cancel.setText("OK");
                    dialog_text.setText("Something went wrong! Please try again.");
                    layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
                }
            });
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog ad = new AlertDialog.Builder(context).setCancelable(false).setView(layout).show();
            if (ad.getWindow() != null)
                ad.getWindow().getDecorView().getBackground().setAlpha(0);
            TextView dialog_text = layout.findViewById(R.id.dialog_text);
            Button cancel = layout.findViewById(R.id.dialog_cancel);
            Button ok_dialog = layout.findViewById(R.id.dialog_ok);
            ok_dialog.setVisibility(View.GONE);
            cancel.setText("OK");
            dialog_text.setText(getResources().getString(R.string.no_internet_connection));
            layout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> ad.dismiss());
        }
    }

    /**
     * Looks up both halves of a chat row once per holder, so binding only toggles visibility and
     * sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout userItemContainer, adminItemContainer;
        ImageView userImage;
        TextView userName, userComment, adminComment, userCommentTime, adminCommentTime;
        View adminView, userView;

        ViewHolder(View itemView) {
            super(itemView);
            userItemContainer = itemView.findViewById(R.id.user_item_container);
            adminItemContainer = itemView.findViewById(R.id.admin_item_container);
            userImage = itemView.findViewById(R.id.user_image);
            userName = itemView.findViewById(R.id.user_name);
            userComment = itemView.findViewById(R.id.user_comment);
            userCommentTime = itemView.findViewById(R.id.user_comment_time);
            adminCommentTime = itemView.findViewById(R.id.admin_comment_time);
            adminComment = itemView.findViewById(R.id.admin_comment);
            adminView = itemView.findViewById(R.id.admin_view);
            userView = itemView.findViewById(R.id.user_view);
        }
    }
}
