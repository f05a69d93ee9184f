/*
 * Hosts a content feed view from the mobads SDK inside a lazily loaded fragment, and lays a
 * floating native ad over the activity when the user engages with content. The first visible
 * moment, or a resume with no view yet, runs startCpuPage, which adds the CpuAdView to rootView
 * and shows a progress bar and loading dialog until the SDK reports an impression or an error. SDK
 * callbacks drive the shared flags adExposed and videoPlaying: a content click arms a 3-second
 * timer and a video start cancels it. Either path can call onVideoStarted, which posts an
 * AdStateEvent and adds the floating ad. One handler carries the progress, exposure and dismissal
 * timers, and onDestroy clears them and detaches the views.
 */
package com.xq.qyad.ui.zixun;

import android.os.Bundle;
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

import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.Logger;
import app.helper.PrefsUtils;
import app.ui.ad.NativeAdContainer;
import base.core.app.event.AdStateEvent;
import base.core.app.event.ScrollEvent;
import ui.widgets.LoadingDialog;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ZIxunVideoFragmentItem extends LazyFragment implements Runnable {
    public RelativeLayout rootView;
    public CpuAdView cpuAdView;
    /**
     * Default feed channel; initView replaces it with the "channelId" argument when arguments
     * exist, falling back to the same 1022.
     */
    public int channelId = 1022;
    public String subChannelId = "";
    public ProgressBar progressBar;
    public Handler handler = new Handler();
    public int progress = 0;
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
    /**
     * Sent to the SDK unchanged as the "locknews" extra in every request built by loadCpuAd.
     */
    public String lockNews = "0";
    public LoadingDialog loadingDialog;
    /**
     * Set only by the exposure timer; while true, a later "vstart" callback no longer calls
     * onVideoStarted until a click or resetAdState clears it.
     */
    public boolean adExposed = false;
    public boolean videoPlaying = false;
    public NativeAdContainer floatingAd;

    // 延迟检测广告曝光的Runnable
    public Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            // The "vstart" callback sets videoPlaying and removes this runnable, so this branch
            // fires only when no video start arrived within the 3 seconds after a click.
            if (!videoPlaying) {
                // 3秒后仍未开始播放视频，则认为是有效曝光
                adExposed = true;
                // No SDK content id exists on this path, so the current time in milliseconds
                // stands in as the id passed to the event.
                onVideoStarted(String.valueOf(System.currentTimeMillis()));
            }
        }
    };

    // 重置广告曝光状态
    public final void resetAdState() {
        // Both flags go back to false so the next click restarts detection from scratch; the
        // pending timer is removed so it cannot mark an exposure after the user has left the page.
        adExposed = false;
        videoPlaying = false;
        handler.removeCallbacks(exposureRunnable);
        // 发送状态重置事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdStateEvent(false, 2));
    }

    public final void hideLoading() {
        // Stopping the timer first keeps a queued tick from writing progress into a bar that is
        // already hidden.
        handler.removeCallbacks(progressRunnable);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (loadingDialog != null)
            loadingDialog.dismissLoading();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending timer this class posts on the handler except progressRunnable, so
        // none runs against a destroyed fragment.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(exposureRunnable);
            handler.removeCallbacks(dismissRunnable);
        }
        if (floatingAd != null) {
            // Detaches from whatever parent currently holds the ad, which covers the case where
            // dismissRunnable has not run yet.
            if (floatingAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatingAd.getParent()).removeView(floatingAd);
            }
            floatingAd = null;
        }
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    /**
     * Makes the first reloadAd call a no-op, because startCpuPage has already requested data for
     * the initial load.
     */
    public boolean firstLoad = true;

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 30 set by showLoadingDialog: after 1 s progress is 60, which is below
            // 70, so the bar shows 60 and the tick is posted again; after 2 s progress is 90, the
            // bar is held at 85 and no further tick is posted.
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 1000);
            }

        }
    };


    @Override
    public int getLayoutRes() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View view) {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "initView");
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        // 显示标题栏
        AppActivity.setIsShowActionBarTitle(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 从Bundle中获取参数值，第二个参数为默认值
            channelId = arguments.getInt("channelId", 1022);
            subChannelId = arguments.getString("subChannelId", "");

        }
        rootView = view.findViewById(R.id.rootView);
        progressBar = view.findViewById(R.id.progress);
    }

    @Override
    public void onFragmentFirstVisible() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onFragmentFirstVisible");
        startCpuPage();
    }

    @Override
    public void run() {
        // onDestroy removes any pending post of this fragment from the handler.
        runDeferredTask();
    }

    @Override
    public void onFragmentPause() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onFragmentResume");
        super.onFragmentResume();
        // Creates the feed only when none exists, so resuming after the first load keeps the
        // current view and scroll state.
        if (cpuAdView == null) {
            startCpuPage();
        }
    }

    public void reloadAd() {
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        // Needs loadCpuAd to have run first, since cpuAdView is used without a null check.
        cpuAdView.requestData();
        showLoadingDialog();
    }

    public final void showLoadingDialog() {
        // Restarts the bar at 30 on every show, so a reload begins the 30 → 60 → 85 sequence
        // again.
        progress = 30;
        startProgress();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public final int getRandomDelay() {
        Random random = new Random();
        // nextInt(3001) returns 0 to 3000, so the delay falls between 3000 and 6000 ms inclusive.
        return 3000 + random.nextInt(3000 + 1);
    }


    /**
     * 视频开始播放或内容有效曝光时调用
     */
    public final void onVideoStarted(String contentId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdStateEvent(true, 2, contentId));
        // 添加原生悬浮广告
        addFloatingAd();
    }

    public final void loadCpuAd() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "showSelectedCpuWebPage");
        String adSlotId = PrefsUtils.getBdOutId();
        // The custom user id is persisted in prefs, so the same id is reused across launches; it
        // is generated only when none is stored.
        if (TextUtils.isEmpty(adSlotId)) {
            // A UUID without dashes is 32 hex characters; the first 16 become the id.
            adSlotId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(adSlotId);
        }
        // 构建获取CpuAdView请求参数
        CPUWebAdRequestParam requestParam =
                new CPUWebAdRequestParam.Builder()
                        .setLpFontSize(fontSize) // 设置sdk内详情页正文字体大小
                        .setLpDarkMode(false)           // 关闭sdk内详情页夜间模式
                        .setCustomUserId(adSlotId)      // 设置自定义用户ID
                        .addExtra("locknews", lockNews) // 设置locknews扩展参数
                        .setSubChannelId(subChannelId)  // 设置子频道ID
                        .build();

        cpuAdView = new CpuAdView(getActivity(), "fc1d83c1", channelId, requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onContentImpression(String impressionContentNums) {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onContentImpression: impressionContentNums = " + impressionContentNums);
                // The first content impression ends the loading state started by
                // showLoadingDialog.
                hideLoading();
            }

            @Override
            public void onContentClick() {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onContentClick: ");
                // 用户点击了内容区域时，重置当前状态并开始新的检测
                adExposed = false;
                videoPlaying = false;
                // 延迟3秒后检测是否为有效曝光
                handler.removeCallbacks(exposureRunnable);
                handler.postDelayed(exposureRunnable, 3000);
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onAdImpression: impressionAdNums " + impressionAdNums);
            }

            @Override
            public void onAdClick() {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onAdClick: ");

            }

            @Override
            public void loadDataError(String msg) {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "loadDataError: " + msg);
                // Load errors also end the loading state, so the dialog does not stay up when no
                // content arrives.
                hideLoading();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> params) {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onLpContentStatus");

                if (params != null) {
                    Object type = params.get("type");
                    Object contentId = params.get("contentId");
                    Object act = params.get("act");
                    Object vduration = params.get("vduration");
                    Object vprogress = params.get("vprogress");
                    Object webContentH = params.get("webContentH");
                    Object webScroolY = params.get("webScroolY");

                    StringBuilder builder = new StringBuilder();
                    // Each field is appended only when it has the expected type, so missing or
                    // differently typed values are left out of the log.
                    if (type instanceof String) {
                        builder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        builder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        builder.append(",act =  ").append(act);
                        // The match ignores case; a video start counts only while no exposure has
                        // been recorded since the last reset.
                        if (((String) act).equalsIgnoreCase("vstart")) {
                            if (!adExposed) {
                                handler.removeCallbacks(exposureRunnable);
                                // 标记视频正在播放
                                videoPlaying = true;
                                onVideoStarted((String) contentId);
                            }
                        }

                        // 处理滑动事件
                        if (((String) act).equalsIgnoreCase("scroll")) {
                            // Each "scroll" action from the detail page is forwarded as a
                            // ScrollEvent over EventBus.
                            postScrollEvent();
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

                    Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onLpCustomEventCallBack: " + builder.toString());
                }
            }

            @Override
            public void onExitLp() {
                Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "onExitLp: 退出sdk详情页");
                // Leaving the SDK detail page clears the exposure state and posts the false
                // AdStateEvent.
                resetAdState();
            }
        });

        // 请求数据
        cpuAdView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 使视图在父布局中居中
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centered in rootView with its own content size, and added right after requestData, so it
        // is visible while loading runs.
        rootView.addView(cpuAdView, params);
    }

    public final void startProgress() {
        // Removing first means a repeated start leaves only one tick chain running.
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000);
    }

    public final void startCpuPage() {
        Logger.debug("LazyFragment_ZIxunVideoFragmentItem", "startShowCpuWebPage");
        loadCpuAd();
        showLoadingDialog();
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppActivity.getActivity() != null) {
                // 移除悬浮广告
                if (null != floatingAd) {
                    ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).removeView(floatingAd);
                    floatingAd = null;
                }
            }
        }
    };

    public final void addFloatingAd() {
        try {
            // 需要推广开启且当前Activity存在
            if (!isAdEnabled() || AppActivity.getActivity() == null) {
                return;
            }

            // 创建广告容器并添加到Activity的ContentView中
            if (floatingAd == null) {
                floatingAd = new NativeAdContainer(AppActivity.getActivity());
                // A 375 × 150 dp box aligned to the bottom of its parent, converted to pixels for
                // the current screen density.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        DensityUtil.dp2px(AppActivity.getActivity(), 375.0F),
                        DensityUtil.dp2px(AppActivity.getActivity(), 150.0F)
                );
                // 参数的意思是底部对齐
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                floatingAd.setLayoutParams(params);
                // 加载广告
                floatingAd.loadAd();
                ((RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0)).addView(floatingAd);
                // 设置定时任务以稍后移除悬浮窗
                handler.postDelayed(dismissRunnable, getRandomDelay());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isAdEnabled() {
        // Reads the login info and base config from the shared runtime data each time it is
        // called, so changes to them take effect on the next check.
        boolean isTuiguang = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;
        boolean isNativeAd = AppRuntimeData.getInstance().getBaseConfig().getIs_nativead_enable() == 1;
        return isTuiguang && isNativeAd;
    }

    public final void postScrollEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScrollEvent(2));
    }
}
