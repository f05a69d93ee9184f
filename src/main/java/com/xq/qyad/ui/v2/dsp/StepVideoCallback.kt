/*
 * Handles the award response for a watched step video. It stores gold and txq_num in the
 * fragment's watchStartTime and watchEndTime fields, adds the same amounts to the AppRuntimeData
 * balances, and then submits the progress passed at construction.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.ui.BaseFragment
import app.helper.AppRuntimeData
import app.helper.Logger

class StepVideoCallback(private val fragment: DspBDHomeFragment, private val progress: Int) :
    BaseFragment.ResultCallback<BaseResultBean<MAdAwardCreate>>() {

    override fun onResult(res: BaseResultBean<MAdAwardCreate>) {
        if (res.doesSuccess()) {
            Logger.log(fragment.TAG, "onStepVideoBack 成功")
            fragment.watchStartTime = (res.data.gold)
            fragment.watchEndTime = (res.data.txq_num)
            AppRuntimeData.getInstance().addCoinBalance(res.data.gold)
            AppRuntimeData.getInstance().addTxMoney(res.data.txq_num)
            fragment.submitWatchProgress(progress)
        } else {
            Logger.log(fragment.TAG, "onStepVideoBack 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // The error path logs under the sendVideoLooked name, while onResult logs under
        // onStepVideoBack.
        Logger.log(fragment.TAG, "sendVideoLooked 失败")
    }
}
