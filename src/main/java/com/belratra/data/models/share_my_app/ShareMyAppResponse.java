package com.belratra.data.models.share_my_app;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of sharemyapp.
 */
public class ShareMyAppResponse extends CommonResponse {
}
