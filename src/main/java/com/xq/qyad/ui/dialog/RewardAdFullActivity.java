/*
 * Shows a full-screen reward result screen after an ad. It reads the reward amounts and flags from
 * the launching Intent, shows a native ad, and fills panels for coins, coupons, red packet, phone
 * fragments and a rotating ticker of tips. onCreate picks which of two mutually exclusive blocks
 * to show: the watch-again offer (againLayout) or the withdrawal progress bar (progressLayout).
 * The close button appears only after a five-second countdown, and the back key does nothing.
 * Every exit goes through finishWithResult, which reports back by an activity result or a posted
 * event, unless onlyShow is set.
 */
package com.xq.qyad.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.config.MDoubleConfig;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.widget.ApertureViewGroup;
import com.xq.qyad.widget.AutoTextView;

import core.display.common.util.ActivityUtil;
import base.core.app.event.PointViewShowEvent;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsStore;
import app.helper.ToastUtil;

import app.ui.anim.repeat.RepeatAnimator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Random;

public class RewardAdFullActivity extends BaseAdActivity {

    /**
     * Key passed in by the caller and returned unchanged in the result Intent, so the caller can
     * match the result to its request.
     */
    public String callbackKey;
    public int scene;
    /**
     * When true, finishWithResult posts a PointViewShowEvent instead of setting an activity
     * result.
     */
    public boolean isMessage;
    /**
     * When true, closing reports nothing: finishWithResult only calls finish().
     */
    public boolean onlyShow;
    public String coinCount;
    public String txqCount;
    public String appName;
    /**
     * True when this screen follows an earlier watch-again, which rules out offering another one.
     */
    public boolean isAgain;
    public int rewardTxq;
    public int rewardGold;
    public boolean isRewardVideo = false;
    /**
     * Decides whether againLayout is shown. Several steps in onCreate can change it, in order: the
     * initial rule, then showRewardRate, then updateAgainText. The last value written wins.
     */
    public boolean canShowAgain = false;
    /**
     * Set only by initProgressLayout, and read by showRewardRate to hide the rate boost the first
     * time the withdrawal button is offered.
     */
    public boolean isTxFirstShow = false;
    public boolean isCoinTx = false;
    /**
     * Starts from the Intent, but onCreate also forces it true for certain scenes and whenever a
     * direct coupon or gold reward is present.
     */
    public boolean notShowAgain;

    public TextView titleView;
    public ImageView closeView;
    public ATNativeAdView adContainer;
    public View selfRenderView;
    public TextView timeView;
    public TextView rpDes;
    public TextView coinMoney;
    public TextView coinCoin;
    public TextView txqView;
    public TextView coinView;
    public LinearLayout txqLayout;
    public LinearLayout coinLayout;
    public LinearLayout rpLayout;
    public TextView rpView;
    public TextView rewardTxqNum;
    public TextView rewardTxqAward;
    public TextView rewardTxqBottom;

    public AutoTextView tipsView;

    public LinearLayout againLayout;
    public TextView againSure;
    public TextView againContent;
    public LinearLayout lxAppLayout;
    public TextView lxAppAward;
    public TextView lxAppName;
    public TextView lxDes1;

    public LinearLayout tipLayout;
    public TextView phoneView;
    public LinearLayout phoneLayout;


    /**
     * Ticker source list from AppRuntimeData, reloaded each time the ticker wraps back to its
     * first entry.
     */
    public ArrayList<MTXTips.MTXTipBean> txTips;
    public Handler handler;
    /**
     * Index of the tip whose nickname is shown next; always kept within 0..txTips.size()-1 by
     * showNextTip.
     */
    public int tipIndex;
    public CountDownTimer countDownTimer;

    public TextView coinRate;
    public TextView txqRate;
    public TextView rateTitle;

    public ApertureViewGroup rewardTxqLayout;
    public ApertureViewGroup rewardTxAgainLayout;

