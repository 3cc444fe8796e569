/*
 * One class covers both kinds of item. Gson sets only the fields whose keys appear in the item and
 * leaves the rest null, so a reader should check the fields of the kind it expects before using
 * them. Every value arrives as a String, ids and duration included.
 */
package com.belratra.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a home section: a category, or a song.
 */
public class HomeCategoryData {
    @SerializedName("menu_id")
    private String menuId;
    /**
     * category_id is a String here but an int in HomeData, so comparing the two needs a
     * conversion.
     */
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("parent_category_name")
    private String parentCategoryName;
    @SerializedName("category_image")
    private String categoryImage;
    @SerializedName("song_id")
    private String songId;
    @SerializedName("song_name")
    private String songName;
    @SerializedName("song_artist")
    private String songArtist;
    @SerializedName("song_image")
    private String songImage;
    @SerializedName("song")
    private String song;
    /**
     * Kept exactly as the server sends it. Nothing in this class parses the duration.
     */
    @SerializedName("song_duration")
    private String songDuration;

    public String getMenuId() {
        return menuId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public String getSongImage() {
        return songImage;
    }

    public String getSong() {
        return song;
    }

    public String getSongDuration() {
        return songDuration;
    }
}
