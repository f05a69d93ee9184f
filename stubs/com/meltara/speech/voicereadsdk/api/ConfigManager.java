// Stand-in for the voice-read SDK's ConfigManager: holds the report session and logs its monitor events.
package com.meltara.speech.voicereadsdk.api;

import android.util.Log;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;

public class ConfigManager {

    public ReportDependData reportData;
    public ReportDependData reportDependData;

    public static class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public ReportDependData getReportData() {
        return reportData;
    }

    public ReportDependData getReportDependData() {
        return reportDependData;
    }

    public static void reportEvent(ReportDependData data, String event, Object extra) {
        Log.d("ConfigManager", "event " + event + ": " + extra + (data == null ? "" : " token=" + data.getToken()));
    }
}
