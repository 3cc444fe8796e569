package com.belratra.data.models.music;

import com.google.gson.annotations.SerializedName;
import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of adding a song to or removing it from the favourites.
 */
public class FavSongResponse extends CommonResponse {
    @SerializedName("favourites_status")
    private boolean favouritesStatus;
    /**
     * A boxed Integer here, while likes and shares send their counts as text. It is null when
     * absent.
     */
    @SerializedName("favourites_count")
    private Integer favouritesCount;

    public boolean getFavouritesStatus() {
        return favouritesStatus;
    }

    public Integer getFavouritesCount() {
        return favouritesCount;
    }
}
