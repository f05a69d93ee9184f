/*
 * Shows a content feed from the Baidu mobads SDK in a lazily loaded fragment, next to a reward
 * task ball drawn by NewsPointView. On the first lazy load, loadAd builds a CpuAdView with a
 * persisted user id and attaches it to the layout container. While visible is true, pause and
 * resume are forwarded to that view. A landing-page status report whose act is vstart calls
 * onVideoStart. That call fetches the task ball from the server while no model is held, and
 * otherwise asks the point view to check its click status. The model is kept in container, and
 * annotated handlers pass reward events on to the point view.
 */
package com.xq.qyad.ui.bd;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.LazyFragment;
import com.xq.qyad.ui.task.NewsPointView;

import app.main.core.event.RedPacketEvent;
import base.core.app.event.VideoFragmentEvent;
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

public class BDActVideoFragment extends LazyFragment {
    /**
     * Task-ball model, null until a successful fetch or a point-view listener callback sets it;
     * onVideoStart uses that null to choose between fetching and checking.
     */
    public MTaskBall container;
    /**
     * Read only when loadAd builds its request params, so a change here affects only views built
     * afterwards.
     */
    public CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;

    public boolean darkMode = false;
    public CpuAdView cpuAdView;
    public NewsPointView pointView;
    public RelativeLayout taskBall;

    /**
     * Changed only through setVisible; while false, pause and resume leave the ad view alone, and
     * resume never starts a first load.
     */
    public boolean visible = false;

    @Override
    public int getLayoutRes() {
        Logger.debug("BDActVideoFragment", "getLayoutRes");
        return R.layout.fragment_bd_video;
    }

    @Override
    public void initViews(View view) {
        // This container receives cpuAdView in loadAd, so initViews must run before any load.
        taskBall = view.findViewById(R.id.cpu_video_container);
        pointView = view.findViewById(R.id.point);

        // Paired with the unregister call on the same object in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Keeps container in step with the point view: count changes and upgrades both replace the
        // model, and a reward click goes to onGetRedPClick.
        pointView.setListener(new NewsPointView.TaskBallListener() {
            @Override
            public void onRewardClick() {
                onGetRedPClick();
            }

            @Override
            public void onCountChanged(MTaskBall model) {
                container = model;
            }

            @Override
            public void onTaskBallUpgraded(MTaskBall model) {
                container = model;
            }
        });
    }

    @Override
    public void onLazyLoad() {
        loadAd();
    }


    public final void loadAd() {
        // The id is generated once and saved, so later loads here and in BdDramaListActivity reuse
        // it.
        String outId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(outId)) {
            // A random UUID without hyphens is 32 hex characters, and only the first 16 are kept,
            // e.g. a 16-character lowercase hex string.
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(outId);
        }
        CPUWebAdRequestParam customCPURequestParams = new CPUWebAdRequestParam.Builder().
                setLpFontSize(fontSize).
                setLpDarkMode(darkMode).setCustomUserId(outId).
                addExtra("locknews", "1").
                setSubChannelId(AppRuntimeData.getInstance().getAdAppId()).
                build();
        cpuAdView = new CpuAdView(getContext(), "your_baidu_app_sid", 1094 , customCPURequestParams, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                Log.i("BDActVideoFragment", "loadDataError: " + s);
            }

            @Override
            public void onAdClick() {
                Log.i("BDActVideoFragment", "onAdClick: ");
            }

            @Override
            public void onAdImpression(String s) {
                Log.i("BDActVideoFragment", "onAdImpression: " + s);
            }

            @Override
            public void onContentClick() {
                Log.i("BDActVideoFragment", "onContentClick: ");
            }

            @Override
            public void onContentImpression(String s) {
                Log.i("BDActVideoFragment", "onContentImpression: " + s);
            }

            @Override
            public void onExitLp() {
                Log.d("BDActVideoFragment", "onExitLp: 退出sdk详情页");
            }


