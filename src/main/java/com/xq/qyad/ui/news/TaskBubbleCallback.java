/*
 * Trims the task-bubble reply before handing it to the view model. The list is edited in place on
 * the reply object, so the view model receives the already filtered list.
 */
package com.xq.qyad.ui.news;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class TaskBubbleCallback extends BaseFragment.SilentResultCallback<BaseResultBean<MTaskBubbleData>> {

    public TaskBubbleCallback(NewsFragment owner) {
        super();
        this.owner = owner;
    }

    public final NewsFragment owner;

    @Override
    public void onSuccess(BaseResultBean<MTaskBubbleData> result) {
        if (result.doesSuccess()) {
            Logger.log("NewsFragment", "getTaskInfo 成功");
            MTaskBubbleData bubbleData = result.getData();
            MTaskItem item;
            // Walk backwards so removals don't shift the indices still to visit
            for (int i = bubbleData.getTask_list().size() - 1; i >= 0; i--) {
                item = bubbleData.getTask_list().get(i);
                // Every scene 38 item is dropped.
                if (item.getScene() == 38) {
                    bubbleData.getTask_list().remove(i);
                }

                // A scene 8 item is dropped only when is_draw is 1 and vtimes is still below
                // times: vtimes 2 of 3 is removed, 3 of 3 stays. No item can match both scene
                // checks, so each index is removed at most once.
                if (item.getScene() == 8 && item.getIs_draw() == 1 && item.getVtimes() < item.getTimes()) {
                    bubbleData.getTask_list().remove(i);
                }
            }
            NewsFragment.getViewModel(this.owner).updateTaskBubble(result.getData());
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
