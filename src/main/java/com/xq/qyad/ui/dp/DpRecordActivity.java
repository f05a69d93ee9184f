/*
 * Shows the list of video-watching reward records fetched from the server, with a total reward
 * line above it. onCreate inflates the view binding and calls initViews, which wires the header,
 * gives the RecyclerView a layout and starts loadRecords. The reply arrives in RecordDataCallback,
 * which stores the list in records, creates or refreshes MyAdapter and then calls
 * updateTotalReward. The callback reaches records, adapter and binding through the public
 * accessors, so binding must exist before loadRecords runs. Tapping any row's status button opens
 * the video home screen and closes this activity.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.video.MVideoRecordInfo;
import com.xq.qyad.databinding.ActivityDpRecordBinding;
import com.xq.qyad.ui.BaseActivity;

import app.network.ApiService;
import app.network.HttpClient;
import app.helper.Navigator;

import java.util.ArrayList;
import java.util.List;

public class DpRecordActivity extends BaseActivity {

    /**
     * Set in onCreate. RecordDataCallback reaches the views through getBinding.
     */
    public ActivityDpRecordBinding binding;

    /**
     * Null until the first successful reply. updateTotalReward and the adapter read it, so they
     * run only after RecordDataCallback sets it.
     */
    public ArrayList<MVideoRecordInfo> records;

    /**
     * Null until RecordDataCallback creates it on the first reply. Later replies reuse it through
     * updateItems.
     */
    public MyAdapter adapter;
    public boolean firstLoad = true;
    public int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_record);

        binding = ActivityDpRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    public ArrayList<MVideoRecordInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<MVideoRecordInfo> records) {
        this.records = records;
    }

    public ActivityDpRecordBinding getBinding() {
        return binding;
    }

    public MyAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sends an empty BaseBean, wrapped by getRequestBody, to the records endpoint. The true flag
     * is passed to the base LoadingObserver's showLoading parameter.
     */
    public final void loadRecords(){
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(apiService.getVideoRecords(getRequestBody(new BaseBean<Object>())), new RecordDataCallback(this, true));
    }

    /**
     * Turns a count of seconds into a label. Values up to 60 stay in seconds, and larger ones
     * split into whole minutes and a remainder. For example, 125 gives 2 and 5, so "2分5秒". 120
     * leaves remainder 0 and gives "2分钟". 60 stays "60秒".
     */
    public final String formatDuration(int m) {
        if (m <= 60) return m + "秒";
        int fen = m/60;
        int miao = m%60;
        if (miao == 0) return fen + "分钟";
        else return fen + "分" + miao + "秒";
    }

    public final void initViews() {
        setupHeader();

        // LinearLayoutManager lays out vertically by default. The adapter is attached later, once
        // data arrives.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadRecords();
    }

    public final void setupHeader() {
        binding.back.setOnClickListener(this::onBackClick);
        binding.title.setText("查看奖励");
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Builds a row's reward label from currTxqNum and currCoinNum, adding the prefix only when
     * isMax is true. Only positive counts appear. Both positive gives the combined form, one
     * positive gives that one alone, and neither gives the bare label with no prefix.
     */
    public final void setRewardText(TextView tvTime, int currTxqNum, int currCoinNum, boolean isMax) {
        String preTxt = isMax ? "最高" : "";
        String awardTxt;
        if (currTxqNum > 0){
            if(currCoinNum > 0){
                awardTxt = preTxt+"奖励"+currTxqNum+"提现券+"+currCoinNum+"金币";
            }else{
                awardTxt = preTxt+"奖励"+currTxqNum+"提现券";
            }
            tvTime.setText(awardTxt);
        }else {
            if(currCoinNum > 0){
                awardTxt = preTxt+"奖励"+currCoinNum+"金币";
                tvTime.setText(awardTxt);
            }else {
                tvTime.setText("奖励");
            }
        }
    }

    /**
     * Sums the minimum and maximum txq and credit amounts over every record to build the header
     * total. It iterates records directly, so records must be non-null, which holds once
     * RecordDataCallback has stored a list.
     */
    public final void updateTotalReward(){
        int currTxqMinNum = 0;
        int currTxqMaxNum = 0;
        int currCoinMinNum = 0;
        int currCoinMaxNum = 0;

        for (int i = 0; i < records.size(); i++) {
            currTxqMinNum += records.get(i).getMin_txq_num();
            currTxqMaxNum += records.get(i).getMax_txq_num();

            currCoinMinNum += records.get(i).getMin_credits();
            currCoinMaxNum += records.get(i).getMax_credits();
        }

        StringBuffer totalTxt = new StringBuffer();

        // When each minimum equals its maximum, the total is fixed and the first prefix is used.
        // Any gap switches to the second. For example, txq 3..3 with coins 10..20 takes the else
        // branch.
        if(currTxqMinNum == currTxqMaxNum && currCoinMinNum == currCoinMaxNum){
            totalTxt.append("今日可领");
        }else {
            totalTxt.append("今日最高领");
        }

        totalTxt.append(currTxqMaxNum);
        totalTxt.append("张提现券+");

        // The coin part is appended only when the summed minimum is positive.
        if (currCoinMinNum > 0){
            totalTxt.append(currCoinMinNum);
            totalTxt.append("金币");
        }

        binding.award.setText(totalTxt.toString());
    }

    /**
     * Binds MVideoRecordInfo items into item_dp_list rows. As an inner class it calls the
     * activity's formatDuration, setRewardText and finish directly.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.RecordViewHolder> {

        public List<MVideoRecordInfo> items;

        public MyAdapter(List<MVideoRecordInfo> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dp_list, parent, false);
            return new RecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            MVideoRecordInfo item = items.get(position);

            // view_type 1 rows show the swipe count from getVideo_times. Any other type shows the
            // watch time formatted by formatDuration.
            if (item.getView_type() == 1){
                holder.contentView.setText("上滑视频"+item.getVideo_times()+"次");
            }else {
                holder.contentView.setText("看视频"+formatDuration(item.getView_duration()));
            }

            // States 1 and 2 get the active button background with different labels. Any other
            // state, including 0 or unknown values, gets the third label and the inactive
            // background.
            switch (item.getState()){
                case 1:
                    holder.statusView.setText("未领取");
                    holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_do);
                    break;
                case 2:
                    holder.statusView.setText("去领取");
                    holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_do);
                    break;
                default:
                    holder.statusView.setText("已领取");
                    holder.statusView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }

            // When both gaps are zero, the reward is fixed and the label has no prefix. The
            // maximums are the numbers displayed in either case. For example, txq min 1 and max 3
            // gives a gap of 2, so isMax is true.
            int currTxqNum = item.getMax_txq_num() - item.getMin_txq_num();
            int currCoinNum = item.getMax_credits() - item.getMin_credits();
            if(currTxqNum == 0 && currCoinNum == 0){
                DpRecordActivity.this.setRewardText(holder.timeView,item.getMax_txq_num(),item.getMax_credits(),false);
            }else {
                DpRecordActivity.this.setRewardText(holder.timeView,item.getMax_txq_num(),item.getMax_credits(),true);
            }

            // Every state, including the last one, gets this listener, so any status tap leaves
            // for the video home.
            holder.statusView.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View v){
            Navigator.openVideoHome(DpRecordActivity.this);
            DpRecordActivity.this.finish();
        }

        /**
         * Replaces the list reference and redraws every row. RecordDataCallback calls this on
         * replies after the first.
         */
        public void updateItems(List<MVideoRecordInfo> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return items == null ? 0 : items.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {

            public TextView contentView;
            public TextView timeView;
            public TextView statusView;

            public RecordViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.content);
                timeView = itemView.findViewById(R.id.time);
                statusView = itemView.findViewById(R.id.status);
            }
        }
    }
}
