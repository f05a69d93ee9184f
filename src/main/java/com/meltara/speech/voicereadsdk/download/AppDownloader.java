/*
 * Runs one ad app through download, install and launch. A click goes to handleClick, which opens
 * the app if it is installed, installs a finished APK, or starts a download. The download goes
 * either straight through DownloadController or through a WebView whose download listener passes
 * the real URL back to download. getInstance caches instances by ad ID, package name and log ID,
 * rebinds a download already running for the same APK path, and registers an InstallReceiver for
 * package-added broadcasts. onDownloadComplete stores the APK MD5; the receiver later compares it
 * with the installed package, reports and notifies listeners.
 */
package com.meltara.speech.voicereadsdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.api.ConfigManager;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.net.EmptyCallback;
import com.meltara.speech.voicereadsdk.report.EventReporter;
import com.meltara.speech.voicereadsdk.utils.ApkInfoUtils;
import com.meltara.speech.voicereadsdk.b1.DownloadController;
import com.meltara.speech.voicereadsdk.utils.InstallUtils;
import com.meltara.speech.voicereadsdk.utils.IoUtils;
import com.meltara.speech.voicereadsdk.b1.NotificationHelper;
import com.meltara.speech.voicereadsdk.b1.PrefKeys;
import com.meltara.speech.voicereadsdk.utils.ToastUtils;
import com.meltara.speech.voicereadsdk.utils.TokenUtils;
import com.meltara.speech.voicereadsdk.web.WebViewUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能描述：定义广告应用的下载逻辑
 */
public class AppDownloader {

    // 主线程 Handler，用于执行 UI 模块相关任务
    public static final Handler mainHandler;

    // 单线程线程池，用于执行 IO 相关任务
    public static ExecutorService executor;

