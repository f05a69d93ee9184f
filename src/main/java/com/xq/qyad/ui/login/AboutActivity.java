/*
 * Shows an "About" screen with the installed app's version name, prefixed with "V", and the
 * customer-service WeChat ID taken from the shared AppRuntimeData singleton. The back button
 * closes the screen. Both labels are filled once in onCreate, after the view binding has been
 * inflated and set as the content view.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActivityAboutBinding;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import core.display.common.util.ActivityUtil;

public class AboutActivity extends BaseActivity {

    public ActivityAboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setStatusBar(this);

        // Both calls use binding, so they must stay after binding is assigned and set as the
        // content view.
        initListeners();
        showVersionAndService();
    }

    /**
     * 事件监听绑定，每个点击事件使用对应的lambda函数进行实现；
     */
    public final void initListeners() {
        // 关闭事件
        binding.back.setOnClickListener(this::onBackClick);
    }

    /**
     * 获取当前应用版本号
     */
    public final String getVersionName(Context context) {
        // If the package lookup throws NameNotFoundException, this empty default is returned and
        // the label reads just "V".
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 展示版本号和微信客服；
     */
    public final void showVersionAndService() {
        // 绑定版本号
        String version = "V" + getVersionName(this);
        binding.version.setText(version);

        // 绑定客服微信号
        String service = AppRuntimeData.getInstance().getCustomerServiceWx();
        // The service ID is read once, when the screen is created, and is not refreshed while the
        // screen stays open.
        binding.wechat.setText("微信客服：" + service);
    }

    private void onBackClick(View view) {
        finish();
    }

}
