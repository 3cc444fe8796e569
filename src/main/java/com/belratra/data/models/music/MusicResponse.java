/*
 * Carries one page of song details in data, together with the last_page number, both mapped by
 * Gson from keys of the same names.
 */
package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * A page of songs (menuitems, categoryitems, categoryitemdetails, favourites, playlistsongs, search).
 */
public class MusicResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<SongDetails> data;
    /**
     * A primitive int, so a reply without last_page reads as 0 rather than null and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("last_page")
    private int lastPage;

    public ArrayList<SongDetails> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }
}
