/*
 * Holds the ad SDK manager and its start-up state in a lazily created shared instance, and gives
 * other ad code logging and name-to-code helpers. initialize calls initSdk, which runs the SDK
 * init and start only when no start is pending and no earlier start succeeded. The start callback
 * records the outcome in ready and starting. platformCode turns the SDK name reported for a shown
 * ad into the numeric platform id that AdLabels.platformName reads back.
 */
package ads.ttsdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.R;

import app.helper.Logger;

/**
 * @description 广告管理
 */
public class TtAdManagerHolder {
    /**
     * Same double-checked lock as the interstitial manager. Being volatile makes the built
     * instance visible to threads that skip the lock.
     */
    public volatile static TtAdManagerHolder instance;
    /**
     * Set only by a successful start callback. Once it is true, initSdk returns at once.
     */
    public boolean ready = false;
    /**
     * True from the moment a start is issued until its callback arrives, so repeat calls in that
     * window start nothing.
     */
    public boolean starting;
    public TTAdManager adManager;

    public TtAdManagerHolder() {
        // Fetches the SDK manager at construction; getAdManager fetches it again if it is still
        // null.
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
    }

    public static TtAdManagerHolder getInstance() {
        if (instance == null) {
            synchronized (TtAdManagerHolder.class) {
                if (instance == null) {
                    instance = new TtAdManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 打印竞价广告信息
     */
    public void logShowEcpm(MediationBaseManager mAdManager) {
        // Either the manager or its show info may be null, and then nothing is logged.
        if (mAdManager != null) {
            MediationAdEcpmInfo ecpm = mAdManager.getShowEcpm();
            if (ecpm != null) logEcpm(ecpm);
        }
    }

    /**
     * 打印竞价信息
     */
    public static void logEcpm(MediationAdEcpmInfo ecpm) {
        // There is no null check, so callers must pass a non-null ecpm, as logShowEcpm does.
        final StringBuilder builder = new StringBuilder();
        builder.append("EcpmInfo: ")
                .append("\nSdkName: ").append(ecpm.getSdkName())
                .append(",\nCustomSdkName: ").append(ecpm.getCustomSdkName())
                .append(",\nSlotId: ").append(ecpm.getSlotId())
                .append(",\nEcpm: ").append(ecpm.getEcpm())
                .append(",\nReqBiddingType: ").append(ecpm.getReqBiddingType())
                .append(",\nErrorMsg: ").append(ecpm.getErrorMsg())
                .append(",\nRequestId: ").append(ecpm.getRequestId())
                .append(",\nRitType: ").append(ecpm.getRitType())
                .append(",\nAbTestId: ").append(ecpm.getAbTestId())
                .append(",\nScenarioId: ").append(ecpm.getScenarioId())
                .append(",\nSegmentId: ").append(ecpm.getSegmentId())
                .append(",\nChannel: ").append(ecpm.getChannel())
                .append(",\nSubChannel: ").append(ecpm.getSubChannel())
                .append(",\ncustomData: ").append(ecpm.getCustomData());
        Logger.debug("TTAdManagerHolder", builder.toString());
    }

    /**
     * 穿山甲广告SDK配置
     */
    public static TTAdConfig buildConfig(Context context) {
        // The app name comes from the app_name string resource. Debug mode is off, multi-process
        // support is on and mediation is on. InterstitialAdManager reads show bid data from each
        // ad's mediation manager.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(context.getResources().getString(R.string.app_name))
                .debug(false)
                .supportMultiProcess(true)//是否支持多进程，true支持
                .useMediation(true) //是否使用聚合功能
                .build();
    }

    /**
     * 初始化穿山甲广告SDK
     */
    public final void initSdk(Context context) {
        if (ready) return;
        if (!starting) {
            // The callback clears starting on success and failure alike, but sets ready only on
            // success.
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
                    starting = false;
                    ready = true;
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                    starting = false;
                    ready = false;
                }
            });
            // Set after start() is issued, so a second call before the callback arrives skips both
            // init and start.
            starting = true;
        }
    }

    /**
     * 平台映射
     */
    public int platformCode(String name) {
        // A null or empty name gives 10, the same fallback as any unknown name.
        if (name == null || "".equals(name)) {
            return 10;
        }
        // Matching is exact and case-sensitive, so "pangle" gives 3 but "Pangle" gives 10. Both
        // "gdt" and "Tencent" give 4. Codes 11 and 12, which AdLabels also names, are never
        // returned here.
        if (name.equals("pangle")) {
            return 3;
        } else if (name.equals("ks")) {
            return 6;
        } else if (name.equals("gdt")||name.equals("Tencent")) {
            return 4;
        }else if (name.equals("baidu")) {
            return 9;
        }else if (name.equals("sigmob")) {
            return 13;
        }else {
            return 10;
        }
    }

    public TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        return adManager;
    }

    public void initialize(Context context) {
        initSdk(context);
    }

    /**
     * Reflects only a finished, successful start. It is false while starting and after a failure.
     */
    public boolean isReady() {
        return ready;
    }
}
