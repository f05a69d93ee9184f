/*
 * Splits the withdrawal options of a tx-data response by cash_type and publishes the results to
 * AppRuntimeData. It stores the first type-2 option, txflag minus today_txflag as vidCount, the
 * first type-3 option's txq_task num as adDelay, and the amount_rmb of the first qualifying type-1
 * option as tipAmount. Options of any other type are ignored.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.tx.MTXData
import com.xq.qyad.bean.tx.MTXDataCash
import com.xq.qyad.ui.BaseFragment
import app.helper.AppRuntimeData
import app.helper.Logger

class TxDataCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<MTXData>>() {

    override fun onResult(data: BaseResultBean<MTXData>) {
        if (data.doesSuccess()) {
            Logger.log(fragment.TAG, "getTxData 成功")
            val cashList = data.data.cash
            val txList = ArrayList<MTXDataCash>()
            val cashList2 = ArrayList<MTXDataCash>()
            // This stays null if no type-2 option exists, and that null is still written to
            // txDataCash.
            var txDataCash: MTXDataCash? = null
            // Split the cash options by type; only the first type-2 entry is kept
            for (i in cashList.indices) {
                val cash = cashList[i]
                if (cash.cash_type == 1) {
                    cashList2.add(cash)
                } else if (cash.cash_type == 3) {
                    txList.add(cash)
                } else if (cash.cash_type == 2 && txDataCash == null) {
                    txDataCash = cash
                }
            }
            AppRuntimeData.getInstance().txDataCash = txDataCash
            // For example, txflag 5 and today_txflag 2 give vidCount 3.
            AppRuntimeData.getInstance().vidCount = (data.data.txflag - data.data.today_txflag)
            // Only the first type-3 option is consulted. adDelay keeps its previous value when
            // there is no such option or it has no txq_task.
            if (txList.size > 0 && txList[0].txq_task != null) {
                AppRuntimeData.getInstance().adDelay = txList[0].txq_task!!.num
            }
            // The first type-1 option with an amount of at least 300000 sets the tip amount
            for (i in cashList2.indices) {
                if (cashList2[i].amount >= 300000) {
                    AppRuntimeData.getInstance().tipAmount = cashList2[i].amount_rmb
                    break
                }
            }
        } else {
            Logger.log(fragment.TAG, "getTxData 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getTxData 失败")
    }
}
