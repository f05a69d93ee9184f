/*
 * Hosts two tabs in R.id.container, a NewsActItemFragment set up as a video channel and a
 * BDActVideoFragment, switched by showing and hiding within one transaction. It listens on
 * EventBus: PointViewEvent from the news fragment adds, updates or removes a NewsPointView task
 * ball. The ball's data is fetched once from the server and cached in taskBall. Clicking the ball,
 * or a VideoRewardClickEvent, lays a full-screen RewardSuccessView over the content root. Its
 * callbacks then start a reward video or a reward ad. The BaseAdActivity hooks onDoubleReward and
 * releasePendingReward hand the stored AdInfo2 back either through the ball or as a
 * VideoFragmentEvent, depending on adMode.
 */
package com.xq.qyad.ui.bd;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.mobads.sdk.api.AppActivity;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.databinding.ActivityVideoBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.task.NewsPointView;

import core.display.common.util.ActivityUtil;
import ad.manager.AdInfo2;
import ad.manager.InterstitialAdManager;
import lib.kit.app.event.PointViewEvent;
import lib.kit.app.event.PointViewScrollEvent;
import base.core.app.event.PointViewShowEvent;
import base.core.app.event.TabChangedEvent;
import base.core.app.event.VideoFragmentEvent;
import base.core.app.event.VideoRewardClickEvent;
import base.core.app.event.VideoRewardDoneEvent;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.ad.RewardSuccessView;
import ui.widgets.LoadingDialog;
import app.helper.AppRuntimeData;
import app.helper.DensityUtil;
import app.helper.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseAdActivity {
    private ActivityVideoBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * Selects which fragment switchFragment shows; it is set by the two tab methods just before
     * they call it.
     */
    private boolean showNews = true;
    /**
     * Set by onDoubleReward and consumed at most once by releasePendingReward.
     */
    private AdInfo2 pendingReward;
    /**
     * Recorded by showRewardOverlay: true when the reward started from the task ball (type 11),
     * false when it started from VideoRewardClickEvent (type 12); later reward steps branch on it.
     */
    private boolean adMode = true;
    private NewsPointView pointView;
    private BDActVideoFragment videoFragment;
    private NewsActItemFragment newsFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // Views are accessed through the binding, so the binding's root has to be the content
        // view.
        setContentView(view);
        ActivityUtil.setup(this);
        // Registration comes before the first tab is shown, so events the news fragment posts
        // while loading reach the subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        showNewsTab();
        binding.dVideo.setOnClickListener(this::onClick);
        binding.sVideo.setOnClickListener(this::onClick);
        binding.backView.setOnClickListener(this::onClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("VideoFragment", "onResume");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("VideoFragment", "onResume");

    }

    protected  void  onClick(View view) {
        int id = view.getId();
        if(id == R.id.d_video) {
            showNewsTab();
        } else if(id == R.id.s_video) {
            showVideoTab();
        } else if(id == R.id.backView) {
            onBackPressed();
        }
    }


    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dp value is divided by scaledDensity and rounded: 36 with a scaledDensity of 3 gives
        // (int) 12.5 = 12, and setTextSize reads the result as sp.
        return (int) (dp / displayMetrics.scaledDensity +0.5f);
    }

    private void showNewsTab() {
        showNews = true;
        // The selected tab's label gets the size from 36 and a visible underline, and the other
        // label gets the size from 28 with its underline hidden; showVideoTab mirrors this.
        binding.dVideo.setTextSize(dpToPx(36));
        binding.dVideoLine.setVisibility(View.VISIBLE);
        binding.sVideo.setTextSize(dpToPx(28));
        binding.sVideoLine.setVisibility(View.INVISIBLE);
        switchFragment();
        if(videoFragment != null) {
            videoFragment.setVisible(false);
        }
    }

    private void showVideoTab() {
        showNews = false;
        binding.dVideo.setTextSize(dpToPx(28));
        binding.dVideoLine.setVisibility(View.INVISIBLE);
        binding.sVideo.setTextSize(dpToPx(36));
        binding.sVideoLine.setVisibility(View.VISIBLE);
        // The video fragment is created here, before switchFragment, so that setVisible(true) can
        // be called on it before it is added.
        if(videoFragment == null) {
            videoFragment = new BDActVideoFragment();
        }
        if(videoFragment != null) {
            videoFragment.setVisible(true);
        }
        switchFragment();
    }

    private void switchFragment() {
        FragmentTransaction transaction;
        // One transaction shows the target and hides the other fragment; it adds the target to the
        // container on first use. Because hide() does not change a fragment's lifecycle state,
        // onResume and onPause are also called directly on already-added fragments.
        if(showNews) {
            if(newsFragment == null) {
                newsFragment = new NewsActItemFragment();
                Bundle bundle = new Bundle();
                // Channel 1057 with isVideo true makes the news fragment's point events carry type
                // 2; the sub-channel is the runtime platform id.
                bundle.putInt("channelId", 1057);
                bundle.putBoolean("isVideo", true);
                bundle.putString("subChannelId", AppRuntimeData.getInstance().getPlatformId());
                newsFragment.setArguments(bundle);
            }
            transaction = getSupportFragmentManager().beginTransaction();
            if(newsFragment.isAdded()) {
                transaction.show(newsFragment);
                newsFragment.onResume();
            } else {
                transaction.add(R.id.container, newsFragment);
                transaction.show(newsFragment);
            }
            if(videoFragment != null) {
                videoFragment.onPause();
                transaction.hide(videoFragment);
            }
        } else {
            if(videoFragment == null) {
                videoFragment = new BDActVideoFragment();
            }
            transaction = getSupportFragmentManager().beginTransaction();
            if(videoFragment.isAdded()) {
                transaction.show(videoFragment);
                videoFragment.onResume();
            } else {
                transaction.add(R.id.container, videoFragment);
                transaction.show(videoFragment);
            }
            if(newsFragment != null) {
                newsFragment.onPause();
                transaction.hide(newsFragment);
            }
        }

        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved, for example from an event-driven switch; the change is then not part of the
        // saved state.
        transaction.commitAllowingStateLoss();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets onRewardConfirmed create a fresh dialog next time.
            loadingDialog = null;
        }
    }

    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        loadingDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoRewardClick(VideoRewardClickEvent event) {
        // Passing false records adMode as false, so the overlay uses type 12 and this activity's
        // own content root.
        showRewardOverlay(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPoint(PointViewEvent event) {
        // A show event creates the ball or updates it with the event text, which is a content id
        // or a timestamp; a hide event removes it.
        if(event.isShow()) {
            updatePointView(event.getType(), event.getText());
        } else {
            dismissPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointScroll(PointViewScrollEvent event) {
        if(pointView != null) {
            pointView.checkClickStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPointView(PointViewShowEvent event) {
        // The done event is posted before the type-11 reward request is made.
        EventBus.getDefault().post(new VideoRewardDoneEvent());
        requestReward(11);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(TabChangedEvent event) {
        event.getSource();
        // Only index 1 is handled, and it returns to the news tab.
        if(event.getIndex() == 1) {
            showNewsTab();
        }
    }

    private void updatePointView(int type, String fType) {
        // The first show event fetches the ball, or reuses the cached data; later ones only pass
        // the new text to the existing ball.
        if(pointView == null) {
            requestTaskBall();
        } else {
            pointView.onNewsSwitched(fType);
        }
    }

    /**
     * Removes the ball from child 0 of the content root of the activity returned by
     * AppActivity.getActivity(), which must be a RelativeLayout. Any exception is printed, and the
     * finally block always clears pointView so the next show event builds a new ball.
     */
    private void dismissPoint() {
        Log.d("VideoFragment", "dismissPoint2");
        if(pointView != null) {
            try {
                pointView.release();
                if(AppActivity.getActivity() != null) {
                    ViewGroup decor = (ViewGroup) AppActivity.getActivity()
                            .findViewById(android.R.id.content);
                    View root = decor.getChildAt(0);
                    ((RelativeLayout) root).removeView(pointView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pointView = null;
            }
        }
    }
    private MTaskBall taskBall;
    private void requestTaskBall() {
        // Cached data is reused without a network call; otherwise the ball is fetched with
        // CTaskBall(2, "") and TaskBallCallback shows it.
        if(taskBall != null) {
            showTaskBall(taskBall);
        } else {
            ApiService apiService = HttpClient.getInstance().create(ApiService.class);
            HttpClient.getInstance().subscribe(apiService.fetchTaskBall(getRequestBody(new CTaskBall(2, ""))),
                    new TaskBallCallback());
        }
    }

    private void showTaskBall(MTaskBall taskBall) {
        if(taskBall == null) {
            return;
        }
        try {
            // An existing ball is removed first, so at most one ball is attached through this
            // activity.
            if(pointView != null) {
                dismissPoint();
            }
            Log.d("VideoFragment", "showPoint2");
            pointView = new NewsPointView(this);
            // The ball is 140 by 130 dp, vertically centred against the right edge with a 5 dp
            // margin.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                    DensityUtil.toPx(this, 140.0F), DensityUtil.toPx(this, 130.0F));
            mParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mParams.rightMargin = DensityUtil.toPx(this, 5.0F);
            pointView.setLayoutParams(mParams);
            pointView.setListener(new NewsPointView.TaskBallListener() {
                @Override
                public void onRewardClick() {
                    onGetRedPacketClick();
                }

                @Override
                public void onTaskBallUpgraded(MTaskBall taskBall) {
                    // Both ball callbacks overwrite the cached data, so a ball recreated after
                    // dismissal starts from its latest state.
                    VideoActivity.this.taskBall = taskBall;
                }

                @Override
                public void onCountChanged(MTaskBall taskBall) {
                    VideoActivity.this.taskBall = taskBall;
                }
            });
            ViewGroup decor = (ViewGroup) AppActivity.getActivity()
                    .findViewById(android.R.id.content);
            View root = decor.getChildAt(0);
            ((RelativeLayout) root).addView(pointView);
            // The data is set after the view is attached, with the same type 2 used in the fetch.
            pointView.setTaskBallData(2, taskBall);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void releasePendingReward() {
        super.releasePendingReward();
        try {
            if(pendingReward != null) {
                updateRewardState(true);
                if(adMode) {
                    if(pendingReward == null) {
                        pointView.sendTaskFloatBallUpgrade("", 11);
                    } else {
                        pointView.sendTaskFloatBallUpgrade(String.valueOf(pendingReward.getId()), 11);
                    }
                } else {
                    EventBus.getDefault().post(new VideoFragmentEvent(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(pendingReward != null) {
                pendingReward = null;
            }
        }

    }

    @Override
    public void onDoubleReward(AdInfo2 adInfo) {
        super.onDoubleReward(adInfo);
        Logger.log("VideoFragment", "doDoubleReward ");
        pendingReward = adInfo;
    }

    private void onGetRedPacketClick() {
        Log.d("VideoFragment", "onGetRedPClick");
        try {
            showRewardOverlay(true);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // Hides the loading dialog that onRewardConfirmed shows while the reward video loads.
        super.onAdClosed();
        dismissLoadingDialog();
    }

    private void startRewardAd(int type) {
        // In ad mode a reward ad is shown with onAdDismissed as its callback; otherwise the reward
        // is requested straight away with the same type.
        if(adMode) {
            InterstitialAdManager.getInstance().showRewardAd(AppActivity.getActivity(), type, this::onAdDismissed);
        } else {
            requestReward(type);
        }
    }

    private void onAdDismissed() {
        handleAdDismiss();
        // The manager's callback is removed only after the dismissal has been handled.
        InterstitialAdManager.getInstance().removeCallBack();
    }

    /**
     * Writes the shared adMode field that startRewardAd and releasePendingReward read later. In ad
     * mode the overlay goes onto the content root of AppActivity.getActivity(), and otherwise onto
     * this activity's own root. Both callbacks remove the overlay from that same root before going
     * on: confirming loads a reward video and shows the loading dialog, while closing starts a
     * reward ad.
     */
    private void showRewardOverlay(final boolean adMode) {
        this.adMode = adMode;
        final RewardSuccessView rewardView = new RewardSuccessView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        rewardView.setLayoutParams(params);
        final int type = adMode ? 11 : 12;
        rewardView.bindReward(new RewardSuccessView.RewardCallback() {
            @Override
            public void onRewardConfirmed() {
                ViewGroup decor;
                if(!adMode) {
                    decor = (ViewGroup) findViewById(android.R.id.content);
                } else {
                    decor = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
                }
                View root = decor.getChildAt(0);
                ((RelativeLayout) root).removeView(rewardView);
                loadRewardVideo(type);
                showLoadingDialog();
            }

            @Override
            public void onRewardClosed() {
                ViewGroup decor;
                if(!adMode) {
                    decor = (ViewGroup) findViewById(android.R.id.content);
                } else {
                    decor = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
                }
                View root = decor.getChildAt(0);
                ((RelativeLayout) root).removeView(rewardView);
                startRewardAd(type);
            }
        }, type);
        ViewGroup decor;
        if(!adMode) {
            decor = (ViewGroup) findViewById(android.R.id.content);
        } else {
            decor = (ViewGroup) AppActivity.getActivity().findViewById(android.R.id.content);
        }
        View root = decor.getChildAt(0);
        ((RelativeLayout) root).addView(rewardView);
    }

    /**
     * On a successful result the data is cached and the ball is shown; a failed result or an error
     * is only logged, so no ball appears and the next show event tries the fetch again.
     */
    private class TaskBallCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskBall>> {

        @Override
        public void onResult(BaseResultBean<MTaskBall> result) {
            if (result.doesSuccess()) {
                Logger.log("VideoFragment", "getTaskFloatBall 成功");
                taskBall = result.getData();
                showTaskBall(taskBall);
            } else {
                Logger.log("VideoFragment", "getTaskFloatBall 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.log("VideoFragment", "getTaskFloatBall 失败");
        }
    }
}
