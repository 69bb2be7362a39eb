package com.cloud.nets.events;

import com.cloud.nets.properties.OkRxConfigParams;

/**
 * Adjusts timeouts, retries and token settings at build time.
 */
public interface OnConfigParamsListener {
    OkRxConfigParams onConfigParamsCall(OkRxConfigParams okRxConfigParams);
}
