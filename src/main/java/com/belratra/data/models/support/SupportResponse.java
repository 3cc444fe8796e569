package com.belratra.data.models.support;

import com.belratra.data.models.common.CommonResponse;

/**
 * Reply of the support form.
 */
public class SupportResponse extends CommonResponse {
}
