/*
 * Lazily loaded fragment that embeds the SDK content view in cpu_video_container with a
 * NewsPointView task ball on top. initViews finds both views, registers with EventBus and keeps
 * taskBall in step with the ball's listener. loadData builds the content view, and so does
 * onFragmentResume when visibleToUser is set and no view exists yet. Each "vstart" act reported by
 * the SDK either fetches the ball from the server through TaskBallCallback, which writes it back
 * into taskBall and point, or has the existing ball re-check its click state. Reward events from
 * EventBus are passed on to the point view, and a ball click posts a VideoRewardClickEvent.
 */
package com.xq.qyad.ui.bdvideo;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.LazyFragment;
import com.xq.qyad.ui.task.NewsPointView;

import base.core.app.event.VideoFragmentEvent;
import base.core.app.event.VideoRewardClickEvent;
import app.main.core.event.VideoRewardCloseEvent;
import base.core.app.event.VideoRewardDoneEvent;
import app.network.ApiService;
import app.network.HttpClient;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class BDVideoFragment extends LazyFragment {

    private static final String TAG = "BDVideoFragment";

    /**
     * Also written by TaskBallCallback, which sets its data and visibility after a successful
     * fetch.
     */
    public NewsPointView point;
    /**
     * Set by the parent VideoFragment; it only decides whether onFragmentResume and
     * onFragmentPause reach the content view.
     */
    public boolean visibleToUser = false;
    /**
     * Null until a fetch succeeds or the point view reports a ball; showOrFetchTaskBall chooses
     * between fetching and re-checking on whether it is null.
     */
    public MTaskBall taskBall;

    public RelativeLayout cVideoContainer;
    public CpuAdView cpuAdView;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    public boolean lightMode = false;


    @Override
    public int getLayoutRes() {
        Logger.log(TAG, "getLayoutRes");
        return R.layout.fragment_bd_video;
    }

    @Override
    public void initViews(View view) {

        cVideoContainer = view.findViewById(R.id.cpu_video_container);
        point = view.findViewById(R.id.point);

        // Registered on the first initViews and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The count and upgrade callbacks keep taskBall set to the view's current ball, so the
        // next vstart takes the re-check path rather than fetching again.
        point.setListener(new NewsPointView.TaskBallListener() {
            @Override
            public void onCountChanged(MTaskBall taskBall) {
                BDVideoFragment.this.taskBall = taskBall;
            }

            @Override
            public void onTaskBallUpgraded(MTaskBall taskBall) {
                BDVideoFragment.this.taskBall = taskBall;
            }

            @Override
            public void onRewardClick() {
                onRedPacketClick();
            }
        });
    }

    @Override
    public void loadData() {
        // 获取百度信息流广告
        showCpuWebPage();
    }

    /**
     * Each call builds a new CpuAdView, adds it to cVideoContainer and replaces the cpuAdView
     * reference.
     */
    public final void showCpuWebPage() {
        // 设置自定义ID：随机生成的16位用户ID（字母加数字），生成后保存
        String customId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(customId)) {
            // Same 16-hex-character scheme and same preference as VideoListBdActivity, so both
            // screens send one shared custom user ID.
            customId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(customId);
        }

        // 构造参数对象，使用Builder创建
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize) // 设置详情页字体大小
                .setLpDarkMode(lightMode) // 设置详情页黑白夜模式
                .setCustomUserId(customId)
                .addExtra("locknews", "1")
                .setSubChannelId(AppRuntimeData.getInstance().getAdAppId())
                .build();
        // Apart from onLpContentStatus, every callback here only logs.
        cpuAdView = new CpuAdView(getContext(), "YOUR_BAIDU_APP_ID", 1094, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String errorMsg) {
                Log.i(TAG, "loadDataError: " + errorMsg);
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.i(TAG, "onAdImpression: " + impressionAdNums);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick: ");
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.i(TAG, "onContentImpression: " + impressionContentNums);
            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");
            }

            @Override
            public void onExitLp() {
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> customInfoMap) {
                // A missing key or a value of another type is skipped; only String and Integer
                // values are logged.
                if (customInfoMap != null) {
                    Object type = customInfoMap.get("type");
                    Object contentId = customInfoMap.get("contentId");
                    Object act = customInfoMap.get("act");
                    Object vduration = customInfoMap.get("vduration");
                    Object vprogress = customInfoMap.get("vprogress");
                    Object webContentH = customInfoMap.get("webContentH");
                    Object webScroolY = customInfoMap.get("webScroolY");

                    StringBuilder builder = new StringBuilder();

                    if (type instanceof String) {
                        builder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        builder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        builder.append(",act =  ").append(act);
                        // 视频开始时，显示或获取悬浮球任务
                        if(((String) act).equalsIgnoreCase("vstart")) {
                            // This runs on every vstart act, so once a ball exists later videos
                            // re-check it rather than fetching it again.
                            showOrFetchTaskBall();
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

                    Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
                }
            }
        });
        // 显示框架
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Unlike the activity, the view fills the container and is added before requestData is
        // called.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cVideoContainer.addView(cpuAdView, adParams);

        cpuAdView.requestData();
    }

    /**
     * Only stores the flag; it takes effect at the next onFragmentResume or onFragmentPause.
     */
    public void setUserVisible(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Logger.log(TAG, "onFragmentResume");
        // When the flag is set but no view has been built yet, the view is built here instead of
        // being resumed.
        if (visibleToUser) {
            if (cpuAdView != null) {
                cpuAdView.onResume();
            } else {
                // 显示框架
                showCpuWebPage();
            }
        }

    }

    @Override
    public void onFragmentPause() {
        Logger.log(TAG, "onFragmentPause");
        super.onFragmentPause();
        // If visibleToUser is false the content view is not paused here.
        if (visibleToUser) {
            if (cpuAdView != null) {
                cpuAdView.onPause();
            }
        }
    }

    /**
     * A failed fetch leaves taskBall null, so the next vstart tries the fetch again.
     */
    public final void showOrFetchTaskBall() {
        if (taskBall == null) {
            fetchVideoTaskBall();
        } else {
            point.checkClickStatus();
        }
    }

    /**
     * 获取悬浮球任务信息
     */
    public final void fetchVideoTaskBall() {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // The response goes to TaskBallCallback with showLoading false, and on success it fills
        // taskBall and shows point.
        HttpClient.getInstance().execute(api.getTaskBall(toRequestBody(new CTaskBall(3, ""))), new TaskBallCallback(this, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack(VideoFragmentEvent event) {
        // Runs on the main thread, so the point view can be updated directly.
        point.sendTaskFloatBallUpgrade("", 12);
    }

    public final void onRedPacketClick() {
        Logger.log(TAG, "onGetRedPClick");
        // 发送红包点击事件
        EventBus.getDefault().post(new VideoRewardClickEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose(VideoRewardCloseEvent event) {
        // Shows the reward dialog through the point view when a VideoRewardCloseEvent arrives.
        point.showRewardDialog(12);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose(VideoRewardDoneEvent event) {
        // Refreshes the point view's count, passing false, when a VideoRewardDoneEvent arrives.
        point.refreshCount(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initViews.
        EventBus.getDefault().unregister(this);
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }
}
