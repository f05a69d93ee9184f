/*
 * Shows a short-drama list supplied by the Baidu mobads SDK. onCreate wires the back button, then
 * builds the drama listener, then loads. The listener has to exist before loadDrama because it is
 * passed to loadDramaContent. Every listener callback only writes a debug log.
 */
package com.xq.qyad.ui.bd;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.CPUAdType;
import com.baidu.mobads.sdk.api.CPUComponent;
import com.baidu.mobads.sdk.api.CPUDramaListener;
import com.baidu.mobads.sdk.api.CPUDramaRequestParams;
import com.baidu.mobads.sdk.api.CPUDramaResponse;
import com.baidu.mobads.sdk.api.CPUManager;
import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActBdDramaBinding;
import com.xq.qyad.ui.BaseAdActivity;

import app.helper.Logger;
import app.helper.PrefsUtils;
import core.display.common.util.ActivityUtil;

import java.util.UUID;

public class BdDramaListActivity extends BaseAdActivity {

    public ActBdDramaBinding binding;

    public CPUManager cpuManager;
    /**
     * Null until initListener runs; loadDrama passes whatever value it holds at that point.
     */
    public CPUDramaListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_zixun);
        binding = ActBdDramaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setupWindow(this);
        initBackButton();
        initListener();
        loadDrama();
    }

    public final void initListener() {
        listener = new CPUDramaListener() {
            @Override
            public void onContentFailed(int code, String msg) {
                Logger.debug("BdDramaListActivity", "onContentFailed:" + msg);
            }

            @Override
            public void onContentLoaded() {
                Logger.debug("BdDramaListActivity", "onContentLoaded:");
            }

            @Override
            public void onAdClick(CPUAdType cpuAdType) {
                Logger.debug("BdDramaListActivity", "onAdClick:" + cpuAdType.getValue());
            }

            @Override
            public void onADExposed(CPUAdType cpuAdType) {
                Logger.debug("BdDramaListActivity", "onADExposed:" + cpuAdType.getValue());
            }

            @Override
            public void onADExposureFailed(CPUAdType cpuAdType) {
                Logger.debug("BdDramaListActivity", "onADExposureFailed:" + cpuAdType.getValue());
            }

            @Override
            public void onVideoCollect(CPUDramaResponse response) {
                Logger.debug("BdDramaListActivity", "onVideoCollect:" + response.getDramaSubVideoId());
            }

            @Override
            public void onVideoPlay(CPUDramaResponse response) {
                Logger.debug("BdDramaListActivity", "onVideoPlay:" + response.getDramaSubVideoId());
            }
        };
    }

    public final void initBackButton() {
        binding.back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 调用此方法，通过百度SDK请求加载短剧
     */
    public final void loadDrama() {
        // Uses the same saved id as BDActVideoFragment, generating and storing 16 hex characters
        // only when none is stored.
        String outId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(outId)) {
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(outId);
        }
        // A new manager is created on every call and kept in cpuManager.
        cpuManager = new CPUManager(this);
        CPUDramaRequestParams params = new CPUDramaRequestParams.Builder().setAppSid("your_baidu_app_sid").setSubChannelId("your_sub_channel_id").setCustomUserId(outId).build();
        CPUComponent component = cpuManager.loadDramaContent(params, listener);
        // Either the component or its fragment can be null; in both cases nothing is attached and
        // frag_drama_list stays empty.
        if (component != null) {
            Fragment dramaFragment = component.getFragment();
            if (null != dramaFragment) {
                // The SDK returns a platform android.app.Fragment, so the platform manager is
                // used, and replace swaps out anything already in the container.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frag_drama_list, dramaFragment)
                        .commit();
            }
        }
    }

}
