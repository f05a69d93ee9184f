// Stand-in for GroMore's feed ad, wrapping an ad a custom adapter loaded.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {

    private final MediationCustomNativeAd ad;
    private final MediationNativeManager manager;

    // The custom network of this app's adapters is GDT
    public TTFeedAd(MediationCustomNativeAd ad, String adapterClass, String slotId) {
        this.ad = ad;
        this.manager = new MediationNativeManager(new MediationAdEcpmInfo("gdt", adapterClass, slotId), ad.isExpressAd());
    }

    public View getAdView() {
        return ad.getExpressView();
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        ad.setRenderListener(listener);
    }

    public void render() {
        ad.render();
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    // The stand-in's ads hold no native resources; a destroyed ad's view leaves the screen
    public void destroy() {
        ad.callDislikeSelected(0, null);
    }
}
