package ad.manager;

import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ads.ttsdk.SelfAdManager;
import app.ads.topon.ToponNativeAdSmallManager;

/**
 * The native ad of the dialogs and small panels. GroMore and ToBid have no small manager of their
 * own, so this keeps one instance of their self-rendering managers.
 */
public class NativeSmallAdManager {

    public static volatile NativeSmallAdManager instance;
    public SelfAdManager gromoreAd;
    public ad.tobid.NativeAdManager tobidAd;

    public static NativeSmallAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeSmallAdManager.class) {
                if (instance == null) {
                    instance = new NativeSmallAdManager();
                    instance.gromoreAd = new SelfAdManager();
                    instance.tobidAd = new ad.tobid.NativeAdManager();
                }
            }
        }
        return instance;
    }

    public void initNativeAd(boolean show) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            gromoreAd.loadAd(show);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            tobidAd.initNativeAd(show);
        } else {
            ToponNativeAdSmallManager.getInstance().requestNativeAd(show);
        }
    }

    public void init(boolean show) {
        initNativeAd(show);
    }

    public void showNativeAd(ATNativeAdView adView, int scene, View selfRenderView) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            gromoreAd.show(adView, scene);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            tobidAd.showNativeAd(adView, scene);
        } else {
            ToponNativeAdSmallManager.getInstance().show(adView, scene, selfRenderView);
        }
    }

    /**
     * Lets go of the dialog's views; only the TopOn manager has a release, the others keep their
     * last container until the next show.
     */
    public void removeCallBack() {
        if (PlatformHolder.currentPlatform == AdPlatform.TOPON) {
            ToponNativeAdSmallManager.getInstance().release();
        }
    }
}
