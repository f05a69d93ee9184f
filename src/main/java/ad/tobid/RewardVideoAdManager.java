/*
 * Keeps one process-wide rewarded-video ad from the WindMill SDK and coordinates loading it with
 * showing it for a caller's activity, listener and scene. showRewardVideo reads the flags set by
 * the SDK listener and then shows now, waits for a running load, or starts a new load with a
 * pending show. The listener is registered once in initRewardVideo. It forwards playback events to
 * the current AdListener, reloads after each close, and on reward updates local counters,
 * statistics and a server record. removeCallback detaches the caller so later events are not
 * forwarded and no deferred show fires.
 */
package ad.tobid;

import android.app.Activity;

import com.google.gson.Gson;
import com.rslkj.ssld.R;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.task.MTaskItem;

import ads.AdLabels;
import ads.AdListener;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;

import app.util.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RewardVideoAdManager {
    private AdListener callback;
    public WMRewardAd rewardAd;
    /**
     * Set when a show was requested before an ad finished loading; a later load success shows at
     * once if an activity is still set.
     */
    private boolean showPending;
    /**
     * True once a load has succeeded and no playback has started since; a failed load leaves it
     * false.
     */
    private boolean rewardRequestBack;
    /**
     * True after the latest load reported an error; reset when a new load is started.
     */
    private boolean loadFailed;
    private Activity activity;
    private static final String TAG = "TobidRewardVideoAdManager";

    public static volatile RewardVideoAdManager instance;

    private int sceneId;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }

        return instance;
    }

    public RequestBody toRequestBody(Object data) {
        String str = new Gson().toJson(data);
        return JsonRequestBody.fromJson(str);
    }

    public class RewardResultObserver<T> extends BaseObserver<T> {

        @Override
        public void onError(Throwable t) {
            super.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    }

    /**
     * Builds the same report as the native manager but with 5 as the type value. The shared
     * timestamp ties together the payload, the sign code and the CBBean, and
     * RewardVideoLookedObserver only logs the reply.
     */
    private void reportAdRecord(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        String timestamp = String.valueOf(System.currentTimeMillis());

        CBBean bean = new CBBean(RewardRequestBuilder.getInstance()
                .reportReward(timestamp,
                        String.valueOf(adInfo.getId()),
                        String.valueOf(5),
                        String.valueOf(sceneId),
                        String.valueOf(adInfo.getCount()),
                        adInfo.getName(), "", RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), timestamp)),
                timestamp);

        Observable<BaseResultBean> observable = apiService.sendVideoLooked(toRequestBody(bean));

        HttpClient.getInstance().execute(observable, new RewardVideoLookedObserver(this));
    }

    /**
     * The SDK object and its listener are created only on the first call, using that call's
     * activity; later calls only reset the load flags and load again. action sets whether the
     * result is shown on arrival.
     */
    public void initRewardVideo(boolean action,Activity activity) {
        Logger.info(TAG, "initRewardVideo");

        showPending = action;

        if (rewardAd == null) {
            String userId = AppRuntimeData.getInstance().getLoginInfo().getUserid();
            Map<String,Object> options2 = new HashMap<>();
            options2.put("user_id",userId);
            rewardAd = new WMRewardAd(activity, new WMRewardAdRequest("YOUR_REWARD_PLACEMENT_ID", userId, options2));
            rewardAd.setRewardedAdListener(new WMRewardAdListener() {
                //广告关闭回调
                @Override
                public void onVideoAdClosed(AdInfo adInfo) {
                    Logger.debug(TAG, "onVideoAdClosed = ");
                    //广告关闭后重新loadAd
                    rewardAd.loadAd();
                    if (callback != null) {
                        callback.onRewardedVideoAdClosed();
                    }
                }

                //广告播放完成回调
                @Override
                public void onVideoAdPlayEnd(AdInfo adInfo) {
                    Logger.debug(TAG, "onVideoAdPlayEnd = ");
                }

                //激励视频广告播放失败
                @Override
                public void onVideoAdPlayError(WindMillError error, String placementId) {
                    Logger.debug(TAG, "onVideoAdPlayError =code  " + error.getErrorCode() + " , msg = " + error.getMessage() + ", s = " + placementId);
                    if (callback != null) {
                        callback.onLoadFailed(9, String.valueOf(error.getErrorCode()), error.getMessage());
                    }
                }

                //激励播放广告被点击回调
                @Override
                public void onVideoAdClicked(AdInfo adInfo) {
                    Logger.debug(TAG, "onVideoAdClicked = ");
                    if (callback != null) {
                        callback.onRewardedVideoAdPlayClicked();
                    }
                }

                //激励播放广告开始播放
                @Override
                public void onVideoAdPlayStart(AdInfo reward) {
                    Logger.debug(TAG, "onVideoAdPlayStart = ");
                    if (callback != null) {
                        callback.onRewardedVideoAdPlayStart();
                    }

                    // With both flags cleared, the next showRewardVideo waits for the reload
                    // started on close instead of replaying this ad.
                    showPending = false;

                    rewardRequestBack = false;

                    Logger.info(TAG, "onRewardedVideoAdPlayStart isRewardRequestBack = false");

                    showRewardToast();
                }

                //激励视频广告加载失败
                @Override
                public void onVideoAdLoadError(WindMillError error, String placementId) {
                    Logger.debug(TAG, "onVideoAdLoadError = " + placementId);
                    loadFailed = true;
                    if (callback != null) {
                        callback.onLoadFailed(9, String.valueOf(error.getErrorCode()),error.getMessage());
                    }
                    AppRuntimeData.getInstance().recordLaunchTime();// 请求失败了也记录一下
                }

                //激励视频广告加载成功
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    Logger.debug(TAG, "onVideoAdLoadSuccess = " + placementId);

                    rewardRequestBack = true;

                    Logger.info(TAG, "onRewardedVideoAdLoaded isRewardRequestBack = true");

                    // The activity check skips the deferred show once removeCallback has cleared
                    // the caller.
                    if (showPending && RewardVideoAdManager.this.activity != null) {
                        showAd();
                    }
                }

                //激励视频广告被奖励时回调
                @Override
                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                    Logger.debug(TAG, "onVideoRewarded = ");

                    // Counts today's videos and, if a task is present, bumps its vtimes; the
                    // AdInfo2 built here is reported and also handed to the listener in onAdShown.
                    AppRuntimeData.getInstance().incrementTodayVideo();

                    final int count = TobidAdHelper.getInstance().toAdType(adInfo.getNetworkId());
                    String name = adInfo.getNetworkPlacementId();
                    String revenue = TobidAdHelper.getInstance().centsToYuan(adInfo.geteCPM());
                    AdInfo2 adInfo2 = new AdInfo2(revenue, 5);
                    adInfo2.setName(name);
                    adInfo2.setCount(count);

                    StatsReporter.instance.get().trackAd("RewardVideo", TAG, AdLabels.describe(adInfo2));

                    // 激励视频次数
                    MTaskItem laxinTask = AppRuntimeData.getInstance().getLaxinTask();
                    if (laxinTask != null) {
                        laxinTask.setVtimes(laxinTask.getVtimes() + 1);
                    }

                    reportAdRecord(adInfo2);

                    if (callback!=null){
                        callback.onAdShown(adInfo2);
                    }
                }
            });
        }
        rewardRequestBack = false;
        // Resetting both flags before loadAd makes a showRewardVideo call during the load wait
        // instead of re-initializing; the listener sets one of them when the load ends.
        loadFailed = false;
        Logger.info(TAG, "initRewardVideo isRewardRequestBack = false");
        rewardAd.loadAd();
    }

    /**
     * Clearing activity and showPending stops onVideoAdLoadSuccess from showing an ad for a caller
     * that has gone.
     */
    public void removeCallback() {
        Logger.info(TAG, "removeRewardCallBack");
        callback = null;
        activity = null;
        showPending = false;
    }

    /**
     * Passes the current scene id to the SDK as a string extra; both callers reach this only after
     * activity has been set.
     */
    private void showAd() {
        Map<String,String> extras = new HashMap<>();
        extras.put("scene_id", String.valueOf(sceneId));
        rewardAd.show(activity, extras);
        Logger.info(TAG, "showAd");
    }

    /**
     * 满足条件时显示激励视频挂机提示
     */
    private void showRewardToast() {
        //是否开启激励挂机提示
        boolean isOpenVideoHook = AppRuntimeData.getInstance().getBaseConfig().getIs_video_tips() == 1;
        //当用户是推广用户时，是否开启激励视频挂机提示
        boolean isOpenRewardHookWhenFxUser = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;
        if (isOpenVideoHook && isOpenRewardHookWhenFxUser) {
            ToastUtil.setCustomLayout(R.layout.view_reward_toast);
            ToastUtil.showEmptyToast();
        }
    }

    /**
     * Stores caller, scene and activity first so a deferred show uses them. Decision order: with
     * no SDK object, it creates one and loads with a pending show. With no load success since the
     * last start, it reloads if that load failed, else it waits. If the ad is loaded but not
     * ready, it reloads with a pending show; otherwise it shows now.
     */
    public void showRewardVideo(Activity activity, AdListener c,int whichAd) {
        Logger.info(TAG, "showRewardVideo");

        StatsReporter.instance.get().trackShow(TAG, "RewardAd", "SHOW", whichAd, "场景-" + whichAd);

        callback = c;
        sceneId = whichAd;
        this.activity = activity;

        if (rewardAd == null) {
            Logger.info(TAG, "showRewardVideo1");
            initRewardVideo(true,activity);
            return;
        }

        Logger.info(TAG, "showRewardVideo isRewardRequestBack = " + rewardRequestBack);

        if (!rewardRequestBack) {
            Logger.info(TAG, "showRewardVideo4");
            if (loadFailed) {
                initRewardVideo(true,activity);
                return;
            }
            showPending = true;
            return;
        }


        // A success flag alone is not enough; if the SDK reports the ad not ready, a fresh load
        // with a pending show replaces it.
        if (!rewardAd.isReady()) {
            Logger.info(TAG, "showRewardVideo2");
            initRewardVideo(true,activity);
            return;
        }

        Logger.info(TAG, "showRewardVideo3");

        showAd();
    }
}
