// Stand-in for TopOn's splash dismiss info.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    public static final int DISMISS_SKIP = 1;
    public static final int DISMISS_TIME_OVER = 2;

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
