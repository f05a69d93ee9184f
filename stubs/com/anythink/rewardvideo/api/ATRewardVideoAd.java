// Stand-in for TopOn's ATRewardVideoAd: loads at once and plays as a plain full-screen dialog; a tap closes it, its button clicks the ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {

    private static final long PLAY_MS = 3000, CLOSE_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onRewardedVideoAdFailed(AdError.unknownPlacement(placementId));
                return;
            }
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    // Plays for PLAY_MS, then ends with the reward; a tap before that watches it to the end at once
    // and closes it a moment later, a tap after it closes it at once
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("TopOn 激励视频\n" + placementId);
        view.setGravity(Gravity.CENTER);
        boolean[] ended = {false};
        Runnable end = () -> {
            if (!ended[0]) {
                ended[0] = true;
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }
        };
        view.setOnClickListener(v -> {
            if (ended[0]) {
                dialog.dismiss();
            } else {
                end.run();
                handler.postDelayed(dialog::dismiss, CLOSE_MS);
            }
        });
        // The ad's own button: a click on the advertised app (its download)
        TextView click = new TextView(activity);
        click.setText("立即下载");
        click.setGravity(Gravity.CENTER);
        click.setOnClickListener(v -> listener.onRewardedVideoAdPlayClicked(info));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(click, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(end);
            listener.onRewardedVideoAdClosed(info);
        });
        dialog.show();
        handler.post(() -> listener.onRewardedVideoAdPlayStart(info));
        handler.postDelayed(end, PLAY_MS);
    }
}
