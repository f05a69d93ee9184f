/*
 * Picks the first daily task with scene 8 from the task-list reply. It stores that task as the
 * laxin task only when its is_draw is 1, but always copies its logid into the activity, which
 * later sends it with the laxin submit. A failed reply is only logged.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class TaskListCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskListData>> {
    public final LaxinDialogV2Activity activity;

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        Logger.debug("LaxinDialogV2Activity", "getTaskInfo 失败");
    }

    public TaskListCallback(LaxinDialogV2Activity laxinDialogV2Activity) {
        laxinDialogV2Activity.super();
        this.activity = laxinDialogV2Activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskListData> baseResultBean) {
        String str;
        if (baseResultBean.doesSuccess()) {
            // Cleared first, so a reply without a drawable scene-8 task leaves no stale task
            // behind.
            AppRuntimeData.getInstance().setLaxinTask(null);
            for (int i = 0; i < baseResultBean.getData().getTask_list().getDaily().size(); i++) {
                MTaskItem mTaskItem = baseResultBean.getData().getTask_list().getDaily().get(i);
                // Scene 8 is the new-user task
                if (mTaskItem.getScene() == 8) {
                    if (mTaskItem.getIs_draw() == 1) {
                        AppRuntimeData.getInstance().setLaxinTask(mTaskItem);
                    }
                    // The logid is taken even when is_draw is not 1, so submits still carry it.
                    this.activity.logId = mTaskItem.getLogid();
                    str = "getTaskList onSuccess logId = " + this.activity.logId;
                    Logger.debug("LaxinDialogV2Activity", str);
                    return;
                }
            }
            // With no scene-8 task, logId stays unchanged.
            return;
        }
        str = "getTaskInfo 失败";
        Logger.debug("LaxinDialogV2Activity", str);
    }
}
