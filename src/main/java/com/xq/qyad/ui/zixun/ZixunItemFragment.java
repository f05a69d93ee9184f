/*
 * Hosts an ad-SDK content feed inside a lazily loaded fragment, showing a timed progress bar while
 * the feed loads and posting ShowPointEvent when the user opens an item. When the fragment first
 * becomes visible, or resumes with no feed view, startShowCpuWebPage builds the feed with a
 * persisted 16-character user id and starts the bar. A content impression or a load error hides
 * the bar. A content click arms a 3-second jumpTimeout, and either a "jump" status from the
 * landing page or that timeout calls notifyLoaded, which posts the event and may attach a native
 * banner that is removed 3 to 6 seconds later. One shared Handler runs the ticker, the timeout and
 * the banner removal.
 */
package com.xq.qyad.ui.zixun;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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

import app.common.base.event.ShowPointEvent;
import app.ui.ad.NativeAdContainer;
import app.helper.AppRuntimeData;
import app.helper.PrefsUtils;
import app.helper.DensityUtil;
import app.helper.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ZixunItemFragment extends LazyFragment implements Runnable {
    public NativeAdContainer adView; // 原生广告容器
    public CpuAdView cpuAdView; // cpu信息流广告容器
    /**
     * Default channel, overwritten in initView by the "channelId" argument when arguments exist.
     */
    public int channelId = 1022;
    public String subChannelId = "";
    public ProgressBar progressBar;
    public Handler handler = new Handler();
    /**
     * Percent shown by the bar; startProgress resets it to 30 before each run of the ticker.
     */
    public int progress = 0;
    public RelativeLayout rootView;

    public CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    public String lockNews = "0";

    /**
     * Set true only when jumpTimeout fires; while true, a later "jump" status is ignored so
     * notifyLoaded runs once per click.
     */
    public boolean contentClicked = false;
    /**
     * Set true when a "jump" status arrives before the timeout, making a still-pending jumpTimeout
     * do nothing.
     */
    public boolean jumped = false;
    // 点击内容3秒后仍未收到跳转回调时, 直接按已跳转处理
    public Runnable jumpTimeout = new Runnable() {
        @Override
        public void run() {
            if (!jumped) {
                contentClicked = true;
                // No content id is known here, so the current time in milliseconds serves as the
                // index.
                notifyLoaded(String.valueOf(System.currentTimeMillis()));
            }
        }
    };
    /**
     * Makes the first refreshAd call a no-op; only later calls re-request data and restart the
     * bar.
     */
    public boolean firstLoad = true;

    /**
     * Called on leaving the landing page, so the next content click starts from cleared flags; it
     * also posts the hide event.
     */
    public final void resetState() {
        contentClicked = false;
        jumped = false;

        EventBus.getDefault().post(new ShowPointEvent(false));
    }

    /**
     * 进度条每秒进度增加30，到达70后停在85
     */
    public Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Trace: startProgress shows 30; after 1 s this gives 60, which is shown and
            // rescheduled; after 2 s it gives 90, which is at least 70, so the bar shows 85 and
            // the ticker stops.
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(progressTick, 1 * 1000);
            }
        }
    };

    public final void hideProgressBar() {
        // Removing the pending tick stops the self-rescheduling chain, not just the visible bar.
        handler.removeCallbacks(progressTick);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final int randomAdDelay() {
        Random r = new Random();
        // nextInt(3001) yields 0 to 3000 inclusive, so the delay is 3000 to 6000 ms.
        return r.nextInt(3001) + 3000;  // 3000-6000
    }

    public final boolean isAdEnabled() {
        // Both the login flag and the config flag must equal 1 for a banner to be shown.
        boolean isPromotion = (AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1);
        boolean isAdEnabled = (AppRuntimeData.getInstance().getBaseConfig().getIs_nativead_enable() == 1);
        return isPromotion && isAdEnabled;
    }

    public final void showAdBanner() {
        try {
            if (!isAdEnabled()) { // 检查是否启用原生广告
                return;
            }
            if (AppActivity.getActivity() == null) {
                return;
            }
            // Only one banner exists at a time; while adView is set, further notifyLoaded calls
            // neither add another nor reschedule its removal.
            if (adView == null) {                               // 广告嵌入
                adView = new NativeAdContainer(AppActivity.getActivity());
                // The banner is 375 by 150 dp, pinned to the bottom with a 75 dp margin.
                RelativeLayout.LayoutParams adLayoutParam = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(AppActivity.getActivity(), 375.0F), DensityUtil.dpToPx(AppActivity.getActivity(), 150.0F));
                adLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adLayoutParam.bottomMargin = DensityUtil.dpToPx(AppActivity.getActivity(), 75.0F);

                adView.setLayoutParams(adLayoutParam);
                adView.loadAd();

                // Assumes the first child of the content view is a RelativeLayout; any exception
                // from the cast or the add is caught below.
                RelativeLayout rootView = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                rootView.addView(adView);

                // 添加定时消除广告事件
                handler.postDelayed(removeAdRunnable, randomAdDelay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Runnable removeAdRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing adView after removal lets the next notifyLoaded attach a fresh banner.
            if (null != AppActivity.getActivity() && adView != null) {
                RelativeLayout rootView = (RelativeLayout) ((ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                rootView.removeView(adView);
                adView = null;
            }
        }
    };

    /**
     * 详情页滚动时调用, 目前不做处理
     */
    public final void onScrolled() {
    }

    public void refreshAd() {
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        // Requires loadCpuWebAd to have created cpuAdView before the second call.
        cpuAdView.requestData();
        startProgress();
    }

    public final void startProgress() {
        progress = 30;

        startProgressTicker();
    }

    /**
     * sindex is the landing page content id, or a timestamp when jumpTimeout fired.
     */
    public final void notifyLoaded(String sindex) {
        EventBus.getDefault().post(new ShowPointEvent(true, sindex));
        showAdBanner();
    }

    public final void loadCpuWebAd() {
        Logger.debug("LazyFragment_ZixunItem", "showSelectedCpuWebPage");
        String bdid = PrefsUtils.getBdOutId();
        // The id is generated once and stored, so the same id is sent on later loads; a UUID
        // without dashes has 32 hex characters, of which the first 16 are kept.
        if (TextUtils.isEmpty(bdid)) {
            // 生成16位数的字符串(去掉UUID中的"-"后取前16位字符串)
            bdid = UUID.randomUUID().toString().replace("-", "");
            bdid = bdid.substring(0, 16);
            // 将生成的bduid保存到存储器中
            PrefsUtils.setBdOutId(bdid);
        }

        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(lpFontSize)
                .setLpDarkMode(false)
                .setCustomUserId(bdid)
                .addExtra("locknews", lockNews)
                .setSubChannelId(subChannelId)
                .build();
        // The listener callbacks below drive the progress bar and the click/jump state.
        cpuAdView = new CpuAdView(getActivity(), "YOUR_BAIDU_APP_ID", channelId, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                Log.d("LazyFragment_ZixunItem", "onAdClick: ");
            }

            @Override
            public void onExitLp() {
                Log.d("LazyFragment_ZixunItem", "onExitLp: 退出sdk详情页");
                // Cancelling here keeps a pending timeout from posting a show event after the user
                // has already left the page.
                handler.removeCallbacks(jumpTimeout);
                resetState();
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.d("LazyFragment_ZixunItem", "onAdImpression: impressionAdNums " + impressionAdNums);
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.d("LazyFragment_ZixunItem", "onContentImpression: impressionContentNums = " + impressionContentNums);
                hideProgressBar();
            }

            @Override
            public void onContentClick() {
                Log.d("LazyFragment_ZixunItem", "onContentClick: ");
                // A new click clears both flags and restarts the 3-second countdown, so two clicks
                // within 3 s arm only one timeout.
                contentClicked = false;
                jumped = false;

                handler.removeCallbacks(jumpTimeout);
                handler.postDelayed(jumpTimeout, 3000);
            }

            @Override
            public void loadDataError(String errorCode) {
                Log.d("LazyFragment_ZixunItem", "loadDataError: " + errorCode);
                hideProgressBar();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                Log.d("LazyFragment_ZixunItem", "onLpContentStatus");
                if (null != map) {
                    // Values arrive as plain Objects; each is appended to the log only when it has
                    // the expected type.
                    Object type = map.get("type");
                    Object contentId = map.get("contentId");
                    Object act = map.get("act");
                    Object vduration = map.get("vduration");
                    Object vprogress = map.get("vprogress");
                    Object webContentH = map.get("webContentH");
                    Object webScroolY = map.get("webScroolY");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (type instanceof String) {
                        stringBuilder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        stringBuilder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        stringBuilder.append(",act =  ").append(act);
                        String s = (String) act;
                        // A "jump" counts only if jumpTimeout has not already fired for this
                        // click.
                        if (s.equalsIgnoreCase("jump") && !contentClicked) {
                            handler.removeCallbacks(jumpTimeout);
                            jumped = true;
                            notifyLoaded((String) contentId);
                        }
                        // Scroll status is forwarded to onScrolled, which currently does nothing.
                        if (s.equalsIgnoreCase("scroll")) {
                            onScrolled();
                        }
                    }
                    if (vduration instanceof Integer) {
                        stringBuilder.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        stringBuilder.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        stringBuilder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        stringBuilder.append(",webScroolY = ").append(webScroolY);
                    }
                    Log.d("LazyFragment_ZixunItem", "onLpCustomEventCallBack: " + stringBuilder.toString());
                }
            }
        });

        // Data is requested before the view is added, centered in rootView.
        cpuAdView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        rootView.addView(cpuAdView, params);

    }

    public final void startProgressTicker() {
        // Removing any pending tick first keeps repeated starts from running two chains that would
        // each advance progress every second.
        handler.removeCallbacks(progressTick);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressTick, 1000);
    }

    public final void startShowCpuWebPage() {
        Logger.debug("LazyFragment_ZixunItem", "startShowCpuWebPage");
        loadCpuWebAd();
        startProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the SDK view release its own resources.
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }

        if (handler != null) {
            // Pending timeout and banner-removal callbacks are cancelled so they cannot run after
            // destruction.
            handler.removeCallbacks(this);
            handler.removeCallbacks(jumpTimeout);
            handler.removeCallbacks(removeAdRunnable);
            if (adView != null) {
                // The banner is detached from whatever parent holds it, then the reference is
                // dropped.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = null;
            }
        }
    }

    @Override
    public void run() {
        lazyLoad();
    }

    @Override
    public int getLayoutRes() {
        Logger.debug("LazyFragment_ZixunItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void initView(View v) {
        Logger.debug("LazyFragment_ZixunItem", "initView");
        // These are static SDK settings, applied for every landing page the SDK opens.
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME); //设置标题栏主题色
        AppActivity.setIsShowActionBarTitle(true); // 显示标题栏
        if (getArguments() != null) {
            // The fallbacks match the field defaults, so missing keys leave the channel unchanged.
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
        }
        rootView = v.findViewById(R.id.rootView);
        progressBar = v.findViewById(R.id.progress);
    }

    @Override
    public void onFragmentFirstVisible() {
        Logger.debug("LazyFragment_ZixunItem", "onFragmentFirstVisible");
        startShowCpuWebPage();
    }

    @Override
    public void onFragmentPause() {
        Logger.debug("LazyFragment_ZixunItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger.debug("LazyFragment_ZixunItem", "onFragmentResume");
        super.onFragmentResume();
        // Builds the feed only when none exists, so resuming after the first visible load does not
        // recreate it.
        if (cpuAdView == null) {
            startShowCpuWebPage();
        }
    }
}
