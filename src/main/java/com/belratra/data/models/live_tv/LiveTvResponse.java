/*
 * Gson maps the "data" array into the sponsor list in reply order. getData returns that same list,
 * or null if the key is missing.
 */
package com.belratra.data.models.live_tv;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The sponsor banners (sponsorslider).
 */
public class LiveTvResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<LiveTvData> data;

    public ArrayList<LiveTvData> getData() {
        return data;
    }
}
