// Stand-in for ToBid's WindMillError.
package com.windmill.sdk;

public class WindMillError {

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    // An unknown (empty) placement id is the only error the stand-in gives
    public static WindMillError unknownPlacement(String placementId) {
        return new WindMillError(600100, "unknown placement: '" + placementId + "'");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message=" + message + "}";
    }
}
