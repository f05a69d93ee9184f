/*
 * Runs the screen for a video-assisted cash red packet: it loads the current round and the cash
 * log, shows progress toward a cash target, and counts down the time left in the round. Watching a
 * rewarded video reports the ad to the server. The reply updates the shared indexBean and sets
 * rewardRp, which onRewardVideoClose then uses to open the reward screen. When the countdown ends,
 * a finish panel appears, and its buttons start a new round through startMillionred. indexBean
 * stays null until the index or start request succeeds, so video taps do nothing before then.
 */
package com.xq.qyad.ui.millionred;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.Millionred.MMillionredCashLog;
import com.xq.qyad.bean.Millionred.MMillionredIndexBean;
import com.xq.qyad.bean.Millionred.MMillionredMemLog;
import com.xq.qyad.bean.Millionred.MMillionredSuccessBean;
import com.xq.qyad.bean.dt.CTaskEcpmBean;
import com.xq.qyad.databinding.ActivityMillionredIndexBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.AdInfo2;
import app.network.ApiService;
import app.network.HttpClient;
import app.helper.DeviceInfo;
import app.helper.Logger;
import app.helper.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 百万助力红包
 */
public class MillionredIndexActivity extends BaseAdActivity {

    //视频广告红包rp
    private String rewardRp;
    // 现金红包记录的数据
    private ArrayList<MMillionredCashLog> cashLogs;
    /**
     * Created once, on the first successful cash-log reply; later replies pass the new list to
     * updateItems instead of building another adapter.
     */
    private CashAdapter cashAdapter;
    // 助力记录的数据
    private ArrayList<MMillionredMemLog> memLogs;
    /**
     * Built the same way as cashAdapter, but from the mem-log reply that requestMemLog triggers
     * after every index refresh.
     */
    private MemAdapter memAdapter;
    //当前首页信息
    private MMillionredIndexBean indexBean;
    /**
     * timerRunning guards startCountdown so repeated refreshIndexView calls keep the existing
     * timer; cancelCountdown clears both fields so the next refresh can start a fresh countdown.
     */
    private CountDownTimer countDownTimer;
    private boolean timerRunning = false;

