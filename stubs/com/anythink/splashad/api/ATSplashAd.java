// Stand-in for TopOn's ATSplashAd: loads at once, shows a plain view in the container and dismisses after 3 s or on a tap (skip).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    /**
     * The fetch timeout and default ad source config are ignored in this stub, unlike TopOn, which
     * uses the timeout to limit a network load.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    /**
     * Extras are dropped in this stub; TopOn passes them to the ad request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(AdError.unknownPlacement(placementId));
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        TextView view = new TextView(activity);
        view.setText("TopOn 开屏\n" + placementId);
        view.setGravity(Gravity.CENTER);
        Runnable timeOver = () -> dismiss(container, view, info, ATSplashAdExtraInfo.DISMISS_TIME_OVER);
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            dismiss(container, view, info, ATSplashAdExtraInfo.DISMISS_SKIP);
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> listener.onAdShow(info));
        handler.postDelayed(timeOver, 3000);
    }

    private void dismiss(ViewGroup container, TextView view, ATAdInfo info, int type) {
        container.removeView(view);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo(type));
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
