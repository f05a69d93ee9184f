/*
 * Receives the reply to the ad-error report made when a rewarded video fails to load; success,
 * refusal and transport error are all only logged, with no effect on the dialog.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class ReportErrorCallback extends BaseActivity.LoadingObserver<BaseResultBean> {

    private final LaxinDialogActivity activity;


    /**
     * cancelable is passed to the LoadingObserver constructor of the enclosing activity instance.
     */
    public ReportErrorCallback(LaxinDialogActivity activity, boolean cancelable) {
        activity.super(cancelable);
        this.activity = activity;
    }


    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            Logger.log("LaxinDialogActivity", "sendAdReportError 成功");

        } else {
            Logger.log("LaxinDialogActivity", "sendAdReportError 失败");

        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LaxinDialogActivity", "sendAdReportError 失败");

    }
}
