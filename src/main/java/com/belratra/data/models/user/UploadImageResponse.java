package com.belratra.data.models.user;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of uploads: the URL of the stored picture.
 */
public class UploadImageResponse extends CommonResponse {
    /**
     * The address of the stored picture, which is then sent as the profile image.
     */
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
