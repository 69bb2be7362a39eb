// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.init;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {
    public static class Builder {
        /**
         * The setters ignore their values, while the SDK's builder keeps them.
         */
        public Builder setAppId(String appId) { return this; }

        public Builder setAppName(String appName) { return this; }

        public Builder setIsUseSplashPunchLine(boolean use) { return this; }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig config) { return this; }

        public AMPSInitConfig build() {
            return new AMPSInitConfig();
        }
    }
}
