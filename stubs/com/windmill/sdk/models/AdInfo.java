// Stand-in for ToBid's AdInfo: the shown ad's network, placement and eCPM.
package com.windmill.sdk.models;

public class AdInfo {

    // The stand-in serves every slot itself: no network, a nominal eCPM in fen per mille
    public static final String ECPM = "1000";

    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public String geteCPM() {
        return ECPM;
    }

    @Override
    public String toString() {
        return "AdInfo{placement=" + placementId + ", eCPM=" + ECPM + "}";
    }
}
