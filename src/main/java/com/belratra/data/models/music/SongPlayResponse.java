package com.belratra.data.models.music;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of playcount.
 */
public class SongPlayResponse extends CommonResponse {
}
