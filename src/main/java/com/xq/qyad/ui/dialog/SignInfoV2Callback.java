/*
 * Handles the sign-info reply for SignDialogV2Activity: a successful result is stored and drawn
 * into the grid, and a failed result or error is only logged, so the dialog keeps its layout
 * defaults.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class SignInfoV2Callback extends BaseActivity.LoadingObserver<BaseResultBean<MSignData>> {
    private final SignDialogV2Activity activity;

    public SignInfoV2Callback(SignDialogV2Activity activity) {
        // Because LoadingObserver is an inner class of BaseActivity, this qualified super call
        // binds it to the given activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> mSignDataBaseResultBean) {
        if (mSignDataBaseResultBean.doesSuccess()) {
            Logger.log("SignDialogV2Activity", "getSignInfo 成功");
            // Storing comes first since bindSignInfo and the grid adapter both read signData.
            SignDialogV2Activity.setSignData(activity, mSignDataBaseResultBean.getData());
            SignDialogV2Activity.refreshSignInfo(activity);
        } else {
            Logger.log("SignDialogV2Activity", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first, then the failure is logged.
        super.onError(e);
        Logger.log("SignDialogV2Activity", "getSignInfo 失败");
    }
}
