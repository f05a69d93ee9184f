// Stand-in for the voice-read SDK's IAudioStrategy: the audio player the SDK drives.
package com.meltara.speech.voicereadsdk.component.media.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

public interface IAudioStrategy {

    void init(Context context);

    void setMediaListener(IMediaListener listener);

    void clearMediaListener(IMediaListener listener);

    void setMediaUrl(String mediaUrl);

    void setDeviceMuted(boolean muted);

    String getCurrentPlayUrl();

    boolean isPlaying();

    boolean canPlay();

    long getCurrentPosition();

    long getDuration();

    void setRepeatMode(int repeatMode);

    boolean pause();

    void stop();

    void play(String mediaUrl);

    void play();

    void replay();

    void release(Context context);
}
