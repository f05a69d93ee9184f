// Stand-in for ToBid's interstitial request.
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {

    final String placementId;

    /**
     * Drops userId and options, unlike ToBid.
     */
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
