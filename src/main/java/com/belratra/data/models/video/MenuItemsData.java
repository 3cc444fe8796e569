/*
 * Flat Gson target that can describe either a category or a single video: category keys and video
 * keys sit side by side, and for any given entry the keys the server leaves out stay null, false
 * or 0. All ids are strings, including menu and category ids. Because entries are stored in Prefs
 * through Gson, renaming a serialized key would make that field read back as null from entries
 * saved before.
 */
package com.belratra.data.models.video;

import com.google.gson.annotations.SerializedName;

/**
 * A video, or a video/music category, of a menu. Stored in Prefs as JSON by Gson.
 */
public class MenuItemsData {
    @SerializedName("menu_id")
    private String menuId;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_image")
    private String categoryImage;
    @SerializedName("category_for")
    private String categoryFor;
    @SerializedName("parent_category_name")
    private String parentCategoryName;
    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("videos_name")
    private String videosName;
    @SerializedName("videos_image")
    private String videosImage;
    @SerializedName("videos_link")
    private String videosLink;
    @SerializedName("date")
    private String date;
    /**
     * Plain int, so a missing url_type reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("url_type")
    private int urlType;
    /**
     * The like count is a String, not a number; a caller must parse it before doing any
     * arithmetic.
     */
    @SerializedName("video_like_count")
    private String videoLikeCount;
    @SerializedName("video_like_status")
    private boolean videoLikeStatus;

    public String getMenuId() {
        return menuId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryFor() {
        return categoryFor;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getVideosId() {
        return videosId;
    }

    public String getVideosName() {
        return videosName;
    }

    public String getVideosImage() {
        return videosImage;
    }

    public String getVideosLink() {
        return videosLink;
    }

    public String getDate() {
        return date;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getVideoLikeCount() {
        return videoLikeCount;
    }

    public boolean getVideoLikeStatus() {
        return videoLikeStatus;
    }
}
