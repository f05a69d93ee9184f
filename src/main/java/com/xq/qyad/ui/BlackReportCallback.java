/*
 * Logs the result of the black-list app report; it shows no UI and changes no state. As a
 * LoadingObserver it receives the request's outcome through onSuccess or onError.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

/**
 * 黑名单应用上报：只记录结果（命中黑名单后不进入首页）
 */
public class BlackReportCallback extends BaseActivity.LoadingObserver<BaseResultBean> {

    public BlackReportCallback(LoadingActivity activity, boolean showLoading) {
        // LoadingObserver is an inner class of BaseActivity, so the qualified super call makes the
        // given activity its enclosing instance.
        activity.super(showLoading);
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        Logger.log("LoadingActivity", result.doesSuccess() ? "reportBlackApp 成功" : "reportBlackApp 失败");
    }

    @Override
    public void onError(Throwable e) {
        // Calls super first so the base error handling still runs, then logs.
        super.onError(e);
        Logger.log("LoadingActivity", "reportBlackApp 失败");
    }
}
