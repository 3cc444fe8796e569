/*
 * Gson copies the "privacy_policy" value into one string without parsing it. The getter returns
 * null when the reply lacks that key.
 */
package com.belratra.data.models.WebView;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * The legal text (privacy policy, HTML).
 */
public class WebViewResponse extends CommonResponse {
    @SerializedName("privacy_policy")
    private String privacyPolicy;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