    static {
        // Shared by all instances; release tasks from removeListener are posted here so they run
        // on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // A single thread, so file checks queued by different instances run one at a time in
        // submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    // WebView 模拟用户点击下载
    public WebView webView;

    // 广告 ID
    public final String adId;

    // 对应广告的包名
    public final String packageName;

    // 广告详情上报数据源
    public ReportDependData reportData;

    /**
     * Starts empty so fillIds can take the value from the first DownloadInfo that carries one; a
     * non-empty value is then kept.
     */
    public String logId = "";

    /**
     * Filled by fillIds like logId, and setTagId can overwrite it with any non-empty value.
     */
    public String tagId = "";

    /**
     * The application context, so the instance never holds on to the Activity passed in.
     */
    public final Context appContext;

    // 广告应用下载器
    public final DownloadController downloader;

    // 下载开始上报只执行一次
    public boolean downloadReported = false;

    // 下载状态监听器
    public final List<DownloadStatusListener> listeners = new ArrayList<>();

    // 点击开始上报只执行一次
    public boolean reportedStart = false;

    /**
     * One receiver per instance; getInstance and the cache sweep use its registered flag so it is
     * registered and unregistered at most once each.
     */
    public InstallReceiver installReceiver;

    // 延时释放任务
    public Runnable delayedTask;

    // 下载完成的安装包 MD5
    public String apkMd5 = "";

    // 是否已收到本应用的安装广播
    public boolean installed = false;

    // 是否根据 MD5 校验已安装应用
    public boolean checkMd5;

    // 下载完成后执行的动作，为空时直接安装
    public Runnable onDownloadedAction;

    // 广告应用下载状态监听器
    public interface DownloadStatusListener {

        // 任务开始
        void onDownloadStart();

        // 下载进度
        void onProgress(int percentage);

        // 下载完成
        void onDownloadComplete();

        // 应用安装完成
        void onAppInstalled(String packageName);
    }



    /**
     * 获取实例，相同广告、包名和日志 ID 共用一个下载器
     */
    public static AppDownloader getInstance(Context context, String adId, String logId, String packageName) {
        // Only used for cleanUp at the end; lookups go through the static CACHE.
        DownloaderCache manager = DownloaderCache.Holder.INSTANCE;

        // Nulls become empty strings, so null and "" give the same key: adId "a1", packageName
        // null, logId "L" gives "a1&&L".
        String key = adId + "&" + (packageName == null ? "" : packageName) + "&" + (logId == null ? "" : logId);
        DownloaderCache.DownloaderRef reference = DownloaderCache.CACHE.get(key);
        // A missing entry and an entry whose get() yields null both lead to a new instance.
        AppDownloader downloader = reference == null ? null : reference.get();

        if (downloader == null) {
            downloader = new AppDownloader(context, adId, logId, packageName);

            DownloadController downloadController = downloader.downloader;
            // The callback is set before any download can start, so controller events reach this
            // instance.
            downloadController.callback = new DownloaderCallback(downloader);

            // 如果正在下载，重新绑定下载监听
            String adId1 = downloader.adId;
            String logId1 = downloader.logId;
            String packageName1 = downloader.packageName;
            // The APK path depends only on adId and packageName, so it serves as a task id that
            // finds a download started by an earlier instance.
            String taskId = downloader.getApkPath();

            if (downloadController.isDownloading(taskId)) {
                DownloadInfo info = new DownloadInfo();
                info.setSavePath(taskId);
                info.setAdId(adId1);
                info.setLogId(logId1);
                info.setPackageName(packageName1);

                // The download id is stored in prefs under the MD5 of the path; -1 is used when
                // none was recorded.
                int downloadId = downloadController.prefs.getInt(PrefKeys.md5(taskId), -1);
                // Sends progress of the running task to this controller's listener, so the new
                // instance sees the rest of that download.
                FileDownloader.getImpl().replaceListener(downloadId, downloadController.new DownloadListener(info));
            }

            InstallReceiver receiver = downloader.installReceiver;
            if (!receiver.registered) {
                // The flag is set before registering so the sweep below and later calls see it as
                // registered.
                receiver.registered = true;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addDataScheme("package");
                receiver.appContext.registerReceiver(receiver, intentFilter);
            }

            // Built before the sweep and stored after it, so the sweep cannot remove the new
            // entry.
            DownloaderCache.DownloaderRef value = new DownloaderCache.DownloaderRef(downloader, DownloaderCache.QUEUE, key, downloader.installReceiver);

            // 移除相同广告、相同包名的旧下载器，并注销其安装广播
            Iterator<Map.Entry<String, DownloaderCache.DownloaderRef>> iterator = DownloaderCache.CACHE.entrySet().iterator();
            // Removes every older entry with the same adId and packageName, whatever its logId,
            // and unregisters its receiver. Install broadcasts for this package then reach only
            // the newest instance among them. Entries whose get() yields null are skipped here.
            while (iterator.hasNext()) {
                DownloaderCache.DownloaderRef next = iterator.next().getValue();
                AppDownloader nextDownloader = next.get();
                if (nextDownloader != null && TextUtils.equals(nextDownloader.adId, adId) &&
                        TextUtils.equals(nextDownloader.packageName, packageName)) {
                    InstallReceiver nextReceiver = next.receiver;
                    if (nextReceiver.registered) {
                        nextReceiver.registered = false;
                        nextReceiver.appContext.unregisterReceiver(nextReceiver);
                    }
                    iterator.remove();
                }
            }

            DownloaderCache.CACHE.put(key, value);
        }
        // Runs on every call, whether the cache hit or missed.
        manager.cleanUp();

        return downloader;
    }

    public AppDownloader(Context context, String adId, String logId, String packageName) {
        this.appContext = context.getApplicationContext();
        this.adId = adId;
        this.packageName = packageName;
        this.logId = logId;
        downloader = new DownloadController(context);
        installReceiver = new InstallReceiver(context, this);
        // Goes through setReportData so the controller gets the same data source.
        setReportData(ConfigManager.getInstance().getReportData());

        // A finished APK may be left from an earlier run; it is checked on the executor rather
        // than here.
        if (isApkReady()) {
            deleteStaleApk();
        }
    }

    /**
     * 已下载的安装包无法读取 MD5 时删除该文件
     */
    public final void deleteStaleApk() {
        // The MD5 read runs off the calling thread. isApkReady is checked again inside because the
        // file or status can change before the task runs.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isApkReady()) {
                    String data = ApkInfoUtils.getApkMd5(appContext, getApkPath());
                    // An empty MD5 means the archive could not be read. Deleting it makes
                    // isApkReady false, so the next click downloads again. Failures of delete are
                    // ignored.
                    if (TextUtils.isEmpty(data)) {
                        String apkPath = getApkPath();
                        try {
                            File file = new File(apkPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 通过 WebView 来下载推广链接
     */
    public void downloadInWebView(Context context, DownloadInfo taskInfo) {
        // Each call creates a new WebView and replaces the field.
        webView = new WebView(context);
        WebViewUtils.init(webView);

        // Any download the page triggers is routed to startDownload; only the URL is used
        // afterwards.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            startDownload(taskInfo, url, userAgent, contentDisposition, mimetype, contentLength);
            return;
        });
        webView.setWebViewClient(new WebViewClient());

        ToastUtils.show("开始下载...", false);

        // Nothing is downloaded unless the loaded page itself triggers a download.
        webView.loadUrl(taskInfo.getUrl());
    }

    private void startDownload(DownloadInfo downloadParams, String url, String userAgent, String contentDisposition,
                               String mimetype, long contentLength) {
        // Replaces the landing URL in the same DownloadInfo with the URL the page resolved to.
        downloadParams.setUrl(url);
        download(downloadParams);
    }

    /**
     * 完善数据来源标识
     */
    public final void fillIds(DownloadInfo info) {
        // Empty fields take the incoming values; fields already set stay as they are.
        logId = TextUtils.isEmpty(logId) ? info.getLogId() : logId;
        tagId = TextUtils.isEmpty(tagId) ? info.getTagId() : tagId;
    }

    /**
     * 处理下载按钮点击：下载中则按需暂停，已安装则打开，已下载则安装，否则开始下载
     *
     * @param info      下载参数
     * @param appInfo   应用信息
     * @param eventName 上报事件名，为空时不上报
     */
    public void handleClick(DownloadInfo info, BaseAppInfo appInfo, String eventName) {
        // 填充数据标识
        fillIds(info);

        // 暂停下载
        if (isDownloading()) {
            // While a download is running, a click pauses it only when the info asks for that;
            // otherwise it does nothing and reports nothing.
            if (info.isNeedDownloadPause()) {
                pauseDownload();
            }
            return;
        }

        // 开始监测
        if (!reportedStart) {
            // Reported once until removeListener clears reportedStart; an empty eventName skips
            // only this event, and the click report still goes out.
            if (!TextUtils.isEmpty(eventName)) {
                ConfigManager.reportEvent(getReportData(), eventName, Collections.singletonMap("adId", adId));
            }
            EventReporter.reportClick(appInfo);
            reportedStart = true;
        }

        // 打开、安装或下载
        if (isAppInstalled()) {
            // The installed check comes first, so an installed app is opened and not reinstalled
            // from a leftover APK.
            openApp();
        }
        else if (isApkReady()) {
            installSilently();
        }
        else {
            handleDownload(info);
        }
    }

    /**
     * 设置上报数据源，同步给下载器
     */
    public void setReportData(ReportDependData reportData) {
        this.reportData = reportData;
        // Keeps the controller's reports on the same source as this instance.
        downloader.reportData = reportData;
    }

    /**
     * 根据落地页详情处理点击
     *
     * @param details   广告包名、标识等参数
     * @param eventName 上报事件名
     */
    public void launch(LandingPageDetails details, String eventName) {
        DownloadInfo info = DownloadInfo.createFromAdvertDetails(details);
        BaseAppInfo appInfo = BaseAppInfo.createFromAdvertDetails(details.getAdvertDetails());
        handleClick(info, appInfo, eventName);
    }

    /**
     * 设置下载监听器，并取消待执行的延时释放
     */
    public void addListener(DownloadStatusListener listener) {
        // A duplicate listener is not added twice. Cancelling the pending release keeps the
        // instance alive when a screen attaches again within the delay.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (delayedTask != null) {
            mainHandler.removeCallbacks(delayedTask);
            delayedTask = null;
        }
    }

    /**
     * 下载完成后复制/移动 APK 文件
     */
    public void moveApk(String src) throws IOException {
        // The destination is the shared APK path, so isApkReady and installApk find the moved
        // file.
        String apkPath = getApkPath();

        File srcFile = new File(src);
        File destFile = new File(apkPath);
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        // 读取 src 数据写入 dest 文件
        FileInputStream inputStream = new FileInputStream(srcFile);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destFile);

            // Copies in 1024-byte chunks until read returns -1.
            byte[] buff = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
        } finally {
            // Both streams are closed even when copying throws. The exception then propagates, so
            // the source is not deleted and completion is not signalled.
            IoUtils.close(inputStream);
            if (outputStream != null) {
                IoUtils.close(outputStream);
            }
        }

        // 删除原 APK 文件
        srcFile.delete();

        // 移动下载记录
        SharedPreferences prefs = downloader.prefs;
        // Copies the recorded status from the source key to the destination key so isApkReady
        // accepts the new path; -1 is copied when the source has no record.
        int status = prefs.getInt(PrefKeys.md5(src), -1);
        prefs.edit().putInt(PrefKeys.md5(apkPath), status).commit();

        // 按下载完成处理
        onDownloadComplete(apkPath);
    }

