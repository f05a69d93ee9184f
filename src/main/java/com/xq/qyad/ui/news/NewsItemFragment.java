/*
 * Hosts one Baidu CpuAdView content feed per channel and reports what the user does in it over
 * EventBus. The first time the fragment becomes visible, or on resume while no view exists yet,
 * the feed view is built, added to the root layout and requested, and a progress bar plus loading
 * dialog run until content appears or loading fails. Clicking a content item starts a 3-second
 * timer; a "jump" status before it ends, or the timer itself, posts a show event, and leaving the
 * detail page posts a close event. A show event can also put a native ad strip at the bottom of
 * the activity, which a delayed task removes.
 */
package com.xq.qyad.ui.news;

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

import base.core.app.event.AdStateEvent;
import base.core.app.event.ScrollEvent;
import app.ui.ad.NativeAdContainer;
import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.Logger;
import app.helper.PrefsUtils;
import ui.widgets.LoadingDialog;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class NewsItemFragment extends LazyFragment implements Runnable {
    // Channel id
    public int channelId = 1022;
    /**
     * Passed to the request builder unchanged; the empty default comes from initView when the
     * argument is missing.
     */
    public String subChannelId = "";
    // Whether this is a video channel
    public boolean isVideo = false;
    public Handler handler = new Handler();
    public ProgressBar progressBar;
    /**
     * Percentage shown on the progress bar; startLoading resets it to 30 and progressTask adds 30
     * per tick.
     */
    public int progress = 0;
    public RelativeLayout rootView;
    public CpuAdView cpuAdView;
    public CpuLpFontSize fontSize= CpuLpFontSize.REGULAR;
    /**
     * Sent as the "locknews" extra on every feed request built by showSelectedCpuWebPage.
     */
    public String lockNews="0";

    public LoadingDialog loadingDialog;
    public NativeAdContainer pointView;
    /**
     * Set once a show event has gone out for the current click, so a later "jump" status does not
     * post a second one.
     */
    public boolean isAdShown = false;
    /**
     * Set when a "jump" status arrives, so timeoutTask skips its own show event.
     */
    public boolean isJumping = false;
    // After a content click, posts the show event unless a jump arrived within 3 seconds
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Without a jump, the show event carries the current time in milliseconds as its
            // content id.
            if (!isJumping) {
                isAdShown = true;
                postShowEvent(String.valueOf(System.currentTimeMillis()));
            }
            Logger.log("LazyFragment_NewsItem", AppActivity.getActivity() != null ? "activity is oncreate" : "activity is not oncreate");
        }
    };
    /**
     * Makes the first refresh call a no-op, since the first visible call already requests data.
     */
    public boolean isFirstVisit = true;

    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Starting from 30, the first tick gives 60, which is shown and rescheduled; the
            // second gives 90, so the bar is pinned at 85 and loading stops after about 2 seconds
            // at most.
            progress += 30;
            if (progress >= 70) {
                progressBar.setProgress(85);
                stopLoading();
            } else {
                progressBar.setProgress(progress);
                handler.postDelayed(NewsItemFragment.this.progressTask, 1000);
            }
        }
    };

    @Override
    public void initView(View rootView) {
        Logger.log("LazyFragment_NewsItem", "initView");
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_RED_THEME);
        AppActivity.setIsShowActionBarTitle(true);//show title in this page
        // Each argument falls back to the same default as its field when the bundle lacks it.
        if(getArguments()!=null){
            channelId = getArguments().getInt("channelId", 1022);
            subChannelId = getArguments().getString("subChannelId", "");
            isVideo = getArguments().getBoolean("isVideo", false);
        }
        // Keeps the inner container that showSelectedCpuWebPage adds the feed view to; the
        // parameter of the same name is the inflated layout.
        this.rootView = rootView.findViewById(R.id.rootView);
        progressBar = rootView.findViewById(R.id.progress);
    }

    @Override
    public int getLayoutRes() {
        Logger.log("LazyFragment_NewsItem", "getLayoutRes");
        return R.layout.fragment_news_item;
    }

    @Override
    public void onFragmentFirstVisible() {
        Logger.log("LazyFragment_NewsItem", "onFragmentFirstVisible");
        startShowCpuWebPage();
    }

    @Override
    public void onFragmentPause() {
        Logger.log("LazyFragment_NewsItem", "onFragmentPause");
        super.onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
        Logger.log("LazyFragment_NewsItem", "onFragmentResume");
        super.onFragmentResume();
        // Builds the feed only while none exists, so resuming does not stack a second view onto
        // the root layout.
        if (cpuAdView == null) {
            startShowCpuWebPage();
        }
    }

    // Reloads the content; skipped on the first call
    public void refresh() {
        if (isFirstVisit) {
            isFirstVisit = false;
            return;
        }
        // Reuses the existing feed view, so refresh relies on startShowCpuWebPage having run
        // before.
        cpuAdView.requestData();
        startLoading();
    }

    public final void startShowCpuWebPage() {
        Logger.log("LazyFragment_NewsItem", "startShowCpuWebPage");
        showSelectedCpuWebPage();
        startLoading();
    }

    /**
     * Builds the request parameters, creates the feed view with a listener for its status
     * callbacks, asks for data, then centers the view in the root layout.
     */
    public final void showSelectedCpuWebPage() {
        Logger.log("LazyFragment_NewsItem", "showSelectedCpuWebPage");

        // Stable per-user id, generated once and stored
        String userId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(userId)) {
            // A UUID without dashes has 32 hex characters; the first 16 become the id and are
            // saved, so later requests send the same value.
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(userId);
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(fontSize)
                .setLpDarkMode(false)
                .setCustomUserId(userId)
                // "1" for lock screen, "0" otherwise
                .addExtra("locknews",lockNews)
                .setSubChannelId(subChannelId)
                .build();

        cpuAdView = new CpuAdView(getActivity(), "YOUR_BAIDU_APP_ID",channelId, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String errorMsg) {
                Log.d("LazyFragment_NewsItem", "loadDataError: " + errorMsg);
                // On a load error the spinner and dialog are closed at once instead of waiting for
                // progressTask to end.
                stopLoading();
            }

            @Override
            public void onExitLp() {
                Log.d("LazyFragment_NewsItem", "onExitLp: \u9000\u51fasdk\u8be6\u60c5\u9875");
                // Leaving the detail page cancels any pending timer, so no show event can come
                // after the close event.
                handler.removeCallbacks(timeoutTask);
                resetAndPostClose();
            }

            @Override
            public void onLpContentStatus(Map<String, Object> info) {
                Log.d("LazyFragment_NewsItem", "onLpContentStatus");
                // Values are read from the map by key and added to the log only when their type
                // matches; anything else is skipped.
                if (info != null) {
                    Object type = info.get("type");
                    Object contentId = info.get("contentId");
                    Object act = info.get("act");
                    Object vduration = info.get("vduration");
                    Object vprogress = info.get("vprogress");
                    Object webContentH = info.get("webContentH");
                    Object webScroolY = info.get("webScroolY");
                    StringBuilder sb = new StringBuilder();
                    if (type instanceof String) {
                        sb.append("type = ").append(type);
                    }

                    if (contentId instanceof String) {
                        sb.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        sb.append(",act =  ").append(act);

                        // Only the first jump after a click counts; it posts the show event with
                        // the content id, which may be null if that key is not a String.
                        if (((String) act).equalsIgnoreCase("jump") && !isAdShown) {
                            // A jump arrived: cancel the 3-second timeout task
                            handler.removeCallbacks(timeoutTask);
                            isJumping = true;
                            postShowEvent((String)contentId);
                        }
                        // Each scroll status becomes a ScrollEvent for the current channel type.
                        if (((String) act).equalsIgnoreCase("scroll")) {
                            initFetchEvent();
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
                    Log.d("LazyFragment_NewsItem", "onLpCustomEventCallBack: " + sb.toString());
                }
            }

            @Override
            public void onContentImpression(String pn) {
                Log.d("LazyFragment_NewsItem", "onContentImpression: impressionContentNums = " + pn);

                // The first content impression ends the loading display, often before progressTask
                // finishes.
                stopLoading();
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.d("LazyFragment_NewsItem", "onAdImpression: impressionAdNums " + impressionAdNums);
            }

            @Override
            public void onAdClick() {
                Log.d("LazyFragment_NewsItem", "onAdClick: ");
            }

            @Override
            public void onContentClick() {
                Log.d("LazyFragment_NewsItem", "onContentClick: ");
                // Resets both flags for the new click before the timer is restarted.
                isAdShown = false;
                isJumping = false;
                // Wait 3 seconds for a jump before posting the show event
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 3000L);
            }
        });
        cpuAdView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootView.addView(cpuAdView, params);
    }
    /**
     * The dialog is created once and reused, so repeated calls show the same instance.
     */
    public final void startLoading(){
        progress = 30;
        showProgress();

        if(loadingDialog==null){
            loadingDialog =new LoadingDialog(getContext());
        }
        loadingDialog.show();

    }
    public final void showProgress(){
        // Removing the pending tick first keeps only one progress chain running when loading
        // restarts.
        handler.removeCallbacks(progressTask);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        handler.postDelayed(progressTask, 1000L);
    }
    public final void stopLoading(){
        handler.removeCallbacks(progressTask);
        // Checked for null because this method also runs from onDestroy and from feed callbacks.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (loadingDialog!=null){
            loadingDialog.dismissLoading();
        }
    }
    /**
     * The event's second value is 2 for a video channel and 1 otherwise; initPoint then may add
     * the bottom ad strip.
     */
    public final void postShowEvent(String contentId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdStateEvent(true, isVideo ? 2 : 1, contentId));
        initPoint();
    }

    /**
     * Clears both click flags so the next content click starts fresh.
     */
    public final void resetAndPostClose() {
        isAdShown = false;
        isJumping = false;
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdStateEvent(false, isVideo ? 2 : 1));

    }
    // Adds the native ad view at the bottom of the activity content and removes it after a random delay
    public final void initPoint() {
        try {
            // Runs only when both server switches equal 1 and an activity exists; any exception,
            // including a first content child that is not a RelativeLayout, is caught and printed.
            if (!initSwitchStatus() || AppActivity.getActivity() ==null){
                return;
            }
            // While a strip is still showing, further show events add nothing.
            if (pointView == null) {
                pointView = new NativeAdContainer(AppActivity.getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(AppActivity.getActivity(),375.0F), DensityUtil.dp2px(AppActivity.getActivity(),150.0F));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                pointView.setLayoutParams(layoutParams);
                pointView.loadAd();
                Log.d("LazyFragment_NewsItem","initPoint");
                // The strip is added to the first child of the activity content frame, 375 by 150
                // dp and pinned to the bottom.
                RelativeLayout contentView = (RelativeLayout) ((ViewGroup)AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                contentView.addView(pointView);
                // The removal delay is random, so each strip stays between 3 and 6 seconds.
                handler.postDelayed(removePointTask,randomNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final int randomNext(){
        Random random = new Random();
        // nextInt(3001) gives 0 to 3000 inclusive, so results range from 3000 to 6000 ms.
        return 3000+random.nextInt(3001);
    }
    public Runnable removePointTask = new Runnable() {
        @Override
        public void run() {
            if (AppActivity.getActivity() != null && pointView != null) {
                RelativeLayout contentView = (RelativeLayout) ((ViewGroup)AppActivity.getActivity().findViewById(android.R.id.content)).getChildAt(0);
                contentView.removeView(pointView);
                // Clearing the field lets the next show event create a new strip.
                pointView = null;
            }

        }
    };
    public final boolean initSwitchStatus() {
        // Both flags come from shared runtime data and must equal 1 to enable the strip.
        boolean approvedByServer = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;
        boolean nativeAdEnabled = AppRuntimeData.getInstance().getBaseConfig().getIs_nativead_enable() == 1;
        return approvedByServer && nativeAdEnabled;
    }

    public final void initFetchEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScrollEvent(isVideo ? 2 : 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacks(this);
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(removePointTask);
        }if(pointView!=null){
            // Removes the strip from whichever parent holds it so it does not stay on the activity
            // after the fragment is gone.
            ViewGroup parent = (ViewGroup) pointView.getParent();
            if (parent != null) {
                parent.removeView(pointView);
            }
            pointView = null;
        }
        // Cancels the progress ticks and closes the dialog, as well as releasing the feed view.
        stopLoading();
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    @Override
    public void run() {
        lazyLoad();
    }
}
