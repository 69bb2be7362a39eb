/*
 * Supplies a name-to-value cookie map for the web view.
 */
package com.cloud.mixed.h5.events;

import java.util.HashMap;

public interface OnWebCookieListener {
    HashMap<String, String> onWebCookies();
}
