/*
 * Reports the result of finishing a task. On success it adds the amount to the shared coin
 * balance, refreshes the task bubbles and shows a fixed success message. On a failed reply it
 * shows the server's own message.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

public class TaskFinishCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskSuccess>> {

    public TaskFinishCallback(NewsFragment owner) {
        super();
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MTaskSuccess> result) {
        String msg;
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "sendFinish 成功");
            AppRuntimeData.getInstance().addCoinBalance(result.getData().getAmount());
            NewsFragment.runFetchTaskBubble(owner);
            msg = "成功完成任务，奖励已发放";
        } else {
            Logger.log("NewsFragment", "sendFinish 失败");
            msg = result.getMsg();
        }
        // Every reply, successful or not, reaches this toast, but the onError path does not.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "sendFinish 失败");
    }
}
