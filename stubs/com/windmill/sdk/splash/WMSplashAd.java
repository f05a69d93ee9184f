// Stand-in for ToBid's WMSplashAd: loads at once, shows a plain view in the container and closes after 3 s or on a tap (skip).
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Any non-empty placement id loads successfully here, with no network request, unlike ToBid,
     * which fetches an ad from its servers and can fail for other reasons.
     */
    public void loadAdOnly() {
        handler.post(() -> {
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdFailToLoad(WindMillError.unknownPlacement(request.placementId), request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad(request.placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(request.placementId);
        TextView view = new TextView(activity);
        view.setText("ToBid 开屏\n" + request.placementId);
        view.setGravity(Gravity.CENTER);
        Runnable close = () -> {
            view.setOnClickListener(null);
            // With auto-hide disabled the view stays until the app leaves the screen
            if (!request.disableAutoHideAd) {
                container.removeView(view);
            }
            listener.onSplashClosed(info, null);
        };
        view.setOnClickListener(v -> {
            handler.removeCallbacks(close);
            close.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onSplashAdSuccessPresent(info));
        handler.postDelayed(close, 3000);
    }
}
