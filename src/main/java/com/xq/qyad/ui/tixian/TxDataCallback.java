/*
 * Loads the withdrawal options into TixianFragment. Items with cash_type 2 are dropped before the
 * data reaches the fragment, and the welfare scene id is cached. The pull-to-refresh spinner is
 * stopped whether the request succeeds, is rejected or fails.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class TxDataCallback extends BaseFragment.ResultCallback<BaseResultBean<MTXData>> {
    public final TixianFragment fragment;

    public TxDataCallback(TixianFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTXData> result) {
        if (result.doesSuccess()) {
            Logger.log("TixianFragment", "getTxData 成功");
            // 去掉 cash_type 为 2 的提现项
            for (int i = result.getData().getCash().size() - 1; i >= 0; i--) {
                if (result.getData().getCash().get(i).getCash_type() == 2) {
                    result.getData().getCash().remove(i);
                }
            }
            fragment.bindTxData(result.getData());
            AppRuntimeData.getInstance().setSceneId(result.getData().getWelfare());
        } else {
            Logger.log("TixianFragment", "getTxData 失败");
        }
        // Runs outside the success branch so a rejected response also stops the spinner.
        if (fragment.binding.refresh.isRefreshing()) {
            fragment.binding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "getTxData 失败");
        if (fragment.binding.refresh.isRefreshing()) {
            fragment.binding.refresh.setRefreshing(false);
        }
    }
}
