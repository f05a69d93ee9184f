package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

/**
 * Result of the video-watched report. Both outcomes are only logged; the trial flow continues
 * regardless of the server reply.
 */
public class VideoLookedCallback extends BaseActivity.LoadingObserver<BaseResultBean<MAdSuccess>> {

    private final LaxinDialogActivity activity;


    public VideoLookedCallback(LaxinDialogActivity activity, boolean cancelable) {
        activity.super(cancelable);
        this.activity = activity;

    }


    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> result) {
        if (result.doesSuccess()) {

            Logger.log("LaxinDialogActivity", "sendVideoLooked 成功");
        } else {
            Logger.log("LaxinDialogActivity", "sendVideoLooked 失败");

        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LaxinDialogActivity", "sendVideoLooked 失败");

    }
}
