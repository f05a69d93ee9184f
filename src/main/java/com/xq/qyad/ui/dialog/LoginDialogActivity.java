/*
 * Shows a sign-up reward dialog built from the cached login info, which decides whether the reward
 * card plays a rewarded video first and which coin and voucher amounts to show. Tapping the card
 * either plays a video and then asks the server for the doubled reward, or asks for it directly
 * with ad id "0". DoubleRewardCallback then swaps the card for the result amounts. The withdraw
 * button and onResume both lead to the withdraw screen once WeChat is bound, otherwise to login. A
 * shared handler rotates tip text every 2 seconds until the activity pauses or is destroyed.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskXsAward;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.ActivityDiaLoginBinding;
import com.xq.qyad.ui.BaseAdActivity;

import ad.manager.AdInfo2;
import ad.manager.RewardRequestBuilder;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.anim.repeat.RepeatAnimator;
import app.util.ImageLoader;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.Navigator;

import java.util.ArrayList;

public class LoginDialogActivity extends BaseAdActivity {

    public ActivityDiaLoginBinding binding;
    /**
     * Tip entries from AppRuntimeData; tipIndex picks whose nickname is shown and always stays
     * within 0..size-1.
     */
    public ArrayList<MTXTips.MTXTipBean> tipList;
    public int tipIndex;
    public Handler handler;
    /**
     * Stays true when there is no login info, so the card then plays a video on tap.
     */
    public boolean isVideoReward = true;
    public RepeatAnimator adHelper;

    /**
     * Back presses are swallowed, so the dialog only closes through its own buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false);
        binding.todo.setOnClickListener(this::onWithdrawClick);
        binding.close.setOnClickListener(this::onCloseClick);
        binding.rpClose.setOnClickListener(this::onNoBonusClick);
        binding.rpBg.setOnClickListener(this::onRewardClick);
        MLogin info = AppRuntimeData.getInstance().getLoginInfo();
        if (info != null) {
            // Only a value of 2 selects the video card and background; any other value claims the
            // reward directly on tap.
            isVideoReward = info.getXs_award_is_draw() == 2;
            binding.rpCount.setText(info.getXs_show_amount());
            if (isVideoReward) {
                ImageLoader.INSTANCE.loadImage(this, R.mipmap.ic_login_dialog_rp_bg, binding.rpBg);
            } else {
                ImageLoader.INSTANCE.loadImage(this, R.mipmap.ic_login_dialog_rp_bg_novideo, binding.rpBg);
            }
            binding.showRpLayout.setVisibility(View.VISIBLE);
            binding.showAmountLayout.setVisibility(View.INVISIBLE);
            // When getIs_tuiguang() is 1, the no-bonus link stays hidden for good; otherwise it
            // appears after 3 seconds.
            if (AppRuntimeData.getInstance().getLoginInfo().getIs_tuiguang() == 1) {
                binding.rpClose.setVisibility(View.INVISIBLE);
            } else {
                showDelayedVideoButton();
            }
            // A zero or negative amount hides the row instead of showing "+0".
            if (info.getXs_award() > 0) {
                binding.coin.setText("+" + info.getXs_award());
                binding.coinLayout.setVisibility(View.VISIBLE);
            } else {
                binding.coinLayout.setVisibility(View.GONE);
            }

            if (info.getXs_txq_num() > 0) {
                binding.txq.setText("+" + info.getXs_txq_num());
                binding.txqLayout.setVisibility(View.VISIBLE);
            } else {
                binding.txqLayout.setVisibility(View.GONE);
            }
        }

        // Loads the list and resets the index; onResume shows the first tip through showNextTip.
        showTxTips();
    }

    private void onWithdrawClick(View view) {
        onWithdrawAction();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onNoBonusClick(View view) {
        // Claims the reward without a video; "0" is the ad id sent when no ad was watched.
        requestDoubleReward("0");
    }

    //看激励视频

    private void onRewardClick(View view) {
        if (isVideoReward) {
            showRewardVideo();
        } else {
            requestDoubleReward("0");
        }
    }


    public final void showTxTips() {
        tipList = AppRuntimeData.getInstance().getTxTipList();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
    }

    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };

    public final void showNextTip() {
        if (tipList == null || tipList.size() <= 0) {
            return;
        }
        // Pairs one entry's nickname with the next entry's title, e.g. with 3 tips and tipIndex 2
        // it shows nickname 2 plus title 0.
        int nextIndex = tipIndex + 1;
        if (nextIndex >= tipList.size()) {
            nextIndex = 0;
        }
        binding.tips.setText(tipList.get(tipIndex).getNickname() + tipList.get(nextIndex).getTitle());
        tipIndex++;
        // After the last entry the index wraps to 0 and the list is read again, so updates appear
        // on the next cycle.
        if (tipIndex >= tipList.size()) {
            tipIndex = 0;
            tipList = AppRuntimeData.getInstance().getTxTipList();
        }
        // Removing first keeps at most one pending repeat, so calls from the runnable and
        // elsewhere never stack.
        handler.removeCallbacks(tipRunnable);
        handler.postDelayed(tipRunnable, 2000);
    }


    /**
     * 点击提现。提现流程
     */
    public final void onWithdrawAction() {
        // With no login info the user is sent to the login screen instead of withdrawing.
        if (AppRuntimeData.getInstance().getLoginInfo() != null) {
            withdrawIfWxBound();
        } else {
            Navigator.openLogin(this);
        }
    }

    @Override
    public void onRewardVideoClosed() {
        super.onRewardVideoClosed();
    }

    @Override
    public void onRewardVideoComplete(AdInfo2 info) {
        super.onRewardVideoComplete(info);
        // A missing ad info falls back to ad id "0", the same as the no-video path.
        requestDoubleReward(info != null ? String.valueOf(info.getId()) : "0");
    }

    /**
     * @param ad_id 广告 id
     */
    public final void requestDoubleReward(String ad_id) {
        ApiService service = HttpClient.getInstance().create(ApiService.class);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // One timestamp goes into both the built payload and the signature over the ad id, so the
        // server sees a matching pair.
        CTaskXsAward req = new CTaskXsAward(RewardRequestBuilder.getInstance().build(timestamp, ad_id, RetryConfig.getInstance().getConfigValue(), RewardRequestBuilder.getInstance().sign(ad_id, timestamp), ""), timestamp);
        HttpClient.getInstance()
                .subscribe(service.doubleXsAward(getRequestBody(req)), new DoubleRewardCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
            handler = null;
        }
        if (adHelper != null) {
            adHelper.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Pausing stops the tip rotation; onResume starts it again.
            handler.removeCallbacks(tipRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNextTip();
        // Once WeChat is bound, coming back here jumps straight to the withdraw screen and closes
        // this dialog.
        updateWithdrawButton();
    }

    public final void updateWithdrawButton() {
        MLogin info = AppRuntimeData.getInstance().getLoginInfo();
        if (info != null) {
            if (info.getIs_wx_bind() == 1) {
                binding.todo.setText("去提现");
                withdrawIfWxBound();
            } else {
                binding.todo.setText("微信登录提现");
            }
        }
    }

    // 金币数换算为元
    public final String formatCoin(int xs_award) {
        String coinRpInfo = String.valueOf(xs_award);
        try {
            // Integer division drops the remainder, e.g. 25000 coins give "2元".
            int value = (int) (xs_award / 10000);
            return value + "元";
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable t) {

        }
        return coinRpInfo;
    }

    public final void showRewardVideo() {
        //          展示激励视频
        showVideoAd(25);
    }

    public final void showDelayedVideoButton() {
        // A separate local Handler, not the field, so onDestroy does not cancel this delayed show.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rpClose.setVisibility(View.VISIBLE);
            }
        }, 3000); // 延迟3秒
    }


    public final void withdrawIfWxBound() {
        MLogin info = AppRuntimeData.getInstance().getLoginInfo();
        if (info != null) {
            if (info.getIs_wx_bind() == 1) {
                //                如果绑定了微信
                AppRuntimeData.getInstance().setTaskRunning(true);
                Navigator.openTixian(this);
                finish();
            } else {
                Navigator.openLogin(this);
            }
        }
    }

}
