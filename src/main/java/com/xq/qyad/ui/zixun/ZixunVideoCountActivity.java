/*
 * Hosts a Baidu content feed (CpuAdView) on a task screen where the user watches videos toward a
 * target count. onCreate reads the task id and counts from the intent, fills the notice text,
 * builds and requests the feed, and starts a timed loading bar that is hidden once content shows
 * or loading fails. Feed callbacks drive a floating NoticeView pinned to the bottom of the root
 * layout: a content click shows it after three seconds, a "jump" status shows it at once, and
 * leaving the detail page removes it. A "vcomplete" status submits the task. Back presses pass
 * straight through only while canFinish is true.
 */
package com.xq.qyad.ui.zixun;

import android.app.Activity;
import android.os.Bundle;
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
import com.xq.qyad.databinding.ActivityZixunVideoCountBinding;
import com.xq.qyad.ui.BaseActivity;

import ui.widgets.CommonDialog;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.notice.NoticeView;
import app.helper.AppRuntimeData;
import base.core.app.util.common.DisplayUtils;
import app.helper.Logger;
import app.helper.PrefsUtils;
import core.display.common.util.ActivityUtil;

import java.util.Map;
import java.util.UUID;

public class ZixunVideoCountActivity extends BaseActivity {
    public ActivityZixunVideoCountBinding binding;

    /**
     * One main-thread handler carries both the loading-bar ticks and the delayed notice display,
     * so each is cancelled by its own Runnable.
     */
    public Handler handler = new Handler();
    public CpuAdView cpuAdView;

