/*
 * A screen that only shows a notice from its layout and closes when the know button is tapped.
 */
package com.xq.qyad.ui;

import android.os.Bundle;

import com.xq.qyad.databinding.ActivityUsbBinding;

/**
 * USB 调试提示页：LoadingActivity 在开启了 ADB 调试时打开它，代替进入首页；"知道了"关闭页面。
 */
public class USBActivity extends BaseActivity {

    public ActivityUsbBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView so that its root is the content and
        // the know button belongs to the shown view.
        binding = ActivityUsbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.know.setOnClickListener(v -> finish());
    }
}
