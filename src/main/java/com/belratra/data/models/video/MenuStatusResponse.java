/*
 * Three id and flag pairs, one each for radio, live TV and video; every flag is a primitive
 * boolean, so a reply missing a status key reads as switched off, while a missing id reads as
 * null.
 */
package com.belratra.data.models.video;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Which of the radio, live TV and video menus are switched on, and their menu ids.
 */
public class MenuStatusResponse extends CommonResponse {
    /**
     * Each id pairs with the status flag declared right after it.
     */
    @SerializedName("radio_id")
    private String radioId;
    @SerializedName("radio_status")
    private boolean radioStatus;
    @SerializedName("live_tv_id")
    private String liveTvId;
    @SerializedName("live_tv_status")
    private boolean liveTvStatus;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_status")
    private boolean videoStatus;

    public String getRadioId() {
        return radioId;
    }

    public boolean getRadioStatus() {
        return radioStatus;
    }

    public String getLiveTvId() {
        return liveTvId;
    }

    public boolean getLiveTvStatus() {
        return liveTvStatus;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean getVideoStatus() {
        return videoStatus;
    }
}
