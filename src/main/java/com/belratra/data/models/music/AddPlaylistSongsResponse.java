package com.belratra.data.models.music;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of adding a song to or removing it from a playlist.
 */
public class AddPlaylistSongsResponse extends CommonResponse {
}
