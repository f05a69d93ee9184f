/*
 * Forwards reward-video loads, shows and listener removal to the GroMore, ToBid or TopOn manager,
 * chosen by PlatformHolder.currentPlatform read afresh on each call. The AdListener goes straight
 * to the chosen manager, and nothing is stored here. Every three-argument method, whatever its
 * name, ends in showRewardVideo.
 */
package ad.manager;

import android.app.Activity;

import ad.platform.AdPlatform;
import ad.platform.PlatformHolder;
import ads.AdListener;
import ads.ttsdk.GromoreRewardVideoAd;
import app.ads.topon.RewardVideoManager;

/**
 * The reward video of the current platform; the platform's manager calls the AdListener back.
 */
public class RewardVideoAdManager {

    public static volatile RewardVideoAdManager instance;

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads a reward video; show plays it as soon as it is loaded.
     */
    public void initRewardVideo(boolean show, Activity activity) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            GromoreRewardVideoAd.getInstance().initRewardVideo(show, activity);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            ad.tobid.RewardVideoAdManager.getInstance().initRewardVideo(show, activity);
        } else {
            // Any platform other than GroMore and ToBid falls through to the TopOn manager.
            RewardVideoManager.getInstance().loadRewardVideo(show, activity);
        }
    }

    public void init(boolean show, Activity activity) {
        initRewardVideo(show, activity);
    }

    /**
     * Plays a reward video for the scene, loading one first when none is ready.
     */
    public void showRewardVideo(Activity activity, AdListener listener, int scene) {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            GromoreRewardVideoAd.getInstance().showRewardVideo(activity, listener, scene);
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            ad.tobid.RewardVideoAdManager.getInstance().showRewardVideo(activity, listener, scene);
        } else {
            RewardVideoManager.getInstance().showRewardVideo(activity, listener, scene);
        }
    }

    /**
     * This has the same parameters as showRewardVideo and forwards to it, so it plays the video.
     * The boolean overload, by contrast, only loads unless show is true.
     */
    public void initRewardVideo(Activity activity, AdListener listener, int scene) {
        showRewardVideo(activity, listener, scene);
    }

    /**
     * Like the method above, this shows the video, not only loads it.
     */
    public void loadAd(Activity activity, AdListener listener, int scene) {
        showRewardVideo(activity, listener, scene);
    }

    public void loadRewardVideo(Activity activity, AdListener listener, int scene) {
        showRewardVideo(activity, listener, scene);
    }

    /**
     * This clears the listener only on the current platform's manager, so it must run while
     * currentPlatform still names the platform the video was shown on.
     */
    public void removeCallBack() {
        if (PlatformHolder.currentPlatform == AdPlatform.GROMORE) {
            GromoreRewardVideoAd.getInstance().removeRewardCallBack();
        } else if (PlatformHolder.currentPlatform == AdPlatform.TOBID) {
            ad.tobid.RewardVideoAdManager.getInstance().removeCallback();
        } else {
            RewardVideoManager.getInstance().removeCallback();
        }
    }
}
