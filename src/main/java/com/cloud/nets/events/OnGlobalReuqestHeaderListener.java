package com.cloud.nets.events;

import java.util.HashMap;

/**
 * Headers sent with every call.
 */
public interface OnGlobalReuqestHeaderListener {
    HashMap<String, String> onHeaderParams();
}
