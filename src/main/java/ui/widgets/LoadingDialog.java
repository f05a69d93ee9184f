/*
 * Shows a loading dialog whose two dot labels pulse in opacity only while the dialog is visible.
 * Either constructor calls setupViews to build the views and the two looping animators. onStart
 * then starts the animators and onStop cancels them. stopAndDismiss, also reached through
 * dismissLoading, cancels both, sets them to null and dismisses, so a later show restarts no
 * animation.
 */
package ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.rslkj.ssld.R;

/**
 * 加载动画弹窗：基于 {@code dialog_wave_loading} 布局，两个文字视图的透明度在 0.2 与 1 之间往返变化。
 *
 * <p>窗口参数：透明无标题主题、居中、{@link WindowManager.LayoutParams#FLAG_LAYOUT_NO_LIMITS}、
 * 半透明像素格式。</p>
 */
public class LoadingDialog extends Dialog {

    /** LayoutParams of dialog's window (sets some properties) */
    public WindowManager.LayoutParams windowParams;

    /**
     * Created in setupViews and set to null only by stopAndDismiss; the null checks in onStart and
     * onStop depend on this.
     */
    public ObjectAnimator dotOneAnimator = null;

    public ObjectAnimator dotTwoAnimator = null;

    /**
     * Uses the translucent no-title theme; the second constructor lets the caller choose another
     * theme.
     */
    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        setupViews();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        setupViews();
    }

    /**
     * 结束并关闭加载弹窗：先取消并释放两段属性动画，再调用 {@link Dialog#dismiss()} 关闭 Dialog。
     */
    public void stopAndDismiss() {
        if (dotOneAnimator != null){
            // Cancelling ends the infinite repeat, and nulling the field keeps onStart from
            // starting it again.
            dotOneAnimator.cancel();
            dotOneAnimator = null;
        }
        if (dotTwoAnimator != null){
            dotTwoAnimator.cancel();
            dotTwoAnimator = null;
        }
        dismiss();
    }

    public void dismissLoading() {
        stopAndDismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting here rather than in setupViews makes the pulse run only while the dialog is
        // shown, and each show starts again from alpha 0.2.
        if (dotOneAnimator != null) {
            dotOneAnimator.start();
        }
        if (dotTwoAnimator != null) {
            dotTwoAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        // The animators repeat forever, so they are cancelled here to stop them from running while
        // the window is hidden.
        if (dotOneAnimator != null) {
            dotOneAnimator.cancel();
        }
        if (dotTwoAnimator != null) {
            dotTwoAnimator.cancel();
        }
        super.onStop();
    }

    /**
     * 初始化 Dialog 的视图与窗口属性：
     * <ul>
     *   <li>加载 {@code R.layout.dialog_wave_loading} 布局，根视图背景设为透明；</li>
     *   <li>为两个 {@link TextView} 分别创建 alpha 属性动画：时长 1000ms、{@link AccelerateInterpolator}、
     *       无限循环、往返播放；</li>
     *   <li>窗口重力设为居中、添加 {@link WindowManager.LayoutParams#FLAG_LAYOUT_NO_LIMITS}、
     *       格式设为 {@link PixelFormat#TRANSLUCENT}。</li>
     * </ul>
     */
    public final void setupViews() {

        final View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wave_loading, null);
        root.setBackgroundColor(Color.TRANSPARENT);
        setContentView(root);

        final TextView textViewDot1 = (TextView) root.findViewById(R.id.text_view);
        final TextView textViewDot2 = (TextView) root.findViewById(R.id.text_view_2);

        // With REVERSE and 1000 ms, alpha rises from 0.2 to 1 over one second and falls back over
        // the next, so one full pulse takes two seconds. Both dots get the same settings and start
        // together, so they pulse in step.
        dotOneAnimator = ObjectAnimator.ofFloat(textViewDot1, "alpha", 0.2f, 1f);
        dotOneAnimator.setDuration(1000).setInterpolator(new AccelerateInterpolator());
        dotOneAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotOneAnimator.setRepeatMode(ValueAnimator.REVERSE);


        dotTwoAnimator = ObjectAnimator.ofFloat(textViewDot2, "alpha", 0.2f, 1f);
        dotTwoAnimator.setDuration(1000).setInterpolator(new AccelerateInterpolator());
        dotTwoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotTwoAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // getting window params and tuning up them
        windowParams = getWindow().getAttributes();

        // showing dialog in the centre
        windowParams.gravity = Gravity.CENTER;

        // window may extend outside the screen
        windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format = PixelFormat.TRANSLUCENT;
    }
}
