// Stand-in for TopOn's ATAdInfo: the shown ad's network, placement and eCPM.
package com.anythink.core.api;

public class ATAdInfo {

    // The stand-in serves every slot itself: no network firm, a nominal eCPM (yuan per mille)
    public static final double ECPM = 10.0;

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return ECPM;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", ecpm=" + ECPM + "}";
    }
}
