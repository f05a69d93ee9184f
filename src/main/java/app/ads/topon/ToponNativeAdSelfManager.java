/*
 * Loads one native ad through the ATNative SDK, shows it in a caller-supplied ATNativeAdView and
 * reports each impression's eCPM to the backend. show() records the target views and scene, then
 * takes one of four paths: it starts a first request, waits for a running request by setting
 * pendingShow, requests again when the finished request left no ready ad, or renders at once.
 * loaded and pendingShow form the shared state: requestNativeAd clears loaded, the network
 * listener sets it when a request ends, and renderNativeAd resets both and starts the next request
 * so an ad is preloaded. Impressions go from the event listener to reportImpression, whose reply
 * goes to SelfManagerVideoLookedObserver.
 */
package app.ads.topon;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;

import ads.AdLabels;
import ad.manager.AdInfo2;
import ad.manager.NativeAdBinder;
import ad.manager.RewardRequestBuilder;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;
import app.helper.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each instance keeps its own ATNative and flags, so callers must reuse the same instance across
 * show() calls for the preloaded ad to be picked up.
 */
public class ToponNativeAdSelfManager {

    public ATNative atNative; // toponNative信息流

    /**
     * While this is false, show() only marks pendingShow and does not start a second request.
     */
    public boolean loaded; // 本次请求是否已结束（成功或失败）

    /**
     * Read when an impression is reported, so the report carries the scene of the latest show()
     * call.
     */
    public int scene; // 场景

    /**
     * When true, a successful load renders right away. renderNativeAd clears it after every render
     * attempt, so the preload it starts does not render by itself.
     */
    public boolean pendingShow;

    /**
     * Set by show(); the load callback renders only when both are non-null.
     */
    public ATNativeAdView adView;
    public View contentView;

    /**
     * Built once and reused. Either callback marks the request finished. On success the ad is
     * rendered only if a show is waiting; otherwise it stays cached for a later show().
     */
    public final void createAtNative() {
        atNative = new ATNative(ADApplication.getAppContext(), "TOPON_NATIVE_SELF_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Logger.logError("ToponNativeAdSelfManager", "onNativeAdLoaded");
                loaded = true;
                if (pendingShow && adView != null && contentView != null) {
                    Logger.logError("ToponNativeAdSelfManager", "onNativeAdLoadedToShow");
                    renderNativeAd();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // pendingShow is left as is. The next show() then sees loaded true but no ready
                // ad, and requests again.
                loaded = true;
                Logger.logError("ToponNativeAdSelfManager", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * 系统DP值转像素 PX
     */
    public int dpToPx(float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: at density 2.75,
        // 10dp gives 27.5 + 0.5 = 28 px.
        final float scale = ADApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public RequestBody toRequestBody(Object object) {
        // Uses a fresh Gson for each call and turns any bean into a JSON body for the API.
        Gson gson = new Gson();
        String string = gson.toJson(object);
        return JsonRequestBody.create(string);
    }


    /**
     * 初始化信息流广告
     *
     * @param isShow 是否进行渲染
     */
    public void requestNativeAd(boolean isShow) {
        Logger.logError("ToponNativeAdSelfManager", "initNativeAd");

        // Stored before the request starts so the success callback knows whether to render.
        pendingShow = isShow;

        // Example at a screen width of 1080 px and density 3: padding 30, width1 = 1080 - 60 =
        // 1020, height1 = 1020 - 60 = 960. These values go to the SDK as the ad size.
        int padding = dpToPx(10);
        int height = dpToPx(340);

        int width = ADApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int width1 = width - padding * 2;
        int height1 = height - padding * 2;

        // Creates the SDK object on first use; later requests reuse it.
        if (atNative == null) createAtNative();
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width1);
        localExtra.put("key_height", height1);
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2);
        atNative.setLocalExtra(localExtra);
        // Cleared just before the request so that only a listener callback can mark it finished
        // again.
        loaded = false;
        atNative.makeAdRequest();
        Logger.logError("ToponNativeAdSelfManager", "native ad start to load ad------------- ");
    }

    /**
     * @desc 渲染信息流广告数据
     */
    public final void renderNativeAd() {
        Logger.logError("ToponNativeAdSelfManager", "loadNativeAd");
        try {
            // Takes the ad the SDK has cached. When there is none, the return below leaves before
            // the preload at the end, so loaded keeps its value and no new request starts on this
            // path.
            final NativeAd nativeAd = atNative.getNativeAd();
            if (nativeAd == null) {
                Logger.logError("ToponNativeAdSelfManager", "loadNativeAd -> nativeAd == null");
                return;
            }
            //接口回调
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Logger.logError("ToponNativeAdSelfManager", "native ad onAdImpressed--------\n" + entity.toString());

                    // The report is built from the impression info. The platform code from
                    // AdEcpmManager is stored with setCount, the network placement id with
                    // setName, and the eCPM as text together with the constant 12.
                    int platform = AdEcpmManager.getInstance().getPlatformCode(entity.getNetworkFirmId());
                    String name = entity.getNetworkPlacementId();
                    String ecpm = String.valueOf(entity.getEcpm());

                    AdInfo2 adInfo = new AdInfo2(ecpm, 12);
                    adInfo.setName(name);
                    adInfo.setCount(platform);

                    StatsReporter.Companion.getInstance().report("NativeAd", "ToponNativeAdSelfManager", AdLabels.describe(adInfo));

                    reportImpression(adInfo);
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Logger.logError("ToponNativeAdSelfManager", "native ad onAdClicked--------\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Logger.logError("ToponNativeAdSelfManager", "native ad onAdVideoStart--------");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Logger.logError("ToponNativeAdSelfManager", "native ad onAdVideoEnd--------");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Logger.logError("ToponNativeAdSelfManager", "native ad onAdVideoProgress--------:" + progress);
                }
            });
            //接口回调
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Logger.logError("ToponNativeAdSelfManager", "onAdCloseButtonClick: remove ");
                    // Closing only empties the container. The ad for the next show() was already
                    // requested when this one was rendered.
                    adView.removeAllViews();
                }
            });
            Logger.logError("ToponNativeAdSelfManager", "native ad start to render ad------------- ");

