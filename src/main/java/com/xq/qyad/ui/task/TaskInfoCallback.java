/*
 * Loads the task list reply and rebuilds the fragment's task state. It drops or extracts some
 * items by scene and records items with a positive sy_time. Finished items are moved to the end,
 * the fragment's sections are redrawn, and a countdown is started. The pull-to-refresh spinner is
 * stopped on every outcome, including errors.
 */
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
            // State from the previous load is cleared first; currentTask stays null unless an item
            // with scene 44 is found below.
            taskFragment.syTimePositions.clear();
            taskFragment.currentTask = null;
            taskFragment.taskListData = entity.getData();
            // The cast requires the daily list to be an ArrayList at runtime, or it throws
            // ClassCastException. It is handed to AppRuntimeData before the filtering below.
            AppRuntimeData.getInstance().setTaskList((ArrayList<MTaskItem>) entity.getData().getTask_list().getDaily());
            // Iterating from the end means removing index i never shifts items not yet visited.
            for (int i = taskFragment.taskListData.getTask_list().getDaily().size() - 1; i >= 0; i--) {
                MTaskItem taskItem = taskFragment.taskListData.getTask_list().getDaily().get(i);
                // After a scene 38 removal the same taskItem is checked for 44 and 8, but its
                // scene is 38, so neither of those removes again.
                if (taskItem.getScene() == 38) {
                    taskFragment.taskListData.getTask_list().getDaily().remove(i);
                }
                if (taskItem.getScene() == 44) {
                    // The scene 44 item is kept as currentTask and taken out of the visible list;
                    // if several exist, the one with the lowest index wins because the loop runs
                    // backwards.
                    taskFragment.currentTask = taskFragment.taskListData.getTask_list().getDaily().get(i);
                    taskFragment.taskListData.getTask_list().getDaily().remove(i);
                }
                if (taskItem.getScene() == 8) {
                    // A scene 8 item is removed only while is_draw is 1 and vtimes is below times,
                    // e.g. is_draw 1, vtimes 2, times 5 removes it; vtimes 5 keeps it.
                    if (taskItem.getIs_draw() == 1 && taskItem.getVtimes() < taskItem.getTimes()) {
                        taskFragment.taskListData.getTask_list().getDaily().remove(i);
                    }
                }
            }
            Logger.log("TaskFragment", "getTaskInfo 成功");
            taskFragment.updateVipTaskStatus(false);
            for (int i = 0; i < taskFragment.taskListData.getTask_list().getDaily().size(); i++) {
                MTaskItem taskItem = taskFragment.taskListData.getTask_list().getDaily().get(i);
                // savedPosition becomes the largest sy_time seen, and it is not reset first, so an
                // earlier larger value survives: sy_time 30 and 120 with savedPosition 0 gives
                // 120.
                if (taskItem.getSy_time() > 0) {
                    // These indexes are taken before the sort below, so they refer to the order
                    // before finished items are moved.
                    taskFragment.syTimePositions.add(i);
                    taskFragment.savedPosition = taskFragment.savedPosition < taskItem.getSy_time() ? taskItem.getSy_time() : taskFragment.savedPosition;
                }
                // Finished items (status 4) get sortId 1 and all others 0, so the ascending sort
                // puts finished tasks last.
                if (taskItem.getTask_status() == 4) {
                    taskItem.setSortId(1);
                } else {
                    taskItem.setSortId(0);
                }
            }
            // countdownMs sets a floor: with savedPosition 120 and countdownMs 60 it stays 120,
            // and startCountdown then gets 120000.
            taskFragment.savedPosition = taskFragment.savedPosition < taskFragment.countdownMs ? taskFragment.countdownMs : taskFragment.savedPosition;
            // Collections.sort is stable, so items keep their server order within the unfinished
            // and finished groups.
            Collections.sort(taskFragment.taskListData.getTask_list().getDaily(), new SortIdComparator(this));
            taskFragment.updateSignCalendar();
            taskFragment.updateTaskList();
            taskFragment.updateAwardTask();
            taskFragment.updateCashProgress();
            taskFragment.startCountdown(taskFragment.savedPosition * 1000);
        } else {
            Logger.log("TaskFragment", "getTaskInfo 失败");
        }
        // The spinner is stopped after both success and failure replies so a pull-to-refresh never
        // stays spinning.
        if (taskFragment.binding.refresh.isRefreshing()) {
            taskFragment.binding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "getTaskInfo 失败");
        // Errors also stop the spinner, because onSuccess is not called on this path.
        if (taskFragment.binding.refresh.isRefreshing()) {
            taskFragment.binding.refresh.setRefreshing(false);
        }
    }
}
