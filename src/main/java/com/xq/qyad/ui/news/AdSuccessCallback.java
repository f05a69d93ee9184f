/*
 * Handles the server reply after a watched video ad is reported. On success it stores amount and
 * txq_num as the owning NewsFragment's click values, adds both to the shared AppRuntimeData
 * totals, refreshes the task bubbles and opens the tab at the given position.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class AdSuccessCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdSuccess>> {

    public AdSuccessCallback(NewsFragment owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public final NewsFragment owner;
    /**
     * Index handed to openTabWithClicks once the reward has been recorded.
     */
    public final int position;

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> result) {
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "sendVideoLooked 成功");
            NewsFragment.setClickX(this.owner, result.getData().getAmount());
            NewsFragment.setClickY(this.owner, result.getData().getTxq_num());
            AppRuntimeData.getInstance().addCoinBalance(result.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(result.getData().getTxq_num());
            NewsFragment.runFetchTaskBubble(owner);
            // Runs last, so the tab opens after the click values and balances already hold the new
            // reward.
            this.owner.openTabWithClicks(position);
        } else {
            Logger.log("NewsFragment", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "sendVideoLooked 失败");
    }
}
