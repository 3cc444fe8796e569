/*
 * Holds the session token plus the signed-in account's fields, each filled by Gson from its
 * snake_case key and returned unchanged by its getter.
 */
package com.belratra.data.models.user;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of signin: the session token and the user's details.
 */
public class LoginUserResponse extends CommonResponse {
    @SerializedName("token")
    private String token;
    /**
     * Declared as Integer, not int, so a reply without user_id leaves it null rather than 0, and
     * unboxing it without a check would throw.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("profile_image")
    private String profileImage;

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
