// Stand-in for the voice-read SDK's TokenUtils: the token of the SDK's current session.
package com.meltara.speech.voicereadsdk.utils;

import com.meltara.speech.voicereadsdk.api.ConfigManager;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;

public class TokenUtils {

    public static String getToken() {
        ReportDependData data = ConfigManager.getInstance().getReportDependData();
        return data == null ? "" : data.getToken();
    }
}
