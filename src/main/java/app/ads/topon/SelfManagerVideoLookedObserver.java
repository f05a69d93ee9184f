/*
 * Logs how ToponNativeAdSelfManager's impression report turned out: success or failure from the
 * result bean's flag, or failure once the base observer has handled an error.
 */
package app.ads.topon;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class SelfManagerVideoLookedObserver extends ToponNativeAdSelfManager.SelfManagerResultObserver<BaseResultBean> {
    public final ToponNativeAdSelfManager owner;

    public SelfManagerVideoLookedObserver(ToponNativeAdSelfManager owner) {
        // The superclass is an inner class of the manager, so owner.super() binds it to that
        // enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.warn("ToponNativeAdSelfManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.warn("ToponNativeAdSelfManager", "sendVideoLooked 失败");
    }
}
