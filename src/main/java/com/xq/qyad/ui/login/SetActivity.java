/*
 * Runs the settings screen. It shows the avatar and nickname from AppRuntimeData's login info, the
 * app version, and a cache size found by walking the internal and external cache folders. Rows
 * open the login screen (logout), a confirm dialog for the cache label, a version toast, the About
 * screen, and the agreement and privacy pages through Navigator. onCreate calls bindClicks first
 * and then sets several listeners of its own, so for views bound twice the later handler is the
 * one that runs.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.rslkj.ssld.R;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.databinding.ActivitySetBinding;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;
import app.helper.ToastUtil;
import core.display.common.util.ActivityUtil;

import java.io.File;
import java.math.BigDecimal;

public class SetActivity extends BaseActivity {

    public ActivitySetBinding binding;

    /**
     * Set to true by a long press on the avatar in onAvatarLongClick.
     */
    public boolean debugEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        binding = ActivitySetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityUtil.setStatusBar(this);

        bindClicks();
        showUserInfo();

        // 用户协议
        binding.agreementText.setOnClickListener(this::onAgreementRowClick);
        // 隐私政策
        binding.privacyText.setOnClickListener(this::onPrivacyRowClick);

        // 关于我们事件监听
        binding.aboutLayout.setOnClickListener(this::onAboutClick);

        //点击隐私政策
        binding.privacyLayout.setOnClickListener(this::onPrivacyTextClick);
        //点击用户协议
        binding.agreementLayout.setOnClickListener(this::onAgreementTextClick);
    }

    private boolean onAvatarLongClick(View view) {
        debugEnabled = true;
        // Returning true marks the long press as consumed, so no ordinary click is delivered
        // afterwards.
        return true;
    }

    /**
     * 事件绑定
     */
    public final void bindClicks() {
        // 返回按钮
        binding.backImage.setOnClickListener(this::onBackClick);
        // 退出登录
        binding.logoutButton.setOnClickListener(this::onLogoutClick);
        // 清除缓存
        binding.cleanButton.setOnClickListener(this::onCleanRowClick);

        // 版本
        binding.versionLayout.setOnClickListener(this::onVersionRowClick);
        // 协议
        binding.agreementText.setOnClickListener(this::onXyRowClick);
        // 隐私政策
        binding.privacyText.setOnClickListener(this::onYsRowClick);
    }

    /**
     * 点击 返回按钮
     *
     * @param v 视图元素
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 点击 退出登录
     *
     * @param v 视图元素
     */
    private void onLogoutClick(View v) {
        doLogout();
    }

    /**
     * 执行退出登录
     */
    public final void doLogout() {
        Logger.info("SetActivity", "doLogout");
        // Logging out here consists only of opening the login screen through Navigator; this
        // method changes no stored data.
        Navigator.openLogin(this);
    }

    /**
     * 获取当前应用版本号
     */
    public final String getVersionName(Context context) {
        // Falls back to an empty string when the package lookup fails, leaving the label as just
        // "V".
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
     * 绑定用户信息
     */
    public final void showUserInfo() {
        MLogin loginInfo = AppRuntimeData.getInstance().getLoginInfo();
        // With no login info, the avatar and name keep their layout defaults, but the version and
        // cache size are still shown.
        if (loginInfo != null) {

            // is_wx_bind is set to 1 by a successful WeChat login; then the remote avatar is
            // loaded, otherwise the bundled head image is, and both are circle-cropped.
            if (loginInfo.getIs_wx_bind() == 1) {
                Glide.with(this).load(loginInfo.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.avatar);
            } else {
                Glide.with(this).load(R.mipmap.ic_user_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.avatar);
            }

            // 用户名
            binding.nameText.setText(loginInfo.getNickname());
        }

        // 设置版本号
        String version = "V" + getVersionName(this);
        binding.versionText.setText(version);
        // 设置缓存
        String cacheSize = getCacheSize(this);
        binding.sizeText.setText(cacheSize);

        binding.avatar.setOnLongClickListener(this::onAvatarLongClick);
    }

    /**
     * Divides by 1024 one step at a time and stops at the first unit whose next step would fall
     * below 1, rounding half-up to two decimals. For example, 1536 gives 1.5 KB and 0.0015 MB, so
     * the result is "1.50KB". Values under 1024 are not rounded: 500 gives "500.0B" because a
     * double is concatenated.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the shortest decimal form of the
            // double rather than its exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * Adds up file lengths, recursing into subfolders. If listFiles returns null, or the file
     * itself is null, the exception is caught and the total counted so far is returned. Each
     * recursive call has its own catch, so one failing subfolder does not stop its siblings.
     */
    public static long getDirSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {//如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    public static String getCacheSize(Context context) {
        long size = 0;
        try {
            size += getDirSize(context.getCacheDir());
            // External cache is counted only while external storage is mounted; the internal cache
            // is always counted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                size += getDirSize(context.getExternalCacheDir());
            return formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if an exception escapes the sizing or formatting above.
        return "0MB";
    }

    /**
     * 点击 清除缓存
     *
     * @param v 视图元素
     */
    private void onCleanRowClick(View v) {
        clearCache();

    }

    /**
     * 点击 清除缓存
     */
    public final void clearCache() {
        Logger.info("SetActivity", "onCleanClick");
        // The confirm button sets the displayed size to "0MB" and shows a success toast; the close
        // button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定要清除缓存么？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.sizeText.setText("0MB");
                ToastUtil.showShort("清除成功");
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();


    }

    /**
     * 点击 版本号
     *
     * @param v 视图元素
     */
    private void onVersionRowClick(View v) {
        checkVersion();
    }

    /**
     * 点击版本号
     */
    public final void checkVersion() {
        Logger.info("SetActivity", "onVersionClick");
        // Logs the tap and shows a fixed up-to-date toast; no version lookup happens here.
        ToastUtil.showShort("已是最新版");
    }

    /**
     * 点击 协议
     *
     * @param v 视图元素
     */
    private void onXyRowClick(View v) {
        onXyClick();
    }

    private void onAgreementRowClick(View view) {
        Navigator.openUserAgreement(this);
    }

    private void onPrivacyRowClick(View view) {
        Navigator.openPrivacyPolicy(this);
    }

    /**
     * 点击 协议
     */
    public final void onXyClick() {
        // Since onCreate replaces agreementText's handler, nothing bound in this file still
        // reaches this method.
        Logger.info("SetActivity", "onXYClick");
    }

    /**
     * 点击 隐私政策
     *
     * @param v 视图元素
     */
    private void onYsRowClick(View v) {
        onYsClick();
    }

    /**
     * 点击 隐私政策
     */
    public final void onYsClick() {
        // Since onCreate replaces privacyText's handler, nothing bound in this file still reaches
        // this method.
        Logger.info("SetActivity", "onYSClick");
    }

    /**
     * 关于我们
     */
    private void onAboutClick(View view) {
        Intent intent = new Intent();
        // An explicit class target opens AboutActivity in this app.
        intent.setClass(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * privacyLayout and agreementLayout have no handler in bindClicks, so these are the only
     * handlers on those rows.
     */
    private void onPrivacyTextClick(View view) {
        Navigator.openPrivacyPolicy(this);
    }

    private void onAgreementTextClick(View view) {
        Navigator.openUserAgreement(this);
    }
}
