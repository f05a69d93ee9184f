// Stand-in for ToBid's splash listener.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMSplashAdListener {
    void onSplashAdSuccessLoad(String placementId);

    void onSplashAdFailToLoad(WindMillError error, String placementId);

    void onSplashAdSuccessPresent(AdInfo info);

    void onSplashAdClicked(AdInfo info);

    void onSplashClosed(AdInfo info, IWMSplashEyeAd splashEyeAd);
}
