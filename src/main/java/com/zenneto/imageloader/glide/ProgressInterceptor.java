package com.zenneto.imageloader.glide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The progress listeners of the images being loaded, by url: added when a load with a progress
 * listener starts, removed when it ends.
 */
public class ProgressInterceptor {

    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }
}
