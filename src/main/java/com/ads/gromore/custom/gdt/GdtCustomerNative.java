/*
 * Loads GDT express (template) native ads through the mediation native loader. In its Runnable,
 * load picks a branch with isNativeAd and then isExpressRender, and only the express branch
 * requests ads. Each returned NativeExpressADView is wrapped in a GdtNativeAd and stored in a map
 * keyed by that view. Later exposure, click, close and render callbacks use the map to reach the
 * matching wrapper. The ad size is fixed at full width with automatic height.
 */
package com.ads.gromore.custom.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.helper.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtCustomerNative extends MediationCustomNativeLoader {

    private static final String TAG = "GdtCustomerNative";
    /**
     * Set to load's Context each time the Runnable runs.
     */
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        getAdm();
        getExtraDataNoParse();
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                // isNativeAd is checked first, so when both checks are true the self-render branch
                // wins. That branch and the final else only log: no ad is requested and no load
                // result is called back.
                if (isNativeAd()){
                    Logger.e(TAG,"自渲染");
                } else if (isExpressRender()) {
                    Logger.e(TAG,"模板");
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, getAdSize(), serviceConfig.getADNNetworkSlotId(), new NativeExpressAD.NativeExpressADListener() {

                        // Each load call makes a new listener, so each load gets its own map.
                        // Entries stay until onADClosed removes them.
                        private Map<NativeExpressADView, GdtNativeAd> mListenerMap = new HashMap();
                        @Override
                        public void onADLoaded(List<NativeExpressADView> ads) {
                            Logger.d(TAG, (ads == null)?"加载GDT feed模板广告广告成功，但没有返回数据":"加载GDT feed模板广告广告成功，数量:" + ads.size());
                            // A null or empty list fails the load with code 9999, so
                            // callLoadSuccess is never given an empty list.
                            if (ads == null || ads.isEmpty()) {
                                callLoadFail(9999, "没有返回数据");
                            } else {
                                // Every view is wrapped with the load context and put in the map
                                // before callLoadSuccess. This lets callbacks that arrive after
                                // success find their wrapper. For example, three views give three
                                // wrappers in the same order.
                                List list = new ArrayList<>();
                                for (NativeExpressADView adView: ads) {
                                    GdtNativeAd ad = new GdtNativeAd(context, adView);
                                    mListenerMap.put(adView, ad);
                                    list.add(ad);
                                }
                                callLoadSuccess(list);
                            }
                        }

                        @Override
                        public void onADExposure(NativeExpressADView ad) {
                            Logger.e(TAG, "onADExposure");
                            // get returns null for a view that did not come from this listener's
                            // onADLoaded or that was already closed. Such events are dropped.
                            GdtNativeAd aDapter = mListenerMap.get(ad);
                            if(aDapter != null){
                                aDapter.notifyOnShowAd();
                            }
                        }

                        @Override
                        public void onADClicked(NativeExpressADView ad) {
                            Logger.e(TAG, "onADClicked");
                            GdtNativeAd aDapter = mListenerMap.get(ad);
                            if(aDapter != null){
                                aDapter.notifyOnClickAd();
                            }
                        }

                        @Override
                        public void onADClosed(NativeExpressADView ad) {
                            Logger.e(TAG, "onADClosed");
                            GdtNativeAd aDapter = mListenerMap.get(ad);
                            if(aDapter != null){
                                aDapter.onCloseAd();
                            }
                            // Removal happens after onCloseAd, so any later callback for this view
                            // finds no wrapper and is ignored.
                            mListenerMap.remove(ad);
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                            Logger.e(TAG, "onADLeftApplication");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView ad) {
                            Logger.e(TAG, "onRenderSuccess");
                            GdtNativeAd aDapter = mListenerMap.get(ad);
                            if(aDapter != null){
                                // The fixed values -1 and -2 are passed here, not a measured size
                                // of the rendered view.
                                aDapter.notifyRenderSuccess(-1, -2);
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView ad) {
                            Logger.e(TAG, "onRenderFail");
                            GdtNativeAd aDapter = mListenerMap.get(ad);
                            if(aDapter != null){
                                // The failing view goes to the wrapper along with code -1 and the
                                // message "render fail".
                                aDapter.notifyRenderFail(ad, -1, "render fail");
                            }
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            // A null error falls back to code -1 and "no ad". The banner adapter
                            // uses -2 for the same case.
                            if (error != null) {
                                Logger.e(TAG, "onNoAD errorCode = " + error.getErrorCode() + " errorMessage = " + error.getErrorMsg());
                                callLoadFail(error.getErrorCode(), error.getErrorMsg());
                            } else {
                                callLoadFail(-1, "no ad");
                            }
                        }

                    });
                    // The request asks for 1 ad, but onADLoaded still wraps every view in whatever
                    // list it receives.
                    nativeExpressAD.loadAD(1);
                } else {
                    Logger.e(TAG,"其他类型");
                }
            }
        });
    }

    /**
     * Builds a new ADSize on each call from the SDK's full-width and auto-height constants.
     */
    private ADSize getAdSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }



    /**
     * Bid results are ignored entirely here. Unlike the banner adapter, this method does not call
     * super.
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {

    }
}
