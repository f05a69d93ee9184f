/*
 * Screen showing up to five good-fortune reward rows and running their claim flow. On creation it
 * binds the views and requests the configs; that callback fills configs, redraws the rows, then
 * requests the index, whose callback sets reachedIndex and the claim buttons. A row click opens
 * the reward overlay for row reachedIndex directly, or first a prompt pointing to that row, so
 * claims go in row order. A verified and then closed rewarded ad triggers the create request,
 * using the stored ad result and pendingPos. That request's callback shows the reward dialog and
 * reloads the index.
 */
package com.xq.qyad.ui.step;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.goodfortune.CGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.databinding.ActFuqiHbBinding;
import com.xq.qyad.databinding.ItemFraStepGetItemBinding;
import com.xq.qyad.databinding.ItemFraStepGoodFortuneBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardStepRewardDialogActivity;

import ad.manager.AdInfo2;
import ad.manager.BannerAdManager;
import ad.manager.RewardRequestBuilder;
import app.ui.ad.RewardSuccessView;
import core.display.common.util.ActivityUtil;
import app.network.ApiService;
import app.network.HttpClient;
import app.util.RetryConfig;
import app.helper.Logger;

import java.util.ArrayList;
import java.util.List;

public class StepGoodFortuneActivity extends BaseAdActivity {

