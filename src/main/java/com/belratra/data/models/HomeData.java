/*
 * type is stored as the raw string from the server and is not checked against any known values. A
 * missing category_id reads as 0, not null, and a missing assets array makes getAssets return
 * null.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A home section; type is TracksCategory (category row), Music (song row) or Slider.
 */
public class HomeData {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("assets")
    private ArrayList<HomeCategoryData> assets;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public ArrayList<HomeCategoryData> getAssets() {
        return assets;
    }
}
