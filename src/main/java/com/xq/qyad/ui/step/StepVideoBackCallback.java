/*
 * Completes the reward after a step video. On success it records gold and txq_num on the owner,
 * adds both to the AppRuntimeData totals, opens the step detail, marks that day's step reward as
 * received and refreshes the step view.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.ui.BaseFragment;

public class StepVideoBackCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdAwardCreate>> {
    private final StepFragmentNews owner;
    private final int position;
    private final int dayStatus;

    /**
     * position picks the step detail to open, and dayStatus is passed on to
     * callMarkStepRpReceived; both are fixed when the callback is built.
     */
    public StepVideoBackCallback(StepFragmentNews owner, int position, int dayStatus) {
        super();
        this.owner = owner; this.position = position; this.dayStatus = dayStatus;
    }

    @Override
    public void onResult(BaseResultBean<MAdAwardCreate> data) {
        // A failed flag returns early, so no total changes and nothing is marked received.
        if (!data.doesSuccess()) { Logger.log("StepFragmentNews", "onStepVideoBack 失败"); return; }
        Logger.log("StepFragmentNews", "onStepVideoBack 成功");
        StepFragmentNews.setAdPlayStartMs(owner, data.getData().getGold());
        StepFragmentNews.setAdPlayEndMs(owner, data.getData().getTxq_num());
        AppRuntimeData.getInstance().addCoinBalance(data.getData().getGold());
        AppRuntimeData.getInstance().addTxMoney(data.getData().getTxq_num());
        owner.openStepDetail(position);
        StepFragmentNews.callMarkStepRpReceived(owner, dayStatus);
        // The view refresh comes last, after the totals and the received mark have been updated.
        owner.refreshStepView();
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "sendVideoLooked 失败"); }
}
