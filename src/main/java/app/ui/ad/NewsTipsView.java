/*
 * Shows a tips overlay about the news reward and asks its owner to dismiss it through a
 * DismissListener. Tapping the confirm button or the background does the same thing: it notifies
 * the listener and then clears the shared NativeSmallAdManager callback. The listener is only set
 * later through setListener, so taps made before that have no effect.
 */
package app.ui.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

import ad.manager.NativeSmallAdManager;

import java.lang.ref.WeakReference;

public class NewsTipsView extends RelativeLayout {

    public DismissListener listener;
    /**
     * The activity is held weakly so this view does not keep it alive. It is only read in
     * initViews, while the constructor argument still holds a strong reference.
     */
    public WeakReference<Activity> activityRef;
    public TextView confirmButton;
    public TextView tipsText;
    public View backgroundView;
    public ATNativeAdView adContainer;
    public View selfRenderView;

    public interface DismissListener {
        void onDismiss();
    }

    public NewsTipsView(Activity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_home_news_tips, this);
        confirmButton = findViewById(R.id.sure);
        tipsText = findViewById(R.id.tips);
        backgroundView = findViewById(R.id.bg);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        setTipsText();
        confirmButton.setOnClickListener(this::onConfirmClick);
        backgroundView.setOnClickListener(this::onBackgroundClick);
        onViewReady();
    }

    private void onConfirmClick(View v) {
        // The ad callback is removed only when a listener exists, so a tap before setListener
        // leaves both untouched.
        if (listener != null) {
            listener.onDismiss();
            NativeSmallAdManager.getInstance().removeCallBack();
        }
    }

    private void onBackgroundClick(View v) {
        if (listener != null) {
            listener.onDismiss();
            NativeSmallAdManager.getInstance().removeCallBack();
        }
    }

    public final void onViewReady() {

    }

    public final void setTipsText() {
        // The tip text is fixed here and does not come from a parameter.
        String tips = "1、看资讯赚零花，进度条每转满一圈即可获得金币、提现券奖励~";
        tipsText.setText(tips);
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
}
