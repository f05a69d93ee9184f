/*
 * Logs whether NativeAdManager's display report succeeded or failed. manager.super() provides the
 * NativeAdManager instance that the inner superclass RxObserver needs to be constructed.
 */
package ads.ttsdk;

import app.helper.Logger;

import com.xq.qyad.bean.BaseResultBean;

public class VideoLookedObserver extends NativeAdManager.RxObserver<BaseResultBean> {

    public final NativeAdManager manager;

    public VideoLookedObserver(NativeAdManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.info("TTNativeAdManager", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info("TTNativeAdManager", "sendVideoLooked 失败");
    }

}
