/*
 * Drives streaming playback of SongDetails through a single Android MediaPlayer held in a static
 * field, with the current song, the queue and its shuffled copy kept in MusicPreference static
 * fields that every method reads and writes. playAudio is the hub: it tears down the previous
 * player, prepares the new one asynchronously, and on preparation starts playback, the progress
 * timer and a cover-art download. The completion and error listeners, playNextSong and
 * playPreviousSong all choose the plain or shuffled list by shuffleMusic, find the current song's
 * index and call back into playAudio. State changes are announced through NotificationManager, and
 * MusicPlayerService is started while a song is loaded and stopped by stopAudio or a cleanup that
 * asks for it. A 500 ms Timer posts to the UI thread to turn the player position into the song's
 * progress fields.
 */
package com.belratra.playerManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.NotificationTarget;
import com.belratra.R;
import com.belratra.application.HMG;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.util.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MediaController implements NotificationManager.NotificationCenterDelegate,SensorEventListener {

    /**
     * Lock objects: playerSongDetailSync guards releasing audioTrackPlayer, progressTimerSync
     * guards replacing or cancelling progressTimer, and sync is held by each timer tick while it
     * posts its work.
     */
    private final Object playerSync = new Object();
    private final Object playerSongDetailSync = new Object();
    private final Object progressTimerSync = new Object();
    private final Object sync = new Object();
    private AudioTrack audioTrackPlayer = null;
    /**
     * Static, so it is shared by every reference to the controller; a non-null audioPlayer or
     * audioTrackPlayer is what the methods below treat as "a song is loaded".
     */
    private static MediaPlayer audioPlayer = null;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private PowerManager.WakeLock proximityWakeLock;
    private boolean ignoreProximity;
    private long lastPlayPcm;
    private long currentTotalPcmDuration;
    private int lastProgress = 0;
    /**
     * Starts true; playAudio and resumeAudio set it false, while pauseAudio, cleanupPlayer and the
     * end-of-queue branch of playNextSong set it true.
     */
    private static boolean isPaused = true;
    /**
     * Set true by next, previous and setPlaylist just before playAudio; playAudio passes its
     * negation to cleanupPlayer as the notify flag and then clears it, so each setting affects one
     * call.
     */
    private boolean playMusicAgain = false;
    /**
     * Index of the playing song; next/previous compute it in the active list, but playAudio then
     * overwrites it with the index in the plain playlist.
     */
    public int currentPlaylistNum;
    private Timer progressTimer = null;
    /**
     * Number of timer ticks to drop before progress is reported; each skipped tick decrements it.
     */
    private int ignoreFirstProgress = 0;
    /**
     * 1 makes a natural completion replay the same song; playNextSong and setPlaylist reset it to
     * 0 and persist it.
     */
    public static int repeatMode;
    public static boolean shuffleMusic;
    public static boolean isAutoPlay = true;
    public ArrayList<SongDetails> songList = new ArrayList<>();

    /**
     * volatile so the unlocked read in getInstance sees a fully constructed object.
     */
    private static volatile MediaController Instance = null;

    /**
     * Double-checked locking: the fast path reads the volatile field once into a local, and only
     * when it is null does it lock and check again, so two racing threads still create one
     * instance.
     */
    public static MediaController getInstance() {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    private static int lastTag = 0;

    /**
     * Returns 0, 1, 2 and so on; the increment is not synchronized.
     */
    public static int generateObserverTag() {
        return lastTag++;
    }

    //load shuffled list and check shuffle order


    public static void shuffleList(ArrayList<SongDetails> playlist) {

        final ArrayList<SongDetails> shuffledPlaylist;
        // Builds a shuffled copy only when none exists, so an existing shuffled order is kept. The
        // loop is a Fisher–Yates shuffle: for size 3, position 0 swaps with a random index in
        // 0..2, position 1 with one in 1..2, and position 2 with itself.
        if (MusicPreference.shuffledPlaylist.isEmpty()) {
            // Copies the list so the plain queue order is left untouched.
            shuffledPlaylist = new ArrayList<>(playlist);
            int size = shuffledPlaylist.size();
            Random rnd = new Random();
            rnd.nextInt();
            for (int i = 0; i < size; i++)
                swap(shuffledPlaylist, i, i + rnd.nextInt(size - i));
            MusicPreference.shuffledPlaylist = shuffledPlaylist;
        }
    }

    private static void swap(ArrayList<SongDetails> list, int i, int j) {
        SongDetails temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
    }

    //swap two songs position in queue

    public void swapQueue(int i, int j) {
        // Swaps in the plain queue only; the shuffled list is not changed, and both indices must
        // be in range or ArrayList throws.
        SongDetails temp = MusicPreference.playlist.get(i);
        MusicPreference.playlist.set(i, MusicPreference.playlist.get(j));
        MusicPreference.playlist.set(j, temp);
    }

    public SongDetails getPlayingSongDetail() {
        return MusicPreference.playingSongDetail;
    }

    public void setPlayingSongDetails(SongDetails playingSongDetails) {
        MusicPreference.playingSongDetail = playingSongDetails;
    }

    public boolean isPlayingAudio(SongDetails songDetails) {
        // Compares song ids rather than objects, and is true while paused as long as a player
        // still exists.
        return (audioTrackPlayer != null || audioPlayer != null) && songDetails != null && MusicPreference.playingSongDetail != null && MusicPreference.playingSongDetail.getSongId().equals(songDetails.getSongId());
    }

    public boolean isAudioPaused() {
        return isPaused;
    }

    public void playNextSong() {
        // byStop false marks a user action, so repeat-one does not replay and a wrap past the end
        // starts the first song instead of stopping.
        playNextSong(false);
    }

    public void playPreviousSong() {
        final ArrayList<SongDetails> playlist;
        if (shuffleMusic) {
            playlist = MusicPreference.shuffledPlaylist;
        } else {
            playlist = MusicPreference.playlist;
        }
        // The position and the song both come from whichever list is active.
        currentPlaylistNum = playlist.indexOf(MusicPreference.playingSongDetail);
        // indexOf gives -1 when the current song is not in the list, which becomes -2 here and is
        // wrapped below.
        currentPlaylistNum--;

        // Wraps to the last song: with 5 songs, index 0 becomes -1 and then 4.
        if (currentPlaylistNum < 0) {
            currentPlaylistNum = playlist.size() - 1;
        }
        // After the wrap this fails only for an empty list, where size() - 1 is -1.
        if (currentPlaylistNum >= 0 && currentPlaylistNum < playlist.size()) {
            playMusicAgain = true;
            // Clears the outgoing song's progress, because playAudio seeks to any non-zero saved
            // progress when that song is played again.
            MusicPreference.playingSongDetail.audioProgress = 0.0f;
            MusicPreference.playingSongDetail.audioProgressSec = 0;
            playAudio(playlist.get(currentPlaylistNum));
        }
    }

    /**
     * Cancelling stops future ticks; nulling the field lets startProgressTimer and this method
     * tell that no timer is running.
     */
    private void stopProgressTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Sends audio back off the front speaker and announces the route change, then unregisters the
     * sensor listener and releases the wake lock if it is held. Skipped entirely while
     * ignoreProximity is set; any Throwable is printed and swallowed.
     */
    private void stopProximitySensor() {
        if (ignoreProximity) {
            return;
        }
        try {

            useFrontSpeaker = false;
            NotificationManager.getInstance().postNotificationName(NotificationManager.audioRouteChanged, useFrontSpeaker);
            if (sensorManager != null && proximitySensor != null) {
                sensorManager.unregisterListener(this);
            }

            if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
                proximityWakeLock.release();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once preparation has been queued, not when sound begins; playback actually
     * starts in onPrepared. The same song with a live player only resumes it. Anything else
     * releases the old player, builds a new one for songDetail.getSong(), and records the song as
     * current before the asynchronous callbacks arrive.
     */
    public boolean playAudio(final SongDetails songDetail) {
        if (songDetail == null) {
            return false;
        }

        // Matching by id, not by object, so a different SongDetails instance for the same song
        // still counts as already loaded.
        if ((audioTrackPlayer != null || audioPlayer != null) && MusicPreference.playingSongDetail != null && songDetail.getSongId().equals(MusicPreference.playingSongDetail.getSongId())) {
            if (isPaused) {
                resumeAudio(songDetail);
            }
            return true;
        }
        // stopService is false so MusicPlayerService keeps running across a track change.
        cleanupPlayer(!playMusicAgain, false);
        playMusicAgain = false;

        try {

            audioPlayer = new MediaPlayer();
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            boolean isRadio = false;
            if (songDetail.getType() != null) {
                isRadio = songDetail.getType().toLowerCase().equals(HMG.applicationContext.getResources().getString(R.string.radio).toLowerCase());
            }

            audioPlayer.setDataSource(songDetail.getSong());

            // Returns immediately; the listeners set below are attached before any prepared, error
            // or buffering callback is delivered on the caller's looper.
            audioPlayer.prepareAsync();
            audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // percent is the buffered share of the stream, from 0 to 100.
                    MusicPreference.playingSongDetail.audioBufferProgress = percent;
                    NotificationManager.getInstance().postNotificationName(NotificationManager.audioBuffered, songDetail);
                }
            });
            audioPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer player) {


                }
            });
            // Resets the failed song's progress and skips ahead when more than one song is queued
            // and autoplay is on; otherwise it tears down and stops the service. Returning true
            // tells MediaPlayer the error was handled, so its completion listener is not called.
            audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {

                    MusicPreference.playingSongDetail.audioProgress = 0.0f;
                    MusicPreference.playingSongDetail.audioProgressSec = 0;

                    if (!MusicPreference.playlist.isEmpty() && MusicPreference.playlist.size() > 1 && isAutoPlay) {
                        playNextSong(true);

                    } else {
                        cleanupPlayer(true, true);
                    }
                    return true;
                }
            });

            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Reads the static field, not the callback's argument; if a cleanup ran before
                    // preparation finished, the field is null and nothing is started.
                    if (audioPlayer != null) {

                        audioPlayer.start();

                        // Duration is in milliseconds, so 215400 ms is stored as 215 seconds.
                        MusicPreference.playingSongDetail.audioProgressTotalSec = audioPlayer.getDuration() / 1000;

                        startProgressTimer();

                        // If the user paused before preparation finished, start() has already run;
                        // resumeAudio brings isPaused, the timer and listeners back in line with a
                        // playing player.
                        if (isPaused) {
                            resumeAudio(songDetail);
                        }
                        // Attached only after preparation, so a song that fails before this point
                        // reaches the error listener instead.
                        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                MusicPreference.playingSongDetail.audioProgress = 0.0f;
                                MusicPreference.playingSongDetail.audioProgressSec = 0;

                                // Advances with byStop true, so repeat-one replays the song and
                                // the end of the queue stops playback rather than wrapping.
                                if (!MusicPreference.playlist.isEmpty() && (repeatMode == 1 || isAutoPlay)) {
                                    playNextSong(true);

                                } else {
                                    cleanupPlayer(true, true);
                                }
                            }
                        });

                        // Cover art is fetched only with a network connection; without one the
                        // notification keeps whatever image it had.
                        if (AppUtil.isInternetAvailable(HMG.applicationContext)) {
                            new ImageFromURL(songDetail).execute();
                        }


                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Releases the half-built player and clears the current song, so a later playAudio
            // starts from a clean state.
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
                isPaused = false;
                MusicPreference.playingSongDetail = null;
            }
            return false;
        }

        // Set after the player is built but before it is prepared, so the UI shows playing while
        // the stream is still buffering.
        isPaused = false;
        lastProgress = 0;
        MusicPreference.playingSongDetail = songDetail;

        // Always the position in the plain playlist, even in shuffle mode.
        currentPlaylistNum = MusicPreference.playlist.indexOf(MusicPreference.playingSongDetail);

        NotificationManager.getInstance().postNotificationName(NotificationManager.audioDidStarted, songDetail);

        if (audioPlayer != null) {
            try {
                // Resumes at the saved fraction: progress 0.5 on a 200000 ms song seeks to 100000
                // ms. If this throws, the catch zeroes the saved progress so playback starts from
                // the beginning.
                if (MusicPreference.playingSongDetail.audioProgress != 0) {
                    int seekTo = (int) (audioPlayer.getDuration() * MusicPreference.playingSongDetail.audioProgress);
                    audioPlayer.seekTo(seekTo);
                }
            } catch (Exception e) {
                MusicPreference.playingSongDetail.audioProgress = 0.0f;
                MusicPreference.playingSongDetail.audioProgressSec = 0;
            }
        } else if (audioTrackPlayer != null) {
            // A song saved as finished (1.0) restarts from zero on this player type.
            if (MusicPreference.playingSongDetail.audioProgress == 1.0f) {
                MusicPreference.playingSongDetail.audioProgress = 0.0f;
            }
        }

        // Keeps the foreground service running while a song is current; if the current song ended
        // up null the service is stopped instead.
        if (MusicPreference.playingSongDetail != null) {
            Intent startIntent = new Intent(HMG.applicationContext, MusicPlayerService.class);
            HMG.applicationContext.startService(startIntent);
        } else {
            Intent i = new Intent(HMG.applicationContext, MusicPlayerService.class);
            HMG.applicationContext.stopService(i);
        }

        NotificationManager.getInstance().notifyNewSongLoaded(NotificationManager.newaudioloaded, songDetail);

        return true;
    }


    /**
     * Downloads the cover from getSongImage() off the main thread, then on the main thread uses
     * Glide to put it into both notification layouts. Static, so it holds no reference to the
     * controller.
     */
    public static class ImageFromURL extends AsyncTask<Void, Void, Bitmap> {

        SongDetails mSongDetail;

        public ImageFromURL(SongDetails songDetail) {
            mSongDetail = songDetail;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Any failure (bad URL, no response, undecodable image) returns null, and
                // onPostExecute then does nothing.
                URL url = new URL(mSongDetail.getSongImage());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                // try-with-resources closes the stream, and the finally disconnects even when
                // decoding throws.
                try (InputStream stream = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(stream);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Collects PNG bytes of the downloaded bitmap for the expanded view.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap != null) {
                // Skipped if playback was cleared while the download ran.
                if (MusicPreference.playingSongDetail != null) {
                    // Targets R.id.asset_image in the collapsed layout of the service's
                    // notification, posted under notification id 5.
                    NotificationTarget notificationTarget = new NotificationTarget(HMG.applicationContext, R.id.asset_image, MusicPlayerService.simpleContentView, MusicPlayerService.notification, 5);
                    // PNG is lossless, so Android ignores the quality value of 1.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 1, stream);
                    // The collapsed view reloads the cover by URL through Glide's cache rather
                    // than using the downloaded bitmap.
                    Glide
                            .with(HMG.applicationContext)
                            .asBitmap()
                            .load(MediaController.getInstance().getPlayingSongDetail().getSongImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .thumbnail(0.25f)
                            .placeholder(R.drawable.app_logo)
                            .error(R.drawable.app_logo)
                            .into(notificationTarget);

                    NotificationTarget notificationTargetForBigNotification = new NotificationTarget(HMG.applicationContext, R.id.asset_image, MusicPlayerService.expandedView, MusicPlayerService.notification, 5);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 1, stream);
                    // The expanded view is fed the PNG bytes collected in stream.
                    Glide
                            .with(HMG.applicationContext)
                            .asBitmap()
                            .load(stream.toByteArray())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .thumbnail(0.25f)
                            .placeholder(R.drawable.app_logo)
                            .error(R.drawable.app_logo)
                            .into(notificationTargetForBigNotification);
                }
            }
        }
    }

    /**
     * Pauses only when songDetail matches the current song's id; the progress timer is stopped
     * first so no tick reports a position after the pause. The proximity sensor is stopped even
     * when nothing is paused, and if pause() throws, isPaused is still set true and false is
     * returned.
     */
    public boolean pauseAudio(final SongDetails songDetail) {
        stopProximitySensor();
        if ((audioTrackPlayer != null || audioPlayer != null) && songDetail != null && MusicPreference.playingSongDetail != null) {
            if ((MusicPreference.playingSongDetail == null || MusicPreference.playingSongDetail.getSongId().equals(songDetail.getSongId()))) {
                stopProgressTimer();
                try {
                    if (audioPlayer != null) {
                        audioPlayer.pause();
                    } else if (audioTrackPlayer != null) {
                        audioTrackPlayer.pause();
                    }
                    isPaused = true;
                    NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, MusicPreference.playingSongDetail.getSongId());
                } catch (Exception e) {
                    e.printStackTrace();
                    isPaused = true;
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of pauseAudio: the timer is restarted before playback resumes, and on an exception
     * false is returned with isPaused left as it was.
     */
    public boolean resumeAudio(final SongDetails songDetail) {
        if ((audioTrackPlayer != null || audioPlayer != null) && songDetail != null && MusicPreference.playingSongDetail != null) {
            if ((MusicPreference.playingSongDetail == null || MusicPreference.playingSongDetail.getSongId().equals(songDetail.getSongId()))) {

                try {
                    startProgressTimer();
                    if (audioPlayer != null) {
                        audioPlayer.start();
                    } else if (audioTrackPlayer != null) {
                        audioTrackPlayer.play();
                    }
                    isPaused = false;

                    NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, MusicPreference.playingSongDetail.getSongId());
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stops and releases the player and stops the service, but keeps
     * MusicPreference.playingSongDetail, so the song stays current while isPlayingAudio turns
     * false. isPaused ends false here, unlike cleanupPlayer.
     */
    public void stopAudio() {
        stopProximitySensor();
        if ((audioTrackPlayer == null && audioPlayer == null) || MusicPreference.playingSongDetail == null) {
            return;
        }
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
            } else if (audioTrackPlayer != null) {
                audioTrackPlayer.pause();
                audioTrackPlayer.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Release sits in its own try, so it still runs when stop() above threw.
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            } else if (audioTrackPlayer != null) {
                synchronized (playerSongDetailSync) {
                    audioTrackPlayer.release();
                    audioTrackPlayer = null;
                }
            }
        } catch (Exception e) {
        }

        stopProgressTimer();
        isPaused = false;
        Intent i = new Intent(HMG.applicationContext, MusicPlayerService.class);
        HMG.applicationContext.stopService(i);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
    }

    @Override
    public void newSongLoaded(Object... args) {
    }

    /**
     * ArrayList.remove(Object) drops the first element equal to songDetails; the shuffled list is
     * updated only while shuffle is on. currentPlaylistNum is not adjusted.
     */
    public void removeSong(SongDetails songDetails) {
        MusicPreference.playlist.remove(songDetails);
        if (!MusicPreference.shuffledPlaylist.isEmpty() && shuffleMusic) {
            MusicPreference.shuffledPlaylist.remove(songDetails);
        }
    }

    /**
     * Moves or inserts a song so it plays next, removing an existing copy first so the queue never
     * holds it twice.
     */
    public void addSong(SongDetails songDetails) {
        if (MusicPreference.playlist.contains(songDetails)) {
            removeSong(songDetails);
        }
        // Inserts just after the current index: current 2 in a 5-song queue inserts at 3, current
        // -1 inserts at 0, and a current index equal to the size inserts at the end.
        int pos = currentPlaylistNum == MusicPreference.playlist.size() ? currentPlaylistNum : currentPlaylistNum + 1;
        MusicPreference.playlist.add(pos, songDetails);
        // shuffleList only builds when the shuffled list is empty, so a shuffled order that
        // already exists is left as it is.
        if (shuffleMusic) {
            shuffleList(MusicPreference.playlist);
        }


    }

    /**
     * byStop is true when called from completion or error and false for a user skip; it decides
     * whether repeat-one replays and whether the end of the queue stops or wraps.
     */
    private void playNextSong(boolean byStop) {
        ArrayList<SongDetails> playlist;
        if (shuffleMusic) {
            playlist = MusicPreference.shuffledPlaylist;
        } else {
            playlist = MusicPreference.playlist;
        }
        // Repeat-one on natural completion replays the current song, without advancing or
        // resetting repeat.
        if (repeatMode == 1 && byStop) {

            // Cleanup first is required: with the old player still alive, playAudio would see the
            // same song id and only resume instead of restarting from the start.
            cleanupPlayer(false, false);
            playAudio(playlist.get(playlist.indexOf(MusicPreference.playingSongDetail)));
            return;
        }
        // With the current song missing, indexOf gives -1 and this lands on 0, the first song.
        currentPlaylistNum = playlist.indexOf(MusicPreference.playingSongDetail);
        currentPlaylistNum += 1;


        // Any advance clears repeat mode, persists it and tells listeners.
        MediaController.getInstance().repeatMode = 0;
        MusicPreference.setRepeat(HMG.applicationContext, repeatMode);
        NotificationManager.getInstance().postNotificationName(NotificationManager.repeatChanged, false);


        // Past the end, e.g. index 2 of 3 becoming 3: the index wraps to 0, and a user skip plays
        // the first song, while a natural end stops and releases the player, zeroes the song's
        // progress, posts a paused state and returns without playing.
        if (currentPlaylistNum >= playlist.size()) {
            currentPlaylistNum = 0;
            if (byStop) {
                if (repeatMode == 0) {//Dont remove
                    stopProximitySensor();
                    if (audioPlayer != null || audioTrackPlayer != null) {
                        if (audioPlayer != null) {
                            try {
                                audioPlayer.stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                audioPlayer.release();
                                audioPlayer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (audioTrackPlayer != null) {
                            synchronized (playerSongDetailSync) {
                                try {
                                    audioTrackPlayer.pause();
                                    audioTrackPlayer.flush();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    audioTrackPlayer.release();
                                    audioTrackPlayer = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        stopProgressTimer();
                        lastProgress = 0;
                        // Paused with the player nulled, so the next playAudio builds a fresh
                        // player for the song.
                        isPaused = true;
                        MusicPreference.playingSongDetail.audioProgress = 0.0f;
                        MusicPreference.playingSongDetail.audioProgressSec = 0;
                        NotificationManager.getInstance().postNotificationName(NotificationManager.audioPlayStateChanged, MusicPreference.playingSongDetail.getSongId());
                    }
                    return;
                }
            }
        }
        if (currentPlaylistNum >= 0 && currentPlaylistNum < playlist.size()) {
            // Makes playAudio's cleanup run with notify false for this switch.
            playMusicAgain = true;
            MusicPreference.playingSongDetail.audioProgress = 0.0f;
            MusicPreference.playingSongDetail.audioProgressSec = 0;
            playAudio(playlist.get(currentPlaylistNum));
        }
    }

    /**
     * Replaces the queue contents with playlist, turns repeat and shuffle off (persisting and
     * announcing both), and plays songDetail from it. Returns false, with both queues cleared,
     * when songDetail is not in the new list. The same object as the current song just goes to
     * playAudio, which resumes it.
     */
    public boolean setPlaylist(ArrayList<SongDetails> playlist, SongDetails songDetail) {

        songList = playlist;

        // Reference comparison, so an equal but distinct SongDetails takes the full replace path.
        if (MusicPreference.playingSongDetail == songDetail) {
            return playAudio(songDetail);
        }

        // Records whether an earlier queue existed before it is cleared; the queue's elements are
        // copied, the caller's list is not kept as the queue.
        playMusicAgain = !MusicPreference.playlist.isEmpty();
        MusicPreference.playlist.clear();


        if ((playlist != null) && !playlist.isEmpty()) {
            MusicPreference.playlist.addAll(playlist);
            MediaController.getInstance().repeatMode = 0;
            MusicPreference.setRepeat(HMG.applicationContext, repeatMode);
            NotificationManager.getInstance().postNotificationName(NotificationManager.repeatChanged, false);

            MediaController.getInstance().shuffleMusic = false;
            MusicPreference.setShuffle(HMG.applicationContext, shuffleMusic);
            NotificationManager.getInstance().postNotificationName(NotificationManager.shuffleChanged, false);
            if (shuffleMusic) {
                shuffleList(MusicPreference.playlist);
            }
        }
        // ArrayList.indexOf uses equals, so songDetail must be an element of the new list or match
        // one.
        currentPlaylistNum = MusicPreference.playlist.indexOf(songDetail);
        if (currentPlaylistNum == -1) {
            MusicPreference.playlist.clear();
            MusicPreference.shuffledPlaylist.clear();
            return false;
        }

        if (shuffleMusic) {
            currentPlaylistNum = 0;
        }

        return MediaController.getInstance().playAudio(songDetail);
    }

    /**
     * progress is a fraction of the duration: 0.25 on a 240000 ms song seeks to 60000 ms. Setting
     * lastProgress lets the timer report positions just after a backward seek; otherwise its "not
     * past lastProgress" check would hide progress until the old position was passed.
     */
    public boolean seekToProgress(SongDetails songDetails, float progress) {
        if (audioTrackPlayer == null && audioPlayer == null) {
            return false;
        }
        try {
            if (audioPlayer != null) {
                int seekTo = (int) (audioPlayer.getDuration() * progress);
                audioPlayer.seekTo(seekTo);
                lastProgress = seekTo;
            }
        } catch (Exception ignore) {
            return false;
        }

        return true;
    }

    /**
     * Saves the current song and the queue index to preferences before tearing down; exit is
     * passed on as the stopService flag.
     */
    public void cleanupPlayer(Context context, boolean notify, boolean exit) {
        MusicPreference.saveLastSong(context, MediaController.getInstance().getPlayingSongDetail());
        MusicPreference.saveLastPosition(context, currentPlaylistNum);
        cleanupPlayer(notify, exit);

    }

    /**
     * pauseAudio runs first so listeners get a play-state change and the timer stops. Reset, stop
     * and release each have their own try, so one throwing does not skip the release. isPaused
     * ends true.
     */
    public void cleanupPlayer(boolean notify, boolean stopService) {

        pauseAudio(getPlayingSongDetail());
        stopProximitySensor();
        if (audioPlayer != null) {
            try {
                audioPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioPlayer.release();
                audioPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (audioTrackPlayer != null) {
            synchronized (playerSongDetailSync) {
                try {
                    audioTrackPlayer.pause();
                    audioTrackPlayer.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    audioTrackPlayer.release();
                    audioTrackPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        stopProgressTimer();
        // Even after the player is gone, isPaused stays true, which playAudio's paused check and
        // the timer both read.
        isPaused = true;

        if (stopService) {
            Intent i = new Intent(HMG.applicationContext, MusicPlayerService.class);
            HMG.applicationContext.stopService(i);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    public void setduckvolume() {

        // 0.1 on both channels lowers but does not silence playback while another app holds focus.
        // Without a live audioPlayer (the queue has ended) there is nothing to change.
        if (audioPlayer != null) audioPlayer.setVolume(0.1f, 0.1f);
    }

    /**
     * Undoes setduckvolume; with no live player there is nothing to restore.
     */
    public void setnormalvolume() {

        if (audioPlayer != null) audioPlayer.setVolume(1.0f, 1.0f);
    }

    /**
     * Case-sensitive: only "DUCK" lowers the volume, every other string restores it. Requires a
     * non-null mode and a live audioPlayer.
     */
    public void setVolume(String mode) {

        if (mode.equals("DUCK")) {
            audioPlayer.setVolume(0.1f, 0.1f);
        } else {
            audioPlayer.setVolume(1.0f, 1.0f);
        }
    }

    /**
     * Returns the live queue, so changes made by callers alter what plays next.
     */
    public ArrayList<SongDetails> getPlaylist() {
        return MusicPreference.playlist;
    }

    /**
     * Only ever set false, in stopProximitySensor, which posts the value with audioRouteChanged.
     */
    private boolean useFrontSpeaker;

    /**
     * Replaces any running timer, then ticks every 500 ms starting at once. Each tick hands its
     * work to the UI thread, so MediaPlayer and the song's progress fields are only touched from
     * there.
     */
    private void startProgressTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The lock covers only posting the lambda; the lambda itself runs later on the
                    // UI thread, outside the lock.
                    synchronized (sync) {
                        PlayerUtility.runOnUIThread(() -> {
                            if (MusicPreference.playingSongDetail != null) {
                                // Ticks while paused or with no player report nothing.
                                if ((audioPlayer != null || audioTrackPlayer != null) && !isPaused) {
                                    try {
                                        if (ignoreFirstProgress != 0) {
                                            ignoreFirstProgress--;
                                            return;
                                        }
                                        int progress;
                                        float value;
                                        if (audioPlayer != null) {
                                            // Position in milliseconds; value is taken from
                                            // lastProgress before it is updated below. Example:
                                            // lastProgress 30000, position 30500, duration 200000
                                            // gives value 0.15 and then lastProgress 30500.
                                            progress = audioPlayer.getCurrentPosition();
                                            value = (float) lastProgress / (float) audioPlayer.getDuration();
                                            // A position not past the last report, such as just
                                            // after a pause, posts nothing.
                                            if (progress <= lastProgress) {
                                                return;
                                            }
                                        } else {
                                            // This branch works from the PCM counters, dividing
                                            // lastPlayPcm by 48.0 for its progress value.
                                            progress = (int) (lastPlayPcm / 48.0f);
                                            value = (float) lastPlayPcm / (float) currentTotalPcmDuration;
                                            if (progress == lastProgress) {
                                                return;
                                            }
                                        }

                                        lastProgress = progress;
                                        MusicPreference.playingSongDetail.audioProgress = value;
                                        // Whole seconds: 30500 ms is stored as 30.
                                        MusicPreference.playingSongDetail.audioProgressSec = lastProgress / 1000;

                                        // Listeners receive the song id and the progress fraction.
                                        NotificationManager.getInstance().postNotificationName(NotificationManager.audioProgressDidChanged, MusicPreference.playingSongDetail.getSongId(), MusicPreference.playingSongDetail.audioProgress);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }, 0, 500);
        }
    }

}
