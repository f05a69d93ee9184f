/*
 * Applies the user-center reply by passing the data to the fragment's view model and overwriting
 * the shared AppRuntimeData values. These are set, not added to, so each reply replaces any totals
 * that earlier reward callbacks had raised.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class MyCenterCallback extends BaseFragment.ResultCallback<BaseResultBean<MMyCenter>> {

    /**
     * showLoading is passed straight to the base callback, which acts on it.
     */
    public MyCenterCallback(NewsFragment owner, boolean showLoading) {
        super(showLoading);
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> result) {
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "getMyCenter 成功");
            NewsFragment.getViewModel(this.owner).updateMyCenter(result.getData());
            // Server fields map to differently named settings: todaycoin to coin balance, credits
            // to total money, welfare to scene id and fragment to cash money.
            AppRuntimeData.getInstance().setCoinBalance(result.getData().getTodaycoin());
            AppRuntimeData.getInstance().setTotalMoney(result.getData().getCredits());
            AppRuntimeData.getInstance().setSceneId(result.getData().getWelfare());
            AppRuntimeData.getInstance().setTxMoney(result.getData().getTxq_num());
            AppRuntimeData.getInstance().setCashMoney(result.getData().getFragment());
        } else {
            Logger.log("NewsFragment", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "getMyCenter 失败");
    }
}
