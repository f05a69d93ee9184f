// Stand-in for ToBid's reward request.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {

    final String placementId;

    /**
     * userId and options are dropped in this stub; ToBid keeps them on the request.
     */
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
