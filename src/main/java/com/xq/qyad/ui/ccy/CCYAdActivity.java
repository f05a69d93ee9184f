/*
 * Runs an idiom-fill quiz screen: it fetches a question from the server, lays its known characters
 * into a 24-cell, six-column grid and puts up to eight answer choices on the ask views. Picking a
 * choice submits it, and a successful reply replaces data with the next question. A correct answer
 * then plays a reward video, while a wrong one shows an explanation overlay whose next button
 * unlocks after a 3-second countdown. When the reward ad pays out, onAdRewarded claims the award
 * using taskId and the logid from the last submission, and onRewardVideoFinished then opens the
 * reward screen from the stored reply. The network helpers return the response body directly, so
 * each request finishes before the method goes on.
 */
package com.xq.qyad.ui.ccy;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.CTaskRewardLogidEcpm;
import com.xq.qyad.bean.dt.MCCYData;
import com.xq.qyad.bean.dt.MCCYWords;
import com.xq.qyad.bean.dt.MTaskRewardLogid;
import com.xq.qyad.databinding.ActivityCcyBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.AdInfo2;
import ad.manager.NativeAdSelfManager;
import ad.manager.RewardRequestBuilder;
import app.network.api.ApiClient;
import app.util.RetryConfig;
import app.helper.AppRuntimeData;
import app.helper.JsonUtils;
import app.helper.Logger;
import app.helper.ToastUtil;
import core.display.common.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class CCYAdActivity extends BaseAdActivity {

    /**
     * View binding whose root becomes the content view; every view access in this class goes
     * through it.
     */
    public ActivityCcyBinding binding;

    /**
     * Current question; replaced wholesale by each successful fetch or submit reply.
     */
    public MCCYData data;
    public MyAdapter adapter;
    /**
     * Set while the wrong-answer overlay is up; the countdown only writes the button text while it
     * is true.
     */
    public boolean answerShown = false;
    public boolean answerLocked = false;
    public CountDownTimer countDownTimer;
    public NativeAdSelfManager nativeAdHelper;
    /**
     * Award reply stored by onAdRewarded, then read and cleared by onRewardVideoFinished.
     */
    public MTaskRewardLogid rewardLog;
    /**
     * Comes from the "task_id" extra, defaulting to 0, and is sent with the award claim.
     */
    public long taskId;
    /**
     * Taken from the last successful submit reply; it ties the award claim to that answer.
     */
    public long logid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccy);
        // The binding's root replaces the layout set just above, so the listeners below attach to
        // the views actually shown.
        binding = ActivityCcyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setup(this);
        // The eight ask views map in order to choice indexes 0 through 7.
        binding.ask1.setOnClickListener(v->{
            onAnswer0Click(v);
        });
        binding.ask2.setOnClickListener(v->{
            onAnswer1Click(v);
        });
        binding.ask3.setOnClickListener(v->{
            onAnswer2Click(v);
        });
        binding.ask4.setOnClickListener(v->{
            onAnswer3Click(v);
        });
        binding.ask5.setOnClickListener(v->{
            onAnswer4Click(v);
        });
        binding.ask6.setOnClickListener(v->{
            onAnswer5Click(v);
        });
        binding.ask7.setOnClickListener(v->{
            onAnswer6Click(v);
        });
        binding.ask8.setOnClickListener(v->{
            onAnswer7Click(v);
        });
        binding.gzIcon.setOnClickListener(v->{
            onPanelOpenClick(v);
        });
        binding.gzInfo.setOnClickListener(v->{
            onPanelCloseClick(v);
        });
        // The countdown button and the close icon both dismiss the overlay the same way.
        binding.errorButton.setOnClickListener(v->{
            onNextClick(v);
        });
        binding.errorClose.setOnClickListener(v->{
            onNextClickAlt(v);

        });
        // "before" returns to the first explanation and "next" moves to the second.
        binding.before.setOnClickListener(v->{
            onExplainOneClick(v);
        });
        binding.next.setOnClickListener(v->{
            onExplainTwoClick(v);
        });
        // Read before initViews, because initViews starts the first fetch.
        taskId = getIntent().getLongExtra("task_id",0);
        initViews();

    }

    public final void initViews() {
        initBackButton();

        // Setup RecyclerView
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        initNativeAd(binding.adContainer,binding.adContainer.findViewById(R.id.self_render_view));
        showMainFeed();

        fetchQuestion();
    }

    public final boolean fetchQuestion() {
        try {
            // 1. 构建参数
            java.util.HashMap<String, Object> params = new java.util.HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The timestamp is encoded into the b parameter; the sign is computed over the params
            // already present, so it has to be added last.
            String encryptedB = ApiClient.encodeDeviceInfo(timestamp);
            params.put("b", encryptedB);
            String path = "bu/idiom";
            // 3. 调用API
            params.put("sign", ApiClient.createSign(params));
            String jsonString = ApiClient.get("https://api-test.example/" + path, params);
            Logger.d("CCYActivity", jsonString);
            MCCYData resp = JsonUtils.fromJson2(jsonString, MCCYData.class);

            // A null or unparseable reply throws here and is handled by the catch, which returns
            // false just like a non-1 status.
            if (resp.getStatus() == 1) {
                Logger.log("CCYActivity", "getQuestion 成功");
                data = resp;
                // refreshUi calls fetchQuestion again when the reply has no choices, so the two
                // alternate until a question with choices arrives or a fetch fails.
                refreshUi();
            } else {
                Logger.log("CCYActivity", "getQuestion 失败");
                ToastUtil.showShort(resp.getMsg());
                return false;
            }

        } catch (Exception e) {
            Logger.log("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final void refreshUi() {
        // With no question or no choices there is nothing to show, so another question is
        // requested.
        if (data == null || data.getAnswer_list().size() == 0){
            fetchQuestion();
        }else {
            binding.dtCountText.setText("今日剩余答题次数："+data.getToday_hits()+"次");
            answerShown = false;
            // Choices past the eighth have no view and are skipped; with fewer than eight, the
            // remaining views keep their previous text.
            for (int i = 0; i < data.getAnswer_list().size(); i++) {
                TextView answerView = getAnswerView(i);
                if (answerView != null) {
                    answerView.setText(data.getAnswer_list().get(i));
                }
            }
            // The adapter is created once and afterwards only handed a fresh list.
            if(adapter == null){
                adapter = new MyAdapter(buildWordList());
                binding.recyclerView.setAdapter(adapter);
            }else {
                adapter.setItems(buildWordList());
            }
        }

    }

    /**
     * Builds the grid model from 24 empty cells, then writes each word at its own index. For words
     * at indexes 2 and 9, those two cells are filled and 22 stay empty. A repeated index keeps the
     * later word, and an index outside 0 to 23 throws.
     */
    public final List<String> buildWordList() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            result.add("");
        }
        for (int i = 0; i < data.getWords().size(); i++) {
            MCCYWords item = data.getWords().get(i);
            result.set(item.getIndex(), item.getWord());
        }
        return result;
    }

    public final TextView getAnswerView(int index) {
        switch (index) {
            case 0:
                return binding.ask1;
            case 1:
                return binding.ask2;
            case 2:
                return binding.ask3;
            case 3:
                return binding.ask4;
            case 4:
                return binding.ask5;
            case 5:
                return binding.ask6;
            case 6:
                return binding.ask7;
            case 7:
                return binding.ask8;
            default:
                return null;
        }
    }

    /**
     * Initialize back button
     */
    public final void initBackButton() {
        binding.backLayout.setOnClickListener(v-> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAnswer0Click(View v) {
        selectAnswer(0);
    }
    private void onAnswer1Click(View v) {
        selectAnswer(1);
    }

    private void onAnswer2Click(View v) {
        selectAnswer(2);
    }

    private void onAnswer3Click(View v) {
        selectAnswer(3);
    }

    private void onAnswer4Click(View v) {
        selectAnswer(4);
    }

    private void onAnswer5Click(View v) {
        selectAnswer(5);
    }

    private void onAnswer6Click(View v) {
        selectAnswer(6);
    }

    private void onAnswer7Click(View v) {
        selectAnswer(7);
    }

    /**
     * Turns a choice position into its text; a position past the end of the list submits an empty
     * answer.
     */
    public final void selectAnswer(int index) {
        Logger.d("CCYActivity","index = "+index);
        if (data == null) {
            return;
        }
        String answer = index >= data.getAnswer_list().size()?"":data.getAnswer_list().get(index);
        submitAnswer(answer);
    }

    /**
     * Sends the chosen text with the current idiom_id. On a status-1 reply, that reply becomes the
     * next question before the outcome is shown, so the wrong-answer explanation reads its fields
     * from the reply. Returns false on a non-1 status or any exception.
     */
    public final boolean submitAnswer(String answer) {
        try {
            // 1. 构建参数
            java.util.HashMap<String, Object> params = new java.util.HashMap<>();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String encryptedB = ApiClient.encodeDeviceInfo(timestamp);
            String path = "bu/submit_idiom";
            // 3. 调用API
            params.put("b", encryptedB);
            params.put("answer", answer);
            params.put("idiom_id", String.valueOf(data.getIdiom_id()));
            Logger.d("CCYActivity","answer = "+answer);
            params.put("sign", ApiClient.createSign(params));
            String jsonString = ApiClient.get("https://api-test.example/" + path, params);
            Logger.d("CCYActivity", jsonString);
            MCCYData resp = JsonUtils.fromJson2(jsonString, MCCYData.class);

            if (resp.getStatus() == 1) {
                Logger.log("CCYActivity", "getQuestion 成功");
                // Saved here because onAdRewarded sends it with the award claim once the reward
                // video pays out.
                logid = resp.getLogid();
                data = resp;
                onQuestionLoaded();
                // An is_correct of 1 leads to the reward video; any other value shows the
                // explanation overlay.
                if(resp.getIs_correct() == 1){
                    showIdiomRedPacket();
                }
                else{
                    onAnswerWrong();
                }
               return true;
            } else {
                Logger.log("CCYActivity", "getQuestion 失败");
                ToastUtil.showShort(resp.getMsg());
                return false;
            }

        } catch (Exception e) {
            Logger.log("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }


    private void onNextClick(View v) {
        resetAnswerState();

    }

    private void onNextClickAlt(View v) {
        resetAnswerState();

    }

    private void onExplainOneClick(View v) {
        showExplanation(true);
    }

    private void onExplainTwoClick(View v) {
        showExplanation(false);
    }

    private void onPanelOpenClick(View v) {
        setPanelVisible(true);
    }

    private void onPanelCloseClick(View v) {
        setPanelVisible(false);
    }

    /**
     * Fills the overlay from the first or second idiom's title, explanation and source, and shows
     * only the button that switches to the other one. Titles pass through Html.fromHtml, so markup
     * in them is rendered.
     */
    public final void showExplanation(boolean firstTab) {
        if (firstTab) {
            binding.errorTitle.setText(Html.fromHtml(data.getCy1()));
            binding.errorAnswer.setText("解释："+data.getExplain1());
            binding.errorAnswerCc.setText("出处："+data.getChu1());
            binding.next.setVisibility(View.VISIBLE);
            binding.before.setVisibility(View.GONE);
        } else {
            binding.errorTitle.setText(Html.fromHtml(data.getCy2()));
            binding.errorAnswer.setText("解释："+data.getExplain2());
            binding.errorAnswerCc.setText("出处："+data.getChu2());
            binding.next.setVisibility(View.GONE);
            binding.before.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the overlay on the first explanation and blocks the next button for three seconds; the
     * button starts at "3s" until the first tick overwrites it.
     */
    public final void onAnswerWrong() {
        answerShown = true;
        binding.mask.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        showExplanation(true);
        binding.errorButton.setText("3s");
        binding.errorButton.setClickable(false);
        startCountdown(3);
        showNativeAd();
    }

    public void showNativeAd() {
        // The native ad manager for the overlay container is created on first use and reused
        // afterwards.
        if (nativeAdHelper == null) {
             nativeAdHelper = new NativeAdSelfManager(binding.adContainerEx, 3,
                    binding.adContainerEx.findViewById(R.id.self_render_viewex));
        }
        nativeAdHelper.show();
    }

    /**
     * true shows the gz panel and false hides it.
     */
    public final void setPanelVisible(boolean firstTab) {
        binding.gzLayout.setVisibility(firstTab ? View.VISIBLE : View.GONE);
    }

    public final void showMainFeed() {
        Logger.log("CCYActivity","showMainFeed");
        showFeedAd(3);
    }

    public final void showIdiomRedPacket() {
        showRewardVideo(this,"成语红包", 3);
    }

    /**
     * Hides the overlay and clears the flags. errorClose becomes INVISIBLE rather than GONE, so it
     * keeps its layout space until the next countdown ends.
     */
    public final void resetAnswerState() {
        binding.mask.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.errorClose.setVisibility(View.INVISIBLE);
        answerShown = false;
        answerLocked = false;
    }

    public final void onQuestionLoaded() {
        refreshUi();
        showMainFeed();

    }

    /**
     * Cancels any running timer first, so only one countdown drives the button. Each tick shows
     * whole seconds by truncation; for example, 1999 ms left shows "1s".
     */
    public final void startCountdown(long seconds) {
        cancelCountdown();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    long secondsLeft = millisUntilFinished / 1000;
                    if (answerShown) {
                        binding.errorButton.setText(secondsLeft + "s");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Only a still-open overlay is updated: the button becomes clickable and the close
                // icon appears.
                if (answerShown) {
                    binding.errorButton.setText("下一关");


                    binding.errorClose.setVisibility(View.VISIBLE);
                    binding.errorButton.setClickable(true);
                }
            }
        }.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it cannot touch views after the screen is gone.
        cancelCountdown();
    }

    @Override
    public void onRewardAdClosed(int i) {
        // After the reward ad closes, the overlay state is cleared too.
        super.onRewardAdClosed(3);
        resetAnswerState();
    }

    @Override
    public void onRewardVideoFinished() {
        super.onRewardVideoFinished();
        try {
            if(rewardLog!=null){
                if (rewardLog.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, RewardAdFullActivity.class);
                    // The coin and txq amounts are handed to the reward screen as strings.
                    intent.putExtra("coin", String.valueOf(rewardLog.getData().getAward()));
                    intent.putExtra("txq", String.valueOf(rewardLog.getData().getTxq_num()));
                    intent.putExtra("isRewardVideo",true);
                    intent.putExtra("scene",3);
                    startActivityForResult(intent, 10086);
                } else {
                    ToastUtil.showShort("领取奖励失败，请联系客服");
                }
                rewardLog = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAdRewarded(AdInfo2 adInfo) {
        super.onAdRewarded(adInfo);
        //去领取奖励
        try {
            String timestamp = String.valueOf(System.currentTimeMillis());
            String id = String.valueOf(adInfo.getId());
            String extra = "";
            String rewardSignCode = RewardRequestBuilder.getInstance().buildSignCode(id, timestamp);
            String params = RewardRequestBuilder.getInstance().buildRequestParams(timestamp, id, RetryConfig.getInstance().getToken(), rewardSignCode, extra);
            CTaskRewardLogidEcpm ctaskReward = new CTaskRewardLogidEcpm(params,timestamp,taskId,logid);
            String json = ApiClient.postJson("https://api-test.example/taskcenter/send_award", ctaskReward);
            Logger.d("CCYActivity", json);
            MTaskRewardLogid resp = JsonUtils.fromJson2(json, MTaskRewardLogid.class);
            rewardLog = resp;

            if (rewardLog.getStatus() == 1) {
                AppRuntimeData.getInstance().addCoinBalance(rewardLog.getData().getAward());
                AppRuntimeData.getInstance().addTxMoney(rewardLog.getData().getTxq_num());
            }

        } catch (Exception e) {
            Logger.log("CCYActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
            ToastUtil.showShort("领取奖励失败，请联系客服");
        }
    }

    /**
     * Renders the 24 grid cells. Empty text hides a cell but keeps its place, "x" or "X" shows a
     * visible blank cell, and any other text is shown as is.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemViewHolder> {

        public List<String> items;

        public MyAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ccy, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            String text = items.get(position);
            if(!text.isEmpty()){
                if(text.equals("x") || text.equals("X")){
                    holder.textView.setText("");
                }
                else {
                    holder.textView.setText(text);
                }
                holder.textView.setVisibility(View.VISIBLE);
            }else {
                holder.textView.setText("");
                holder.textView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as no cells.
            return items == null ? 0 : items.size();
        }

        /**
         * Swaps in the whole list and redraws every cell.
         */
        public void setItems(List<String> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv);
            }
        }
    }
}
