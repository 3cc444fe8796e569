package com.belratra.data.models.video;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * A page of a menu's items, or of a category's or the favourite videos.
 */
public class MenuItemsResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<MenuItemsData> data;
    /**
     * Reads 0 when absent. It serves menu, category and favourite video listings alike.
     */
    @SerializedName("last_page")
    private int lastPage;

    public ArrayList<MenuItemsData> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }
}
