/*
 * Handles the server reply to the trial-reward claim sent by LaxinDialogActivity. On success it
 * credits the returned amounts to the shared AppRuntimeData, posts a reward event tagged with the
 * activity's appName and closes the dialog; otherwise it only logs and shows a toast.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.ui.BaseActivity;

import base.core.app.event.ShowRewardEvent;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ClaimCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskLXSuccess>> {
    private final LaxinDialogActivity activity;

    public ClaimCallback(LaxinDialogActivity activity) {
        // Qualified superclass call: LoadingObserver is an inner class of BaseActivity, so it must
        // be bound to this activity instance.
        activity.super();
        this.activity = activity;
    }


    @Override
    public void onSuccess(BaseResultBean<MTaskLXSuccess> result) {

        if (result.doesSuccess()) {

            Logger.log("LaxinDialogActivity", "拉新 成功");


            // Balances are credited locally before the event is posted, so the totals are already
            // updated when the event goes out.
            AppRuntimeData.getInstance().addCoinBalance(result.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(result.getData().getTxq_num());

            ShowRewardEvent event = new ShowRewardEvent(20, String.valueOf(result.getData().getAmount()), String.valueOf(result.getData().getTxq_num()));

            event.setAppName(activity.appName);


            EventBus.getDefault().post(event);


            // Finishing only on success keeps the dialog open for another claim attempt after a
            // refusal or an error.
            activity.finish();


        } else {
            Logger.log("LaxinDialogActivity", "拉新 失败");

            ToastUtil.showShort(result.getMsg());
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LaxinDialogActivity", "拉新 失败");

        ToastUtil.showShort("请稍后重试");


    }


}
