/*
 * Stores sign-in data on DspBDHomeFragment and derives its signed flag. Only after those fields
 * are set does it refresh the seven-day reward and then show the startup dialogs.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.sign.MSignData
import com.xq.qyad.ui.BaseFragment
import app.helper.Logger

class SignInfoCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<MSignData>>() {

    override fun onResult(data: BaseResultBean<MSignData>) {
        if (data.doesSuccess()) {
            Logger.log(fragment.TAG, "getSignInfo 成功")
            fragment.signData = (data.data)
            // Signed is true only when isSignToday is exactly 1, so 0 or any other value counts as
            // not signed.
            fragment.signed = (data.data.sign.user.isSignToday == 1)
            fragment.updateSevenDayReward()
            fragment.showStartupDialogs()
        } else {
            Logger.log(fragment.TAG, "getSignInfo 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getSignInfo 失败")
    }
}
