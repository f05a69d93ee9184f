/*
 * Handles the reward for a watched task video. On success it records amount and txq_num on the
 * owner, adds both to the AppRuntimeData totals, reloads the task configuration and opens the step
 * detail for the position given at construction.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseFragment;

public class VideoLookedCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdSuccess>> {
    private final StepFragmentNews owner;
    private final int position;

    public VideoLookedCallback(StepFragmentNews owner, int position) { super(); this.owner = owner; this.position = position; }

    @Override
    public void onResult(BaseResultBean<MAdSuccess> data) {
        // A failed flag returns before any total changes or any reload starts.
        if (!data.doesSuccess()) { Logger.log("StepFragmentNews", "sendVideoLooked 失败"); return; }
        Logger.log("StepFragmentNews", "sendVideoLooked 成功");
        StepFragmentNews.setAdPlayStartMs(owner, data.getData().getAmount());
        StepFragmentNews.setAdPlayEndMs(owner, data.getData().getTxq_num());
        AppRuntimeData.getInstance().addCoinBalance(data.getData().getAmount());
        AppRuntimeData.getInstance().addTxMoney(data.getData().getTxq_num());
        // The task configuration is reloaded only after a successful claim, and this happens
        // before the step detail opens.
        StepFragmentNews.callLoadTaskConfig(owner);
        owner.openStepDetail(position);
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "sendVideoLooked 失败"); }
}
