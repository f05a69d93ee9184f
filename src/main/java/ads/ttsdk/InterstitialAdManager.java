/*
 * Loads and shows one full-screen video ad through the ad SDK, and posts a record of each show to
 * the backend. show() is the entry point: it sets busy and stores the activity, scene and close
 * listener. It then either shows a ready ad at once or calls loadAd with autoShow on, so that
 * onFullScreenVideoAdLoad shows it. All state sits in public fields of one shared instance, which
 * the listener objects built in createListeners read and write. On show, onAdShow builds an
 * AdInfo2 and calls uploadShowLog; on close, busy clears, the close listener fires and a fresh ad
 * loads in the background.
 */
package ads.ttsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.google.gson.Gson;
import com.xq.qyad.bean.CBBean;

import ads.AdLabels;
import ads.InterstitialCloseListener;
import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;
import app.helper.Logger;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class InterstitialAdManager {
    /**
     * Written under the class lock in getInstance. Being volatile lets a thread that skips the
     * lock still see a fully built instance.
     */
    public volatile static InterstitialAdManager instance;
    //穿山甲
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Created by loadAd and reused by reloadAd, which has no null check, so a reload needs an
     * earlier loadAd.
     */
    public TTAdNative adLoader;
    public TTAdNative.FullScreenVideoAdListener loadListener;
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public Activity activity;
    /**
     * When true, a finished load shows the ad at once. It is cleared on close and on reset, so a
     * background reload only keeps the next ad.
     */
    public boolean autoShow;
    /**
     * Set by show() and cleared by onAdClose or a load error. While it is true, further show()
     * calls return at once.
     */
    public boolean busy = false;
    /**
     * Scene of the most recent show() call, sent to the backend by uploadShowLog.
     */
    public int scene;
    public InterstitialCloseListener closeListener;

    public InterstitialAdManager() {

    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求参数json包装
     */
    public RequestBody toRequestBody(Object obj) {
        // Serializes any object with Gson and wraps the JSON text as the body of an API request.
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        RequestBody requestParams = JsonRequestBody.create(json);
        return requestParams;
    }

    /**
     * 加载广告
     */
    public void loadAd(boolean autoShow, Activity activity) {
        Logger.info("TTInterstititalAdManager", "initInterstitial");
        this.autoShow = autoShow;
        // Does nothing while an ad object is held, even one that is no longer ready. The activity
        // argument only builds the loader; the ad is later shown on the activity field that show()
        // sets.
        if (fullScreenAd == null) {
            //创建全屏广告请求类
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID") //穿山甲-全屏视频
                    .setOrientation(1) //必填参数，期望视频的播放方向
                    .build();

            //请求广告
            adLoader = TTAdSdk.getAdManager().createAdNative(activity);
            // The listeners must exist before the request, because loadListener is passed to it
            // and showAd attaches interactionListener.
            createListeners(); //请求监听
            adLoader.loadFullScreenVideoAd(adSlot, loadListener);
        }
    }

    public final void createListeners() {
        //全屏视频广告加载监听
        loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onError code = " + code + " msg = "+message);
                // On failure the ad is dropped and the close listener is told, so a caller waiting
                // on a show can go on. Unlike onAdClose, this path does not clear the listener.
                fullScreenAd = null;
                if (closeListener != null) closeListener.onInterstitialAdClose();
                busy = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onFullScreenVideoLoaded");
                fullScreenAd = ad;
                // Shows at once only when show() asked for it and an activity is stored.
                if (autoShow) {
                    if (activity != null) {
                        showAd();
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onFullScreenVideoCached");
                // The cached callback also stores the ad, so a later show finds it.
                fullScreenAd = ad;
            }
        };

        /**
         * 广告交互监听
         */
        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onAdShow");
                // 展示后上报接口
                AdInfo2 ad = null;
                String placementId = "";
                String ecpm = "";
                String sdkName = "";
                try {
                    // Any exception here goes to the catch, whether from a missing ad, missing
                    // mediation data or a non-numeric ecpm. The record is still built from
                    // whatever ecpm holds, so the report and upload below still run.
                    MediationAdEcpmInfo ecpmInfo = fullScreenAd.getMediationManager().getShowEcpm();
                    sdkName = ecpmInfo.getSdkName();
                    placementId = ecpmInfo.getSlotId();
                    ecpm = ecpmInfo.getEcpm();
                    if (ecpm != null && !TextUtils.isEmpty(ecpm)) {
                        // Divides the ecpm by 100: "1250" becomes 12.5 and is stored as "12.5". An
                        // empty or null value passes through unscaled.
                        ecpm = String.valueOf(Float.parseFloat(ecpmInfo.getEcpm()) / 100);
                    }
                    ad = new AdInfo2(ecpm, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ad = new AdInfo2(ecpm, 1);
                } finally {
                    if (ad == null) {
                        ad = new AdInfo2(ecpm, 1);
                    }
                    ad.setName(placementId);
                    // The SDK name becomes a platform code. "pangle" gives 3, which AdLabels shows
                    // as CSJ; an empty name left by a failed lookup gives 10, shown as unknow.
                    ad.setCount(TtAdManagerHolder.getInstance().platformCode(sdkName));
                    StatsReporter.instance.get().report("Interaction", "TTInterstititalAdManager", AdLabels.describe(ad));
                    uploadShowLog(ad);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onAdClose");
                busy = false;
                // The listener is cleared before it is called, so it fires once per close. A new
                // show() made from inside it keeps its own listener.
                InterstitialCloseListener listener = closeListener;
                closeListener = null;
                if (listener != null) listener.onInterstitialAdClose();
                // autoShow is cleared so the reloaded ad waits in fullScreenAd for the next show()
                // instead of appearing at once.
                autoShow = false;
                reloadAd();
            }

            @Override
            public void onVideoComplete() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Logger.debug("TTInterstititalAdManager", "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * 重新加载广告
     */
    public final void reloadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //穿山甲-全屏视频
                .setOrientation(1) //必填参数，期望视频的播放方向
                .build();
        adLoader.loadFullScreenVideoAd(adSlot, loadListener);
    }

    /**
     * 资源回收
     */
    public void reset() {
        Logger.info("TTInterstititalAdManager", "removeRewardCallBack");
        // Drops the caller's listener and activity. busy and the loaded ad are kept, so a later
        // show() can still use a ready ad.
        closeListener = null;
        activity = null;
        autoShow = false;
    }

    /**
     * Each override only defers to BaseObserver.
     */
    public class ResultCallback<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T value) {
            super.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    }

    /**
     * 数据上报
     */
    public final void uploadShowLog(AdInfo2 ad) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class); //获取请求的方法
        // One millisecond timestamp serves as a request field, as input to buildSignCode, and as
        // the second CBBean argument, so all three carry the same value.
        String createTime = System.currentTimeMillis() + "";
        CBBean cbBean = new CBBean(RewardRequestBuilder.getInstance().reportReward(
                createTime,
                String.valueOf(ad.getId()),
                String.valueOf(1),
                String.valueOf(scene),
                String.valueOf(ad.getCount()),
                ad.getName(),
                "",
                RewardRequestBuilder.getInstance().buildSignCode(ad.getId(), createTime)
        ), createTime);
        // The reply goes to VideoLookedCallback, which only logs success or failure; a failed
        // upload is not retried.
        HttpClient.getInstance().execute(apiService.sendVideoLooked(toRequestBody(cbBean)),
                new VideoLookedCallback(InterstitialAdManager.this)); //处理返回值
    }

    /**
     * 展示全屏广告
     */
    public void show(Activity activity, int scene, InterstitialCloseListener closeListener) {
        // Calls made while an earlier ad is loading or on screen are ignored until onAdClose or
        // onError clears busy.
        if (busy) return;
        busy = true;
        Logger.info("TTInterstititalAdManager", "initInterstitial");
        // The event label joins the scene number, so scene 2 gives "场景-2".
        StatsReporter.instance.get().reportEvent("TTInterstititalAdManager", "InterstitalAd", "SHOW", scene, "场景-" + scene);
        this.closeListener = closeListener;
        this.activity = activity;
        this.scene = scene;
        if (fullScreenAd == null) {
            Logger.info("TTInterstititalAdManager", "initInterstitial1");
            loadAd(true, activity);
        } else {
            // The ad object is kept after a close, so a held ad may already be spent. isReady
            // decides between showing it and calling loadAd.
            if (!fullScreenAd.getMediationManager().isReady()) {
                Logger.info("TTInterstititalAdManager", "initInterstitial2");
                loadAd(true, activity);
            } else {
                Logger.info("TTInterstititalAdManager", "initInterstitial3");
                autoShow = true;
                showAd();
            }
        }
    }

    public final void showAd() {
        // Returns without showing if no ad has been loaded yet.
        if (fullScreenAd == null) {
            Logger.debug("TTInterstititalAdManager", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // The interaction listener is attached before every show, so onAdShow and onAdClose for
        // this ad reach this manager. The ad is shown on the stored activity.
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        //在获取到广告后展示
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
