// Stand-in for GDT's AdError.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    // An unknown (empty) placement id is the only error the stand-in gives
    public static AdError unknownPlacement(String posId) {
        return new AdError(4001, "unknown placement: '" + posId + "'");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
