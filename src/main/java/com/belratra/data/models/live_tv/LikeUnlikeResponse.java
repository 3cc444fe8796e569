package com.belratra.data.models.live_tv;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of videolikedislike: the video's new like count and whether the user now likes it.
 */
public class LikeUnlikeResponse extends CommonResponse {
    /**
     * The new count arrives as text. The status says whether the user likes the video after the
     * call.
     */
    @SerializedName("videos_like_count")
    private String videosLikeCount;
    @SerializedName("videos_like_status")
    private boolean videosLikeStatus;

    public String getVideosLikeCount() {
        return videosLikeCount;
    }

    public boolean getVideosLikeStatus() {
        return videosLikeStatus;
    }
}
