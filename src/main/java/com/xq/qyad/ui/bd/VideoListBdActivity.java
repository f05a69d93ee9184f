/*
 * Hosts the SDK content feed (CpuAdView) full-screen in an activity and shows a stepped progress
 * bar until the feed reports content or an error. onCreate builds the binding, registers with
 * EventBus and calls startCpuWebPage, which creates the view through showCpuWebPage and then
 * starts the progress ticks. A content click arms timeoutRunnable for 3 seconds. If the SDK
 * reports a "jump" act before it fires, the timer is removed and jumping is set; otherwise the
 * timer sets jumpHandled and calls onTimestampRecorded with the current time in milliseconds. The
 * listener callbacks and the timer share jumpHandled and jumping, and both are cleared on each
 * content click and on leaving the detail page. onDestroy removes every handler callback and
 * destroys the view.
 */
package com.xq.qyad.ui.bd;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActivityVideoListBdItemBinding;
import com.xq.qyad.ui.BaseAdActivity;

import app.helper.Logger;
import app.helper.PrefsUtils;

import core.display.common.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

/**
 * The Runnable side of this class only dismisses the dialog; onDestroy removes any pending post of
 * this instance from handler.
 */
public class VideoListBdActivity extends BaseAdActivity implements Runnable {

    private static final String TAG = "VideoListBdActivity";

    public ActivityVideoListBdItemBinding binding;

    public CpuAdView adView;

    /**
     * slotId, subChannelId, fontSize and lockNews are read only when showCpuWebPage builds the
     * request, so changing them later does not affect a view that already exists.
     */
    public int slotId = 1022;
    public String subChannelId = "";
    /**
     * timeoutRunnable, progressRunnable and this activity itself are all posted to this one
     * handler, which is why onDestroy can clear them all from it.
     */
    public Handler handler = new Handler();
    /**
     * Current value shown on binding.progress: startProgress sets it to 30 and each tick of
     * progressRunnable adds 30.
     */
    public int progress = 0;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public String lockNews = "0";
    /**
     * Set only when the timeout fires before any jump act arrives, after which later jump acts for
     * that click are ignored.
     */
    public boolean jumpHandled = false;
    /**
     * Set when a jump act arrives first; the timeout checks it and does nothing if it is true.
     */
    public boolean jumping = false;
    /**
     * Runs 3000 ms after a content click. A jump act normally removes it from handler first, so
     * the jumping check is a second guard for a run that was already in progress.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!jumping) {
                jumpHandled = true;
                onTimestampRecorded(String.valueOf(System.currentTimeMillis()));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set twice; the second call replaces the first with the binding root, and
        // binding.rootView and binding.progress only work because of that second call.
        setContentView(R.layout.activity_video_list_bd_item);

        binding = ActivityVideoListBdItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.adaptActivity(this);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must come after the binding is set, because showCpuWebPage adds the view to
        // binding.rootView and startProgress writes to binding.progress.
        startCpuWebPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Removing the pending runnables keeps progressRunnable from touching
            // binding.progress, and the timeout from firing, after the activity is gone.
            handler.removeCallbacks(this);
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(progressRunnable);
        }
        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public void run() {
        dismissDialog();
    }

    /**
     * Called from onExitLp, so the next content click starts with both flags false.
     */
    public final void resetJumpState() {
        jumpHandled = false;
        jumping = false;
    }

    /**
     * Receives either a millisecond timestamp string from the timeout or the contentId from a jump
     * act; the body is empty.
     */
    public final void onTimestampRecorded(String contentId) {

    }

    /**
     * The view is created and its data requested before the progress bar starts, so an early
     * loadDataError or onContentImpression still runs hideProgress after the bar has been shown.
     */
    public final void startCpuWebPage() {
        Logger.log(TAG, "startShowCpuWebPage");
        showCpuWebPage();
        startProgress();
    }

    public final void showCpuWebPage() {
        Logger.log(TAG, "showSelectedCpuWebPage");
        // 设置自定义ID：随机生成的16位用户ID（字母加数字），生成后保存
        String customId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(customId)) {
            // The random UUID loses its four dashes (36 to 32 hex characters) and keeps the first
            // 16, so the ID holds only 0-9 and a-f. Once stored it is reused on later launches,
            // and BDVideoFragment reads the same preference.
            customId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(customId);
        }

