/*
 * Shows one WeChat reading task and a native ad, and lets the user open the mini program that
 * carries the task. onCreate reads taskId from the intent and starts loading the ad and the task
 * data. ReadDataCallback stores the reply in taskData and fills the views. The status button uses
 * taskData to choose between requesting the mini program through MiniProgramCallback and closing
 * the screen.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.databinding.ActivityWxReadBinding;
import com.xq.qyad.ui.BaseAdActivity;

import core.display.common.util.ActivityUtil;
import app.network.ApiService;
import app.network.HttpClient;

public class WechatReadActivity extends BaseAdActivity {

    public ActivityWxReadBinding binding;

    /**
     * Defaults to 0 when the intent has no "taskId" extra.
     */
    public long taskId;

    /**
     * Null until ReadDataCallback delivers the first successful reply.
     */
    public MWechatReadData taskData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_read);

        binding = ActivityWxReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActivityUtil.setup(this);

        taskId = getIntent().getLongExtra("taskId",0L);

        setupAdView();
        loadTaskData();

        binding.status.setOnClickListener(this::onButtonClick);
    }

    public MWechatReadData getTaskData() {
        return taskData;
    }

    public void setTaskData(MWechatReadData taskData) {
        this.taskData = taskData;
    }

    public ActivityWxReadBinding getBinding() {
        return binding;
    }

    public final void loadTaskData(){
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(apiService.getWechatReadData(getRequestBody(new BaseBean<Object>())), new ReadDataCallback(this, true));
    }

    /**
     * The first resume skips reloading, because onCreate has just requested the data. Every later
     * resume, such as returning from WeChat, fetches it again so the progress is current.
     */
    public boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();

        if(firstResume){
            firstResume = false;
        }else {
            loadTaskData();
        }
    }

    private void onButtonClick(View v){
        handleTaskAction();
    }

    /**
     * With no data yet, a tap only retries the request. Task state 2 requests the mini program,
     * and any other state closes the activity.
     */
    public final void handleTaskAction() {
        if (taskData == null) {
            loadTaskData();
            return;
        }

        if (taskData.getTask_state() == 2) {
            openMiniProgram();
        } else {
            finish();
        }
    }

    public final void openMiniProgram() {
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        HttpClient.getInstance().subscribe(apiService.getWechatMiniProgram(getRequestBody(new BaseBean<Object>())), new MiniProgramCallback(this, true));
    }

    public final void setupAdView() {
        ATNativeAdView adView = binding.adContainer;
        bindNativeAdView(adView, adView.findViewById(R.id.self_render_view));

        loadNativeAd(32);
    }
}
