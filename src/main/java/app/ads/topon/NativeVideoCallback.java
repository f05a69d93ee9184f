/*
 * Observer for the native impression report posted by sendAdEvent; it only logs whether the server
 * accepted it or the request failed.
 */
package app.ads.topon;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class NativeVideoCallback extends NativeAdManager.NativeResultObserver<BaseResultBean> {
    public final NativeAdManager outer;
    public NativeVideoCallback(NativeAdManager outer) {
        // outer.super() binds the enclosing manager the inner superclass needs.
        outer.super();
        this.outer = outer;
    }
    @Override
    public void onSuccess(BaseResultBean response) {
        Logger.info("ToponNativeAdManager", response.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info("ToponNativeAdManager", "sendVideoLooked 失败");
    }
}