        // 构造参数对象，使用Builder创建
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize) // 设置详情页字体大小
                .setLpDarkMode(false) // 设置详情页黑白夜模式
                .setCustomUserId(customId)
                .addExtra("locknews", lockNews)
                .setSubChannelId(subChannelId)
                .build();

        // Only loadDataError and onContentImpression hide the progress bar; onContentClick,
        // onExitLp and onLpContentStatus drive the jump timing; the other callbacks only log.
        adView = new CpuAdView(VideoListBdActivity.this, "YOUR_BAIDU_APP_ID", slotId, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String errorMsg) {
                Logger.log(TAG, "loadDataError: " + errorMsg);
                hideProgress();
            }

            /**
             * 广告曝光
             */
            @Override
            public void onAdImpression(String impressionAdNums) {
                Logger.log(TAG, "onAdImpression: impressionAdNums " + impressionAdNums);
            }

            /**
             * 广告点击, 当广告被点击时，会有该回调
             */
            @Override
            public void onAdClick() {
                Logger.log(TAG, "onAdClick: ");
            }

            /**
             *  内容曝光
             */
            @Override
            public void onContentImpression(String impressionContentNums) {
                Logger.log(TAG, "onContentImpression: impressionContentNums = " + impressionContentNums);
                hideProgress();
            }

            /**
             * 内容点击，当有内容被点击时会有该回调
             */
            @Override
            public void onContentClick() {
                Logger.log(TAG, "onContentClick: ");
                // 模拟进入详情定时器
                jumpHandled = false;
                jumping = false;
                // Both flags are cleared before the timer is armed, so a jumpHandled left over
                // from an earlier timeout cannot block detection of this click's jump.
                handler.postDelayed(timeoutRunnable, 3000);
            }

            /**
             *  退出详情页时回调
             */
            @Override
            public void onExitLp() {
                Logger.log(TAG, "onExitLp: 退出sdk详情页");

                resetJumpState();
            }

            /**
             *  详情页内容状态回调
             * @param customInfoMap 包含 type、contentId、act、vduration、vprogress、webContentH、webScroolY 等信息
             */
            @Override
            public void onLpContentStatus(Map<String, Object> customInfoMap) {
                Logger.log(TAG, "onLpContentStatus");
                if(customInfoMap != null) {
                    // Only values of the expected type (String or Integer) are logged; a missing
                    // key or another type is skipped without error.
                    Object type = customInfoMap.get("type");
                    Object contentId = customInfoMap.get("contentId");
                    Object act = customInfoMap.get("act");
                    Object vduration = customInfoMap.get("vduration");
                    Object vprogress = customInfoMap.get("vprogress");
                    Object webContentH = customInfoMap.get("webContentH");
                    Object webScroolY = customInfoMap.get("webScroolY");

                    StringBuilder builder = new StringBuilder();

                    if(type instanceof String) {
                        builder.append("type = ").append(type);
                    }
                    if(contentId instanceof String) {
                        builder.append(",contentId = ").append(contentId);
                    }
                    if(act instanceof String) {
                        builder.append(",act =  ").append(act);

                        String actStr = (String) act;

                        // Example: a click at 0 s and a jump act at 1 s removes the timer, sets
                        // jumping and passes the contentId on. A jump act at 4 s finds jumpHandled
                        // already true and is ignored.
                        if (actStr.equalsIgnoreCase("jump")) {
                            if (!jumpHandled) {
                                // 移除定时器，标记跳转
                                handler.removeCallbacks(timeoutRunnable);
                                jumping = true;
                                onTimestampRecorded((String) contentId);
                            }
                        }

                        if(actStr.equalsIgnoreCase("scroll")) {
                            // A scroll act calls onScrollAction, whose body is empty.
                            onScrollAction();
                        }
                    }
                    if(vduration instanceof Integer) {
                        builder.append(",vduration =  ").append(vduration);
                    }
                    if(vprogress instanceof Integer) {
                        builder.append(",vprogress = ").append(vprogress);
                    }
                    if(webContentH instanceof Integer) {
                        builder.append(", webContentH = ").append(webContentH);
                    }
                    if(webScroolY instanceof Integer) {
                        builder.append(",webScroolY = ").append(webScroolY);
                    }

                    Logger.log(TAG, "onLpCustomEventCallBack: " + builder.toString());
                }
            }
        });
        adView.requestData();
        // 显示框架
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The view is added at wrap_content size and centred in rootView.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.rootView.addView(adView, adParams);
    }

    public final void onScrollAction() {

    }

    /**
     * Trace from startProgress: the bar shows 30, the first tick after 1 s shows 60 and posts
     * again, and the second tick reaches 90, which is at least 70, so it shows 85 and stops. The
     * bar then stays at 85 until hideProgress.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                binding.progress.setProgress(85);
            } else {
                binding.progress.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    public final void showProgress() {
        // Removing any pending tick first keeps repeated calls from running two tick chains at
        // once.
        handler.removeCallbacks(progressRunnable);
        binding.progress.setProgress(progress);
        binding.progress.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }

    public final void startProgress() {
        progress = 30;
        showProgress();
    }

    public final void hideProgress() {
        // The progress value is not reset here; only startProgress sets it back to 30.
        handler.removeCallbacks(progressRunnable);
        // This null check follows a line that already used binding.progress without one.
        if (binding.progress != null) {
            binding.progress.setVisibility(View.GONE);
        }
    }
}
