// Stand-in for ToBid's WMInterstitialAd: loads at once and shows as a plain full-screen dialog; a tap closes it.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onInterstitialAdLoadError(WindMillError.unknownPlacement(placementId), placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onInterstitialAdPlayError(new WindMillError(600201, "ad not ready"), placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(placementId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("ToBid 插屏\n" + placementId);
        view.setGravity(Gravity.CENTER);
        // A tap only closes the dialog, so onInterstitialAdClicked is never called, unlike ToBid,
        // which reports a click when the ad is tapped.
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onInterstitialAdClosed(info));
        dialog.show();
        // Play start and play end come together just after the dialog opens, with no playback in
        // between.
        handler.post(() -> {
            listener.onInterstitialAdPlayStart(info);
            listener.onInterstitialAdPlayEnd(info);
        });
    }
}
