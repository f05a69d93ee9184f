/*
 * Keeps one shared manager that loads a native ad through the ATNative SDK, renders it in the view
 * handed to show() and reports each impression's eCPM to the backend. show() stores the target
 * views and scene, then starts a first request, waits for a running one through pendingShow,
 * requests again when the finished request left no ready ad, or renders at once. The listener
 * created in createAtNative sets loaded when a request ends, and renders if a show is waiting.
 * renderNativeAd resets both flags and preloads the next ad. release() drops the views so that a
 * later load does not render, and impressions go through reportImpression to
 * SmallManagerVideoLookedObserver.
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
 * 信息流广告
 */
public class ToponNativeAdSmallManager {

    public ATNative atNative; // toponNative信息流

    /**
     * While false, show() only sets pendingShow and starts no extra request.
     */
    public boolean loaded; // 本次请求是否已结束（成功或失败）

    /**
     * When true, a successful load renders at once. Every renderNativeAd run clears it so its own
     * preload stays cached.
     */
    public boolean pendingShow;// 渲染

    /**
     * Read when an impression is reported, so it reflects the most recent show() call.
     */
    public int scene; // 场景

    /**
     * volatile, so that a thread seeing a non-null value in getInstance also sees a fully built
     * object.
     */
    public volatile static ToponNativeAdSmallManager mInstance;

    public static ToponNativeAdSmallManager getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (ToponNativeAdSmallManager.class) {
                if (mInstance == null) {
                    mInstance = new ToponNativeAdSmallManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Supplied by show() and cleared by release(). The load callback renders only while both are
     * set.
     */
    public ATNativeAdView adView;
    public View contentView;

    public final void createAtNative() {
        // The SDK object is created once. Both callbacks end the current request, and a success
        // renders only when a show is waiting and the views are still there.
        atNative = new ATNative(ADApplication.getAppContext(), "TOPON_NATIVE_SMALL_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Logger.logError("ToponNativeAdSmallManager", "onNativeAdLoaded");
                loaded = true;
                if (pendingShow && adView != null && contentView != null) {
                    Logger.logError("ToponNativeAdSmallManager", "onNativeAdLoadedToShow");
                    renderNativeAd();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // pendingShow is not touched, so a later show() finds loaded true but no ready ad
                // and requests again.
                loaded = true;
                Logger.logError("ToponNativeAdSmallManager", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
            }
        });
    }

    /**
     * 系统DP值转像素 PX
     */
    public int dpToPx(float dp) {
        final float scale = ADApplication.getAppContext().getResources().getDisplayMetrics().density;
        // The 0.5 makes truncation round to nearest: at density 3, 340dp gives 1020.5, which
        // becomes 1020 px.
        return (int) (dp * scale + 0.5f);
    }

    public RequestBody toRequestBody(Object object) {
        // A fresh Gson serializes the bean into the JSON body used by reportImpression.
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
        Logger.logError("ToponNativeAdSmallManager", "initNativeAd");

        // Stored before the request so the success callback can tell whether to render.
        pendingShow = isShow;

        // Example at 720 px width and density 2: padding 20, width1 = 720 - 40 = 680, height1 =
        // 680 - 40 = 640. These are sent to the SDK as the ad size.
        int padding = dpToPx(10);
        int height = dpToPx(340);

        int width = ADApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        int width1 = width - padding * 2;
        int height1 = height - padding * 2;

        // The SDK object is created lazily here and reused by every later request.
        if (atNative == null) createAtNative();
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width1);
        localExtra.put("key_height", height1);
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2);
        atNative.setLocalExtra(localExtra);
        // Reset right before the request so that only a listener callback can mark it finished.
        loaded = false;
        atNative.makeAdRequest();
        Logger.logError("ToponNativeAdSmallManager", "native ad start to load ad------------- ");
    }

