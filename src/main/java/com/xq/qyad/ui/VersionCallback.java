package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

/**
 * 版本信息：只记录结果
 */
public class VersionCallback extends BaseActivity.LoadingObserver<BaseResultBean> {

    public VersionCallback(BaseActivity activity) {
        activity.super();
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        Logger.log("VersionCallback", result.doesSuccess() ? "getVersion 成功" : "getVersion 失败");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("VersionCallback", "getVersion 失败");
    }
}
