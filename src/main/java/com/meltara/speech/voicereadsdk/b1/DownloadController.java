/*
 * Downloads a file with FileDownloader, shows a progress notification for it and reports progress
 * to one DownloadCallback. startDownload creates the task and posts a notification keyed by the
 * save path's hash code. It also attaches a DownloadListener and stores the task id in shared
 * preferences under a key derived from the path, which getDownloadStatus reads later. The listener
 * turns byte counts into percentages; when baseProgress is above zero it remaps them into
 * baseProgress..100 and fills the gap below baseProgress with a ValueAnimator. maxProgress,
 * previousProgress and animator are shared by the listener and the static helpers, and the
 * completed, paused, error and warn events all cancel the animator.
 */
package com.meltara.speech.voicereadsdk.b1;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meltara.speech.voicereadsdk.api.ConfigManager;
import com.meltara.speech.voicereadsdk.report.EventReporter;

import app.helper.Logger;

import java.io.File;

public class DownloadController {

    /**
     * 下载回调监听
     */
    public DownloadCallback callback;

    /**
     * When above zero, raw percentages are remapped into baseProgress..100; at zero or below they
     * pass through unchanged. duration is the fill animation length in seconds for a fill starting
     * from 0, and it shrinks as the start point rises.
     */
    public int baseProgress;
    public int duration;

    /**
     * Last value sent through updateProgress; later values are clamped to at least this, and warn
     * resets it to 0.
     */
    public int maxProgress;

    /**
     * Raw percentage from the previous progress event, used to detect a drop.
     */
    public int previousProgress;

    /**
     * Fill animation below baseProgress; null when none is active, because cancelAnimator clears
     * it.
     */
    public ValueAnimator animator;

    public Context context;

    public ReportDependData reportData;

    /**
     * Maps a key derived from each save path to its FileDownloader task id.
     */
    public final SharedPreferences prefs;

    /**
     * Task from the latest startDownload; each call overwrites it.
     */
    public BaseDownloadTask task;

    public DownloadController(Context context) {
        // Keeps the application context, so a passed Activity is not retained.
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences("xlx_voice_download_ids", Context.MODE_PRIVATE);
        // Must run before any FileDownloader.getImpl() call made by this class.
        FileDownloader.setup(this.context);
        // May be null; startDownload then falls back to the holder's field.
        reportData = ConfigManager.getInstance().getReportDependData();
    }

    /**
     * 返回该文件下载任务的状态，没有记录时返回 -1
     */
    public int getDownloadStatus(String filePath) {
        // -1 means no task was recorded for this path; after the lookup the variable holds the
        // task status, not the id.
        int taskId = prefs.getInt(PrefKeys.keyOf(filePath), -1);

        if (taskId != -1){
            taskId = FileDownloader.getImpl().getStatus(taskId, filePath);
        }

        return taskId;
    }

