// Stand-in for GroMore's express (banner) ad, wrapping a banner a custom adapter loaded.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;

public class TTNativeExpressAd {

    private final MediationCustomBannerLoader loader;
    public ExpressAdInteractionListener interactionListener;

    public TTNativeExpressAd(MediationCustomBannerLoader loader) {
        this.loader = loader;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Success is reported at once when the loader is ready, and nothing is reported otherwise; the
     * SDK's listener also has onRenderFail, which is absent here.
     */
    public void render() {
        if (loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY) {
            interactionListener.onRenderSuccess(loader.getAdView(), -1, -2);
        }
    }

    public void destroy() {
        loader.onDestroy();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }
}
