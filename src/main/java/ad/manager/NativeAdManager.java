package ad.manager;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ad.tobid.TobidNativeAdManager;

/**
 * The shared native (feed) ad of the current platform, preloaded by the main screens.
 */
public class NativeAdManager {

    public static volatile NativeAdManager instance;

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
     * Loads a native ad; show renders it as soon as it is loaded into the last shown container.
     */
    public void initNativeAd(boolean show) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            ads.ttsdk.NativeAdManager.getInstance().loadAd(show);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            TobidNativeAdManager.getInstance().initNativeAd(show);
        } else {
            app.ads.topon.NativeAdManager.getInstance().initNativeAd(show);
        }
    }

    public void init(boolean show) {
        initNativeAd(show);
    }

    /**
     * Renders the ad into adView for the scene; TopOn binds a self-rendered ad into selfRenderView.
     */
    public void showNativeAd(ATNativeAdView adView, int scene, View selfRenderView) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            ads.ttsdk.NativeAdManager.getInstance().show(adView, scene);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            TobidNativeAdManager.getInstance().showNativeAd(adView, scene);
        } else {
            app.ads.topon.NativeAdManager.getInstance().showNativeAd(adView, scene, selfRenderView);
        }
    }
}
