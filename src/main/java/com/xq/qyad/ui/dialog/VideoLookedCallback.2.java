package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

/**
 * Result of the video-watched report. It only logs, so the trial flow continues whether or not the
 * report succeeds.
 */
public class VideoLookedCallback extends BaseActivity.LoadingObserver<BaseResultBean<MAdSuccess>> {
    public final LaxinDialogV2Activity activity;

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        Logger.debug("LaxinDialogV2Activity", "sendVideoLooked 失败");
    }

    public VideoLookedCallback(LaxinDialogV2Activity laxinDialogV2Activity, boolean z) {
        laxinDialogV2Activity.super(z);
        this.activity = laxinDialogV2Activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> baseResultBean) {
        Logger.debug("LaxinDialogV2Activity", baseResultBean.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }
}
