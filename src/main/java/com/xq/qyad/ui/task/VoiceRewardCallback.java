/*
 * Handles the reply to a voice red-packet claim. On success it adds the amount and txq values to
 * the fragment's watchDuration fields and to the AppRuntimeData balances, then reloads the
 * collection data. Failure replies show the server message, and errors show a fixed retry toast.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * 语音红包领取回调
 */
public class VoiceRewardCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskSuccess>> {

    /**
     * Fragment whose running watchDuration totals and balances are updated by each successful
     * claim.
     */
    final TaskFragment taskFragment;

    public VoiceRewardCallback(TaskFragment taskFragment, boolean showLoading) {
        super(showLoading);
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskSuccess> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "sendVoiceReward 成功");
            // Unlike the video callbacks, these add to the current values, so several voice claims
            // add up until another handler overwrites or zeroes them: 10 then 20 gives 30.
            taskFragment.watchDurationA = taskFragment.watchDurationA + entity.getData().getAmount();
            taskFragment.watchDurationB = taskFragment.watchDurationB + entity.getData().getTxq_num();

            AppRuntimeData.getInstance().addCoinBalance(entity.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(entity.getData().getTxq_num());
            // The collection data is reloaded only after the balances have been credited.
            taskFragment.requestCollectionBean();
        } else {
            Logger.log("TaskFragment", "sendVoiceReward 失败");
            ToastUtil.showShort(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "sendVoiceReward 失败");
        // Errors show a fixed text because no server message is available on this path.
        ToastUtil.showShort("语音红包领取失败，请稍后重试");
    }
}
