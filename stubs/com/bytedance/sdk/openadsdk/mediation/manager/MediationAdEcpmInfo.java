// Stand-in for GroMore's eCPM info of a shown ad: the serving network, the slot and the eCPM (fen per mille).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    // Nominal eCPM of every ad the stand-in serves
    public static final String ECPM = "1000";

    private final String sdkName;
    private final String customSdkName;
    private final String slotId;

    public MediationAdEcpmInfo(String sdkName, String customSdkName, String slotId) {
        this.sdkName = sdkName;
        this.customSdkName = customSdkName;
        this.slotId = slotId;
    }

    public String getEcpm() {
        return ECPM;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getCustomSdkName() {
        return customSdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public String getRitType() {
        return "";
    }

    public String getAbTestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }

    public String getSegmentId() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    public String getCustomData() {
        return "";
    }
}
