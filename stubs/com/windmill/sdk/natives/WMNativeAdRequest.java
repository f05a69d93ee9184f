// Stand-in for ToBid's native request.
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {

    final String placementId;
    final int adCount;

    /**
     * Drops userId and options, unlike ToBid.
     */
    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }
}
