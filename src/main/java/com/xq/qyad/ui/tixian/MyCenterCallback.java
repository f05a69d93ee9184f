/*
 * Refreshes the cached user figures from the user-centre response. Unlike the other callbacks, it
 * calls setters rather than adding amounts, so the server values replace any locally adjusted
 * balances. A failure leaves the cache untouched and only logs.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class MyCenterCallback extends BaseFragment.ResultCallback<BaseResultBean<MMyCenter>> {
    public final TixianFragment fragment;

    public MyCenterCallback(TixianFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> result) {
        if (result.doesSuccess()) {
            Logger.log("TixianFragment", "getMyCenter 成功");
            // Each response field goes to a setter whose name differs from the field name, for
            // example the todaycoin field feeds setCoinBalance.
            AppRuntimeData.getInstance().setCoinBalance(result.getData().getTodaycoin());
            AppRuntimeData.getInstance().setTotalMoney(result.getData().getCredits());
            AppRuntimeData.getInstance().setSceneId(result.getData().getWelfare());
            AppRuntimeData.getInstance().setTxMoney(result.getData().getTxq_num());
            AppRuntimeData.getInstance().setCashMoney(result.getData().getFragment());
        } else {
            Logger.log("TixianFragment", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "getSignInfo 失败");
    }
}
