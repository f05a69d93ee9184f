// Stand-in for GroMore's custom feed adapter base: the host loads the adapter for a feed slot, and its ads come back as TTFeedAds.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader {

    private TTAdNative.FeedAdListener listener;
    private String slotId;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra);

    // The host's side: the feed slots are express-rendered and carry no server-bidding data
    public void hostLoad(Context context, AdSlot adSlot, TTAdNative.FeedAdListener listener) {
        this.listener = listener;
        this.slotId = adSlot.getCodeId();
        load(context, adSlot, new MediationCustomServiceConfig(slotId));
    }

    public String getAdm() {
        return null;
    }

    public String getExtraDataNoParse() {
        return null;
    }

    public boolean isNativeAd() {
        return false;
    }

    public boolean isExpressRender() {
        return true;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        List<TTFeedAd> feedAds = new ArrayList<>();
        for (MediationCustomNativeAd ad : ads) {
            feedAds.add(new TTFeedAd(ad, getClass().getName(), slotId));
        }
        listener.onFeedAdLoad(feedAds);
    }

    public void callLoadFail(int code, String msg) {
        listener.onError(code, msg);
    }
}
