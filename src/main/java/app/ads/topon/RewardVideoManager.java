/*
 * Keeps one shared TopOn rewarded-video ad: it builds the SDK ad lazily, loads it, shows it when
 * ready and relays SDK events to a single registered AdListener. showRewardVideo stores the
 * caller's listener, scene and activity, then starts a load, waits for a load in flight, or shows
 * a ready ad at once. The flags rewardRequestBack and pendingShow are shared between the public
 * methods and the listener callbacks, and onRewardedVideoAdLoaded shows the ad only while
 * pendingShow is set and an activity is held. Starting playback preloads the next ad, and a reward
 * is packed into an AdInfo2, tracked, and posted through uploadReward.
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.google.gson.Gson;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.task.MTaskItem;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import ads.AdLabels;
import ads.AdListener;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.client.core.ui.dialog.download.ConfirmDialog;
import app.util.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 激励视频广告管理类
 */
public class RewardVideoManager
{
    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed manager.
     */
    public static volatile RewardVideoManager instance;

    /**
     * Receives load failures, play start, clicks, close and reward; set by showRewardVideo,
     * cleared by removeCallback, and checked for null before every use.
     */
    public AdListener callback;
    /**
     * Scene from the latest showRewardVideo call, sent as a string when the reward is reported.
     */
    public int scene;

    /**
     * Activity used to show the ad when a load completes; clearing it stops
     * onRewardedVideoAdLoaded from showing.
     */
    public Activity activity;
    /**
     * False while a load is in flight or after playback starts, true once the loaded or failed
     * callback has run.
     */
    public boolean rewardRequestBack;
    /**
     * Tells onRewardedVideoAdLoaded to show the ad as soon as it arrives instead of keeping it
     * cached.
     */
    public boolean pendingShow;

    /**
     * Created on the first load and reused with the same listener afterwards.
     */
    public ATRewardVideoAd rewardVideoAd;