    public boolean isDownloading(String path) {
        int state = getDownloadStatus(path);
        // True for four specific FileDownloader status codes; -1 (no record) and every other
        // status count as not downloading.
        return state == 1
                || state == 6
                || state == 2
                || state == 3;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public DownloadInfo startDownload(DownloadInfo info) {
        BaseDownloadTask task = FileDownloader.getImpl().create(info.getUrl());
        // The header is added only when the platform's default user agent is non-empty.
        if (!TextUtils.isEmpty(WebSettings.getDefaultUserAgent(context))) {
            task.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        }

        task.setPath(info.getSavePath());

        ReportDependData data = this.reportData;
        if (data == null) {
            data = ConfigManager.Holder.INSTANCE.reportDependData;
        }

        // 创建下载通知
        String savePath = info.getSavePath();
        String title = info.getTitle();
        if (context != null && title != null) {
            NotificationHelper.context = context;
            // The id is the save path's hash code, so a second download to the same path replaces
            // the same notification and the same NotificationHelper entries.
            int notificationId = savePath.hashCode();
            NotificationHelper.titles.put(notificationId, title);
            NotificationHelper.progresses.put(notificationId, 0);
            NotificationHelper.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This channel id must match the channel created below on API 26 and above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
            builder.setContentTitle(title).setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.xlx_voice_notification_icon).setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true).setVibrate(new long[]{0L}).setDefaults(8).setSound(null).setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags = 2;
            // On API 26+ the channel must exist before notify, or the notification is not shown.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("channelId", "\u4e0b\u8f7d\u901a\u77e5", 1);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                NotificationHelper.notificationManager.createNotificationChannel(channel);
            }
            builder.setContentIntent(NotificationHelper.createContentIntent(data, notificationId, context, info.getAdId(), info.getLogId(), info.getTagId(), info.getPackageName()));
            // The builder is kept under the same id as the title and progress entries.
            NotificationHelper.builders.put(notificationId, builder);
            NotificationHelper.notificationManager.notify(notificationId, notification);
        }

        // The listener is attached before start, so no early event is missed.
        this.task = task.setListener(new DownloadListener(info));
        this.task.start();

        SharedPreferences.Editor editor = prefs.edit();
        // Written after start, because the id comes from the started task; apply() saves
        // asynchronously.
        editor.putInt(PrefKeys.keyOf(info.getSavePath()), this.task.getId());
        editor.apply();


        return info;
    }

    /**
     * Turns FileDownloader events into callback progress, notification updates and animator
     * control for one DownloadInfo.
     */
    public class DownloadListener extends FileDownloadLargeFileListener {

        public DownloadInfo info;

        public DownloadListener(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            Logger.log("downloadManger pending: soFarBytes = " + soFarBytes + " , totalBytes = " + totalBytes);
            if (callback != null) {
                // For example, 512 of 2048 bytes gives 25; a negative result is clamped to 0.
                int progress = (int) (soFarBytes * 100.0 / totalBytes);

                if (progress < 0) {
                    progress = 0;
                }

                // With a base set, pending reports the larger of the raw percentage and
                // maxProgress, without remapping.
                if (baseProgress > 0) {
                    callback.onProgress(Math.max(progress, maxProgress));
                } else {
                    callback.onProgress(progress);
                }
            }
        }

        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            Logger.log("downloadManger progress: soFarBytes = " + soFarBytes + " , totalBytes = " + totalBytes);

            // An unknown size (totalBytes of 0 or less) is reported as 0%.
            if (totalBytes > 0) {

                int progressLarge = (int) (soFarBytes * 100.0 / totalBytes);

                if (baseProgress > 0) {
                    // 断点续传下载
                    if (previousProgress != 0 && previousProgress > progressLarge) {
                        // A drop in raw progress, for example from 40 to 10, lowers maxProgress to
                        // the new raw value, so the next fill can start from there.
                        maxProgress = progressLarge;
                    }

                    previousProgress = progressLarge;

                    // progressLarge如果大于设定的基准进度
                    if (progressLarge > baseProgress) {
                        // The raw value has passed the base, so any fill stops and the remapped
                        // value below is shown directly.
                        cancelAnimator(DownloadController.this);
                    } else {
                        // 在maxProgress小于设定值的时候会进行类似于进度条的填充
                        if (maxProgress >= baseProgress && isAnimating(DownloadController.this)) {
                            return;
                        }

                        // Below the base, a new fill starts only when none is running or raw
                        // progress has passed maxProgress; in both cases the direct update is
                        // skipped.
                        if (maxProgress < baseProgress) {
                            if (!isAnimating(DownloadController.this) || progressLarge > maxProgress) {
                                // 刷新进度条（进度条每隔一段时间刷新一次，模拟动画效果）
                                animateProgress(DownloadController.this, info, progressLarge, totalBytes);
                            }
                            return;
                        }
                    }

                    // Integer math: with baseProgress 30 and progressLarge 50 this gives 30 + 70 *
                    // 50 / 100 = 65.
                    int progress = (int) (baseProgress + (100 - baseProgress) * progressLarge / 100);

                    // The shown progress never moves backwards below the last shown value.
                    progress = Math.max(progress, maxProgress);

                    updateProgress(DownloadController.this, info, progress, totalBytes);
                } else {
                    // Clears any fill that is still running before the raw percentage is shown.
                    cancelAnimator(DownloadController.this);
                    updateProgress(DownloadController.this, info, progressLarge, totalBytes);
                }
            } else {
                updateProgress(DownloadController.this, info, 0, totalBytes);
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            cancelAnimator(DownloadController.this);
            if (callback != null) {
                callback.onCompleted(task.getUrl(), task.getTargetFilePath());
            }
            // Forces the notification to a full bar whatever the last reported value was.
            NotificationHelper.updateProgress(info.getSavePath(), info.getPackageName(), 100, 100, 100);
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            cancelAnimator(DownloadController.this);
            if (callback != null) {
                callback.onPaused();
            }
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            Logger.log("downloadManger error: " + e.getMessage());
            // The callback is not told about errors; event 3 is reported with the URL (when the
            // task is present) and the error message, tagged with the ad id or an empty string.
            cancelAnimator(DownloadController.this);

            String errorMsg = task != null ? ("url:" + task.getUrl()) : "";
            errorMsg += "    errorMsg:" + e.getLocalizedMessage();
            EventReporter.report(3, errorMsg, info != null ? info.getAdId() : "");
        }

        @Override
        public void warn(BaseDownloadTask task) {
            Logger.log("downloadManger warn: ");
            cancelAnimator(DownloadController.this);
            // Clears the floor, so later progress is not clamped to the old maximum.
            maxProgress = 0;
        }

        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            Logger.log("downloadManger started");
        }
    }

    /**
     * Records the shown value as the new maxProgress. The notification gets approximate bytes,
     * e.g. total 2,000,000 at 65% gives 2,000,000 / 100 * 65 = 1,300,000.
     */
    public static void updateProgress(DownloadController controller, DownloadInfo info, int progress, long totalBytes) {
        controller.maxProgress = progress;
        if (controller.callback != null) {
            controller.callback.onProgress(progress);
        }
        if (totalBytes > 0) {
            NotificationHelper.updateProgress(info.getSavePath(), info.getPackageName(), progress, (int) (totalBytes / 100f * progress), (int) totalBytes);
        }
    }

    public static boolean isAnimating(DownloadController controller) {
        // An animator that has started but is not yet running also counts as active.
        return controller.animator != null && (controller.animator.isRunning() || controller.animator.isStarted());
    }

    public static void cancelAnimator(DownloadController controller) {
        if (controller.animator != null) {
            controller.animator.cancel();
            // Set to null so isAnimating returns false and the next fill starts fresh.
            controller.animator = null;
        }
    }

    public static void animateProgress(DownloadController controller, DownloadInfo info, int progress, long totalBytes) {
        // Any running fill is replaced, not queued.
        if (controller.animator != null) {
            controller.animator.cancel();
            controller.animator = null;
        }

        // Example: baseProgress 60, progress 20, maxProgress 10 gives start 20 and end 60 + 40 *
        // 20 / 100 = 68. It is only called with baseProgress above zero, so the division below is
        // safe.
        int startProgress = Math.max(progress, controller.maxProgress);
        int endProgress = (int) (controller.baseProgress + (100 - controller.baseProgress) * progress / 100);
        controller.animator = ValueAnimator.ofInt(startProgress, endProgress);

        // 百分比越低，动画执行时间越长
        float scale = (controller.baseProgress - startProgress) * 1f / controller.baseProgress;
        controller.animator.setInterpolator(new DecelerateInterpolator());
        // With duration 5 the example scale is (60 - 20) / 60 ≈ 0.667, giving 3333 ms; the 1 ms
        // floor covers a start equal to the base.
        controller.animator.setDuration(Math.max((long)(controller.duration * scale * 1000), 1));

        controller.animator.addUpdateListener(new ProgressUpdateListener(controller, info, totalBytes));
        controller.animator.start();
    }

    /**
     * 创建文件路径
     */
    public String getFilePath(String apkName, String savePathSupple) {
        // Uses the app's external Downloads directory, or the internal cache when that is
        // unavailable; the two name parts are joined without a separator, e.g. "app" + ".apk"
        // gives ".../app.apk".
        File savePathDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (savePathDir != null) {
            return savePathDir.getAbsolutePath() + File.separator + apkName + savePathSupple;
        } else {
            savePathDir = context.getCacheDir();
            return savePathDir.getAbsolutePath() + File.separator + apkName + savePathSupple;
        }
    }

    /**
     * 下载进度条监听
     */
    public interface DownloadCallback {

        void onProgress(int progress);

        void onCompleted(String url, String savePath);

        void onPaused();
    }

}
