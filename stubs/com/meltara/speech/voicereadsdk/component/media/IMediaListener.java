// Stand-in for the voice-read SDK's IMediaListener: what its players report while playing.
package com.meltara.speech.voicereadsdk.component.media;

public interface IMediaListener {

    void onPlayReady();

    void onPlayBuffering();

    void onPlayEnd(int errorCode);

    void onPlayRepeat(int repeatCount);

    void onPositionDiscontinuity(long positionMs);
}
