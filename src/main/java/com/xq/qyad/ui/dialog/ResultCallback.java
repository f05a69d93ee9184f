/*
 * Handles the reply to the app-open reward claim. On success it credits coins and cash locally,
 * posts a ShowRewardEvent of type 9 with both amounts as strings, and closes the dialog. Failures
 * and errors are only logged.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.ui.BaseActivity;

import base.core.app.event.ShowRewardEvent;
import app.helper.AppRuntimeData;
import app.helper.Logger;

import org.greenrobot.eventbus.EventBus;

public class ResultCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskLXSuccess>> {

    public final LahuoDialogActivity activity;

    public ResultCallback(LahuoDialogActivity activity) {
        // LoadingObserver is an inner class of BaseActivity, so it must be constructed against the
        // dialog instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultBean<MTaskLXSuccess> data) {
        // On failure the dialog stays open, so the user can press the claim button again.
        if (data.doesSuccess()) {
            Logger.info("LaxinDialogActivity", "拉活 成功");
            AppRuntimeData.getInstance().addCoinBalance(data.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(data.getData().getTxq_num());
            EventBus.getDefault().post(new ShowRewardEvent(9, String.valueOf(data.getData().getAmount()), String.valueOf(data.getData().getTxq_num())));
            activity.finish();
        } else {
            Logger.info("LaxinDialogActivity", "拉活 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.info("LaxinDialogActivity", "拉活 失败");
    }
}