    public void setReportedStart(boolean reportedStart) {
        this.reportedStart = reportedStart;
    }

    /**
     * 安装已下载的 APK
     *
     * @param activity     用于监听安装结果的 Activity
     * @param watchInstall 是否通过 Activity 监听安装结果
     * @return 总是返回 true
     */
    public boolean installApk(Activity activity, boolean watchInstall) {
        // The start event is reported before any file check, so it is sent even when nothing is
        // installed.
        ConfigManager.reportEvent(getReportData(), "install_start_monitor", Collections.singletonMap("pkage", packageName));

        String taskId = getApkPath();

        // 保存安装包 MD5，用于判断已安装应用是否为当前包体
        apkMd5 = PrefKeys.fileMd5(taskId);

        // With an Activity and watchInstall, the install screen starts only if the file exists; a
        // missing file launches nothing, but the reports still go out.
        if (watchInstall && activity != null) { // 监听安装结果
            if (new File(taskId).exists()) {
                try {
                    Intent intent = InstallUtils.getInstallIntent(activity, taskId);
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    intent.putExtra("android.intent.extra.INSTALLER_PACKAGE_NAME", packageName);
                    // The result comes back to the Activity's onActivityResult with this request
                    // code; any failure to start is only printed.
                    activity.startActivityForResult(intent, 4978);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else {
            // 直接安装
            InstallUtils.install(appContext, taskId);
        }

        // Reported on both paths, whether or not an installer was started.
        EventReporter.reportInstallStart(getToken(), logId, tagId, packageName);
        return true;
    }

    /**
     * 获取 APK 下载后的保存路径
     *
     * @return 由广告 ID 和包名 MD5 组成文件名的安装包路径
     */
    public final String getApkPath() {
        // The file name is adId followed by the MD5 of packageName, with ".apk" appended; the
        // controller decides the directory.
        return downloader.getFilePath(adId + PrefKeys.md5(packageName), ".apk");
    }

    /**
     * 是否正在下载中
     *
     * @return true 下载中
     */
    public boolean isDownloading() {
        return downloader.isDownloading(getApkPath());
    }

    /**
     * 下载文件是否存在并已完成
     *
     * @return true 存在可安装
     */
    public boolean isApkReady() {
        String path = getApkPath();
        int value = downloader.getDownloadStatus(path);
        // Needs both the file and a recorded status of -3 or 0, so a file with any other recorded
        // status does not count as ready.
        return new File(path).exists() && ((value == -3) || (value == 0));
    }

    /**
     * 是否已安装应用
     *
     * @return true 已安装
     */
    public boolean isAppInstalled() {
        // Without checkMd5 any installed package with this name counts.
        boolean result = InstallUtils.isInstalled(appContext, packageName);
        // 根据安装 apk 的 md5 值，确保和当前安装应用是同一个
        if (result && checkMd5) {
            String md5 = ApkInfoUtils.getInstalledMd5(appContext, packageName);
            if (TextUtils.isEmpty(md5)) {
                // A missing installed MD5 is reported, and the check falls through to the
                // installed flag below.
                EventReporter.reportError(8, String.format("%s package md5 is null", packageName), adId);
            }

            // With both MD5s present they must match. Otherwise the result is the installed flag:
            // if apkMd5 is still empty and no broadcast was seen, an app installed some other way
            // counts as not installed.
            if (!TextUtils.isEmpty(apkMd5) && !TextUtils.isEmpty(md5)) {
                return TextUtils.equals(md5, apkMd5);
            }
            else {
                return installed;
            }
        }
        return result;
    }

    /**
     * 判断是否有下载记录
     *
     * @return true 文件存在或有下载记录
     */
    public boolean hasDownloadRecord() {
        String path = getApkPath();
        // Either the file or any stored download id counts, so a stopped download still has a
        // record.
        return new File(path).exists() || downloader.prefs.getInt(PrefKeys.md5(path), -1) != -1;
    }

    /**
     * 下载失败
     *
     * @return true 下载失败
     */
    public boolean isDownloadFailed() {
        // Reads the same status record that isApkReady uses.
        return downloader.getDownloadStatus(getApkPath()) == -2;
    }

    /**
     * 安装应用，不监听安装结果
     *
     * @return true
     */
    public boolean installSilently() {
        // No Activity, so installApk takes the direct install path.
        installApk(null, false);
        return true;
    }

    /**
     * 打开已安装的应用
     */
    public void openApp() {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launch activity; the
            // resulting exception is caught below.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed because the activity is started from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownload() {
        String path = getApkPath();
        // Prefers the task the controller holds in memory; otherwise it pauses by the id stored
        // for the path, which may be -1.
        BaseDownloadTask task = downloader.task;
        if (task != null) {
            task.pause();
        } else {
            FileDownloader.getImpl().pause(downloader.prefs.getInt(PrefKeys.md5(path), -1));
        }
        // The pause is reported even when no task was found.
        ConfigManager.reportEvent(getReportData(), "download_pause_monitor", (Object) "");
    }

    /**
     * 返回广告详情上报数据源，未设置时使用默认数据源
     */
    public ReportDependData getReportData() {
        // Falls back to the data source held by ConfigManager while none is set here.
        return reportData == null ? ConfigManager.Holder.INSTANCE.reportData : reportData;
    }

    /**
     * 处理下载行为，推广链接通过 WebView 下载
     *
     * @param taskInfo 任务参数
     */
    public void handleDownload(DownloadInfo taskInfo) {
        // 填充数据标识
        fillIds(taskInfo);
        // A promotion link value of 1 sends the download through the WebView; any other value
        // downloads the URL directly.
        if (taskInfo.getPromotionLink() == 1) {
            downloadInWebView(appContext, taskInfo);
        }
        else {
            download(taskInfo);
        }
    }

    /**
     * 开始下载
     *
     * @param taskInfo 下载任务参数
     */
    public final void download(DownloadInfo taskInfo) {
        // 监测开始下载
        if (!downloadReported) {
            // The flag is set before reporting, and removeListener resets it.
            downloadReported = true;
            EventReporter.reportDownloadStart(logId, tagId);
        }

        // 未下载，开始下载
        if (!isDownloading()) {
            taskInfo.setSavePath(getApkPath());
            downloader.startDownload(taskInfo);
        }
    }

    /**
     * 移除下载监听器，最后一个监听器移除后延时释放
     *
     * @param listener 下载监听器
     */
    public void removeListener(DownloadStatusListener listener) {
        // The report flags are reset even when the listener was not registered.
        boolean result = listeners.remove(listener);
        reportedStart = false;
        downloadReported = false;
        // Release is scheduled only when this call removed the last listener; an earlier pending
        // task is replaced, not doubled.
        if (result && listeners.isEmpty()) {
            if (delayedTask != null) {
                mainHandler.removeCallbacks(delayedTask);
                delayedTask = null;
            }
            delayedTask = new DownloaderCache.ReleaseTask();
            // The task runs 5 seconds later unless addListener cancels it first.
            mainHandler.postDelayed(delayedTask, 5000L);
        }
    }

    /**
     * 下载完成：记录安装包 MD5，执行下载完成动作或直接安装，并通知监听器
     */
    public final void onDownloadComplete(String path) {
        // 保存 md5 值（需根据 md5 值判断应用是否为当前包体版本）
        apkMd5 = PrefKeys.fileMd5(path);

        // 安装
        if (onDownloadedAction != null) {
            // A set action replaces the default install.
            onDownloadedAction.run();
        }
        else {
            installSilently();
        }

        // Listeners are told after the install or action has been started.
        for (DownloadStatusListener listener : listeners) {
            listener.onDownloadComplete();
        }
    }

    /**
     * 设置标签 ID，为空时不修改
     *
     * @param tagId 标签 ID
     */
    public void setTagId(String tagId) {
        // Empty or null values leave the current tagId unchanged.
        if (!TextUtils.isEmpty(tagId)) {
            this.tagId = tagId;
        }
    }

    public String getToken() {
        // Reads the field directly, not the ConfigManager fallback used by getReportData.
        if (reportData != null) {
            return reportData.getToken();
        }
        return TokenUtils.getToken();
    }

    /**
     * Reports package installs that match its owner's package and notifies the owner's listeners.
     */
    public static class InstallReceiver extends BroadcastReceiver {

        // 下载器弱引用
        public final WeakReference<AppDownloader> ownerRef;

        // 使用 application context，避免持有外部对象
        public final Context appContext;

        /**
         * Read and written by getInstance so registration and unregistration each happen at most
         * once.
         */
        public boolean registered;

        public InstallReceiver(Context context, AppDownloader owner) {
            appContext = context.getApplicationContext();
            // A weak reference, so the registered receiver does not keep its downloader reachable.
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                return;
            }

            String pkage = intent.getDataString();
            // Strips the "package:" prefix from the data URI: "package:com.x" becomes "com.x"; an
            // empty string is left as is.
            pkage = TextUtils.isEmpty(pkage) ? pkage : pkage.startsWith("package:") ? pkage.substring(8) : pkage;

            AppDownloader downloader = ownerRef.get();
            // Broadcasts for other packages, or after the owner has been collected, are ignored.
            if (downloader != null && TextUtils.equals(downloader.packageName, pkage)) {

                String installAppMd5 = ApkInfoUtils.getInstalledMd5(downloader.appContext, downloader.packageName);

                // 上报安装完成监测
                String token = downloader.getToken();
                boolean md5Equals = TextUtils.equals(downloader.apkMd5, installAppMd5);
                ApiClient apiClient = ApiClient.Holder.INSTANCE;
                Map<String, Object> params = new HashMap<>();
                params.put("logId", downloader.logId);
                params.put("tagId", downloader.tagId);
                params.put("packageName", downloader.packageName);
                params.put("downloadAppMd5", downloader.apkMd5);
                params.put("installAppMd5", installAppMd5);
                params.put("isMd5Equals", md5Equals);
                // Sent asynchronously with the bearer token; EmptyCallback discards the response.
                apiClient.service.reportInstall("Bearer " + token, apiClient.toRequestBody(params))
                        .enqueue(new EmptyCallback<>());

                Map<String, Object> data = new HashMap<>();
                data.put("pkage", downloader.packageName);
                data.put("downloadAppMd5", downloader.apkMd5);
                data.put("installAppMd5", installAppMd5);
                data.put("isMd5Equals", TextUtils.equals(downloader.apkMd5, installAppMd5));
                // The same MD5 comparison also goes to the landing-page event report.
                ConfigManager.reportEvent(downloader.getReportData(), "landing_install_monitor", data);

                for (DownloadStatusListener listener : downloader.listeners) {
                    listener.onAppInstalled(downloader.packageName);
                }

                // isAppInstalled falls back on this flag when either MD5 is unavailable.
                downloader.installed = true;
                // Updates the progress notification for this APK path with the values 100, 100 and
                // 100.
                NotificationHelper.showProgress(downloader.getApkPath(), downloader.packageName, 100, 100, 100);
            }
        }
    }

}
