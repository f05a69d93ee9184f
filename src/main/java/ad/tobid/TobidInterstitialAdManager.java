/*
 * Shows one interstitial at a time through the ad SDK and reports each play to the server.
 * showInterstitial stores the caller's activity, scene id and close listener. It then shows a
 * ready ad, or sets showPending and loads, so that the load-success callback shows it. One SDK ad
 * object and its listener are built once and reused, and closing an ad notifies the listener and
 * preloads for the next call. initStarted blocks overlapping calls until the ad closes, fails to
 * load, or clearCallback runs.
 */
package ad.tobid;

import android.app.Activity;

import com.google.gson.Gson;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.xq.qyad.bean.CBBean;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import ads.AdLabels;
import ads.InterstitialCloseListener;

import app.helper.AppRuntimeData;
import app.helper.Logger;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TobidInterstitialAdManager {

    public static volatile TobidInterstitialAdManager instance;

    public static TobidInterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (TobidInterstitialAdManager.class) {
                if (instance == null) {
                    instance = new TobidInterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * When true, the next successful load shows the ad. It is cleared once used and on close.
     */
    public boolean showPending;
    /**
     * The close path clears this before calling it, but the load-error path calls it and leaves it
     * set.
     */
    public InterstitialCloseListener closeListener;
    /**
     * Guards against overlapping showInterstitial calls. showInterstitial sets it, and close, load
     * error and clearCallback clear it.
     */
    public boolean initStarted = false;
    /**
     * Host activity passed to show(). Only showInterstitial sets it, and load success will not
     * show while it is null.
     */
    public Activity activity;
    /**
     * Scene of the latest showInterstitial call, sent in the show options and in the play report.
     */
    public int sceneId;
    /**
     * Created on the first load and never reset here. Each refill calls loadAd on this same
     * object.
     */
    public WMInterstitialAd interstitialAd;

    /**
     * Serializes any object to JSON with a new Gson and wraps it as the request body.
     */
    public RequestBody toRequestBody(Object object) {
        return JsonRequestBody.create(new Gson().toJson(object));
    }

    /**
     * Only the first call builds the SDK ad and its listener, while every call updates showPending
     * and calls loadAd. The activity argument only builds the ad and is not stored, so a pending
     * show also needs the activity field set, as showInterstitial does.
     */
    public void loadInterstitial(boolean showPending, Activity activity) {
        Logger.info("TobidInterstititalAdManager", "initInterstitial");
        this.showPending = showPending;//待有资源时展示
        if (interstitialAd == null) {
            Map<String, Object> options = new HashMap<>();
            String userId = AppRuntimeData.getInstance().getLoginInfo().getUserid();
            options.put("user_id", userId);
            WMInterstitialAdRequest interstitialAdRequest = new WMInterstitialAdRequest("YOUR_TOBID_INTERSTITIAL_PLACEMENT_ID", userId, options);
            interstitialAd = new WMInterstitialAd(activity, interstitialAdRequest);
            interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                @Override
                public void onInterstitialAdClicked(AdInfo adInfo) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdClicked = " + adInfo.toString());
                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdClosed = " + adInfo.toString());
                    initStarted = false;
                    // Reset before the listener and the reload, so the fresh load only preloads
                    // unless the listener asks for another ad.
                    TobidInterstitialAdManager.this.showPending = false;
                    // The listener is taken and the field cleared before the call, so a listener
                    // that starts another show keeps the listener it just set.
                    InterstitialCloseListener listener = closeListener;
                    closeListener = null;
                    if (listener != null) {
                        listener.onInterstitialAdClose();
                    }
                    // Preloads the next ad on the same object, so a later showInterstitial can
                    // take the ready path.
                    interstitialAd.loadAd();
                }

                @Override
                public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdLoadError =code  " + windMillError.getErrorCode() + " , msg = " + windMillError.getMessage() + ", placementId = " + placementId);
                    // A failed load frees the guard and reports a close, so a caller waiting on
                    // the ad can go on. showPending keeps its value.
                    initStarted = false;
                    if (closeListener != null) {
                        closeListener.onInterstitialAdClose();
                    }
                }

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdLoadSuccess = " + placementId);
                    // Shows only when a show is pending and a host activity exists. After
                    // clearCallback the activity is null, so a late load only preloads.
                    if (TobidInterstitialAdManager.this.showPending && TobidInterstitialAdManager.this.activity != null) {
                        TobidInterstitialAdManager.this.showPending = false;
                        showAd();
                    }
                }

                @Override
                public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdPlayEnd = " + adInfo.toString());
                }

                @Override
                public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdPlayError =code  " + windMillError.getErrorCode() + " , msg = " + windMillError.getMessage() + ", placementId = " + placementId);
                }

                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                    Logger.debug("TobidInterstititalAdManager", "onInterstitialAdPlayStart = " + adInfo.toString());
                    int adType = TobidAdHelper.getInstance().toAdType(adInfo.getNetworkId());
                    String placementId = adInfo.getNetworkPlacementId();
                    // The eCPM string is divided by 100, so "250" becomes "2.5" in the record.
                    String money = TobidAdHelper.getInstance().centsToYuan(adInfo.geteCPM());

                    // The record's count carries the app ad type code and its name the network
                    // placement id, and reportAdPlay sends both.
                    AdInfo2 adRecord = new AdInfo2(money, 1);
                    adRecord.setName(placementId);
                    adRecord.setCount(adType);
                    String desc = AdLabels.describe(adRecord);
                    StatsReporter.Companion.getInstance().reportAdImpression("Interstitial", "TobidInterstititalAdManager", desc);
                    reportAdPlay(adRecord);
                }

            });
        }
        interstitialAd.loadAd();//加载广告
    }

    /**
     * Drops the caller's references and resets the flags, so no later callback reaches the old
     * activity or listener. The loaded ad is kept for reuse.
     */
    public void clearCallback() {
        Logger.info("TobidInterstititalAdManager", "removeRewardCallBack");
        closeListener = null;
        activity = null;
        showPending = false;
        initStarted = false;
    }

    /**
     * The same timestamp goes into the report, its sign code and the wrapper.
     * InterstitialVideoLookedObserver only logs the server's answer.
     */
    public final void reportAdPlay(AdInfo2 adRecord) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());

        CBBean videoInfo = new CBBean(RewardRequestBuilder.getInstance().reportReward(timeStamp,
                String.valueOf(adRecord.getId()),
                String.valueOf(1),
                String.valueOf(sceneId),
                String.valueOf(adRecord.getCount()),
                adRecord.getName(),
                "",
                RewardRequestBuilder.getInstance().buildSignCode(adRecord.getId(), timeStamp)
        ), timeStamp);
        HttpClient.getInstance().subscribe(apiService.sendVideoLooked(toRequestBody(videoInfo)), new InterstitialVideoLookedObserver(this));
    }

    /**
     * Needs interstitialAd to exist and uses the activity field. The scene id goes to the SDK as
     * scene_id.
     */
    public final void showAd() {
        Logger.info("TobidInterstititalAdManager", "showAd");
        Map<String, String> options = new HashMap<>();
        options.put("scene_id", String.valueOf(sceneId));
        interstitialAd.show(activity, options);
    }

    public void showInterstitial(Activity activity, int sceneId, InterstitialCloseListener closeListener) {
        // A call made while another is in flight is dropped, and its listener is never called.
        if (initStarted) {//在回调中设置为false
            return;
        }
        initStarted = true;
        Logger.info("TobidInterstititalAdManager", "initInterstitial");
        StatsReporter.Companion.getInstance().reportAdEvent("TobidInterstititalAdManager", "InterstitalAd", "SHOW", sceneId, "场景-" + sceneId);
        this.closeListener = closeListener;
        this.activity = activity;
        this.sceneId = sceneId;
        if (interstitialAd == null) {
            Logger.info("TobidInterstititalAdManager", "initInterstitial1");
            loadInterstitial(true, activity);
        } else if (!interstitialAd.isReady()) {
            Logger.info("TobidInterstititalAdManager", "initInterstitial2");
            showPending = true;//若没准备好,等展示
            interstitialAd.loadAd();
        } else {
            Logger.info("TobidInterstititalAdManager", "initInterstitial3");
            showAd();
        }
    }

    /**
     * Non-static, so each instance needs an enclosing manager. Every callback only delegates to
     * BaseObserver.
     */
    public class InterstitialResultObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T response) {
            super.onNext(response);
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
