/*
 * Shows a server-fetched list of tasks, each with a reward amount and a claimed state (status 2),
 * and refetches it on every resume. The first successful response creates the adapter and later
 * ones swap its items. Tapping a row opens KanzhuanDetailActivity with that item's data. A
 * RewardEvent from EventBus sets a pending flag that the next onResume turns into a launch of
 * RewardAdFullActivity. While any task is unclaimed, back presses go through a confirm dialog.
 */
package com.xq.qyad.ui.kanzhuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskReward;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.bean.task.MKanzhuanItem;
import com.xq.qyad.databinding.ActivityKanzhuanBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.manager.BannerAdManager;
import app.helper.Logger;
import core.display.common.util.ActivityUtil;
import app.core.common.event.RewardEvent;
import app.network.ApiService;
import app.network.HttpClient;
import ui.widgets.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KanzhuanActivity extends BaseAdActivity {
    private static final String TAG = "KanzhuanActivity";


    /**
     * Created lazily on the first successful response and then reused, so later refreshes only
     * replace its list.
     */
    public MyAdapter adapter;
    /**
     * Read from the "taskId" extra, defaulting to 0 when absent, and sent with every task-list
     * request.
     */
    public long taskId;

    public ActivityKanzhuanBinding binding;


    /**
     * Starts true so back works before any response arrives; each successful response recomputes
     * it, and the exit dialog's cancel sets it true.
     */
    public boolean allDone=true;//任务是否全做完了

    /**
     * Holds the caller's list reference rather than a copy, and reports row taps through the
     * listener.
     */
    public static class MyAdapter extends  RecyclerView.Adapter<MyAdapter.ViewHolder>{

        public OnItemClickListener listener;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView descView;
            public TextView coinNumView;
            public ImageView coinIcon;
            public TextView statusView;
            public RelativeLayout rootView;
            public ViewHolder(@NonNull View v) {
                super(v);
                titleView=v.findViewById(R.id.title);
                descView=v.findViewById(R.id.des);
                coinNumView=v.findViewById(R.id.coin_num);
                statusView=v.findViewById(R.id.status);
                coinIcon=v.findViewById(R.id.coin);
                rootView=v.findViewById(R.id.root);

            }
        }



        public Context context;
        public List<MKanzhuanItem> items;
        public MyAdapter(Context context, List<MKanzhuanItem> items,OnItemClickListener listener){
            this.items=items;
            this.context=context;
            this.listener=listener;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
            View itemView=layoutInflater.inflate(R.layout.item_kanzhuan, parent, false);
            ViewHolder viewHolder= new ViewHolder(itemView);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            MKanzhuanItem item=items.get(position);
            holder.titleView.setText(item.getName());
            holder.descView.setText(item.getDesc());
            holder.coinNumView.setText(item.getShow_amount());
            // Both branches set the icon, text colour and label, so a recycled holder never keeps
            // the previous row's style.
            if(item.getStatus()==2){
                holder.coinIcon.setBackgroundResource(R.mipmap.ic_kz_coin_do);
                holder.coinNumView.setTextColor(context.getResources().getColor(R.color.white));
                holder.statusView.setText("已领取");
            }else{
                holder.coinIcon.setBackgroundResource(R.mipmap.ic_kz_coin);
                holder.coinNumView.setTextColor(context.getResources().getColor(R.color.color_kz_undo));
                holder.statusView.setText("点击领取");
            }
            // The lambda captures the bind-time position; updateItems rebinds every row, which
            // keeps these positions current after a refresh.
            holder.rootView.setOnClickListener(v -> {
                dispatchItemClick(position, v);
            });
        }

        private void dispatchItemClick(int position, View v){
            if(listener!=null){
                listener.onItemClick(position);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, so a response without a task list shows an empty
            // screen instead of crashing.
            return items==null ? 0:items.size();
        }
        /**
         * Replaces the reference and redraws all rows without diffing.
         */
        public void updateItems(List<MKanzhuanItem> items){
            this.items=items;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    private void onBackClicked(View v){
        finish();
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds 20 pixels below every row, the last one included.
            outRect.set(0, 0, 0, 20); // 设置底部间距
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanzhuan);

        // The binding's root becomes the content view, and all later view access goes through
        // binding.
        binding =  ActivityKanzhuanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        ActivityUtil.setup(this);
        // Paired with unregister in onDestroy; needed for showRewardActivity to receive
        // RewardEvent.
        EventBus.getDefault().register(this);
        taskId = getIntent().getLongExtra("taskId",0);

        binding.back.setOnClickListener(v->{onBackClicked(v);});

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration());
        // With no item animator, the full rebind on each resume redraws rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        //加载广告
        loadAd();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refetching on every resume lets status changes made in the detail screen show up on
        // return.
        requestTaskInfo();

        // The event only sets a flag; the ad screen is launched here, once this activity is in the
        // foreground. Clearing the flag afterwards makes one event produce one launch, and scene
        // 15 matches the scene used in loadAd.
        if (pendingRewardAd) {//看转任务,观看广告 领取奖励
            Intent intent = new Intent();
            intent.setClass(this, RewardAdFullActivity.class);
            intent.putExtra("coin", String.valueOf(rewardEvent.getCoin()));
            intent.putExtra("txq", String.valueOf(rewardEvent.getTxq()));
            intent.putExtra("scene", 15);
            startActivityForResult(intent, 10086);
            pendingRewardAd = false;
        }
    }



    public final void requestTaskInfo() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // The request body wraps taskId and an empty string in a CTaskReward; the result arrives
        // in TaskInfoObserver.
        HttpClient.getInstance().execute(apiService.getKanzhuanTasks(getRequestBody(new CTaskReward(taskId,""))), new TaskInfoObserver());
    }

    private class TaskInfoObserver extends BaseActivity.LoadingObserver<BaseResultBean<MKanzhuanData>> {
        @Override
        public void onSuccess(BaseResultBean<MKanzhuanData> bean) {//接口调用成功
            // On a failed result only a log line is written, so the adapter and allDone keep their
            // previous values.
            if (bean.doesSuccess()) {
                if(adapter==null){
                    List<MKanzhuanItem> items =bean.getData().getTask_list();
                    adapter=new MyAdapter(KanzhuanActivity.this, items, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Reads adapter.items at click time, so after a refresh the tapped row
                            // maps to the current list.
                            startTaskDetail(position, adapter.items.get(position));
                        }
                    });
                    binding.recyclerView.setAdapter(adapter);
                }else{
                    adapter.updateItems( bean.getData().getTask_list());
                }
                // Example: statuses [2, 2, 1] set allDone false at i = 2 and the loop breaks; an
                // empty or null list leaves it true.
                allDone = true; //如果接口调用成功，那么先假设所有任务已完成
                for(int i=0;bean.getData().getTask_list()!=null && i<bean.getData().getTask_list().size();i++){
                    if(bean.getData().getTask_list().get(i).getStatus()!=2){
                        allDone=false;
                        break;
                    }
                }
            }else{
                Logger.log(TAG, "getTaskInfo 失败");
            }
        }
        @Override
        public void onError(Throwable e) {
            super.onError(e);
                Logger.log(TAG, "getTaskInfo 失败");
        }

    }

    /**
     * isFinish is true exactly when the item's status is 2, the same rule the adapter uses to show
     * it as claimed.
     */
    public final void startTaskDetail(int position, MKanzhuanItem item) {
        Intent intent = new Intent();
        intent.setClass(this, KanzhuanDetailActivity.class);
        intent.putExtra("taskId", item.getId());
        intent.putExtra("channelId", item.getTarget());
        intent.putExtra("titleString", item.getName());
        intent.putExtra("showAmount", item.getShow_amount());
        intent.putExtra("isFinish",item.getStatus()==2);
        startActivity(intent);
    }

    public final void loadAd() {
        // Scene 15 is shared by this setting, the banner below and the reward ad launched in
        // onResume.
        setAdEnabled(true);
        setAdScene(15);
        BannerAdManager bannerAdManager = new BannerAdManager();
        bannerAdManager.initBanner(
                this,
                binding.adBanner,
                15
        );
    }


    //region 自定义事件,用于广告回调
    public boolean pendingRewardAd;
    public RewardEvent rewardEvent;
    /**
     * MAIN mode writes both fields on the main thread, the same thread on which onResume reads
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRewardActivity(RewardEvent e) {
        pendingRewardAd = true;
        rewardEvent = e;
    }
    //endregion

    @Override
    public void onBackPressed() {
        // With every task claimed, or after the dialog's cancel, back behaves normally; otherwise
        // the exit dialog is shown.
        if (allDone) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }
    public final void showExitDialog (){
        CommonDialog commonDialog =  new CommonDialog(
                KanzhuanActivity.this,
                "阅读任务还未完成",
                "是否确定返回？",
                "继续阅读",
                15,
                "我不看了"
        );
        // onConfirm takes no action, so choosing to continue leaves the activity open.
        commonDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
            }
            @Override
            public void onCancel() {
                // allDone must be set before the call, so the second onBackPressed reaches super
                // and finishes instead of showing the dialog again.
                allDone =true;
                onBackPressed();
            }
        });
        commonDialog.show();
    }
}
