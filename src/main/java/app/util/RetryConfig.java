package app.util;

import app.helper.PrefsUtils;

/**
 * Gives the stored user id that the reward requests carry (the userId argument of
 * RewardRequestBuilder.build*). getValue reads it; the other names callers use forward to it.
 */
public class RetryConfig {

    private static final RetryConfig INSTANCE = new RetryConfig();

    public static RetryConfig getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return PrefsUtils.getUserId();
    }

    public String getUserId() {
        return getValue();
    }

    public String getConfigKey() {
        return getValue();
    }

    public String getConfigValue() {
        return getValue();
    }

    public String getDeviceId() {
        return getValue();
    }

    public String getName() {
        return getValue();
    }

    public String getId() {
        return getValue();
    }

    public String getAppKey() {
        return getValue();
    }

    public String getToken() {
        return getValue();
    }

    public String getSessionId() {
        return getValue();
    }

    public String getTxToken() {
        return getValue();
    }
}
