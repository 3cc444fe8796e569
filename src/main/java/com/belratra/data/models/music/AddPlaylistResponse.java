/*
 * Holds, beside the shared response fields, the playlist id the server sends back; Gson fills it
 * from the playlist_id key.
 */
package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of playlist create/remove.
 */
public class AddPlaylistResponse extends CommonResponse {
    @SerializedName("playlist_id")
    private String playlistId;

    public String getPlaylistId() {
        return playlistId;
    }
}
