// Stand-in for TopOn's NativeAd: a self-render ad; it puts the app's render view into the ad view and reports the impression once prepared.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial(placementId);
    }

    /**
     * Always false in this stub, so callers take the self-render path; TopOn gives true for
     * template ads.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView adView, View renderView) {
        if (renderView != null && renderView.getParent() != adView) {
            if (renderView.getParent() != null) {
                ((ViewGroup) renderView.getParent()).removeView(renderView);
            }
            adView.addView(renderView);
        }
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View view : prepareInfo.clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onAdClicked(adView, info);
                });
            }
            if (prepareInfo.closeView != null) {
                prepareInfo.closeView.setOnClickListener(v -> {
                    if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info);
                });
            }
        }
        // Reports the impression right after prepare, unlike TopOn, which waits until the ad is
        // shown.
        handler.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(adView, info);
        });
    }

    public void onResume() {
    }
}
