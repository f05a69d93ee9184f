/*
 * Receives the server reply to an impression report sent by ToponNativeAdSmallManager and only
 * logs the result: the result bean's success flag picks the message, and an error is logged as a
 * failure.
 */
package app.ads.topon;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class SmallManagerVideoLookedObserver extends ToponNativeAdSmallManager.SmallManagerResultObserver<BaseResultBean> {
    public final ToponNativeAdSmallManager owner;

    public SmallManagerVideoLookedObserver(ToponNativeAdSmallManager owner) {
        // SmallManagerResultObserver is an inner class, so its constructor needs the enclosing
        // manager, supplied here through owner.super().
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.warn("ToponNativeAdSmallManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.warn("ToponNativeAdSmallManager", "sendVideoLooked 失败");
    }
}
