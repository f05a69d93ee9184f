/*
 * Receives the challenge data reply: on success it stores the data on the activity and redraws its
 * challenge slots, otherwise it only logs.
 */
package com.xq.qyad.ui.mine;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

/**
 * 获取闯关数据的回调
 */
public class PhoneDataCallback extends BaseActivity.LoadingObserver<BaseResultBean<MPhoneData>> {
    private final PhoneSuipianActivity activity;

    public PhoneDataCallback(PhoneSuipianActivity activity, boolean loadingDialog) {
        // LoadingObserver is an inner class of BaseActivity, so the activity is given as the
        // enclosing instance.
        activity.super(loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneData> data) {
        if (data.doesSuccess()) {
            PhoneSuipianActivity.setPhoneData(activity, data.getData());
            PhoneSuipianActivity.refreshChallengeViewsFor(activity);
        } else {
            Logger.info("TxqMyActivity", "sendDoubleAward 失败");
        }
    }
}
