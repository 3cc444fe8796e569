/*
 * Shows a movable floating video window over other apps and plays a stream in it. Each start
 * intent carries a URI string and an "isfrom" tag. onStartCommand clears any window and player
 * still shown, then inflates a new overlay and wires its close, maximize and drag handlers. It
 * then starts either HLS live playback or progressive video playback, depending on the tag. The
 * window manager, overlay view and player are static, so hidePipPlayer can tear them down without
 * a service instance; each teardown path removes the view, releases the player and nulls all
 * three.
 */
package com.belratra.Services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.belratra.R;
import com.belratra.activities.HomeScreen;
import com.belratra.fragments.LiveTvFragment;
import com.belratra.util.AppUtil;
import com.belratra.util.Prefs;

public class FloatingWidgetService extends Service {

    /**
     * Shared with hidePipPlayer and the click handlers. A null value means no overlay is attached,
     * and each teardown path checks it before touching the view.
     */
    public static WindowManager mWindowManager;
    public static View mFloatingWidget;
    /**
     * The one player for the overlay. It is created by playVideo or initializePlayer and set to
     * null after each release, so a later start builds a fresh one.
     */
    public static SimpleExoPlayer exoPlayer;
    /**
     * Set from the "videoUri" extra on each start. It is read by both playback methods and by the
     * maximize handler when it passes the URI back.
     */
    Uri  videoUri;

    PlayerView playerView;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            String uriString = intent.getStringExtra("videoUri");
            String isfrom = intent.getStringExtra("isfrom");
            try {
               // If parsing throws, the exception is swallowed and videoUri keeps the value from
               // an earlier start, if any.
               videoUri=Uri.parse(uriString);
            } catch (Exception e) {

            }
            if (mWindowManager != null) {
                // A view that is still on screen is torn down together with its player, if it has
                // one, before a new one is inflated, so only one floating window and one player
                // exist per service at a time.
                if (mFloatingWidget.isShown()) {
                    mWindowManager.removeView(mFloatingWidget);
                    mFloatingWidget = null;
                    mWindowManager = null;
                    if (exoPlayer != null) {
                        exoPlayer.setPlayWhenReady(false);
                        exoPlayer.release();
                        exoPlayer=null;
                    }
                }

            }


            LayoutInflater inflater = LayoutInflater.from(this);
            mFloatingWidget = inflater.inflate(R.layout.custom_pop_up_window, null);

            WindowManager.LayoutParams params;
            // From API 26, windows drawn over other apps need TYPE_APPLICATION_OVERLAY, while
            // older releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input keep going to
            // whatever is beneath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                       WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }else {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }

//Specify the view position
            params.gravity = Gravity.TOP | Gravity.LEFT;        //Initially view will be added to top-left corner
            // Offsets are pixels from the top-left corner because of the gravity above. The drag
            // handler rewrites these same two fields.
            params.x = 200;
            params.y = 200;

//Add the view to the window
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // The view is attached before any player exists, so playerView below is looked up in a
            // view that is already on screen.
            mWindowManager.addView(mFloatingWidget, params);


            playerView =  mFloatingWidget.findViewById(R.id.playerView);

            ImageView imgClose = mFloatingWidget.findViewById(R.id.imageViewDismiss);
            ImageView imageViewMaximize = mFloatingWidget.findViewById(R.id.imageViewMaximize);

