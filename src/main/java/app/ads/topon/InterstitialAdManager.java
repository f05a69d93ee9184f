/*
 * Loads and shows one shared interstitial ad through an ATInterstitial and reports each impression
 * to the app's server. showAd records the caller's activity, scene and close listener. It then
 * shows a ready ad at once, or sets pendingShow and starts a load so the loaded callback shows it.
 * The listener installed by initInterstitial drives the rest: a close, load failure or video error
 * clears showRequested and tells the caller if one is set, a close also loads the next ad, and a
 * show posts a report carrying a sign code through sendAdEvent.
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.google.gson.Gson;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.xq.qyad.bean.CBBean;

import ads.AdLabels;
import ads.InterstitialCloseListener;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import app.helper.Logger;

import app.network.ApiService;
import app.network.HttpClient;
import app.network.BaseObserver;
import app.network.api.JsonRequestBody;

import app.client.core.ui.dialog.download.ConfirmDialog;

import app.util.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 插屏广告管理器
 */
public class InterstitialAdManager {
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully built manager.
     */
    public static volatile InterstitialAdManager instance;
    public ATInterstitial interstitialAd;
    /**
     * Marks a show that is waiting for a load; onInterstitialAdLoaded consumes it and shows the ad
     * into activity.
     */
    public boolean pendingShow;
    public int scene;
    /**
     * Activity the waiting show goes into; cleared by clearCallbacks so a load that finishes after
     * the screen is gone shows nothing.
     */
    public Activity activity;
    /**
     * True from showAd until a close, load failure or video error, so repeated calls in between
     * start only one show.
     */
    public boolean showRequested = false;
    public InterstitialCloseListener closeListener;

    /**
     * 获取单例实例
     */
    public static InterstitialAdManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public RequestBody buildRequestBody(Object object) {
        return JsonRequestBody.create(new Gson().toJson(object));
    }

