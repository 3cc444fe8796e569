/*
 * Carries four link strings, one per network, each read straight from the key of the same name;
 * every getter returns the raw value, so a caller must handle null for any network the reply
 * leaves out.
 */
package com.belratra.data.models.social_media;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * The artist's social media links.
 */
public class SocialMediaResponse extends CommonResponse {
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("twitter")
    private String twitter;
    @SerializedName("youtube")
    private String youtube;

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getYoutube() {
        return youtube;
    }
}
