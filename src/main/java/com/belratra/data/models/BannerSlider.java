/*
 * Gson maps the reply's "data" array into the banner list. getData returns that same list, or null
 * when the key is absent.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The banners (bannerslider).
 */
public class BannerSlider extends CommonResponse {
    @SerializedName("data")
    private ArrayList<BannerSliderData> data;

    public ArrayList<BannerSliderData> getData() {
        return data;
    }
}
