package com.belratra.data.models.live_tv;

import com.google.gson.annotations.SerializedName;

/**
 * One sponsor banner under the live TV player.
 */
public class LiveTvData {
    @SerializedName("image")
    private String image;
    /**
     * Where the sponsor banner leads; null when the reply lacks it.
     */
    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
