package com.belratra.data.models.adView;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * The AdMob unit id for the banner ads.
 */
public class ADView extends CommonResponse {
    /**
     * The unit id for the banner ads; null when the reply lacks the key.
     */
    @SerializedName("google_ads_key")
    private String googleAdsKey;

    public String getGoogleAdsKey() {
        return googleAdsKey;
    }
}
