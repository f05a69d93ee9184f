/*
 * Turns one task-reward reply into progress on whichever of the two activities built it. Each
 * constructor fills one activity field and leaves the other null, and that null check picks the
 * branch in onNext and the log tag in onError. A successful reply adds one to the activity's
 * count, recomputes its done flag against the goal and refreshes its text; a failed reply only
 * shows the server message.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * Handles the reply to one reported read (ZixunActivity) or watched video
 * (ZixunVideoCountActivity). Only a successful result advances progress; a failure leaves num
 * unchanged.
 */
public class SendFinishCallback extends BaseActivity.LoadingObserver<BaseResultBean> {
    private final ZixunActivity activity;
    private final ZixunVideoCountActivity videoCountActivity;

    public SendFinishCallback(ZixunActivity activity) {
        // Qualified superclass constructor call, needed because LoadingObserver is an inner class of
        // BaseActivity.
        activity.super();
        this.activity = activity;
        this.videoCountActivity = null;
    }

    public SendFinishCallback(ZixunVideoCountActivity zixunVideoCountActivity) {
        zixunVideoCountActivity.super();
        this.activity = null;
        this.videoCountActivity = zixunVideoCountActivity;
    }

    @Override
    public void onNext(BaseResultBean resultBean) {
        // Replies for a ZixunActivity go to the superclass's onNext unchanged; only the
        // video-count case is handled here.
        if (videoCountActivity == null) {
            super.onNext(resultBean);
            return;
        }
        if (resultBean.doesSuccess()) {
            Logger.d("ZixunVideoCountActivity", "sendFinish 成功");
            videoCountActivity.num = videoCountActivity.num + 1;
            // Example: num goes from 2 to 3 with allNum 3, so canFinish becomes true.
            videoCountActivity.canFinish = videoCountActivity.num >= videoCountActivity.allNum;
            videoCountActivity.updateText();
        } else {

            Logger.d("ZixunVideoCountActivity", "sendFinish 失败");
            ToastUtil.showShort(resultBean.getMsg());
        }
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        if (resultBean.doesSuccess()) {
            Logger.d("ZixunActivity", "sendFinish 成功");
            activity.num++;
            // Reads activity, which is null in the video-count case, so this path serves only
            // ZixunActivity replies. Example: target 5 and num going from 4 to 5 sets isFinished.
            activity.isFinished = activity.num >= activity.target;
            activity.updateTexts();
        } else {
            Logger.d("ZixunActivity", "sendFinish 失败");
            ToastUtil.showShort(resultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        // Reuses the same null check as onNext to choose the tag.
        Logger.d(videoCountActivity != null ? "ZixunVideoCountActivity" : "ZixunActivity", "sendFinish 失败");
    }
}
