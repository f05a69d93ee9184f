/*
 * Handles the my-center response for DspBDHomeFragment. On success it copies the todaycoin,
 * credits, welfare, txq_num and fragment fields into the AppRuntimeData singleton and then calls
 * resetCpuAdView(false) on the fragment. On failure or error it only logs.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.home.MMyCenter
import com.xq.qyad.ui.BaseFragment
import app.helper.AppRuntimeData
import app.helper.Logger

class MyCenterCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<MMyCenter>>(false) {

    override fun onResult(data: BaseResultBean<MMyCenter>) {
        if (data.doesSuccess()) {
            Logger.log(fragment.TAG, "getMyCenter 成功")
            AppRuntimeData.getInstance().setCoinBalance(data.data.todaycoin)
            AppRuntimeData.getInstance().setTotalMoney(data.data.credits)
            AppRuntimeData.getInstance().sceneId = (data.data.welfare)
            AppRuntimeData.getInstance().txMoney = (data.data.txq_num)
            AppRuntimeData.getInstance().cashMoney = (data.data.fragment)
            fragment.resetCpuAdView(false)
        } else {
            Logger.log(fragment.TAG, "getMyCenter 失败")
        }
    }

    override fun onError(t: Throwable) {
        // The base class handling runs first, then the same failure message as an unsuccessful
        // result is logged.
        super.onError(t)
        Logger.log(fragment.TAG, "getMyCenter 失败")
    }
}
