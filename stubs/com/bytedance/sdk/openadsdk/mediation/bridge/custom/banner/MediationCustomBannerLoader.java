// Stand-in for GroMore's custom banner adapter base: the host loads the adapter for a banner slot, and its banner comes back as a TTNativeExpressAd.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Collections;
import java.util.Map;

public abstract class MediationCustomBannerLoader {

    private TTAdNative.NativeExpressAdListener listener;
    private TTNativeExpressAd bannerAd;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract View getAdView();

    // The host's side
    public void hostLoad(Context context, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
        load(context, adSlot, new MediationCustomServiceConfig(adSlot.getCodeId()));
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    // 1: client bidding, the adapter reports the network's eCPM itself
    public int getBiddingType() {
        return 1;
    }

    public void callLoadSuccess() {
        bannerAd = new TTNativeExpressAd(this);
        listener.onNativeExpressAdLoad(Collections.singletonList(bannerAd));
    }

    /**
     * The eCPM is dropped and the load succeeds as if none were given, while GroMore uses the
     * price a client-bidding adapter reports to rank it.
     */
    public void callLoadSuccess(double ecpm) {
        callLoadSuccess();
    }

    public void callLoadFail(int code, String msg) {
        listener.onError(code, msg);
    }

    public void callBannerAdShow() {
        if (bannerAd != null && bannerAd.interactionListener != null) bannerAd.interactionListener.onAdShow(getAdView(), 1);
    }

    public void callBannerAdClick() {
        if (bannerAd != null && bannerAd.interactionListener != null) bannerAd.interactionListener.onAdClicked(getAdView(), 1);
    }

    public void callBannerAdClosed() {
        View view = getAdView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
