/*
 * Shows the sign-in dialog in grid form: a four-column grid of the daily sign entries plus one
 * extra cell for the next streak reward past day seven. Sign data comes from the intent extra.
 * When the extra is absent, the data is fetched, and SignInfoV2Callback stores it and calls
 * bindSignInfo. The tip line rotates on a Handler every 2000 ms; it is paused in onPause, resumed
 * in onResume and torn down in onDestroy. The close path also sets AppRuntimeData's finished-open
 * flag, while the sign button opens the sign ad screen and then finishes.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.ActivityDiaSignV2Binding;
import com.xq.qyad.ui.BaseActivity;

import app.network.ApiService;
import app.network.HttpClient;
import app.util.ImageLoader;
import app.helper.AppRuntimeData;
import app.helper.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SignDialogV2Activity extends BaseActivity {

    public ActivityDiaSignV2Binding binding;
    public MSignData signData;       //签到数据
    public boolean signedToday=false;     //当天签到状态
    /**
     * Days still needed for the next task goal; it keeps 0, and taskDesc keeps "", when no task's
     * num exceeds the streak.
     */
    public int remainDays =0;
    public String taskDesc = "";
    public Handler handler;
    public ArrayList<MTXTips.MTXTipBean> txTips;
    /**
     * Index of the tip whose nickname is shown next, wrapped to 0 by rotateTxTip after the last
     * tip.
     */
    public int tipIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= ActivityDiaSignV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps do not close the window, so the user leaves through the two buttons below.
        setFinishOnTouchOutside(false);
        binding.sign.setOnClickListener(this::onCloseClick);
        binding.closeButton.setOnClickListener(this::onDismissClick);

        //获取参数
        signData= (MSignData) getIntent().getSerializableExtra("MSignData");
        // Tip rotation starts before the sign data is ready, so it runs during a pending fetch
        // too.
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
        // SignInfoV2Callback handles the reply; on success it stores the data and calls
        // bindSignInfo.
        HttpClient.getInstance().request(service.getSignInfo(getRequestBody(new BaseBean<>())),new SignInfoV2Callback(this));
    }

    public final void exit(){
        // Only this exit path sets the finished-open flag; exitToHome does not.
        AppRuntimeData.getInstance().setFinishedOpen(true);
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
            // Chooses the first task in list order whose num exceeds the streak. With a streak of
            // 2 and task nums 3, 7 and 15, task 3 is chosen and remainDays is 1.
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
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerView.addItemDecoration(new GridSpaceDecoration());
        // The adapter receives the whole MSignData because its cells read both the info list and
        // the task list.
        SignDialogV2Adapter adapter = new SignDialogV2Adapter(signData, this);
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * rotateTxTip posts this instance; onPause and onDestroy remove this same instance to stop the
     * rotation.
     */
    public Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            SignDialogV2Activity.this.rotateTxTip();
        }
    };

    // 切换提币tip
    public final void rotateTxTip(){
        if (txTips!=null && txTips.size()>0){
            // The text joins the current tip's nickname with the next tip's title. With 4 tips and
            // tipIndex 3, the next index wraps to 0.
            int index1 = tipIndex + 1;
            if (index1>=txTips.size()){
                index1=0;
            }
            binding.tips.setText(txTips.get(tipIndex).getNickname()+txTips.get(index1).getTitle());
            tipIndex+=1;
            // When a full cycle completes, the list is reloaded from AppRuntimeData, so changes
            // show from the next cycle.
            if (tipIndex>=txTips.size()){
                tipIndex=0;
                txTips = AppRuntimeData.getInstance().getTxTipList();
            }
            // Removing before posting keeps a single pending rotation across calls from onCreate,
            // onResume and the timer.
            handler.removeCallbacks(tipRotator);
            handler.postDelayed(tipRotator, 2000);
        }
    }

    public final void exitToHome(){
        Navigator.openSignAd(this);
        finish();
    }


    /**
     * Must run before refreshSignInfo, because bindSignInfo reads signData.
     */
    public static MSignData setSignData(SignDialogV2Activity act,MSignData msign){
        act.signData=msign;
        return msign;
    }

    public static void refreshSignInfo(SignDialogV2Activity act){
        act.bindSignInfo();
    }

    public static void rotateTxTipOf(SignDialogV2Activity earnSignActivity){
        earnSignActivity.rotateTxTip();
    }

    // 显示提币tip
    public final void showTxTips(){
        txTips = AppRuntimeData.getInstance().getTxTipList();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
        // An empty list hides the tip line and posts nothing.
        if (txTips.size() > 0) {
            rotateTxTip();
            binding.tips.setVisibility(View.VISIBLE);
        } else {
            binding.tips.setVisibility(View.GONE);
        }
    }

    /**
     * Values are raw pixels: 3 px on the left and right and 10 px below each grid cell.
     */
    public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //左右留出间距，底部留出间距
            outRect.set(3,0,3,10);
        }
    }

    /**
     * Grid adapter over the sign info entries plus one extra cell; each cell reads both the info
     * list and the task list of the same MSignData.
     */
    public static class SignDialogV2Adapter extends RecyclerView.Adapter<SignDialogV2Adapter.SignDialogV2AdapterHolder> {

        public MSignData signData;
        public List<MSignData.Info> infos;
        public Context context;

        public SignDialogV2Adapter(MSignData signData, Context context) {
            this.signData = signData;
            // Requires signData.getSign() to be non-null; a null info list gives zero cells.
            this.infos = signData.getSign().getInfo();
            this.context = context;
        }

        public static class SignDialogV2AdapterHolder extends RecyclerView.ViewHolder {
            public ImageView bgView;
            public ImageView iconView;
            public TextView dayView;
            public TextView amountView;
            public SignDialogV2AdapterHolder(@NonNull View itemView) {
                super(itemView);
                bgView = itemView.findViewById(R.id.sign_bg);
                iconView = itemView.findViewById(R.id.sign_icon);
                dayView = itemView.findViewById(R.id.sign_day);
                amountView = itemView.findViewById(R.id.sign_amount);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SignDialogV2AdapterHolder holder, int position) {
            // 第 8 格展示七天之后尚未完成的连续签到奖励
            if (position == 7) {
                // Takes the first task past day 7 whose state is not 2. With task nums 3, 7, 15
                // and 30 and task 15 in state 2, the cell shows 第30天 and task 30's description. If
                // no task matches, the recycled cell keeps whatever it showed before.
                for (int i = 0; i < signData.getTask_list().size(); i++) {
                    MSignData.TaskListItem taskItem = signData.getTask_list().get(i);
                    if (taskItem.getNum() > 7 && taskItem.getState() != 2) {       //找到可领取的任务
                        holder.bgView.setBackgroundResource(R.mipmap.ic_sign_dialog_v2_unsign_bg);
                        String day = taskItem.getNum() + "";
                        holder.dayView.setText("第" + day + "天");
                        String description = taskItem.getDesc();
                        holder.amountView.setText(description);
                        ImageLoader.INSTANCE.load(context, R.mipmap.ic_sign_dialog_v2_rp, holder.iconView, 10);
                        holder.amountView.setTextColor(context.getResources().getColor(R.color.c_sign_yellow));
                        break;
                    }
                }
                // Returning here means position 7 never indexes infos.
                return;
            }

            // Other positions map straight onto infos; the matching task, if any, is the first one
            // whose num equals this entry's num.
            MSignData.Info signInfo = infos.get(position);
            boolean found = false;
            String description = "";
            for (MSignData.TaskListItem taskItem : signData.getTask_list()) {
                if (taskItem.getNum() == signInfo.getNum()) {
                    found = true;
                    description = taskItem.getDesc();
                    break;
                }
            }

            holder.dayView.setText("第" + signInfo.getNum() + "天");
            // The amount defaults to the entry's right_icon text; an unsigned cell with a matching
            // task replaces it with the task description below.
            holder.amountView.setText(signInfo.getRight_icon());

            // Cells before the seven-day signed count show as signed. With a count of 3, positions
            // 0 to 2 turn green with 已签到, and positions 3 onward use the unsigned style.
            if (position < signData.getSign().getUser().getSevenSignDays()) {
                holder.bgView.setBackgroundResource(R.mipmap.ic_sign_dialog_v2_sign_bg);
                holder.dayView.setTextColor(context.getResources().getColor(R.color.c_sign_green));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.c_sign_green));
                holder.dayView.setText("已签到");
                ImageLoader.INSTANCE.load(context, R.mipmap.ic_sign_dialog_v2_sign_ok, holder.iconView, 10);
            } else {
                holder.bgView.setBackgroundResource(R.mipmap.ic_sign_dialog_v2_unsign_bg);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.c_sign_yellow));
                holder.dayView.setTextColor(context.getResources().getColor(R.color.c_sign_yellow));
                // Without a matching task, the icon depends on the entry type, where type 3 picks
                // ic_reward_full_txq; with a match, the rp icon and task description mark a streak
                // reward.
                if (!found) {
                    if (signInfo.getType() == 3) {
                        ImageLoader.INSTANCE.load(context, R.mipmap.ic_reward_full_txq, holder.iconView, 10);
                    } else {
                        ImageLoader.INSTANCE.load(context, R.mipmap.ic_reward_full_icon, holder.iconView, 10);
                    }
                } else {
                    ImageLoader.INSTANCE.load(context, R.mipmap.ic_sign_dialog_v2_rp, holder.iconView, 10);
                    holder.amountView.setText(description);
                }
            }
        }

        @NonNull
        @Override
        public SignDialogV2AdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_v2_sign, parent, false);
            SignDialogV2AdapterHolder holder = new SignDialogV2AdapterHolder(inflate);
            return holder;
        }

        @Override
        public int getItemCount() {
            // One more than the info count, for the extra cell at position 7. Seven entries give 8
            // cells, with positions 0 to 6 taken from infos.
            return infos == null ? 0 : infos.size() + 1;
        }
    }
}
