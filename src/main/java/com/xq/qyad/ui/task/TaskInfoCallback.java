package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 获取列表回调
 */
public class TaskInfoCallback extends BaseFragment.ResultCallback<BaseResultBean<MTaskListData>> {

    final TaskFragment taskFragment;

    public TaskInfoCallback(TaskFragment taskFragment) {
        super();
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskListData> entity) {
        if (entity.doesSuccess()) {
            taskFragment.getSyTimePositions().clear();
            taskFragment.setCurrentTask(null);
            taskFragment.setTaskListData(entity.getData());
            AppRuntimeData.getInstance().saveDailyTasks((ArrayList<MTaskItem>) entity.getData().getTask_list().getDaily());
            for (int i = taskFragment.getTaskListData().getTask_list().getDaily().size() - 1; i >= 0; i--) {
                MTaskItem taskItem = taskFragment.getTaskListData().getTask_list().getDaily().get(i);
                if (taskItem.getScene() == 38) {
                    taskFragment.getTaskListData().getTask_list().getDaily().remove(i);
                }
                if (taskItem.getScene() == 44) {
                    taskFragment.setCurrentTask(taskFragment.getTaskListData().getTask_list().getDaily().get(i));
                    taskFragment.getTaskListData().getTask_list().getDaily().remove(i);
                }
                if (taskItem.getScene() == 8) {
                    if (taskItem.getIs_draw() == 1 && taskItem.getVtimes() < taskItem.getTimes()) {
                        taskFragment.getTaskListData().getTask_list().getDaily().remove(i);
                    }
                }
            }
            Logger.log("TaskFragment", "getTaskInfo 成功");
            taskFragment.updateVipTasks(false);
            for (int i = 0; i < taskFragment.getTaskListData().getTask_list().getDaily().size(); i++) {
                MTaskItem taskItem = taskFragment.getTaskListData().getTask_list().getDaily().get(i);
                if (taskItem.getSy_time() > 0) {
                    taskFragment.getSyTimePositions().add(i);
                    taskFragment.setRewardCount(taskFragment.getRewardCount() < taskItem.getSy_time() ? taskItem.getSy_time() : taskFragment.getRewardCount());
                }
                if (taskItem.getTask_status() == 4) {
                    taskItem.setSortId(1);
                } else {
                    taskItem.setSortId(0);
                }
            }
            taskFragment.setRewardCount(taskFragment.getRewardCount() < taskFragment.getCountdownMs() ? taskFragment.getCountdownMs() : taskFragment.getRewardCount());
            Collections.sort(taskFragment.getTaskListData().getTask_list().getDaily(), new SortIdComparator(this));
            taskFragment.triggerSignCalendar();
            taskFragment.triggerTaskList();
            taskFragment.triggerAwardTask();
            taskFragment.triggerCashProgress();
            taskFragment.triggerCountdown(taskFragment.getRewardCount() * 1000);
        } else {
            Logger.log("TaskFragment", "getTaskInfo 失败");
        }
        if (taskFragment.getBinding().refreshLayout.isRefreshing()) {
            taskFragment.getBinding().refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "getTaskInfo 失败");
        if (taskFragment.getBinding().refreshLayout.isRefreshing()) {
            taskFragment.getBinding().refreshLayout.setRefreshing(false);
        }
    }
}