            /**
             * 记录落地页内容状态，act 为 "vstart" 时表示视频开始播放
             */
            @Override
            public void onLpContentStatus(Map<String, Object> objectMap) {
                // The map can be null; each value is logged only when it has the expected type, so
                // missing or differently typed keys are silently skipped.
                if (objectMap != null) {
                    Object type = objectMap.get("type");
                    Object contentId = objectMap.get("contentId");
                    Object action = objectMap.get("act");
                    Object duration = objectMap.get("vduration");
                    Object progress = objectMap.get("vprogress");
                    Object webContentH = objectMap.get("webContentH");
                    Object webScroolY = objectMap.get("webScroolY");

                    StringBuilder data = new StringBuilder();
                    if (type instanceof String) {
                        data.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        data.append(",contentId = ").append(contentId);
                    }
                    if (action instanceof String) {
                        data.append(",act =  ").append(action);
                        // The match ignores case and can fire on every video start; onVideoStart
                        // decides what each start does.
                        if (((String) action).equalsIgnoreCase("vstart")) {
                            onVideoStart();
                        }
                    }
                    if (duration instanceof Integer) {
                        data.append(",vduration =  ").append(duration);
                    }
                    if (progress instanceof Integer) {
                        data.append(",vprogress = ").append(progress);
                    }
                    if (webContentH instanceof Integer) {
                        data.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        data.append(",webScroolY = ").append(webScroolY);
                    }
                    Log.d("BDActVideoFragment", "onLpCustomEventCallBack: " + data.toString());
                }
            }
        });

        // The ad view fills and centres in the container, and data is requested only after it is
        // attached.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        taskBall.addView(cpuAdView, lp1);
        cpuAdView.requestData();
    }


    // ---- 广告，任务 ----
    public final void fetchTaskBall() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // Type 3 with an empty string is the only request shape used here; false is passed as
        // showLoading for the callback.
        HttpClient.getInstance().request(apiService.getTaskFloatBall(toRequestBody(
                new CTaskBall(3, "")
        )), new TaskBallCallback(this, false));
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 获取红包
     */
    public final void onGetRedPClick() {
        Log.d("BDActVideoFragment", "onGetRedPClick");
        // Only posts a RedPacketEvent through k; nothing else happens here on a reward click.
        EventBus.getDefault().post(new RedPacketEvent());
    }

    /**
     * 视频开始播放
     */
    public final void onVideoStart() {
        // Every vstart while container is still null starts another fetch, until a successful
        // response fills it.
        if (container == null) {
            fetchTaskBall();
        } else {
            pointView.checkClickStatus();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardBack(VideoFragmentEvent e) {
        // The 11 passed here is the same value the close handler passes to showRewardDialog.
        pointView.sendTaskFloatBallUpgrade("", 11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClose(VideoRewardCloseEvent e) {
        pointView.showRewardDialog(11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardDialogClose(VideoRewardDoneEvent e) {
        pointView.refreshCount(false);
    }

    // ---- 生命周期 ----
    @Override
    public void onFragmentPause() {
        Logger.debug("BDActVideoFragment", "onFragmentPause");
        super.onFragmentPause();
        // cpuAdView is still null if the fragment pauses before its lazy load has run.
        if (visible && cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        Logger.debug("BDActVideoFragment", "onFragmentResume");
        // With no view built yet, a visible resume performs the first load itself.
        if (visible) {
            if (cpuAdView != null) {
                cpuAdView.onResume();
            } else {
                loadAd();
            }
        }
    }

    // ---- 数据回调 ----

    public static class TaskBallCallback extends ResultCallback<BaseResultBean<MTaskBall>> {

        /**
         * Strong reference to the fragment whose container and pointView the result updates.
         */
        private final BDActVideoFragment fragment;

        public TaskBallCallback(BDActVideoFragment fragment, boolean showLoading) {
            super(showLoading);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBall> result) {
            // On a non-success result container is left as it was, so the next vstart fetches
            // again if it was null.
            if (result.doesSuccess()) {
                Logger.debug("BDActVideoFragment", "getTaskFloatBall 成功");
                fragment.container = result.getData();
                // Uses type 3, matching the CTaskBall request; the point view is made visible only
                // once data has arrived.
                fragment.pointView.setTaskBallData(3, fragment.container);
                fragment.pointView.setVisibility(View.VISIBLE);
            } else {
                Logger.debug("BDActVideoFragment", "getTaskFloatBall 失败");
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error also leaves container untouched, so a later onVideoStart can retry.
            super.onError(t);
            Logger.debug("BDActVideoFragment", "getTaskFloatBall 失败");
        }
    }

}
