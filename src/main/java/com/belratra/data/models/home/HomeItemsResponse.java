package com.belratra.data.models.home;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of homeitems.
 */
public class HomeItemsResponse extends CommonResponse {
}
