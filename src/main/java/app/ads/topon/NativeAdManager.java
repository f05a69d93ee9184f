/*
 * Loads native ads through an ATNative, renders each into a caller's ATNativeAdView and reports
 * its impression to the app's server. showNativeAd stores the view, container and scene, then
 * takes one of four paths. It creates and loads, waits for a load in flight via pendingShow,
 * reloads when the ended load left no ready ad, or renders at once. The loader callback sets
 * loaded when a request ends and renders if a show is waiting. After each render, renderNativeAd
 * clears both flags and requests the next ad so one is preloaded; an impression posts a report
 * with a sign code through sendAdEvent.
 */
package app.ads.topon;

import android.util.Log;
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
import com.xq.qyad.bean.CBBean;

import ads.AdLabels;

import ad.manager.AdInfo2;
import ad.manager.NativeAdBinder;
import ad.manager.RewardRequestBuilder;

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

/**
 * 原生广告管理器
 */
public class NativeAdManager {

    /**
     * Volatile for the double-checked locking in getInstance, which creates one manager on first
     * use.
     */
    public static volatile NativeAdManager instance;
    public ATNative nativeLoader;
    public boolean pendingShow;
    public int scene;
    /**
     * True once the latest request has ended, successfully or not; false while one is in flight.
     */
    public boolean loaded;
    public ATNativeAdView adView;
    /**
     * Holds the self-rendered layout: hidden for template ads, shown and filled for self-rendered
     * ones.
     */
    public View adContainer;

    public RequestBody buildRequestBody(Object object) {
        return JsonRequestBody.create(new Gson().toJson(object));
    }

