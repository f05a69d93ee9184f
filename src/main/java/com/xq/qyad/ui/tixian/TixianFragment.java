/*
 * Drives the withdrawal screen. It fetches the withdrawal options from the server and splits them
 * into a top grid and a bottom grid by cash_type. It tracks a single selected option through
 * mTopChosePos and mBottomChosePos, and refreshCashGrid renders that option into the bottom bar
 * and the voucher-task panel. A withdrawal click passes through the checks in
 * checkTixianConditions before doTixian sends the request. Reward videos branch on adScene: scene
 * 39 grants coins and vouchers and then starts a 25-second cooldown, while other scenes mark the
 * video task as done and then withdraw. A Handler rotates the tip line every two seconds between
 * onResume and onPause.
 */
package com.xq.qyad.ui.tixian;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.FragmentTixianBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.mine.TxRecordActivity;

import ads.AdListener;
import ad.manager.AdInfo2;
import ad.manager.NativeSmallAdManager;
import ad.manager.RewardRequestBuilder;
import ad.manager.RewardVideoAdManager;
import app.util.AppConfig;
import app.util.RetryConfig;
import app.util.StatsReporter;
import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.PrefsStore;
import app.helper.PrefsUtils;
import app.helper.ToastUtil;
import app.network.ApiService;
import app.network.HttpClient;
import app.ui.ad.RewardSuccessView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TixianFragment extends BaseFragment {

    /**
     * Created in onCreateView and set to null in onDestroyView. Delayed callbacks and the finger
     * helpers check it for null because they can run after the view is gone.
     */
    public FragmentTixianBinding binding;

    /**
     * Both flags are read from the "needBack" and "isTab" arguments in onCreateView. When isTab is
     * true, the host is cast to MainActivity or MainStepActivity depending on
     * AppConfig.isMainMode. Otherwise the host is cast to TixianActivity.
     */
    public boolean mNeedBack = false;
    public boolean isTab = false;

    /**
     * Shown instead of the video button while isLaxinShowing is true. It closes the guide, blocks
     * ads and opens the sign-in ad screen through dismissGuideTips.
     */
    private void onTxqSignClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txqNotSign", "Txq guide tips sign click");
        dismissGuideTips();
    }

    private void onTxqGetClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txTaskTxqGet", "Txq mid get click");
        showTxqGet();
    }

    private void onTxqFingerClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txTxqFinger", "Txq mid get finger click");
        showTxqGet();
    }

    /**
     * The tip overlay's get button and its highlighted copy both close the overlay and then open
     * the voucher guide. The outer background only closes it.
     */
    private void onTipGetClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txTaskTxqGet2", "Txq tips get click");
        hideTipLayout(true);
    }

    private void onTipBgClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txTxqLayout2", "Txq tips get bg click");
        hideTipLayout(true);
    }

    private void onTipBgCloseClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txTxqLayoutTip", "Txq tips bg click");
        hideTipLayout(false);
    }

    /**
     * Wired only when mNeedBack is true, so the tab variant never finishes its host activity from
     * here.
     */
    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRecordClick(View view) {
        // 提现记录
        Intent intent = new Intent();
        intent.setClass(getContext(), TxRecordActivity.class);
        startActivity(intent);
    }

    private void onHelpClick(View view) {
        Navigator.openCoinMy(getContext());
    }

    private void onServiceClick(View view) {
        // 提现券
        Navigator.openTxqMy(getContext());
    }

    /**
     * Runs every withdrawal check first. Both finger hints are hidden whether or not the
     * withdrawal goes ahead.
     */
    private void onMoneyClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txBottomMoneyBtn", "");

        // 底部提现按钮
        checkTixianConditions();

        //底部手,和手引导
        hideFingerView();
        hideFingerLayout();
    }

    private void onFingerClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txBottomFinger", "");

        // 底部手指
        checkTixianConditions();

        //底部手,和手引导
        hideFingerView();
        hideFingerLayout();
    }

    private void onShowPanelClick(View view) {
        // 打开面板
        setPanelVisible(true);
    }

    private void onHidePanelClick(View view) {
        // 关闭面板
        setPanelVisible(false);
    }

    /**
     * Closing the guide hands control back to the host via backToMain, which for scene 19 does the
     * same as the close path in showWeixinDialog.
     */
    private void onGuideCloseClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txqNotClose", "Txq guide tips close click");
        binding.txqNotLayout.setVisibility(View.GONE);
        backToMain();
    }

    private void onGuideVideoClick(View view) {
        StatsReporter.Companion.getInstance().event("TixianFragment", "txqNotDo", "Txq guide tips video click");
        onGetMoreTxqVideo();
    }

    /**
     * Does nothing while the cooldown started after a scene 39 video is still running. Otherwise
     * it shows a busy icon and disables both guide buttons for 2 s, then restores them, hides the
     * guide and loads the scene 39 reward video.
     */
    public final void onGetMoreTxqVideo() {
        Logger.debug("TixianFragment", "onGetMoreTxqVideoClick mTxZhuanSecond = " + mTxZhuanSecond);

        if (mTxZhuanSecond > 0) return;

        binding.txqNotDoIcon.setVisibility(View.VISIBLE);
        binding.txqNotDo.setClickable(false);
        binding.txqNotClose.setClickable(false);

        // The Handler binds to the looper of the calling thread, which is the UI thread when this
        // is reached from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the 2 s delay. Without this check the restore
                // steps would dereference a null binding.
                if (binding == null) return;
                binding.txqNotDo.setClickable(true);
                binding.txqNotClose.setClickable(true);
                binding.txqNotDoIcon.setVisibility(View.INVISIBLE);
                binding.txqNotLayout.setVisibility(View.GONE);
                startRewardAd(39);
            }
        }, 2000);

    }

    /**
     * Hides the guide, sets the global blocked-ad flag and opens the sign-in ad screen, in that
     * order.
     */
    public final void dismissGuideTips() {
        binding.txqNotLayout.setVisibility(View.GONE);
        AppRuntimeData.getInstance().setBlockedAd(true);
        Navigator.openSignAd(getContext());
    }

    /**
     * Rebuilds the voucher guide each time it is opened. During the cooldown the button shows the
     * remaining seconds on a gray background (for example 12 gives "加速提现（12s）"); otherwise it is
     * blue with no count. All listeners are re-set on every call, and a native ad for scene 19 is
     * loaded into adContainer each time.
     */
    public final void showTxqGet() {
        Logger.debug("TixianFragment", "onGetTxqClick mTxZhuanSecond = " + mTxZhuanSecond);

        hideFingerLayout();

        if (mTxZhuanSecond > 0) {
            binding.txqNotDoNum.setText("加速提现（" + mTxZhuanSecond + "s）");
            binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_gray_full);
        } else {
            binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_blue_full);
            binding.txqNotDoNum.setText("加速提现");
        }

        //指引弹框
        binding.txqNotLayout.setVisibility(View.VISIBLE);
        binding.txqNotClose.setOnClickListener(v -> onGuideCloseClick(v));

        // Only one of the two action buttons is visible at a time. The sign button replaces the
        // video button while the global isLaxinShowing flag is set.
        if (AppRuntimeData.getInstance().isLaxinShowing()) {
            binding.txqNotDo.setVisibility(View.INVISIBLE);
            binding.txqNotSign.setVisibility(View.VISIBLE);
        } else {
            binding.txqNotDo.setVisibility(View.VISIBLE);
            binding.txqNotSign.setVisibility(View.INVISIBLE);
        }

        adHelper = NativeSmallAdManager.getInstance();
        adHelper.showNativeAd(binding.adContainer, 19, selfRenderView);

        //观看视频加速提现
        binding.txqNotDo.setOnClickListener(v -> onGuideVideoClick(v));

        binding.txqNotSign.setOnClickListener(v -> onTxqSignClick(v));
    }

    /**
     * Forwards an ad code and step to the host's reward dialog, choosing the host cast the same
     * way as every other isTab branch.
     */
    public final void openMainPage(String adCode, int step) {
        if (isTab) {
            if (AppConfig.isMainMode) {
                ((MainActivity) getActivity()).gotoRewardDialogAd(adCode, step);
            } else {
                ((MainStepActivity) getActivity()).gotoRewardDialogAd(adCode, step);
            }
        } else {
            ((TixianActivity) getActivity()).startRewardDialogAd(adCode, step);
        }
    }

    /**
     * Forwards a finished withdrawal to the host's full-screen reward flow. The MainStepActivity
     * overload takes no boolean flags, so isCoinTX is not passed on that path.
     */
    public final void onTixianSuccess(String amount, String actualRmb, String welfareRmb, int landscape, int type, int coin2taskId, boolean isCoinTX) {
        Logger.debug("TixianFragment", "onTixianSuccess icCoinTX =" + isCoinTX);
        if (isTab) {
            if (AppConfig.isMainMode) {
                ((MainActivity) getActivity()).gotoRewardFullActivity(amount, actualRmb, welfareRmb, landscape, type, coin2taskId, false, isCoinTX);
            } else {
                ((MainStepActivity) getActivity()).gotoRewardFullActivity(amount, actualRmb, welfareRmb, landscape, type, coin2taskId);
            }
        } else {
            ((TixianActivity) getActivity()).startRewardFullAd(amount, actualRmb, welfareRmb, landscape, type, coin2taskId, false, isCoinTX);
        }
    }

    /**
     * Checks run in a fixed order and the first one that fails stops the flow: data loaded, WeChat
     * account present (otherwise the login screen opens), an option selected, the option clickable
     * today, remaining daily count, enough vouchers for types 2 and 3, and the video requirement.
     * Only when every check passes does doTixian run.
     */
    public final void checkTixianConditions() {
        if (txData == null) return;
        // 检查登录
        if (TextUtils.isEmpty(txData.getWeixin())) {
            Navigator.openLogin(getContext());
            return;
        }
        if (mSelectedCash == null) return;

        if (!mSelectedCash.isCanClickOld()) {
            StatsReporter.Companion.getInstance().event("TixianFragment", "onTxClick", "chose is not count");
            ToastUtil.showLong("该金额今日已达上限，换个金额再试试！");
            return;
        }

        //提现的当前标记
        if (txData.getTxflag() - txData.getToday_txflag() <= 0) {
            StatsReporter.Companion.getInstance().event("TixianFragment", "onTxClick", "chose is not count flag");
            ToastUtil.showLong("该金额今日已达上限，换个金额再试试！");
            return;
        }

        // 检查提现券数量
        if (mSelectedCash.getCash_type() == 2 && AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1 && mSelectedCash.getTxq_task() != null) {
            long mTxqNum = AppRuntimeData.getInstance().getTxMoney();
            if (mTxqNum < mSelectedCash.getTxq_task().getNum()) {
                StatsReporter.Companion.getInstance().event("TixianFragment", "onTxClick", "ash_type = 2,txq num is not enough, txqnum = " + mTxqNum);
                showTxqNotEnoughView();
                return;
            }
        }

        // 检查提现券数量
        if (mSelectedCash.getCash_type() == 3 && AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1 && mSelectedCash.getTxq_task() != null) {
            long mTxqNum = AppRuntimeData.getInstance().getTxMoney();
            if (mTxqNum < mSelectedCash.getTxq_task().getNum()) {
                StatsReporter.Companion.getInstance().event("TixianFragment", "onTxClick", "Cash_type = 3,txq num is not enough, txqnum = " + mTxqNum);
                showTxqNotEnoughView();
                return;
            }
        }

        // 检查视频是否需要看
        if (needWatchVideo && !adRewarded) {
            showWeixinDialog("微信提现", "看完视频", "即可到账微信钱包", 19);
            return;
        }

        // 执行提现
        doTixian();
    }

    /**
     * Stops the finger animation before hiding it. Clearing only the visibility would leave the
     * animation attached to the view.
     */
    public final void hideFingerView() {
        if (binding == null) return;

        if (binding.txBottomFinger != null && binding.txBottomFinger.getVisibility() == View.VISIBLE) {
            binding.txBottomFinger.clearAnimation();
            binding.txBottomFinger.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the latest list response. It stays null until bindTxData runs, and
     * checkTixianConditions returns silently while it is null.
     */
    public MTXData txData;

    /**
     * Updates the header balances and caches the voucher count globally before handling the
     * options. If the cash list is null or empty, the method returns early and keeps the previous
     * lists and selection untouched.
     */
    public final void bindTxData(MTXData txData) {
        this.txData = txData;

        binding.txCoinCoin.setText(String.valueOf(txData.getCredit()));
        binding.txCoinTxq.setText(String.valueOf(txData.getTxq_num()));

        AppRuntimeData.getInstance().setTxMoney(txData.getTxq_num());

        String amountRmb = txData.getCredit_content();
        // Shows the text after the first "≈" in credit_content, so "1000≈0.10元" displays "0.10元".
        // Content without "≈" displays "0元".
        if (amountRmb.contains("≈")) {
            amountRmb = amountRmb.split("≈")[1];
            binding.txCoinXj.setText(amountRmb);
        } else {
            binding.txCoinXj.setText("0元");
        }

        binding.txCoinXjZs.setText(txData.getWelfare() + "元");
        binding.txWxAccount.setText("微信客服：" + txData.getWxkf());
        AppRuntimeData.getInstance().setCustomerServiceWx(txData.getWxkf());

        if (txData.getCash() == null || txData.getCash().size() <= 0)
            return;

        // The lists are cleared and reused rather than replaced, so adapters created earlier keep
        // referring to the same list objects.
        if (normalCashList == null) {
            normalCashList = new ArrayList<>();
        } else {
            normalCashList.clear();
        }

        if (specialCashList == null) {
            specialCashList = new ArrayList<>();
        } else {
            specialCashList.clear();
        }

        // cash_type 1 goes to the special list shown in the bottom grid. Every other type goes to
        // the normal list shown in the top grid.
        for (int i = 0; i < txData.getCash().size(); i++) {
            if (txData.getCash().get(i).getCash_type() == 1) {
                specialCashList.add(txData.getCash().get(i));
            } else {
                normalCashList.add(txData.getCash().get(i));
            }
        }

        // The adapters must hold the new data before refreshCashGrid reads the selected option out
        // of the lists.
        refreshLists();
        refreshCashGrid();

        // When login info is missing, the nickname view keeps whatever visibility it already had.
        MLogin mLogin = AppRuntimeData.getInstance().getLoginInfo();
        if (mLogin != null) {
            if (mLogin.getIs_wx_bind() == 1) {
                binding.wxName.setText("微信昵称：" + mLogin.getNickname());
                binding.wxName.setVisibility(View.VISIBLE);
            } else {
                binding.wxName.setVisibility(View.GONE);
            }
        }
    }

    // ===================== 手指引导 =====================
    public final void hideFingerLayout() {
        // Clears the animation first, matching hideFingerView, so the hidden finger does not keep
        // animating.
        if (binding != null && binding.txTxqFinger != null && binding.txTxqFinger.getVisibility() == View.VISIBLE) {
            binding.txTxqFinger.clearAnimation();
            binding.txTxqFinger.setVisibility(View.GONE);
        }
    }

    // 提现档位数据
    public MTXDataCash mSelectedCash;

    /**
     * Resolves the selection from the two positions: a top position of -1 means the bottom list is
     * used. If that list is empty, it shows a toast and returns, leaving mSelectedCash and every
     * panel as they were. It then fills the amount, the welfare panels, the voucher progress, the
     * video flags and the bottom button.
     */
    public final void refreshCashGrid() {
        Logger.debug("TixianFragment", "mTopChosePos = " + mTopChosePos);
        Logger.debug("TixianFragment", "mBottomChosePos = " + mBottomChosePos);
        StatsReporter.Companion.getInstance().event("TixianFragment", "onTxGridClick", "mTopChosePos = " + mTopChosePos + " & mBottomChosePos = " + mBottomChosePos);

        if (mTopChosePos == -1) {
            if (specialCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服3");
                return;
            } else {
                mSelectedCash = specialCashList.get(mBottomChosePos);
            }
        } else {
            if (normalCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服4");
                return;
            } else {
                mSelectedCash = normalCashList.get(mTopChosePos);
            }
        }

        binding.txBottomMoney.setText(mSelectedCash.getShow_amount_rmb() + "元");

        //是否显示实际到账-福利红包显示
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_flhb() == 1) {
            binding.txBottomMoneyAll.setText("实际到账" + mSelectedCash.getActual_rmb() + "元");
            binding.txBottomMoneyAll.setVisibility(View.VISIBLE);
        } else {
            binding.txBottomMoneyAll.setVisibility(View.INVISIBLE);
        }

        // 福利金额与实际到账金额
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_flhb() == 1) {
            // The two amounts are compared with equals. When they match, only the actual amount is
            // shown in the empty-style layout; otherwise the welfare amount is shown in the other
            // layout.
            if (mSelectedCash.getWelfare_rmb().equals(mSelectedCash.getActual_rmb())) {
                binding.txMoreEmptyLayoutNum.setText(String.valueOf(mSelectedCash.getActual_rmb()));
                binding.txMoreEmptyLayout.setVisibility(View.VISIBLE);
                binding.txMoreLayout.setVisibility(View.GONE);
            } else {
                binding.txMoreLayoutNum.setText(String.valueOf(mSelectedCash.getWelfare_rmb()));
                binding.txMoreLayout.setVisibility(View.VISIBLE);
                binding.txMoreEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            binding.txMoreLayout.setVisibility(View.GONE);
            binding.txMoreEmptyLayout.setVisibility(View.GONE);
        }

        // 更新提现券信息(新)
        if (AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1 && mSelectedCash.getTxq_task() != null) {
            long mTxqNum = AppRuntimeData.getInstance().getTxMoney();

            binding.txTaskTxqNum.setText(mSelectedCash.getTxq_task().getName());
            binding.txTaskTxqNum2.setText(mSelectedCash.getTxq_task().getName());
            if (mTxqNum > mSelectedCash.getTxq_task().getNum()) {
                mTxqNum = mSelectedCash.getTxq_task().getNum();
            }

            binding.txTaskTxqCount.setText(mTxqNum + "/" + mSelectedCash.getTxq_task().getNum());
            binding.txTaskTxqProgress.setProgress(((int) (100 * mTxqNum / mSelectedCash.getTxq_task().getNum())));
            binding.txTaskTxqCount2.setText(mTxqNum + "/" + mSelectedCash.getTxq_task().getNum());
            binding.txTaskTxqProgress2.setProgress(((int) (100 * mTxqNum / mSelectedCash.getTxq_task().getNum())));

            binding.txqNotNum.setText("需" + mSelectedCash.getTxq_task().getNum() + "提现券，当前有" + mTxqNum + "提现券");

            // Once the target is reached, a no-op listener replaces the earlier one so the button
            // no longer opens the guide. Below the target, both the button and the finger hint
            // open it.
            if (mTxqNum >= mSelectedCash.getTxq_task().getNum()) {
                binding.txTaskTxqGet.setText("已达标");
                binding.txTaskTxqGet.setBackgroundResource(R.drawable.dw_tx_grid_tx_red_un);
                binding.txTaskTxqGet.setOnClickListener(v -> {
                    // do nothing
                });
            } else {
                binding.txTaskTxqGet.setTextColor(getResources().getColor(R.color.white));
                binding.txTaskTxqGet.setText("领提现券");
                binding.txTaskTxqGet.setBackgroundResource(R.drawable.dw_tx_grid_tx_red);
                binding.txTaskTxqGet.setOnClickListener(v -> onTxqGetClick(v));

                binding.txTxqFinger.setOnClickListener(v -> onTxqFingerClick(v));
            }
            // hasTxqTask decides below whether the task layout is shown at all.
            hasTxqTask = true;
            binding.txTxqLayout.setVisibility(View.VISIBLE);
        } else {
            hasTxqTask = false;
            binding.txTxqLayout.setVisibility(View.GONE);
        }

        // Recomputes needWatchVideo and, for statuses 1 to 3, resets adRewarded. For status 3,
        // every grid refresh therefore requires a new video before the next withdrawal.
        updateTxStatus();

        //观看视频
        boolean needWatchLandspVideo = needWatchVideo;
        binding.txVideoLayout.setVisibility(View.GONE);

        if (hasTxqTask) {
            binding.txTaskLayout.setVisibility(View.VISIBLE);
        } else {
            binding.txTaskLayout.setVisibility(View.GONE);
        }

        // Types 1 and 3 compare total coins with the option amount. For example, 800 against 1000
        // grays the button and makes it unclickable. Type 2 is always enabled here.
        if (mSelectedCash.getCash_type() == 1 && AppRuntimeData.getInstance().getTotalMoney() < mSelectedCash.getAmount()) {
            binding.txBottomMoneyBtn.setText("金币不足");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        } else if (mSelectedCash.getCash_type() == 3 && AppRuntimeData.getInstance().getTotalMoney() < mSelectedCash.getAmount()) {
            binding.txBottomMoneyBtn.setText("金币不足");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        } else {
            binding.txBottomMoneyBtn.setText("提现");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_red);
            binding.txBottomMoneyBtn.setClickable(true);
        }
    }

    /**
     * Hides the highlighted overlay. It opens the voucher guide only when called from the get
     * paths.
     */
    public final void hideTipLayout(boolean needTxqGet) {
        binding.txTxqLayoutTip.setVisibility(View.GONE);
        if (needTxqGet)
            showTxqGet();
    }


    // 是否需要观看视频
    public boolean needWatchVideo;
    public boolean adRewarded;
    /**
     * A value of 4 means no video is required. onViewCreated overwrites it with
     * getTixianVideoType.
     */
    public int txStatus = 4;
    public boolean hasTxqTask = false;
    /**
     * Set in onAdShown for non-39 scenes so that the next onResume skips one list request.
     * onResume clears it again.
     */
    public boolean needRefresh;

    // 加速冷却剩余秒数
    public long mTxZhuanSecond;
    /**
     * Milliseconds, so the cooldown after a scene 39 video lasts 25 s.
     */
    public final int COUNTDOWN_TIME = 25000;
    public CountDownTimer mCount;
    /**
     * Stops startCount from starting a second timer while one is running. onFinish and resetCount
     * clear it.
     */
    public boolean isCountRunning;

    // 广告帮助类
    public NativeSmallAdManager adHelper;
    /**
     * Looked up in onViewCreated and passed to the native ad manager as the view to render into.
     */
    public View selfRenderView;
    /**
     * A one-shot flag: showFingerAnim consumes it and sets it back to false.
     */
    public boolean showFinger = false;
    /**
     * The scene of the reward video being loaded. It is set before loading because the listener,
     * onAdCompleted and reportAdReward all read it later.
     */
    public int adScene;
    /**
     * Consumed and cleared by openRewardAdActivity. While it is null, closing a scene 39 video
     * opens nothing and starts no cooldown.
     */
    public MAdAwardCreate adAwardCreate;

    public Handler handler;
    public ArrayList<MTXTips.MTXTipBean> tipList;
    /**
     * Index into tipList of the entry whose nickname is shown next.
     */
    public int tip_id;

    public Runnable timerR = new Runnable() {
        @Override
        public void run() {
            rotateTip();
        }
    };

    /**
     * Stores the scene before requesting the ad and shows a loading indicator. The indicator is
     * dismissed on load failure or when playback starts.
     */
    public final void startRewardAd(int scene) {
        adScene = scene;
        showRewardVideo(true);
        showLoading();
    }

    /**
     * Shows the single video task as done (1/1, not clickable) or pending (0/1, clickable) from
     * adRewarded.
     */
    public final void updateProgress() {
        //更新页面文字
        if (adRewarded) {
            binding.txTaskVideoProgress.setProgress(100);
            binding.txTaskVideoCount.setText("1/1");
            binding.txTaskVideoGet.setText("已完成");
            binding.txTaskVideoGet.setClickable(false);
        } else {
            binding.txTaskVideoProgress.setProgress(0);
            binding.txTaskVideoCount.setText("0/1");
            binding.txTaskVideoGet.setText("去完成");
            binding.txTaskVideoGet.setClickable(true);
        }
    }

    /**
     * Returns to the host once per day: isTodayRecorded records today on its first call and
     * returns false only then. The check is synchronized on the fragment.
     */
    public final void checkDailyReset() {
        synchronized (this) {
            if (!isTodayRecorded()) {
                backToMain();
            }
        }
    }

    /**
     * Hands control to the host with scene 19. The tab hosts resume after the ad, and
     * TixianActivity shows its ad for that scene.
     */
    public final void backToMain() {
        if (isTab) {
            if (AppConfig.isMainMode) {
                ((MainActivity) getActivity()).resumeAfterAd(19);
            } else {
                ((MainStepActivity) getActivity()).resumeAfterAd(19);
            }
        } else {
            ((TixianActivity) getActivity()).showAdForScene(19);
        }
    }

    /**
     * Runs when the video closes. For scene 39 it opens the reward screen and starts the 25 s
     * cooldown, but only if the award response has arrived. Other scenes refresh the task row and
     * withdraw when onAdShown has already marked the reward.
     */
    public final void onAdCompleted() {
        // 场景 39 发放金币与提现券奖励，其他场景完成提现视频任务
        if (adScene == 39) {
            if (adAwardCreate != null) {
                openRewardAdActivity();
                startCount(COUNTDOWN_TIME);
            }
        } else {
            updateProgress();
            if (adRewarded) {
                doTixian();
            }
        }
    }

    /**
     * Passes the awarded coins and vouchers as strings. The screen is started from the host
     * activity with request code 10086, so the result is delivered to that activity. Clearing
     * adAwardCreate afterwards lets each award open the screen at most once.
     */
    public final void openRewardAdActivity() {
        long coin = adAwardCreate.getGold();
        long txq = adAwardCreate.getTxq_num();

        Intent intent = new Intent();
        intent.setClass(getContext(), RewardAdFullActivity.class);
        intent.putExtra("coin", String.valueOf(coin));
        intent.putExtra("txq", String.valueOf(txq));
        intent.putExtra("isRewardVideo", true);
        intent.putExtra("isRewardVideo", true);
        intent.putExtra("scene", adScene);

        if (isTab) {
            if (AppConfig.isMainMode) {
                ((MainActivity) getActivity()).startActivityForResult(intent, 10086);
            } else {
                ((MainStepActivity) getActivity()).startActivityForResult(intent, 10086);
            }
        } else {
            ((TixianActivity) getActivity()).startActivityForResult(intent, 10086);
        }

        adAwardCreate = null;
    }

    /**
     * Reads the arguments here, so mNeedBack and isTab are ready before onViewCreated wires the
     * back button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTixianBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        if (getArguments() != null) {
            mNeedBack = getArguments().getBoolean("needBack");
            isTab = getArguments().getBoolean("isTab");
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideFingerView();
        hideFingerLayout();
    }

    /**
     * Sets binding to null first and then stops everything that could still touch views: the tip
     * runnable, the ad callbacks and the countdown, whose onTick writes to binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        trackPageDestroy("TixianFragment");
        binding = null;

        // 释放handler
        if (handler != null) {
            handler.removeCallbacks(timerR);
            handler = null;
        }
        // 释放广告
        if (adHelper != null) adHelper.removeCallBack();

        // 倒计时清除
        resetCount();
    }

    /**
     * Stops tip rotation while the page is hidden. onResume restarts it with rotateTip.
     */
    @Override
    public void onPause() {
        super.onPause();
        trackPagePause("TixianFragment");
        if (handler != null) {
            handler.removeCallbacks(timerR);
        }
    }

    /**
     * Refreshes the header from the cached global totals right away. The server list is requested
     * unless the page is coming back from a non-39 video, in which case needRefresh suppresses
     * that one request.
     */
    @Override
    public void onResume() {
        super.onResume();
        trackPageResume("TixianFragment");
        if (binding != null) {
            binding.txCoinCoin.setText(String.valueOf(AppRuntimeData.getInstance().getTotalMoney()));
            binding.txCoinTxq.setText("" + AppRuntimeData.getInstance().getTxMoney());
            binding.txCoinXj.setText(AppRuntimeData.getInstance().getTotalMoneyYuan() + "元");
        }
        if (!needRefresh) requestTxList();
        needRefresh = false;
        rotateTip();
    }

    /**
     * When the global task-running flag is set, it preselects the first bottom option, arms the
     * finger animation and clears the flag. Otherwise it runs the once-per-day return to the host.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trackPageCreate("TixianFragment");
        boolean isShowBottom = AppRuntimeData.getInstance().isTaskRunning();
        Logger.debug("TixianFragment", "isShowBottom = " + isShowBottom);
        if (isShowBottom) {
            mTopChosePos = -1;
            mBottomChosePos = 0;
            showFinger = true;
            Logger.debug("TixianFragment", "mTopChosePos first = " + mTopChosePos);
            Logger.debug("TixianFragment", "mBottomChosePos first = " + mBottomChosePos);
            AppRuntimeData.getInstance().setTaskRunning(false);
        } else {
            checkDailyReset();
        }
        selfRenderView = binding.getRoot().findViewById(R.id.self_render_view);

        initListeners();

        binding.refresh.setOnRefreshListener(() -> requestTxList());

        if (AppRuntimeData.getInstance().getBaseConfig().getIs_txq() == 1) {
            binding.txCoinTxqLayout.setVisibility(View.VISIBLE);
        }

        if (AppRuntimeData.getInstance().getBaseConfig().getIs_flhb() == 1) {
            binding.tipFl.setVisibility(View.VISIBLE);
            binding.txCoinZsLayout.setVisibility(View.VISIBLE);
        }

        //更新提现视频
        txStatus = AppRuntimeData.getInstance().getTixianVideoType();
        showFingerAnim();
    }

    /**
     * Plays the finger animation only when showFinger was armed, and disarms it so it runs at most
     * once.
     */
    public final void showFingerAnim() {
        if (showFinger) {
            showFinger = false;
            binding.txBottomFinger.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_tx_finger);
            binding.txBottomFinger.startAnimation(anim);
        }
    }

    /**
     * Both grids get three columns and a bottom gap. The list request made here comes on top of
     * the one made in onResume on the first display.
     */
    public void initListeners() {
        binding.back.setVisibility(mNeedBack ? View.VISIBLE : View.INVISIBLE);
        if (mNeedBack) binding.back.setOnClickListener(this::onBackClick);

        binding.txRecord.setOnClickListener(this::onRecordClick);
        binding.txCoinLayout.setOnClickListener(this::onHelpClick);
        binding.txCoinTxqLayout.setOnClickListener(this::onServiceClick);

        binding.txBottomMoneyBtn.setOnClickListener(this::onMoneyClick);
        binding.txBottomFinger.setOnClickListener(this::onFingerClick);

        binding.txTaskVideoGet.setOnClickListener(v -> {
        });

        binding.tipFl.setOnClickListener(this::onShowPanelClick);
        binding.hbGzClose.setOnClickListener(this::onHidePanelClick);

        binding.txRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.txRecycler.addItemDecoration(new GridSpaceDecoration());
        binding.txBottomRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.txBottomRecycler.addItemDecoration(new GridSpaceDecoration());

        requestTxList();
    }

    /**
     * Builds the signed request from the current time in milliseconds, the video id and the device
     * id. The same timestamp goes into the sign code and the bean. SendNumVideoLookedCallback
     * handles the reply.
     */
    public final void submitAwardCreate(String videoId, int adScene) {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        String ts = String.valueOf(System.currentTimeMillis());
        CAdAwardCreate cAdAwardCreate = new CAdAwardCreate(RewardRequestBuilder.getInstance()
                .buildRequestParams(ts, videoId, RetryConfig.getInstance().getDeviceId(), RewardRequestBuilder.getInstance().buildSignCode(videoId, ts), ""), ts, adScene);
        HttpClient.getInstance().enqueue(apiService.createAward(wrapRequest(cAdAwardCreate)), new SendNumVideoLookedCallback(TixianFragment.this));
    }

    /**
     * Same signed request format as submitAwardCreate, but the scene is fixed at 19 and the reply
     * goes to SendVideoLookedCallback.
     */
    public final void submitTaskScene(String videoId) {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        String ts = String.valueOf(System.currentTimeMillis());
        CTaskSceneBean taskSceneBean = new CTaskSceneBean(RewardRequestBuilder.getInstance()
                .buildRequestParams(ts, videoId, RetryConfig.getInstance().getDeviceId(), RewardRequestBuilder.getInstance().buildSignCode(videoId, ts), ""), ts, 19);
        HttpClient.getInstance().enqueue(apiService.sendTaskScene(wrapRequest(taskSceneBean)), new SendVideoLookedCallback(TixianFragment.this, false));
    }

    public final void submitRewardAward(AdInfo2 info) {
        submitAwardCreate(info.getId(), 39);
    }

    public final void reportAdError(int category, String requestId, String message) {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        CAdreportError bean = new CAdreportError(requestId, category, message);
        HttpClient.getInstance().enqueue(apiService.reportError(wrapRequest(bean)), new SendAdReportErrorCallback(TixianFragment.this, false));
    }

    /**
     * The category is 1 when the ad is shown and 2 when it is clicked. The report also carries the
     * current adScene.
     */
    public final void reportAdReward(int category) {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        CAdreportReward cAdreportReward = new CAdreportReward(adScene, category);
        HttpClient.getInstance().enqueue(apiService.reportReward(wrapRequest(cAdreportReward)), new SendAdReportShowCallback(TixianFragment.this));
    }

    /**
     * Each listener callback reads adScene at the time it fires, so startRewardAd must set the
     * scene before this call.
     */
    public final void showRewardVideo(boolean b) {
        RewardVideoAdManager.getInstance().loadRewardVideo(getActivity(), new AdListener() {
            @Override
            public void onLoadFailed(int code, String msg, String adCode) {
                dismissLoading();
                reportAdError(9, msg, adCode);
            }

            @Override
            public void onAdShown(AdInfo2 adInfo2) {
                reportAdReward(1);
                String adCode = String.valueOf(adInfo2.getId());
                AppRuntimeData.getInstance().setUserId(String.valueOf(adInfo2.getId()));

                // Scene 39 asks the server for coins and vouchers. Any other scene marks the video
                // reward as soon as the ad is shown (before it is closed), saves today's day and
                // reports the task.
                if (adScene == 39) {
                    submitRewardAward(adInfo2);
                } else {
                    needRefresh = true;
                    adRewarded = true;
                    saveSignDay();
                    submitTaskScene(adCode);
                }
            }

            // onAdCompleted runs before the ad listener is released, so closing is the point where
            // a withdrawal or the reward screen follows.
            @Override
            public void onRewardedVideoAdClosed() {
                onAdCompleted();
                RewardVideoAdManager.getInstance().removeCallBack();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                reportAdReward(2);
            }

            // Playback start is where the loading indicator shown by startRewardAd is dismissed.
            @Override
            public void onRewardedVideoAdPlayStart() {
                dismissLoading();
            }
        }, adScene);
    }

    /**
     * Compares only the day of the month with the stored day, so the 5th of one month matches a
     * day saved on the 5th of another.
     */
    public final boolean isSignedToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return today == PrefsUtils.getTxVideoDay();
    }

    /**
     * Mapping of txStatus: 3 always requires a video, 2 requires one unless a day was saved today,
     * 1 requires one only while no day was ever saved (stored 0), and 4 or any other value
     * requires none. adRewarded is reset only for 1 to 3.
     */
    public final void updateTxStatus() {
        // 视频状态
        if (txStatus == 4) {
            needWatchVideo = false;
            return;
        }
        if (txStatus == 3) {
            needWatchVideo = true;
        } else if (txStatus == 2) {
            needWatchVideo = !isSignedToday();
        } else if (txStatus == 1) {
            needWatchVideo = PrefsUtils.getTxVideoDay() == 0;
        } else {
            needWatchVideo = false;
            return;
        }
        adRewarded = false;
    }

    /**
     * Has a side effect: when the stored day differs from today it stores today and returns false,
     * so only the first call on a given day returns false.
     */
    public final boolean isTodayRecorded() {
        PrefsStore prefs = new PrefsStore(getContext());
        int lastDay = prefs.getInt("qy_tixian_day_status", 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay != today) {
            prefs.putInt2("qy_tixian_day_status", today);
            return false;
        }
        return true;
    }

    /**
     * Returns true only the first time it is ever called, because it stores false right away.
     * showFingerHint therefore plays at most once per install of the preferences.
     */
    public final boolean shouldShowFingerGuide() {
        PrefsStore prefs = new PrefsStore(getContext());
        boolean show = prefs.getBoolean("qy_guide_tx_finger", true);
        if (show) {
            prefs.putBoolean2("qy_guide_tx_finger", false);
            return true;
        }
        return false;
    }

    /**
     * Stores the day of the month, which both isSignedToday and txStatus 1 read.
     */
    public final void saveSignDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PrefsUtils.setTxVideoDay(day);
    }

    /**
     * Redraws both grids so the highlight follows the new positions. The bottom finger stays
     * visible only while the first bottom option is selected. The bottom bar is then rebuilt for
     * the new option.
     */
    public final void refreshAdapters() {
        if (normalAdapter != null) normalAdapter.notifyDataSetChanged();
        if (specialAdapter != null) specialAdapter.notifyDataSetChanged();
        if (mBottomChosePos != 0) hideFingerView();
        refreshCashGrid();
    }

    /**
     * Combines the nickname at tip_id with the title at the next index, wrapping to 0. For
     * example, with 3 tips and tip_id 2 it uses nickname 2 and title 0, then tip_id wraps to 0 and
     * the list is reloaded. It needs handler set whenever tips exist, because it reposts itself
     * every 2000 ms.
     */
    public final void rotateTip() {
        if (tipList == null || tipList.size() <= 0) return;
        int index = tip_id + 1;
        if (index >= tipList.size()) index = 0;
        binding.tips.setText(tipList.get(tip_id).getNickname() + tipList.get(index).getTitle());
        tip_id++;
        if (tip_id >= tipList.size()) {
            tip_id = 0;
            tipList = AppRuntimeData.getInstance().getTxTipList();
        }
        handler.removeCallbacks(timerR);
        handler.postDelayed(timerR, 2000);
    }

    /**
     * Each adapter is created once with the shared list object and only refreshed afterwards. A
     * click in either grid sets that grid's position and -1 for the other, which keeps a single
     * selection across both grids.
     */
    public final void refreshLists() {
        if (normalCashList.isEmpty()) {
            binding.txRecycler.setVisibility(View.GONE);
        } else {
            if (normalAdapter == null) {
                normalAdapter = new CashGridAdapter(normalCashList, new ItemChoseListener() {
                    @Override
                    public void onItemChose(int position) {
                        mTopChosePos = position;
                        mBottomChosePos = -1;
                        refreshAdapters();
                        hideFingerLayout();
                    }
                }, true);
                binding.txRecycler.setAdapter(normalAdapter);
            } else {
                normalAdapter.updateData(normalCashList);
            }
            binding.txRecycler.setVisibility(View.VISIBLE);
        }

        if (specialCashList.isEmpty()) {
            binding.txBottomRecycler.setVisibility(View.GONE);
        } else {
            if (specialAdapter == null) {
                specialAdapter = new CashGridAdapter(specialCashList, new ItemChoseListener() {
                    @Override
                    public void onItemChose(int position) {
                        mBottomChosePos = position;
                        mTopChosePos = -1;
                        refreshAdapters();
                        hideFingerLayout();
                    }
                }, false);
                binding.txBottomRecycler.setAdapter(specialAdapter);
            } else {
                specialAdapter.updateData(specialCashList);
            }
            binding.txBottomRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the option again from the positions, with its own toasts for an empty list. It
     * sends only the cash id, and TxClickCallback receives the chosen option for the reply.
     */
    public final void doTixian() {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);

        MTXDataCash selectedCash;
        if (mTopChosePos == -1) {
            if (specialCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服1");
                return;
            } else {
                selectedCash = specialCashList.get(mBottomChosePos);
            }
        } else {
            if (normalCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服2");
                return;
            } else {
                selectedCash = normalCashList.get(mTopChosePos);
            }
        }
        CTxBean bean = new CTxBean(selectedCash.getCash_id());
        HttpClient.getInstance().enqueue(apiService.submitWithdraw(wrapRequest(bean)), new TxClickCallback(TixianFragment.this, selectedCash));
    }

    /**
     * Also used by pull-to-refresh. TxDataCallback handles the reply.
     */
    public void requestTxList() {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        HttpClient.getInstance().enqueue(apiService.getTxList(wrapRequest(new BaseBean<>())), new TxDataCallback(TixianFragment.this));
    }

    public void requestTxInfo() {
        ApiService apiService = HttpClient.getInstance().createService(ApiService.class);
        HttpClient.getInstance().enqueue(apiService.getTxInfo(wrapRequest(new BaseBean<>())), new MyCenterCallback(TixianFragment.this));
    }


    public final void showFingerHint() {
        if (shouldShowFingerGuide()) {
            binding.txTxqFinger.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_tx_finger);
            binding.txTxqFinger.startAnimation(anim);
        }
    }

    /**
     * Scrolls to the top first so that the measured on-screen position of the voucher panel
     * matches the layout. It then places the highlighted copy at that y position with its title 70
     * px higher.
     */
    public final void showTxqNotEnoughView() {
        StatsReporter.Companion.getInstance().event("TixianFragment", "showTxqNotEnouthView", "showTxqNotEnouthView is start show");

        binding.sv.scrollTo(0, 0);
        int[] location = new int[2];
        binding.txTxqLayout.getLocationOnScreen(location);
        Logger.debug("TixianFragment", "showTxqNotEnouthView top = " + location[0]);
        Logger.debug("TixianFragment", "showTxqNotEnouthView left = " + location[1]);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.txTxqLayout2.getLayoutParams();
        layoutParams.topMargin = location[1];
        binding.txTxqLayout2.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.txTxqLayout2Title.getLayoutParams();
        lp.topMargin = location[1] - 70;
        binding.txTxqLayout2Title.setLayoutParams(lp);

        binding.txTxqLayoutTip.setVisibility(View.VISIBLE);
        binding.txTxqLayoutTip.setOnClickListener(v -> onTipBgCloseClick(v));
        binding.txTaskTxqGet2.setOnClickListener(v -> onTipGetClick(v));
        binding.txTxqLayout2.setOnClickListener(v -> onTipBgClick(v));
    }

    /**
     * Ignored while a timer is running. Ticks come every second and store whole seconds left, so
     * 24999 ms left shows 24. onFinish restores the blue button and clears the flags.
     */
    public final void startCount(long time) {
        Logger.debug("TixianFragment", "startCount mTxZhuanSecond = " + mTxZhuanSecond);
        Logger.debug("TixianFragment", "startCount time = " + time);
        if (isCountRunning) return;

        isCountRunning = true;
        mCount = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTxZhuanSecond = millisUntilFinished / 1000;
                Logger.debug("TixianFragment", "startCount onTick mTxZhuanSecond = " + mTxZhuanSecond);
                binding.txqNotDoNum.setText("加速提现（" + mTxZhuanSecond + "s）");
                binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_gray_full);
            }

            @Override
            public void onFinish() {
                Logger.debug("TixianFragment", "onFinish");
                binding.txqNotDoNum.setText("加速提现");
                binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_blue_full);
                mTxZhuanSecond = 0;
                isCountRunning = false;
            }
        }.start();
    }

    /**
     * Cancels the timer without calling onFinish, so the button text is left as it was. Also
     * clears the second count so the video button works again.
     */
    public final void resetCount() {
        mTxZhuanSecond = 0;
        if (mCount != null) {
            mCount.cancel();
            isCountRunning = false;
            mCount = null;
        }
    }

    public interface ItemChoseListener {
        void onItemChose(int position);
    }

    /**
     * The lists are filled by bindTxData and shared with the adapters.
     */
    public ArrayList<MTXDataCash> normalCashList, specialCashList;
    public CashGridAdapter normalAdapter, specialAdapter;
    /**
     * A value of -1 means no selection in that grid. Only one grid has a selection at a time, and
     * the start state selects the first top option.
     */
    public int mTopChosePos = 0, mBottomChosePos = -1;

    /**
     * One class serves both grids. isNormal chooses whether mTopChosePos or mBottomChosePos marks
     * the highlighted cell.
     */
    public class CashGridAdapter extends RecyclerView.Adapter<CashGridAdapter.GridHolder> {

        public List<MTXDataCash> cashList;
        public ItemChoseListener listener;
        public boolean isNormal;

        public CashGridAdapter(List<MTXDataCash> list, ItemChoseListener listener, boolean isNormal) {
            this.cashList = list;
            this.listener = listener;
            this.isNormal = isNormal;
        }

        private void onItemClick(int pos, View view) {
            if (listener != null) listener.onItemChose(pos);
        }

        @NonNull
        @Override
        public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tx_grid, parent, false);
            return new GridHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GridHolder holder, int pos) {

            MTXDataCash cash = cashList.get(pos);

            holder.tvAmount.setText(cash.getShow_amount_rmb() + "元");
            holder.tvStatus.setText(cash.getContent());

            // The listener captures the position at bind time. Any change to the list triggers
            // notifyDataSetChanged, which rebinds the cells.
            holder.rootLayout.setOnClickListener(v -> onItemClick(pos, v));

            // tips_type 1 gets red styling for the status and the check icon; any other value gets
            // yellow styling.
            if (cash.getTips_type() == 1) {
                holder.tvStatus.setBackgroundResource(R.drawable.dw_tx_grid_tx_status_red);
                holder.chooseIcon.setBackgroundResource(R.mipmap.ic_tx_fra_item_top_chose_red);
            } else {
                holder.tvStatus.setBackgroundResource(R.drawable.dw_tx_grid_tx);
                holder.chooseIcon.setBackgroundResource(R.mipmap.ic_tx_fra_item_top_chose_yellow);
            }

            // The subtitle depends on the type: type 2 with a task shows the vouchers needed, type
            // 3 shows the coin amount, and anything else shows the description.
            if (cash.getCash_type() == 2 && cash.getTxq_task() != null) {
                holder.tvCoin.setText("提现券X" + cash.getTxq_task().getNum());
            } else if (cash.getCash_type() == 3) {
                holder.tvCoin.setText("约" + cash.getAmount() + "金币");
            } else {
                holder.tvCoin.setText(cash.getDescription());
            }

            if (isNormal ? mTopChosePos == pos : mBottomChosePos == pos) {
                holder.rootLayout.setBackgroundResource(R.drawable.dw_tx_grid_do);
                holder.chooseIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.dw_tx_grid_un);
                holder.chooseIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return cashList == null ? 0 : cashList.size();
        }

        /**
         * Replaces the list reference and redraws every cell.
         */
        public void updateData(List<MTXDataCash> cashList) {
            this.cashList = cashList;
            notifyDataSetChanged();
        }

        public class GridHolder extends RecyclerView.ViewHolder {
            public TextView tvAmount;
            public TextView tvCoin;
            public TextView tvStatus;
            public RelativeLayout rootLayout;
            public ImageView chooseIcon;

            public GridHolder(@NonNull View itemView) {
                super(itemView);
                tvAmount = itemView.findViewById(R.id.tx_grid_m);
                tvCoin = itemView.findViewById(R.id.tx_grid_jb);
                tvStatus = itemView.findViewById(R.id.status);
                rootLayout = itemView.findViewById(com.kwad.sdk.R.id.root);
                chooseIcon = itemView.findViewById(R.id.chose);
            }
        }
    }

    public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 20 px gap below each cell and no other offsets.
            outRect.set(0, 0, 0, 20);
        }
    }

    public final void setPanelVisible(boolean visible) {
        binding.hbGzLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Covers the screen with a view sized to the display. Confirm removes the view and plays a
     * video for adType, which checkTixianConditions passes as 19. Close removes it and hands
     * control to the host the same way backToMain does.
     */
    public final void showWeixinDialog(String title, String desc, String gift, int adType) {
        RewardSuccessView view = new RewardSuccessView(getActivity());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels);
        view.setLayoutParams(lp);

        view.bindReward(new RewardSuccessView.RewardCallback() {
            @Override
            public void onRewardConfirmed() {
                binding.container.removeView(view);
                startRewardAd(adType);
            }

            @Override
            public void onRewardClosed() {
                binding.container.removeView(view);
                if (isTab) {
                    if (AppConfig.isMainMode) {
                        ((MainActivity) getActivity()).resumeAfterAd(19);
                    } else {
                        ((MainStepActivity) getActivity()).resumeAfterAd(19);
                    }
                } else {
                    ((TixianActivity) getActivity()).showAdForScene(19);
                }
            }
        }, adType);
        view.setTexts(title, desc, gift);
        binding.container.addView(view);
    }
}
