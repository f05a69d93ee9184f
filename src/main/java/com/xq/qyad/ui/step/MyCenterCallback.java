/*
 * Handles the user-centre response. On success it pushes the data to the owner's view model and
 * copies five of its fields into AppRuntimeData, where other code can read them; a failed flag or
 * an error only logs.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseFragment;

public class MyCenterCallback extends BaseFragment.ResultCallback<BaseResultBean<MMyCenter>> {
    private final StepFragmentNews owner;
    /**
     * showDialog is passed straight to the base callback, and owner is kept so that its view model
     * can be reached.
     */
    public MyCenterCallback(StepFragmentNews owner, boolean showDialog) { super(showDialog); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<MMyCenter> data) {
        if (data.doesSuccess()) {
            Logger.log("StepFragmentNews", "getMyCenter 成功");
            StepFragmentNews.getViewModel(owner).updateMyCenter(data.getData());
            // These are set calls, so each value replaces the stored one rather than adding to it:
            // todaycoin becomes the coin balance, credits the total money, welfare the scene id,
            // txq_num the tx money and fragment the cash money.
            AppRuntimeData.getInstance().setCoinBalance(data.getData().getTodaycoin());
            AppRuntimeData.getInstance().setTotalMoney(data.getData().getCredits());
            AppRuntimeData.getInstance().setSceneId(data.getData().getWelfare());
            AppRuntimeData.getInstance().setTxMoney(data.getData().getTxq_num());
            AppRuntimeData.getInstance().setCashMoney(data.getData().getFragment());
        } else Logger.log("StepFragmentNews", "getMyCenter 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getMyCenter 失败"); }
}