    // 将 dp 转换为 px 的方法
    public int dpToPx(float dpValue) {
        float scale = ADApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 10 dp gives 10 × 2 + 0.5 = 20.5, truncated
        // to 20, and 340 dp gives 680.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取单例实例
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建原生广告加载器
     */
    public final void createLoader() {
        nativeLoader = new ATNative(ADApplication.getAppContext(), "TOPON_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Logger.debug("ToponNativeAdManager", "onNativeAdLoaded");
                // Rendering needs both views, so a load that ends before showNativeAd sets them
                // only marks the ad loaded.
                loaded = true;
                if (pendingShow && adView != null && adContainer != null) {
                    Logger.debug("ToponNativeAdManager", "onNativeAdLoadedToShow");
                    renderNativeAd();
                }
            }
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // A failure also counts as ended, so the next showNativeAd reaches the isReady
                // check and requests again instead of waiting.
                loaded = true;
                Logger.debug("ToponNativeAdManager", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * 初始化原生广告
     */
    public void initNativeAd(boolean show) {
        Logger.debug("ToponNativeAdManager", "initNativeAd");
        pendingShow = show;

        // 将 dp 转换为 px
        int marginPX = dpToPx(10.0F);
        int heightPX = dpToPx(340.0F);

        int widthScreen = ADApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int doubleMargin = marginPX * 2;
        // Example at density 2.0 on a 1080 px wide screen: margin 20 px, width 1080 − 40 = 1040
        // px, height 680 − 40 = 640 px.
        int width = widthScreen - doubleMargin; //保持左右各间隔10dp
        int height = heightPX - doubleMargin;   //保持上下各间隔10dp

        // 创建原生广告实例
        if (nativeLoader == null) {
            createLoader();
        }
        // 配置原生广告
        Map<String, Object> extra = new HashMap<>();
        extra.put("key_width", width);
        extra.put("key_height", height);
        extra.put("tt_image_height", 0);
        extra.put("gdtad_height", -2);
        nativeLoader.setLocalExtra(extra);
        // 加载广告
        loaded = false;
        nativeLoader.makeAdRequest();
        Log.i("ToponNativeAdManager", "native ad start to load ad------------- ");
    }

    public final void renderNativeAd() {
        Logger.debug("ToponNativeAdManager", "loadNativeAd");
        // adView and adContainer are used below without null checks, so they must be set before
        // this runs.
        NativeAd nativeAd = nativeLoader.getNativeAd();
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView entity, ATAdInfo info) {
                Logger.debug("ToponNativeAdManager", "native ad onAdImpressed--------\n" + info.toString());
                // The network firm id is mapped to the app's platform id, and with the placement
                // id and eCPM string forms the AdInfo2 that is logged and posted; the fixed 12
                // here is also sent by sendAdEvent.
                int adCount = AdEcpmManager.getInstance().getPlatformId(info.getNetworkFirmId());
                String adName = info.getNetworkPlacementId();
                String ecpmValue = String.valueOf(info.getEcpm());
                AdInfo2 adInfo = new AdInfo2(ecpmValue, 12);
                adInfo.setName(adName);//广告位id
                adInfo.setCount(adCount);//广告平台id

                StatsReporter.instance.getTracker().report("NativeAd", "ToponNativeAdManager", AdLabels.describe(adInfo));
                sendAdEvent(adInfo);
            }
            @Override
            public void onAdClicked(ATNativeAdView entity, ATAdInfo info) {
                Logger.debug("ToponNativeAdManager", "native ad onAdClicked--------\n" + info.toString());
            }
            @Override
            public void onAdVideoStart(ATNativeAdView entity) {
                Logger.debug("ToponNativeAdManager", "native ad onAdVideoStart--------");
            }
            @Override
            public void onAdVideoEnd(ATNativeAdView entity) {
                Logger.debug("ToponNativeAdManager", "native ad onAdVideoEnd--------");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView entity, int progress) {
                Logger.debug("ToponNativeAdManager", "native ad onAdVideoProgress--------:" + progress);
            }

        });
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger.debug("ToponNativeAdManager", "onAdCloseButtonClick: remove ");
                adView.removeAllViews();
            }
        });
        try {
            Log.i("ToponNativeAdManager", "native ad start to render ad------------- ");
            // Cleared so views from an earlier ad do not remain next to the new one.
            adView.removeAllViews();
            ATNativePrepareInfo atNativePrepareInfo = null;
            // Template ads draw themselves in adView, so the custom container is hidden and
            // prepare gets null; self-rendered ads have their material bound into adContainer with
            // the prepare info, and that container is rendered inside adView.
            if (nativeAd.isNativeExpress()) {
                Logger.debug("ToponNativeAdManager","针对模版进行广告渲染 ");
                nativeAd.renderAdContainer(adView, null);
                adContainer.setVisibility(View.GONE);
            } else {
                Logger.debug("ToponNativeAdManager","针对自渲染类型进行广告渲染 ");
                atNativePrepareInfo = new ATNativePrepareInfo();
                adContainer.setVisibility(View.VISIBLE);
                NativeAdBinder.bindNativeAd(adView.getContext(), nativeAd.getAdMaterial(), adContainer, atNativePrepareInfo);
                nativeAd.renderAdContainer(adView, adContainer);
            }
            nativeAd.prepare(adView, atNativePrepareInfo);
            nativeAd.onResume();
            Logger.debug("ToponNativeAdManager","信息流加载结束 ");
        } catch (Exception e) {
            Logger.debug("ToponNativeAdManager",  "加载报错啦 ");
            Logger.debug("ToponNativeAdManager",  "加载报错啦 --> "+e.getMessage());
            e.printStackTrace();
        }
        Logger.debug("ToponNativeAdManager","==================");
        Logger.debug("ToponNativeAdManager", "预加载下一个广告");
        // pendingShow is reset so the preload does not render by itself, and loaded so a
        // showNativeAd during the preload waits for it.
        pendingShow = false; //记得在下次进入前设置为false
        loaded = false; //记得在预加载前设置为false
        nativeLoader.makeAdRequest();
    }

    /**
     * Inner class, so NativeVideoCallback must supply an enclosing manager; the overrides only
     * forward to BaseObserver.
     */
    public class NativeResultObserver<T> extends BaseObserver<T> {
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

    public final void sendAdEvent(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // One timestamp string feeds the report, the sign code and the CBBean, so all three agree.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        CBBean object = new CBBean(RewardRequestBuilder.getInstance().reportReward(timeStamp,
                String.valueOf(adInfo.getId()),
                String.valueOf(12),
                String.valueOf(scene),
                String.valueOf(adInfo.getCount()),
                adInfo.getName(),
                "",
                RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), timeStamp)), timeStamp);

        // Sent asynchronously; NativeVideoCallback only logs the result, so a failed report leaves
        // the ad untouched.
        HttpClient.getInstance().enqueue(
                apiService.postRequest(
                        buildRequestBody(object)),
                new NativeVideoCallback(this));
    }
    /**
     * 显示原生广告
     */
    public void showNativeAd(ATNativeAdView view, int scene, View adContainer) {
        StatsReporter.instance.getTracker().reportAction("ToponNativeAdManager", "NativeAd", "SHOW", scene, "场景-" + scene);
        Logger.debug("ToponNativeAdManager", "initNativeAd");
        // Stored before any branch because renderNativeAd, the load callback and sendAdEvent read
        // them later.
        this.adView = view;
        this.adContainer = adContainer;
        this.scene = scene;
        if (nativeLoader == null) {
            Logger.debug("ToponNativeAdManager", "initNativeAd1");
            initNativeAd(true);
        } else if (!loaded) {
            Logger.debug("ToponNativeAdManager", "initNativeAd144");
            pendingShow = true; //还在加载过程中
        } else if (!nativeLoader.checkAdStatus().isReady()) {
            Logger.debug("ToponNativeAdManager", "initNativeAd2");
            initNativeAd(true);
        } else {
            Logger.debug("ToponNativeAdManager", "initNativeAd3");
            // Set even though rendering happens now; renderNativeAd clears it and loaded before
            // preloading.
            pendingShow = true;
            renderNativeAd();
        }
    }
}
