/*
 * Handles the backend reply to SelfAdManager's display report by logging success or failure.
 * manager.super() supplies the enclosing instance that the inner superclass SelfRxObserver
 * requires.
 */
package ads.ttsdk;

import app.helper.Logger;

import com.xq.qyad.bean.BaseResultBean;

public class SelfVideoLookedObserver extends SelfAdManager.SelfRxObserver<BaseResultBean> {

    public final SelfAdManager manager;

    public SelfVideoLookedObserver(SelfAdManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.info("TTNativeAdSelfManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info("TTNativeAdSelfManager", "sendVideoLooked 失败");
    }

}
