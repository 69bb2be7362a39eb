// Stand-in for the unserved Alibaba Mobile Analytics (MAN) SDK.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of a hit's fields.
 */
public class MANHitBuilders {
    public static class MANHitBuilder {
        protected final Map<String, String> hit = new HashMap<>();

        public MANHitBuilder setProperty(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public MANHitBuilder setProperties(Map<String, String> properties) {
            hit.putAll(properties);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class MANCustomHitBuilder extends MANHitBuilder {
        public MANCustomHitBuilder(String eventLabel) {
            hit.put("eventLabel", eventLabel);
        }

        public MANCustomHitBuilder setDurationOnEvent(long duration) {
            hit.put("duration", String.valueOf(duration));
            return this;
        }

        public MANCustomHitBuilder setEventPage(String page) {
            hit.put("page", page);
            return this;
        }
    }
}
