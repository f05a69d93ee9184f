package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import java.util.HashMap;

import app.helper.Logger;

/**
 * 黑名单应用列表：交给 LoadingActivity 检查已安装的应用。Without a list the check counts as
 * done, so the jump to the main screen is not held up.
 */
public class BlackAppCallback extends BaseActivity.LoadingObserver<BaseResultBean<HashMap<String, Boolean>>> {
    private final LoadingActivity activity;

    public BlackAppCallback(LoadingActivity activity, boolean showLoading) {
        activity.super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<HashMap<String, Boolean>> result) {
        if (result.doesSuccess() && result.getData() != null) {
            Logger.log("LoadingActivity", "getBlackApp 成功");
            activity.isAppBlack(result.getData());
        } else {
            Logger.log("LoadingActivity", "getBlackApp 失败");
            activity.isGetBlackappBack = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LoadingActivity", "getBlackApp 失败");
        activity.isGetBlackappBack = true;
    }
}
