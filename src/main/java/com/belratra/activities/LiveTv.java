/*
 * Plays one HLS video stream fetched from the API, next to a live chat list backed by the Firebase
 * "User" node, an auto-advancing slider, and like and share buttons. onCreate reads the "type" and
 * "path" extras and then calls init. init wires the chat first. If a token is stored, it loads the
 * slider and the video; if not, callSkipUser gets a token, saves it and then makes those same two
 * calls. call_video fills playBackUrl, video_id and shareDetails, which the share, back and like
 * handlers read later, and then builds the player. The lifecycle callbacks pause and resume that
 * player, and onDestroy releases the player, the chat adapter, the root listener and the slider
 * runnable.
 */
package com.belratra.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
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
import com.belratra.adapters.CarousalAdapter;
import com.belratra.application.HMG;
import com.belratra.data.models.common.ChatModal;
import com.belratra.data.models.live_tv.LikeUnlikeResponse;
import com.belratra.data.models.live_tv.LiveTvResponse;
import com.belratra.data.models.user.SkipUserResponse;
import com.belratra.data.models.video.MenuItemsResponse;
import com.belratra.data.remote.APIUtils;
import com.belratra.databinding.ActivityLiveTvBinding;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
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
 * Both PlayerControlView.VisibilityListener and PlaybackPreparer are implemented, and both of
 * their callbacks are empty.
 */
public class LiveTv extends AppCompatActivity implements PlayerControlView.VisibilityListener, PlaybackPreparer {
    /**
     * Inflated in onCreate. Every view access goes through it, so no view may be touched before
     * onCreate has run.
     */
    ActivityLiveTvBinding binding;

    /**
     * type and path come from the launching intent and are passed to call_menu_items. playBackUrl,
     * video_id and shareDetails stay null until call_video gets a successful response.
     */
    private String shareDetails, pageTitle, video_id, playBackUrl, type, path;

    /**
     * Null until initializePlayer runs, so every lifecycle method checks for null. onDestroy
     * releases the player and sets it back to null.
     */
    private SimpleExoPlayer player;

    private Tracker mTracker;

    /**
     * Chat list adapter, created in getMessages. It listens to the database from startListening
     * until onDestroy calls stopListening.
     */
    private FirebaseRecyclerAdapter adapter;

    /**
     * Created only when the slider response carries data. The auto-scroll runnable reads its item
     * count on every tick.
     */
    private CarousalAdapter carousalAdapter;

    /**
     * Set together with runnable, only on a successful slider response. onDestroy removes
     * callbacks only when this is non-null.
     */
    private Handler handler;

    private Runnable runnable;

