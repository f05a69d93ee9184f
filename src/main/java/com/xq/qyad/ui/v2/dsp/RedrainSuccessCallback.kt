/*
 * Applies a successful red-rain claim. It updates the remaining count on the fragment's stored
 * red-rain bean, records award and txq_num on the fragment, adds the same amounts to the
 * AppRuntimeData balances, and then submits the progress given at construction.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.home.CRedrainBean
import com.xq.qyad.bean.home.MRedrainSuccessBean
import com.xq.qyad.ui.BaseFragment
import app.helper.AppRuntimeData
import app.helper.Logger

class RedrainSuccessCallback(private val fragment: DspBDHomeFragment, private val progress: Int) :
    BaseFragment.ResultCallback<BaseResultBean<MRedrainSuccessBean>>(true) {

    override fun onResult(data: BaseResultBean<MRedrainSuccessBean>) {
        if (data.doesSuccess()) {
            // This requires redRainBean to have been set, as RedrainDataCallback does on success.
            // If it is still null, the !! throws a NullPointerException.
            val bean: CRedrainBean = fragment.redRainBean!!
            bean.sy_num = data.data.sy_num
            fragment.watchStartTime = (data.data.award)
            fragment.watchEndTime = (data.data.txq_num)
            AppRuntimeData.getInstance().addCoinBalance(data.data.award)
            AppRuntimeData.getInstance().addTxMoney(data.data.txq_num)
            fragment.submitWatchProgress(progress)
        } else {
            Logger.log(fragment.TAG, "getRedrainData 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getRedrainData 失败")
    }
}
