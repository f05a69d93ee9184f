/*
 * Handles the response to the reward request sent by KanzhuanDetailActivity.submitReward. On
 * success it marks the activity finished, adds the returned amount and txq_num to the runtime
 * balances, posts a RewardEvent and shows the reward dialog. On failure it shows the server
 * message. Both result paths and the error path clear the activity's submitting flag, so a later
 * attempt can run.
 */
package com.xq.qyad.ui.kanzhuan;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.core.common.event.RewardEvent;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SubmitCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskSuccess>> {

    public final KanzhuanDetailActivity activity;

    public SubmitCallback(KanzhuanDetailActivity videoPlayActivity) {
        // Qualified super call: LoadingObserver is an inner class of BaseActivity, so the activity
        // is bound as its enclosing instance.
        videoPlayActivity.super();
        this.activity = videoPlayActivity;
    }

    @Override
    public void onResult(
            BaseResultBean<MTaskSuccess> mTaskSuccessBaseResultBean) {
        if (mTaskSuccessBaseResultBean.doesSuccess()) {
            Logger.log("KanzhuanDetailActivity", "sendFinish 成功");
            activity.isFinish = true;

            AppRuntimeData.getInstance().addCoinBalance(mTaskSuccessBaseResultBean.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(mTaskSuccessBaseResultBean.getData().getTxq_num());

            // The event carries type 0 with the amount and txq_num converted to strings.
            EventBus.getDefault().post(new RewardEvent(0, String.valueOf(mTaskSuccessBaseResultBean.getData().getAmount()), String.valueOf(mTaskSuccessBaseResultBean.getData().getTxq_num())));

            activity.showRewardDialog();
        } else {
            Logger.log("KanzhuanDetailActivity", "sendFinish 失败");
            ToastUtil.showShort(mTaskSuccessBaseResultBean.getMsg());
        }
        activity.submitting = false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.submitting = false;
        Logger.log("KanzhuanDetailActivity", "sendFinish 失败");
    }

}
