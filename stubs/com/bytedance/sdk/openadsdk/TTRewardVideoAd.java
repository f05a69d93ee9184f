// Stand-in for CSJ/GroMore's reward video: plays as a plain full-screen dialog, rewarded at once; a tap closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", "", codeId));
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * A text dialog takes the place of the video, and the reward is verified and arrives as valid
     * right after the dialog opens, before any close; the SDK grants it only once playback meets
     * its reward condition.
     */
    public void showRewardVideoAd(Activity activity) {
        manager.ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("GroMore 激励视频\n" + codeId);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        handler.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean valid, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean valid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
