/*
 * Publishes the daily task list from a successful task-info response to AppRuntimeData. Failures
 * and errors only log and leave the stored list unchanged.
 */
package com.xq.qyad.ui.v2.dsp

import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.task.MTaskItem
import com.xq.qyad.bean.task.MTaskListData
import com.xq.qyad.ui.BaseFragment
import app.helper.AppRuntimeData
import app.helper.Logger

class TaskListCallback(private val fragment: DspBDHomeFragment) :
    BaseFragment.ResultCallback<BaseResultBean<MTaskListData>>() {

    override fun onResult(data: BaseResultBean<MTaskListData>) {
        if (data.doesSuccess()) {
            // The cast requires daily to be an ArrayList at runtime; any other List implementation
            // makes it throw ClassCastException.
            AppRuntimeData.getInstance().setTaskList(data.data.task_list.daily as ArrayList<MTaskItem?>)
        } else {
            Logger.log(fragment.TAG, "getTaskInfo 失败")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        Logger.log(fragment.TAG, "getTaskInfo 失败")
    }
}
