// Stand-in for TopOn's AdError.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    // An unknown (empty) placement id is the only error the stand-in gives
    public static AdError unknownPlacement(String placementId) {
        return new AdError("4001", "unknown placement: '" + placementId + "'");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }
}
