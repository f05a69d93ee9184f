package com.meltara.speech.voicereadsdk.b1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;

import java.util.HashMap;
import java.util.Map;

/**
 * The download notifications, one per save path (its hash is the notification id): created by
 * DownloadController when a download starts, then updated with its progress.
 */
public class NotificationHelper {

    public static Context context;

    public static NotificationManager notificationManager;

    public static final Map<Integer, String> titles = new HashMap<>();

    public static final Map<Integer, Integer> progresses = new HashMap<>();

    public static final Map<Integer, NotificationCompat.Builder> builders = new HashMap<>();

    /**
     * Tapping a download notification opens this app, with the ad it belongs to in the extras.
     */
    public static PendingIntent createContentIntent(ReportDependData data, int notificationId, Context context,
                                                    String adId, String logId, String tagId, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        intent.putExtra("adId", adId);
        intent.putExtra("logId", logId);
        intent.putExtra("tagId", tagId);
        intent.putExtra("packageName", packageName);
        return PendingIntent.getActivity(context, notificationId, intent, pendingFlags());
    }

    /**
     * Shows the progress (0 to 100) and bytes of the save path's download; paths with no
     * notification are skipped.
     */
    public static void updateProgress(String savePath, String packageName, int progress, int soFarBytes, int totalBytes) {
        int id = savePath.hashCode();
        NotificationCompat.Builder builder = builders.get(id);
        if (builder == null || notificationManager == null) {
            return;
        }
        progresses.put(id, progress);
        builder.setProgress(100, progress, false)
                .setContentText(progress >= 100 ? "下载完成" : progress + "%  " + soFarBytes / 1024 + "K/" + totalBytes / 1024 + "K");
        Notification notification = builder.build();
        if (progress < 100) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        notificationManager.notify(id, notification);
    }

    /**
     * Like updateProgress; once the app is installed (progress 100) tapping opens that app.
     */
    public static void showProgress(String savePath, String packageName, int progress, int soFarBytes, int totalBytes) {
        NotificationCompat.Builder builder = builders.get(savePath.hashCode());
        if (builder != null && context != null && progress >= 100 && packageName != null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, savePath.hashCode(), launch, pendingFlags()));
            }
        }
        updateProgress(savePath, packageName, progress, soFarBytes, totalBytes);
    }

    private static int pendingFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }
}
