/*
 * Splits the cash options in the tx data by cash_type and copies derived values into
 * AppRuntimeData. These are the first type-2 item, a video count, an ad delay taken from the first
 * type-3 item, and a tip amount taken from the first large type-1 item. A failed flag or an error
 * only logs.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TxDataCallback extends BaseFragment.ResultCallback<BaseResultBean<MTXData>> {
    private final StepFragmentNews owner;
    public TxDataCallback(StepFragmentNews owner) { super(); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<MTXData> data) {
        if (data.doesSuccess()) {
            Logger.log("StepFragmentNews", "getTxData 成功");
            List<MTXDataCash> list = data.getData().getCash();
            List<MTXDataCash> bedtimeList = new ArrayList<>();
            List<MTXDataCash> redpacketList = new ArrayList<>();
            MTXDataCash highCashItem = null;
            // Type 1 items go to redpacketList and type 3 items go to bedtimeList, both in their
            // original order. Only the first type 2 item is kept, and any other type is ignored.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCash_type() == 1) redpacketList.add(list.get(i));
                else if (list.get(i).getCash_type() == 3) bedtimeList.add(list.get(i));
                else if (list.get(i).getCash_type() == 2 && highCashItem == null) highCashItem = list.get(i);
            }
            // This is set even when no type-2 item was found, so null then replaces any earlier
            // value.
            AppRuntimeData.getInstance().setTxDataCash(highCashItem);
            // The count is txflag minus today_txflag, for example 5 - 2 = 3; the result is stored
            // without clamping.
            AppRuntimeData.getInstance().setVidCount(data.getData().getTxflag() - data.getData().getToday_txflag());
            // Only the first type-3 item is consulted, and only when it has a txq_task; otherwise
            // the ad delay keeps its previous value.
            if (bedtimeList.size() > 0 && bedtimeList.get(0).getTxq_task() != null)
                AppRuntimeData.getInstance().setAdDelay(bedtimeList.get(0).getTxq_task().getNum());
            for (int i = 0; i < redpacketList.size(); i++) {
                // The first type-1 item whose amount is at least 300000 supplies amount_rmb as the
                // tip amount. If no item qualifies, the tip amount is left as it was.
                if (redpacketList.get(i).getAmount() >= 300000) {
                    AppRuntimeData.getInstance().setTipAmount(redpacketList.get(i).getAmount_rmb()); break;
                }
            }
        } else Logger.log("StepFragmentNews", "getTxData 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getTxData 失败"); }
}
