/*
 * Runs a timed two-choice quiz with ads and rewards. loadQuestion fetches the first question and
 * starts a 20-second countdown. An answer tap or the countdown running out goes through
 * submitAnswer to sendAnswer, which posts the answer, shows the next question from the reply, and
 * then opens a reward ad for a correct answer or a 3-second wrong-answer panel. The single
 * countDownTimer is shared by both phases, and the answered flag tells its tick and finish
 * handlers which phase they drive. After a reward ad, onAdReward claims the reward using taskId
 * and the logId from the last answer, and showPendingReward later displays the stored claim
 * result.
 */
package com.xq.qyad.ui.dati;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskRewardLogidEcpm;
import com.xq.qyad.bean.dt.MDatiAnsQuestion;
import com.xq.qyad.bean.dt.MDatiData;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.bean.dt.MdatiQuesdata;
import com.xq.qyad.databinding.ActivityDatiBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.AdInfo2;
import ad.manager.NativeAdSelfManager;
import ad.manager.RewardRequestBuilder;
import app.network.api.ApiClient;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.ToastUtil;
import core.display.common.util.ActivityUtil;

import java.util.HashMap;

public class DatiAdActivity extends BaseAdActivity {
    public ActivityDatiBinding binding;
    /**
     * Read from the "task_id" extra, defaulting to 0; it is only used in the reward claim in
     * onAdReward.
     */
    public long taskId;
    /**
     * Question currently on screen; its itemid is sent with the answer. Each successful reply
     * replaces it, and it stays null until a load succeeds.
     */
    public MdatiQuesdata currentQuesdata;

    /**
     * Set from each successful answer reply and sent with the next reward claim, tying the claim
     * to that answer.
     */
    public long logId;


    /**
     * True while the wrong-answer panel is up; it switches the timer's output from dtShowCount to
     * errorBtn and turns a finish into enabling the button instead of a timeout submit.
     */
    public boolean answered = false;

    public boolean waitingContinue = false;
    public CountDownTimer countDownTimer;
    public NativeAdSelfManager nativeAdHelper;
    /**
     * Last reward-claim reply, kept until showPendingReward consumes and clears it.
     */
    public MTaskRewardLogid rewardLogid;


    private void onCloseClick(View v) {
        finish();
    }

    private void onAnswer1Click(View v) {
        submitAnswer(0);
    }

    private void onAnswer2Click(View v) {
        submitAnswer(1);
    }


    /**
     * 选择答案，超时传 -1
     */
    public final void submitAnswer(int choice) {
        // Taps or a timeout before any question has loaded do nothing.
        if (currentQuesdata == null) {
            return;
        }
        // Stops the question countdown first, so its onFinish cannot submit a -1 timeout for a
        // question already answered.
        cancelCountdown();
        String answer;
        if (choice == 0) {
            answer = currentQuesdata.getAsk1();
        } else if (choice == 1) {
            answer = currentQuesdata.getAsk2();
        } else {
            // Timeout (-1), or any index other than 0 or 1, sends the literal text "false" as the
            // answer.
            answer = "false";
        }
        // On failure only a toast is shown; the countdown stays cancelled, so a retry comes from
        // tapping an answer again.
        if (!sendAnswer(answer)) {
            ToastUtil.showShort("提交答案失败，请重试");
        }
    }

