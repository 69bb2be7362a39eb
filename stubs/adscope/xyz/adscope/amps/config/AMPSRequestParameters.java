// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.config;

public class AMPSRequestParameters {
    public static class Builder {
        /**
         * The setters ignore their values, while the SDK's builder keeps them.
         */
        public Builder setSpaceId(String spaceId) { return this; }

        public Builder setTimeOut(int timeOut) { return this; }

        public Builder setWidth(int width) { return this; }

        public Builder setHeight(int height) { return this; }

        public Builder setAdCount(int count) { return this; }

        public AMPSRequestParameters build() {
            return new AMPSRequestParameters();
        }
    }
}
