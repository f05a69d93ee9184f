/*
 * Shows the result of a doubled reward: the multiplier, the coin and voucher amounts passed in,
 * the overall coin balance, and the original amounts worked out by dividing by the multiplier. A
 * native ad is shown next to it. The confirm button stays locked through a 5-second countdown.
 * Confirm and close both return RESULT_OK with the callback key and scene, so the caller can match
 * the result to its request.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.ui.BaseAdActivity;

import app.helper.AppRuntimeData;

/**
 * 奖励翻倍结果的 dialog
 */
public class RewardStepRewardDialogActivity extends BaseAdActivity {
    public TextView titleView;
    public TextView countView;
    public TextView totalView;
    public TextView originalRewardView;
    public ImageView closeView;
    public TextView sureButton;
    public int scene;
    /**
     * Read from the extra "callbackKey" and returned under the extra "callBackKey".
     */
    public String callbackKey;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    public CountDownTimer countdownTimer;
    /**
     * Set when a timer starts and cleared by cancelCountdown, so startCountdown runs at most one
     * timer.
     */
    public boolean timerRunning; // 标志，表示倒计时是否正在运行
    private void onSureClick(View view) {
        //    取消点击  防止多点
        sureButton.setClickable(false);
        finishWithResult();
    }

    private void onCloseClick(View view) {
        // Close returns the same RESULT_OK result as confirm, even while the countdown is still
        // running.
        finishWithResult();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("callBackKey", callbackKey);
        intent.putExtra("scene", scene);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_reward_double_dialog);
        // A touch outside uses the plain finish with no setResult, so the caller gets no key or
        // scene.
        setFinishOnTouchOutside(true);
        callbackKey = getIntent().getStringExtra("callbackKey");
        scene = getIntent().getIntExtra("scene", 999);

        String beishu = getIntent().getStringExtra("doubleBeishu");
        String count = getIntent().getStringExtra("coin");
        String txq = getIntent().getStringExtra("txq");
        titleView = findViewById(R.id.qy_reward_top_double);
        countView = findViewById(R.id.qy_reward_bottom_count);
        totalView = findViewById(R.id.qy_reward_bottom_total);
        originalRewardView = findViewById(R.id.qy_reward_bottom_shiji_title);
        sureButton = findViewById(R.id.qy_reward_top_sure);
        closeView = findViewById(R.id.qy_reward_top_close);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        titleView.setText("恭喜获得 " + beishu + " 倍奖励");
        countView.setText(count + "金币" + "+" + txq + "提现券");
        totalView.setText("金币余额：" + AppRuntimeData.getInstance().getTotalMoney()+"≈" + AppRuntimeData.getInstance().getTotalMoneyYuan() + " 元");
        sureButton.setText("5S");
        // Locked until the countdown's onFinish turns it back on.
        sureButton.setClickable(false);
        sureButton.setOnClickListener(this::onSureClick);
        closeView.setOnClickListener(this::onCloseClick);
        startCountdown(5000);
        setNativeAdView(adContainer, selfRenderView);
        //展示原生广告
        showNativeAd(scene);
        //数据计算
        try {
            // E.g. coin "300", multiplier "3", txq "2" give 100 coins and 0 vouchers, which is
            // raised to 1.
            long c = Long.parseLong(count);
            double b = Double.parseDouble(beishu);
            long t = Long.parseLong(txq);
            int countResult = (int) (c / b);
            int txqResult = (int) (t / b);
            if (countResult <= 0) {
                countResult = 1;
            }
            if (txqResult <= 0) {
                txqResult = 1;
            }
            originalRewardView.setText("原始奖励:" + countResult + "金币" + "+" + txqResult + "提现券");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onTick and onFinish do not touch views after destroy.
        cancelCountdown();
    }

    public final void startCountdown(long countdownTimeInMillis) {
        // A second call while a timer runs does nothing.
        if (timerRunning) {
            return; // 如果已经在运行，直接返回
        }
        timerRunning = true;
        countdownTimer = new CountDownTimer(countdownTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, e.g. 4,999 ms left shows "4s".
                long secondsRemaining = millisUntilFinished / 1000;
                sureButton.setText(secondsRemaining + "s");
                sureButton.setClickable(false);
            }

            @Override
            public void onFinish() {
                // 倒计时结束后的操作
                sureButton.setText("我知道了");
                sureButton.setClickable(true);
            }
        };
        countdownTimer.start();
    }

    //    关闭倒计时  取消倒计时
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Clearing the flag and the timer lets startCountdown start a new timer later.
            timerRunning = false;
            countdownTimer = null;
        }
    }
}
