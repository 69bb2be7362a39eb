// Stand-in for the unserved Kuaishou ad SDK.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        /**
         * Each setter here drops its value, unlike Kuaishou's builder.
         */
        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder showNotification(boolean show) { return this; }

        public Builder debug(boolean debug) { return this; }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
