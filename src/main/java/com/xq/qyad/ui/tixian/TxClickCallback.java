/*
 * Handles the withdrawal request response for TixianFragment. On success it adds any returned
 * bonus to the cached balances, deducts the withdrawn item's cost locally, and opens the
 * full-screen reward page. It then clears the fragment's selection and re-fetches the withdrawal
 * data and user centre figures from the server.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXResoult;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class TxClickCallback extends BaseFragment.ResultCallback<BaseResultBean<MTXResoult>> {
    public final TixianFragment fragment;
    public final MTXDataCash cash;

    public TxClickCallback(TixianFragment fragment, MTXDataCash cash) {
        super();
        this.fragment = fragment;
        this.cash = cash;
    }

    @Override
    public void onSuccess(BaseResultBean<MTXResoult> result) {
        // Hides the fragment's loading view before branching, so it is removed on both success and
        // failure.
        if (fragment.isLoadingShown()) {
            fragment.hideLoading();
        }

        if (result.doesSuccess()) {
            Logger.log("TixianFragment", "onTxClick 成功");
            AppRuntimeData.getInstance().setMaxTimes(99);
            int txq = 0;
            int gold = 0;
            if (null != result.getData().getTx_reward()) {
                txq = result.getData().getTx_reward().getTxq_num();
                gold = result.getData().getTx_reward().getGold_num();
                AppRuntimeData.getInstance().addTxMoney(txq);
                AppRuntimeData.getInstance().addCoinBalance(gold);
            }

            String desc = result.getData().getMoney();
            // When the server sends no usable amount, the selected item's actual_rmb is shown. For
            // example, a money value of "0" falls back to that field.
            if (null == desc || "".equals(desc) || "0".equals(desc)) {
                desc = cash.getActual_rmb();
            }
            boolean iscoin = fragment.mBottomChosePos == 0;
            Logger.log("TixianFragment", "mBottomChosePos =" + fragment.mBottomChosePos);
            Logger.log("TixianFragment", "icCoinTX =" + iscoin);
            // Cost deduction depends on cash_type. Type 1 deducts only coins, type 2 deducts only
            // txq, and any other type deducts both. The txq part is skipped if there is no txq
            // task.
            if (cash.getCash_type() != 1 && null != cash.getTxq_task()) {
                AppRuntimeData.getInstance().addTxMoney(-cash.getTxq_task().getNum());
            }
            if (cash.getCash_type() != 2) {
                AppRuntimeData.getInstance().addCoinBalance(-cash.getAmount());
            }
            fragment.onTixianSuccess("提现成功", "恭喜你，提现成功！", desc, txq, gold, 19, fragment.mBottomChosePos == 0);

            fragment.mBottomChosePos = 0;
            fragment.mTopChosePos = -1;
            fragment.adRewarded = false;
            fragment.refreshAdapters();
            fragment.updateProgress();

            // The local adjustments are provisional. MyCenterCallback later overwrites the
            // balances with the server's absolute values.
            fragment.requestTxList();
            fragment.requestTxInfo();
        } else {
            Logger.log("TixianFragment", "onTxClick 失败");
            fragment.openMainPage(result.getMsg(), 19);
        }

    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (fragment.isLoadingShown()) {
            fragment.hideLoading();
        }
        Logger.log("TixianFragment", "onTxClick 失败");
    }
}