            imageViewMaximize.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mWindowManager != null) {

                        // Both checks must hold. If no player was created, the button does nothing
                        // and the overlay stays.
                        if ((mFloatingWidget.isShown())&&exoPlayer!=null) {
                            mWindowManager.removeView(mFloatingWidget);
                            mFloatingWidget = null;
                            mWindowManager = null;
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.release();
                            exoPlayer=null;
                            // stopSelf runs after the static fields are nulled, so onDestroy then
                            // finds nothing left to remove or release.
                            stopSelf();

                            // The "livetv" tag is sent back under "isfrom", while any other tag
                            // sends a fixed "isfromvideo" extra instead. FLAG_ACTIVITY_NEW_TASK is
                            // needed in both branches because the activity is started from a
                            // service context.
                            if (isfrom.equals("livetv")) {
                                Intent intent1 = new Intent(FloatingWidgetService.this, HomeScreen.class);
                                intent1.putExtra("videoUri", videoUri.toString());
                                intent1.putExtra("isfrom", "livetv");
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(FloatingWidgetService.this, HomeScreen.class);
                                intent1.putExtra("videoUri", videoUri.toString());
                                intent1.putExtra("isfromvideo", "isfromvideo");
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                            }
                        }
                    }


                }
            });

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mWindowManager != null) {
                        // Same teardown as maximize, but no activity is reopened afterwards.
                        if ((mFloatingWidget.isShown())&&exoPlayer!=null) {
                            mWindowManager.removeView(mFloatingWidget);
                            mFloatingWidget = null;
                            mWindowManager = null;
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.release();
                            exoPlayer=null;
                            stopSelf();

                        }

                    }
                }
            });


            // Only the exact tag "livetv" selects HLS live playback. Any other non-null tag plays
            // the URI as a progressive file, and a null tag creates no player.
            if (isfrom != null) {
                if (isfrom.equals("livetv")) {
                    initializePlayer();
                } else {
                    playVideo();
                }
            }



            //Drag and move floating view using user's touch action.
            mFloatingWidget.findViewById(R.id.relativeLayoutPopUp).setOnTouchListener(new View.OnTouchListener() {
                private float initialTouchX;
                private float initialTouchY;
                private int initialX;
                private int initialY;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            //remember the initial position.
                            initialX = params.x;
                            initialY = params.y;

                            //get the touch location
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            return true;
                        // Consumes the release without moving, so the window stays where the last
                        // move left it.
                        case MotionEvent.ACTION_UP:
                            return true;
                        // Each move sets the position to the start position plus the total finger
                        // travel since ACTION_DOWN, not the step since the previous event, so
                        // rounding does not build up. Example: window at x 200, finger down at raw
                        // x 500 and now at 530 gives x 230.
                        case MotionEvent.ACTION_MOVE:

                            //Calculate the X and Y coordinates of the view.
                            params.x = initialX + (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);


                            //Update the layout with new X & Y coordinate
                            mWindowManager.updateViewLayout(mFloatingWidget, params);
                            return true;
                    }
                    // Other actions, such as cancel, return false and are not consumed.
                    return false;
                }
            });

        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static, so other screens can close the overlay without binding to the service. It uses the
     * same checks and teardown as the close button but does not stop the service.
     */
    public static void hidePipPlayer() {

        if (mWindowManager != null) {
            if ((mFloatingWidget.isShown())&&exoPlayer!=null) {
                mWindowManager.removeView(mFloatingWidget);
                mFloatingWidget = null;
                mWindowManager = null;
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.release();
                exoPlayer=null;
            }

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }


    /**
     * Builds a player with adaptive track selection and prepares videoUri as a single progressive
     * file. It starts playback and seeks to the position from HomeScreen.getVideoPosition. That
     * position is also stored under "video_seekbar" as a decimal string. Any exception is printed
     * and not rethrown.
     */
    public void playVideo() {
        try {
            ExoTrackSelection.Factory trackSelectionFactory;
            trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            exoPlayer = new SimpleExoPlayer.Builder(this)
                    .setTrackSelector(new DefaultTrackSelector(this, trackSelectionFactory)).build();

            String userAgent = Util.getUserAgent(this, "VideoPlayer");
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // ProgressiveMediaSource is used for a single progressive file, unlike the HLS source
            // used for live TV.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    extractorsFactory).createMediaSource(videoUri);
            Log.d("mytag", "videourl is11111111111------------------------"+videoUri);
            playerView.setPlayer(exoPlayer);
            // The two true flags reset position and state during prepare, so the seek below must
            // come after this call or it would be lost.
            exoPlayer.prepare(videoSource, true, true);
            exoPlayer.setPlayWhenReady(true);

            long startPosition = HomeScreen.getVideoPosition();
            Log.d("mytag", "videourl is11111111111------------------------"+startPosition);
            exoPlayer.seekTo(startPosition);

            // Example: a start position of 90000 ms is stored as the text "90000".
            Prefs.getPrefInstance().setValue(this,"video_seekbar",String.valueOf(startPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Calls LiveTvFragment.closeLiveTvPlayer first, then builds a default player and binds it to
     * the view with fit resizing and controls. The URL is saved under "video_url", audio
     * attributes are set, and the URI is prepared as an HLS source. A listener is added last to
     * react to playback errors.
     */
    private void initializePlayer() {
        LiveTvFragment.closeLiveTvPlayer();
        // String.valueOf turns a null videoUri into the text "null", so playurl is never null and
        // the empty check below only skips an empty string.
        String playurl = String.valueOf(videoUri);

        exoPlayer = new SimpleExoPlayer.Builder(this).build();

        playerView.setPlayer(exoPlayer);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setUseController(true);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.seekTo(0);
        Prefs.getPrefInstance().setValue(this,"video_url",playurl);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        if (exoPlayer.getAudioComponent() != null) {
            // Passing true lets the player handle audio focus itself, pausing when another app
            // takes focus.
            exoPlayer.getAudioComponent().setAudioAttributes(audioAttributes, true);
        }


        try {
            // An empty URL leaves the player unprepared. Any exception while building or preparing
            // the source is swallowed.
            if (!playurl.equals("")) {
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                        this, Util.getUserAgent(this, getResources().getString(R.string.app_name)));


                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(playurl));
                exoPlayer.prepare(hlsMediaSource, true, true);
            }
        } catch (Exception e) {

        }


        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Renderer and unexpected errors trigger a retry. Remote errors
                // are shown to the user in a snackbar. All other error types are ignored.
                switch (error.type) {
                    case ExoPlaybackException.TYPE_RENDERER:
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        // Every renderer or unexpected error triggers another retry of the current
                        // source, and nothing here counts the attempts.
                        exoPlayer.retry();
                        break;
                    case ExoPlaybackException.TYPE_REMOTE:

                        // The message comes straight from the exception and is shown over
                        // playerView, which stays attached while the player is alive.
                        AppUtil.show_Snackbar(getApplicationContext(),playerView,error.getMessage(),true);

                        break;

                }
            }});

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any view still attached is removed and any player released when the service is
        // destroyed, so neither the overlay nor its playback outlives the service.
        if (mFloatingWidget != null) mWindowManager.removeView(mFloatingWidget);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
