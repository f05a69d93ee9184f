/*
 * Logs the outcome of the ad-error report that LaxinDialogV2Activity.sendAdError sends; a
 * transport error goes to the base observer first, and a failed server reply is only logged, with
 * no toast.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class AdReportErrorCallback extends BaseActivity.LoadingObserver<BaseResultBean> {
    public final LaxinDialogV2Activity activity;

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        Logger.debug("LaxinDialogV2Activity", "sendAdReportError 失败");
    }

    public AdReportErrorCallback(LaxinDialogV2Activity laxinDialogV2Activity, boolean z) {
        // A qualified superclass call is needed because LoadingObserver is an inner class of
        // BaseActivity; the activity is its enclosing instance, and z is passed through unchanged.
        laxinDialogV2Activity.super(z);
        this.activity = laxinDialogV2Activity;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        Logger.debug("LaxinDialogV2Activity", baseResultBean.doesSuccess() ? "sendAdReportError 成功" : "sendAdReportError 失败");
    }
}
