/*
 * Callbacks for ad load failures, ad shows, and rewarded-video close, click and start events.
 */
package ads;

import ad.manager.AdInfo2;

public interface AdListener {
    void onLoadFailed(int code, String msg, String place);
    void onAdShown(AdInfo2 adInfo);
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdPlayClicked();
    void onRewardedVideoAdPlayStart();
}
