package com.ads.gromore.custom.gdt;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express feed ad handed to GroMore: GroMore renders and shows it through this object, and
 * GdtCustomerNative passes the GDT events on to GroMore.
 */
public class GdtNativeAd extends MediationCustomNativeAd {

    private final NativeExpressADView mExpressView;

    public GdtNativeAd(Context context, NativeExpressADView expressView) {
        mExpressView = expressView;
        setExpressAd(true);
    }

    @Override
    public void render() {
        mExpressView.render();
    }

    @Override
    public View getExpressView() {
        return mExpressView;
    }

    public void notifyOnShowAd() {
        callAdShow();
    }

    public void notifyOnClickAd() {
        callAdClick();
    }

    public void onCloseAd() {
        callDislikeSelected(0, "closed");
    }

    public void notifyRenderSuccess(float width, float height) {
        callRenderSuccess(width, height);
    }

    public void notifyRenderFail(View view, int code, String msg) {
        callRenderFail(view, code, msg);
    }
}
