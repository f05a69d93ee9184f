/*
 * Handles the server reply to a double-award request for the task screen. On success it adds the
 * coin, txq and fragment amounts to the shared AppRuntimeData totals, copies the challenge flag
 * and level into the fragment's phoneData, and redraws the challenges. It shows a reward dialog if
 * any amount is positive. On failure or error it only logs.
 */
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

    /**
     * Fragment whose phoneData, watchDuration fields and reward dialog this callback drives; the
     * callback reads and writes its package-visible fields directly.
     */
    final TaskFragment taskFragment;

    public DoubleAwardCallback(TaskFragment taskFragment, boolean showLoading) {
        super(showLoading);
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneSendData> entity) {
        if (entity.doesSuccess()) {
            // Each amount is credited to the shared totals whether it is zero or not; only the
            // dialog below depends on the amounts being positive.
            AppRuntimeData.getInstance().addCoinBalance(entity.getData().getAward());
            AppRuntimeData.getInstance().addTxMoney(entity.getData().getTxq_num());
            AppRuntimeData.getInstance().addCashMoney(entity.getData().getFragment_award());
            taskFragment.phoneData.setCan_challenge(entity.getData().isCan_challenge());
            taskFragment.phoneData.setCurrent_challenge_level(entity.getData().getCurrent_challenge_level());
            taskFragment.updatePhoneChallenges();

            // watchDurationA and watchDurationB hold the award and txq_num just long enough to
            // build the dialog text, then are zeroed so no later reward handler starts from these
            // values.
            taskFragment.watchDurationA = entity.getData().getAward();
            taskFragment.watchDurationB = entity.getData().getTxq_num();
            long fragmentMoney = entity.getData().getFragment_award();
            // The dialog appears if any one amount is positive, e.g. award 0, txq_num 0,
            // fragment_award 5 shows "0", "0", "" and "5"; all three zero shows nothing.
            if (taskFragment.watchDurationA > 0 || taskFragment.watchDurationB > 0 || fragmentMoney > 0) {
                taskFragment.showTaskReward(26, String.valueOf(taskFragment.watchDurationA), String.valueOf(taskFragment.watchDurationB), "", String.valueOf(fragmentMoney), true);
            }
            taskFragment.watchDurationA = 0L;
            taskFragment.watchDurationB = 0L;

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
