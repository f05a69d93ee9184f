/*
 * Runs a prize-wheel screen that pays out through a rewarded ad. onCreate binds the layout, wires
 * the spin and back buttons, reads the task id and starts an async fetch of the remaining daily
 * count, which ZpDataCallback writes into the counter. A spin click rotates the wheel, and when
 * the animation ends loadPanData requests a spin result; on status 1 it plays a rewarded ad. The
 * ad reward reaches sendAward, which posts the award using the task id and the logid from that
 * spin result and keeps the reply in rewardLog. showRewardAd then reads and clears rewardLog to
 * open the reward screen, so it depends on sendAward having run first.
 */
package com.xq.qyad.ui.zhuanpan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CTaskRewardLogidEcpm;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.bean.dt.MZhuanpanData;
import com.xq.qyad.databinding.ActivityZpBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.api.ApiClient;
import app.network.ApiService;
import app.network.HttpClient;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.ToastUtil;
import core.display.common.util.ActivityUtil;

import java.util.HashMap;

/**
 * Shares zpData and rewardLog between the spin, award and display steps.
 */
public class ZpAdActivity extends BaseAdActivity {
    private ActivityZpBinding binding;
    private MZhuanpanData zpData;
    private MTaskRewardLogid rewardLog;
    private long taskId;

    /**
     * Package-private so ZpDataCallback can update the counter text.
     */
    ActivityZpBinding getBinding() {
        return binding;
    }

    private boolean loadPanData() {
        try {
            // Dropping any earlier reply means a new spin cannot reuse the previous spin's reward
            // in showRewardAd.
            rewardLog = null;
            HashMap<String, Object> params = new HashMap<>();
            final String applyTime = String.valueOf(System.currentTimeMillis());
            params.put("b", ApiClient.encodeDeviceInfo(applyTime));
            final String sign = ApiClient.createSign(params);
            params.put("sign", sign);
            String json = ApiClient.get("https://api-test.wheelapp.example/Zhuanpan/getpan", params);
            Logger.d("ZpActivity", json);
            // prepareAd(1) runs before the reply is parsed, so it is called whether or not the
            // spin succeeds.
            showLoading();
            zpData = JsonUtils.fromJson2(json, MZhuanpanData.class);
            // Only status 1 counts as success; any other status shows the server's message and
            // leaves the wheel reset.
            if (zpData.getStatus() == 1) {
                Logger.log("ZpActivity", "getQuestion 成功");
                binding.dtCountTv.setText("每日剩余次数：" + zpData.getCdnum() + "次");
                showSuccessTip();
                return true;
            } else {
                // The spin animation uses fill-after, so the wheel stays at its final angle until
                // the animation is cleared here.
                binding.zpZp.clearAnimation();
                ToastUtil.showShort(zpData.getMsg());
                return false;
            }
        } catch (Exception e) {
            Logger.log("ZpActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        // Reached only when an exception was caught, such as a failed request or a parse error.
        binding.zpZp.clearAnimation();
        return false;
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
    }

    @Override
    public void showRewardAd() {
        super.showRewardAd();
        
        try {
            // A null rewardLog means no award reply is waiting, or it was already used, so nothing
            // opens.
            if (rewardLog != null) {
                if (rewardLog.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, RewardAdFullActivity.class);
                    intent.putExtra("coin", String.valueOf(rewardLog.getData().getAward()));
                    intent.putExtra("scene", 1);
                    intent.putExtra("txq", String.valueOf(rewardLog.getData().getTxq_num()));
                    intent.putExtra("isRewardVideo", true);
                    // The award and txq amounts are passed as strings, converted from the reply's
                    // data.
                    startActivityForResult(intent, 10086);
                } else {
                    ToastUtil.showShort("领取奖励失败，请联系客服");
                }
                // Cleared after either outcome so the same reply cannot open the reward screen
                // twice.
                rewardLog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAward(AdInfo2 adInfo) {
        super.sendAward(adInfo);
        try {
            String source_id = adInfo.getId();
            String request_time = String.valueOf(System.currentTimeMillis());
            String ads_sn = source_id;

            // The same timestamp goes into both the request parameters and the sign code, and the
            // ad id serves as ads_sn. zpData must come from an earlier loadPanData call; if it is
            // null, the exception is caught below and the failure toast is shown.
            String json = ApiClient.postJson("https://api-test.wheelapp.example/taskcenter/send_award", new CTaskRewardLogidEcpm(RewardRequestBuilder.getInstance().buildRequestParams(request_time, ads_sn, RetryConfig.getInstance().getToken(), RewardRequestBuilder.getInstance().buildSignCode(ads_sn, request_time), ""), request_time, taskId, zpData.getLogid()));
            Logger.d("ZpActivity", json);

            rewardLog = JsonUtils.fromJson2(json, MTaskRewardLogid.class);

            AppRuntimeData appRuntimeData = AppRuntimeData.getInstance();
            // Local balances are raised from the server's reply only when its status is 1.
            if (rewardLog.getStatus() == 1) {
                // Adds the award to the local coin balance and the txq amount to the local tx
                // money.
                appRuntimeData.addCoinBalance(rewardLog.getData().getAward());
                appRuntimeData.addTxMoney(rewardLog.getData().getTxq_num());
            }
        } catch (Exception e) {
            Logger.log("ZpActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            ToastUtil.showShort("领取奖励失败，请联系客服");
        }
    }

    private void onSpinClick(View v) {
        startSpinAnimation();
    }

    private void startSpinAnimation() {
        // Fill-after keeps the wheel at the animation's end angle until clearAnimation resets it.
        final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.qy_anim_router);
        operatingAnim.setFillAfter(true);
        binding.zpZp.setAnimation(operatingAnim);
        binding.zpZp.startAnimation(operatingAnim);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The spin result is requested only after the rotation finishes; the boolean
                // result is not used here.
                loadPanData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Asynchronous: the count shown on open comes from ZpDataCallback, not from this method.
     */
    private void fetchZpData() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        BaseBean<Object> params = new BaseBean<>();
        ZpDataCallback zpDataCallback = new ZpDataCallback(this);
        HttpClient.getInstance().request(apiService.getZhuanpanInfo(getRequestBody(params)), zpDataCallback);
    }

    public void initData() {
        fetchZpData();
        loadNativeAd(binding.adContainer, binding.adContainer.findViewById(R.id.self_render_view));
        onSetupExtra();
        showLoading();
    }

    /**
     * Empty hook called from initData.
     */
    private void onSetupExtra() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zp);
        // The binding's root replaces the layout set on the line above, so the views used below
        // are the binding's views.
        binding = ActivityZpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setup(this);
        binding.zpCj.setOnClickListener(v -> onSpinClick(v));
        binding.back.setOnClickListener(v -> onCloseClick(v));

        // Defaults to 0 when the intent has no task_id extra.
        taskId = getIntent().getLongExtra("task_id", 0);
        initData();
    }

    private void showLoading() {
        prepareAd(1);
    }

    private void showSuccessTip() {
        // Plays the rewarded ad labelled 转盘奖励; its reward comes back through sendAward.
        playRewardAd(this, "转盘奖励", 1);
        binding.zpZp.clearAnimation();
    }
}
