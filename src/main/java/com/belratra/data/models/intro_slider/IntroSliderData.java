/*
 * Gson fills the three strings from one slide object, and image is the address the slide adapter
 * loads. A key missing from the object makes its getter return null.
 */
package com.belratra.data.models.intro_slider;

import com.google.gson.annotations.SerializedName;

/**
 * One walkthrough slide.
 */
public class IntroSliderData {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
