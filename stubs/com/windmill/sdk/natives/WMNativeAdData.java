// Stand-in for ToBid's WMNativeAdData: an express ad that renders a plain text view; exposure once the view is attached, a click when tapped.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdInfo info;
    private final String placementId;
    private NativeAdInteractionListener interactionListener;

    public WMNativeAdData(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.info = new AdInfo(placementId);
    }

    public boolean isExpressAd() {
        return true;
    }

    // Neither a video (4) nor a download (1) ad
    public int getAdPatternType() {
        return 2;
    }

    public int getInteractionType() {
        return 0;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    /**
     * Ignored as well, so no download progress or install is ever reported.
     */
    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("ToBid 信息流 " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> interactionListener.onADClicked(info));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                handler.post(() -> interactionListener.onADExposed(info));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Reports success with the fixed sizes -1 and -2, and onADError is never called.
        handler.post(() -> interactionListener.onADRenderSuccess(info, view, -1, -2));
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADError(AdInfo info, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindMillError error);
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }
}