    /**
     * Kept so onDestroy can remove this exact listener from the same root reference it was added
     * to.
     */
    private ValueEventListener scrollListener;
    /**
     * Turns the given bits on or off in the window's layout flags and leaves every other bit
     * alone, then pushes the result back with setAttributes so the window applies it.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();

        if (on) {
            // OR adds the bits to the existing flags: flags 0x100 with bits 0x400 gives 0x500.
            winParams.flags |= bits;
        } else {
            // AND with the complement clears only the given bits: 0x500 with bits 0x400 gives
            // 0x100.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Night mode is forced off before the layout is inflated, so the views are built from day
     * resources. setDefaultNightMode is app-wide, so other screens are affected too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        binding = ActivityLiveTvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mTracker = HMG.getDefaultTracker();
        // Both extras can be null when the intent lacks them. init checks only that "path" is
        // present before it makes network calls.
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");

        init();
    }

    /**
     * Sets the first visibility state, with the overlay shown until a player exists. It then wires
     * the chat, picks the load path and attaches the button handlers.
     */
    private void init() {

        binding.noDataFound.setVisibility(View.GONE);
        binding.loader.setVisibility(View.GONE);
        binding.videoOverlay.setVisibility(View.VISIBLE);
        // The chat is set up before the extras are checked, so it runs even when the error dialog
        // below is shown.
        getMessages();

        // With a path and a non-empty stored token, the slider and video requests go out side by
        // side. With no token, a guest token is fetched first. Without a path, the user can only
        // close the screen.
        if (getIntent() != null && getIntent().hasExtra("path")) {
            if (Prefs.getPrefInstance().getValue(LiveTv.this, "token", "") != null && !Prefs.getPrefInstance().getValue(LiveTv.this, "token", "").isEmpty()) {
                getCarousal();
                call_video();
            } else {
                callSkipUser();
            }
        } else {
            // Shared dialog pattern: the layout goes through AppUtil.setLanguage,
            // setCancelable(false) means only the button closes it, and a zero-alpha decor
            // background leaves just the custom view visible.
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
            // The "ok" button is hidden and "cancel" is relabeled "OK", so the dialog has one
            // button. Here that button also finishes the activity.
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                alertDialog.dismiss();
                finish();
            });
        }

        // The heart's selected state and count come from the server response in callLikeUnlike,
        // not from a local toggle.
        binding.fav.setOnClickListener(view -> {
            callLikeUnlike();
        });

        // Shares the text built in call_video. Before the video loads, shareDetails is null. The
        // chooser is given no title.
        binding.share.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareDetails);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, null));
        });

        // Hands the current playBackUrl back to the caller with RESULT_OK. setResult runs before
        // finish so the result is delivered when the activity closes.
        binding.back.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("playBackUrl", playBackUrl);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            onBackPressed();
        });

        // trim is used only for the emptiness check, and the stored comment is the raw text. "   "
        // is rejected, while " hi " is saved with its spaces.
        binding.sendMessage.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(binding.messageInput.getText().toString().trim())) {
                if (AppUtil.isInternetAvailable(LiveTv.this)) {

                    String userName = "", userImage = "";
                    // Falls back to the name "User" and a default avatar URL when the preferences
                    // hold no name or image.
                    if (Prefs.getPrefInstance().getValue(LiveTv.this,"user_name","")!=null && !Prefs.getPrefInstance().getValue(LiveTv.this,"user_name","").isEmpty())
                    {
                        userName = Prefs.getPrefInstance().getValue(LiveTv.this,"user_name","");
                    }
                    else
                    {
                        userName = "User";
                    }
                    if (Prefs.getPrefInstance().getValue(LiveTv.this,"profile_image","")!=null && !Prefs.getPrefInstance().getValue(LiveTv.this,"profile_image","").isEmpty())
                    {
                        userImage = Prefs.getPrefInstance().getValue(LiveTv.this,"profile_image","");
                    }
                    else
                    {
                        userImage = "http://cdn.example/assets/admin/user.png";
                    }

                    // push() makes a new child under "User" with a unique key that sorts by
                    // creation time. Because the chat query reads that node in key order, messages
                    // appear in the order they were sent.
                    DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference().child("User").push();

                    Map<String, String> insert = new HashMap<>();
                    // Both formats use the New York zone, so every client stores the same
                    // wall-clock values no matter where the device is. "HH" is the 24-hour hour.
                    // The row shows "time" instead, for example "3:05 PM".
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
                    df.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                    timeFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                    // One timestamp feeds both formats, so the stored date and the displayed time
                    // describe the same instant.
                    long timestamp = System.currentTimeMillis();
                    String commentDate = df.format(timestamp);
                    String time = timeFormat.format(timestamp);
                    insert.put("comment", binding.messageInput.getText().toString());
                    insert.put("commentByName", userName);
                    insert.put("commentDate", commentDate);
                    insert.put("commentImageURL", userImage);
                    insert.put("time", time);
                    // onBindViewHolder checks this value. "user" selects the user row, and any
                    // other value, including a missing one, selects the admin row.
                    insert.put("type", "user");

                    // No completion listener is attached, and the input below is cleared at once
                    // without waiting for the write to finish.
                    dbRef.setValue(insert);

                    binding.messageInput.getText().clear();
                } else {
                    Toast.makeText(LiveTv.this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(LiveTv.this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the live chat: the keyboard "send" action reuses the send button, a parser turns each
     * "User" child into a ChatModal, the adapter renders one of two row styles, and a root
     * listener keeps the list scrolled to the end.
     */
    private void getMessages() {
        // The IME send action hides the keyboard and then clicks the send button, so the
        // empty-text and connectivity checks are kept in one place.
        binding.messageInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(v.getWindowToken(), 0);

                binding.sendMessage.performClick();
                return true;
            }
            return false;
        });
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
        DatabaseReference postsRef = myRef.child("User");

        // Each field missing or null in the snapshot becomes "", so this parser never hands a null
        // string to ChatModal. A child holding only "comment" and "type" yields empty time, date,
        // image and name.
        FirebaseRecyclerOptions<ChatModal> options = new FirebaseRecyclerOptions.Builder<ChatModal>()
                .setQuery(postsRef, snapshot -> {

                    String time = "", commentDate = "", commentImageURL = "", commentByName = "", comment = "", type = "";

                    if (snapshot.hasChild("time") && snapshot.child("time").getValue() != null) {
                        time = snapshot.child("time").getValue().toString();
                    }
                    if (snapshot.hasChild("commentDate") && snapshot.child("commentDate").getValue() != null) {
                        commentDate = snapshot.child("commentDate").getValue().toString();
                    }
                    if (snapshot.hasChild("commentImageURL") && snapshot.child("commentImageURL").getValue() != null) {
                        commentImageURL = snapshot.child("commentImageURL").getValue().toString();
                    }
                    if (snapshot.hasChild("commentByName") && snapshot.child("commentByName").getValue() != null) {
                        commentByName = snapshot.child("commentByName").getValue().toString();
                    }
                    if (snapshot.hasChild("comment") && snapshot.child("comment").getValue() != null) {
                        comment = snapshot.child("comment").getValue().toString();
                    }
                    if (snapshot.hasChild("type") && snapshot.child("type").getValue() != null) {
                        type = snapshot.child("type").getValue().toString();
                    }


                    return new ChatModal(time, commentDate, commentImageURL, commentByName, comment, type);
                })
                .build();

        // There is one view type. Every row inflates row_user_comment, which holds both the user
        // and the admin half, and binding shows one half and hides the other.
        adapter = new FirebaseRecyclerAdapter<ChatModal, ViewHolder>(options) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_comment, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull ChatModal model) {
                // Comparing against the literal string works with the "" fallback from the parser:
                // a message with no type shows as an admin row.
                if (model.getType().equals("user")) {
                    holder.adminItemContainer.setVisibility(View.GONE);
                    holder.adminView.setVisibility(View.GONE);
                    holder.userItemContainer.setVisibility(View.VISIBLE);
                    holder.userView.setVisibility(View.VISIBLE);
                    holder.userComment.setText(model.getComment());
                    holder.userName.setText(model.getCommentByName());
                    holder.userCommentTime.setText(model.getTime());
                    // Glide loads with the application context, so the request is not tied to this
                    // activity's lifecycle. The profile icon is shown while the image loads and
                    // when the load fails.
                    Glide.with(HMG.applicationContext)
                            .load(model.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.25f)
                            .centerCrop()
                            .error(R.drawable.ic_profile_icon)
                            .placeholder(R.drawable.ic_profile_icon)
                            .into(holder.userImage);

                } else {
                    // Admin rows show only the comment text and its time, with no name or picture.
                    holder.adminItemContainer.setVisibility(View.VISIBLE);
                    holder.adminView.setVisibility(View.VISIBLE);
                    holder.userItemContainer.setVisibility(View.GONE);
                    holder.userView.setVisibility(View.GONE);
                    holder.adminComment.setText(model.getComment());
                    holder.adminCommentTime.setText(model.getTime());
                }
            }
        };

        // Tells the RecyclerView that changes to its items do not change its own size, so it skips
        // a full relayout on each update.
        binding.listing.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        binding.listing.setLayoutManager(mLayoutManager);
        binding.listing.setAdapter(adapter);
        // Without startListening the adapter never fills. It stays attached to the database until
        // onDestroy stops it.
        adapter.startListening();

        // The listener is on the database root, so any change anywhere triggers a scroll. The 1 s
        // delay lets the adapter apply the change before the last index is read. With 10 messages
        // it scrolls to index 9. onDestroy removes it.
        scrollListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                binding.listing.postDelayed(() -> binding.listing.scrollToPosition(adapter.getItemCount() - 1), 1000);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Finds every child view once, when the row is inflated, so binding only sets values and
     * visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout userItemContainer, adminItemContainer;
        ImageView userImage;
        TextView userName, userComment, userCommentTime, adminCommentTime, adminComment;

        View adminView, userView;

        /**
         * Both halves are looked up whichever type the row will show, because a recycled row can
         * switch between user and admin.
         */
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

    /**
     * Records a screen view on every resume. It also resumes the player view and restarts playback
     * if the player has been built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Video Player");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        if (binding.playerView != null) {
            binding.playerView.onResume();
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Called from call_video after playBackUrl is set, and it builds a new player on each call.
     * The overlay is hidden first, and only a build exception or a source error shows it again.
     */
    private void initializePlayer() {
        binding.videoOverlay.setVisibility(View.GONE);
        player = new SimpleExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        binding.playerView.setUseController(true);
        // Playback starts on its own once preparation finishes, from position zero.
        player.setPlayWhenReady(true);
        player.seekTo(0);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        if (player.getAudioComponent() != null) {
            // Passing true lets the player manage audio focus for media playback.
            player.getAudioComponent().setAudioAttributes(audioAttributes, true);
        }
        MediaSource mediaSource = null;
        try {
            // An empty URL leaves the player unprepared, so nothing plays and no error callback
            // fires. An exception while building the source brings back the overlay, as a source
            // error does.
            if (!playBackUrl.equals("")) {
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(LiveTv.this, Util.getUserAgent(LiveTv.this, getResources().getString(R.string.app_name)));
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(playBackUrl));
                // Both reset flags are true, so preparation starts from a fresh position and a
                // fresh state.
                player.prepare(mediaSource, true, true);
            }
        } catch (Exception e) {
            binding.videoOverlay.setVisibility(View.VISIBLE);
        }
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException exoPlaybackException) {
                // Source errors (bad or unreachable stream) bring back the overlay. Renderer and
                // unexpected errors retry in place. Remote errors only show a message.
                switch (exoPlaybackException.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        binding.videoOverlay.setVisibility(View.VISIBLE);
                        break;
                    case ExoPlaybackException.TYPE_RENDERER:
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        // retry prepares the current source again without building a new one.
                        player.retry();
                        break;
                    case ExoPlaybackException.TYPE_REMOTE:
                        AppUtil.show_Snackbar(LiveTv.this, binding.playerView, exoPlaybackException.getMessage(), true);
                        break;
                }
            }

            // State changes are ignored: the overlay and loader react only to errors and to the
            // API callbacks.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }
        });
    }

    /**
     * Required by PlayerControlView.VisibilityListener. Controller visibility changes trigger
     * nothing here.
     */
    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * Required by PlaybackPreparer. Preparation happens only in initializePlayer.
     */
    @Override
    public void preparePlayback() {

    }

    /**
     * When a touch ends or moves outside the focused EditText, the keyboard is hidden. The event
     * is always passed to super, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // WebView inputs are excluded by class name, and only ACTION_UP and ACTION_MOVE are
        // checked, so a tap closes the keyboard once the finger lifts.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the view's parent space. For a view with top
            // 1500 drawn at screen y 1600, a raw y of 900 maps to 900 + 1500 − 1600 = 800, which
            // is above the top, so the keyboard closes.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Repeats the resume steps, because onStart runs on its own when the activity returns from
     * stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.playerView.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Playback is paused before super.onPause, while the player view is still fully attached.
     */
    @Override
    protected void onPause() {
        binding.playerView.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }


    /**
     * Pauses again on stop, so playback is halted even when onStop follows a pause that was
     * skipped.
     */
    @Override
    protected void onStop() {
        binding.playerView.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onStop();
    }

    /**
     * Releases in reverse order of setup: the player, the chat adapter's listening, the root value
     * listener and any pending slider tick, so none of them calls back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        binding.playerView.onPause();
        if (player != null) {
            player.release();
            player = null;
        }
        adapter.stopListening();
        // The listener must be removed from the root reference because that is where getMessages
        // added it.
        FirebaseDatabase.getInstance().getReference().removeEventListener(scrollListener);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }


    /**
     * Posts the stored token with path and type. On status 200 with a non-empty list, only the
     * first item is used: it supplies the stream URL, share text, video id and like state, and
     * then the player is built.
     */
    private void call_video() {
        if (AppUtil.isInternetAvailable(this)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject();
            try {
                object.put("token", Prefs.getPrefInstance().getValue(LiveTv.this, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON body is sent as application/json. If put fails, the object stays empty and
            // "{}" is sent.
            RequestBody requestBody = RequestBody.create(object.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().call_menu_items(requestBody, path, type).enqueue(new Callback<MenuItemsResponse>() {
                @Override
                public void onResponse(Call<MenuItemsResponse> call, Response<MenuItemsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            // With an empty data list the loader hides, but the player is never
                            // built, so the overlay stays on screen.
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                playBackUrl = response.body().getData().get(0).getVideosLink();
                                shareDetails = "Video Url: " + playBackUrl + "\n" + "App Name: " + getResources().getString(R.string.app_name);
                                // video_id is kept for callLikeUnlike. Before this line runs it is
                                // null.
                                video_id = response.body().getData().get(0).getVideosId();
                                // The like count and selected state are set from the response
                                // before playback starts, so the heart matches the server from the
                                // first frame.
                                binding.likeCount.setText(response.body().getData().get(0).getVideoLikeCount());
                                binding.fav.setSelected(response.body().getData().get(0).getVideoLikeStatus());
                                initializePlayer();
                                binding.loader.setVisibility(View.GONE);
                                binding.noDataFound.setVisibility(View.GONE);
                            } else {
                                binding.noDataFound.setVisibility(View.GONE);
                                binding.loader.setVisibility(View.GONE);
                            }
                        } else {
                            binding.noDataFound.setVisibility(View.GONE);
                            binding.loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                                alertDialog.dismiss();
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<MenuItemsResponse> call, Throwable t) {
                    t.printStackTrace();
                    binding.noDataFound.setVisibility(View.GONE);
                    binding.loader.setVisibility(View.GONE);
                    View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            binding.loader.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Loads the slider with the stored token. Only a 200 response with data shows the slider and
     * starts auto-scroll. The loader shown here is hidden by call_video's callbacks, not by this
     * method.
     */
    private void getCarousal() {
        if (AppUtil.isInternetAvailable(LiveTv.this)) {
            binding.loader.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject();
            try {
                object.put("token", Prefs.getPrefInstance().getValue(LiveTv.this, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(object.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().get_live_tv_slider(requestBody).enqueue(new Callback<LiveTvResponse>() {
                @Override
                public void onResponse(Call<LiveTvResponse> call, Response<LiveTvResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                carousalAdapter = new CarousalAdapter(LiveTv.this, response.body().getData());
                                binding.carousal.setAdapter(carousalAdapter);
                                // The offscreen limit equals the slide count, so every page stays
                                // built: 4 slides give a limit of 4.
                                binding.carousal.setOffscreenPageLimit(response.body().getData().size());
                                binding.carousal.setCurrentItem(0, true);
                                // Over-scroll glow is turned off on the first child view, so
                                // swiping past either end shows no edge effect.
                                binding.carousal.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                                handler = new Handler();
                                // Auto-scrolls the carousel back and forth every 5 seconds
                                runnable = new Runnable() {
                                    // count tracks the page this runnable last moved to, and flag
                                    // is the direction: true moves forward, false moves back.
                                    int count = 0;
                                    boolean flag = true;

                                    @Override
                                    public void run() {
                                        // A single slide has nowhere to scroll to.
                                        if (count < carousalAdapter.getItemCount() && carousalAdapter.getItemCount() > 1) {
                                            // The direction flips only at the ends. With 3 slides,
                                            // count goes 1, 2, 1, 0, 1, 2, and so on, one step per
                                            // tick.
                                            if (count == (carousalAdapter.getItemCount() - 1)) {
                                                flag = false;
                                            } else if (count == 0) {
                                                flag = true;
                                            }
                                            if (flag)
                                                count++;
                                            else
                                                count--;
                                            binding.carousal.setCurrentItem(count, true);
                                            // The runnable reposts itself, so it keeps going until
                                            // onDestroy removes it.
                                            handler.postDelayed(this, 5000);
                                        }
                                    }
                                };
                                // The first move happens 5 s after the slider appears, not at
                                // once.
                                handler.postDelayed(runnable, 5000);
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
                public void onFailure(Call<LiveTvResponse> call, Throwable t) {
                    t.printStackTrace();
                    binding.carousal.setVisibility(View.GONE);
                }
            });
        } else {
            binding.carousal.setVisibility(View.GONE);
            binding.loader.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_ok).setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Sends video_id and the token. The server returns the new count and state, and the UI takes
     * both from the reply, so repeated taps follow the server's state.
     */
    private void callLikeUnlike() {
        if (AppUtil.isInternetAvailable(this)) {
            JSONObject object = new JSONObject();
            try {
                object.put("videos_id", video_id);
                object.put("token", Prefs.getPrefInstance().getValue(LiveTv.this, "token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(object.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().call_like_unlike(requestBody).enqueue(new Callback<LikeUnlikeResponse>() {
                @Override
                public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            // Both values come from this reply, not from a local increment, so
                            // they match what the server stored.
                            binding.likeCount.setText(response.body().getVideosLikeCount());
                            binding.fav.setSelected(response.body().getVideosLikeStatus());
                        } else {
                            View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                                alertDialog.dismiss();
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
                    View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
        }
    }

    /**
     * Gets a guest token using the stored FCM id and "ANDROID" as the device. On status 200 it
     * saves the login marker, user id and token, then loads the slider and the video.
     */
    private void callSkipUser() {
        if (AppUtil.isInternetAvailable(LiveTv.this)) {

            JSONObject object = new JSONObject();
            try {
                object.put("fcm_id", Prefs.getPrefInstance().getValue(LiveTv.this, "fcm_id", ""));
                object.put("device", "ANDROID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(object.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().skip_user(requestBody).enqueue(new Callback<SkipUserResponse>() {
                @Override
                public void onResponse(Call<SkipUserResponse> call, Response<SkipUserResponse> response) {
                    // Only the body is checked, not isSuccessful. An HTTP error with no body falls
                    // through to the generic dialog.
                    if (response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals(200)) {
                            Prefs.getPrefInstance().setValue(LiveTv.this, "login", getString(R.string.live_tv));
                            // The user id is stored as an int, so an id above Integer.MAX_VALUE
                            // would wrap.
                            Prefs.getPrefInstance().setValue(LiveTv.this, "user_id", response.body().getUserId().intValue());
                            // The token is saved before the two calls below because both read it
                            // back from Prefs when they build their request bodies.
                            Prefs.getPrefInstance().setValue(LiveTv.this, "token", response.body().getToken());
                            getCarousal();
                            call_video();
                        } else {
                            View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                                alertDialog.dismiss();
                            });
                        }
                    } else {
                        View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                            alertDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFailure(Call<SkipUserResponse> call, Throwable t) {
                    t.printStackTrace();
                    View view = LayoutInflater.from(LiveTv.this).inflate(AppUtil.setLanguage(LiveTv.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(LiveTv.this).setCancelable(false).setView(view).show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) view.findViewById(R.id.dialog_text)).setText("Something went wrong! Please try again.");
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                        alertDialog.dismiss();
                    });
                }
            });
        } else {
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view.findViewById(R.id.dialog_cancel)).setText("OK");
            view.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                alertDialog.dismiss();
            });
        }
    }
}
