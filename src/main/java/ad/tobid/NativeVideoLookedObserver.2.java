package ad.tobid;

import app.helper.Logger;

import com.xq.qyad.bean.BaseResultBean;

/**
 * Logs the outcome of the native viewed-ad report; it must be created through an enclosing
 * NativeAdManager.
 */
public class NativeVideoLookedObserver extends NativeAdManager.NativeResultObserver<BaseResultBean> {
    public NativeVideoLookedObserver(NativeAdManager nativeAdManager) {
        nativeAdManager.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseBean) {
        String result = baseBean.doesSuccess() ? "成功" : "失败";
        String log = "sendVideoLooked " + result;
        Logger.debug("TobidNativeAdSelfManager", log);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.debug("TobidNativeAdSelfManager", "sendVideoLooked 失败");
    }
}
