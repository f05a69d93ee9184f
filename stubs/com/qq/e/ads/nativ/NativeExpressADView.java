// Stand-in for GDT's NativeExpressADView: renders a plain text view; exposure when it is attached, a click when tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Rendering here always succeeds, so onRenderFail is never called, whereas GDT's view can
     * report a failed render.
     */
    public void render() {
        handler.post(() -> {
            TextView text = new TextView(getContext());
            text.setText("GDT 信息流 " + posId);
            text.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(text);
            setOnClickListener(v -> listener.onADClicked(this));
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    removeOnAttachStateChangeListener(this);
                    handler.post(() -> listener.onADExposure(NativeExpressADView.this));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(this);
        });
    }
}
