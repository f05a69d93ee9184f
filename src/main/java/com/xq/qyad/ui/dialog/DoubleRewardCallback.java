/*
 * Handles the server reply to the doubled sign-up reward request made by LoginDialogActivity. On
 * success it copies the new award values into the cached login info, adds them to the stored coin
 * and voucher balances, and replaces the red-packet card with the amounts layout. A failed result
 * only logs and leaves the dialog as it was.
 */
package com.xq.qyad.ui.dialog;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class DoubleRewardCallback extends BaseActivity.LoadingObserver<BaseResultBean<MXinshowAward>> {
    private final LoginDialogActivity activity;

    public DoubleRewardCallback(LoginDialogActivity activity) {
        // LoadingObserver is an inner class of BaseActivity, so this qualified call makes the
        // passed activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("LoginDialogActivity", "doDoubleReward 失败");
    }

    @Override
    public void onSuccess(BaseResultBean<MXinshowAward> data) {
        // On a non-success result the balances and views stay untouched, so the card can be tapped
        // again.
        if (data.doesSuccess()) {
            //    doDoubleReward 成功
            Logger.log("LoginDialogActivity", "doDoubleReward 成功");
            MLogin login = AppRuntimeData.getInstance().getLoginInfo();
            if (login != null) {
                // Balances are only increased when login info exists; the amounts are added, not
                // overwritten.
                login.setIs_xs_award(data.getData().getIs_xs_award());
                login.setXs_award(data.getData().getXs_award());
                login.setXs_txq_num(data.getData().getXs_txq_num());
                AppRuntimeData.getInstance().addCoinBalance(data.getData().getXs_award());
                AppRuntimeData.getInstance().addTxMoney(data.getData().getXs_txq_num());
            }
            AppRuntimeData.getInstance().setLoginInfo(login);
            // With vouchers the coin line shows no yuan value; without them it does, e.g. 25000
            // coins read "+25000=2元".
            if (data.getData().getXs_txq_num() > 0) {
                activity.binding.txq.setText("+" + data.getData().getXs_txq_num());
                activity.binding.txqLayout.setVisibility(View.VISIBLE);
                activity.binding.coinMoney.setVisibility(View.INVISIBLE);
                if (data.getData().getXs_award() <= 0) {
                    activity.binding.coinLayout.setVisibility(View.GONE);
                } else {
                    activity.binding.coin.setText("+" + data.getData().getXs_award());
                    activity.binding.coinLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.binding.txqLayout.setVisibility(View.GONE);
                activity.binding.coinMoney.setVisibility(View.GONE);
                if (data.getData().getXs_award() <= 0) {
                    activity.binding.coinLayout.setVisibility(View.GONE);
                } else {
                    activity.binding.coin.setText("+" + data.getData().getXs_award() + "=" + activity.formatCoin(data.getData().getXs_award()));
                    activity.binding.coinLayout.setVisibility(View.VISIBLE);
                }
            }
            // Hides the red-packet card and shows the result amounts in its place.
            activity.binding.showRpLayout.setVisibility(View.INVISIBLE);
            activity.binding.showAmountLayout.setVisibility(View.VISIBLE);
        } else {
            //doDoubleReward 失败
            Logger.log("LoginDialogActivity", "doDoubleReward 失败");
        }
    }
}
