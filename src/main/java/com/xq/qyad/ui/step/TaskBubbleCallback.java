/*
 * Filters the task-bubble list in place before handing the same response object to the owner's
 * view model. It extends SilentResultCallback rather than ResultCallback.
 */
package com.xq.qyad.ui.step;

import app.helper.Logger;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.BaseFragment;

public class TaskBubbleCallback extends BaseFragment.SilentResultCallback<BaseResultBean<MTaskBubbleData>> {
    private final StepFragmentNews owner;
    public TaskBubbleCallback(StepFragmentNews owner) { super(); this.owner = owner; }
    @Override
    public void onResult(BaseResultBean<MTaskBubbleData> data) {
        if (data.doesSuccess()) {
            Logger.log("StepFragmentNews", "getTaskInfo 成功");
            MTaskBubbleData responseData = data.getData();
            // Walking from the end keeps index-based removal correct, because removing item i
            // never shifts the items still to be visited.
            for (int i = responseData.getTask_list().size() - 1; i >= 0; i--) {
                MTaskItem item = responseData.getTask_list().get(i);
                // Scene 38 entries are always dropped. Scene 8 entries are dropped when is_draw is
                // 1 and vtimes is below times, for example 2 of 5.
                if (item.getScene() == 38) responseData.getTask_list().remove(i);
                if (item.getScene() == 8 && item.getIs_draw() == 1 && item.getVtimes() < item.getTimes()) responseData.getTask_list().remove(i);
            }
            StepFragmentNews.getViewModel(owner).updateTaskBubble(data.getData());
        } else Logger.log("StepFragmentNews", "getTaskInfo 失败");
    }
    @Override
    public void onError(Throwable e) { super.onError(e); Logger.log("StepFragmentNews", "getTaskInfo 失败"); }
}
