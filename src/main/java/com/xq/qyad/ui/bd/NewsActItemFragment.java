/*
 * Embeds a Baidu mobads CpuAdView content feed in a lazily loaded fragment and turns its callbacks
 * into EventBus events. On first visibility, or on a resume when no view exists yet,
 * startCpuWebPage builds the request from the fragment arguments and a persisted user id. It adds
 * the view centred in rootLayout and runs a timed progress bar, which the first content impression
 * or a load error hides. Content clicks, "jump" and "scroll" landing-page actions and leaving the
 * landing page post PointViewEvent or PointViewScrollEvent, with type 2 for video channels and 1
 * otherwise. The jumping and jumpPending flags, the jump-reset task and the progress task all
 * share one handler, and onDestroy clears it.
 */
package com.xq.qyad.ui.bd;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.rslkj.ssld.R;
import com.xq.qyad.ui.LazyFragment;

import lib.kit.app.event.PointViewEvent;
import lib.kit.app.event.PointViewScrollEvent;
import app.helper.Logger;
import app.helper.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

/**
 * run() only delegates to LazyFragment's checkLazyLoad, so posting this fragment to the handler
 * re-runs the lazy-load check; onDestroy removes any such pending post.
 */
public class NewsActItemFragment extends LazyFragment implements Runnable {
    //资讯频道id
    private int channelId = 1022;
    //子频道id
    private String subChannelId = "";
    //是否是视频频道
    private boolean isVideo = false;
    // cpu组件根布局
    private RelativeLayout rootLayout;
    // cpu组件
    private CpuAdView cpuAdView;
    //加载进度条
    private ProgressBar progressBar;
    //加载进度
    private int progress = 0;

