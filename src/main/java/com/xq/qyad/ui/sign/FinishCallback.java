/*
 * Handles the reply to the sign page's finish request. On success it opens the full-screen reward
 * activity with the returned money, then reloads the sign data. A failed result shows the server
 * message in the activity's reward dialog. An error runs the base handling first and is then
 * logged.
 */
package com.xq.qyad.ui.sign;

import android.content.Intent;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.helper.Logger;

public class FinishCallback extends BaseActivity.LoadingObserver<BaseResultBean<MSignRPBean>> {
    public final SignAdActivity signActivity;

    public FinishCallback(SignAdActivity activity) {
        activity.super();
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignRPBean> bean) {
        if(bean.doesSuccess()) {
            Logger.log("SignActivity", "sendFinish 成功");
            Intent intent = new Intent();
            intent.setClass(signActivity, RewardAdFullActivity.class);
            intent.putExtra("rp", bean.getData().getMoney());
            intent.putExtra("scene", 6);
            signActivity.startActivityForResult(intent, 10086);
            // The reload starts right after the launch and does not wait for the reward screen to
            // return.
            signActivity.loadSignData();
        } else {
            Logger.log("SignActivity", "sendFinish 失败");
            signActivity.openRewardDialogActivity(bean.getMsg(), 6);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("SignActivity", "sendFinish 失败");
    }
}
