/*
 * Handles the reply to a task-finish request for the daily task at a given list position, in the
 * same way as TaskFinishAdCallback. On success it reports the event, sets the item's status to 4
 * and adds the coin and txq amounts to AppRuntimeData. It refreshes the balance labels and the
 * adapter row, then opens RewardAdFullActivity with the amounts. Failure replies show the server
 * message; errors only log.
 */
package com.xq.qyad.ui.task;

import android.content.Intent;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * 完成任务回调
 */
public class TaskFinishCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskSuccess>> {

    /**
     * List index of the finished task, captured when the request was sent; the daily list must not
     * be reordered or reloaded before the reply, or another item is updated.
     */
    final int position;
    final long taskId;
    final TaskFragment taskFragment;
    final int scene;

    public TaskFinishCallback(TaskFragment taskFragment, int position, long taskId, int scene) {
        super();
        this.taskFragment = taskFragment;
        this.position = position;
        this.taskId = taskId;
        this.scene = scene;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskSuccess> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "sendFinish 成功");
            StatsReporter.Companion.get().report("TaskFragment", "TASK_FINISH", "FINISH", position, position + "", "taskId = " + taskId, scene + "");
            taskFragment.taskListData.getTask_list().getDaily().get(position).setTask_status(4);
            AppRuntimeData.getInstance().addCoinBalance(entity.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(entity.getData().getTxq_num());
            // The binding is checked because the view may already be torn down when the network
            // reply comes back; the shared balances are still credited.
            if (taskFragment.binding != null) {
                taskFragment.binding.coinTodayShow.setText(String.valueOf(AppRuntimeData.getInstance().getCoinBalance()));
                taskFragment.binding.coinAllCoin.setText("当前金币" + AppRuntimeData.getInstance().getTotalMoney());
                taskFragment.binding.txqMoney.setText(AppRuntimeData.getInstance().getTxMoney() + "");
                taskFragment.binding.coinAllMoney.setText(String.valueOf(AppRuntimeData.getInstance().getTotalMoneyYuan()));
            }
            taskFragment.adapter.notifyItemChanged(position);
            // Without a context and activity the Intent cannot be built or started, so the method
            // stops after the data and row updates.
            if (taskFragment.getContext() == null || taskFragment.getActivity() == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(taskFragment.getContext(), RewardAdFullActivity.class);
            intent.putExtra("coin", String.valueOf(entity.getData().getAmount()));
            intent.putExtra("txq", String.valueOf(entity.getData().getTxq_num()));
            intent.putExtra("scene", scene);
            intent.putExtra("notShowAgain", true);
            // Request code 10086 with notShowAgain true is sent to the host activity, which
            // receives the result.
            taskFragment.getActivity().startActivityForResult(intent, 10086);
        } else {
            Logger.log("TaskFragment", "sendFinish 失败");
            ToastUtil.showShort(entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "sendFinish 失败");
    }
}
