/*
 * Logs whether the daily report succeeded; nothing else happens with the result.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

/**
 * 每日上报：只记录结果
 */
public class DailyReportCallback extends BaseActivity.LoadingObserver<BaseResultBean> {

    public DailyReportCallback(BaseActivity activity) {
        // Binds the observer to this activity as its enclosing instance and uses the no-argument
        // LoadingObserver constructor.
        activity.super();
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        Logger.log("DailyReportCallback", result.doesSuccess() ? "reportDaily 成功" : "reportDaily 失败");
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs before the failure is logged.
        super.onError(e);
        Logger.log("DailyReportCallback", "reportDaily 失败");
    }
}
