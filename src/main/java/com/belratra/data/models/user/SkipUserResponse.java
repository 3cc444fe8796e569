/*
 * Keeps only a token and an Integer user id beside the shared fields, so this reply carries no
 * name, email or picture.
 */
package com.belratra.data.models.user;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of skipuser: the guest's token and user id.
 */
public class SkipUserResponse extends CommonResponse {
    @SerializedName("token")
    private String token;
    @SerializedName("user_id")
    private Integer userId;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
