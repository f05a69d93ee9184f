/*
 * Shows an update prompt with the version and notes passed in the launching Intent. A tap
 * downloads the APK with OkDownload into the app's external Downloads folder under a fixed file
 * name. startDownload clears any old file, builds and enqueues a DownloadTask, and keeps it in
 * downloadTask so onDestroy can cancel it. The listener from createDownloadListener drives the
 * progress bar and swaps it with the send button: started hides the button, and canceled, error
 * and warn bring it back. completed hands the task's file to installApk, which picks a content or
 * file Uri by API level.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.rslkj.ssld.R;
import com.xq.qyad.databinding.ActivityDiaVersionBinding;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

import java.io.File;

//更新
public final class VersionDialogActivity extends BaseActivity {
    public final String TAG = VersionDialogActivity.class.getSimpleName();

    public String url;
    public String content;
    public String version;

    public ProgressBar progressBar;
    public ActivityDiaVersionBinding binding;

    /**
     * Replaced on every tap that starts a download, so onDestroy only cancels the most recent
     * task.
     */
    private DownloadTask downloadTask;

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
        binding.version.setText(version);
        binding.content.setText(content);
        binding.send.setOnClickListener(this::onDownloadClick);
        //点击外部区域不隐藏
        setFinishOnTouchOutside(false);
    }

    /**
     * Left empty so the back key cannot close the prompt; together with
     * setFinishOnTouchOutside(false), neither back nor an outside tap dismisses it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        // Stops the download when the screen goes away.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }

    public void onDownloadClick(View view) {
        startDownload();
    }


    public final void startDownload() {
        Logger.logWithTag(TAG, "版本更新 downloadUrl = " + url);
        // The target is always mus.apk in the app-specific Downloads directory, and prepareApkFile
        // deletes any earlier copy, so each download replaces the last one.
        String parentPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String fileName = "mus.apk";
        File parentFile = prepareApkFile(fileName, parentPath);

        // prepareApkFile returns the target file itself, so its name and parent directory are
        // split back out for the builder.
        downloadTask = createDownloadTask(parentFile.getName(), url, parentFile.getParentFile());
        // Swapped at once, before the started callback, so the hidden button cannot take a second
        // tap while the task waits in the queue.
        progressBar.setVisibility(ProgressBar.VISIBLE);
        binding.send.setVisibility(View.INVISIBLE);
    }

    public final DownloadTask createDownloadTask(String fileName, String url, File parentFile) {
        // Progress callbacks come at least 30 ms apart, and the download is allowed on any
        // network, not only Wi-Fi.
        DownloadTask downloadTask = new DownloadTask.Builder(url, parentFile)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .setWifiRequired(false)
                .build();
        // enqueue returns without waiting, so the task is handed back at once and can be cancelled
        // later.
        downloadTask.enqueue(createDownloadListener());
        return downloadTask;
    }

    public final File prepareApkFile(String fileName, String parentPath) {
        // An empty path skips directory creation; otherwise missing parent directories are made
        // first.
        if (!TextUtils.isEmpty(parentPath)) {
            File parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        File targetFile = new File(parentPath, fileName);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        return targetFile;
    }

    public final DownloadListener3 createDownloadListener() {
        return new DownloadListener3() {
            @Override
            public void connected(@NonNull DownloadTask task, int currentOffset, long currentLength, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentLength, long totalLength) {
                // Adding 1 to the total keeps the division defined when the length is 0; for 50 of
                // 99 bytes it gives 5000 / 100 = 50, and a finished 99-byte file shows 99.
                progressBar.setProgress((int) (currentLength * 100 / (totalLength + 1)));
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause errorCause) {

            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                // Canceled, error and warn all restore the send button, so another tap starts a
                // fresh task on an emptied target.
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                installApk(task);
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
                realCause.printStackTrace();
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }

            @Override
            public void started(@NonNull DownloadTask task) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
                binding.send.setVisibility(View.INVISIBLE);
            }

            @Override
            public void warn(@NonNull DownloadTask task) {
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }
        };
    }

    public final void installApk(DownloadTask task) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK and the read grant let the package installer open the Uri built by getApkUri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getApkUri(task.getFile()), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public final Uri getApkUri(File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.rslkj.ssld.fileProvider",
                    file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}
