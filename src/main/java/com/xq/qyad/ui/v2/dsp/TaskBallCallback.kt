/*
 * Reads the task float-ball response. When it carries a positive cdtime, that value is copied into
 * the fragment's dramaPointDuration; otherwise the fragment keeps its current duration.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.ui.BaseFragment
import app.helper.Logger

class TaskBallCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<MTaskBall>>(false) {

    override fun onResult(data: BaseResultBean<MTaskBall>) {
        if (data.doesSuccess()) {
            Logger.log(fragment.TAG, "getTaskFloatBall 成功")
            // A null data or a cdtime of 0 or below is ignored rather than stored; for example,
            // cdtime = 0 leaves the old value in place.
            if (data.data != null && data.data.cdtime > 0) {
                fragment.dramaPointDuration = (data.data.cdtime)
            }
        } else {
            Logger.log(fragment.TAG, "getTaskFloatBall 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getTaskFloatBall 失败")
    }
}
