/*
 * Receives the reply to the show and click reports of a rewarded video. Success is only logged; a
 * refusal also toasts the server's message, while a transport error is logged after the base
 * handling.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

public class ReportShowCallback extends BaseActivity.LoadingObserver<BaseResultBean> {
    private final LaxinDialogActivity activity;

    public ReportShowCallback(LaxinDialogActivity activity) {
        // Bound to the activity through the qualified superclass call that the inner
        // LoadingObserver requires.
        activity.super();
        this.activity = activity;
    }


    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            Logger.log("LaxinDialogActivity", "sendAdReportShow 成功");
        } else {
            Logger.log("LaxinDialogActivity", "sendAdReportShow 失败");

            ToastUtil.showShort(result.getMsg());
        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LaxinDialogActivity", "sendAdReportShow 失败");

    }
}
