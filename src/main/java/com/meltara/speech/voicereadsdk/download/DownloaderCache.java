package com.meltara.speech.voicereadsdk.download;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The AppDownloaders in use, by ad, package and log id, held weakly; a downloader that is
 * collected or released also loses its install receiver.
 */
public class DownloaderCache {

    public static final Map<String, DownloaderRef> CACHE = new HashMap<>();

    public static final ReferenceQueue<AppDownloader> QUEUE = new ReferenceQueue<>();

    public static class Holder {
        public static final DownloaderCache INSTANCE = new DownloaderCache();
    }

    public static class DownloaderRef extends WeakReference<AppDownloader> {

        public final String key;

        public final AppDownloader.InstallReceiver receiver;

        public DownloaderRef(AppDownloader downloader, ReferenceQueue<? super AppDownloader> queue, String key,
                             AppDownloader.InstallReceiver receiver) {
            super(downloader, queue);
            this.key = key;
            this.receiver = receiver;
        }
    }

    /**
     * Drops the entries whose downloader was collected.
     */
    public void cleanUp() {
        Reference<? extends AppDownloader> reference;
        while ((reference = QUEUE.poll()) != null) {
            DownloaderRef ref = (DownloaderRef) reference;
            if (CACHE.get(ref.key) == ref) {
                CACHE.remove(ref.key);
            }
            unregister(ref.receiver);
        }
    }

    public static void unregister(AppDownloader.InstallReceiver receiver) {
        if (receiver.registered) {
            receiver.registered = false;
            receiver.appContext.unregisterReceiver(receiver);
        }
    }

    /**
     * Posted when a downloader loses its last listener: releases the downloaders nobody listens to
     * that neither download nor wait for their APK to be installed.
     */
    public static class ReleaseTask implements Runnable {

        @Override
        public void run() {
            Iterator<DownloaderRef> iterator = CACHE.values().iterator();
            while (iterator.hasNext()) {
                DownloaderRef ref = iterator.next();
                AppDownloader downloader = ref.get();
                if (downloader == null || (downloader.listeners.isEmpty() && !downloader.isDownloading()
                        && (downloader.installed || !downloader.isApkReady()))) {
                    unregister(ref.receiver);
                    iterator.remove();
                }
            }
            Holder.INSTANCE.cleanUp();
        }
    }
}
