package com.xq.qyad;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The system's part for text toasts: for an app that targets an SDK below 30 (as this one does), a
 * text toast carries its view, as Android gives it; Robolectric's own toast never has one.
 */
@Implements(Toast.class)
public class LegacyToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            TextView view = new TextView(context);
            view.setText(text);
            toast.setView(view);
        }
        return toast;
    }
}
