package ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

import ad.manager.NativeSmallAdManager;

import java.lang.ref.WeakReference;

/**
 * @description 通用居中提示弹窗，内置原生广告位，支持两按钮 / 单按钮模式。
 *
 * <p>弹窗内容由构造时传入的标题、正文、确认文案与可选的取消文案提供；取消文案为空时隐藏取消按钮。
 * 通过 {@link #setListener(CommonDialogListener)} 注册确认/取消回调。</p>
 *
 * <p>按钮（{@link #confirmView} / {@link #cancelView}）点击后分别调用
 * {@link #confirmAction()} / {@link #cancelAction()}，回调 listener 后关闭弹窗；
 * 广告由 {@link NativeSmallAdManager} 在 {@link #adContainer} 内展示，{@link #closeDialog()} 中调用
 * {@code NativeSmallAdManager.removeCallBack()}。</p>
 */
public class CommonDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    /** 原生广告容器，通过 {@link NativeSmallAdManager} 在其内部展示原生广告。 */
    public ATNativeAdView adContainer;
    /** 原生广告自渲染视图。 */
    public View selfRenderView;

    public String title;
    public String content;
    public String confirmText;
    public String cancelText;
    /** 广告位编号，传给 {@link NativeSmallAdManager#showNativeAd(ATNativeAdView, int, View)}。 */
    public int adPlacement;
    /** 确定/取消回调，由 {@link #setListener(CommonDialogListener)} 注入。 */
    public CommonDialogListener listener;

    /** LayoutParams of dialog's window (sets some properties) */
    public WindowManager.LayoutParams windowParams;
    public WeakReference<Activity> activityRef;

    public CommonDialog(Activity context, String title, String content, String confirmText, int adPlacement) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = "";
        this.adPlacement = adPlacement;
        this.activityRef = new WeakReference<>(context);
        initViews();
    }
    public CommonDialog(Activity context, String title, String content, String confirmText, int adPlacement, String cancelText) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.adPlacement = adPlacement;
        this.activityRef = new WeakReference<>(context);
        initViews();
    }
    /**
     * 关闭本 Dialog 前清理原生广告回调，再 dismiss。
     */
    public void closeDialog() {
        NativeSmallAdManager.getInstance().removeCallBack();
        dismiss();
    }
    /**
     * 为 Dialog 填入标题/正文/按钮文案，建立视图层级并挂载原生广告位。
     * <ul>
     *   <li>将布局 {@code activity_dia_toast} 设置为 Dialog 内容，背景色为 {@code transparent_40}；</li>
     *   <li>根据 {@link #cancelText} 是否为空决定取消按钮显隐；</li>
     *   <li>窗口居中、{@link WindowManager.LayoutParams#FLAG_LAYOUT_NO_LIMITS}、半透明格式；</li>
     *   <li>调用 {@link #bindAd()} 绑定广告位，再设置按钮点击事件。</li>
     * </ul>
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.activity_dia_toast, null);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_40));
        setContentView(view);
        titleView  = (TextView) view.findViewById(com.kwad.sdk.R.id.title);
        contentView = (TextView) view.findViewById(com.kwad.sdk.R.id.content);
        confirmView = (TextView) view.findViewById(R.id.send);
        cancelView = view.findViewById(R.id.cancel);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);

        windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format = PixelFormat.TRANSLUCENT;
        bindAd();
        confirmView.setOnClickListener(v -> onConfirmClick(v));
        cancelView.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * 取消按钮事件委派入口，委托到 {@link #cancelAction()}。
     */
    private void onCancelClick(View view) {
        cancelAction();
    }

    /**
     * 确认按钮事件委派入口，委托到 {@link #confirmAction()}。
     */
    private void onConfirmClick(View v) {
        confirmAction();
    }

    /** 先通知 listener.onCancel()，再关闭弹窗。 */
    public final void cancelAction() {
        if (listener != null) {
            listener.onCancel();
        }
        closeDialog();
    }

    /** 与 {@link #cancelAction()} 对称，先通知 listener.onConfirm() 再关闭弹窗。 */
    public final void confirmAction() {
        if (listener != null) {
            listener.onConfirm();
        }
        closeDialog();
    }

    /**
     * 注册确认/取消回调。
     *
     * @param listener 确认/取消回调实现；在 {@link #confirmAction()} / {@link #cancelAction()} 中被调用
     */
    public void setListener(CommonDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 确认 / 取消按钮的回调接口，注册入口见 {@link #setListener(CommonDialogListener)}。
     */
    public interface CommonDialogListener{
        void onConfirm();
        void onCancel();
    }

    /**
     * 通过 {@link NativeSmallAdManager#showNativeAd(ATNativeAdView, int, View)} 在 {@link #adContainer} 中展示广告。
     */
    public final void bindAd(){
        NativeSmallAdManager.getInstance().showNativeAd(adContainer, adPlacement, selfRenderView);
    }
}
