/*
 * Loads native feed ads through the WindMill SDK and renders one into a FrameLayout supplied by
 * the caller. A show request records the container and scene, then does one of three things: it
 * starts a load, it marks the running load to show on arrival, or it renders the first cached ad.
 * When rendering succeeds, the view is swapped into the container. The flags adLoaded and
 * showWhenLoaded, plus adDataList, container and sceneId, are shared between these calls and the
 * SDK callbacks. Each exposure reports statistics and a server record tagged with sceneId, then
 * preloads the next ad.
 */
package ad.tobid;

import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;

import ads.AdLabels;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import app.helper.AppRuntimeData;
import app.helper.DeviceInfo;
import app.helper.Logger;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;

import app.util.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class NativeAdManager {
    /**
     * When true, a finished feed load calls showNativeAd at once with the saved container and
     * scene.
     */
    private boolean showWhenLoaded;

    private WMNativeAd nativeAd;
    private List<WMNativeAdData> adDataList;
    private FrameLayout container;
    /**
     * Means only that the latest load has finished, whether it returned ads, returned none or
     * failed; it does not say an ad is cached.
     */
    private boolean adLoaded;
    /**
     * Scene id of the latest show request; it is sent in the server report on exposure.
     */
    private int sceneId;

    private void bindAdListeners(WMNativeAdData nativeADData, String adId) {

        //设置native广告交互监听
        nativeADData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                Logger.debug("TobidNativeAdSelfManager", "----------onADExposed----------");

                // TobidAdHelper turns the network id into the count field and the eCPM into a
                // revenue string; the 12 given to AdInfo2 here is sent again as a string by
                // reportAdRecord.
                final int count = TobidAdHelper.getInstance().toAdType(adInfo.getNetworkId());
                String name = adInfo.getNetworkPlacementId();
                String revenue = TobidAdHelper.getInstance().centsToYuan(adInfo.geteCPM());
                final AdInfo2 adInfo2 = new AdInfo2(revenue, 12);
                adInfo2.setName(name);
                adInfo2.setCount(count);

                StatsReporter.instance.get().trackAd("NativeAd", TAG, AdLabels.describe(adInfo2));

                reportAdRecord(adInfo2);

                Logger.info(TAG, "预加载下一个广告");

                // After this reset, a show request that arrives during the preload sets
                // showWhenLoaded again and is served when the load ends. Without such a request,
                // the new ad is only cached.
                showWhenLoaded = false;

                adLoaded = false;

                loadNativeAd();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                Logger.debug("TobidNativeAdSelfManager", "----------onADClicked----------");
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                Logger.debug("TobidNativeAdSelfManager", "----------onADError----------:" + windMillError.toString());
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                Logger.debug("TobidNativeAdSelfManager", "----------onADRenderSuccess----------:" + v + ":" + v1);
                // The rendered view replaces whatever the container held; if no container has been
                // set yet, the view is attached nowhere.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });

        // 4: 视频广告
        if (nativeADData.getAdPatternType() == 4) {
            nativeADData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoCompleted----------");
                }

                @Override
                public void onVideoError(WindMillError windMillError) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoError----------:" + windMillError.toString());
                }

                @Override
                public void onVideoLoad() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onVideoLoad----------");
                }
            });
        }


        // 1: 下载类广告
        if (nativeADData.getInteractionType() == 1) {
            nativeADData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onDownloadPaused----------");
                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onDownloadFailed----------");
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onDownloadFinished----------");
                }

                @Override
                public void onInstalled(String instaledApk, String s1) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onInstalled----------");
                }

                @Override
                public void onIdle() {
                    Logger.debug("TobidNativeAdSelfManager", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    Logger.debug("TobidNativeAdSelfManager", "----------onDownloadActive----------");
                }
            });
        }
    }

    private static final String TAG = "TobidNativeAdSelfManager";

    /**
     * Serializes any object to JSON with Gson and wraps the string as an OkHttp body for
     * ApiService calls.
     */
    public RequestBody toRequestBody(Object data) {
        String str = new Gson().toJson(data);
        return JsonRequestBody.fromJson(str);
    }

    /**
     * Builds the SDK ad object once. The requested width is 20 less than DeviceInfo's screen
     * width, and the logged-in user id goes into both the options map and the request.
     */
    private void createNativeAd() {
        String userId = AppRuntimeData.getInstance().getLoginInfo().getUserid();
        Map<String,Object> options = new HashMap<>();
        options.put("ad_key_width", DeviceInfo.getScreenWidth(AppRuntimeData.getInstance().getContext()) - 20);
        options.put("ad_key_height", 0);
        options.put("user_id",userId);
        WMNativeAdRequest request = new WMNativeAdRequest("YOUR_NATIVE_PLACEMENT_ID", userId, 1, options);
        nativeAd = new WMNativeAd(AppRuntimeData.getInstance().getContext(), request);
    }

    /**
     * Creates the SDK object on first use and starts a load; action decides whether the result is
     * shown as soon as it arrives. Calling it while a load is running calls loadAd again on the
     * same object.
     */
    public void initNativeAd(boolean action) {
        Logger.info(TAG, "initNativeAd");
        showWhenLoaded = action;

        if (nativeAd == null) {
            createNativeAd();
        }

        // Reset before loading so that showNativeAd treats the request as in flight until one of
        // the load callbacks runs.
        adLoaded = false;

        loadNativeAd();

        Logger.info(TAG, "native ad start to load ad------------- ");
    }

    private void loadNativeAd() {
        Logger.info(TAG, "loadNativeAd");
        // Both callbacks set adLoaded; an empty success, like a failure, leaves nothing cached,
        // so the next show loads again.
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String info) {
                Logger.info(TAG, "onNativeAdLoadFail,onError:" + error.toString()+":"+info);
                adLoaded = true;
                // 请求不到广告，清除旧的广告数据
                if (adDataList != null) {
                    adDataList.clear();
                }
            }

            //原生信息流的回调
            @Override
            public void onFeedAdLoad(String adId) {
                Logger.info(TAG, "onFeedAdLoad");
                List<WMNativeAdData> nativeADDataList = nativeAd.getNativeADDataList();
                // The SDK list replaces the cache as returned, even when it is null or empty.
                adDataList = nativeADDataList;
                adLoaded = true;
                if (nativeADDataList != null && nativeADDataList.size() > 0) {

                    //如果满足条件需要在onFeedAdLoad里面主动调用render接口
                    if (showWhenLoaded && adDataList.size()>0 && container != null) {
                        Logger.info(TAG, "onNativeAdLoadedToShow");
                        // Re-enters showNativeAd, which now sees adLoaded true and a non-empty
                        // list and goes to showCachedAd; this also records a second trackShow for
                        // the same scene.
                        showNativeAd(container, sceneId);
                    }
                }
            }
        });
    }

    /**
     * Pass-through observer that leaves all handling to BaseObserver; as an inner class, its
     * subclasses must be built with an enclosing NativeAdManager.
     */
    public class NativeResultObserver<T> extends BaseObserver<T> {

        @Override
        public void onError(Throwable t) {
            super.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

    }

    /**
     * Sends one exposure record to the server. One millisecond timestamp feeds the payload, the
     * sign code built from the ad id, and the CBBean wrapper, so all three agree. The fields sent
     * are the ad id, 12, sceneId, count and network placement name, with an empty string in
     * seventh place.
     */
    private void reportAdRecord(AdInfo2 adInfo) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);

        String timestamp = String.valueOf(System.currentTimeMillis());

        CBBean bean = new CBBean(RewardRequestBuilder.getInstance()
                .reportReward(timestamp,
                        String.valueOf(adInfo.getId()),
                        String.valueOf(12),
                        String.valueOf(sceneId),
                        String.valueOf(adInfo.getCount()),
                        adInfo.getName(), "", RewardRequestBuilder.getInstance().buildSignCode(adInfo.getId(), timestamp)),
                timestamp);

        Observable<BaseResultBean> observable = apiService.sendVideoLooked(toRequestBody(bean));

        HttpClient.getInstance().execute(observable, new NativeVideoLookedObserver(this));
    }

    /**
     * Uses only the first cached item, which is not removed, so repeated shows before the next
     * load reuse it. Express ads must be rendered explicitly, and their view arrives through
     * onADRenderSuccess.
     */
    private void showCachedAd() {
        //使用缓存的第一条广告数据，模板广告需主动调用render
        if (adDataList != null && adDataList.size() > 0){
            WMNativeAdData nativeAdData = adDataList.get(0);
            bindAdListeners(nativeAdData, "YOUR_NATIVE_PLACEMENT_ID");
            if (nativeAdData.isExpressAd()) {
                nativeAdData.render();
            }
        }
    }

    /**
     * Stores container and scene first, so every later path, including a deferred load, uses them.
     * Trace: the first call finds nativeAd null and loads with auto-show; a call during that load
     * only sets showWhenLoaded; a call after an empty or failed load reloads; otherwise the cached
     * ad is rendered.
     */
    public void showNativeAd(FrameLayout layout, int whichAd) {
        StatsReporter.instance.get().trackShow(TAG, "NativeAd", "SHOW", whichAd, "场景-" + whichAd);

        Logger.info(TAG, "initNativeAd");

        container = layout;

        sceneId = whichAd;

        if (nativeAd == null) {
            Logger.info(TAG, "initNativeAd1");
            initNativeAd(true);
            return;
        }

        if (!adLoaded) {
            Logger.info(TAG, "initNativeAd144");

            showWhenLoaded = true;

            return;
        }

        boolean cached = adDataList != null && adDataList.size() > 0;
        if (!cached) {
            Logger.info(TAG, "initNativeAd2");
            initNativeAd(true);
        } else {
            Logger.info(TAG, "initNativeAd3");
            showCachedAd();
        }
    }
}
