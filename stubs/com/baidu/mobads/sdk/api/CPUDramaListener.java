// Stand-in for the Baidu content SDK's CPUDramaListener.
package com.baidu.mobads.sdk.api;

public interface CPUDramaListener {

    void onContentLoaded();

    void onContentFailed(int code, String msg);

    void onAdClick(CPUAdType type);

    void onADExposed(CPUAdType type);

    void onADExposureFailed(CPUAdType type);

    void onVideoPlay(CPUDramaResponse response);

    void onVideoCollect(CPUDramaResponse response);
}
