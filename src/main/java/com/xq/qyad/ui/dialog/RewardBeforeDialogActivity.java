/*
 * Shows a small dialog with a native ad before a reward step and reports back to the caller
 * through the activity result. The result extras always carry the scene it was opened with, and
 * the result code tells whether the user went through the 2-second background path (RESULT_OK) or
 * closed it (0). Every exit runs the overridden finish, so the ad callback is removed and the
 * result is set however the dialog closes.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.ui.BaseAdActivity;

import ad.manager.NativeSmallAdManager;
import app.helper.Logger;

/**
 * 激励前的 dialog
 */
public class RewardBeforeDialogActivity extends BaseAdActivity {
    public TextView titleView;
    public TextView contentView;
    public TextView progressView;
    public TextView desView;
    public FrameLayout bannerLayout;
    public ImageView closeView;
    public ImageView bgView;
    /**
     * Scene passed in by the caller, echoed back in the result and used to pick the native ad.
     */
    public int scene;
    /**
     * Result code handed to setResult in finish; 0 equals RESULT_CANCELED, and only
     * finishAfterDelay sets RESULT_OK.
     */
    public int resultCode = 0;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    private Handler handler;

    private void onBgClick(View view) {
        finishAfterDelay();
    }

    private void onCloseClick(View view) {
        finishWithoutReward();
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }


    @Override
    public void finish() {
        // Clears the native ad callback before leaving so it does not reach this finished
        // activity.
        NativeSmallAdManager.getInstance().removeCallBack();
        Intent intent = new Intent();
        // 传递回调参数之类的   扩展方式
        intent.putExtra("scene", scene);
        Logger.log("XXXXXXXXAAAA", "finish scene = " + scene);
        // Uses whatever resultCode holds at this point, so every exit path reports through here.
        setResult(resultCode, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_reward_before_dialog);
        // A touch outside also goes through the overridden finish and reports resultCode 0 unless
        // the delay path already set RESULT_OK.
        setFinishOnTouchOutside(true);
        // 999 is used when the caller passed no scene.
        scene = getIntent().getIntExtra("scene", 999);
        Logger.log("XXXXXXXXAAAA", "onCreate scene = " + scene);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String desTitle = getIntent().getStringExtra("des");
        titleView = findViewById(R.id.success_title);
        contentView = findViewById(R.id.success_content);
        progressView = findViewById(R.id.progress);
        desView = findViewById(R.id.success_des);
        bgView = findViewById(R.id.success_bg);
        closeView = findViewById(R.id.success_close);
        bannerLayout = findViewById(R.id.ad_banner);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        // Empty or missing extras leave the text already in the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(desTitle)) {
            desView.setText(desTitle);
        }
        bgView.setOnClickListener(this::onBgClick);
        closeView.setOnClickListener(this::onCloseClick);
        //展示原生广告
        NativeSmallAdManager.getInstance().showNativeAd(adContainer, scene, selfRenderView);
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public final void finishWithoutReward() {
        resultCode = 0;
        finish();
    }

    public final void finishAfterDelay() {
        // Clicks become no-ops during the 2-second wait, so repeated taps neither start a second
        // delay nor close with 0.
        bgView.setOnClickListener(v -> {
        });
        closeView.setOnClickListener(v -> {
        });
        progressView.setVisibility(View.VISIBLE);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Listeners are put back before finishing; after that the result is RESULT_OK.
                bgView.setOnClickListener(v -> {
                    onBgRestoredClick(v);
                });
                closeView.setOnClickListener(v -> {
                    onCloseRestoredClick();
                });
                progressView.setVisibility(View.INVISIBLE);
                resultCode = RESULT_OK;
                finish();
            }
        }, 2000); // 延迟2秒
    }

    private void onCloseRestoredClick() {
        finishWithoutReward();
    }

    private void onBgRestoredClick(View view) {
        finishAfterDelay();
    }
}
