/*
 * Reuses MenuItemsData for its entries, so the details of one video arrive as a list that must be
 * checked for null or emptiness before indexing.
 */
package com.belratra.data.models.video;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * Details of one video.
 */
public class VideoDetailsResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<MenuItemsData> data;

    public ArrayList<MenuItemsData> getData() {
        return data;
    }
}
