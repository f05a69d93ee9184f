/*
 * Handles the reply to a fragment collection request. On success it credits award, txq_num and
 * fragment_award to AppRuntimeData and copies can_challenge and the current level into the
 * activity's phoneData. It then redraws the challenge slots and opens the reward screen if
 * anything was won. Failures are only logged.
 */
package com.xq.qyad.ui.mine;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.AppRuntimeData;

/**
 * 发送碎片请求的回调
 */
public class PhoneSendCallback extends BaseActivity.LoadingObserver<BaseResultBean<MPhoneSendData>> {
    private final PhoneSuipianActivity activity;

    public PhoneSendCallback(PhoneSuipianActivity activity, boolean loadingDialog) {
        activity.super(loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.info("TxqMyActivity", "sendDoubleAward 失败");
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneSendData> data) {
        if (data.doesSuccess()) {
            AppRuntimeData.getInstance().addCoinBalance(data.getData().getAward());
            AppRuntimeData.getInstance().addTxMoney(data.getData().getTxq_num());
            AppRuntimeData.getInstance().addCashMoney(data.getData().getFragment_award());
            // Updates phoneData in place, so PhoneDataCallback must have stored it before this
            // reply arrives.
            PhoneSuipianActivity.getPhoneDataFor(activity).setCan_challenge(data.getData().isCan_challenge());
            PhoneSuipianActivity.getPhoneDataFor(activity).setCurrent_challenge_level(data.getData().getCurrent_challenge_level());
            PhoneSuipianActivity.refreshChallengeViewsFor(activity);

            // award and txq_num pass through the activity's fields only to build the extras and
            // are reset to 0 below. The screen opens with scene 26 when any amount is positive;
            // for example award 0, txq 0 and fragment 5 pass "0", "0", "" and "5".
            PhoneSuipianActivity.setAwardCoins(activity, data.getData().getAward());
            PhoneSuipianActivity.setTxqCount(activity, data.getData().getTxq_num());
            long addFragmentNum = data.getData().getFragment_award();
            if(PhoneSuipianActivity.getAwardCoins(activity) > 0 || PhoneSuipianActivity.getTxqCount(activity) > 0 || addFragmentNum > 0) {
                PhoneSuipianActivity.openRewardAdFor(activity,26,String.valueOf(PhoneSuipianActivity.getAwardCoins(activity)), String.valueOf(PhoneSuipianActivity.getTxqCount(activity)),"", String.valueOf(addFragmentNum));
            }
            PhoneSuipianActivity.setAwardCoins(activity, 0);
            PhoneSuipianActivity.setTxqCount(activity, 0);
        } else {
            Logger.info("TxqMyActivity", "sendDoubleAward 失败");
        }
    }

}
