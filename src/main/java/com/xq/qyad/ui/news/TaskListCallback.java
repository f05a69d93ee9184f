/*
 * Copies the daily task list from a successful reply into AppRuntimeData, replacing the stored
 * list. Failures only log.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

import java.util.ArrayList;

public class TaskListCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskListData>> {

    public TaskListCallback(NewsFragment owner) {
        super();
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MTaskListData> result) {
        if (result.doesSuccess()) {
            // The raw cast needs getDaily to return an ArrayList at runtime. Any other List type
            // throws ClassCastException here.
            AppRuntimeData.getInstance().setTaskList((ArrayList) result.getData().getTask_list().getDaily());
        } else {
            Logger.log("NewsFragment", "getTaskInfo 失败");
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Logger.log("NewsFragment", "getTaskInfo 失败");
    }
}
