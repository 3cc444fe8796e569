/*
 * The slides come from the "app_data" key, not "data" as in the other list replies here. If that
 * key is absent, getAppData returns null.
 */
package com.belratra.data.models.intro_slider;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The walkthrough slides.
 */
public class IntroSliderResponse extends CommonResponse {
    @SerializedName("app_data")
    private ArrayList<IntroSliderData> appData;

    public ArrayList<IntroSliderData> getAppData() {
        return appData;
    }
}
