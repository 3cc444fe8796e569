package com.belratra.data.models.common;

import com.google.gson.annotations.SerializedName;

/**
 * Status and message that every API reply carries; status 200 means success.
 */
public class CommonResponse {
    /**
     * Boxed, so an absent status stays null. Callers check for null before comparing with 200.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