    public long taskId;
    /**
     * Defaults only; onCreate overwrites allNum and num with intent extras.
     */
    public int allNum = 5;
    public int num = 0;
    public int time = 0;
    /**
     * While false, back presses open the exit confirmation instead of closing.
     */
    public boolean canFinish = false;
    public int progress = 0;
    public NoticeView bottomView;

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // From initProgress the value starts at 30. The first tick makes it 60, which is below
            // 70, so 60 is shown and another tick is queued. The second tick makes it 90, so the
            // bar is set to 85 and no tick is queued. The bar then stays at 85 until stopProgress
            // hides it.
            progress += 30;
            if (progress >= 70) {
                binding.progress.setProgress(85);
            } else {
                binding.progress.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };
    public Runnable showBottomRunnable = new Runnable() {
        @Override
        public void run() {
            showBottomView();
        }
    };

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Removes the notice from the same parent showBottomView used: the first child of the content
     * view of AppActivity.getActivity(). Any exception is only printed. The finally block clears
     * the field in every case, so the next showBottomView builds a fresh view.
     */
    public final void dismissBottomView() {
        Log.d("ZixunVideoCountActivity", "dismissBottomview");
        if (bottomView != null) {
            try {
                Activity activity = AppActivity.getActivity();
                if (activity != null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    RelativeLayout rootView = (RelativeLayout) content.getChildAt(0);
                    rootView.removeView(bottomView);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                bottomView = null;
            }
        }
    }

    /**
     * Called when the feed shows content or reports a load error. It cancels any queued tick so
     * the bar cannot reappear.
     */
    public final void stopProgress() {
        handler.removeCallbacks(progressRunnable);
        ProgressBar progressBar = binding.progress;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void bindListeners() {
        // 返回按钮点击事件
        binding.back.setOnClickListener(v -> onBackClick(v));
    }

    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    public String lockNews = "0";

    public final void closeActivity() {
        finish();
    }

    /**
     * Sends a CTaskReward built from taskId and an empty string. SendFinishCallback, which holds
     * this activity, handles the result. It runs once for each "vcomplete" status received.
     */
    public final void reportTask() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(apiService.submitTask(getRequestBody(new CTaskReward(taskId, ""))), new SendFinishCallback(this));

    }

    /**
     * Builds the view only when none exists, so later calls just refresh its text. The view is
     * full width, 75dp high and aligned to the parent bottom. The cast requires the first child of
     * content to be a RelativeLayout.
     */
    public final void showBottomView() {

        if (bottomView == null) {
            bottomView = new NoticeView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp(this, 75f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setLayoutParams(layoutParams);


            // 将 NoticeView 添加到根布局的最上层
            Activity activity = AppActivity.getActivity();
            ViewGroup content = activity.findViewById(android.R.id.content);
            RelativeLayout rootView = (RelativeLayout) content.getChildAt(0);
            rootView.addView(bottomView);
        }
        updateText();
    }

    public final void updateText() {
        // With allNum 5 and num 2 this reads "看5个可完成任务，已看2个，加油！".
        String s1 = "看"+allNum+"个可完成任务，已看"+num+"个，加油！";
        String s2 = "（小提示：播放完成才会计入有效播放）";
        // Sets the same text on the in-layout bottom bar and, if present, on the floating notice.
        binding.bottomLayout.noticeText.setText(s1);
        binding.bottomLayout.noticeDesText.setText(s2);
        if (bottomView != null) {
            bottomView.setNotice(s1, s2);
        }
    }

    public final void initProgress() {
        progress = 30;
        startProgress();
    }

    public final void showCpuWebPage() {
        Logger.d("ZixunVideoCountActivity","showSelectedCpuWebPage");
        // A custom user id persisted across launches. On first use it is a random UUID with its
        // dashes removed, which leaves 32 hex characters, cut to the first 16 and saved.
        String bdOutId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(bdOutId)) {
            bdOutId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(bdOutId);
        }

        // lockNews goes to the request as the "locknews" extra, and the runtime ad app id is used
        // as the sub-channel.
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(bdOutId)
                .addExtra("locknews", lockNews)
                .setSubChannelId(AppRuntimeData.getInstance().getAdAppId())
                .build();

        cpuAdView = new CpuAdView(this, "YOUR_BAIDU_APP_ID", 1057, cpuWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                Log.d("ZixunVideoCountActivity", "loadDataError: " + s);
                stopProgress();
            }

            @Override
            public void onAdClick() {
                Log.d("ZixunVideoCountActivity", "onAdClick: ");
            }

            @Override
            public void onAdImpression(String s) {
                Log.d("ZixunVideoCountActivity", "onAdImpression: impressionAdNums " + s);

            }

            @Override
            public void onContentClick() {
                Log.d("ZixunVideoCountActivity", "onContentClick: ");
                // Removing first restarts the three-second delay, so rapid clicks push the notice
                // back rather than queuing several shows.
                handler.removeCallbacks(showBottomRunnable);
                handler.postDelayed(showBottomRunnable, 3000);
            }

            @Override
            public void onContentImpression(String s) {
                Log.d("ZixunVideoCountActivity", "onContentImpression: impressionContentNums = " + s);
                stopProgress();
            }

            @Override
            public void onExitLp() {
                Log.d("ZixunVideoCountActivity", "onExitLp: 退出sdk详情页");
                // Cancels any pending show before removing the notice, so it cannot pop up after
                // the user has left the detail page.
                handler.removeCallbacks(showBottomRunnable);
                dismissBottomView();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                Log.d("ZixunVideoCountActivity", "onLpContentStatus");
                // Each field is logged only when it has the expected type; only "act" changes
                // behaviour.
                if (map != null) {
                    Object type = map.get("type");
                    Object contentId = map.get("contentId");
                    Object act = map.get("act");
                    Object vduration = map.get("vduration");
                    Object vprogress = map.get("vprogress");
                    Object webContentH = map.get("webContentH");
                    Object webScroolY = map.get("webScroolY");
                    StringBuilder builder = new StringBuilder();
                    if (type instanceof String) {
                        builder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        builder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        builder.append(",act =  ").append(act);
                        // "jump" shows the notice immediately and drops the delayed show queued by
                        // a content click.
                        if (((String) act).equalsIgnoreCase("jump")) {
                            handler.removeCallbacks(showBottomRunnable);
                            showBottomView();
                        }
                        ((String) act).equalsIgnoreCase("scroll");
                        // Each "vcomplete" status submits the task; nothing here stops repeat
                        // submissions.
                        if (((String) act).equalsIgnoreCase("vcomplete")) {
                            reportTask();
                        }
                    }
                    if (vduration instanceof Integer) {
                        builder.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        builder.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        builder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        builder.append(",webScroolY = ").append(webScroolY);
                    }

                    Log.d("ZixunVideoCountActivity", "onLpCustomEventCallBack: " + builder.toString());
                }
            }
        });
        cpuAdView.requestData();// 请求广告数据
        // The feed is added to the binding's root view, centred and wrap-content in both
        // directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.rootView.addView(cpuAdView, layoutParams);

    }

    public final void startProgress() {
        // Clearing queued ticks first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(progressRunnable);
        binding.progress.setProgress(progress);
        binding.progress.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }

    public final void showExitConfirm() {
        Logger.d("ZixunVideoCountActivity","toastSureToBack = ");
        CommonDialog dialog = new CommonDialog(this, "阅读任务还未完成", "是否确定返回？", "继续阅读", 15, "我不看了");
        // onConfirm does nothing here. Only onCancel sets canFinish and calls onBackPressed again,
        // which then takes the closing branch.
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                canFinish = true;
                onBackPressed();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        Logger.d("ZixunVideoCountActivity","isFinish = " + canFinish);
        // Runs the default back handling and then also calls finish.
        if (canFinish) {
            super.onBackPressed();
            closeActivity();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_video_count);
        binding = ActivityZixunVideoCountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.addActivity(this);
        // Missing extras fall back to taskId 0, allNum 5, num 0 and time 30.
        taskId = getIntent().getLongExtra("taskId", 0);
        allNum = getIntent().getIntExtra("allNum", 5);
        num = getIntent().getIntExtra("num", 0);
        time = getIntent().getIntExtra("time", 30);
        // If the count was already reached, back closes without the dialog.
        canFinish = num >= allNum;
        // 绑定点击监听器
        bindListeners();
        updateText();

        // The feed request is made before the loading bar starts at 30.
        showCpuWebPage();
        initProgress();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending notice show so it cannot run after destruction, then lets the feed view
        // release its resources.
        if(handler!=null){
            handler.removeCallbacks(showBottomRunnable);
        }
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

}
