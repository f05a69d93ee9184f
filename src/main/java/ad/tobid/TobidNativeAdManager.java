/*
 * Loads native feed ads through the ad SDK and renders the first loaded ad into a caller's
 * FrameLayout. showNativeAd records the container and scene id, then does one of three things:
 * starts a load with showOnLoad set, waits on a load already running, or renders a ready ad. When
 * showOnLoad is set, the load callback calls showNativeAd again. On exposure the impression is
 * reported and posted through reportAdPlay, and the next ad is preloaded without being shown.
 * loadFinished and adDataList together tell showNativeAd which path to take.
 */
package ad.tobid;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.xq.qyad.bean.CBBean;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;

import ads.AdLabels;

import app.helper.AppRuntimeData;
import app.helper.DeviceInfo;
import app.helper.Logger;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.HttpClient;
import app.network.api.JsonRequestBody;
import app.util.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class TobidNativeAdManager {

    public static volatile TobidNativeAdManager instance;

    public static TobidNativeAdManager getInstance() {
        if (instance == null) {
            synchronized (TobidNativeAdManager.class) {
                if (instance == null) {
                    instance = new TobidNativeAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Target for rendered views. It is kept after a show, so a later render replaces its contents.
     */
    public FrameLayout container;
    /**
     * When true, a successful load shows into the container at once.
     */
    public boolean showOnLoad;
    /**
     * Latest SDK result, which may be null or empty. Only its first item is rendered.
     */
    public List<WMNativeAdData> adDataList;
    public WMNativeAd nativeAd;
    /**
     * Scene of the latest showNativeAd call, used in the play report.
     */
    public int sceneId;
    /**
     * False while a load runs and before the first one, and true once a load ends in success or
     * error.
     */
    public boolean loadFinished;


    /**
     * Serializes any object to JSON with a new Gson for the report body.
     */
    public RequestBody toRequestBody(Object object) {
        return JsonRequestBody.create(new Gson().toJson(object));
    }

    /**
     * Builds the SDK ad object once, using the app context. The requested width is the screen
     * width minus 20, so 1080 gives 1060.
     */
    public final void createNativeAd() {
        String userId = AppRuntimeData.getInstance().getLoginInfo().getUserid();
        Map<String, Object> options = new HashMap<>();
        options.put("ad_key_width", DeviceInfo.getScreenWidth(AppRuntimeData.getInstance().getContext()) - 20);
        options.put("ad_key_height", 0);
        options.put("user_id", userId);
        WMNativeAdRequest adRequest = new WMNativeAdRequest("YOUR_TOBID_NATIVE_PLACEMENT_ID", userId, 1, options);
        nativeAd = new WMNativeAd(AppRuntimeData.getInstance().getContext(), adRequest);
    }

    /**
     * Creates the ad object on first use and clears loadFinished before loading, so a showNativeAd
     * during the load only sets showOnLoad.
     */
    public void initNativeAd(boolean showOnLoad) {
        Logger.info("TobidNativeAdManager", "initNativeAd");
        this.showOnLoad = showOnLoad;
        if (nativeAd == null) {
            createNativeAd();
        }
        loadFinished = false;
        loadNativeAd();
        Log.i("TobidNativeAdManager", "native ad start to load ad------------- ");
    }

    public final void loadNativeAd(){
        Logger.info("TobidNativeAdManager", "loadNativeAd");
        // Needs nativeAd, which initNativeAd creates. Each call registers a new load listener.
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError windMillError, String s) {
                Logger.info("TobidNativeAdManager", "onNativeAdLoadFail,onError:" + windMillError.toString() + ":" + s);
                // After an error loadFinished is true and the list is empty, so the next
                // showNativeAd starts a new load.
                loadFinished = true;
                if (adDataList != null) {
                    adDataList.clear();
                }
            }

            @Override
            public void onFeedAdLoad(String s) {
                Logger.info("TobidNativeAdManager", "onFeedAdLoad");
                List<WMNativeAdData> adDatas = nativeAd.getNativeADDataList();
                // An empty or null result also finishes the load, and the next show loads again.
                adDataList = adDatas;
                loadFinished = true;
                if (adDatas != null && adDatas.size() > 0) {
                    // Calls showNativeAd again, which now sees loadFinished and a non-empty list
                    // and renders. That call also reports another SHOW event.
                    if (showOnLoad && adDataList.size() > 0 && container != null) {
                        Logger.info("TobidNativeAdManager", "onNativeAdLoadedToShow");
                        showNativeAd(container, sceneId);
                    }
                }
            }
        });
    }

    /**
     * Wires SDK callbacks to the ad data before rendering. Only the interaction listener changes
     * state; the media and download listeners only log.
     */
    public final void bindAdListeners(WMNativeAdData nativeADData, final String placementId) {
        nativeADData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                Logger.debug("TobidNativeAdManager", "----------onADError----------:" + windMillError.toString());
            }

            @Override
            public void onADExposed(AdInfo adInfo) {
                Logger.debug("TobidNativeAdManager", "----------onADExposed----------");
                // The eCPM string is divided by 100, so "80" gives "0.8". The record carries the
                // ad type code as its count and the placement id as its name.
                int adType = TobidAdHelper.getInstance().toAdType(adInfo.getNetworkId());
                String adName = adInfo.getNetworkPlacementId();
                String money = TobidAdHelper.getInstance().centsToYuan(adInfo.geteCPM());
                AdInfo2 adRecord = new AdInfo2(money, 12);
                adRecord.setName(adName);
                adRecord.setCount(adType);
                String desc = AdLabels.describe(adRecord);
                StatsReporter.Companion.getInstance().reportAdImpression("NativeAd", "TobidNativeAdManager", desc);
                reportAdPlay(adRecord);
                Logger.info("TobidNativeAdManager", "预加载下一个广告");
// 曝光后加载下一条广告
                showOnLoad = false;
                // With loadFinished false, a showNativeAd during this reload waits for it. Because
                // showOnLoad was cleared just above, the preload does not render over the ad now
                // on screen.
                loadFinished = false;

                loadNativeAd();

            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                Logger.debug("TobidNativeAdManager", "----------onADClicked----------");
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
                Logger.debug("TobidNativeAdManager", "----------onADRenderSuccess----------:" + width + ":" + height);
                // The rendered view replaces whatever the container held. With no container, the
                // view is not attached.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });

        if (nativeADData.getAdPatternType() == 4) {
            nativeADData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoError(WindMillError windMillError) {
                    Logger.debug("TobidNativeAdManager", "----------onVideoError----------:" + windMillError.toString());
                }

                @Override
                public void onVideoLoad() {
                    Logger.debug("TobidNativeAdManager", "----------onVideoLoad----------");
                }

                @Override
                public void onVideoStart() {
                    Logger.debug("TobidNativeAdManager", "----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    Logger.debug("TobidNativeAdManager", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    Logger.debug("TobidNativeAdManager", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    Logger.debug("TobidNativeAdManager", "----------onVideoCompleted----------");
                }
            });
        }

        if (nativeADData.getInteractionType() == 1) {
            nativeADData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    Logger.debug("TobidNativeAdManager", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger.debug("TobidNativeAdManager", "----------onDownloadActive----------");
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger.debug("TobidNativeAdManager", "----------onDownloadPaused----------");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Logger.debug("TobidNativeAdManager", "----------onDownloadFailed----------");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Logger.debug("TobidNativeAdManager", "----------onDownloadFinished----------");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    Logger.debug("TobidNativeAdManager", "----------onInstalled----------");
                }
            });
        }
    }

    /**
     * Every call reports a SHOW event, including the call made from a finished load.
     */
    public void showNativeAd(FrameLayout container, int sceneId) {
        StatsReporter.Companion.getInstance().reportAdEvent("TobidNativeAdManager", "NativeAd", "SHOW", sceneId, "场景-" + sceneId);
        Logger.info("TobidNativeAdManager", "initNativeAd");
        this.container = container;
        this.sceneId = sceneId;
        if (nativeAd == null) {
            Logger.info("TobidNativeAdManager", "initNativeAd1");
            //初始化 && 显示
            initNativeAd(true);
        } else if (!loadFinished) {//等待结束后显示
            Logger.info("TobidNativeAdManager", "initNativeAd144");
            // The running load calls showNativeAd itself when it finishes with ads.
            showOnLoad = true;
        } else {
            // For example, a load that failed or returned nothing leaves hasAd false, which
            // triggers a new load that shows on arrival.
            boolean hasAd = (adDataList != null && adDataList.size() > 0);
            if (!hasAd) { //没加载到广告时，showOnLoad = true代表广告加载后触发渲染
                Logger.info("TobidNativeAdManager", "initNativeAd2");
                initNativeAd(true);
            } else {
                Logger.info("TobidNativeAdManager", "initNativeAd3");
                renderAd();
            }
        }
    }

    /**
     * Only the first ad data is used, and its listeners are bound again on every render. Only
     * express ads are rendered here, and their view arrives in onADRenderSuccess.
     */
    public final void renderAd() {
        if (adDataList != null && adDataList.size() > 0) {
            WMNativeAdData nativeADData = adDataList.get(0);
            bindAdListeners(nativeADData, "YOUR_TOBID_NATIVE_PLACEMENT_ID");
            if (nativeADData.isExpressAd()) {
                nativeADData.render();
            }
        }
    }

    /**
     * Non-static pass-through to BaseObserver, so each instance needs an enclosing manager.
     */
    public class NativeResultObserver<T> extends BaseObserver<T> {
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

    /**
     * Mirrors the interstitial report but sends 12 and this manager's sceneId. One timestamp feeds
     * the report, the sign code and the wrapper, and NativeVideoLookedObserver only logs the
     * result.
     */
    public final void reportAdPlay(AdInfo2 adRecord) {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());

        CBBean videoInfo = new CBBean(RewardRequestBuilder.getInstance().reportReward(timeStamp,
                String.valueOf(adRecord.getId()),
                String.valueOf(12),
                String.valueOf(sceneId),
                String.valueOf(adRecord.getCount()),
                adRecord.getName(),
                "",
                RewardRequestBuilder.getInstance().buildSignCode(adRecord.getId(), timeStamp)
        ), timeStamp);
        HttpClient.getInstance().subscribe(apiService.sendVideoLooked(toRequestBody(videoInfo)), new NativeVideoLookedObserver(this));

    }


}
