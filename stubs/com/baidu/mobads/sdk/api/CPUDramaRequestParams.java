// Stand-in for the Baidu content SDK's CPUDramaRequestParams: whose drama list is requested.
package com.baidu.mobads.sdk.api;

public class CPUDramaRequestParams {

    final String appSid;
    final String subChannelId;
    final String customUserId;

    private CPUDramaRequestParams(Builder builder) {
        appSid = builder.appSid;
        subChannelId = builder.subChannelId;
        customUserId = builder.customUserId;
    }

    public static class Builder {

        private String appSid;
        private String subChannelId;
        private String customUserId;

        public Builder setAppSid(String appSid) {
            this.appSid = appSid;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public CPUDramaRequestParams build() {
            return new CPUDramaRequestParams(this);
        }
    }
}
