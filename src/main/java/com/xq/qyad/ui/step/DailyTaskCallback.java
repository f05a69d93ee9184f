/*
 * Stores the daily-task list from the response in the shared AppRuntimeData singleton when the
 * success flag is set. A failed flag or an error only logs, and the stored list stays as it was.
 */
package com.xq.qyad.ui.step;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.ui.BaseFragment;

import java.util.ArrayList;

public class DailyTaskCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskListData>> {
    private final StepFragmentNews owner;
    public DailyTaskCallback(StepFragmentNews owner) { super(); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<MTaskListData> data) {
        if (data.doesSuccess())
            AppRuntimeData.getInstance().setTaskList((ArrayList) data.getData().getTask_list().getDaily());
        else Logger.log("StepFragmentNews", "getTaskInfo 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getTaskInfo 失败"); }
}
