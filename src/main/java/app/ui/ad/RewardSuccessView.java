/*
 * Reward dialog view. bindReward stores the callback and shows a small native ad. A tap on the
 * background starts a two-second wait and then confirms the reward, while a tap on close dismisses
 * at once. During the wait both tap targets do nothing and a progress label is visible. On both
 * the confirm path and the close path the shared NativeSmallAdManager callback is cleared before
 * the RewardCallback is notified.
 */
package app.ui.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;

import ad.manager.NativeSmallAdManager;

import java.lang.ref.WeakReference;

/**
 * 功能：获取奖励
 */
public class RewardSuccessView extends RelativeLayout {

    public WeakReference<Activity> activityRef;
    public ImageView bgImage, closeImage;
    public TextView titleText, contentText, descText, progressText;
    public RewardCallback callback;
    public FrameLayout adBanner;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    /**
     * Holds the series value passed to bindReward.
     */
    public int rewardAmount;

    public RewardSuccessView(Activity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
        initViews();
    }

    public interface RewardCallback {
        void onRewardConfirmed();  // 点击奖励确认时

        void onRewardClosed();     // 点击关闭时
    }

    public final void initViews() {
        LayoutInflater.from(activityRef.get()).inflate(R.layout.view_reward_success_dialog, this);
        bgImage = findViewById(R.id.success_bg);
        titleText = findViewById(R.id.success_title);
        contentText = findViewById(R.id.success_content);
        descText = findViewById(R.id.success_des);
        progressText = findViewById(R.id.progress);
        closeImage = findViewById(R.id.success_close);
        bgImage.setClickable(true);
        adBanner = findViewById(R.id.ad_banner);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);

        bgImage.setOnClickListener(this::onBgClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onBgClick(View v) {
        startCountdown();
    }

    private void onCloseClick(View v) {
        closeReward();
    }

    public final void closeReward() {
        NativeSmallAdManager.getInstance().removeCallBack();
        if (callback != null) {
            callback.onRewardClosed();  // 回调关闭
        }
    }

    public final void startCountdown() {
        // The no-op listeners stop further taps from queuing extra countdowns or closing the
        // dialog during the wait.
        bgImage.setOnClickListener(view -> {});
        closeImage.setOnClickListener(view -> {});
        progressText.setVisibility(VISIBLE);
        // new Handler() binds to the calling thread's looper, which is the main thread when this
        // comes from a click, so run executes on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // These method references point to the anonymous Runnable's own methods. After the
                // wait, a background tap restarts the countdown and a close tap closes the reward.
                bgImage.setOnClickListener(this::onRetryClick);
                closeImage.setOnClickListener(this::onSkipClick);
                progressText.setVisibility(INVISIBLE);
                // Without a callback the wait ends with the listeners restored but nothing
                // confirmed.
                if (callback != null) {
                    NativeSmallAdManager.getInstance().removeCallBack();
                    // Clearing clickable after confirmation makes later background taps do
                    // nothing, while the close image still works.
                    bgImage.setClickable(false);
                    callback.onRewardConfirmed();
                }
            }

            private void onRetryClick(View v) {
                startCountdown();
            }

            private void onSkipClick(View v) {
                closeReward();
            }
        }, 2000);
    }

    public void bindReward(RewardCallback callback, int series) {
        this.callback = callback;
        this.rewardAmount = series;
        // The ad is shown in this view's own container, with series passed as the second argument.
        NativeSmallAdManager.getInstance().showNativeAd(adContainer, series, selfRenderView);
    }

    public void setTexts(String title, String content, String desc) {
        titleText.setText(title);    // 动态设置标题
        contentText.setText(content);  // 动态设置内容
        descText.setText(desc);     // 动态设置描述
    }
}