    public ActFuqiHbBinding binding;
    public ArrayList<ItemFraStepGoodFortuneBinding> goodFortuneViews;
    public ArrayList<ItemFraStepGetItemBinding> getItemViews;
    /**
     * Null until the configs reply arrives; only the first five entries are ever shown.
     */
    public List<MGoodFortuneConfigs.MGoodFortuneConfigsItem> configs;
    /**
     * Count of entries in the index reply; the row at this index is the next one to claim.
     */
    public int reachedIndex = 0;
    public long gold = 0;
    public long txqNum = 0;
    /**
     * Row whose config id goes into the create request; set by showRewardOverlay and
     * onSkipDoubleClick before any ad is shown.
     */
    public int pendingPos;
    /**
     * Set when an ad is verified and cleared once its close has sent the request, so a close
     * without verification sends nothing.
     */
    public AdInfo2 pendingAdResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActFuqiHbBinding.inflate(getLayoutInflater());
        View statusBarView = binding.getRoot();
        setContentView(statusBarView);
        ActivityUtil.init(StepGoodFortuneActivity.this);
        initViews();
    }

    public final void getGoodFortuneConfigs() {
        Logger.log("StepGoodFortuneActivity", "getGoodFortuneConfigs  = ");
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        BaseBean baseBean = new BaseBean();
        // Passing false for needShowLoading means no loading indicator is shown for this fetch.
        HttpClient.getInstance().execute(apiService.getGoodFortuneConfigs(getRequestBody(baseBean)), new ConfigsCallback(StepGoodFortuneActivity.this, false));
    }

    public final void getGoodFortuneIndex() {
        Logger.log("StepGoodFortuneActivity", "getGoodFortuneIndex  = ");
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        BaseBean baseBean = new BaseBean();
        HttpClient.getInstance().execute(apiService.getGoodFortuneIndex(getRequestBody(baseBean)), new IndexCallback(StepGoodFortuneActivity.this, false));
    }

    public final void initViews() {
        // Both lists hold the five layouts in the same order, so index i pairs a status view, a
        // claim button and configs entry i.
        goodFortuneViews = new ArrayList<>();
        goodFortuneViews.add(binding.stepGoodFortuneLayout1);
        goodFortuneViews.add(binding.stepGoodFortuneLayout2);
        goodFortuneViews.add(binding.stepGoodFortuneLayout3);
        goodFortuneViews.add(binding.stepGoodFortuneLayout4);
        goodFortuneViews.add(binding.stepGoodFortuneLayout5);

        getItemViews = new ArrayList<>();
        getItemViews.add(binding.stepGoodFortuneGetItem1);
        getItemViews.add(binding.stepGoodFortuneGetItem2);
        getItemViews.add(binding.stepGoodFortuneGetItem3);
        getItemViews.add(binding.stepGoodFortuneGetItem4);
        getItemViews.add(binding.stepGoodFortuneGetItem5);


        for (int i = 0; i < goodFortuneViews.size(); i++) {
            goodFortuneViews.get(i).stepIcon.setOnClickListener(v -> onScrollToBottomClick(v));
        }

        for (int i = 0; i < getItemViews.size(); i++) {
            // A per-iteration copy is needed because the lambda can only capture an effectively
            // final value.
            int pos = i;
            getItemViews.get(i).getText.setOnClickListener(v -> onItemClick(pos, v));
        }
        getGoodFortuneConfigs();
        BannerAdManager adManager = new BannerAdManager();
        adManager.initBanner(StepGoodFortuneActivity.this, binding.adBanner, 35);
        binding.back.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Writes each shown row's multiplier and reached or target state, then sets the progress bar
     * from the last reached row. Example: rows 0 to 2 reached gives lightedIndex 2 and progress
     * 75; with no row reached lightedIndex stays 0 and progress is 25.
     */
    public final void refreshRewardViews() {
        if (configs == null || goodFortuneViews.size() != 5) {
            return;
        }
        int lightedIndex = 0;
        for (int i = 0; i < configs.size(); i++) {
            // Rows past the fifth have no views to fill, so they are dropped.
            if (i > 4) {//最多显示5个， 超出的舍弃
                break;
            }
            MGoodFortuneConfigs.MGoodFortuneConfigsItem bean = configs.get(i);
            getItemViews.get(i).de2Text.setText(bean.getTimes() + "倍奖励");
            if (bean.isStatus()) {
                lightedIndex = i;
                goodFortuneViews.get(i).stepText.setText("已达标\n可领取翻倍");
                goodFortuneViews.get(i).stepText.setTextColor(getResources().getColor(R.color.c_step_gree));
                goodFortuneViews.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_on);
            } else {
                goodFortuneViews.get(i).stepText.setText("预计" + bean.getTarget_time() + "\n达标");
                goodFortuneViews.get(i).stepText.setTextColor(getResources().getColor(R.color.c_666666));
                goodFortuneViews.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_off_ex);
            }
        }
        binding.bottomLayoutProgress.setProgress((lightedIndex + 1) * 25);
    }

    /**
     * Sets the claim buttons from the claimed count. A reached row at or above reachedIndex is
     * clickable; a reached row below it is disabled. Example: size 2 with rows 0 to 3 reached
     * disables rows 0 and 1, enables rows 2 and 3, and row 4 shows its target time.
     */
    public final void updateButtons(int size) {
        if (configs == null || goodFortuneViews.size() != 5) {
            // reachedIndex falls back to 0 when the rows cannot be updated.
            reachedIndex = 0;
            return;
        }
        reachedIndex = size;
        for (int i = 0; i < configs.size(); i++) {
            if (i > 4) {//最多显示5个， 超出的舍弃
                break;
            }
            MGoodFortuneConfigs.MGoodFortuneConfigsItem bean = configs.get(i);
            if (bean.isStatus()) {
                if (i >= reachedIndex) {
                    getItemViews.get(i).getText.setClickable(true);
                    getItemViews.get(i).getText.setText("点击领取");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_do);
                } else {
                    getItemViews.get(i).getText.setClickable(false);
                    getItemViews.get(i).getText.setText("明日继续");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
                }
            } else {
                getItemViews.get(i).getText.setText("预计" + bean.getTarget_time() + "\n达标");
                getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
                getItemViews.get(i).getText.setClickable(false);
            }
        }
    }

    private void onItemClick(int pos, View v) {
        onGoodFortuneGetClick(pos);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Declining the prompt hides it and goes straight to the rewarded ad for row reachedIndex,
     * skipping the overlay.
     */
    private void onSkipDoubleClick(View v) {
        binding.fqToastLayout.setVisibility(View.GONE);
        pendingPos = reachedIndex;
        showRewardAd(35);
    }

    /**
     * pos here is the index given to showDoubleDialog, which is reachedIndex.
     */
    private void onDoubleClick(int pos, View v) {
        showRewardOverlay(35,
                pos, "福气弹窗", "翻倍红包", "平台福气值达标 奖励翻倍！");
        binding.fqToastLayout.setVisibility(View.GONE);
    }


    private void onScrollToBottomClick(View v) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Only a click on row reachedIndex opens the overlay directly. Any other clickable row, for
     * example row 3 when reachedIndex is 2, shows a prompt to claim row reachedIndex first.
     */
    public final void onGoodFortuneGetClick(int pos) {
        Logger.log("StepGoodFortuneActivity", "onGoodFortuneGetClick pos =" + pos);
        if (pos == reachedIndex) {
            showRewardOverlay(35,
                    pos, "翻倍红包", "平台福气值达标", "此次奖励翻倍！");
        } else {
            showDoubleDialog(reachedIndex);
        }
    }

    public final void sendCreateRequest(String id, int biz_type, int pos) {
        // Cleared before the request so the callback's values belong only to this claim.
        gold = 0;
        txqNum = 0;
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // The same timestamp goes into the sign code, the request parameters and the body, so they
        // match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        CGoodFortuneCreate cBase = new CGoodFortuneCreate(RewardRequestBuilder.getInstance().buildRequestParams(
                timestamp, id,
                RetryConfig.getInstance().getConfigValue(),
                RewardRequestBuilder.getInstance().buildSignCode(id, timestamp), ""), timestamp,
                configs.get(pos).getId());
        HttpClient.getInstance().execute(apiService.createGoodFortune(getRequestBody(cBase)),
                new CreateCallback(StepGoodFortuneActivity.this, biz_type, pos));
    }

    /**
     * Both listeners are replaced on each call, so the buttons act on the index from the most
     * recent call.
     */
    public final void showDoubleDialog(int index) {
        binding.fqToastDes2.setText("是否先领取" + configs.get(index).getTimes() + "倍红包？");
        binding.fqToastLayout.setVisibility(View.VISIBLE);
        binding.fqToastCancel.setOnClickListener(view -> onSkipDoubleClick(view));
        binding.fqToastSure.setOnClickListener(view -> onDoubleClick(index, view));
    }

    /**
     * All amounts travel as strings in the intent extras; scene is passed as an int.
     */
    public void openRewardDialog(int biz_type, String gold, String txqNum, String beishu) {
        Intent intent = new Intent();
        intent.setClass(StepGoodFortuneActivity.this, RewardStepRewardDialogActivity.class);
        intent.putExtra("coin", gold);
        intent.putExtra("scene", biz_type);
        intent.putExtra("txq", txqNum);
        intent.putExtra("doubleBeishu", beishu);
        startActivityForResult(intent, 10086);
    }


    /**
     * Adds a full-screen reward view on top of the layout and stores pos for the later create
     * request. Confirming shows the video ad and closing shows the rewarded ad; both remove the
     * overlay first.
     */
    public final void showRewardOverlay(int bizType, int pos, String title, String desc, String desc2) {
        pendingPos = pos;
        RewardSuccessView rewardView = new RewardSuccessView(this);

        // 获取屏幕尺寸
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        rewardView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        rewardView.bindReward(new RewardSuccessView.RewardCallback() {
            @Override
            public void onRewardConfirmed() {
                ViewGroup root = findViewById(android.R.id.content);
                ((RelativeLayout) root.getChildAt(0)).removeView(rewardView);
                showVideoAd(bizType);
            }

            @Override
            public void onRewardClosed() {
                ViewGroup root = findViewById(android.R.id.content);
                ((RelativeLayout) root.getChildAt(0)).removeView(rewardView);
                showRewardAd(bizType);
            }
        }, bizType);
        rewardView.setTexts(title, desc, desc2);
        // The first child of the content view must be a RelativeLayout, or this cast and the ones
        // in the callbacks fail.
        ViewGroup root = findViewById(android.R.id.content);
        ((RelativeLayout) root.getChildAt(0)).addView(rewardView);
    }

    @Override
    public void onRewardAdClosed() {
        super.onRewardAdClosed();
        if (pendingAdResult != null) {
            // The request goes out only here, after the ad has closed, and uses the row saved in
            // pendingPos.
            sendCreateRequest(String.valueOf(pendingAdResult.getId()), 35, pendingPos);
            // Clearing the result stops a later close from sending the same claim again.
            pendingAdResult = null;
        }
    }

    @Override
    public void onRewardAdVerified(AdInfo2 adInfo2) {
        super.onRewardAdVerified(adInfo2);
        // Only stored here; the request waits for onRewardAdClosed.
        pendingAdResult = adInfo2;
    }
}
