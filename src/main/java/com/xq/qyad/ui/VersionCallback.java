/*
 * Checks the version response and opens the update dialog through Navigator when the server sets
 * need_update to 1.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MVersion;

import app.helper.Logger;
import app.helper.Navigator;

/**
 * 版本信息：有新版本时打开更新弹窗
 */
public class VersionCallback extends BaseActivity.LoadingObserver<BaseResultBean<MVersion>> {
    /**
     * Kept as the context for the dialog; the observer's own enclosing instance is the same
     * activity.
     */
    private final BaseActivity activity;

    public VersionCallback(BaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MVersion> result) {
        // A successful response is logged as success even when no update is needed.
        Logger.log("VersionCallback", result.doesSuccess() ? "getVersion 成功" : "getVersion 失败");
        MVersion version = result.getData();
        // Only the value 1 opens the dialog; any other need_update value, a null payload or a
        // failed response does nothing more than log.
        if (result.doesSuccess() && version != null && version.getNeed_update() == 1) {
            Navigator.openVersionDialog(activity, version.getUrl(), version.getContent(), version.getVersion_name());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("VersionCallback", "getVersion 失败");
    }
}
