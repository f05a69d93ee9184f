/*
 * Wraps a GDT UnifiedBannerView as a mediation banner loader. load builds the view and requests an
 * ad, and its listener passes receive, failure, exposure, click and close events to the loader's
 * call* methods. mUnifiedBannerView is shared by load's Runnable, getAdView, isReadyCondition and
 * onDestroy. It stays null until that Runnable runs and is null again after onDestroy. In client
 * bidding, the view's eCPM goes out with the success call.
 */
package com.ads.gromore.custom.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.helper.Logger;

import java.util.Map;

public class GdtCustomerBanner extends MediationCustomBannerLoader {

    private static final String TAG = "GdtCustomerBanner";

    /**
     * banner广告对象
     */
    private UnifiedBannerView mUnifiedBannerView;

    @Override
    public View getAdView() {
        return mUnifiedBannerView;
    }

    /**
     * 当前adn广告位是否为客户端bidding
     */
    public boolean isClientBidding() {
        // Only a bidding type of exactly 1 counts as client bidding. Any other value makes
        // onADReceive report success without a price.
        if (getBiddingType() == 1) {
            return true;
        }
        return false;
    }


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The null check comes first because the field is set only inside load's Runnable and is
        // cleared by onDestroy. Before the first and after the second, this reports not ready.
        if (mUnifiedBannerView !=null && mUnifiedBannerView.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        Logger.log(TAG, "load");
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, "run");
                // The cast needs load to be given an Activity. Any other Context throws
                // ClassCastException inside the Runnable.
                mUnifiedBannerView = new UnifiedBannerView((Activity) context,
                        mediationCustomServiceConfig.getADNNetworkSlotId(), new UnifiedBannerADListener() {
                    @Override
                    public void onADReceive() {
                        Log.i(TAG, "onADReceive");
                        if (isClientBidding()) {
                            double eCPM = mUnifiedBannerView.getECPM();
                            // A negative eCPM is clamped, so a reported -1 becomes 0.0 before it
                            // is passed to callLoadSuccess.
                            if (eCPM < 0) {
                                eCPM = 0;
                            }
                            Log.e(TAG, "ecpm:" + eCPM);
                            callLoadSuccess(eCPM);
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onNoAD(com.qq.e.comm.util.AdError adError) {
                        // A null error still fails the load, using code -2 and "no ad", so the
                        // mediation side always gets an answer.
                        if (adError != null) {
                            Log.i(TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(-2, "no ad");
                        }
                    }

                    @Override
                    public void onADExposure() {
                        Log.i(TAG, "onADExposure");
                        callBannerAdShow();
                    }

                    @Override
                    public void onADClicked() {
                        Log.i(TAG, "onADClicked");
                        callBannerAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i(TAG, "onADClosed");
                        callBannerAdClosed();
                    }


                });

                mUnifiedBannerView.setRefresh(0);
                mUnifiedBannerView.loadAD();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // This guard makes onDestroy do nothing when load never ran or onDestroy already ran. The
        // view is detached from its parent before destroy, then nulled so getAdView and
        // isReadyCondition stop returning it.
        if (mUnifiedBannerView != null) {
            removeSelfFromParent(mUnifiedBannerView);
            mUnifiedBannerView.destroy();
            mUnifiedBannerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Bid results are only passed to super and logged. The banner itself does nothing per bid.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        Log.d(TAG, "receiveBidResult: win: " + win + ", winnerPrice: " + winnerPrice + ", loseReason: " + loseReason + ", extra: " + extra);
    }


    public void removeSelfFromParent(View childView) {
        // Returns quietly for a null view, a missing parent or a parent that is not a ViewGroup.
        // Any exception from removeView is printed and swallowed, so onDestroy still goes on to
        // destroy the view.
        if (childView == null) {
            return;
        }
        try {
            ViewParent parent = childView.getParent();
            if (parent == null || !(parent instanceof ViewGroup)) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
