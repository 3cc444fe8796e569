package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of likes: the song's new like count and whether the user now likes it.
 */
public class LikeDislikeSongResponse extends CommonResponse {
    /**
     * Text, not a number, matching SongDetails.likesCount, so it can go to setLikesCount as it is.
     */
    @SerializedName("likes_count")
    private String likesCount;
    @SerializedName("likes_status")
    private boolean likesStatus;

    public String getLikesCount() {
        return likesCount;
    }

    public boolean getLikesStatus() {
        return likesStatus;
    }
}
