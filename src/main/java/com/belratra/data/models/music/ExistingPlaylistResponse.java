/*
 * Wraps the shared response fields plus the data array, which Gson turns into a list of playlist
 * entries; the list is null, not empty, when the reply has no data key.
 */
package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The user's playlists (playlist, type PlaylistList).
 */
public class ExistingPlaylistResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<ExistingPlaylistData> data;

    public ArrayList<ExistingPlaylistData> getData() {
        return data;
    }
}
