/*
 * data holds the MenuItemsData of one page, and last_page gives the number of the final page for
 * paging. A reply without last_page reads as 0.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;
import com.belratra.data.models.video.MenuItemsData;

import java.util.ArrayList;

/**
 * A page of a music category's sub-categories (audiosubcategories).
 */
public class HomeGridCategory extends CommonResponse {
    @SerializedName("data")
    private ArrayList<MenuItemsData> data;
    @SerializedName("last_page")
    private int lastPage;

    public ArrayList<MenuItemsData> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }
}