    public ImageView coinIcon;
    public ImageView txqIcon;
    public TextView txqName;
    public TextView coinName;
    public TextView rewardTaskTip;
    public LinearLayout myCoinLayout;

    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressNum;
    public LinearLayout progressDesLayout;
    public TextView prsDes1;
    public TextView prsDes2;
    public TextView prsDes3;
    public TextView prsDes4;
    public TextView progressTxGo;
    public TextView progressLaxinGo;

    /**
     * Repeating animators on the two progress buttons; both are stopped and cleared in onDestroy.
     */
    public RepeatAnimator txAdLoader;
    public RepeatAnimator laxinAdLoader;

    /**
     * True means the progress block is hidden. It is true for scenes 8, 9, 13, 19, 20, 21 and 25,
     * and when there is no coupon count. When false, txqCount is a non-zero string, which
     * initProgressLayout relies on.
     */
    public boolean isLxAppShown;

    /**
     * Guards startCountDown against a second timer; cleared only by cancelCountDown.
     */
    public boolean isTimerRunning;

    /**
     * Left empty; all view setup runs in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and time views use ids from com.kwad.sdk.R; they must exist in this layout, or
        // findViewById returns null and the setText calls below fail.
        setContentView(R.layout.qy_act_reward_full);
        setFinishOnTouchOutside(true);
        ActivityUtil.setFullScreen(this);
        callbackKey = getIntent().getStringExtra("callbackKey");
        appName = getIntent().getStringExtra("appName");
        // 999 is the fallback when no scene extra is passed; it matches none of the scene checks
        // below.
        scene = getIntent().getIntExtra("scene", 999);
        isMessage = getIntent().getBooleanExtra("message", false);
        onlyShow = getIntent().getBooleanExtra("onlyShow", false);
        isAgain = getIntent().getBooleanExtra("isAgain", false);
        notShowAgain = getIntent().getBooleanExtra("notShowAgain", false);
        rewardTxq = getIntent().getIntExtra("rewardTxq", 0);
        rewardGold = getIntent().getIntExtra("rewardGold", 0);

        isRewardVideo = getIntent().getBooleanExtra("isRewardVideo", false);
        isCoinTx = getIntent().getBooleanExtra("isCoinTx", false);


        Logger.log("RewardAdFullActivity", "appName = " + appName);
        Logger.log("RewardAdFullActivity", "scene = " + scene);
        Logger.log("RewardAdFullActivity", "isAgain = " + isAgain);
        Logger.log("RewardAdFullActivity", "notShowAgain = " + notShowAgain);
        Logger.log("RewardAdFullActivity", "message = " + isMessage);
        Logger.log("RewardAdFullActivity", "onlyShow = " + onlyShow);
        Logger.log("RewardAdFullActivity", "mRewardTxq = " + rewardTxq);
        Logger.log("RewardAdFullActivity", "rewardGold = " + rewardGold);
        Logger.log("RewardAdFullActivity", "isRewardVideo = " + isRewardVideo);
        Logger.log("RewardAdFullActivity", "isCoinTx = " + isCoinTx);


        coinCount = getIntent().getStringExtra("coin");
        txqCount = getIntent().getStringExtra("txq");
        String rp = getIntent().getStringExtra("rp");
        String rpName = getIntent().getStringExtra("rpName");
        String phoneFragmentNum = getIntent().getStringExtra("phoneFragmentNum");

        String mTitle = getIntent().getStringExtra("title");
        String mDes = getIntent().getStringExtra("des");

        titleView = findViewById(com.kwad.sdk.R.id.title);
        closeView = findViewById(R.id.close);
        adContainer = findViewById(R.id.ad_container);
        selfRenderView = findViewById(R.id.self_render_view);
        timeView = findViewById(com.kwad.sdk.R.id.time);
        rpDes = findViewById(R.id.rp_des);
        coinMoney = findViewById(R.id.coin_money);
        coinCoin = findViewById(R.id.coin_coin);
        txqView = findViewById(R.id.txq);
        coinView = findViewById(R.id.coin);

        txqLayout = findViewById(R.id.txq_layout);
        coinLayout = findViewById(R.id.coin_layout);
        rpLayout = findViewById(R.id.rp_layout);

        rpView = findViewById(R.id.rp);
        tipsView = findViewById(R.id.tips);
        againLayout = findViewById(R.id.again_layout);
        againSure = findViewById(R.id.again_sure);
        againContent = findViewById(R.id.again_content);

        lxAppLayout = findViewById(R.id.lx_app_layout);
        lxAppAward = findViewById(R.id.lx_app_award);
        lxDes1 = findViewById(R.id.lx_des_1);
        tipLayout = findViewById(R.id.tip_layout);
        phoneView = findViewById(R.id.phone);
        phoneLayout = findViewById(R.id.phone_layout);
        lxAppName = findViewById(R.id.lx_app_name);

        txqIcon = findViewById(R.id.txq_icon);
        coinIcon = findViewById(R.id.coin_icon);

        txqName = findViewById(R.id.txq_name);
        coinName = findViewById(R.id.coin_name);
        rewardTaskTip = findViewById(R.id.reward_task_tip);

        myCoinLayout = findViewById(R.id.my_coin_layout);
        coinRate = findViewById(R.id.coin_rate);
        txqRate = findViewById(R.id.txq_rate);
        rateTitle = findViewById(R.id.rate_title);

        progressLayout = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_porgress);
        progressNum = findViewById(R.id.progress_num);
        progressDesLayout = findViewById(R.id.progress_des_layout);
        prsDes1 = findViewById(R.id.prs_des_1);
        prsDes2 = findViewById(R.id.prs_des_2);
        prsDes3 = findViewById(R.id.prs_des_3);
        prsDes4 = findViewById(R.id.prs_des_4);
        progressTxGo = findViewById(R.id.progress_tx_go);
        progressLaxinGo = findViewById(R.id.progress_laxin_go);

        rewardTxqLayout = findViewById(R.id.reward_txq_layout);
        rewardTxAgainLayout = findViewById(R.id.reward_tx_again_layout);
        rewardTxqNum = findViewById(R.id.reward_txq_num);
        rewardTxqAward = findViewById(R.id.reward_txq_award);
        rewardTxqBottom = findViewById(R.id.reward_txq_bottom);


        // Icons and labels for the two currencies are set in code rather than taken from the
        // layout.
        coinIcon.setBackgroundResource(R.mipmap.ic_reward_full_icon);
        txqIcon.setBackgroundResource(R.mipmap.ic_reward_full_txq);
        txqName.setText("提现券");
        coinName.setText("金币");

        // The again-withdraw banner depends only on the isCoinTx extra.
        rewardTxAgainLayout.setVisibility(isCoinTx ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mDes)) {
            rpDes.setText(mDes);
        }

        closeView.setOnClickListener(v -> onCloseClick(v));
        againSure.setOnClickListener(v -> onAgainClick(v));
        progressTxGo.setOnClickListener(v -> onTxClick(v));
        progressLaxinGo.setOnClickListener(v -> onUnlockTaskClick(v));

        // The close button is shown once this five-second timer finishes, so the user cannot leave
        // before then.
        startCountDown(5000);
        setNativeAdView(adContainer, selfRenderView);
        showNativeAd(scene);

        // Runs after the des extra is applied, so a non-empty rpName replaces des in rpDes.
        if (!TextUtils.isEmpty(rpName)) {
            rpDes.setText(rpName);
        }


        coinCoin.setText(String.valueOf(AppRuntimeData.getInstance().getTotalMoney()));
        coinMoney.setText(AppRuntimeData.getInstance().getTotalMoneyYuan() + "元");

        rewardTaskTip.setVisibility(View.INVISIBLE);
        myCoinLayout.setVisibility(View.INVISIBLE);

        // A count of "0" is treated the same as a missing one, and the whole row is hidden.
        if (!TextUtils.isEmpty(coinCount) && !"0".equals(coinCount)) {
            coinView.setText("+" + coinCount);
            coinLayout.setVisibility(View.VISIBLE);
        } else {
            coinLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(txqCount) && !"0".equals(txqCount)) {
            txqView.setText("+" + txqCount);
            txqLayout.setVisibility(View.VISIBLE);
        } else {
            txqLayout.setVisibility(View.GONE);
        }

        // Only the layout and tip row are shown; rpView gets its text but stays GONE.
        if (!TextUtils.isEmpty(rp) && !"0".equals(rp)) {
            rpView.setText("微信红包");
            rpView.setVisibility(View.GONE);
            rpLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            rpLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(phoneFragmentNum) && !"0".equals(phoneFragmentNum)) {
            phoneView.setText("+" + phoneFragmentNum);
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        showTxTips();

        // Direct-reward scenes never offer a watch-again.
        if (scene == 8 || scene == 20
                || scene == 9
                || scene == 13 ||
                scene == 25) {
            notShowAgain = true;
        }

        if (rewardTxq > 0 || rewardGold > 0) {
            notShowAgain = true;
        }

        // The same scenes plus 19 and 21 also skip the progress block.
        if (scene == 8 || scene == 20 || scene == 9
                || scene == 13 || scene == 25
                || scene == 21
                || scene == 19) {
            isLxAppShown = true;
        }

        // Without a coupon count there is nothing to add to the progress, and initProgressLayout
        // could not parse or divide by it, so the block is skipped.
        if (txqCount == null || TextUtils.isEmpty(txqCount) || "0".equals(txqCount)) {
            isLxAppShown = true;
        }

        // canShowAgain needs isLxAppShown, so the again offer and the progress block can never
        // both be visible.
        if (notShowAgain || !isLxAppShown || isAgain || !AppRuntimeData.getInstance().canDouble()) {
            canShowAgain = false;
        } else {
            canShowAgain = true;
        }

        isTxFirstShow = false;

        // Must run before showRewardRate, because it sets isTxFirstShow, which showRewardRate
        // reads.
        if (!isLxAppShown) {
            initProgressLayout();
        }

        // Either direct reward takes the ApertureViewGroup panel; otherwise it is hidden.
        if (rewardTxq > 0 || rewardGold > 0) {
            showTxqReward();
        } else {
            rewardTxqLayout.setVisibility(View.GONE);
        }

        if (scene == 20 && !TextUtils.isEmpty(appName)) {
            showLxAppInfo();
        }

        // If the rate boost is shown, this sets canShowAgain to false before the check below. That
        // way the boost display wins over the again offer.
        showRewardRate();

        // updateAgainText may still turn canShowAgain off, for example with no user id or no
        // matching range. So the visibility is set only after it.
        if (canShowAgain) {
            updateAgainText();
        }

        againLayout.setVisibility(canShowAgain ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(isLxAppShown ? View.GONE : View.VISIBLE);

    }

    /**
     * Left empty; data comes from the Intent and AppRuntimeData inside onCreate.
     */
    @Override
    public void initData() {

    }