    /**
     * @desc 渲染信息流广告数据
     */
    public final void renderNativeAd() {
        Logger.logError("ToponNativeAdSmallManager", "loadNativeAd");
        // Getting the ad and attaching listeners happen before the try block, so an exception here
        // is not caught in this method and the preload at the end does not run.
        final NativeAd nativeAd = atNative.getNativeAd();
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                Logger.logError("ToponNativeAdSmallManager", "native ad onAdImpressed--------\n" + entity.toString());

                // The platform code from AdEcpmManager goes into setCount and the network
                // placement id into setName. The eCPM is passed as text together with the constant
                // 12, which reportImpression sends on.
                int platform = AdEcpmManager.getInstance().getPlatformCode(entity.getNetworkFirmId());
                String name = entity.getNetworkPlacementId();
                String ecpm = String.valueOf(entity.getEcpm());

                AdInfo2 adInfo = new AdInfo2(ecpm, 12);
                adInfo.setName(name);
                adInfo.setCount(platform);

                // The stats event comes before the server report; both use the same AdInfo2.
                StatsReporter.Companion.getInstance().report("NativeAd", "ToponNativeAdSmallManager", AdLabels.describe(adInfo));

                reportImpression(adInfo);
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Logger.logError("ToponNativeAdSmallManager", "native ad onAdClicked--------\n" + entity.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Logger.logError("ToponNativeAdSmallManager", "native ad onAdVideoStart--------");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Logger.logError("ToponNativeAdSmallManager", "native ad onAdVideoEnd--------");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                Logger.logError("ToponNativeAdSmallManager", "native ad onAdVideoProgress--------:" + progress);
            }
        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Logger.logError("ToponNativeAdSmallManager", "onAdCloseButtonClick: remove ");
                // Empties the container on close. No new request starts here, since one was
                // already started after rendering.
                adView.removeAllViews();
            }
        });


        try {
            Logger.logError("ToponNativeAdSmallManager", "native ad start to render ad------------- ");

            // Removes the previous ad's views before rendering.
            adView.removeAllViews();

            ATNativePrepareInfo nativePrepareInfo = null;
            boolean isNativeExpress = nativeAd.isNativeExpress();

            // Template ads render into adView alone, with contentView hidden and no prepare info.
            // Self-rendered ads have their material bound into contentView by the binder, which
            // also fills the prepare info.
            if (isNativeExpress) {// 模版渲染
                Logger.logError("ToponNativeAdSmallManager", "针对模版进行广告渲染 ");
                //针对模版信息流渲染广告数据
                nativeAd.renderAdContainer(adView, null);
                contentView.setVisibility(View.GONE);
            } else {
                // 自渲染
                Logger.logError("ToponNativeAdSmallManager", "针对自渲染类型进行广告渲染 ");
                nativePrepareInfo = new ATNativePrepareInfo();

                contentView.setVisibility(View.VISIBLE);
                NativeAdBinder.bindNativeAd(adView.getContext(), nativeAd.getAdMaterial(), contentView, nativePrepareInfo);
                //针对自渲染信息流渲染广告数据
                nativeAd.renderAdContainer(adView, contentView);
            }

            // Runs after either branch; nativePrepareInfo is null for template ads.
            nativeAd.prepare(adView, nativePrepareInfo);

            nativeAd.onResume();
            Logger.logError("ToponNativeAdSmallManager", "信息流加载结束 ");

        } catch (Exception e) {
            // Only logged. The method goes on to reset the flags and preload.
            Logger.logError("ToponNativeAdSmallManager", "加载报错啦 ");
            Logger.logError("ToponNativeAdSmallManager", "加载报错啦 --> " + e.getMessage());
            e.printStackTrace();
        }
        Logger.logError("ToponNativeAdSmallManager", "==================");
        Logger.logError("ToponNativeAdSmallManager", "预加载下一个广告");

        // Resets both flags and requests the next ad, so a following show() can usually render at
        // once. The success callback for this request does not render, because pendingShow is now
        // false.
        pendingShow = false;
        loaded = false;
        atNative.makeAdRequest();
    }

    /**
     * Inner class whose overrides only forward to BaseObserver. Subclasses must be created with an
     * enclosing manager.
     */
    public class SmallManagerResultObserver<T> extends BaseObserver<T> {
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

    /**
     * 释放资源
     */
    public void release() {
        Logger.logError("ToponNativeAdSmallManager", "removeRewardCallBack");
        // Dropping the views and pendingShow keeps a load that finishes later from rendering,
        // since onNativeAdLoaded requires both views. atNative, loaded and any cached ad are kept
        // for the next show().
        adView = null;
        contentView = null;
        pendingShow = false;
    }

    /**
     * 上报服务器ecpm信息
     */
    public final void reportImpression(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        // The timestamp token feeds reportReward, the sign code built with the ad id, and the
        // CBBean, so all three share one value.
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

        // The CBBean is sent as JSON through reportVideoLooked; the result is only logged.
        Observable<BaseResultBean> observable = apiService.reportVideoLooked(toRequestBody(cbBean));

        HttpClient.getInstance().subscribe(observable, new SmallManagerVideoLookedObserver(this));
    }

    /**
     * @param scene 激励打点场景
     */
    public void show(ATNativeAdView adView, int scene, View contentView) {
        // Reported on every call, before the new views and scene are stored.
        StatsReporter.Companion.getInstance().reportEvent("ToponNativeAdSmallManager", "NativeAd", "SHOW", scene,
                "场景-" + scene);

        Logger.logError("ToponNativeAdSmallManager", "initNativeAd");
        this.adView = adView;
        this.contentView = contentView;
        this.scene = scene;

        // No SDK object yet: request with pendingShow set so the success callback renders.
        if (atNative == null) {
            Logger.logError("ToponNativeAdSmallManager", "initNativeAd1");
            requestNativeAd(true);
            return;
        }

        // A request is in flight. Setting pendingShow lets its success render; a failure leaves
        // nothing shown until the next show().
        if (!loaded) {
            Logger.logError("ToponNativeAdSmallManager", "initNativeAd144");
            pendingShow = true;
            return;
        }

        // loaded may mean the last request failed, so the SDK's ready state decides between
        // requesting again and rendering.
        boolean ready = atNative.checkAdStatus().isReady();
        if (!ready) {
            Logger.logError("ToponNativeAdSmallManager", "initNativeAd2");
            requestNativeAd(true);
        } else {
            Logger.logError("ToponNativeAdSmallManager", "initNativeAd3");
            // Set before rendering directly; renderNativeAd clears it when it finishes.
            pendingShow = true;
            renderNativeAd();
        }
    }
}
