/*
 * Loads one template-rendered feed ad at a time through the mediation SDK, renders it into a
 * FrameLayout handed to show, and reports each display both to stats and to the backend. The
 * shared instance from getInstance is driven by show, which renders the held ad, marks a show as
 * pending, or starts loadAd. The SDK's load callback renders at once when a show is pending. A
 * successful render swaps the ad view into the container and preloads the next ad without showing
 * it. The public methods and the SDK callbacks coordinate only through feedAd, shownAd, loaded and
 * showPending. An ad is destroyed only once it is neither the held ad nor the displayed one.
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
 * 信息流广告管理器（模板渲染）
 */
public class NativeAdManager {

    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile NativeAdManager instance;
    public int scene;
    //信息流广告对象
    public TTFeedAd feedAd;
    // The ad whose view is currently in the container.
    private TTFeedAd shownAd;
    /**
     * When true, onFeedAdLoad renders the arriving ad immediately. loadAd(true) sets it, and so
     * does show while a request is in flight. loadAd(false) clears it, so a preloaded ad waits for
     * the next show call.
     */
    public boolean showPending;
    //是否加载好
    public boolean loaded;

    /**
     * Both listeners are rebuilt by initListeners on every loadAd. The anonymous classes read and
     * write this manager's fields directly.
     */
    public TTAdNative.FeedAdListener feedListener;

    // 展示容器
    public FrameLayout container;


    //************Instance*******************//