    @Override
    public int getLayoutRes() {
        Logger.log("LazyFragment_NewsActItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View view) {
        Logger.log("LazyFragment_NewsActItem", "initView");
        //设置标题主题颜色
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        //设置是否显示标题
        AppActivity.setIsShowActionBarTitle(true);
        // The defaults match the field initialisers, so a fragment created without a bundle loads
        // channel 1022 with no sub-channel as a non-video feed.
        if (getArguments() != null) {
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
            isVideo = getArguments().getBoolean("isVideo", false);
        }
        // showCpuWebPage adds the ad view into rootLayout and startProgress drives progressBar, so
        // both lookups must be done before loading starts.
        rootLayout = (RelativeLayout) view.findViewById(R.id.rootView);
        progressBar = view.findViewById(R.id.progress);

    }

    @Override
    public void onFragmentFirstVisible() {
        Logger.log("LazyFragment_NewsActItem", "onFragmentFirstVisible");
        startCpuWebPage();
    }

    @Override
    public void onFragmentPause() {
        Logger.log("LazyFragment_NewsActItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger.log("LazyFragment_NewsActItem", "onFragmentResume");
        super.onFragmentResume();
        // CPU组件尚未创建时开始加载
        if (cpuAdView == null) {
            startCpuWebPage();
        }
    }

    private boolean fullScreenPlay = true;
    //cpu详情页文字大小
    private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    //锁屏
    private String lockNews = "0";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the progress task and the jump-reset task both run on it.
     */
    private Handler handler = new Handler();

    /**
     * After onContentClick, jumping stays false for up to MAX_STAY_MS; jumpPending records that
     * the SDK reported a real "jump" first, which stops the delayed task from sending its own jump
     * event.
     */
    private boolean jumping = false;
    private boolean jumpPending = false;
    private Runnable jumpResetTask = new Runnable() {
        @Override
        public void run() {
            // When no "jump" act arrived within 3000 ms of the click, this sends a jump event
            // whose text is the current time in milliseconds, and sets jumping so later "jump"
            // acts are ignored until the next click or exit.
            if (!jumpPending) {
                jumping = true;
                sendJumpEvent(String.valueOf(System.currentTimeMillis()));
            }
        }
    };

    @Override
    public void run() {
        checkLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three tasks are removed so none of them runs against progressBar or the event bus
        // after destruction.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(jumpResetTask);
            handler.removeCallbacks(progressTask);
        }
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    private void showCpuWebPage() {
        Logger.log("LazyFragment_NewsActItem", "showSelectedCpuWebPage");
        String baId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(baId)) {
            // The persisted id is created only once: a random UUID with its dashes stripped is 32
            // hex characters, and the first 16 are stored, so later loads send the same custom
            // user id.
            baId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(baId);
        }
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize) // 详情页正文字号
                .setLpDarkMode(false) // 关闭详情页夜间模式
                .setCustomUserId(baId)
                .addExtra("locknews", lockNews)
                .setSubChannelId(subChannelId)
                .build();
        // The listener callbacks below drive the progress bar and the jump, scroll and close
        // events; the view is requested before it is attached to the layout.
        cpuAdView = new CpuAdView(this.getActivity(), "YOUR_BAIDU_APP_ID", channelId, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String s) {
                Logger.log("LazyFragment_NewsActItem", "onAdImpression: impressionAdNums " + s);
            }

            @Override
            public void onContentImpression(String javascriptid) {
                Logger.log("LazyFragment_NewsActItem", "onContentImpression: impressionContentNums = " + javascriptid);
                dismissProgress();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> contentStatus) {
                Logger.log("LazyFragment_NewsActItem", "onLpContentStatus");
                // Only String and Integer values are appended to the log text; among the keys
                // read, only "act" changes state or posts events.
                if (contentStatus != null) {
                    StringBuilder extra = new StringBuilder();
                    Object type = contentStatus.get("type");
                    Object contentId = contentStatus.get("contentId");
                    Object act = contentStatus.get("act");
                    Object vduration = contentStatus.get("vduration");
                    Object vprogress = contentStatus.get("vprogress");
                    Object webContentH = contentStatus.get("webContentH");
                    Object webScroolY = contentStatus.get("webScroolY");
                    if (type instanceof String) {
                        extra.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        extra.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        extra.append(",act =  ").append(act);
                        String jumpAct = (String) act;
                        if (jumpAct.equalsIgnoreCase("jump")) {
                            // The first "jump" after a click cancels the pending reset task and
                            // posts the content id as the event text; while jumping is true,
                            // further "jump" acts post nothing.
                            if (!jumping) {
                                handler.removeCallbacks(jumpResetTask);
                                jumpPending = true;
                                sendJumpEvent((String) contentId);
                            }
                        }
                        // Each "scroll" act posts a scroll event with no throttling and does not
                        // touch the jump flags.
                        if (jumpAct.equalsIgnoreCase("scroll")) {
                            sendScrollEvent();
                        }

                    }
                    if (vduration instanceof Integer) {
                        extra.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        extra.append(",vprogress = ").append(vprogress);
                    }

                    if (webContentH instanceof Integer) {
                        extra.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        extra.append(",webScroolY = ").append(webScroolY);
                    }
                    Logger.log("LazyFragment_NewsActItem", "onLpCustomEventCallBack: " + extra.toString());
                }
            }

            @Override
            public void onContentClick() {
                Logger.log("LazyFragment_NewsActItem", "onContentClick: ");
                // Each click restarts the 3000 ms window: both flags are cleared and the reset
                // task is rescheduled rather than queued a second time.
                jumping = false;
                jumpPending = false;
                handler.removeCallbacks(jumpResetTask);
                handler.postDelayed(jumpResetTask, MAX_STAY_MS);
            }

            @Override
            public void onAdClick() {
                Logger.log("LazyFragment_NewsActItem", "onAdClick: ");
            }

            @Override
            public void onExitLp() {
                Logger.log("LazyFragment_NewsActItem", "onExitLp: 退出sdk详情页");
                sendCloseEvent();
            }

            @Override
            public void loadDataError(String s) {
                Logger.log("LazyFragment_NewsActItem", "loadDataError: " + s);
                // A load error also hides the bar, so it does not stay stuck at 85 when no content
                // ever shows.
                dismissProgress();
            }
        });
        cpuAdView.requestData();

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(cpuAdView, rlp);
    }

    /**
     * Delay for the jump-reset task after a content click.
     */
    private static final long MAX_STAY_MS = 3000L;

    private void sendJumpEvent(String url) {
        // The type is 2 for a video channel and 1 otherwise; the text is either a content id or a
        // millisecond timestamp.
        EventBus.getDefault().post(new PointViewEvent(true, isVideo ? 2 : 1, url));
    }

    private void sendCloseEvent() {
        // Leaving the landing page cancels any pending reset and clears both flags before the
        // close event, so the next click starts from a clean state.
        handler.removeCallbacks(jumpResetTask);
        jumping = false;
        jumpPending = false;
        EventBus.getDefault().post(new PointViewEvent(false, isVideo ? 2 : 1));
    }

    private void sendScrollEvent() {
        EventBus.getDefault().post(new PointViewScrollEvent(isVideo ? 2 : 1));
    }


    private void startCpuWebPage() {
        Logger.log("LazyFragment_NewsActItem", "startShowCpuWebPage");
        showCpuWebPage();
        startProgress();
    }

    private void dismissProgress() {
        handler.removeCallbacks(progressTask);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Trace from startProgress: the bar shows 30; after 1 s progress becomes 60, below 70, so it
     * shows 60 and reschedules; after 2 s progress becomes 90, at least 70, so it shows 85 and
     * stops.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
                return;
            }
            progressBar.setProgress(progress);
            handler.postDelayed(progressTask, 1000);
        }
    };

    private void showProgressBar() {
        // Removing any queued run first keeps repeated calls from running two progress chains at
        // once.
        handler.removeCallbacks(progressTask);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressTask, 1000);
    }

    private void startProgress() {
        // Resetting to 30 restarts the sequence even if an earlier load had already left the bar
        // at 85.
        progress = 30;
        showProgressBar();
    }
}
