// Stand-in for CSJ/GroMore's splash: a plain view that reports its show once attached and closes after 3 s or on a tap (skip).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_TIME_OVER = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    public CSJSplashAd(Context context, String codeId) {
        manager = new MediationBaseManager(new MediationAdEcpmInfo("pangle", "", codeId));
        view = new TextView(context);
        view.setText("GroMore 开屏\n" + codeId);
        view.setGravity(Gravity.CENTER);
        Runnable timeOver = () -> close(CLOSE_TIME_OVER);
        // A tap only skips here and onSplashAdClick is never called, unlike CSJ, where a tap on
        // the ad reports a click.
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            close(CLOSE_SKIP);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                handler.post(() -> {
                    if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                });
                handler.postDelayed(timeOver, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int type) {
        view.setOnClickListener(null);
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
