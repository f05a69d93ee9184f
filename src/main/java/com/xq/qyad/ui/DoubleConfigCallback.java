/*
 * Stores the double-reward configuration from the server in the AppRuntimeData singleton, where
 * other screens can read it later.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MDoubleConfig;

import app.helper.AppRuntimeData;
import app.helper.Logger;

/**
 * 加倍配置：保存到 AppRuntimeData（奖励结果页的"再来一次"据此判断）
 */
public class DoubleConfigCallback extends BaseActivity.LoadingObserver<BaseResultBean<MDoubleConfig>> {

    public DoubleConfigCallback(BaseActivity activity, boolean showLoading) {
        activity.super(showLoading);
    }

    @Override
    public void onSuccess(BaseResultBean<MDoubleConfig> result) {
        // Both conditions are needed: a successful response with null data is logged as a failure,
        // so the stored config is never overwritten with null.
        if (result.doesSuccess() && result.getData() != null) {
            Logger.log("DoubleConfigCallback", "getDoubleConfig 成功");
            // Replaces any previously stored config; when a request fails, the earlier value
            // stays.
            AppRuntimeData.getInstance().setDoubleConfig(result.getData());
        } else {
            Logger.log("DoubleConfigCallback", "getDoubleConfig 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The stored config is left untouched on error.
        super.onError(e);
        Logger.log("DoubleConfigCallback", "getDoubleConfig 失败");
    }
}
