package ad.tobid;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;
import app.network.BaseObserver;

/**
 * Logs the outcome of the native ad play report; the result does not change ad state. It serves
 * TobidNativeAdManager and NativeAdManager, whose inner result observers only pass through to
 * BaseObserver, and logs under the manager's tag.
 */
public class NativeVideoLookedObserver extends BaseObserver<BaseResultBean> {

    private final String tag;

    public NativeVideoLookedObserver(TobidNativeAdManager tobidSplashManager) {
        tag = "TobidNativeAdManager";
    }

    public NativeVideoLookedObserver(NativeAdManager nativeAdManager) {
        tag = "TobidNativeAdSelfManager";
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        String result = baseResultBean.doesSuccess() ? "成功" : "失败";
        String log = "sendVideoLooked " + result;
        Logger.debug(tag, log);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.debug(tag, "sendVideoLooked 失败");

    }
}
