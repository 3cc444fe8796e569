/*
 * Holds the list of notification entries Gson reads from the data array; it is null, not empty,
 * when the reply lacks that key.
 */
package com.belratra.data.models.notifications;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

import java.util.ArrayList;

/**
 * The user's notifications.
 */
public class NotificationsResponse extends CommonResponse {
    @SerializedName("data")
    private ArrayList<NotificationsData> data;

    public ArrayList<NotificationsData> getData() {
        return data;
    }
}
