/*
 * Keeps a media notification and the lock-screen remote controls in step with the track held by
 * MediaController, and pauses or resumes that track around phone calls and audio-focus changes.
 * onCreate subscribes to play-state and progress events, installs a call-state listener and builds
 * an audio-focus listener. onStartCommand registers the media-button receiver and
 * RemoteControlClient once, then calls createNotification. createNotification builds the views,
 * posts the notification, writes metadata and asks for focus while playing. Each play-state event
 * rebuilds the notification, or stops the service when no track is loaded, and onDestroy undoes
 * the registrations. The pause markers and the one-shot ignoreAudioFocus flag carry state between
 * these callbacks.
 */
package com.belratra.playerManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.NotificationTarget;
import com.belratra.R;
import com.belratra.activities.HomeScreen;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;

public class MusicPlayerService extends Service implements NotificationManager.NotificationCenterDelegate {
    /**
     * Replaced by a new Notification on every createNotification call; onDestroy reads its
     * contentIntent.
     */
    public static Notification notification;
    RemoteControlClient mRemoteControlClient;
    android.app.NotificationManager notificationManager;
    /**
     * Null until the first onStartCommand that finds a track. Whether it is non-null decides if
     * metadata is written, focus is requested and onDestroy does its media cleanup.
     */
    private RemoteControlClient remoteControlClient;
    private NotificationManagerCompat mNotificationManager;
    private AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    private PhoneStateListener phoneStateListener;
    /**
     * 1 only while the focus listener itself paused playback; a later AUDIOFOCUS_GAIN resets it to
     * 0 and resumes.
     */
    private int pausedForFocusLoss = 0;
    MediaSessionCompat mMediaSession;
    /**
     * Set to 1 when ringing paused a playing track, and back to 0 when idle resumes it.
     */
    static int pausedForCall;
    MediaMetadataRetriever metaRetriver;
    public static RemoteViews simpleContentView;
    public static RemoteViews expandedView;
    /**
     * One-shot flag: the next focus callback clears it and returns without acting on that change.
     */
    private static boolean ignoreAudioFocus;
    /**
     * Actions of the broadcasts that setListeners attaches to the notification buttons. Every
     * intent is limited to this app's package.
     */
    public static final String NOTIFY_PREVIOUS = "HMG.Previous";
    public static final String NOTIFY_CLOSE = "HMG.Close";
    public static final String NOTIFY_PAUSE = "HMG.Pause";
    public static final String NOTIFY_NEXT = "HMG.Next";
    public static final String NOTIFY_PLAY = "HMG.Play";
    static AsyncTask asyncTask;
    public NotificationTarget notificationTarget;

    public MusicPlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    /**
     * Makes the focus listener skip exactly one following focus change.
     */
    public static void setIgnoreAudioFocus() {
        ignoreAudioFocus = true;
    }

    @Override
    public void onCreate() {


        // Fetched here because onStartCommand, the focus listener and onDestroy all use it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Both event ids are removed again in onDestroy. Only audioPlayStateChanged is acted on in
        // didReceivedNotification.
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);

