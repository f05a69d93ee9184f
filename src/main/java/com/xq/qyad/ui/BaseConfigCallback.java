package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;

import app.helper.AppRuntimeData;
import app.helper.Logger;

/**
 * 基础配置：保存到 AppRuntimeData。The main screens that asked for it because none was cached
 * build their tabs once the answer (or an error) is in; the start screen then shows its splash.
 */
public class BaseConfigCallback extends BaseActivity.LoadingObserver<BaseResultBean<MBaseConfig>> {
    private final BaseActivity activity;

    public BaseConfigCallback(BaseActivity activity, boolean showLoading) {
        activity.super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MBaseConfig> result) {
        if (result.doesSuccess() && result.getData() != null) {
            Logger.log("BaseConfigCallback", "getBaseConfig 成功");
            AppRuntimeData.getInstance().setBaseConfig(result.getData());
        } else {
            Logger.log("BaseConfigCallback", "getBaseConfig 失败");
        }
        setupTabs();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("BaseConfigCallback", "getBaseConfig 失败");
        setupTabs();
    }

    public final void setupTabs() {
        if (activity instanceof MainActivity) {
            MainActivity.callSetupTabs((MainActivity) activity);
        } else if (activity instanceof MainStepActivity) {
            MainStepActivity.triggerInitTabs((MainStepActivity) activity);
        } else if (activity instanceof LoadingActivity) {
            // The start screen shows its splash ad once the config is in.
            ((LoadingActivity) activity).startShowAd();
        }
    }
}
