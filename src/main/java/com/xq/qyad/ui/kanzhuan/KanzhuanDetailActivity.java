/*
 * Hosts a content feed from the Baidu SDK's CpuAdView and rewards the user for reading it for a
 * fixed time. onCreate reads the task extras. loadAd then builds and attaches the feed view, and
 * startProgress animates a loading bar until the first content impression or a load error hides
 * it. Landing-page events drive the reading clock: a jump adds a progress badge and a floating
 * native ad and opens a 5-second timer window, and a scroll opens another window. Leaving the
 * landing page removes the badge and stops the timer. When elapsed reaches duration, submitReward
 * sends the task result once, and SubmitCallback marks the activity finished.
 */
package com.xq.qyad.ui.kanzhuan;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.databinding.ActivityKanzhuanDetailBinding;
import com.xq.qyad.ui.BaseAdActivity;

import core.display.common.util.ActivityUtil;
import ui.widgets.CommonDialog;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.ad.NativeAdContainer;
import app.core.common.ui.widget.ReadProgressView;
import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.PrefsUtils;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class KanzhuanDetailActivity extends BaseAdActivity {

    public RelativeLayout container;
    public CpuAdView cpuAdView;

    public String title;
    /**
     * Content channel id passed to CpuAdView; it keeps 1022 when the channelId extra fails to
     * parse as an int.
     */
    public int adSlotId = 1022;
    /**
     * Replaced in onCreate by the runtime ad app id and sent as the request's sub-channel id.
     */
    public String subChannelId = "";
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public boolean darkMode = false;

    /**
     * Seconds of reading counted so far; the timer adds one per tick and stops counting once it
     * reaches duration.
     */
    public int elapsed = 0;
    /**
     * Seconds of reading needed for the reward; shown progress is elapsed * 100 / duration.
     */
    public int duration = 60;
    /**
     * True when the task was already done on entry or the reward submission succeeded; it blocks
     * further submissions and pins the shown progress at 100.
     */
    public boolean isFinish;

    public CountDownTimer countDownTimer;
    /**
     * Guards startTimer so a new window does not start while one is running; cleared by stopTimer
     * and onFinish.
     */
    public boolean timing;
    /**
     * Small progress badge added over the landing page on a jump event and removed by removePopup.
     */
    public ReadProgressView popupView;

    public String taskId, channelId, showAmount;

    public ProgressBar progressBar;

    public Handler handler = new Handler();
    /**
     * Loading-bar value advanced by progressRunnable.
     */
    public int progress = 0;
    public ActivityKanzhuanDetailBinding binding;
    /**
     * Set while a reward request is in flight, so further ticks or onFinish calls do not send a
     * second request; SubmitCallback clears it.
     */
    public boolean submitting;
    /**
     * Floating native ad added to the landing page and removed again by removeViewRunnable after a
     * random delay.
     */
    public NativeAdContainer floatView;

    /**
     * Simulates load progress until content arrives. Starting from 30, the bar shows 30, then 60
     * after one second. After another second the sum 90 passes 70, so the bar parks at 85 and the
     * runnable stops reposting.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Detaches the floating ad from the root view of the activity the SDK reports as current; it
     * uses the same lookup as showFloatView, so both address the same parent.
     */
    public Runnable removeViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppActivity.getActivity() != null && floatView != null) {
                RelativeLayout rootParent = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                rootParent.removeView(floatView);
                floatView = null;
            }
        }
    };

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_kanzhuan_detail);

        binding = ActivityKanzhuanDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        ActivityUtil.setup(this);
        // 获取传递过来的参数

        isFinish = getIntent().getBooleanExtra("isFinish", false);
        // taskId must hold a decimal long, since submitReward parses it with Long.parseLong.
        taskId = getIntent().getStringExtra("taskId");

        channelId = getIntent().getStringExtra("channelId");
        title = getIntent().getStringExtra("titleString");
        showAmount = getIntent().getStringExtra("showAmount");
        subChannelId = AppRuntimeData.getInstance().getAdAppId();


        // A finished task starts with elapsed at duration, so startTimer returns at once and no
        // reward is sent again.
        if (isFinish) {
            elapsed = duration;
        }
        // A null or non-numeric channelId throws here and leaves adSlotId at its default.
        try {
            adSlotId = Integer.parseInt(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        container = binding.videoContainer;

        binding.back.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.title.setText(title);
        progressBar = binding.loadingProgress;
        binding.topView.setShowAmount(showAmount);
        if (isFinish) {
            binding.topView.setProgressShow(100);
        }
        // The feed request is queued before the bar starts; a content impression or load error
        // then hides the bar.
        loadAd();
        startProgress();
    }

    /**
     * Stops the simulated progress loop before hiding; otherwise progressRunnable could keep
     * updating a hidden bar.
     */
    public final void hideProgressBar() {
        handler.removeCallbacks(progressRunnable);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void loadAd() {
        // Uses a persisted per-install user id. On first use it takes the first 16 of the 32 hex
        // characters of a random UUID with the dashes removed, and saves them so later requests
        // reuse the same id.
        String baidu_iid = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(baidu_iid)) {
            baidu_iid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(baidu_iid);
        }


        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(darkMode)
                .setCustomUserId(baidu_iid) // 区分用户的唯一标识
                .addExtra("locknews", "1")
                .setSubChannelId(subChannelId)
                .build();

        // The listener ties feed callbacks to this activity. Impressions and errors end the
        // loading bar, leaving the landing page tears down the badge, and landing-page status
        // events start the reading clock.
        cpuAdView = new CpuAdView(this, "YOUR_BAIDU_APP_ID", adSlotId, adRequestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String errMsg) {
                        Log.i("KanzhuanDetailActivity", "loadDataError: " + errMsg);
                        hideProgressBar();
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("KanzhuanDetailActivity", "onAdClick: ");
                    }

                    @Override
                    public void onAdImpression(String s) {
                        Log.i("KanzhuanDetailActivity", "onAdImpression: " + s);
                    }

                    @Override
                    public void onContentClick() {
                        Log.i("KanzhuanDetailActivity", "onContentClick: ");
                    }

                    @Override
                    public void onContentImpression(String s) {
                        Log.i("KanzhuanDetailActivity", "onContentImpression: " + s);
                        hideProgressBar();
                        // 隐藏progress
                    }

                    @Override
                    public void onExitLp() {
                        Log.d("KanzhuanDetailActivity", "onExitLp: 退出sdk详情页");
                        removePopup();
                    }

                    // Only the act entry changes state; the other entries are appended to a debug
                    // log line when they have the expected type.
                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        if (map != null) {
                            Object type = map.get("type");
                            Object contentId = map.get("contentId");
                            Object act = map.get("act");
                            Object vduration = map.get("vduration");
                            Object vprogress = map.get("vprogress");
                            Object webContentH = map.get("webContentH");
                            Object webScroolY = map.get("webScroolY");

                            StringBuilder sb = new StringBuilder();
                            if (type instanceof String) {
                                sb.append("type = ").append(type);
                            }
                            if (contentId instanceof String) {
                                sb.append(",contentId = ").append(contentId);
                            }
                            if (act instanceof String) {
                                sb.append(",act =  ").append(act);

                                // A jump shows the badge, which also opens a timer window, while a
                                // scroll only opens a window. Neither starts a second timer while
                                // one is already running.
                                try {
                                    if (((String) act).equalsIgnoreCase("jump")) {
                                        showPopup();
                                    }
                                    if (((String) act).equalsIgnoreCase("scroll")) {
                                        startCountdown();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (vduration instanceof Integer) {
                                sb.append(",vduration =  ").append(vduration);
                            }
                            if (vprogress instanceof Integer) {
                                sb.append(",vprogress = ").append(vprogress);
                            }
                            if (webContentH instanceof Integer) {
                                sb.append(", webContentH = ").append(webContentH);
                            }
                            if (webScroolY instanceof Integer) {
                                sb.append(",webScroolY = ").append(webScroolY);
                            }
                            Log.d("KanzhuanDetailActivity", "onLpCustomEventCallBack: " + sb.toString());
                        }
                    }
                });


        // The feed fills the container and is centred in it.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(cpuAdView, rl);

        cpuAdView.requestData();

    }

    /**
     * nextInt(3001) yields 0 to 3000, so the delay is 3000 to 6000 ms inclusive.
     */
    public final int randomDelay() {
        // 生成一个随机的毫秒数，介于3000到6000之间
        return new Random().nextInt(3001) + 3000;
    }


    /**
     * Adds at most one floating ad at a time, sized 375 by 150 dp and aligned to the bottom of the
     * landing-page root, and schedules its removal. Any exception while building or attaching it
     * is only printed.
     */
    public final void showFloatView() {
        try {

            if (!canShowFloatView() || AppActivity.getActivity() == null) {
                return;
            }
            if (floatView == null) {
                floatView = new NativeAdContainer(AppActivity.getActivity());
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DensityUtil.dp2px(AppActivity.getActivity(), 375), DensityUtil.dp2px(AppActivity.getActivity(), 150));
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                floatView.setLayoutParams(rl);
                floatView.loadAd();

                RelativeLayout rootParent = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                rootParent.addView(floatView);

                // 设置随机多少被移除
                handler.postDelayed(removeViewRunnable, randomDelay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 是否展示
    public final boolean canShowFloatView() {
        // Both flags must equal 1: the login info's is_tuiguang and the base config's
        // is_nativead_enable.
        boolean is_tuiguang = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;

        boolean is_nativead_enable = AppRuntimeData.getInstance().getBaseConfig().getIs_nativead_enable() == 1;
        return is_tuiguang && is_nativead_enable;
    }

    /**
     * Stopping the timer first means leaving the landing page also ends the current counting
     * window. popupView is cleared in finally, so a failed removal still lets showPopup build a
     * fresh badge.
     */
    public final void removePopup() {
        stopTimer();
        if (popupView != null) {
            try {
                if (AppActivity.getActivity() != null) {
                    RelativeLayout rootParent = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                    rootParent.removeView(popupView);
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                popupView = null;
            }


        }
    }

    @Override
    public void onDestroy() {
        // Teardown clears pending handler callbacks and timers so they do not touch views after
        // destruction, then releases the SDK view.
        super.onDestroy();
        hideProgressBar();
        stopTimer();
        removePopup();
        if (handler != null) {
            handler.removeCallbacks(removeViewRunnable);
        }
        if (floatView != null) {
            floatView = null;
        }
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    public final void submitReward() {
        // Skipped when the task is already finished or while a request is pending, so a finished
        // task is submitted once.
        if (isFinish || submitting) {
            return;
        }
        submitting = true;
        ApiService api = HttpClient.getInstance().create(ApiService.class);

        // The task id goes into a CTaskReward with an empty second field. SubmitCallback handles
        // the response, resets submitting and, on success, sets isFinish.
        HttpClient.getInstance().subscribe(api.submitTaskReward(getRequestBody(new CTaskReward(Long.parseLong(taskId), ""))), new SubmitCallback(this));
    }

    /**
     * Creates the 61 by 90 dp badge once, 20 dp from the right and 120 dp from the top of the
     * landing-page root. It then refreshes the badge, opens a 5-second timer window and tries to
     * add the floating ad.
     */
    public final void showPopup() {

        if (popupView == null) {
            popupView = new ReadProgressView(this);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this, 61), DensityUtil.dp2px(this, 90));
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.rightMargin = DensityUtil.dp2px(this, 20);
            rl.topMargin = DensityUtil.dp2px(this, 120);
            popupView.setLayoutParams(rl);
            RelativeLayout rootParent = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
            rootParent.addView(popupView);
        }
        updateProgress();
        startTimer(5000);
        showFloatView();
    }

    public final void startProgress() {
        progress = 30;
        startProgressBar();
    }


    public final void updateProgress() {
        // Integer percentage of reading time: elapsed 15 of 60 gives 1500 / 60 = 25. A finished
        // task always shows 100.
        int mNumber = (int) ((elapsed * 100) / duration);
        if (isFinish) {
            mNumber = 100;
        }
        binding.topView.setProgressShow(mNumber);
        if (popupView != null) {
            popupView.setProgress(mNumber);
        }
    }

    public final void startCountdown() {
        startTimer(5000);
    }


    /**
     * Shown by SubmitCallback after a successful submission; tells the user to go back to collect
     * the reward.
     */
    public final void showRewardDialog() {
        // 弹窗
        CommonDialog commonDialog = new CommonDialog(this, "恭喜完成阅读任务", "返回即可领取奖励", "我知道了", 15);
        commonDialog.show();
    }

    // Counts elapsed seconds for durationMs, updating the progress every tick
    public final void startTimer(long durationMs) {
        if (timing) return; // already timing
        if (elapsed >= duration) return; // Already finished


        timing = true;
        // Each 1000 ms tick credits one second, so a 5000 ms window credits roughly five seconds,
        // and reaching 60 needs repeated jump or scroll events.
        countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One second has elapsed
                elapsed++;
                updateProgress();

                // On reaching duration the timer is cancelled, so onFinish is not reached for this
                // window, and the reward is submitted.
                if (elapsed >= duration) {
                    stopTimer();
                    submitReward();
                }
            }

            @Override
            public void onFinish() {
                // Timer finished
                updateProgress();
                // Clearing timing lets the next jump or scroll event open a new window.
                timing = false;
                // Covers a window that reaches duration without the tick branch having submitted;
                // the guards in submitReward stop a repeat.
                if (elapsed >= duration) {
                    submitReward();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Removing any queued runnable first keeps a restart from running two progress loops at once.
     */
    public final void startProgressBar() {
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }


    /**
     * Nulling the timer makes repeated calls harmless, since removePopup and onDestroy both call
     * this.
     */
    public final void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timing = false;
            countDownTimer = null;
        }
    }
}
