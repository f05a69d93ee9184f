/*
 * Manages one shared rewarded-video ad: it loads the ad through the SDK loader, plays it when
 * asked or as soon as it is cached, and after a valid reward reports ecpm stats and posts a
 * watched-video record to the server. showRewardVideo is the entry point; it stores the callback,
 * scene and activity, then waits, plays or starts a load through initRewardVideo and
 * preLoadVideoAd. The listeners share two flags with these methods: isRewardRequestBack says a
 * load has finished, and showPending says a cached ad should play at once. Closing an ad destroys
 * it and starts the next load.
 */
package ads.ttsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.google.gson.Gson;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.task.MTaskItem;

import ads.AdLabels;
import ads.AdListener;
import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class GromoreRewardVideoAd {

    final static String TAG = "TTRewardVideoAdManager";

    /**
     * Read without a lock in getInstance, so it is volatile to make a fully built object visible
     * to other threads.
     */
    public static volatile GromoreRewardVideoAd instance;
    public AdListener callback;

    public int scene;
    public AdSlot adSlot;
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * True once a load finishes, by cache or by error; set false when a load starts and when an ad
     * shows, so showRewardVideo waits rather than play a used or unfinished ad.
     */
    public boolean isRewardRequestBack;
    public Activity activity;

    /**
     * 缓存完成后是否直接展示
     */
    public boolean showPending;
    /**
     * Both are built once, on the first initRewardVideo call, and reused for every later load and
     * show.
     */
    public TTAdNative.RewardVideoAdListener loadListener;
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static GromoreRewardVideoAd getInstance() {
        if (instance == null) {
            synchronized (GromoreRewardVideoAd.class) {
                if (instance == null)
                    instance = new GromoreRewardVideoAd();
            }
        }

        return instance;
    }

    public RequestBody toRequestBody(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        return JsonRequestBody.create(json);
    }

    public final void initListeners() {
        this.loadListener = new TTAdNative.RewardVideoAdListener() {
            // A failed load still counts as back, so the next showRewardVideo finds no ad and
            // starts a fresh load.
            public void onError(int code, String message) {
                Log.d(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                if (GromoreRewardVideoAd.this.callback != null) {
                    GromoreRewardVideoAd.this.callback.onLoadFailed(9, String.valueOf(code), message);
                }

                AppRuntimeData.getInstance().recordLaunchTime();
                GromoreRewardVideoAd.this.isRewardRequestBack = true;
            }

            // Keeps the ad but leaves isRewardRequestBack false, so a show request now only sets
            // showPending and the ad plays when the cached callback below fires.
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "reward load success");
                GromoreRewardVideoAd.this.rewardVideoAd = ad;
            }

            public void onRewardVideoCached() {
                Log.d(TAG, "reward cached success");
            }

            // Only this callback marks a successful load as back. Playing needs showPending and a
            // non-null activity; removeRewardCallBack clears both, so a caller that has left gets
            // no ad shown.
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d(TAG, "reward cached success 2");
                GromoreRewardVideoAd.this.rewardVideoAd = ad;
                GromoreRewardVideoAd.this.isRewardRequestBack = true;
                Logger.debug(TAG, "onRewardedVideoAdLoaded isRewardRequestBack = true");

                if (GromoreRewardVideoAd.this.showPending && GromoreRewardVideoAd.this.activity != null) {
                    GromoreRewardVideoAd.this.playAd();
                }
            }
        };
        this.interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            // Clearing showPending stops a later cached callback from replaying on its own, and
            // clearing isRewardRequestBack makes showRewardVideo wait for the reload started on
            // close.
            public void onAdShow() {
                Log.d(TAG, "reward show");
                if (GromoreRewardVideoAd.this.callback != null) {
                    GromoreRewardVideoAd.this.callback.onRewardedVideoAdPlayStart();
                }

                GromoreRewardVideoAd.this.showPending = false;

                GromoreRewardVideoAd.this.isRewardRequestBack = false;
                Logger.debug(TAG, "onRewardedVideoAdPlayStart isRewardRequestBack = false");

                GromoreRewardVideoAd.this.showTips();
            }

            public void onAdVideoBarClick() {
                Log.d(TAG, "reward click");
                if (GromoreRewardVideoAd.this.callback != null) {
                    GromoreRewardVideoAd.this.callback.onRewardedVideoAdPlayClicked();
                }

            }

            public void onAdClose() {
                Log.d(TAG, "reward close");
                if (GromoreRewardVideoAd.this.callback != null) {
                    GromoreRewardVideoAd.this.callback.onRewardedVideoAdClosed();
                }

                GromoreRewardVideoAd.this.onVideoClose();
            }

            public void onVideoComplete() {
                Log.d(TAG, "reward onVideoComplete");
            }

            public void onVideoError() {
                Log.d(TAG, "reward onVideoError");
            }

            public void onRewardVerify(boolean valid, int rewardType, String rewardName, int rewardAmount, String reason) {
                Log.d(TAG, "reward onRewardVerify");
            }

            public void onSkippedVideo() {
                Log.d(TAG, "reward onSkippedVideo");
            }

            // Only a reward the SDK marks valid is counted, reported and uploaded; an invalid one
            // logs the bundle's error code and message and returns.
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(TAG, "reward onRewardArrived");
                RewardCallbackInfo bundleModel = new RewardCallbackInfo(extraInfo);
                Log.e(TAG, "Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + bundleModel.getRewardName() +
                        "\n奖励数量：" + bundleModel.getRewardAmount() +
                        "\n建议奖励百分比：" + bundleModel.getRewardPropose());
                Logger.info(TAG, "ad onRewardArrived valid:" + isRewardValid + " type:" + rewardType + " errorCode:" + bundleModel.getErrorCode());

                if (!isRewardValid) {
                    Logger.info(TAG, "发送奖励失败 code：" + bundleModel.getErrorCode() + "\n msg：" + bundleModel.getErrorMsg());
                    return;
                } else {
                    if (rewardType == 0) {
                        Logger.info(TAG, "普通奖励发放，name:" + bundleModel.getRewardName() + "\namount:" + bundleModel.getRewardAmount());
                    }

                }

                // Counted before the ecpm lookup, so the day's count rises even if that lookup
                // throws.
                AppRuntimeData.getInstance().incrementTodayVideo();

                // 回调成功后才上传激励信息
                AdInfo2 adInfo = null;
                String ecpm = "";
                String sdkName = "";
                String             slotId = "";
                //激励视频在点展时，上报Ecpm信息
                try {
                    MediationBaseManager mMediationManager = rewardVideoAd.getMediationManager();
                    TtAdManagerHolder.getInstance().logShowEcpm(mMediationManager);

                    MediationAdEcpmInfo ecpmInfo = mMediationManager.getShowEcpm();
                    sdkName = ecpmInfo.getSdkName();
                    slotId = ecpmInfo.getSlotId();

                    ecpm = ecpmInfo.getEcpm();
                    // The SDK value is divided by 100 and written back as text, e.g. "250" becomes
                    // "2.5"; if parsing throws, ecpm keeps the raw string.
                    if (ecpm != null && !TextUtils.isEmpty(ecpm)) {
                        float fEolce = Float.parseFloat(ecpmInfo.getEcpm()) / 100;
                        ecpm = String.valueOf(fEolce);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Built in finally so the report, the upload and onAdShown run once per valid
                    // reward whatever the lookup did; the slot id goes in as name and the mapped
                    // platform code as count, which uploadVideoLooked sends.
                    adInfo = new AdInfo2(ecpm, 5);
                    adInfo.setName(slotId);
                    adInfo.setCount(TtAdManagerHolder.getInstance().platformCode(sdkName));

                    StatsReporter.instance.getReporter().report("RewardVideo", TAG, AdLabels.describe(adInfo));

                    MTaskItem item = AppRuntimeData.getInstance().getLaxinTask();
                    if (item != null) {
                        item.setVtimes(item.getVtimes() + 1);
                    }
                    // 上传观看视频
                    uploadVideoLooked(adInfo);

                    if (GromoreRewardVideoAd.this.callback != null) {
                        GromoreRewardVideoAd.this.callback.onAdShown(adInfo);
                    }
                }
            }
        };
    }

    /**
     * needpreload only sets showPending, i.e. whether the ad plays as soon as it is cached. The
     * slot, loader and listeners are created only while adNative is null, so act is used on the
     * first call only. The flag is reset before loading so a show during the load waits.
     */
    public void initRewardVideo(boolean needpreload, Activity act) {
        Logger.debug(TAG, "initRewardVideo");
        showPending = needpreload;

        if (adNative == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();

            adNative = TtAdManagerHolder.getInstance().getAdManager().createAdNative(act);

            initListeners();
        }

        isRewardRequestBack = false;

        Logger.debug(TAG, "initRewardVideo isRewardRequestBack = false");
        preLoadVideoAd();
    }

    /**
     * 播放广告
     */
    public final void playAd() {
        // Needs a loaded rewardVideoAd and a stored activity; the listener is set on each play
        // because every load delivers a new ad object.
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);

        //展示广告
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * 处理提示信息
     */
    public final void showTips() {
        // The toast shows only when both the base config and the login info report a value of 1.
        boolean isvideotips = AppRuntimeData.getInstance().getBaseConfig().getIs_video_tips() == 1;
        boolean show_tuiguang = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;

        if (isvideotips && show_tuiguang) {
            ToastUtil.setCustomLayout(R.layout.view_reward_toast);
            ToastUtil.showEmptyToast();
        }
    }

    public final void preLoadVideoAd() {
        // Needs adSlot, adNative and loadListener, which exist only after initRewardVideo; the
        // result arrives through loadListener.
        Logger.info(TAG, "preLoadVideoAd");
        adNative.loadRewardVideoAd(adSlot, loadListener);
    }

    /**
     * 关闭广告
     */
    public final void onVideoClose() {
        // An ad without a mediation manager is not destroyed and stays referenced. The reload
        // always starts, and isRewardRequestBack is already false from onAdShow, so a show request
        // before it caches waits.
        Logger.info(TAG, "onVideoClose");
        if ((rewardVideoAd != null) && (rewardVideoAd.getMediationManager() != null)) {
            Logger.info(TAG, "onVideoClose2");
            rewardVideoAd.getMediationManager().destroy();
            rewardVideoAd = null;
        }
        preLoadVideoAd();
    }

    public void removeRewardCallBack() {
        // Later listener events skip the callback and a cached ad no longer auto-plays, while a
        // load in progress carries on.
        Logger.debug(TAG, "removeRewardCallBack");
        this.callback = null;
        this.activity = null;
        this.showPending = false;
    }

    public final void uploadVideoLooked(AdInfo2 adInfo) {
        // One timestamp serves as request time, CBBean time and sign input, so they match; scene
        // is the one stored by the last showRewardVideo.
        String time = String.valueOf(System.currentTimeMillis());
        CBBean bean = new CBBean(RewardRequestBuilder.getInstance()
                .reportReward(time,
                        String.valueOf(adInfo.getId()), String.valueOf(5),
                        String.valueOf(scene),
                        String.valueOf(adInfo.getCount()),
                        adInfo.getName(), "",
                        RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), time)), time);

        ApiService service = HttpClient.getInstance().createService(ApiService.class);
        HttpClient.getInstance().subscribe(service.sendVideoLooked(toRequestBody(bean)), new VideoLookedCallback(this));
    }

    /**
     * 播放激励视频
     *
     * @param act      activity
     * @param callback 回调
     */
    public void showRewardVideo(Activity act, AdListener callback, int scene) {
        // Callback, scene and activity are stored before branching so the listeners use them. With
        // adNative set: a load in flight only sets showPending and the cached callback plays it; a
        // finished load with no ad, or an ad whose mediation manager is not ready, starts a new
        // load with auto-play; a ready ad plays now.
        Logger.debug(TAG, "showRewardVideo");

        StatsReporter.instance.getReporter().logEvent(TAG, "RewardAd", "SHOW", scene, "场景-" + scene);
        this.callback = callback;
        this.scene = scene;
        this.activity = act;
        if (adNative == null) {
            Logger.debug(TAG, "showRewardVideo1");
            initRewardVideo(true, act);
        } else {
            Logger.debug(TAG, "showRewardVideo isRewardRequestBack = " + isRewardRequestBack);
            if (!isRewardRequestBack) {
                Logger.debug(TAG, "showRewardVideo4");
                this.showPending = true;
            } else if (rewardVideoAd == null) {
                Logger.debug(TAG, "showRewardVideo2");
                initRewardVideo(true, act);
            } else if (this.rewardVideoAd.getMediationManager() != null && this.rewardVideoAd.getMediationManager().isReady()) {
                Logger.debug(TAG, "showRewardVideo4");
                this.showPending = true;
                playAd();
            } else {
                Logger.debug(TAG, "showRewardVideo3");
                initRewardVideo(true, act);
            }

        }
    }

    /**
     * An inner class, so each instance needs an enclosing GromoreRewardVideoAd; every override
     * only forwards to BaseObserver.
     */
    public class ResultObserver<T> extends BaseObserver<T> {

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onNext(T result) {
            super.onNext(result);
        }
    }
}