    public static NativeAdManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null)
                    instance = new NativeAdManager();
            }
        }
        return instance;
    }

    /**
     * Serializes any object to JSON with a new Gson and wraps the string as the body of the report
     * request.
     */
    public RequestBody toRequestBody(Object value) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(value);
        return JsonRequestBody.create(strEntity);
    }


    //初始化监听的回调
    public final void initListeners() {
        feedListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.info("TTNativeAdManager", "feed load fail, errCode: " + code + ", errMsg: " + message);
                // A failed request still sets loaded. A later show that holds an older ad then
                // checks that ad's readiness instead of only marking the show pending.
                loaded = true;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded = true;
                if (ads != null && ads.size() > 0) {
                    Logger.info("TTNativeAdManager", "feed load success");
                    // Only the first ad is kept, since the slot asks for one. The replaced ad is
                    // destroyed unless it is still on screen; in that case onRenderSuccess
                    // destroys it when a new ad takes its place.
                    TTFeedAd previous = feedAd;
                    feedAd = ads.get(0);
                    if (previous != null && previous != feedAd && previous != shownAd) {
                        previous.destroy();
                    }
                    // A show requested before the ad arrived is served here. After loadAd(false)
                    // the ad is only cached.
                    if (showPending && feedAd != null) {
                        Logger.debug("TTNativeAdManager", "onNativeAdLoadedToShow");
                        renderFeedAd();//有待show的对象，此处触发show
                    }
                } else {
                    Logger.info("TTNativeAdManager", "feed load success, but list is null");
                }
            }
        };
        // Runs after renderFeedAd calls render(). onRenderSuccess is the step that actually puts
        // the ad in the container.
        expressListener = new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Logger.info("TTNativeAdManager", "feed express click");
            }

            @Override
            public void onAdShow() {
                Logger.info("TTNativeAdManager", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Failure is only logged; the container and the fields are left as they were.
                Logger.info("TTNativeAdManager", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean expressView) {
                Logger.info("TTNativeAdManager", "feed express render success");
                if (feedAd != null) {
                    Logger.info("TTNativeAdManager", "feed express render success -> show");
                    String ecpm = "";
                    String name = "";
                    String sdkName = "";
                    try {
                        // The view is detached from any old parent first, because Android throws
                        // when adding a view that already has one. Clearing the container leaves a
                        // single ad in it.
                        View expressAdView = feedAd.getAdView();
                        ViewUtils.removeFromParent(expressAdView);
                        container.removeAllViews();
                        container.addView(expressAdView);
                        // The previously displayed ad is destroyed only after its view has left
                        // the container, and never when the same ad renders again.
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
                        if (ecpm != null && !TextUtils.isEmpty(ecpm)) {
                            // Divides the reported eCPM string by 100, e.g. "1250" becomes 12.5
                            // and is stored as "12.5". A null or empty value skips this and is
                            // passed on unchanged.
                            Float ecpmFloat = Float.parseFloat(showEcpm.getEcpm()) / 100f;
                            ecpm = String.valueOf(ecpmFloat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when a step above threw. The display is then reported with
                        // whatever was read, with "" for anything not reached, and the next ad is
                        // preloaded.
                        AdInfo2 adInfo = new AdInfo2(ecpm, 12);
                        adInfo.setName(name);
                        // The platform code derived from the SDK name goes into the count field,
                        // which uploadShowRecord sends.
                        adInfo.setCount(TtAdManagerHolder.getInstance().platformCode(sdkName));
                        StatsReporter.instance.get().report("NativeAd", "TTNativeAdManager", AdLabels.describe(adInfo));
                        NativeAdManager.this.uploadShowRecord(adInfo);
                        Logger.info("TTNativeAdManager", "广告已展示，预加载下一个");
                        // Preloads with isShow false, so the next ad is cached and appears only on
                        // the next show call.
                        NativeAdManager.this.loadAd(false);
                    }
                } else {
                    Logger.info("TTNativeAdManager", "广告已展示，预加载下一个");
                    // No ad is held, so a new load starts that renders as soon as it arrives.
                    NativeAdManager.this.loadAd(true);
                }
            }
        };
    }

    //实例内的局部变量模板广告监听
    public MediationExpressRenderListener expressListener;

    //这里初始化广告
    public void loadAd(boolean isShow) {
        Logger.debug("TTNativeAdManager", "initNativeAd");
        // Clearing loaded marks a request in flight, so show calls made meanwhile only set
        // showPending.
        showPending = isShow;
        loaded = false;
        Logger.debug("TTNativeAdManager", "initNativeAd");
        // Requests a single ad, sized to the full screen width and 340 dp tall (converted to
        // pixels).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(ViewUtils.getScreenWidth(ADApplication.getAppContext()), ViewUtils.dp2px(ADApplication.getAppContext(), 340f))
                .setAdCount(1)
                .build();
        TTAdNative mTTAdNative = TtAdManagerHolder.getInstance().getAdManager().createAdNative(ADApplication.getAppContext());
        initListeners();
        mTTAdNative.loadFeedAd(adSlot, feedListener);
        Log.i("TTNativeAdManager", "native ad start to load ad------------- ");
    }

    // 广告展示上报
    public final void uploadShowRecord(AdInfo2 info) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The same timeStamp string feeds the payload, the sign code and the bean. scene is the
        // value stored by the latest show.
        CBBean bean = new CBBean(RewardRequestBuilder.getInstance().reportReward(
                timeStamp, String.valueOf(info.getId()), String.valueOf(12),
                String.valueOf(scene), String.valueOf(info.getCount()), info.getName(), "",
                RewardRequestBuilder.getInstance().buildSignCode(info.getId(), timeStamp)), timeStamp);
        // The POST result goes to VideoLookedObserver, which only logs it.
        HttpClient.getInstance().subscribe(apiService.sendVideoLooked(toRequestBody(bean)), new VideoLookedObserver(this));
    }

    /**
     * Non-static inner class, so subclass instances need an enclosing NativeAdManager;
     * VideoLookedObserver supplies one through manager.super(). Each override only forwards to
     * BaseObserver.
     */
    public class RxObserver<T> extends BaseObserver<T> {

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

    //***********Utils******************//
    public final void renderFeedAd() {
        // Rendering needs a loaded ad; without one this returns and nothing is shown.
        if (feedAd == null) {
            Logger.info("TTNativeAdManager", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        MediationNativeManager mediationNativeManager = feedAd.getMediationManager();
        // Only template (express) ads get the listener and a render call. For any other kind this
        // method does nothing.
        if (mediationNativeManager != null && mediationNativeManager.isExpress()) {
            Logger.info("TTNativeAdManager", "模板feed流广告");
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
        // The show request is counted before any check, so it is recorded even when no ad can be
        // shown yet.
        StatsReporter.instance.get().reportShow("TTNativeAdManager", "NativeAd", "SHOW", scene, "场景-" + scene);
        this.container = container;
        Logger.debug("TTNativeAdManager", "initNativeAd");
        this.scene = scene;
        // Decision order: no ad means load and show; a request in flight means mark pending; a
        // ready ad means render; otherwise reload and show.
        if (feedAd == null) {
            Logger.debug("TTNativeAdManager", "initNativeAd1");
            loadAd(true);
            return;
        }
        if (!loaded) {
            Logger.debug("TTNativeAdManager", "initNativeAd144");
            showPending = true;
        } else {
            // A held ad that the mediation manager reports as not ready is replaced by a new load
            // that shows on arrival.
            if (feedAd.getMediationManager().isReady()) {
                Logger.debug("TTNativeAdManager", "initNativeAd3");
                renderFeedAd();
            } else {
                Logger.debug("TTNativeAdManager", "initNativeAd2");
                loadAd(true);
            }
        }
    }

}
