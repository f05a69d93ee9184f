// Stand-in for GroMore's custom-adapter slot config: the network slot id is the GroMore code id itself.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {

    private final String adnSlotId;

    public MediationCustomServiceConfig(String adnSlotId) {
        this.adnSlotId = adnSlotId;
    }

    public String getADNNetworkSlotId() {
        return adnSlotId;
    }
}
