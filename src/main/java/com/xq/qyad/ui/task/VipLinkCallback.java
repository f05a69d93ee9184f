/*
 * Handles the reply asking for a VIP reading link. The pool_state is stored in currentTag and
 * compared with the fragment's normal and non-existent types. A normal state starts reading with
 * the record id and link. A non-existent state retries once, and any other state marks the task
 * done for today. Only onSuccess is overridden, so errors get the base class handling.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.vipread.MVipReadLinkBean;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * 获取VIP阅读链接回调
 */
public class VipLinkCallback extends BaseFragment.ResultCallback<BaseResultBean<MVipReadLinkBean>> {

    /**
     * Whether a non-existent pool state may trigger one more request; the retry is sent with
     * false, so a second miss stops instead of looping.
     */
    final boolean allowRetry;
    final TaskFragment taskFragment;

    public VipLinkCallback(TaskFragment taskFragment, boolean showLoading, boolean allowRetry) {
        super(showLoading);

        this.taskFragment = taskFragment;
        this.allowRetry = allowRetry;
    }

    @Override
    public void onSuccess(BaseResultBean<MVipReadLinkBean> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "snedGetVipLink success");
            // currentTag is stored before the comparisons, so the fragment keeps the latest pool
            // state even when no reading starts.
            taskFragment.currentTag = entity.getData().getPool_state();
            // equals is called on currentTag, so a reply with a null pool_state throws here.
            if (taskFragment.currentTag.equals(TaskFragment.getNormalType())) {
                String link = entity.getData().getLink();
                String id = entity.getData().getUser_read_record_id();
                taskFragment.startVipReading(id, link);
            } else if (taskFragment.currentTag.equals(TaskFragment.getNonExistentType())) {
                if (allowRetry) {
                    taskFragment.requestVipLink(false);
                } else {
                    ToastUtil.showLong("今日任务已完成，请明日继续");
                    // updateVipTaskStatus(true) is used when today's task is over, while
                    // TaskInfoCallback calls it with false after a list load.
                    taskFragment.updateVipTaskStatus(true);
                }
            } else {
                // Any state other than normal or non-existent is treated as the day's task being
                // used up.
                ToastUtil.showLong("今日任务已完成，请明日继续");
                taskFragment.updateVipTaskStatus(true);
            }
        } else {
            Logger.log("TaskFragment", "snedGetVipLink 失败");
        }
    }
}
