/*
 * Handles the reply to sendRewardShow, which reports a reward-video show (kind 1) or click (kind
 * 2). A successful reply is only logged; a failed reply also toasts the server's message, and a
 * transport error first goes to the base observer.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

public class AdReportRewardCallback extends BaseActivity.LoadingObserver<BaseResultBean> {
    public final LaxinDialogV2Activity activity;

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        Logger.debug("LaxinDialogV2Activity", "sendAdReportShow 失败");
    }

    public AdReportRewardCallback(LaxinDialogV2Activity laxinDialogV2Activity) {
        // Uses the no-argument LoadingObserver constructor, with the activity as the enclosing
        // instance.
        laxinDialogV2Activity.super();
        this.activity = laxinDialogV2Activity;
    }

    @Override
    public void onSuccess(BaseResultBean baseResultBean) {
        if (baseResultBean.doesSuccess()) {
            Logger.debug("LaxinDialogV2Activity", "sendAdReportShow 成功");
            return;
        }
        Logger.debug("LaxinDialogV2Activity", "sendAdReportShow 失败");
        ToastUtil.showShort(baseResultBean.getMsg());
    }
}
