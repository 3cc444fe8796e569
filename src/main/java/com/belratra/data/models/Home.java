/*
 * Gson fills both lists from one reply: "data" gives the sections in reply order and "banners" the
 * banner items. Either getter returns null when its key is missing.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The home screen: its sections and the banners.
 */
public class Home extends CommonResponse {
    @SerializedName("data")
    private ArrayList<HomeData> data;
    @SerializedName("banners")
    private ArrayList<BannerSliderData> banners;

    public ArrayList<HomeData> getData() {
        return data;
    }

    public ArrayList<BannerSliderData> getBanners() {
        return banners;
    }
}