    /**
     * 初始化插屏广告
     */
    public void initInterstitial(boolean show, Activity activity) {
        Logger.debug("ToponInterstititalAdManager", "initInterstitial");
        pendingShow = show;
        // 创建插屏广告实例
        if (interstitialAd == null) {
            // The ad object, its local extra and its listener are set up only on the first call;
            // later calls just start another load.
            interstitialAd = new ATInterstitial(activity, "TOPON_INTERSTITIAL_PLACEMENT_ID");

            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_click_confirm_status", true);
            interstitialAd.setLocalExtra(extra);
            // 设置监听器
            interstitialAd.setAdListener(new ATInterstitialExListener() {
                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdVideoStart:\n" + atAdInfo.toString());
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdVideoEnd:\n" + atAdInfo.toString());
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdVideoError:\n" + adError.getFullErrorInfo());
                    // Playback failed, so the show is over: releasing the guard lets the next
                    // showAd try again, and the caller continues as if the ad had closed.
                    showRequested = false;
                    if (closeListener != null) {
                        closeListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onInterstitialAdLoaded() {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdLoaded");
                    // pendingShow is cleared before showing so a later load completion does not
                    // show the ad again unasked.
                    if (pendingShow && InterstitialAdManager.this.activity != null) {
                        pendingShow = false;
                        interstitialAd.show(InterstitialAdManager.this.activity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
                    // A failed load is handled the same way, so the caller hears at once instead
                    // of waiting for a close that will not come.
                    showRequested = false;
                    if (closeListener != null) {
                        closeListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdShow:\n" + atAdInfo.toString());
                    // The network firm id is mapped to the app's platform id through
                    // AdEcpmManager; that id, the placement id and the eCPM as a string form the
                    // AdInfo2 that is logged and posted.
                    int adCount = AdEcpmManager.getInstance().getPlatformId(atAdInfo.getNetworkFirmId());
                    String adName = atAdInfo.getNetworkPlacementId();

                    String ecpmValue = String.valueOf(atAdInfo.getEcpm());

                    AdInfo2 adInfo = new AdInfo2(ecpmValue, 1);
                    adInfo.setName(adName);//广告位id
                    adInfo.setCount(adCount);//广告平台id
                    StatsReporter.instance.getTracker().report("Interstitial", "ToponInterstititalAdManager", AdLabels.describe(adInfo));
                    sendAdEvent(adInfo);

                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    Logger.debug("ToponInterstititalAdManager", "onInterstitialAdClose:\n" + atAdInfo.toString());
                    // Flags are reset and the field cleared before the call, so a listener that
                    // calls showAd again is not turned away by the guard and keeps its newly
                    // stored listener.
                    showRequested = false;
                    pendingShow = false;
                    InterstitialCloseListener listener = closeListener;
                    closeListener = null;
                    if (listener != null) {
                        listener.onInterstitialAdClose();
                    }
                    // Loading the next ad now lets a later showAd find it ready and show it at
                    // once.
                    interstitialAd.load();
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                    Logger.debug("ToponInterstititalAdManager", "onDeeplinkCallback:"+ adInfo.toString()+"--status:"+isSuccess);

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                    if(networkConfirmInfo instanceof GDTDownloadFirmInfo){
                        try{
                            ConfirmDialog confirmDialog = new ConfirmDialog(context, ((GDTDownloadFirmInfo) networkConfirmInfo).appInfoUrl, ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack);
                            confirmDialog.show();
                            Logger.debug("ToponInterstititalAdManager", "nonDownloadConfirm open confirm dialog");
                        } catch (Throwable e){
                            // 弹窗失败时直接确认下载
                            DownloadConfirmCallBack callBack = ((GDTDownloadFirmInfo) networkConfirmInfo).confirmCallBack;
                            if(callBack != null){
                                callBack.onConfirm();
                            }
                            return;
                        }

                    }
                }
            });

        }
        // 加载广告
        interstitialAd.load();
    }

    /**
     * 清除回调引用
     */
    public void clearCallbacks() {
        // Detaches the caller, for example when its screen goes away, so a later load or close
        // callback neither shows the ad nor calls back into it.
        Logger.debug("ToponInterstititalAdManager", "removeRewardCallBack");
        this.closeListener = null;
        this.activity = null;
        this.pendingShow = false;
    }

    public final void sendAdEvent(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // One timestamp string feeds the report, the sign code and the CBBean, so all three carry
        // the same value.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The fixed value 1 passed here is the same one given to AdInfo2 in onInterstitialAdShow.
        CBBean object = new CBBean(RewardRequestBuilder.getInstance().reportReward(timeStamp,
                String.valueOf(adInfo.getId()),
                String.valueOf(1),
                String.valueOf(scene),
                String.valueOf(adInfo.getCount()),
                adInfo.getName(),
                "",
                RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), timeStamp)), timeStamp);

        // Sent asynchronously; InterstitialVideoCallback only logs the outcome, so a failed report
        // does not affect the ad flow.
        HttpClient.getInstance().enqueue(
                apiService.postRequest(
                        buildRequestBody(object)),
                new InterstitialVideoCallback(this));
    }

    /**
     * 显示插屏广告
     */
    public void showAd(Activity activity, int scene, InterstitialCloseListener listener) {
        // While a show is in progress the call is dropped, and the listener passed here is neither
        // stored nor called.
        if (showRequested) {
            return; // 避免重复请求
        }
        showRequested = true;
        Logger.debug("ToponInterstititalAdManager", "initInterstitial");
        StatsReporter.instance.getTracker().reportAction("ToponInterstititalAdManager", "InterstitalAd", "SHOW", scene, "场景-" + scene);
        // Stored before choosing a branch because the loaded callback and sendAdEvent read this
        // call's activity, scene and listener later.
        this.closeListener = listener;
        this.activity = activity;
        this.scene = scene;
        // No ad object yet: create one and load with a show pending; not ready: set pendingShow
        // and load; ready: show at once.
        if (interstitialAd == null) {
            Logger.debug("ToponInterstititalAdManager", "initInterstitial1");
            initInterstitial(true, activity);
        } else if (!interstitialAd.isAdReady()) {
            Logger.debug("ToponInterstititalAdManager", "initInterstitial2");
            // Starts a load if none is running; the loaded callback will show the ad.
            pendingShow = true;
            interstitialAd.load();
        } else {
            Logger.debug("ToponInterstititalAdManager", "initInterstitial3");
            interstitialAd.show(activity);
        }
    }
    /**
     * Inner class, so each instance needs an enclosing manager; its overrides only forward to
     * BaseObserver, and subclasses add onSuccess.
     */
    public class InterstitialResultObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
        @Override
        public void onNext(T t) {
            super.onNext(t);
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

}