    /**
     * Starts the repeating animation on the unlock-task button; called from updateTaskButton when
     * that button becomes visible.
     */
    public final void initLaxinAd() {
        laxinAdLoader = new RepeatAnimator(progressLaxinGo);
        laxinAdLoader.start();
    }

    public final void initProgressLayout() {
        Logger.log("RewardAdFullActivity", "initProgressLayout");
        // mDelay is the coupon target and mTxMoney the current coupon balance, both read from
        // AppRuntimeData.
        int mDelay = AppRuntimeData.getInstance().getAdDelay();

        long mTxMoney = AppRuntimeData.getInstance().getTxMoney();

        // Safe to parse here because onCreate calls this only when txqCount is non-empty and not
        // "0". It may still throw if the text is not numeric.
        int mTxq = Integer.parseInt(txqCount);
        progressNum.setText(mTxMoney + "/" + mDelay);
        isTxFirstShow = false;
        // Target reached: the bar is full, and the withdrawal button appears only the first time
        // (see isFirstShowTx). After that, the task button is shown instead.
        if (mTxMoney >= mDelay) {
            Logger.log("RewardAdFullActivity", "initProgressLayout setProgress(100)");
            progressBar.setProgress(100);
            isTxFirstShow = isFirstShowTx();
            if (isTxFirstShow) {
                Logger.log("RewardAdFullActivity", "initProgressLayout isFirstShowTX");
                progressTxGo.setVisibility(View.VISIBLE);
                initProgressTxAd();
            } else {
                progressTxGo.setVisibility(View.GONE);
                updateTaskButton();
            }
            progressDesLayout.setVisibility(View.GONE);
        } else {
            // Example: balance 120, target 300 gives 120*100/300 = 40 percent.
            progressBar.setProgress((int) (mTxMoney * 100 / mDelay));
            progressTxGo.setVisibility(View.GONE);
            // The number of further rewards of this size needed, using long integer division. With
            // 180 missing and 50 per reward, the result is 3.
            int cMax = (int) ((mDelay - mTxMoney) / mTxq);
            // Raised to 1 so the message never reads as zero videos when the remainder is smaller
            // than one reward.
            if (cMax == 0) {
                cMax = 1;
            }
            // The "watch N more videos" wording is used only when N is at most 6, below the stored
            // maximum, and the scene is not 6. Otherwise the missing coupon count is shown.
            if (cMax <= 6 && AppRuntimeData.getInstance().getMaxTimes() > cMax && scene != 6) {
                prsDes1.setText("再看");
                prsDes2.setText(cMax + "个");
                prsDes3.setText("视频广告秒到账");
                prsDes4.setText("0.3元");
                // Lowers the stored maximum to N, so a later screen uses the video wording only if
                // its count is even smaller.
                AppRuntimeData.getInstance().setMaxTimes(cMax);
            } else {
                prsDes1.setText("还差");
                prsDes2.setText((mDelay - mTxMoney) + "提现券");
                prsDes3.setText("即可提现");
                prsDes4.setText("0.3元");
            }
            progressDesLayout.setVisibility(View.VISIBLE);
            updateTaskButton();
        }
    }


