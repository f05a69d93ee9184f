/*
 * Sorts the withdrawal options in the reply and pushes derived settings into AppRuntimeData: the
 * first cash_type 2 entry, a remaining count, an ad delay and a tip amount. Types 1 and 3 are
 * collected only to feed the last two.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

import java.util.ArrayList;
import java.util.List;

public class TxDataCallback extends BaseFragment.ResultCallback<BaseResultBean<MTXData>> {

    public TxDataCallback(NewsFragment owner) {
        super();
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MTXData> result) {
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "getTxData 成功");
            List<MTXDataCash> cashItemList = result.getData().getCash();
            List<MTXDataCash> txqCashItemList = new ArrayList<>();
            List<MTXDataCash> rmbCashItemList = new ArrayList<>();
            // Stays null when no type 2 entry exists, and null is then stored as the cash item.
            MTXDataCash cashItem = null;
            int i;
            // Sort entries by cash type: 1 and 3 into lists, first type 2 kept alone
            for (i = 0; i < cashItemList.size(); i++) {
                if (cashItemList.get(i).getCash_type() == 1) {
                    rmbCashItemList.add(cashItemList.get(i));
                } else if (cashItemList.get(i).getCash_type() == 3) {
                    txqCashItemList.add(cashItemList.get(i));
                } else if (cashItemList.get(i).getCash_type() == 2 && cashItem == null) {
                    cashItem = cashItemList.get(i);
                }
            }
            AppRuntimeData.getInstance().setTxDataCash(cashItem);
            // The remaining count is txflag minus today_txflag, so 5 and 2 give 3. Nothing here
            // stops the result from going negative.
            AppRuntimeData.getInstance().setVidCount(result.getData().getTxflag() - result.getData().getToday_txflag());
            // Only the first type 3 entry counts, and only if it has a txq_task. Otherwise the ad
            // delay keeps its previous value.
            if (txqCashItemList.size() > 0 && txqCashItemList.get(0).getTxq_task() != null) {
                AppRuntimeData.getInstance().setAdDelay(txqCashItemList.get(0).getTxq_task().getNum());
            }
            for (i = 0; i < rmbCashItemList.size(); i++) {
                // Takes the amount_rmb of the first type 1 entry whose amount is at least 300000.
                // If no entry qualifies, the tip amount is left unchanged.
                if (rmbCashItemList.get(i).getAmount() >= 300000) {
                    AppRuntimeData.getInstance().setTipAmount(rmbCashItemList.get(i).getAmount_rmb());
                    break;
                }
            }
        } else {
            Logger.log("NewsFragment", "getTxData 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "getTxData 失败");
    }
}