    public final boolean sendAnswer(String answer) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.encodeDeviceInfo(String.valueOf(System.currentTimeMillis())));
            params.put("answer", answer);
            params.put("qid", String.valueOf(currentQuesdata.getItemid()));
            // The sign is computed over b, answer and qid and is inserted last, so it is not part
            // of its own input.
            params.put("sign", ApiClient.createSign(params));
            String json = ApiClient.get("https://api-test.example/wenda/answerques", params);
            Logger.debug("DatiActivity", json);
            MDatiAnsQuestion data = JsonUtils.fromJson2(json, MDatiAnsQuestion.class);
            // On status 1 the reply already carries the next question, which replaces
            // currentQuesdata before the result is shown, so the next tap answers the new
            // question.
            if (data.getStatus() == 1) {
                Logger.info("DatiActivity", "getQuestion 成功");
                logId=data.getLogid();
                currentQuesdata = data.getQuesdata();
                binding.dtCountTv.setText(data.getRealnum() + "题");
                binding.dtCountLeftTv.setText("(剩" + data.getSynum() + "次)");
                binding.dtShowTitle.setText(data.getNext() + "、" + currentQuesdata.getQuestion());
                binding.dtShowAns1.setText(data.getQuesdata().getAsk1());
                binding.dtShowAns2.setText(data.getQuesdata().getAsk2());
                showFeedAd();
                // An is_correct of 1 leads to the reward ad; any other value shows the
                // wrong-answer panel. Neither path restarts the question countdown here; that
                // happens later through resetQuestion.
                if(data.getIs_correct()==1){
                    onCorrectAnswer(data);
                }else{
                    showWrongAnswer(data);
                }

                return true;
            } else {
                Logger.info("DatiActivity", "getQuestion 失败");
                return false;
            }
        } catch (Exception e) {
            Logger.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示错误答案
     */
    public final void showWrongAnswer(MDatiAnsQuestion data) {
        // Set before startCountdown(3), so the ticks write "2s", "1s" into errorBtn and the finish
        // enables it rather than submitting a timeout.
        answered = true;
        binding.mengban.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.errorTitle.setText(data.getAnswer_title());
        binding.errorAnswer.setText(data.getTrue_answer());
        binding.errorBtn.setText("3s");
        // Stays unclickable until onFinish of the 3-second countdown re-enables it.
        binding.errorBtn.setClickable(false);
        startCountdown(3);
        showNativeAd();
    }

    public final void showFeedAd() {
        showTopFeedAd(2);
    }

    public void showNativeAd() {
        if (nativeAdHelper == null) {
            // Created once and reused; initNativeAd still runs every time the panel is shown.
            nativeAdHelper = new NativeAdSelfManager(binding.adContainerEx, 2,
                    binding.adContainerEx.findViewById(R.id.self_render_viewex));
        }
        nativeAdHelper.initNativeAd();
    }

    /**
     * 重置到答题状态
     */
    public final void resetQuestion() {
        // 隐藏答题结果区域
        binding.mengban.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.errorClose.setVisibility(View.INVISIBLE);
        // Cleared before startCountdown(20), so the new timer updates dtShowCount and a full run
        // ends in submitAnswer(-1). The next question was already put on screen by sendAnswer.
        answered = false;
        waitingContinue = false;
        binding.dtShowCount.setText("20");
        startCountdown(20);
    }

    public final void onCorrectAnswer(MDatiAnsQuestion data) {
        // Only starts the reward ad; the claim happens in onAdReward and the restart happens in
        // onAdReturn.
        showRewardAd(this, "答题奖励", 2);
    }


    /**
     * 倒计时
     *
     * @param seconds 秒
     */
    public final void startCountdown(long seconds) {
        // Keeps a single live timer; without this, two timers would both tick and both fire
        // onFinish.
        cancelCountdown();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    // Integer division truncates, e.g. 2,950 ms left shows 2.
                    long sec = millisUntilFinished / 1000;
                    if (answered) {
                        binding.errorBtn.setText(sec + "s");
                    } else {
                        binding.dtShowCount.setText(String.valueOf(sec));
                    }
                }
            }

            @Override
            public void onFinish() {
                // A finish while answered ends the panel wait: the button shows the continue label
                // and accepts clicks, and the close icon appears. Otherwise the question time ran
                // out, so a -1 timeout is submitted.
                if (answered) {
                    binding.errorBtn.setText("继续答题");
                    binding.errorClose.setVisibility(View.VISIBLE);
                    binding.errorBtn.setClickable(true);
                } else {
                    submitAnswer(-1);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes repeated calls harmless, which lets submitAnswer,
            // startCountdown and onDestroy all call this unconditionally.
            countDownTimer = null;
        }
    }


    private void onContinueClick(View v) {
        resetQuestion();

    }

    private void onNextClick(View v) {
        resetQuestion();
    }

    @Override
    public void onAdReturn() {
        super.onAdReturn();
        // Returning from an ad restarts the question countdown and hides the panel.
        resetQuestion();
    }

    /**
     * 展示已领取的奖励
     */
    @Override
    public void showPendingReward() {
        super.showPendingReward();
        try {
            // Null means no claim has been made since the last display, so nothing is shown.
            if (rewardLogid != null) {
                if (rewardLogid.getStatus() == 1) {
                    Intent showReward = new Intent();
                    showReward.setClass(this, RewardAdFullActivity.class);
                    showReward.putExtra("coin", String.valueOf(rewardLogid.getData().getAward()));
                    showReward.putExtra("txq", String.valueOf(rewardLogid.getData().getTxq_num()));
                    showReward.putExtra("scene", 2);
                    showReward.putExtra("isRewardVideo", true);
                    startActivityForResult(showReward, 10086);
                } else {
                    ToastUtil.showShort("领取奖励失败，请联系客服");
                }
                // Cleared after either branch, so the same reply is never shown twice.
                rewardLogid = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardClosed(int rewardType) {
        // The base class always receives 2, whatever rewardType was passed.
        super.onRewardClosed(2);
        binding.mengban.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdReward(AdInfo2 adInfo) {
        super.onAdReward(adInfo);

        try {
            String gm = adInfo.getId();
            String b = String.valueOf(System.currentTimeMillis());
            String signb = RewardRequestBuilder.getInstance().buildSignCode(gm, b);
            String channelId = "";
            String userID = RetryConfig.getInstance().getUserId();
            // Bundles the signed ad-id/timestamp parameters with taskId and the logId of the last
            // answer.
            CTaskRewardLogidEcpm cTaskRewardLogid = new CTaskRewardLogidEcpm(RewardRequestBuilder.getInstance().buildRequestParams(b, gm, userID, signb, channelId), b, taskId, logId);
            String json = ApiClient.postJson("https://api-test.example/taskcenter/send_award", cTaskRewardLogid);
            Logger.debug("DatiActivity", json);
            // Stored even when the status is not 1, so showPendingReward can show the failure
            // toast.
            rewardLogid = JsonUtils.fromJson2(json, MTaskRewardLogid.class);
            // Credits the local balances from a successful response. A missing data object
            // throws, and the exception is caught below.
            if (rewardLogid.getStatus() == 1) {
                AppRuntimeData.getInstance().addCoinBalance(rewardLogid.getData().getAward());
                AppRuntimeData.getInstance().addTxMoney(rewardLogid.getData().getTxq_num());
            }
        } catch (Exception e) {
            Logger.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            ToastUtil.showShort("领取奖励失败，请联系客服");
        }
    }

    public final boolean loadQuestion() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.encodeDeviceInfo(String.valueOf(System.currentTimeMillis())));
            // Only the encoded timestamp is signed here; the first question needs no answer or
            // qid.
            params.put("sign", ApiClient.createSign(params));
            String json = ApiClient.get("https://api-test.example/wenda/quesindex", params);
            Logger.debug("DatiActivity", json);
            MDatiData data = JsonUtils.fromJson2(json, MDatiData.class);
            if (data.getStatus() == 1) {
                Logger.info("DatiActivity", "getQuestion 成功");
                currentQuesdata = data.getQuesdata();
                binding.dtCountTv.setText(data.getRealnum() + "题");
                binding.dtCountLeftTv.setText("(剩" + data.getSynum() + "次)");
                binding.dtShowTitle.setText(data.getNext() + "、" + currentQuesdata.getQuestion());
                binding.dtShowAns1.setText(data.getQuesdata().getAsk1());
                binding.dtShowAns2.setText(data.getQuesdata().getAsk2());
                binding.dtShowCount.setText("20");
                // Cleared before the countdown starts, so its ticks drive the question counter.
                answered = false;
                startCountdown(20);
                return true;
            } else {
                Logger.info("DatiActivity", "getQuestion 失败");
                return false;
            }
        } catch (Exception e) {
            Logger.info("DatiActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }


    public final void setupPage() {
        bindTopFeedContainer(binding.adContainer, binding.adContainer.findViewById(R.id.self_render_view));

        bindCloseButton();
        // The result is ignored; if the load fails, currentQuesdata stays null and answer taps do
        // nothing.
        loadQuestion();
        showFeedAd();

    }

    public final void bindCloseButton() {
        binding.back.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dati);
        binding = ActivityDatiBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just above, and it is the hierarchy that
        // every binding field refers to.
        setContentView(binding.getRoot());
        ActivityUtil.init(this);

        binding.dtShowAns1.setOnClickListener(v -> onAnswer1Click(v));
        binding.dtShowAns2.setOnClickListener(v -> onAnswer2Click(v));
        binding.dtGz.setOnClickListener(v -> ToastUtil.showShort("显示规则"));
        binding.errorBtn.setOnClickListener(v -> onContinueClick(v));
        binding.errorClose.setOnClickListener(v -> onNextClick(v));

        taskId = getIntent().getLongExtra("task_id", 0L);
        setupPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or timeout submit runs after destruction.
        cancelCountdown();
    }
}
