// Stand-in for GDT's UnifiedBannerView: loads at once into a plain text banner; exposure when it is attached, a click when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    // Nominal eCPM (fen per mille) of the stand-in's banners
    public static final int ECPM = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean valid;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, so the banner never refreshes itself, whereas GDT's banner reloads on its own
     * at the given interval in seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(AdError.unknownPlacement(posId));
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("GDT 横幅 " + posId);
            text.setGravity(Gravity.CENTER);
            addView(text);
            // Only clicks and exposure are reported here: no close mark is drawn, so onADClosed
            // and onADLeftApplication are never called, unlike GDT's banner.
            setOnClickListener(v -> listener.onADClicked());
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    removeOnAttachStateChangeListener(this);
                    handler.post(listener::onADExposure);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            valid = true;
            listener.onADReceive();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return valid ? ECPM : -1;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        valid = false;
    }
}
