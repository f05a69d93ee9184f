// Stand-in for GroMore's custom-adapter feed ad: the adapter reports render, show and click through call*, which reach the app's render listener.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class MediationCustomNativeAd {

    private boolean expressAd;
    private MediationExpressRenderListener renderListener;

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void render() {
    }

    public View getExpressView() {
        return null;
    }

    // The host's side: where call* report to
    public void setRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void callRenderSuccess(float width, float height) {
        if (renderListener != null) renderListener.onRenderSuccess(getExpressView(), width, height, true);
    }

    public void callRenderFail(View view, int code, String msg) {
        if (renderListener != null) renderListener.onRenderFail(view, msg, code);
    }

    public void callAdShow() {
        if (renderListener != null) renderListener.onAdShow();
    }

    public void callAdClick() {
        if (renderListener != null) renderListener.onAdClick();
    }

    // A closed (disliked) ad is taken off the screen
    public void callDislikeSelected(int position, String reason) {
        View view = getExpressView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
