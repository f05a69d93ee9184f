/*
 * Applies the result of a finished sign-in. On success it records the award type and credits the
 * amount, to the runtime coin balance for type 1 or to the tx money for type 3. It keeps that
 * amount as a string on the activity, reloads the sign data, shows the calendar reminder and marks
 * a calendar prompt as pending. A failed result opens the reward dialog with a retry message, and
 * an error shows the same text as a toast.
 */
package com.xq.qyad.ui.sign;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

public class SignSuccessCallback extends BaseActivity.LoadingObserver<BaseResultBean<MSignSuccess>> {
    public final SignAdActivity signActivity;

    public SignSuccessCallback(SignAdActivity activity) {
        activity.super();
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignSuccess> bean) {
        if (bean.doesSuccess()) {
            Logger.log("SignActivity", "sendSignSuccess 成功");
            // Any other type is still stored, but it credits nothing and leaves the pending amount
            // as it was: type 2, for example, skips both branches.
            SignAdActivity.assignAwardType(signActivity, bean.getData().getType());
            if (bean.getData().getType() == 1) {
                AppRuntimeData.getInstance().addCoinBalance(bean.getData().getAmount());
                SignAdActivity.assignPendingAmount(signActivity, String.valueOf(bean.getData().getAmount()));
            } else if (bean.getData().getType() == 3) {
                AppRuntimeData.getInstance().addTxMoney(bean.getData().getAmount());
                SignAdActivity.assignPendingAmount(signActivity, String.valueOf(bean.getData().getAmount()));
            }
            signActivity.loadSignData();
            SignAdActivity.callShowCalendarReminderDialog(signActivity);
            SignAdActivity.assignCalendarPromptPending(signActivity, true);
        } else {
            Logger.log("SignActivity", "sendSignSuccess 失败");
            signActivity.openRewardDialogActivity("签到失败，请稍后再试", 6);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("SignActivity", "sendSignSuccess 失败");
        ToastUtil.showShort("签到失败，请稍后再试");
    }
}
