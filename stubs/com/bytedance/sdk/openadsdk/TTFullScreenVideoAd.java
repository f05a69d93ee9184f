// Stand-in for CSJ/GroMore's full-screen (interstitial) video: shows as a plain full-screen dialog; a tap closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
        this.manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", "", codeId));
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * A text dialog takes the place of the video, and show and complete fire together right after
     * it opens; onAdVideoBarClick and onSkippedVideo are never called, unlike with the SDK's
     * playing video.
     */
    public void showFullScreenVideoAd(Activity activity) {
        manager.ready = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("GroMore 插屏\n" + codeId);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        handler.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
