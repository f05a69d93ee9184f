// Stand-in for the voice-read SDK's show listener: callers override what they need.
package com.meltara.speech.voicereadsdk.entrance;

public class SimpleVoiceAdListener {

    public void onAdClose() {
    }

    public void onAdError(int errorCode) {
    }

    public void onRewardVerify(String rewardId, String bundle, String ecpm) {
    }
}
