// Stand-in for the voice-read SDK's EventReporter: logs the events the SDK would report.
package com.meltara.speech.voicereadsdk.report;

import android.util.Log;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;

public class EventReporter {

    private static final String TAG = "EventReporter";

    public static void report(int type, String message, String adId) {
        Log.d(TAG, "report " + type + " ad=" + adId + ": " + message);
    }

    public static void reportError(int type, String message, String adId) {
        Log.e(TAG, "error " + type + " ad=" + adId + ": " + message);
    }

    public static void reportClick(BaseAppInfo appInfo) {
        Log.d(TAG, "click " + appInfo);
    }

    public static void reportDownloadStart(String logId, String tagId) {
        Log.d(TAG, "download start log=" + logId + " tag=" + tagId);
    }

    public static void reportInstallStart(String token, String logId, String tagId, String packageName) {
        Log.d(TAG, "install start log=" + logId + " tag=" + tagId + " package=" + packageName);
    }
}