    public final void showTxqReward() {
        int mDelay = AppRuntimeData.getInstance().getAdDelay();
        long mTxMoney = AppRuntimeData.getInstance().getTxMoney();

        // A coupon reward takes precedence over gold when both are positive.
        if (rewardTxq > 0) {
            rewardTxqNum.setText(rewardTxq + "提现券");
            // The value line divides the coupon count by 1000 and rounds to 2 places; 500 coupons
            // gives 0.5.
            rewardTxqAward.setText("（价值" + AppRuntimeData.getInstance().roundDouble(rewardTxq * 1.0 / 1000, 2) + "元）");
        } else {
            rewardTxqNum.setText(rewardGold + "金币");
            rewardTxqAward.setText("（价值" + AppRuntimeData.getInstance().roundDouble(rewardGold * 1.0 / 10000, 2) + "元）");
        }

        // The bottom line tells how many coupons are still missing, and is hidden once the balance
        // reaches the target.
        if (mTxMoney >= mDelay) {
            rewardTxqBottom.setVisibility(View.GONE);
        } else {
            rewardTxqBottom.setText("仅差" + (mDelay - mTxMoney) + "张提现券即可再次提现");
            rewardTxqBottom.setVisibility(View.VISIBLE);
        }

        rewardTxqLayout.setVisibility(View.VISIBLE);
    }

