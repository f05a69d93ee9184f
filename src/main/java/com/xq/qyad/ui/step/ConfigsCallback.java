/*
 * Handles the reply to the good-fortune configs request. On success it stores the config list on
 * the owning activity, redraws the reward rows from it, and then asks for the index, so the index
 * reply is handled with configs already set.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class ConfigsCallback extends BaseActivity.LoadingObserver<BaseResultBean<MGoodFortuneConfigs>> {

    StepGoodFortuneActivity activity;

    public ConfigsCallback(StepGoodFortuneActivity activity, boolean needShowLoading) {
        // LoadingObserver is an inner class of BaseActivity, so the activity is passed as its
        // enclosing instance through a qualified super call; needShowLoading goes straight to the
        // base observer.
        activity.super(needShowLoading);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortuneConfigs> baseResponse) {
        if (baseResponse.doesSuccess()) {
            // 获取成功
            if (baseResponse.doesSuccess()) {
                Logger.log("StepGoodFortuneActivity", "getGoodFortuneConfigs success");
                // This must come before the two calls below, because refreshRewardViews and the
                // later updateButtons both return early while configs is null.
                activity.configs = baseResponse.getData().getList();
                activity.refreshRewardViews();
                activity.getGoodFortuneIndex();
            } else {
                Logger.log("StepGoodFortuneActivity", "getGoodFortuneConfigs 失败");
            }
        }
    }


    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first; this class only adds the log line.
        super.onError(e);
        Logger.log("StepGoodFortuneActivity", "getGoodFortuneConfigs 失败");
    }
}
