/*
 * Logs whether the server accepted the upload from uploadVideoLooked. It is built with
 * owner.super() because ResultObserver is an inner class that needs an enclosing
 * GromoreRewardVideoAd.
 */
package ads.ttsdk;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

public class VideoLookedCallback extends GromoreRewardVideoAd.ResultObserver<BaseResultBean> {
    public VideoLookedCallback(GromoreRewardVideoAd owner) {
        owner.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.info(GromoreRewardVideoAd.TAG, baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info(GromoreRewardVideoAd.TAG, "sendVideoLooked 失败");
    }
}
