package ad.tobid;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

/**
 * Logs the outcome of the native ad play report; the result does not change ad state.
 */
public class NativeVideoLookedObserver extends TobidNativeAdManager.NativeResultObserver<BaseResultBean> {

    public NativeVideoLookedObserver(TobidNativeAdManager tobidSplashManager) {
        // Qualified super call needed because the parent is an inner class of the manager.
        tobidSplashManager.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.debug("TobidNativeAdManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.debug("TobidNativeAdManager", "sendVideoLooked 失败");

    }
}
