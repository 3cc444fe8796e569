/*
 * Holds the same account fields as the sign-in reply but without token or user id; ProfileFragment
 * reads this type for both its GetProfile and UpdateProfile calls, filling its inputs from the
 * first and storing the second's values in Prefs.
 */
package com.belratra.data.models.user;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * The user's profile (profile, read or update).
 */
public class ProfileResponse extends CommonResponse {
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
