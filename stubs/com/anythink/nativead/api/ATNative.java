// Stand-in for TopOn's ATNative: a request loads one self-render ad at once into the cache that getNativeAd takes it from.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Ignores the extras in this stub, unlike TopOn, which passes them to the networks.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * Always loads after one main-thread post and fails only on an empty placement id, with no
     * network request.
     */
    public void makeAdRequest() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(AdError.unknownPlacement(placementId));
                return;
            }
            cached = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(cached != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
