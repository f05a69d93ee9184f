/*
 * Shows a dialog-styled screen with the user's sign-in streak, the days left to the next streak
 * task, a list of all tasks and a rotating tip line. Sign data comes from the "MSignData" intent
 * extra. When the extra is absent, the data is fetched through ApiService, and SignInfoCallback
 * stores it and calls bindSignInfo through the static helpers. A Handler reposts tipRotator every
 * 2000 ms; onPause removes it, onResume restarts it, and onDestroy removes it and drops the
 * handler. The sign button opens the sign ad screen and then finishes, while the close button only
 * finishes.
 */
package com.xq.qyad.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.ActivityDiaSignBinding;
import com.xq.qyad.ui.BaseActivity;

import app.network.ApiService;
import app.network.HttpClient;
import app.helper.AppRuntimeData;
import app.helper.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SignDialogActivity extends BaseActivity {

    public ActivityDiaSignBinding binding;
    public MSignData signData;       //签到数据
    /**
     * Set in bindSignInfo to whether the user's sign-today flag equals 1.
     */
    public boolean signedToday=false;     //当天签到状态
    /**
     * Days still needed to reach the next task goal; it stays 0, and taskDesc stays empty, when no
     * task's num exceeds the current streak.
     */
    public int remainDays =0;
    public String taskDesc ="";
    public Handler handler;
    /**
     * Tips come from AppRuntimeData; tipIndex is the tip whose nickname is shown next, and
     * rotateTxTip keeps it in the range 0 to size-1.
     */
    public ArrayList<MTXTips.MTXTipBean> txTips;
    public int tipIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= ActivityDiaSignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An outside tap does not finish the window, so the user leaves through the buttons wired
        // below.
        setFinishOnTouchOutside(false);
        // The sign button goes through exitToHome, which opens the sign ad screen; the close
        // button only finishes.
        binding.sign.setOnClickListener(this::onCloseClick);
        binding.close.setOnClickListener(this::onDismissClick);

        //获取参数
        signData= (MSignData) getIntent().getSerializableExtra("MSignData");
        // Tips start before the sign data is known, so the tip line rotates even while a fetch is
        // pending.
        showTxTips();
        //显示当前签到数据状态(包括参数没有的情况则网络拉取)
        if (signData==null || signData.getSign()==null){
            fetchSignData();
        }else {
            bindSignInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除提币tip；
        if (handler!=null){
            handler.removeCallbacks(tipRotator);
            handler=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动切换；
        if (handler!=null) handler.removeCallbacks(tipRotator);
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复自动切换
        rotateTxTip();
    }

    private void onDismissClick(View view) {
        exit();
    }

    private void onCloseClick(View view) {
        exitToHome();
    }

    //获取签到信息（未拿到签到数据时）
    public void fetchSignData(){
        ApiService service= HttpClient.getInstance().create(ApiService.class);
        // The payload is an empty BaseBean; SignInfoCallback handles the reply and calls
        // bindSignInfo only on a successful result.
        HttpClient.getInstance().request(service.getSignInfo(getRequestBody(new BaseBean<>())),new SignInfoCallback(this));
    }

    public final void exit(){
        finish();
    }

    //设置签到数据之后刷新视图
    @SuppressLint("SetTextI18n")
    public final void bindSignInfo(){
        signedToday=signData.getSign().getUser().getIsSignToday()==1;      //是否今日已签
        //获取当前连续签到天数
        int currentDay=signData.getSign().getUser().getIsSignDays();

        //获取可以领取的奖励,获取连续签到任务列表中，更新当前签到天数
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            // Picks the first task in list order whose num exceeds the streak. With a streak of 5
            // and task nums 3, 7 and 15, task 7 is chosen, giving remainDays 2 and that task's
            // description. If no task exceeds the streak, the earlier values remain.
            if (currentDay<signData.getTask_list().get(i).getNum()){       //找到可领取的任务和天数
                remainDays =signData.getTask_list().get(i).getNum()- currentDay;    //距离达成还需签到的天数
                taskDesc = signData.getTask_list().get(i).getDesc();    //可领取任务描述
                break;
            }
        }
        //设置进度展示
        binding.day.setText(remainDays + "天");
        binding.amount.setText(taskDesc);

        // 设置底部的长列表展示所有signDay和对应收益数据
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new BottomSpaceDecoration());
        // The list shows every task's name and description, not only the task chosen above.
        SignDialogNewAdapter adapter = new SignDialogNewAdapter(signData.getTask_list(), this);
        binding.recycler.setAdapter(adapter);
    }


    /**
     * rotateTxTip posts this same instance, so removing it is how onPause and onDestroy stop the
     * rotation.
     */
    public Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            SignDialogActivity.this.rotateTxTip();
        }
    };

    // 切换提币tip
    public final void rotateTxTip(){
        if (txTips!=null && txTips.size()>0){
            // Pairs the current tip's nickname with the next tip's title, wrapping to 0. With 3
            // tips and tipIndex 2, the text is tip 2's nickname plus tip 0's title.
            int index1 = tipIndex + 1;
            if (index1>=txTips.size()){
                index1=0;
            }
            binding.tips.setText(txTips.get(tipIndex).getNickname()+txTips.get(index1).getTitle());
            tipIndex+=1;
            // After the last tip the index wraps and the list is reloaded from AppRuntimeData, so
            // new tips are picked up once per full cycle.
            if (tipIndex>=txTips.size()){
                tipIndex=0;
                txTips = AppRuntimeData.getInstance().getTxTipList();
            }
            // Removing first keeps at most one pending rotation, whether this is called from
            // onCreate, onResume or the timer itself.
            handler.removeCallbacks(tipRotator);
            handler.postDelayed(tipRotator, 2000);
        }
    }

    public final void exitToHome(){
        Navigator.openSignAd(this);
        finish();
    }


    /**
     * SignInfoCallback calls this to store fetched data; it must run before refreshSignInfo, which
     * reads signData.
     */
    public static MSignData setSignData(SignDialogActivity act,MSignData msign){
        act.signData=msign;
        return msign;
    }

    public static void refreshSignInfo(SignDialogActivity act){
        act.bindSignInfo();
    }

    public static void rotateTxTipOf(SignDialogActivity earnSignActivity){
        earnSignActivity.rotateTxTip();
    }

    // 显示提币tip
    public final void showTxTips(){
        txTips = AppRuntimeData.getInstance().getTxTipList();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
        // With no tips the line is hidden and no timer is posted.
        if (txTips.size() > 0) {
            rotateTxTip();
            binding.tips.setVisibility(View.VISIBLE);
        } else {
            binding.tips.setVisibility(View.GONE);
        }
    }

    /**
     * The offsets are raw pixels, so the 10 px gap is not scaled for screen density.
     */
    public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每项底部留出间距
            outRect.set(0,0,0,10);
        }
    }

    /**
     * Binds one row per task-list entry, with the name as the title and the description as the
     * amount; a null list yields no rows.
     */
    public static class SignDialogNewAdapter extends RecyclerView.Adapter<SignDialogNewAdapter.SignDialogNewAdapterHolder> {
        public List<MSignData.TaskListItem> items;
        public Context context;

        public SignDialogNewAdapter(List<MSignData.TaskListItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        public static class SignDialogNewAdapterHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView amountView;
            public SignDialogNewAdapterHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.sign_dialog_item_title);
                amountView = itemView.findViewById(R.id.sign_dialog_item_amount);
            }
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SignDialogNewAdapterHolder holder, int position) {
            MSignData.TaskListItem item = items.get(position);
            holder.titleView.setText(item.getName());
            holder.amountView.setText(item.getDesc());
        }

        @NonNull
        @Override
        public SignDialogNewAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it yet.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_new_sign, parent, false);
            SignDialogNewAdapterHolder holder = new SignDialogNewAdapterHolder(inflate);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
