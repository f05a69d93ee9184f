/*
 * Handles the reply to a video award request by logging it, and neither a success nor a failed
 * result changes any state. Errors go to the base observer before being logged, and needLoading
 * from the constructor is passed straight to the base LoadingObserver.
 */
package com.xq.qyad.ui.sign;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class VideoAwardCallback extends BaseActivity.LoadingObserver<BaseResultBean<MAdSuccess>> {
    public final SignAdActivity signActivity;

    public VideoAwardCallback(SignAdActivity activity, boolean needLoading) {
        activity.super(needLoading);
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> bean) {
        if (bean.doesSuccess()) {
            Logger.log("SignActivity", "sendVideoAward 成功");
        } else {
            Logger.log("SignActivity", "sendVideoAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("SignActivity", "sendVideoAward 失败");
    }
}
