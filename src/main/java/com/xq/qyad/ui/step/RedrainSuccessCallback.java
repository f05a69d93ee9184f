/*
 * Applies the result of a finished red rain. It updates the remaining count on the owner's stored
 * red-rain bean, records award and txq_num on the owner, adds both to the running totals in
 * AppRuntimeData and opens the step detail for the position that was fixed when the callback was
 * built.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.ui.BaseFragment;

public class RedrainSuccessCallback extends BaseFragment.ResultCallback<BaseResultBean<MRedrainSuccessBean>> {
    private final StepFragmentNews owner;
    private final int position;

    public RedrainSuccessCallback(StepFragmentNews owner, boolean showDialog, int position) {
        super(showDialog); this.owner = owner; this.position = position;
    }

    @Override
    public void onResult(BaseResultBean<MRedrainSuccessBean> data) {
        if (data.doesSuccess()) {
            // This reads the bean saved by RedrainDataCallback, so that response has to have
            // stored one first.
            StepFragmentNews.getRedRainBean(owner).setSy_num(data.getData().getSy_num());
            StepFragmentNews.setAdPlayStartMs(owner, data.getData().getAward());
            StepFragmentNews.setAdPlayEndMs(owner, data.getData().getTxq_num());
            // These are add calls, unlike MyCenterCallback's set calls: an award of 50 on a coin
            // balance of 200 leaves 250.
            AppRuntimeData.getInstance().addCoinBalance(data.getData().getAward());
            AppRuntimeData.getInstance().addTxMoney(data.getData().getTxq_num());
            owner.openStepDetail(position);
        } else Logger.log("StepFragmentNews", "getRedrainData 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getRedrainData 失败"); }
}
