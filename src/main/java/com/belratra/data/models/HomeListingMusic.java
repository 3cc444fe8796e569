/*
 * Gson maps one page of SongDetails from "data" and the final page number from "last_page". A
 * missing last_page reads as 0, and a missing data array gives null.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.asset.SongDetails;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * A page of a music menu's songs (menuitems).
 */
public class HomeListingMusic extends CommonResponse {
    @SerializedName("data")
    private ArrayList<SongDetails> data;
    @SerializedName("last_page")
    private int lastPage;

    public ArrayList<SongDetails> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }
}
