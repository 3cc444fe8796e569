package com.belratra.playerManager;

import android.content.Context;

import com.google.gson.Gson;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.util.Const;
import com.belratra.util.Prefs;

import java.util.ArrayList;

/**
 * The player's queue and current song, shared by every screen, and its stored settings: repeat
 * mode, shuffle, and the song and queue position in use when the player was last cleaned up.
 */
public class MusicPreference {
    private static final String LAST_SONG = "last_song";
    private static final String LAST_POSITION = "last_position";

    /**
     * Static, so every screen shares the same queue. Only the values stored through Prefs below
     * outlive the process.
     */
    public static ArrayList<SongDetails> playlist = new ArrayList<>();
    public static ArrayList<SongDetails> shuffledPlaylist = new ArrayList<>();
    public static SongDetails playingSongDetail;

    /**
     * Stored exactly as given; no range check is made here.
     */
    public static void setRepeat(Context context, int repeatMode) {
        Prefs.getPrefInstance().setValue(context, Const.REPEAT, repeatMode);
    }

    public static void setShuffle(Context context, boolean shuffle) {
        Prefs.getPrefInstance().setValue(context, Const.SHUFFLE, shuffle);
    }

    /** Stored as Gson JSON; a null song is stored as "null". */
    public static void saveLastSong(Context context, SongDetails songDetails) {
        Prefs.getPrefInstance().setValue(context, LAST_SONG, new Gson().toJson(songDetails));
    }

    /**
     * Stored as given, without checking it against the size of the playlist.
     */
    public static void saveLastPosition(Context context, int position) {
        Prefs.getPrefInstance().setValue(context, LAST_POSITION, position);
    }
}
