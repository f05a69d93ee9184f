/*
 * Handles the personal-center response that LoginActivity.loadMyCenter requests after a successful
 * WeChat login. On success it copies the account figures into AppRuntimeData, posts a
 * LoginSuccessEvent and finishes the login activity. On a failed response or an error it only
 * logs, so the login screen stays open.
 */
package com.xq.qyad.ui.login;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseActivity;

import core.app.common.event.LoginSuccessEvent;
import app.helper.AppRuntimeData;
import app.helper.Logger;

import org.greenrobot.eventbus.EventBus;

public class MyCenterCallback extends BaseActivity.LoadingObserver<BaseResultBean<MMyCenter>> {

    private final LoginActivity loginActivity;

    public MyCenterCallback(LoginActivity loginActivity) {
        // LoadingObserver is an inner class of BaseActivity, so this qualified super call supplies
        // the login activity as its enclosing instance.
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> response) {
        // The data is read only when doesSuccess is true; otherwise nothing is stored and the
        // activity is not finished.
        if (response.doesSuccess()) {
            Logger.info("LoginActivity", "getMyCenter 成功");
            // Each response field is copied into the AppRuntimeData setter named beside it, for
            // example todaycoin into setCoinBalance.
            AppRuntimeData.getInstance().setCoinBalance(response.getData().getTodaycoin());
            AppRuntimeData.getInstance().setTotalMoney(response.getData().getCredits());
            AppRuntimeData.getInstance().setSceneId(response.getData().getWelfare());
            AppRuntimeData.getInstance().setTxMoney(response.getData().getTxq_num());
            AppRuntimeData.getInstance().setCashMoney(response.getData().getFragment());
            // The event is posted before finish, so subscribers see the login succeed while this
            // screen is still closing.
            EventBus.getDefault().post(new LoginSuccessEvent());
            loginActivity.finish();
        } else {
            Logger.info("LoginActivity", "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base observer's error handling runs first, then the failure is logged under the same
        // tag as a failed response.
        super.onError(e);
        Logger.info("LoginActivity", "getMyCenter 失败");
    }

}
