/*
 * Plain Gson target for one element of a playlist list: the id and the display name, both kept as
 * strings and left null when a key is missing.
 */
package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's playlists.
 */
public class ExistingPlaylistData {
    @SerializedName("playlist_id")
    private String playlistId;
    @SerializedName("playlist_name")
    private String playlistName;

    public String getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }
}
