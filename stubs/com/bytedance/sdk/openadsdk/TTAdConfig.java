// Stand-in for CSJ/GroMore's TTAdConfig (the stand-in needs none of it).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        /**
         * Setters here ignore their arguments, unlike the SDK's builder, which keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
