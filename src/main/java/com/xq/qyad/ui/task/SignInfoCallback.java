/*
 * Receives the sign-in info reply. On success it stores the data on the fragment and refreshes the
 * sign progress view. Failures are only logged.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

/**
 * 签到信息回调
 */
public class SignInfoCallback extends BaseFragment.ResultCallback<BaseResultBean<MSignData>> {

    final TaskFragment taskFragment;

    public SignInfoCallback(TaskFragment taskFragment) {
        super();
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "getSignInfo 成功");
            // The new data is stored on the fragment before updateSignProgress is called, so the
            // refresh that follows sees this reply and not the previous one.
            taskFragment.signData = entity.getData();
            taskFragment.updateSignProgress();
        } else {
            Logger.log("TaskFragment", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "getSignInfo 失败");
    }
}
