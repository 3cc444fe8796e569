/*
 * Gson fills the annotated fields from the API. Counts arrive as strings and statuses as booleans.
 * The second constructor builds a song from seven values and leaves type, counts and statuses at
 * null or false. Of the parsed values, only the like count and like status can change after
 * creation. The four audio fields are public and mutable, and nothing in this class reads or
 * resets them.
 */
package com.belratra.data.models.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.InputStream;

/**
 * A song (or a radio stream, type "radio") as the API sends it, plus the player's progress while
 * it plays.
 */
public class SongDetails {
    @SerializedName("song_id")
    private String songId;
    @SerializedName("menu_id")
    private String menuId;
    @SerializedName("song_image")
    private String songImage;
    @SerializedName("song_name")
    private String songName;
    @SerializedName("song_artist")
    private String songArtist;
    @SerializedName("song")
    private String song;
    @SerializedName("song_duration")
    private String songDuration;
    @SerializedName("type")
    private String type;
    @SerializedName("likes_count")
    private String likesCount;
    @SerializedName("likes_status")
    private boolean likesStatus;
    @SerializedName("favourites_count")
    private String favouritesCount;
    @SerializedName("favourites_status")
    private boolean favouritesStatus;
    @SerializedName("playlist_status_count")
    private String playlistStatusCount;
    @SerializedName("playlist_status")
    private boolean playlistStatus;
    @SerializedName("total_shared")
    private String totalShared;
    @SerializedName("total_shared_status")
    private boolean totalSharedStatus;
    @SerializedName("total_played")
    private String totalPlayed;

    /**
     * No setters exist for these four fields, so callers write them directly.
     */
    public float audioProgress;
    public int audioProgressSec;
    public int audioProgressTotalSec;
    public int audioBufferProgress;

    /**
     * Used when Gson builds an instance: every field starts at null, false or 0 until the reply's
     * keys fill it.
     */
    public SongDetails() {
    }

    /**
     * type stays null here, as do all counts, and every status is false.
     */
    public SongDetails(String songId, String menuId, String songImage, String songName, String songArtist, String song, String songDuration) {
        this.songId = songId;
        this.menuId = menuId;
        this.songImage = songImage;
        this.songName = songName;
        this.songArtist = songArtist;
        this.song = song;
        this.songDuration = songDuration;
    }

    /**
     * The cover when songImage is a local file or a content/resource URI; null for a web URL, which
     * is never fetched on the calling thread.
     */
    public Bitmap getCover(Context context) {
        // Handles null or empty before Uri.parse is called.
        if (songImage == null || songImage.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(songImage);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return BitmapFactory.decodeFile(scheme == null ? songImage : uri.getPath());
        }
        if (scheme.equals("content") || scheme.equals("android.resource")) {
            // Try-with-resources closes the stream. The read and decode block the calling thread.
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                return null;
            }
        }
        // Any other scheme, for example "ftp" or "https", ends here.
        return null;
    }

    public String getSongId() {
        return songId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSongImage() {
        return songImage;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public String getSong() {
        return song;
    }

    public String getSongDuration() {
        return songDuration;
    }

    public String getType() {
        return type;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public boolean getLikesStatus() {
        return likesStatus;
    }

    /**
     * These two setters let a caller apply a new like count and status without reloading.
     * Favourites, playlist and share values have no setters and stay as parsed.
     */
    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setLikesStatus(boolean likesStatus) {
        this.likesStatus = likesStatus;
    }

    public String getFavouritesCount() {
        return favouritesCount;
    }

    public boolean getFavouritesStatus() {
        return favouritesStatus;
    }

    public String getPlaylistStatusCount() {
        return playlistStatusCount;
    }

    public boolean getPlaylistStatus() {
        return playlistStatus;
    }

    public String getTotalShared() {
        return totalShared;
    }

    public boolean getTotalSharedStatus() {
        return totalSharedStatus;
    }

    public String getTotalPlayed() {
        return totalPlayed;
    }
}
