// Stand-in for the Baidu content SDK's CPUAdType: the kind of ad shown among drama episodes.
package com.baidu.mobads.sdk.api;

public enum CPUAdType {
    FEED("feed");

    private final String value;

    CPUAdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
