package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

/**
 * 双倍领取回调
 */
public class DoubleAwardCallback extends BaseFragment.ResultCallback<BaseResultBean<MPhoneSendData>> {

    final TaskFragment taskFragment;

    public DoubleAwardCallback(TaskFragment taskFragment, boolean showLoading) {
        super(showLoading);
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneSendData> entity) {
        if (entity.doesSuccess()) {
            AppRuntimeData.getInstance().addCoinBalance(entity.getData().getAward());
            AppRuntimeData.getInstance().addTxMoney(entity.getData().getTxq_num());
            AppRuntimeData.getInstance().addCashMoney(entity.getData().getFragment_award());
            taskFragment.getPhoneData().setCan_challenge(entity.getData().isCan_challenge());
            taskFragment.getPhoneData().setCurrent_challenge_level(entity.getData().getCurrent_challenge_level());
            taskFragment.triggerPhoneChallenges();

            taskFragment.setWatchDurationA(entity.getData().getAward());
            taskFragment.setWatchDurationB(entity.getData().getTxq_num());
            long fragmentMoney = entity.getData().getFragment_award();
            if (taskFragment.getWatchDurationA() > 0 || taskFragment.getWatchDurationB() > 0 || fragmentMoney > 0) {
                taskFragment.triggerRewardDialog(26, String.valueOf(taskFragment.getWatchDurationA()), String.valueOf(taskFragment.getWatchDurationB()), "", String.valueOf(fragmentMoney), true);
            }
            taskFragment.setWatchDurationA(0L);
            taskFragment.setWatchDurationB(0L);

        } else {
            Logger.log("TaskFragment", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "sendDoubleAward 失败");
    }
}
