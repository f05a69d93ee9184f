/*
 * Shows the same update prompt, driven by the a.b helper instead of OkDownload. A tap creates an
 * i_2 request for the url and subscribes to what a.b.b returns, updating the progress bar on the
 * main thread. Each emitted value goes to handleDownloadState, and only an instance of t sets
 * installPending and calls installApk. installApk builds the file from the request's e() and d()
 * values and opens the package installer. onResume compares the installed version name with the
 * expected one, reinstalls once and then exits the app, and onDestroy disposes the subscription.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActivityDiaVersionBinding;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.DeviceInfo;

import ad.manager.ActivityStack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

import l.a.a.a;
import l.a.a.b.f_2;
import l.a.a.b.g_2;
import l.a.a.b.i_2;
import l.a.a.b.k_2;
import l.a.a.b.s;
import l.a.a.b.t;
import l.a.a.b.u;
import l.a.a.b.v;

//更新
public final class VersionDialogExActivity extends BaseActivity {
    public final String TAG = VersionDialogActivity.class.getSimpleName();

    public String url;
    public String content;
    public String version;

    public ProgressBar progressBar;
    public ActivityDiaVersionBinding binding;
    public final s progressState = new s();
    /**
     * Kept so onDestroy can dispose the stream; each tap replaces it.
     */
    public Disposable subscription;
    /**
     * Counts installApk calls; onResume uses it to allow one repeat install before exiting.
     */
    public int resumeCount;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_version);
        binding = ActivityDiaVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        version = getIntent().getStringExtra("version");
        progressBar = binding.progress;
        binding.version.setText("V" + version);
        binding.content.setText(content);
        binding.send.setOnClickListener(this::onDownloadClick);
        //点击外部区域不隐藏
        setFinishOnTouchOutside(false);

        // init runs during onCreate, so it has executed before any tap can start a download.
        init();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    public final void init() {
        a.b.a();
        a.b.c(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        String versionName = DeviceInfo.getVersionName(this);
        //已下载完成但版本未变（安装未完成）时再次安装，第二次起退出应用
        if (installPending && !versionName.equals(version)) {
            if (resumeCount <= 1) {
                installApk();
            } else {
                ActivityStack.getInstance().exitApp();
            }
        }
    }

    public boolean installPending;

    public void onDownloadClick(View view) {

        // Must come first, because it creates apkRequest, which the next call passes to a.b.b.
        startDownload();

        subscription = a.b.b(apkRequest, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    Logger.log("版本更新：" + "Size：" + progress.d() + " TotalSize: " + progress.e() + " percent : " + progress.g() + " toString : " + progress);
                    // A non-positive e() would give a zero or negative divisor, so the bar is held
                    // at 0; otherwise d() = 30 and e() = 120 show 30 * 100 / 120 = 25.
                    if (progress.e() <= 0) {
                        //总大小未知时进度置为0
                        progressBar.setProgress(0);
                    } else {
                        progressBar.setProgress((int) (progress.d() * 100 / progress.e()));
                    }

                    handleDownloadState(progress);
                });

        progressBar.setVisibility(ProgressBar.VISIBLE);
        binding.send.setVisibility(View.INVISIBLE);
    }

    public final void handleDownloadState(s progress) {
        // These four types and g_2 take no action; only t changes state.
        if (progress instanceof k_2 ||
                progress instanceof u ||
                progress instanceof v ||
                progress instanceof f_2) {


        } else if (progress instanceof g_2) {

        } else if (progress instanceof t) {
            Logger.log("版本更新：" + "安装");
            installPending = true;
            installApk();
        }
    }

    public i_2 apkRequest;

    public final void startDownload() {
        apkRequest = new i_2(url);
        apkRequest.g(false);
    }

    public final void installApk() {
        // Incremented on every call, including the repeat from onResume.
        resumeCount++;
        Logger.log("版本更新：" + "install -> " + apkRequest.e());
        Logger.log("版本更新：" + "install -> " +  apkRequest.d());
        Logger.log("版本更新：" + "install getExternalStorageDirectory -> " + Environment.getExternalStorageDirectory().getAbsolutePath());

        String targetPath = apkRequest.e();
        String fileName = apkRequest.d();
        // e() is used as the directory and d() as the file name inside it.
        File targetFile = new File(targetPath, fileName);
        Logger.log("版本更新：" + "install -> 1 path = -> " + targetFile.getAbsolutePath());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only the content Uri path adds the read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(
                    this,
                    "com.rslkj.ssld.fileProvider",
                    targetFile);
        } else {
            fileUri = Uri.fromFile(targetFile);
        }


        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

        // A missing or failing installer is only printed, so the prompt stays open.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
