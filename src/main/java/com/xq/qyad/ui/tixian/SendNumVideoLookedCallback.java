/*
 * Handles the reward response for a counted video view. On success, it passes the award data to
 * the fragment and then adds its gold and txq amounts to the cached balances. Failure only logs.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class SendNumVideoLookedCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdAwardCreate>> {
    public final TixianFragment fragment;

    public SendNumVideoLookedCallback(TixianFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdAwardCreate> result) {
        if (result.doesSuccess()) {
            Logger.log("TixianFragment", "sendNumVideoLooked 成功");
            // The fragment is given the data before the balances change, so anything it reads from
            // AppRuntimeData still shows the old totals.
            fragment.adAwardCreate = result.getData();
            AppRuntimeData.getInstance().addCoinBalance(result.getData().getGold());
            AppRuntimeData.getInstance().addTxMoney(result.getData().getTxq_num());
        } else {
            Logger.log("TixianFragment", "onStepVideoBack 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "sendVideoLooked 失败");
    }
}
