/*
 * Handles the sign-info reply for SignDialogActivity: on success it stores the data and redraws
 * the dialog, and otherwise it only logs, so the progress views stay as the layout set them.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class SignInfoCallback extends BaseActivity.LoadingObserver<BaseResultBean<MSignData>> {
    private final SignDialogActivity activity;

    public SignInfoCallback(SignDialogActivity activity) {
        // LoadingObserver is an inner class of BaseActivity, so this qualified super call makes
        // the activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> mSignDataBaseResultBean) {
        if (mSignDataBaseResultBean.doesSuccess()) {
            Logger.log("SignDialogActivity", "getSignInfo 成功");
            // The data is stored before the refresh because bindSignInfo reads signData.
            SignDialogActivity.setSignData(activity, mSignDataBaseResultBean.getData());
            SignDialogActivity.refreshSignInfo(activity);
        } else {
            Logger.log("SignDialogActivity", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs before the log entry.
        super.onError(e);
        Logger.log("SignDialogActivity", "getSignInfo 失败");
    }
}
