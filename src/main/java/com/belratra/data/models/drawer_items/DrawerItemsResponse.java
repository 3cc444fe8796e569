package com.belratra.data.models.drawer_items;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of menu.
 */
public class DrawerItemsResponse extends CommonResponse {
}
