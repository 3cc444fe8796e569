package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One banner: its image and the link it opens.
 */
public class BannerSliderData {
    @SerializedName("image")
    private String image;
    /**
     * The address the banner opens; null when the reply has no link key.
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
