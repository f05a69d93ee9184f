/*
 * Requests one template-rendered feed ad, renders it into the FrameLayout given to show, reports
 * each display to stats and to the backend, then preloads the next ad. There is no shared
 * instance: every SelfAdManager object keeps its own ad, container, scene and flags. show chooses
 * between rendering the held ad, flagging a pending show, or calling loadAd. The SDK's load
 * callback renders when a show is pending. The render callback then moves the view into the
 * container, destroys the ad it replaced and starts a silent preload. Callbacks and public methods
 * coordinate only through feedAd, shownAd, loaded and showPending.
 */
package ads.ttsdk;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.CBBean;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import ads.AdLabels;

import app.helper.Logger;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;
import app.mobile.core.util.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 信息流广告管理器（独立实例）
 */
public class SelfAdManager {

    /**
     * Scene id from the latest show call, sent in the display report; it stays 0 until show is
     * called.
     */
    public int scene;
    //信息流广告对象
    public TTFeedAd feedAd;
    // The ad whose view is currently in the container.
    private TTFeedAd shownAd;
    //广告容器
    public FrameLayout container;

    /**
     * False from loadAd until the SDK answers, whether with an ad or with an error.
     */
    public boolean loaded;

    /**
     * When true, the next successful load renders at once. show sets it while a request is
     * running, and loadAd(false) clears it.
     */
    public boolean showPending;


    /**
     * This listener and expressListener are replaced by initListeners on each loadAd call.
     */
    public TTAdNative.FeedAdListener feedListener;

    public MediationExpressRenderListener expressListener;


    //json转换
    public RequestBody toRequestBody(Object value) {
        // JSON-encodes the bean with Gson to build the report POST body.
        Gson gson = new Gson();
        String strEntity = gson.toJson(value);
        return JsonRequestBody.create(strEntity);
    }

