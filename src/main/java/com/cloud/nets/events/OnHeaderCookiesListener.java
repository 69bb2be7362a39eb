package com.cloud.nets.events;

import java.util.Map;

/**
 * Cookies (name to value) sent with every call.
 */
public interface OnHeaderCookiesListener {
    Map<String, String> onCookiesCall();
}
