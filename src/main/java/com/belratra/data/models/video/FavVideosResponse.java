package com.belratra.data.models.video;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of adding a video to or removing it from the favourites.
 */
public class FavVideosResponse extends CommonResponse {
}
