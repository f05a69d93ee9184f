/*
 * Shows the support contact from the runtime base config and offers two buttons, one to copy the
 * signed-in user's invite code to the clipboard and one to close the screen.
 */
package com.xq.qyad.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.databinding.ActivityKfBinding;
import com.xq.qyad.ui.BaseAdActivity;

import core.display.common.util.ActivityUtil;
import app.helper.AppRuntimeData;
import app.helper.ToastUtil;

/**
 * 客服
 */
public class KefuActivity extends BaseAdActivity {

    public ActivityKfBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityKfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.init(this);

        initView();

    }

    public final void initView() {
        // The text comes from the base config held in AppRuntimeData when the view is built. It is
        // not refreshed while the activity stays open.
        binding.wx.setText(AppRuntimeData.getInstance().getBaseConfig().getWxkf());
        // 复制
        binding.copy.setOnClickListener(this::onCopyClick);
        binding.back.setOnClickListener(this::onBackClick);
    }


    /**
     * 点击复制按钮
     */
    private void onCopyClick(View view) {
        MLogin info = AppRuntimeData.getInstance().getLoginInfo();
        // With no login info nothing is copied and no toast appears.
        if (info == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将内容放置到 ClipData 对象
        ClipData clip = ClipData.newPlainText(null, info.getInvitecode());
        // 将 ClipData 对象复制到剪切板
        clipboard.setPrimaryClip(clip);
        // The toast is shown only after setPrimaryClip has been called.
        ToastUtil.showShort("复制成功");
    }

    private void onBackClick(View view) {
        finish();
    }

}
