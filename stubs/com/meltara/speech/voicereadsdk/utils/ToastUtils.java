// Stand-in for the voice-read SDK's ToastUtils: toasts with the context the SDK was loaded with.
package com.meltara.speech.voicereadsdk.utils;

import android.widget.Toast;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class ToastUtils {

    public static void show(String message, boolean longDuration) {
        if (SpeechVoiceSdk.appContext == null) {
            return;
        }
        Toast.makeText(SpeechVoiceSdk.appContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
