/*
 * Handles the reply to a withdrawal request for the cash option passed in. On success it credits
 * any bonus reward, picks the amount to display, and deducts the withdrawal's cost from the shared
 * balances. It resets the fragment's countdown from currentTask and shows the success notice. A
 * failure reply opens the scene with the server message, and errors are only logged.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXResoult;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

/**
 * 提现回调
 */
public class WithdrawCallback extends BaseFragment.ResultCallback<BaseResultBean<MTXResoult>> {

    /**
     * Cash option chosen for this withdrawal; its type, cost and fallback amount are read when the
     * reply arrives.
     */
    final MTXDataCash cash;
    final TaskFragment taskFragment;

    public WithdrawCallback(TaskFragment taskFragment, MTXDataCash cash) {
        super();

        this.taskFragment = taskFragment;
        this.cash = cash;
    }

    @Override
    public void onSuccess(BaseResultBean<MTXResoult> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "onTxClick 成功");
            AppRuntimeData.getInstance().setMaxTimes(99);
            // The server amount is used for display unless it is null, empty or "0", in which case
            // the option's own actual_rmb is shown instead.
            String actual_rmb = entity.getData().getMoney();
            int txNum = 0;
            int goldNum = 0;
            // The bonus is optional; when absent, txNum and goldNum stay 0 and the notice reports
            // zero bonus.
            if (entity.getData().getTx_reward() != null) {
                txNum = entity.getData().getTx_reward().getTxq_num();
                goldNum = entity.getData().getTx_reward().getGold_num();
                AppRuntimeData.getInstance().addTxMoney(txNum);
                AppRuntimeData.getInstance().addCoinBalance(goldNum);
            }
            if (actual_rmb == null || "".equals(actual_rmb) || "0".equals(actual_rmb)) {
                actual_rmb = cash.getActual_rmb();
            }
            // Deductions depend on cash_type: type 1 deducts only coins, type 2 deducts only txq
            // (when txq_task exists), and any other type deducts both.
            if (cash.getCash_type() != 1 && cash.getTxq_task() != null) {
                AppRuntimeData.getInstance().addTxMoney(-cash.getTxq_task().getNum());
            }
            if (cash.getCash_type() != 2) {
                AppRuntimeData.getInstance().addCoinBalance(-cash.getAmount());
            }
            // This reads currentTask, which TaskInfoCallback fills from the scene 44 item; if no
            // such item has loaded, currentTask is null and this throws.
            taskFragment.countdownMs = taskFragment.currentTask.getJg_time() * 1000;
            // Both the server amount (or the fallback) and the bonus values are passed, so the
            // notice shows what was paid and what was added.
            taskFragment.notifyTixianSuccess("提现成功", "恭喜你，提现成功！", actual_rmb, txNum, goldNum, 19, false);
        } else {
            Logger.log("TaskFragment", "onTxClick 失败");
            taskFragment.openActivityScene(entity.getMsg(), 19);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "onTxClick 失败");
    }
}
