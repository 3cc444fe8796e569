/*
 * Reports, on top of the shared response fields, a share status flag and the total share count,
 * which is kept as a String rather than a number.
 */
package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of totalshared.
 */
public class TotalSharedResponse extends CommonResponse {
    /**
     * Primitive boolean, so it reads as false when the key is absent.
     */
    @SerializedName("total_shared_status")
    private boolean totalSharedStatus;
    @SerializedName("total_shared")
    private String totalShared;

    public boolean getTotalSharedStatus() {
        return totalSharedStatus;
    }

    public String getTotalShared() {
        return totalShared;
    }
}
