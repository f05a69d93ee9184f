/*
 * Shows toasts through static state shared by every caller. At most one Toast is kept in toast,
 * and it is cancelled before the next one is shown. An optional inflated custom view is held
 * weakly in customView, but any non-empty text clears it, so it is only shown for empty text such
 * as the toast showEmptyToast posts on the main thread. Text toasts colour the whole text white,
 * and every toast gets the same background drawable plus the gravity and offsets held in the
 * static fields.
 */
package app.helper;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.rslkj.ssld.R;

import java.lang.ref.WeakReference;

public final class ToastUtil {
    public static WeakReference<View> customView;
    /**
     * 17 is Gravity.CENTER, the horizontal and vertical centring bits combined.
     */
    public static int gravity = 17;
    public static int xOffset = 0;
    /**
     * Evaluated when the class loads, so AppRuntimeData must already hold a context by then. 64 dp
     * is rounded to pixels; for example, density 3 gives 192.
     */
    public static int yOffset = (int) (AppRuntimeData.getInstance().getContext().getResources().getDisplayMetrics().density * 64 + 0.5);
    public static int bgColor = 0x12000000;
    public static int textColor = 0xFFFFFFFF;
    public static int toastColor = 0x12000000;
    public static Toast toast;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showWithDuration(text, Toast.LENGTH_SHORT);
    }


    public static void showEmptyToast() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("", Toast.LENGTH_LONG);
            }
        });
    }

    public static void showLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence text, int duration) {
        showWithDuration(text, duration);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void setCustomLayout(@LayoutRes int resId) {
        final Context context = AppRuntimeData.getInstance().getContext();
        final LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a weak reference is kept, so if nothing else holds the view it may be collected,
        // and the next empty toast then falls back to plain text.
        ToastUtil.customView = new WeakReference<>(inflate.inflate(resId, null));
    }

    public static void showWithDuration(CharSequence text, int duration) {

        // Clearing the view here means a custom layout lasts only until the first non-empty
        // message.
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.customView = null;
        }

        // The previous toast is cancelled first, so a new message replaces the old one instead of
        // queueing behind it.
        cancelToast();

        boolean haveSetView = false;

        // 有自定义布局时使用自定义布局
        if (customView != null) {
            View v = customView.get();
            if (v != null) {
                haveSetView = true;
                toast = new Toast(AppRuntimeData.getInstance().getContext());
                toast.setView(v);
                toast.setDuration(duration);
            }
        }

        if (!haveSetView) {
            SpannableString ss = new SpannableString(text);
            // 获取Spannable 长度
            int spanlenght = ss.length();

            // 为SpannableString设置颜色
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanlenght, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            toast = Toast.makeText(AppRuntimeData.getInstance().getContext(), ss, duration);
        }

        toast.getView().setBackgroundResource(R.drawable.btn_bg_toast_bg);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
