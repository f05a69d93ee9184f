// Stand-in for the Baidu content SDK's CpuLpFontSize: the landing page's text size.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR(16);

    final int sp;

    CpuLpFontSize(int sp) {
        this.sp = sp;
    }
}
