package ad.manager;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ads.ttsdk.SelfAdManager;
import app.ads.topon.ToponNativeAdSelfManager;

/**
 * A screen's own native ad slot: each instance loads and renders into its adView for its scene.
 */
public class NativeAdSelfManager {

    public ATNativeAdView adView;
    public int scene;
    public View selfRenderView;
    public ToponNativeAdSelfManager toponAd;
    public SelfAdManager gromoreAd;
    public ad.tobid.NativeAdManager tobidAd;

    public NativeAdSelfManager(ATNativeAdView adView, int scene, View selfRenderView) {
        this.adView = adView;
        this.scene = scene;
        this.selfRenderView = selfRenderView;
    }

    /**
     * Loads an ad and renders it once loaded; a later call renders the next one.
     */
    public void show() {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            if (gromoreAd == null) gromoreAd = new SelfAdManager();
            gromoreAd.show(adView, scene);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            if (tobidAd == null) tobidAd = new ad.tobid.NativeAdManager();
            tobidAd.showNativeAd(adView, scene);
        } else {
            if (toponAd == null) toponAd = new ToponNativeAdSelfManager();
            toponAd.show(adView, scene, selfRenderView);
        }
    }

    public void initNativeAd() {
        show();
    }
}
