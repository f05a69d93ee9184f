// Stand-in for the voice-read SDK's IVideoPlayer: the video player the SDK drives.
package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

public interface IVideoPlayer {

    void init(Context context);

    void attachSurface(SurfaceHolder surfaceHolder);

    void detachSurface(SurfaceHolder surfaceHolder);

    void attachRatioFrameLayout(AspectRatioFrameLayout ratioFrameLayout);

    void setVideoTextureView(TextureView textureView);

    void setMediaListener(IMediaListener listener);

    boolean removeAudioListener(IMediaListener listener);

    void setMediaUrl(String mediaUrl);

    void addMediaUrl(String mediaUrl);

    void clearMediaItems();

    void clearMediaListener(IMediaListener listener);

    void setDeviceMuted(boolean muted);

    boolean isMute();

    boolean isPlaying();

    boolean canPlay();

    long getCurrentPosition();

    long getDuration();

    float getAspectRatio();

    int getCurrentWindowIndex();

    void seekTo(long positionMs);

    void seekToDefaultPosition(int windowIndex);

    void setRepeatMode(int repeatMode);

    boolean isPrepare();

    boolean pause();

    void stop();

    void prepare();

    void play();

    void replay();

    void release();
}