    /**
     * Double-checked locking: the outer check skips the lock once built, the inner one stops two
     * threads that both passed the outer check from creating two managers.
     */
    public static RewardVideoManager getInstance()
    {
        if (instance == null)
        {
            synchronized (RewardVideoManager.class)
            {
                if (instance == null)
                {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 把对象转化为请求体
     *
     * @param obj 需要序列化为Json字符串的对象
     * @return 请求体
     */
    public RequestBody toRequestBody(Object obj)
    {
        Gson gSon = new Gson();
        String json = gSon.toJson(obj);
        return JsonRequestBody.create(json);
    }

    /**
     * 请求视频广告
     *
     * @param isLoadImmediately 是否立即展示加载成功的视频广告
     * @param activity          当前的Activity
     */
    public void loadRewardVideo(boolean isLoadImmediately, Activity activity)
    {
        Logger.info("ToponRewardVideoAdManager", "initRewardVideo");
        // Overwritten on every call, so a preload with false cancels a show that an earlier call
        // left pending.
        pendingShow = isLoadImmediately;
        if (isLoadImmediately)
        {
            // A preload keeps the previously stored activity; only an immediate show replaces it.
            this.activity = activity;
        }
        if (rewardVideoAd == null)
        {
            // The SDK ad is bound to the activity of the first call; later calls reuse it whatever
            // activity they pass.
            rewardVideoAd = new ATRewardVideoAd(activity, "YOUR_TOPON_PLACEMENT_ID");
            // Local extras with the user id and a click-confirm flag are attached before the
            // listener is set and before the first load.
            Map map = new HashMap<String, Object>();
            map.put("user_id", PrefsUtils.getUserId());
            map.put("ad_click_confirm_status", true);
            rewardVideoAd.setLocalExtra(map);
            rewardVideoAd.setAdListener(new ATRewardVideoExListener()
            {
                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess)
                {
                    Logger.info("ToponRewardVideoAdManager", "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo)
                {
                    // Only GDT confirm info is handled here; confirm info from other networks gets
                    // neither a dialog nor a confirm call.
                    if (networkConfirmInfo instanceof GDTDownloadFirmInfo)
                    {
                        try
                        {
                            // The dialog receives the network's own callback, so the user's choice
                            // is passed straight back to the SDK.
                            new ConfirmDialog(context, ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl, ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack).show();
                            Logger.info("ToponRewardVideoAdManager", "nonDownloadConfirm open confirm dialog");
                        } catch (Throwable e)
                        {
                            // 弹窗失败时直接确认下载
                            DownloadConfirmCallBack confirmCallBack = ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack;
                            if (confirmCallBack != null)
                            {
                                confirmCallBack.onConfirm();
                            }
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded()
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdLoaded");
                    // Setting this lets the next showRewardVideo check isAdReady instead of
                    // waiting for a load.
                    rewardRequestBack = true;
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdLoaded isRewardRequestBack = true");
                    Activity current = RewardVideoManager.this.activity;
                    // Without a pending show or an activity the loaded ad stays cached for a later
                    // showRewardVideo.
                    if (pendingShow && current != null)
                    {

                        rewardVideoAd.show(current);

                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
                    // Marking the request as back makes the next showRewardVideo find the ad not
                    // ready and reload it, rather than only setting pendingShow and waiting for a
                    // callback that has already come.
                    rewardRequestBack = true;
                    if (callback != null)
                        callback.onLoadFailed(9, adError.getCode(), adError.getDesc());
                    AppRuntimeData.getInstance().recordLaunchTime();
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdPlayStart:\n" + adInfo.toString());
                    if (callback != null)
                    {
                        callback.onRewardedVideoAdPlayStart();
                    }
                    // Cleared before the preload below so that its completion caches the next ad
                    // instead of showing it over the one playing.
                    pendingShow = false;
                    rewardRequestBack = false;
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdPlayStart isRewardRequestBack = false");
                    rewardVideoAd.load();
                    showRewardToast();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdPlayEnd:\n" + adInfo.toString());
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdPlayFailed error: " + adError.getFullErrorInfo());
                    // A playback failure goes to the listener through the same onLoadFailed call
                    // as a load failure.
                    if (callback != null)
                        callback.onLoadFailed(9, adError.getCode(), adError.getDesc());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdClosed:\n" + adInfo.toString());
                    if (callback != null)
                        callback.onRewardedVideoAdClosed();
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdPlayClicked:\n" + adInfo.toString());
                    if (callback != null)
                        callback.onRewardedVideoAdPlayClicked();
                }

                @Override
                public void onReward(ATAdInfo adInfo)
                {
                    Logger.debug("ToponRewardVideoAdManager", "onReward:\n" + adInfo.toString());
                    AppRuntimeData.getInstance().incrementTodayVideo();

                    // ecpm is the platform code AdEcpmManager maps from the network firm id, while
                    // cpm is the SDK's own eCPM as text; for example an eCPM of 12.5 becomes the
                    // string "12.5".
                    int ecpm = AdEcpmManager.getInstance().getFirmEcpm(adInfo.getNetworkFirmId());
                    String placementId = adInfo.getNetworkPlacementId();
                    String cpm = String.valueOf(adInfo.getEcpm());
                    AdInfo2 adInfo2 = new AdInfo2(cpm, 5);
                    adInfo2.setName(placementId);
                    // The count field carries the network's platform code from AdEcpmManager,
                    // which uploadReward later sends as a string.
                    adInfo2.setCount(ecpm);
                    StatsReporter.instance.getTracker().track("RewardVideo", "ToponRewardVideoAdManager",
                        AdLabels.describe(adInfo2));

                    // The in-memory view count of this task rises by one only when such a task
                    // exists.
                    MTaskItem laxinTask = AppRuntimeData.getInstance().getLaxinTask();
                    if (laxinTask != null)
                    {
                        int vt = laxinTask.getVtimes();
                        laxinTask.setVtimes(vt + 1);
                    }
                    // The upload is asynchronous, so the listener hears onAdShown without waiting
                    // for the server.
                    uploadReward(adInfo2);
                    if (callback != null)
                        callback.onAdShown(adInfo2);
                }

                @Override
                public void onAgainReward(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onAgainReward:\n" + adInfo.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdAgainPlayClicked:\n" + adInfo.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdAgainPlayEnd:\n" + adInfo.toString());
                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo)
                {
                    Logger.info("ToponRewardVideoAdManager", "onRewardedVideoAdAgainPlayStart:\n" + adInfo.toString());
                }
            });
        }
        // Reset on every load so showRewardVideo treats the ad as in flight until
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailed sets it back to true.
        rewardRequestBack = false;
        Logger.info("ToponRewardVideoAdManager", "initRewardVideo isRewardRequestBack = false");

        rewardVideoAd.load();
    }

    /**
     * 移除激励视频广告的回调
     */
    public void removeCallback()
    {
        Logger.info("ToponRewardVideoAdManager", "removeRewardCallBack");
        // Only the listener, activity and pending show are dropped; the ad object and its load
        // state stay for reuse.
        callback = null;
        activity = null;
        pendingShow = false;
    }

    /**
     * 上报激励视频奖励
     *
     * @param adInfo 广告信息
     */
    public final void uploadReward(final AdInfo2 adInfo)
    {
        ApiService mainApi = HttpClient.getInstance().create(ApiService.class);
        // The same millisecond timestamp string must go into the report, the sign code and the
        // CBBean, so it is taken once.
        String k = String.valueOf(System.currentTimeMillis());
        // Arguments in order: ad id, ad type 5, scene, the platform code carried in count,
        // placement id as name, and an empty string.
        CBBean bean = new CBBean(RewardRequestBuilder.getInstance().reportReward(k, String.valueOf(adInfo.getId()),
                String.valueOf(5), String.valueOf(scene), String.valueOf(adInfo.getCount()), adInfo.getName(), "",
                RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), k)), k);
        // The response is only logged by VideoLookedCallback.
        HttpClient.getInstance().subscribe(mainApi.sendVideoLooked(toRequestBody(bean)), new VideoLookedCallback(this));
    }

    /**
     * 展示激励视频奖励的Toast提示
     */
    public final void showRewardToast()
    {
        // Both configuration objects are dereferenced, so they must be set before playback starts;
        // the toast appears only when both flags equal 1.
        boolean tipsShow = AppRuntimeData.getInstance().getBaseConfig().getIs_video_tips() == 1;
        boolean tipsShow2 = AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1;

        if (tipsShow && tipsShow2)
        {
            ToastUtil.setCustomLayout(R.layout.view_reward_toast);
            ToastUtil.showEmptyToast();
        }
    }

    /**
     * 展示激励视频广告
     *
     * @param activity 当前的Activity
     * @param callback 用于回调广告对应的事件
     * @param scene    激励视频的场景
     */
    public void showRewardVideo(Activity activity, AdListener callback, int scene)
    {

        Logger.info("ToponRewardVideoAdManager", "showRewardVideo");
        StatsReporter.instance.getTracker().trackEvent("ToponRewardVideoAdManager", "RewardAd", "SHOW",
             scene, "场景-" + scene);

        // Replaced on each call, so only the latest caller receives events.
        this.callback = callback;
        this.scene = scene;
        this.activity = activity;
        // Four cases: no ad yet, create it and load with a show; load in flight, mark the show
        // pending; load back but nothing ready (failed or already shown), reload with a show; ad
        // ready, show it now.
        if (rewardVideoAd == null)
        {
            Logger.info("ToponRewardVideoAdManager", "showRewardVideo1");
            loadRewardVideo(true, activity);
        } else
        {
            Logger.info("ToponRewardVideoAdManager", "showRewardVideo isRewardRequestBack = " + rewardRequestBack);
            if (!rewardRequestBack)
            {
                Logger.info("ToponRewardVideoAdManager", "showRewardVideo4");
                // The activity was stored above, so onRewardedVideoAdLoaded has what it needs to
                // show.
                pendingShow = true;
            } else if (!rewardVideoAd.isAdReady())
            {
                Logger.info("ToponRewardVideoAdManager", "showRewardVideo2");
                loadRewardVideo(true, activity);
            } else
            {
                Logger.info("ToponRewardVideoAdManager", "showRewardVideo3");
                // Set here too; onRewardedVideoAdPlayStart clears it once playback begins.
                pendingShow = true;
                rewardVideoAd.show(activity);
            }
        }
    }

    /**
     * Inner, non-static observer, so every instance needs an enclosing manager; each override only
     * delegates to BaseObserver.
     */
    public class ResultObserver<T> extends BaseObserver<T>
    {

        @Override
        public void onSubscribe(Disposable d)
        {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T t)
        {
            super.onNext(t);
        }

        @Override
        public void onError(Throwable e)
        {
            super.onError(e);
        }

        @Override
        public void onComplete()
        {
            super.onComplete();
        }
    }
}
