/*
 * Observer for the interstitial impression report posted by sendAdEvent; it only logs whether the
 * server accepted it or the request failed.
 */
package app.ads.topon;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class InterstitialVideoCallback extends InterstitialAdManager.InterstitialResultObserver<BaseResultBean> {
    public final InterstitialAdManager outer;
    public InterstitialVideoCallback(InterstitialAdManager outer) {
        // outer.super() supplies the enclosing manager that the inner superclass requires.
        outer.super();
        this.outer = outer;
    }
    @Override
    public void onSuccess(BaseResultBean response) {
        Logger.info("ToponInterstititalAdManager", response.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info("ToponInterstititalAdManager", "sendVideoLooked 失败");
    }
}
