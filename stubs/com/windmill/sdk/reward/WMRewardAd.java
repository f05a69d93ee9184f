// Stand-in for ToBid's WMRewardAd: loads at once and plays as a plain full-screen dialog; a tap closes it.
package com.windmill.sdk.reward;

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

public class WMRewardAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onVideoAdLoadError(WindMillError.unknownPlacement(placementId), placementId);
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        });
    }

    // Played to the end at once: start, end and reward, then closed when the user taps or goes back
    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError(600201, "ad not ready"), placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(placementId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("ToBid 激励视频\n" + placementId);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onVideoAdClosed(info));
        dialog.show();
        // The reward comes right after the dialog opens, with no playback time, whereas ToBid
        // rewards after the video has played.
        handler.post(() -> {
            listener.onVideoAdPlayStart(info);
            listener.onVideoAdPlayEnd(info);
            listener.onVideoRewarded(info, new WMRewardInfo());
        });
    }
}