            // Clears any ad rendered before so that only the new one is shown.
            adView.removeAllViews();

            ATNativePrepareInfo nativePrepareInfo = null;
            // Template ads draw their own layout, so contentView is hidden and prepare gets null.
            // For self-rendered ads the binder fills contentView with the material and fills
            // nativePrepareInfo for prepare.
            if (nativeAd.isNativeExpress()) {// 模版渲染
                Logger.logError("ToponNativeAdSelfManager", "针对模版进行广告渲染 ");
                //针对模版信息流渲染广告数据
                nativeAd.renderAdContainer(adView, null);
                contentView.setVisibility(View.GONE);
            } else {
                // 自渲染
                Logger.logError("ToponNativeAdSelfManager", "针对自渲染类型进行广告渲染 ");
                nativePrepareInfo = new ATNativePrepareInfo();

                contentView.setVisibility(View.VISIBLE);
                NativeAdBinder.bindNativeAd(adView.getContext(), nativeAd.getAdMaterial(), contentView, nativePrepareInfo);
                //针对自渲染信息流渲染广告数据
                nativeAd.renderAdContainer(adView, contentView);
            }

            // Called after rendering in both branches; the SDK gets the view and the binder's info
            // in the self-render case.
            nativeAd.prepare(adView, nativePrepareInfo);

            nativeAd.onResume();
            Logger.logError("ToponNativeAdSelfManager", "信息流加载结束 ");
        } catch (Exception e) {
            // Render errors are only logged, and execution goes on to the preload below.
            Logger.logError("ToponNativeAdSelfManager", "加载报错啦 ");
            Logger.logError("ToponNativeAdSelfManager", "加载报错啦 --> " + e.getMessage());
            e.printStackTrace();
        }
        Logger.logError("ToponNativeAdSelfManager", "==================");
        Logger.logError("ToponNativeAdSelfManager", "预加载下一个广告");
        // Reached after a render or a caught error. Both flags are reset and a new request starts,
        // so the next show() normally finds an ad ready. Because pendingShow is false, that load
        // does not render on its own.
        pendingShow = false;
        loaded = false;
        atNative.makeAdRequest();
    }

    /**
     * 上报服务器ecpm信息
     *
     * @param adInfo ecpm信息
     */
    public final void reportImpression(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        // The millisecond timestamp serves as the reportReward argument, as input to buildSignCode
        // with the ad id, and as the CBBean's second argument. All three must come from this one
        // value.
        String token = String.valueOf(System.currentTimeMillis());
        CBBean cbBean = new CBBean(RewardRequestBuilder.getInstance().reportReward(
                token,
                String.valueOf(adInfo.getId()),
                String.valueOf(12),
                String.valueOf(scene),
                String.valueOf(adInfo.getCount()),
                adInfo.getName(),
                "", RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), token)
        ), token);

        // Posts the bean as JSON. The reply is only logged by SelfManagerVideoLookedObserver.
        Observable<BaseResultBean> observable = apiService.reportVideoLooked(toRequestBody(cbBean));

        HttpClient.getInstance().subscribe(observable, new SelfManagerVideoLookedObserver(this));
    }

    /**
     * A non-static inner class whose overrides only delegate to BaseObserver, so a subclass needs
     * a manager instance to be built.
     */
    public class SelfManagerResultObserver<T> extends BaseObserver<T> {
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

    public void show(ATNativeAdView adView, int scene, View contentView) {
        this.adView = adView;
        this.contentView = contentView;
        this.scene = scene;
        Logger.logError("ToponNativeAdSelfManager", "initNativeAd");

        // Reported on every call, whether or not an ad ends up rendered.
        StatsReporter.Companion.getInstance().reportEvent("ToponNativeAdSelfManager", "NativeAd", "SHOW", scene,
                "场景-" + scene);

        // First use: requestNativeAd(true) creates the SDK object and sets pendingShow, so the
        // success callback renders.
        if (atNative == null) {
            Logger.logError("ToponNativeAdSelfManager", "initNativeAd1");
            requestNativeAd(true);
            return;
        }

        // A request is still running. If it succeeds, onNativeAdLoaded renders with the views
        // stored above; if it fails, nothing renders until show() is called again.
        if (!loaded) {
            Logger.logError("ToponNativeAdSelfManager", "initNativeAd144");
            pendingShow = true;
            return;
        }

        // loaded only means the last request ended; it may have failed, so the SDK's readiness
        // decides between requesting again and rendering now.
        boolean ready = atNative.checkAdStatus().isReady();
        if (!ready) {
            Logger.logError("ToponNativeAdSelfManager", "initNativeAd2");
            requestNativeAd(true);
        } else {
            Logger.logError("ToponNativeAdSelfManager", "initNativeAd3");
            // Set before the direct render; renderNativeAd clears it again at its end.
            pendingShow = true;
            renderNativeAd();
        }
    }
}