        // Any exception while setting up call monitoring is printed and swallowed, so the service
        // still starts, just without call handling.
        try {
            // The call listener pauses on ringing and resumes on idle, once the call has ended.
            // pausedForCall records that the pause came from a call, so audio the user paused
            // before the call is not restarted.
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // Ringing pauses only when a track is loaded and not already paused. A track
                    // the user paused leaves pausedForCall at 0.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                            pausedForCall = 1;
                            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        }

                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {

                        // The call has ended: audio paused for it resumes.
                        if (MediaController.getInstance().getPlayingSongDetail() != null && MediaController.getInstance().isAudioPaused() && pausedForCall == 1) {
                            // Cleared before resuming, so a second idle event does not restart
                            // audio the user paused afterwards.
                            pausedForCall = 0;
                            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                        }

                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

                        // The call is answered: audio paused on ringing stays paused until idle.

                    }
                    super.onCallStateChanged(state, incomingNumber);
                }


            };
            // A null TelephonyManager simply leaves calls unmonitored.
            TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The audio focus listener pauses on a transient or permanent loss, ducks on a may-duck
        // loss, and on regain restores the volume and resumes only if this listener did the
        // pausing. pausedForFocusLoss marks that, so a track the user paused stays paused
        // after a gain.
        mOnAudioFocusChangeListener = (focusChange) -> {
            // Example: after setIgnoreAudioFocus, a focus loss arrives, the flag drops to false
            // and playback is not paused. The change after that is handled normally.
            if (ignoreAudioFocus) {
                ignoreAudioFocus = false;
                return;
            }

            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                    pausedForFocusLoss = 1;
                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Ducking lowers the volume without pausing and leaves pausedForFocusLoss alone,
                // so the next gain only restores volume.
                MediaController.getInstance().setduckvolume();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                // Also arms the skip flag, so the focus change after this one is ignored.
                ignoreAudioFocus = true;
                MediaController.getInstance().setnormalvolume();

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Abandoning focus means this listener gets no later gain until createNotification
                // requests focus again while playing.
                audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
                if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                    pausedForFocusLoss = 1;
                    MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                ignoreAudioFocus = false;
                MediaController.getInstance().setnormalvolume();
                // Example: a transient loss during playback sets the marker to 1 and pauses, and
                // the gain resets it to 0 and plays. If the user had paused first, the marker
                // stays 0 and the gain only restores volume.
                if (pausedForFocusLoss == 1) {
                    pausedForFocusLoss = 0;
                    MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                }
            }
        };
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            SongDetails songDetail = MediaController.getInstance().getPlayingSongDetail();


            // With no track loaded the service stops itself on the UI thread and shows no
            // notification.
            if (songDetail == null) {
                PlayerUtility.runOnUIThread(this::stopSelf);
                return Service.START_STICKY;
            }

            // The same component is built again in onDestroy to unregister it.
            ComponentName remoteComponentName = new ComponentName(getApplicationContext(), MusicPlayerReceiver.class.getName());

            try {
                // Registration runs once per service instance. Later start commands only refresh
                // the flags and the notification.
                if (remoteControlClient == null) {
                    audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                    Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                    mediaButtonIntent.setComponent(remoteComponentName);
                    PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 100, mediaButtonIntent.setPackage(getPackageName()), 0);
                    remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                    audioManager.registerRemoteControlClient(remoteControlClient);
                }
                // Advertises all six transport keys on every start, so the lock-screen controls
                // are never reduced.
                remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS);
            } catch (Exception e) {
                // A failure here is only logged; the notification below is still built.
                e.printStackTrace();
            }
            createNotification(songDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sticky, so the system may recreate the service after killing it. A restart with no track
        // then stops again at the null check.
        return Service.START_STICKY;
    }

    /**
     * Builds the collapsed and expanded views from the given track and the controller's pause
     * state, and posts them under notification id 5. Every failure is printed and swallowed, so a
     * bad track leaves the previous notification shown.
     */
    private void createNotification(SongDetails details) {
        try {

            String name = details.getSongName();
            // Stays empty when the track has no artist, so the subtitle reads " - HMG Music".
            String artist = "";
            if (details.getSongArtist() != null && !details.getSongArtist().isEmpty()) {
                artist = details.getSongArtist();
            }
            String imgUrl = details.getSongImage();
            // Both callers pass the controller's playing track as details, so this is normally the
            // same object.
            SongDetails playingSong = MediaController.getInstance().getPlayingSongDetail();


            // Fresh views on every call replace the static ones, so no visibility or text state
            // carries over from the previous track.
            simpleContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.player_small_notification);
            expandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.player_big_notification);

            // Tapping the notification opens HomeScreen with the action "openPlayer".
            Intent intent = new Intent(HMG.applicationContext, HomeScreen.class);
            intent.setAction("openPlayer");
            intent.setPackage(getApplicationContext().getPackageName());
            PendingIntent contentIntent = PendingIntent.getActivity(HMG.applicationContext, 100, intent.setPackage(getPackageName()), 0);

            notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel androidChannel;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());


            // From Android 8 a notification needs a channel. Its id and name are the package name,
            // at low importance. Creating a channel with an existing id again does not add a
            // second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidChannel = new NotificationChannel(getPackageName(),
                        getPackageName(), android.app.NotificationManager.IMPORTANCE_LOW);
                androidChannel.setDescription(getResources().getString(R.string.app_name));
                androidChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(androidChannel);
                builder = new NotificationCompat.Builder(getApplicationContext(), getPackageName());

                notification = builder.setChannelId(getPackageName())
                        .setSmallIcon(R.drawable.app_logo)
                        .setContentIntent(contentIntent)
                        .setNumber(0)
                        .setContentTitle(name).build();

            } else {
                // Below Android 8 the channel id set on the builder is ignored.
                builder = new NotificationCompat.Builder(getApplicationContext());

                notification = builder.setChannelId(getPackageName()).setSmallIcon(R.drawable.app_logo).setContentIntent(contentIntent)
                        .setContentTitle(name).build();
            }

            // The custom layouts are attached to the built Notification after build(), and each
            // gets its button intents.
            notification.contentView = simpleContentView;
            setListeners(simpleContentView);
            notification.bigContentView = expandedView;
            setListeners(expandedView);


            // Radio check compares case-insensitively. Example: type "Radio" and a string of
            // "radio" both lower to "radio", so next and previous are hidden in both layouts.
            if (playingSong.getType() != null && playingSong.getType().toLowerCase().equals(HMG.applicationContext.getResources().getString(R.string.radio).toLowerCase())) {

                notification.contentView.setViewVisibility(R.id.song_next_notification, View.GONE);
                notification.contentView.setViewVisibility(R.id.song_previous_notification, View.GONE);

                notification.bigContentView.setViewVisibility(R.id.song_next_notification, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.song_previous_notification, View.GONE);
            } else {
                notification.contentView.setViewVisibility(R.id.song_next_notification, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.song_previous_notification, View.VISIBLE);

                notification.bigContentView.setViewVisibility(R.id.song_next_notification, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.song_previous_notification, View.VISIBLE);
            }


            // Exactly one of play and pause is visible in each layout: play while paused, pause
            // while playing.
            if (MediaController.getInstance().isAudioPaused() == true) {

                notification.contentView.setViewVisibility(R.id.song_pause_notification, View.GONE);
                notification.contentView.setViewVisibility(R.id.song_play_notification, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.song_pause_notification, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.song_play_notification, View.VISIBLE);

            } else {

                notification.contentView.setViewVisibility(R.id.song_pause_notification, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.song_play_notification, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.song_pause_notification, View.VISIBLE);
                notification.bigContentView.setViewVisibility(R.id.song_play_notification, View.GONE);

            }

            notification.contentView.setTextViewText(R.id.asset_title, name);
            notification.contentView.setTextViewText(R.id.asset_album, artist + " - HMG Music");

            notification.bigContentView.setTextViewText(R.id.asset_title, name);
            notification.bigContentView.setTextViewText(R.id.asset_album, artist + " - HMG Music");


            // The ongoing flag is set on the built notification whether or not audio is paused.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            // Both branches use id 5, so they update one notification. Only while playing does the
            // service enter the foreground.
            if (MediaController.getInstance().isAudioPaused()) {
                builder.setOngoing(false);
                notificationManager.notify(5, notification);
            } else {
                builder.setOngoing(true);
                startForeground(5, notification);
            }
            // Skipped until onStartCommand has registered the client.
            if (remoteControlClient != null) {
                // Passing true starts from empty metadata, so the previous track's artwork is not
                // kept when the new track has none.
                final RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
                metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
                metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, name);
                if (playingSong != null && playingSong.getCover(HMG.applicationContext) != null) {

                    metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, playingSong.getCover(HMG.applicationContext));

                }
                metadataEditor.apply();

                // Focus is requested on every rebuild during playback, which also re-registers the
                // listener after it abandoned focus on a permanent loss.
                if (!MediaController.getInstance().isAudioPaused()) {
                    audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Wires the previous, pause, next and play buttons of one layout to broadcasts. All share
     * request code 100 but have different actions, so each is a distinct PendingIntent.
     * FLAG_UPDATE_CURRENT reuses an existing one and updates its extras.
     */
    public void setListeners(RemoteViews view) {
        try {
            //intent to play previous song
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, new Intent(NOTIFY_PREVIOUS).setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.song_previous_notification, pendingIntent);

            PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(), 100, new Intent(NOTIFY_CLOSE).setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);

            //intent to pause song
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, new Intent(NOTIFY_PAUSE).setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.song_pause_notification, pendingIntent);

            //intent to play next song
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, new Intent(NOTIFY_NEXT).setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.song_next_notification, pendingIntent);

            //intent to play song
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, new Intent(NOTIFY_PLAY).setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(R.id.song_play_notification, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Swiping the task away tears down the player first, then cancels every notification this
        // app posted.
        MediaController.getInstance().cleanupPlayer(HMG.applicationContext, true, true);
        super.onTaskRemoved(rootIntent);
        android.app.NotificationManager svc = (android.app.NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (svc != null) {
            svc.cancelAll();
        }
        // stopSelf(1) stops the service only if 1 is the most recent start id. After several start
        // commands the service keeps running.
        stopSelf(1);
    }

    @Override
    public void onDestroy() {

        // Cleanup of the media button receiver, the remote control client, focus and the
        // notification intent runs only if the client was ever registered. The call listener and
        // observers are always removed.
        super.onDestroy();
        // Clearing and applying empty metadata removes the track from the lock screen before the
        // client is unregistered.
        if (remoteControlClient != null) {
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.clear();
            metadataEditor.apply();
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(getApplicationContext(), MusicPlayerReceiver.class.getName()));
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            // Cancels the PendingIntent that opened the player from the last built notification.
            notification.contentIntent.cancel();
        }
        try {
            TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                // LISTEN_NONE detaches the call listener, so no call callbacks reach a destroyed
                // service.
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches the two subscriptions made in onCreate.
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);

    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Each play-state change rebuilds the notification, which flips the play and pause buttons
        // and moves between foreground and plain notify. Progress events are ignored.
        if (id == NotificationManager.audioPlayStateChanged) {
            SongDetails songDetail = MediaController.getInstance().getPlayingSongDetail();
            if (songDetail != null) {
                createNotification(songDetail);
            } else {
                // No track left means nothing to show, so the service stops and onDestroy runs its
                // cleanup.
                stopSelf();
            }
        }
    }

    @Override
    public void newSongLoaded(Object... args) {

    }

}
