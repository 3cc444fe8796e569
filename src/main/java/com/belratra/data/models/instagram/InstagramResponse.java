/*
 * Gson copies the reply's "link" value unchanged. getLink returns null when that key is absent.
 */
package com.belratra.data.models.instagram;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * The artist's Instagram link.
 */
public class InstagramResponse extends CommonResponse {
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
