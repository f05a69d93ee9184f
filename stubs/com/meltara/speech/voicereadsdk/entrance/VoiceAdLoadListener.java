// Stand-in for the voice-read SDK's load listener.
package com.meltara.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {

    void onAdLoadSuccess(String ecpm);

    void onAdLoadError(int errorCode, String errorMsg);
}