    public final void initProgressTxAd() {
        txAdLoader = new RepeatAnimator(progressTxGo);
        txAdLoader.start();
    }

    /**
     * Returns true exactly once per preference store: the first call writes the flag, and every
     * later call sees it and returns false.
     */
    public final boolean isFirstShowTx() {
        PrefsStore spUtil = new PrefsStore(this);
        if (spUtil.getBoolean("rsl_full_reward_tx_status", false)) {
            return false;
        }
        spUtil.putBoolean2("rsl_full_reward_tx_status", true);
        return true;
    }

    public final void showLxAppInfo() {
        lxAppName.setText(appName);
        // Uses the upper bound of the reward rate range, the same percentage shown on the
        // unlock-task button.
        lxAppAward.setText(getFixedRewardRate() + "%");
        lxAppLayout.setVisibility(View.VISIBLE);
    }

    public final void updateAgainText() {
        // Any exception, such as a userId that does not parse as a number, is caught and leaves
        // canShowAgain as it was.
        try {
            String userId = AppRuntimeData.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                canShowAgain = false;
                return;
            }
            MDoubleConfig mDoubleConfig = AppRuntimeData.getInstance().getDoubleConfig();
            // No config or an empty list means no again offer.
            if (mDoubleConfig == null || mDoubleConfig.getConfig() == null ||
                    mDoubleConfig.getConfig().size() == 0) {
                canShowAgain = false;
                return;
            }

            ArrayList<MDoubleConfig.MDoubleConfigBean> mDoubleConfigBeans = (ArrayList<MDoubleConfig.MDoubleConfigBean>) mDoubleConfig.getConfig();
            String tipAmount = AppRuntimeData.getInstance().getTipAmount();
            // The value matched against the config ranges is the user id parsed as a number and
            // multiplied by 100.
            Double mProgressTxqCount = Double.parseDouble(userId) * 100;

            for (int i = 0; i < mDoubleConfigBeans.size(); i++) {
                MDoubleConfig.MDoubleConfigBean mDCBean = mDoubleConfigBeans.get(i);
                // Ranges exclude the lower end and include the upper end: min 0, max 100 matches
                // 100 but not 0.
                if (mProgressTxqCount > mDCBean.getMin_num() && mProgressTxqCount <= mDCBean.getMax_num()) {
                    // The coupon part of the text is added only when the matching entry grants
                    // coupons.
                    if (mDCBean.getTxq_num() > 0) {
                        againContent.setText("额外奖励您" + mDCBean.getAward() + "金币+" + mDCBean.getTxq_num() + "提现券，更有机会直接提走" + tipAmount + "元");
                        againSure.setText("看视频再领" + mDCBean.getAward() + "金币+" + mDCBean.getTxq_num() + "提现券");
                    } else {
                        againContent.setText("额外奖励您" + mDCBean.getAward() + "金币，更有机会直接提走" + tipAmount + "元");
                        againSure.setText("看视频再领" + mDCBean.getAward() + "金币");
                    }
                    canShowAgain = true;
                    break;
                }
                // Reached only when no earlier entry matched, because a match breaks out of the
                // loop; the offer is then withdrawn.
                if (i == mDoubleConfigBeans.size() - 1) {
                    canShowAgain = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTxTips() {
        txTips = AppRuntimeData.getInstance().getTxTipList();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
        // Calling showNextTip here both shows the first tip and schedules the next one, so the
        // ticker keeps running from one call.
        if (txTips.size() > 0) {
            showNextTip();
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.INVISIBLE);
        }

    }

    public final void showNextTip() {

        if (txTips != null && txTips.size() > 0) {
            // The text pairs one entry's nickname with the next entry's title. With 3 tips and
            // tipIndex 2, the nickname comes from entry 2 and the title from entry 0.
            int nextIndex = tipIndex + 1;
            if (nextIndex >= txTips.size()) {
                nextIndex = 0;
            }
            tipsView.setText(txTips.get(tipIndex).getNickname() + txTips.get(nextIndex).getTitle());
            tipIndex = tipIndex + 1;
            // After a full pass, the list is reloaded so that changes in AppRuntimeData show up on
            // the next pass.
            if (tipIndex >= txTips.size()) {
                tipIndex = 0;
                txTips = AppRuntimeData.getInstance().getTxTipList();
            }
            // Removing first keeps at most one pending tip, even when onResume and the runnable
            // both call this.
            handler.removeCallbacks(tipRunnable);
            handler.postDelayed(tipRunnable, 2000);
        }
    }

    /**
     * Posted by showNextTip every 2000 ms; onPause removes it, and onResume starts it again.
     */
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };

    public final void showRewardRate() {
        Logger.log("RewardAdFullActivity", "showArwrdRate isRewardVideo = " + isRewardVideo);
        Logger.log("RewardAdFullActivity", "showArwrdRate QYRuntimeData.getInstance().isShowPercent() = " + AppRuntimeData.getInstance().needShowLaxin());
        // The boost is shown only for reward videos, when AppRuntimeData asks for it, and never
        // together with the first withdrawal button.
        if (isTxFirstShow || !isRewardVideo || !AppRuntimeData.getInstance().needShowLaxin()) {
            coinRate.setVisibility(View.GONE);
            txqRate.setVisibility(View.GONE);
            rateTitle.setVisibility(View.GONE);
            return;
        }
        // The boost display replaces the again offer.
        canShowAgain = false;
        // rate is a fraction of the base reward. newPercent = 1 + rate is the factor from base to
        // the total received.
        int ranInt = getRandomRewardRate();
        double rate = ranInt / 100.0;
        double newPercent = 1 + rate;
        int normalTxqCount = 0;
        int normalCoinCount = 0;

        if (!TextUtils.isEmpty(coinCount) && !"0".equals(coinCount)) {
            coinView.setVisibility(View.GONE);
            int mCoin = Integer.parseInt(coinCount);
            // Splits the total into base plus boost, rounding the boost up. With rate 0.5 and 30
            // coins, the boost is ceil(30/1.5*0.5) = 10, shown as +20+10.
            normalCoinCount = (int) Math.ceil(mCoin / newPercent * rate);
            coinRate.setText("+" + (mCoin - normalCoinCount) + "+" + normalCoinCount + "(提升)");
            coinRate.setVisibility(View.VISIBLE);
            coinLayout.setVisibility(View.VISIBLE);
        } else {
            coinLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(txqCount) && !"0".equals(txqCount)) {
            txqView.setVisibility(View.GONE);
            int mTxqCount = Integer.parseInt(txqCount);
            // The same split for coupons, written with (1 + rate) in place of newPercent.
            normalTxqCount = (int) Math.ceil(mTxqCount / (1 + rate) * rate);
            txqRate.setText("+" + (mTxqCount - normalTxqCount) + "+" + normalTxqCount + "(提升)");
            txqRate.setVisibility(View.VISIBLE);
            txqLayout.setVisibility(View.VISIBLE);
        } else {
            txqLayout.setVisibility(View.GONE);
        }

        // Shows the two boost amounts; a row that was hidden contributes 0.
        rateTitle.setText("本次奖励额外提升: " + "+" + normalTxqCount + "提现券 +" + normalCoinCount + "金币\n" + " 多做大额任务奖励高！");
        // Each display of the boost uses up one count in AppRuntimeData.
        AppRuntimeData.getInstance().decrementLaxinTimes();
        rateTitle.setVisibility(View.VISIBLE);

    }

    public final int getRandomRewardRate() {
        try {
            MTaskItem mTaskItem = AppRuntimeData.getInstance().getLaxinTask();
            if (mTaskItem != null) {
                String rateStr = mTaskItem.getReward_rate();
                // The rate is a string such as "50_80" (a range) or "60" (one value). With a
                // single value, min and max are equal.
                String[] rateArr = rateStr.split("_");
                int minRate = Integer.parseInt(rateArr[0]);
                int maxRate = Integer.parseInt(rateArr.length > 1 ? rateArr[1] : rateArr[0]);
                Random mRandom = new Random();
                // nextInt(max - min + 1) + min gives an inclusive range: "50_80" yields 50 to 80.
                return mRandom.nextInt(maxRate - minRate + 1) + minRate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 80 is the fallback when there is no task, or when the rate is missing or not numeric.
        return 80;
    }

    public final int getFixedRewardRate() {
        try {
            MTaskItem mTaskItem = AppRuntimeData.getInstance().getLaxinTask();
            if (mTaskItem != null) {
                String rateStr = mTaskItem.getReward_rate();
                String[] rateArr = rateStr.split("_");
                // Always the upper bound of the range, so the advertised percentage is the largest
                // value the random rate can take.
                return Integer.parseInt(rateArr.length > 1 ? rateArr[1] : rateArr[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 80;
    }

    public final void updateTaskButton() {
        MTaskItem mTaskItem = AppRuntimeData.getInstance().getLaxinTask();
        // The button appears only when the task's vtimes has reached its times; otherwise it is
        // hidden.
        if (mTaskItem != null && mTaskItem.getVtimes() >= mTaskItem.getTimes()) {
            progressLaxinGo.setText("做完大额任务所有奖励提升" + getFixedRewardRate() + "%→去提升");
            progressLaxinGo.setVisibility(View.VISIBLE);
            initLaxinAd();
        } else {
            progressLaxinGo.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        finishWithResult(false);
    }

    private void onAgainClick(View view) {
        finishWithResult(true);
    }

    private void onTxClick(View view) {
        Navigator.openTixian(RewardAdFullActivity.this);
        finishWithResult(false);
    }

    private void onUnlockTaskClick(View view) {
        MTaskItem mTaskItem = AppRuntimeData.getInstance().getLaxinTask();
        if (mTaskItem == null) {
            finishWithResult(false);
            return;
        }
        // Completed tasks open the task dialog with the task's amounts and title. Otherwise a
        // toast gives the number of videos still needed, times minus vtimes.
        if (mTaskItem.getVtimes() >= mTaskItem.getTimes()) { // 已完成
            Navigator.openLaxinDialog(RewardAdFullActivity.this, mTaskItem.getLogid(),
                    String.valueOf(mTaskItem.getAmount()),
                    String.valueOf(mTaskItem.getTxq_num()),
                    mTaskItem.getShow_amount(),
                    mTaskItem.getShow_txq_num(),
                    mTaskItem.getTitle(),
                    true);
        } else { // 未完成
            int less = mTaskItem.getTimes() - mTaskItem.getVtimes();
            ToastUtil.showLong("还未解锁，继续看" + less + "个视频进行解锁该任务");
        }
        // The screen closes in both cases, reporting no watch-again.
        finishWithResult(false);
    }

    /**
     * Called by every button; isAgain reports whether the user chose the watch-again offer.
     */
    public final void finishWithResult(boolean isAgain) {
        if (!onlyShow) {
            // Either the event or the result Intent carries the scene and the again flag, never
            // both.
            if (isMessage) {
                EventBus.getDefault().post(new PointViewShowEvent(scene, isAgain));
            } else {
                Intent mIntent = new Intent();
                // The result uses the extra names "callBackKey", "scene" and "again", which
                // callers must read.
                mIntent.putExtra("callBackKey", callbackKey);
                mIntent.putExtra("scene", scene);
                mIntent.putExtra("again", isAgain);
                setResult(Activity.RESULT_OK, mIntent);
            }
        }
        finish();
    }

    /**
     * The back key is ignored, so the screen can be left only through the buttons.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and the tip callbacks so that neither touches views after the activity
        // is gone.
        cancelCountDown();
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
            handler = null;
        }
        if (txAdLoader != null) {
            txAdLoader.stop();
            txAdLoader = null;
        }
        if (laxinAdLoader != null) {
            laxinAdLoader.stop();
            laxinAdLoader = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while paused; the handler is kept for onResume.
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker, and also advances it by one tip, including on the first resume
        // after onCreate.
        showNextTip();
    }


    public final void startCountDown(long time) {
        // A second call while a timer is active is ignored, so the first duration stands.
        if(isTimerRunning){
            return;
        }
        // 初始化CountDownTimer
        isTimerRunning = true;
        countDownTimer = new CountDownTimer(time, 1000) {
            // Uses integer division for the seconds left: 4999 ms is shown as "4s".
            public void onTick(long millisUntilFinished) {
                // 每秒更新文本
                long secondsRemaining = millisUntilFinished / 1000;
                timeView.setText(secondsRemaining + "s");
            }

            // Once the timer ends, the close button becomes visible.
            public void onFinish() {
                // 计时结束
                closeView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.INVISIBLE);
            }
        };

        // 开始倒计时
        countDownTimer.start();
    }


    public final void cancelCountDown() {
        // Clears the running flag only when a timer existed, so startCountDown can run again
        // afterwards.
        if(countDownTimer != null){
            countDownTimer.cancel();
            isTimerRunning = false;
            countDownTimer = null;
        }
    }
}
