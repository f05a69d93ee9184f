/*
 * The started flag makes listeners get onDownloadStart once per run: the first progress event
 * after construction, completion or pause fires it, and later events only report progress.
 * Completion and pause clear the flag, so a resumed download starts again.
 */
package com.meltara.speech.voicereadsdk.download;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.b1.DownloadController;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Passes an AppDownloader's download events on to its listeners; a finished APK saved elsewhere is
 * moved to the downloader's APK path first.
 */
public class DownloaderCallback implements DownloadController.DownloadCallback {

    public final AppDownloader downloader;

    public boolean started;

    public DownloaderCallback(AppDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onProgress(int progress) {
        if (!started) {
            started = true;
            // Listeners are iterated over a copy, so one that removes itself inside the callback
            // does not break the loop.
            for (AppDownloader.DownloadStatusListener listener : new ArrayList<>(downloader.listeners)) {
                listener.onDownloadStart();
            }
        }
        for (AppDownloader.DownloadStatusListener listener : new ArrayList<>(downloader.listeners)) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onCompleted(String url, String savePath) {
        started = false;
        // A file already at the APK path needs no move. Otherwise it is handed to moveApk, and if
        // that throws, completion is reported with the original path.
        if (TextUtils.equals(savePath, downloader.getApkPath())) {
            downloader.onDownloadComplete(savePath);
            return;
        }
        try {
            downloader.moveApk(savePath);
        } catch (IOException e) {
            e.printStackTrace();
            downloader.onDownloadComplete(savePath);
        }
    }

    @Override
    public void onPaused() {
        started = false;
    }
}
