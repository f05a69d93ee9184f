/*
 * Receives the phone-challenge data for TaskFragment, stores it on the fragment and asks it to
 * refresh those challenges.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

/**
 * 闯关换手机数据回调
 */
public class PhoneDataCallback extends BaseFragment.ResultCallback<BaseResultBean<MPhoneData>> {

    final TaskFragment taskFragment;

    public PhoneDataCallback(TaskFragment taskFragment) {
        super(false);
        this.taskFragment = taskFragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneData> entity) {
        // A null binding means the fragment has no view, so the data is neither stored nor shown;
        // that case logs the same failure message as an unsuccessful response.
        if (entity.doesSuccess() && taskFragment.binding != null) {
            // The payload is stored as returned, before updatePhoneChallenges reads it from the
            // fragment.
            taskFragment.phoneData = entity.getData();
            taskFragment.updatePhoneChallenges();
        } else {
            Logger.log("TaskFragment", "getPhoneInfo 失败");
        }
    }
}
