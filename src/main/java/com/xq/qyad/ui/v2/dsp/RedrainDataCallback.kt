/*
 * Loads red-rain data and stores its red_rain part in the fragment's redRainBean, which
 * RedrainSuccessCallback later reads and updates. Failures only log and leave redRainBean as it
 * was.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.home.CRedrainDataBean
import com.xq.qyad.ui.BaseFragment
import app.helper.Logger

class RedrainDataCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<CRedrainDataBean>>(false) {

    override fun onResult(data: BaseResultBean<CRedrainDataBean>) {
        if (data.doesSuccess()) {
            fragment.redRainBean = (data.data.red_rain)
        } else {
            Logger.log(fragment.TAG, "getRedrainData 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getRedrainData 失败")
    }
}