    /**
     * Every view access in the activity and its callbacks goes through this binding, so it must be
     * assigned before bindClicks and loadData run.
     */
    private ActivityMillionredIndexBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_millionred_index);
        binding = ActivityMillionredIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        bindClicks();
        // Both requests go out at once and their replies may arrive in either order; the callbacks
        // only touch their own fields and views.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing into views after the activity is gone.
        cancelCountdown();
    }

    private void bindClicks() {
        binding.back.setOnClickListener(v -> {
            finish();
        });
        binding.more.setOnClickListener(v -> {
            showRulePanel();
        });

        // The first-panel buttons only hide the panel; they send no request.
        binding.firstClose.setOnClickListener(v -> {  // 第一次开通时得现金面板关闭按钮
            binding.firstLayout.setVisibility(View.GONE);
        });

        binding.firstGet.setOnClickListener(v -> {  // 第一次开通时得现金面板确认按钮
            binding.firstLayout.setVisibility(View.GONE);
        });

        binding.ruleClose.setOnClickListener(v -> {  // 规则面板关闭按钮
            binding.ruleLayout.setVisibility(View.GONE);
        });

        binding.ruleGet.setOnClickListener(v -> {  // 规则面板确认按钮
            binding.ruleLayout.setVisibility(View.GONE);
        });

        // Both finish-panel buttons hide the panel and immediately open a new round on the server.
        binding.finishClose.setOnClickListener(v -> {
            onTipConfirm();
        });

        binding.finishGet.setOnClickListener(v -> {
            onTipConfirm();
        });

        // The main button and the surrounding layout both go through onWatchVideo, so the
        // daily-limit check applies to both.
        binding.get.setOnClickListener(v -> {
            onWatchVideo();
        });

        binding.btnLayout.setOnClickListener(v -> {
           onWatchVideo();
        });

        // Passing true shows the left list, which MemLogCallback fills with assist records; false
        // shows the right list, which holds cash records.
        binding.leftLayout.setOnClickListener(v -> {
            switchTab(true);
        });
        binding.rightLayout.setOnClickListener(v -> {
            switchTab(false);
        });
        // 助力记录
        binding.leftRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // 现金记录
        binding.rightRecyclerview .setLayoutManager(new LinearLayoutManager(this));
        // 第一次开启得钱
        binding.firstRecyclerview .setLayoutManager(new LinearLayoutManager(this));
        // 设置间距
        binding.rightRecyclerview.addItemDecoration(new BottomSpaceDecoration());
        // Only the right and first lists get the 10-pixel bottom gap; the left list has no
        // decoration.
        binding.firstRecyclerview.addItemDecoration(new BottomSpaceDecoration());
    }

    // 请求首页数据和现金记录
    private void loadData() {
        requestMillionredIndex();
        requestCashLog();
    }
    @Override
    public void onRewardVideoClose() {
        super.onRewardVideoClose();
        // rewardRp is non-empty only if SendVideoLookedCallback succeeded before the video closed.
        // It is cleared after launching so that a later close does not open the reward screen
        // again. Scene 29 matches the value passed to showRewardVideo.
        if (!TextUtils.isEmpty(rewardRp)) {
            Intent intent = new Intent();
            intent.setClass(this, RewardAdFullActivity.class);
            intent.putExtra("rp", rewardRp);
            intent.putExtra("rpName", "助力红包已到账");
            intent.putExtra("scene", 29);
            startActivityForResult(intent, 10086);
            rewardRp = "";
        }
    }
    private void onWatchVideo() {
        // indexBean is null until an index or start reply is stored, and IndexCallback may never
        // store one when the round has expired, so the tap is ignored.
        if (indexBean == null) return;
        if (indexBean.getCan_do_num() > 0) {
            showRewardVideo(29);
        } else {
            ToastUtil.showLong("今日已达上限，明日再来");
        }
    }

    private void onTipConfirm() {
        binding.finishLayout.setVisibility(View.GONE);
        startMillionred();
    }

    /**
     * Toggles the underline, the label colour and the list visibility of both tabs together;
     * hidden lists use INVISIBLE, so they keep their layout space.
     */
    private void switchTab(boolean isCashTab) {
        if (isCashTab) {
            binding.leftLine.setVisibility(View.VISIBLE);
            binding.leftName.setTextColor(getResources().getColor(R.color.color_money));
            binding.rightLine.setVisibility(View.INVISIBLE);
            binding.rightName.setTextColor(getResources().getColor(R.color.white));
            binding.leftRecyclerview.setVisibility(View.VISIBLE);
            binding.rightRecyclerview.setVisibility(View.INVISIBLE);
        } else {
            binding.leftLine.setVisibility(View.INVISIBLE);
            binding.leftName.setTextColor(getResources().getColor(R.color.white));
            binding.rightLine.setVisibility(View.VISIBLE);
            binding.rightName.setTextColor(getResources().getColor(R.color.color_money));
            binding.leftRecyclerview.setVisibility(View.INVISIBLE);
            binding.rightRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewardVerify(AdInfo2 adInfo) {
        super.onRewardVerify(adInfo);
        // The server is told about the view only after the ad SDK verifies the reward, using that
        // ad's id.
        sendVideoLooked(String.valueOf(adInfo.getId()));
    }

    /**
     * 一次助力完成
     *
     * @param adsid 此次使用的广告id
     */
    private void sendVideoLooked(String adsid) {
        Logger.debug("MillionredIndexActivity", "sendVideoLooked  = "  );
        // Cleared before the request so that, if the request fails, onRewardVideoClose finds it
        // empty and shows no reward screen.
        rewardRp = "";
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(api.sendVideoLooked( getRequestBody(new CTaskEcpmBean(adsid))), new SendVideoLookedCallback(this, false));
    }

    //一次助力被完成时的回调
    private static class SendVideoLookedCallback extends LoadingObserver<BaseResultBean<MMillionredSuccessBean>> {

        private final MillionredIndexActivity activity;

        /**
         * LoadingObserver is an inner class of the activity's hierarchy, so this static nested
         * subclass must name its enclosing instance explicitly with activity.super.
         */
        public SendVideoLookedCallback(MillionredIndexActivity activity, boolean isToast) {
            activity.super(isToast);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MMillionredSuccessBean> data) {
            // Copies four fields into the existing indexBean and keeps its cash_money. indexBean
            // is non-null here because onWatchVideo refuses to start a video without it. Because
            // the timer is already running, refreshIndexView keeps the old countdown rather than
            // applying the new sy_time.
            if (data.doesSuccess()) {
                activity.indexBean.setCan_do_num(data.getData().getCan_do_num());
                activity.indexBean.setCurrent_money(data.getData().getCurrent_money());
                activity.indexBean.setMoney(data.getData().getMoney());
                activity.indexBean.setSy_time(data.getData().getSy_time());
                activity.rewardRp = data.getData().getAward();
                activity.refreshIndexView();
            } else {
                Logger.debug("MillionredIndexActivity", "sendVideoLooked 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.debug("MillionredIndexActivity", "sendVideoLooked 失败");
        }
    }

    private void showMillionredPanel() {
        cancelCountdown();
        binding.finishLayout.setVisibility(View.VISIBLE);
    }

    private void showCashLogPanel() {
        // Shows the amount for the round that was just opened, rounded down to two decimals by
        // formatMoneyDown.
        binding.firstPrice.setText(formatMoneyDown(indexBean.getMoney()));
        // The adapter is attached only when cash logs have already arrived. Otherwise the panel
        // opens with whatever adapter the list had before, or none.
        if ( cashLogs != null && cashLogs.size() > 0) {
            CashAdapter adapter = new CashAdapter( cashLogs,this);
            binding.firstRecyclerview.setAdapter(adapter);
        }
        binding.firstLayout.setVisibility(View.VISIBLE);
    }

    private void showRulePanel() {
        binding.ruleLayout.setVisibility(View.VISIBLE);
    }

    private void refreshIndexView() {
        // Counts up from 0 to the rounded-down amount over 5 seconds; for example, money 123456
        // becomes "12.34" and then 12.34f. Frames show the float's own toString, so intermediate
        // values can show more than two decimals.
        animateMoney(binding.money, 0, Float.parseFloat(formatMoneyDown(indexBean.getMoney())));
        if (indexBean.getCan_do_num() > 0) {
            binding.get.setText("看视频助力领现金");
        } else {
            binding.get.setText("明天再继续");
        }
        // 更新进度条
        long target = indexBean.getMoney() * 100L / indexBean.getCash_money();
        binding.progress.setProgress((int) target);
        // The gap is rounded up so it is never understated; for example, 1000000 - 450001 = 549999
        // becomes 54.9999, which displays as 55.00.
        binding.chaju.setText("仅差" + formatMoneyUp(indexBean.getCash_money() - indexBean.getMoney()) + "元");
        //启动倒计时
        startCountdown((indexBean.getSy_time() * 1000L));
        //请求助力记录的数据
        requestMemLog();
    }

    private void requestCashLog() {
        Logger.debug("MillionredIndexActivity", "getCashLog  = ");
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(api.getCashLog(getRequestBody(new BaseBean<>())), new CashLogCallback(this, false));
    }

    //获取现金记录  的回调
    private static class CashLogCallback extends LoadingObserver<BaseResultBean<List<MMillionredCashLog>>> {

        private final MillionredIndexActivity activity;

        public CashLogCallback(MillionredIndexActivity activity, boolean isToast) {
            activity.super(isToast);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<List<MMillionredCashLog>> data) {
            // On success the list reference is swapped into the activity; a failed or erroring
            // reply leaves the previous list and adapter untouched.
            if (data.doesSuccess()) {
                Logger.debug("MillionredIndexActivity", "getCashLog 成功");
                activity.cashLogs = (ArrayList<MMillionredCashLog>) data.getData();
                if (activity.cashAdapter == null) {
                    activity.cashAdapter = new CashAdapter(activity.cashLogs,activity);
                    activity.binding.rightRecyclerview.setAdapter(activity.cashAdapter);
                } else {
                    activity.cashAdapter.updateItems(activity.cashLogs);
                }
            } else {
                Logger.debug("MillionredIndexActivity", "getCashLog 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.debug("MillionredIndexActivity", "getCashLog 失败");
        }
    }

    private void requestMemLog() {
        Logger.debug("MillionredIndexActivity", "getMemLog  = ");
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(api.getMemLog(getRequestBody(new BaseBean<>())), new MemLogCallback(this, false));
    }
    // 获取助力记录 的回调
    private static class MemLogCallback extends LoadingObserver<BaseResultBean<List<MMillionredMemLog>>> {

        private final MillionredIndexActivity activity;

        public MemLogCallback(MillionredIndexActivity activity, boolean isToast) {
            activity.super(isToast);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<List<MMillionredMemLog>> data) {
            // Follows the same create-once, then updateItems, pattern as CashLogCallback, but for
            // the left list.
            if (data.doesSuccess()) {
                Logger.debug("MillionredIndexActivity", "getMemLog 成功");
                activity.memLogs = (ArrayList<MMillionredMemLog>) data.getData();
                if (activity.memAdapter == null) {
                    activity.memAdapter = new MemAdapter(activity.memLogs);
                    activity.binding.leftRecyclerview.setAdapter(activity.memAdapter);
                } else {
                    activity.memAdapter.updateItems(activity.memLogs);
                }
            } else {
                Logger.debug("MillionredIndexActivity", "getMemLog 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.debug("MillionredIndexActivity", "getMemLog 失败");
        }
    }


    private void startCountdown(long expireTime) {
        // A second call while a timer exists is ignored, whatever expireTime it passes.
        if (timerRunning) return;
        timerRunning = true;
        countDownTimer = new CountDownTimer(expireTime, 1000L) {
            @Override
            public void onTick(long l) {
                // Converts the remaining milliseconds to whole seconds, truncating; for example,
                // 65999 becomes 65, which is then formatted as a Chinese duration.
                int s = (int) l / 1000;
                binding.time.setText(DeviceInfo.formatDurationChinese(s) + "后现金失效");
                // A last tick can report less than a second left, which truncates to 0. The panel
                // is shown then, and onFinish also shows it; showMillionredPanel cancels the timer
                // either way.
                if (s <= 0) {
                    showMillionredPanel();
                }
            }

            @Override
            public void onFinish() {
                showMillionredPanel();
            }
        };
        countDownTimer.start();
    }


    /**
     * The null check makes extra calls, such as the one from onDestroy after the panel already
     * cancelled the timer, do nothing.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerRunning = false;
            countDownTimer = null;
        }
    }


    private void animateMoney(TextView textView, float from, float to) {
        // Each call starts a new animator and does not stop any earlier one still running, so
        // back-to-back refreshes can overlap on the same TextView.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textView.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    /**
     * 开通百万助力红包并返回首页
     */
    private void startMillionred() {
        Logger.debug("MillionredIndexActivity", "startMillionred  = ");
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // Unlike the log requests, this observer is built with isToast true.
        HttpClient.getInstance().subscribe(api.startMillionred(getRequestBody(new BaseBean<>())), new StartMillionredCallback(this, true));
    }
    // 开启得钱回调
    private static class StartMillionredCallback extends LoadingObserver<BaseResultBean<MMillionredIndexBean>> {

        private final MillionredIndexActivity activity;

        public StartMillionredCallback(MillionredIndexActivity activity, boolean isToast) {
            activity.super(isToast);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MMillionredIndexBean> data) {
            if (data.doesSuccess()) {
                // Replaces indexBean entirely with the new round, refreshes the header, then opens
                // the first panel with the cash logs loaded at start-up.
                activity.indexBean = data.getData();
                activity.refreshIndexView();
                activity.showCashLogPanel();
            } else {
                Logger.debug("MillionredIndexActivity", "startMillionred 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.debug("MillionredIndexActivity", "startMillionred 失败");
        }
    }


    /**
     * Divides by 10000 and keeps two decimals, rounding toward zero; for example, 123456 gives
     * 12.34. It is used for the amounts shown to the user.
     */
    public String formatMoneyDown(long money) {
        return new BigDecimal(String.valueOf(money)).divide(new BigDecimal(String.valueOf(10000)), 2, RoundingMode.DOWN).toString();
    }

    /**
     * Same scale as formatMoneyDown but rounds away from zero; for example, 123456 gives 12.35. It
     * is used only for the remaining gap.
     */
    public String formatMoneyUp(long money) {
        return new BigDecimal(String.valueOf(money)).divide(new BigDecimal(String.valueOf(10000)), 2, RoundingMode.UP).toString();
    }


    private void requestMillionredIndex() {
        Logger.debug("MillionredIndexActivity", "getMillionredIndex  = ");
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        // This observer is built with isToast true, unlike the log requests.
        HttpClient.getInstance().subscribe(api.getMillionredIndex(getRequestBody(new BaseBean<>())), new IndexCallback(this, true));
    }

    private static class IndexCallback extends LoadingObserver<BaseResultBean<MMillionredIndexBean>> {

        private final MillionredIndexActivity activity;

        public IndexCallback(MillionredIndexActivity activity, boolean isToast) {
            activity.super(isToast);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MMillionredIndexBean> data) {
            if (data.doesSuccess()) {
                // With no time left and cash_money of 0 or less, a new round is opened. With no
                // time left but a positive cash_money, only the finish panel is shown, and
                // indexBean stays unset. Otherwise the round is stored and drawn.
                if (data.getData().getSy_time() <= 0) {
                    if (data.getData().getCash_money() <= 0) {
                        activity.startMillionred();
                    } else {
                        activity.showMillionredPanel();
                    }
                } else {
                    activity.indexBean = data.getData();
                    activity.refreshIndexView();
                }
            } else {
                Logger.debug("MillionredIndexActivity", "getMillionredIndex 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Logger.debug("MillionredIndexActivity", "getMillionredIndex 失败");
        }
    }


    /**
     * Lists assist records in the left list; each row shows a date and an award converted to 元.
     */
    public static class MemAdapter extends RecyclerView.Adapter<MemAdapter.MemViewHolder> {

        private List<MMillionredMemLog> items;

        public MemAdapter(List<MMillionredMemLog> items) {
            this.items = items;
        }

        /**
         * Swaps in the new list reference and rebinds every row, since no per-item change
         * information is available.
         */
        public void updateItems(List<MMillionredMemLog> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public MemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View itemView = inflater.inflate(R.layout.item_millionred_mem_log, parent, false);

            return new MemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MemAdapter.MemViewHolder holder, int position) {
            MMillionredMemLog item = items.get(position);
            holder.timeView.setText(item.getAdddate());
            // The award is converted from a string, so no float rounding enters it, then divided
            // by 10000 rounding down; for example, 5678 becomes 0.56.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(item.getAward()));
            BigDecimal money = bigDecimal.divide(new BigDecimal(String.valueOf(10000)), 2, RoundingMode.DOWN);
            holder.moneyView.setText("获得" + money + "元");
        }

        @Override
        public int getItemCount() {
            // A null list from the server shows as an empty list rather than failing.
            return items == null ? 0 : items.size();
        }

        public static class MemViewHolder extends RecyclerView.ViewHolder {
            private TextView timeView;
            private TextView titleView;
            private TextView moneyView;

            public MemViewHolder(@NonNull View itemView) {
                super(itemView);
                timeView = itemView.findViewById(R.id.time);
                titleView = itemView.findViewById(R.id.title);
                moneyView = itemView.findViewById(R.id.money);
            }
        }
    }

    /**
     * Lists cash records with a circular avatar. The context passed in is kept for Glide, while
     * the inflater uses the parent's context.
     */
    public static class CashAdapter extends RecyclerView.Adapter<CashAdapter.CashViewHolder> {

        private List<MMillionredCashLog> items;
        private Context context;

        public CashAdapter(List<MMillionredCashLog> items,Context context) {
            this.items = items;
            this.context = context;
        }

        public void updateItems(List<MMillionredCashLog> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public CashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.item_millionred_cash_log, parent, false);
            return new CashViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CashViewHolder holder, int position) {
            MMillionredCashLog item = items.get(position);
            holder.timeView.setText(item.getAdddate());
            // The amount in the description is fixed text and does not come from the record.
            holder.desView.setText(item.getNickname() + "助力完成获得100元现金");
            new com.bumptech.glide.request.RequestOptions();
            // circleCropTransform crops the avatar bitmap to a circle before Glide loads it into
            // the row's icon.
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
            com.bumptech.glide.Glide.with(context).asBitmap().load(item.getAvatar()).apply(options).into(holder.iconView);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public static class CashViewHolder extends RecyclerView.ViewHolder {
            private TextView timeView;
            private TextView desView;
            private ImageView iconView;

            public CashViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon);
                timeView = itemView.findViewById(R.id.time);
                desView = itemView.findViewById(R.id.des);
            }
        }
    }

    // 简单的间距装饰器
    private class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The value is in raw pixels, not dp, so the gap looks smaller on denser screens.
            outRect.set(0, 0, 0, 10); // 每个 item 底部空出 10px
        }
    }

}
