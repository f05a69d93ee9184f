/*
 * Logs whether the interstitial play report from TobidInterstitialAdManager.reportAdPlay
 * succeeded, using the result's success flag, or logs a failure on a network error.
 */
package ad.tobid;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class InterstitialVideoLookedObserver extends TobidInterstitialAdManager.InterstitialResultObserver<BaseResultBean> {

    public InterstitialVideoLookedObserver(TobidInterstitialAdManager tobidInterstitalAdManager) {
        // The superclass is an inner class, so it needs an enclosing manager instance, which this
        // qualified super call supplies.
        tobidInterstitalAdManager.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.debug("TobidInterstititalAdManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.debug("TobidInterstititalAdManager", "sendVideoLooked 失败");

    }
}
