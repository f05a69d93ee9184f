/*
 * Routes each interstitial call to the manager of the platform that PlatformHolder.currentPlatform
 * names at the moment of the call: GroMore, ToBid, or TopOn for any other value. Nothing is stored
 * here beyond the singleton, so the platform managers keep all ad and listener state. The extra
 * method names only forward to initInterstitial or showAd.
 */
package ad.manager;

import android.app.Activity;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ad.tobid.TobidInterstitialAdManager;
import ads.InterstitialCloseListener;

/**
 * The interstitial of the current platform; the listener hears of its close (or failed load).
 */
public class InterstitialAdManager {

    public static volatile InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads an interstitial; show shows it as soon as it is loaded.
     */
    public void initInterstitial(boolean show, Activity activity) {
        // The platform is read on each call, so changing currentPlatform between a load and its
        // show sends the show to a different manager than the one that loaded.
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            ads.ttsdk.InterstitialAdManager.getInstance().loadAd(show, activity);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            TobidInterstitialAdManager.getInstance().loadInterstitial(show, activity);
        } else {
            app.ads.topon.InterstitialAdManager.getInstance().initInterstitial(show, activity);
        }
    }

    public void init(boolean show, Activity activity) {
        initInterstitial(show, activity);
    }

    /**
     * Loads the next interstitial in the background, with the activity the first load was given.
     */
    public void reload() {
        // Passing show as false keeps the loaded ad for a later showAd instead of showing it at
        // once.
        initInterstitial(false, null);
    }

    /**
     * Shows an interstitial for the scene, loading one first when none is ready.
     */
    public void showAd(Activity activity, int scene, InterstitialCloseListener listener) {
        // The listener goes straight to the chosen manager, which is the one that reports the
        // close or failed load.
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            ads.ttsdk.InterstitialAdManager.getInstance().show(activity, scene, listener);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            TobidInterstitialAdManager.getInstance().showInterstitial(activity, scene, listener);
        } else {
            app.ads.topon.InterstitialAdManager.getInstance().showAd(activity, scene, listener);
        }
    }

    public void show(Activity activity, int scene, InterstitialCloseListener listener) {
        showAd(activity, scene, listener);
    }

    public void showInterstitial(Activity activity, int scene, InterstitialCloseListener listener) {
        showAd(activity, scene, listener);
    }

    /**
     * This forwards to showAd, so it plays the interstitial for the scene.
     */
    public void showRewardAd(Activity activity, int scene, InterstitialCloseListener listener) {
        showAd(activity, scene, listener);
    }

    /**
     * Unlike the two-argument overload, which only loads unless show is true, this one shows.
     */
    public void initInterstitial(Activity activity, int scene, InterstitialCloseListener listener) {
        showAd(activity, scene, listener);
    }

    /**
     * Only the current platform's manager is reset or cleared; the other two keep whatever they
     * hold, so call this before currentPlatform changes.
     */
    public void removeCallBack() {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            ads.ttsdk.InterstitialAdManager.getInstance().reset();
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            TobidInterstitialAdManager.getInstance().clearCallback();
        } else {
            app.ads.topon.InterstitialAdManager.getInstance().clearCallbacks();
        }
    }
}