    //初始化监听的回调
    public final void initListeners() {
        feedListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info("TTNativeAdSelfManager", "feed load fail, errCode: " + code + ", errMsg: " + message);
                // An error also ends the request, so a later show that still holds an earlier ad
                // goes to the readiness check.
                loaded = true;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded = true;
                if (ads != null && ads.size() > 0) {
                    Logger.info("TTNativeAdSelfManager", "feed load success");
                    // Keeps the first ad. The one it replaces is destroyed unless it is currently
                    // displayed; the displayed one is destroyed by the render callback once a
                    // newer view is attached.
                    TTFeedAd previous = feedAd;
                    feedAd = ads.get(0);
                    if (previous != null && previous != feedAd && previous != shownAd) {
                        previous.destroy();
                    }
                    // Renders now only if a show was requested; after a preload the ad just waits.
                    if (showPending && feedAd != null) {
                        Logger.debug("TTNativeAdSelfManager", "onNativeAdLoadedToShow");
                        renderFeedAd();//有待show的对象，此处触发show
                    }
                } else {
                    Logger.info("TTNativeAdSelfManager", "feed load success, but list is null");
                }
            }
        };
        // Fires after feedAd.render(). The ad reaches the screen only in onRenderSuccess.
        expressListener = new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Logger.info("TTNativeAdSelfManager", "feed express click");
            }

            @Override
            public void onAdShow() {
                Logger.info("TTNativeAdSelfManager", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Only logged; nothing in the container or the fields changes.
                Logger.info("TTNativeAdSelfManager", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean expressView) {
                Logger.info("TTNativeAdSelfManager", "feed express render success");
                if (feedAd != null) {
                    Logger.info("TTNativeAdSelfManager", "feed express render success -> show");
                    String ecpm = "";
                    String name = "";
                    String sdkName = "";
                    try {
                        View expressAdView = feedAd.getAdView();
                        // Detaching first avoids the exception Android throws when adding a view
                        // that already has a parent. Emptying the container keeps exactly one ad
                        // in it.
                        ViewUtils.removeFromParent(expressAdView);
                        container.removeAllViews();
                        container.addView(expressAdView);
                        // Destroys the ad that was on screen before, skipped when the same ad is
                        // rendered again.
                        if (shownAd != null && shownAd != feedAd) {
                            shownAd.destroy();
                        }
                        shownAd = feedAd;
                        MediationBaseManager mediationManager = feedAd.getMediationManager();
                        TtAdManagerHolder.getInstance().logShowEcpm(mediationManager);
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        sdkName = showEcpm.getSdkName();
                        name = showEcpm.getSlotId();
                        ecpm = showEcpm.getEcpm();
                        // Scales the eCPM string by 1/100, e.g. "350" -> 3.5 -> "3.5". A null or
                        // empty value is passed on as it is.
                        if (ecpm != null && !TextUtils.isEmpty(ecpm)) {
                            Float ecpmFloat = Float.parseFloat(showEcpm.getEcpm()) / 100f;
                            ecpm = String.valueOf(ecpmFloat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Reached whether or not the block above threw. Anything that was not read
                        // keeps its "" default in the report.
                        AdInfo2 adInfo = new AdInfo2(ecpm, 12);
                        adInfo.setName(name);
                        adInfo.setCount(TtAdManagerHolder.getInstance().platformCode(sdkName));
                        StatsReporter.instance.get().report("NativeAd", "TTNativeAdSelfManager", AdLabels.describe(adInfo));
                        SelfAdManager.this.uploadShowRecord(adInfo);
                        Logger.info("TTNativeAdSelfManager", "广告已展示，预加载下一个");
                        // With isShow false, the preloaded ad is held until show is called again.
                        SelfAdManager.this.loadAd(false);
                    }
                } else {
                    Logger.info("TTNativeAdSelfManager", "广告已展示，预加载下一个");
                    // No ad is held at callback time, so one is loaded and shown on arrival.
                    SelfAdManager.this.loadAd(true);
                }
            }
        };
    }

    //这里初始化广告
    public void loadAd(boolean isShow) {
        Logger.debug("TTNativeAdSelfManager", "initNativeAd");
        // isShow decides whether the arriving ad renders immediately. Clearing loaded makes show
        // calls during the request only flag a pending show.
        showPending = isShow;
        loaded = false;
        Logger.debug("TTNativeAdSelfManager", "initNativeAd");
        // Asks for one ad per request, sized to the screen width by 340 dp in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(ViewUtils.getScreenWidth(ADApplication.getAppContext()), ViewUtils.dp2px(ADApplication.getAppContext(), 340f))
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = TtAdManagerHolder.getInstance().getAdManager().createAdNative(ADApplication.getAppContext());
        // Fresh listeners are made each time; they work on this object's fields, not on copies.
        initListeners();
        mTTAdNative.loadFeedAd(adSlot, feedListener);
        Log.i("TTNativeAdSelfManager", "native ad start to load ad------------- ");
    }


    // 广告展示上报
    public final void uploadShowRecord(AdInfo2 info) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // One timeStamp string is shared by the reward payload, its sign code and the bean. scene
        // is the field set by show.
        CBBean bean = new CBBean(RewardRequestBuilder.getInstance().reportReward(
                timeStamp, String.valueOf(info.getId()), String.valueOf(12),
                String.valueOf(scene), String.valueOf(info.getCount()), info.getName(), "",
                RewardRequestBuilder.getInstance().buildSignCode(info.getId(), timeStamp)), timeStamp);
        // The reply is handled by SelfVideoLookedObserver, which only logs it.
        HttpClient.getInstance().subscribe(apiService.sendVideoLooked(toRequestBody(bean)), new SelfVideoLookedObserver(this));
    }

    /**
     * Inner class, so each instance needs an enclosing SelfAdManager. All four overrides just call
     * BaseObserver.
     */
    public class SelfRxObserver<T> extends BaseObserver<T> {

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
    }


    public final void renderFeedAd() {
        // With no ad yet, this logs and returns without rendering.
        if (feedAd == null) {
            Logger.info("TTNativeAdSelfManager", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        MediationNativeManager mediationNativeManager = feedAd.getMediationManager();
        // Non-express ads are skipped; only template ads get the render listener and a render
        // call.
        if (mediationNativeManager != null && mediationNativeManager.isExpress()) {
            Logger.info("TTNativeAdSelfManager", "模板feed流广告");
            feedAd.setExpressRenderListener(expressListener);
            //调用render开始渲染广告
            feedAd.render();
        }
    }

    /**
     * 展示广告
     * 设置广告显示的容器
     */
    public void show(FrameLayout container, int scene) {
        // Counted on every call, before it is known whether an ad can show.
        StatsReporter.instance.get().reportShow("TTNativeAdSelfManager", "NativeAd", "SHOW", scene, "场景-" + scene);
        this.container = container;
        Logger.debug("TTNativeAdSelfManager", "initNativeAd");
        this.scene = scene;
        // No ad is held, so one is loaded and rendered on arrival.
        if (feedAd == null) {
            Logger.debug("TTNativeAdSelfManager", "initNativeAd1");
            this.loadAd(true);
            return;
        }
        // A request is still running, so the load callback will do the rendering.
        if (!loaded) {
            Logger.debug("TTNativeAdSelfManager", "initNativeAd144");
            showPending = true;
        } else {
            // A loaded ad that the mediation manager says is not ready is replaced by a new load
            // that shows immediately.
            if (feedAd.getMediationManager().isReady()) {
                Logger.debug("TTNativeAdSelfManager", "initNativeAd3");
                renderFeedAd();
            } else {
                Logger.debug("TTNativeAdSelfManager", "initNativeAd2");
                this.loadAd(true);
            }
        }
    }
}
