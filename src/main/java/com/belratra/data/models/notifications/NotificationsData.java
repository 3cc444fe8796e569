/*
 * Gson target for a single notification entry with its title, message text and creation time; the
 * time stays the raw string sent by the server, unparsed.
 */
package com.belratra.data.models.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * One notification.
 */
public class NotificationsData {
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("created_at")
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
