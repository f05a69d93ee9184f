// Stand-in for ToBid's splash request.
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {

    final String placementId;
    boolean disableAutoHideAd;

    /**
     * userId and options are dropped here, unlike ToBid.
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }
}
