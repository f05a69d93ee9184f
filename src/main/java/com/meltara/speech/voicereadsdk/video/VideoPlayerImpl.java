/*
 * Drives video playback through a player built in createPlayer, whose media sources come from the
 * shared factory in MediaCacheProvider. Two callbacks are registered. VideoPlayerListener holds
 * this object only weakly, clears prepared on error and resizes the attached
 * AspectRatioFrameLayout. A MediaPlayerListener forwards playback events to the current
 * IMediaListener. init must be called first; setMediaUrl sets a source and prepares, while
 * addMediaUrl adds one without preparing. release detaches both callbacks, releases the player and
 * drops the layout reference.
 */
package com.meltara.speech.voicereadsdk.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.cache.MediaCacheProvider;
import com.meltara.speech.voicereadsdk.cache.MediaPlayerListener;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import d.d.a.a.d3.a0;
import d.d.a.a.h1;
import d.d.a.a.k2;
import d.d.a.a.m1;
import d.d.a.a.u1;
import d.d.a.a.x1;
import d.d.a.a.y2.f0;
import d.d.a.a.y2.i0;
import d.d.a.a.y2.s;
import d.d.a.a.z0;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

public class VideoPlayerImpl implements IVideoPlayer {
    // 上下文对象
    public Context appContext;
    // 视频播放对象
    public k2 player;

    public MediaPlayerListener audioListener;
    public x1.e_2 playerListener;

    // 真正的viewSize
    public WeakReference<AspectRatioFrameLayout> ratioLayoutRef = new WeakReference<>(null);

    public boolean prepared;

    public final k2 createPlayer() {
        //这个类主要是完成对播放时各个Renderer的初始化创建工作,Renderer主要完成对视频、音频、字幕等流媒体信息的渲染工作。
        z0 renderersFactory = new z0(appContext);
        // Any Throwable thrown while applying this setting is ignored, so player creation
        // continues without it.
        ValueCallback<z0> valueCallback =  z0::forceDisableMediaCodecAsynchronousQueueing;
        try {
            valueCallback.onReceiveValue(renderersFactory);
        } catch (Throwable ignore) {
        }
        //这个类是ExoPlayer的Player的构造工厂，使用Builder创建者模式创建一个SimpleExoPlayer实例对象
        k2.b_2 builder = new k2.b_2(appContext, renderersFactory);
        // 通过反射设置媒体源工厂，失败时忽略
        try {
            s mediaSourceFactory = new s(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                    .b(5000);
            // The parameter type is f0's first interface, or f0 itself when it has none. Any
            // failure here, including in getMediaSourceFactory, is ignored and the builder is used
            // as is.
            Method builderSetMediaSourceFactoryMethod = builder.getClass().getDeclaredMethod("setMediaSourceFactory", f0.class.getInterfaces().length>0?f0.class.getInterfaces()[0]:f0.class);
            builderSetMediaSourceFactoryMethod.invoke(builder, mediaSourceFactory);
        } catch (Exception ignore) {
        }
        return builder.z();
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
        // 创建播放器
        player = createPlayer();
        // VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        player.W0(2);

        // 监听器
        playerListener = new VideoPlayerListener(this);
        // The listener is given this object so it can update prepared and reach the layout, but it
        // keeps only a weak reference.
        player.n0(playerListener);
    }

    @Override
    public void attachSurface(SurfaceHolder surfaceHolder) {
        player.X0(surfaceHolder);
    }

    @Override
    public void detachSurface(SurfaceHolder surfaceHolder) {
        player.t0(surfaceHolder);
    }


    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout ratioFrameLayout) {
        ratioLayoutRef = new WeakReference<>(ratioFrameLayout);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        player.Y0(textureView);
    }

    @Override
    public void setMediaListener(final IMediaListener listener) {
        // Only the inner listener is swapped and end reporting re-armed, so the player never holds
        // two MediaPlayerListener registrations from this method.
        if (audioListener != null) {
            audioListener.listener = listener;
            audioListener.resetEndNotified();
        } else {
            audioListener = new MediaPlayerListener(listener);
            player.n0(audioListener);
        }
    }

    @Override
    public boolean removeAudioListener(IMediaListener listener) {
        // Unlike clearMediaListener, this unregisters the adapter, so the next setMediaListener
        // registers a fresh one with repeatCount back at 0.
        if (audioListener != null && audioListener.listener == listener) {
            player.J0(audioListener);
            audioListener = null;
            return true;
        }
        return false;
    }

    @Override
    public void setMediaUrl(String mediaUrl) {
        if (audioListener != null) {
            audioListener.resetEndNotified();
        }

        // Uses the same shared factory that createPlayer hands to the builder.
        i0 mediaSource = new i0.b_2(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                .a(m1.b(mediaUrl));
        player.S0(mediaSource);

        // Unlike addMediaUrl, this path calls prepare(), which also sets prepared to true.
        prepare();
    }

    @Override
    public void addMediaUrl(String mediaUrl) {
        if (audioListener != null) {
            audioListener.resetEndNotified();
        }

        i0 mediaSource = new i0.b_2(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                .a(m1.b(mediaUrl));
        player.o0(mediaSource);
    }

    @Override
    public void clearMediaItems() {
        player.o();
    }

    @Override
    public void clearMediaListener(IMediaListener listener) {
        // The adapter stays registered with a null listener, so events are dropped until
        // setMediaListener supplies a new one.
        if (audioListener == null || audioListener.listener != listener) {
            return;
        }

        audioListener.clearListener(null);

    }

    @Override
    public void setDeviceMuted(boolean muted) {
        player.Z0(muted ? 0 : 1);
    }

    @Override
    public boolean isMute() {
        // Compared with 0 to match setDeviceMuted, which writes 0 for muted and 1 otherwise.
        return player.A0() == 0;
    }

    @Override
    public boolean isPlaying() {
        return player.z();
    }

    @Override
    public boolean canPlay() {
        // 1: 空闲状态
        return player.getPlaybackState() != 1;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.x0();
    }

    @Override
    public float getAspectRatio() {
        h1 curFormat = player.z0();
        if (curFormat != null && curFormat.I > 0) {
            return curFormat.J * 1.0f / curFormat.I;
        }

        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public void seekTo(long positionMs) {
        player.C(positionMs);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        player.D(windowIndex);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.T0(repeatMode);
    }

    @Override
    public boolean isPrepare() {
        return prepared;
    }

    @Override
    public boolean pause() {
        boolean isPlaying = player.i();
        player.A();
        return isPlaying;
    }

    @Override
    public void stop() {
        player.E();
    }

    @Override
    public void prepare() {
        player.E0();
        // prepared becomes true as soon as E0 is called, not when the player reports ready, and
        // only onPlayerError sets it back to false.
        prepared = true;
    }

    @Override
    public void play() {
        player.B();
    }


    @Override
    public void replay() {
        // Unlike the audio player, there is no idle-state check here; B() is called whenever i()
        // is false.
        if (!player.i()) {
            player.B();
        }
    }

    @Override
    public void release() {
        if (audioListener != null) {
            // The inner listener is cleared first, so the adapter forwards nothing even if some
            // reference to it remains.
            audioListener.clearListener(null);
            player.J0(audioListener);
            audioListener = null;
        }
        if (playerListener != null) {
            player.J0(playerListener);
            playerListener = null;
        }
        player.F0();
        player.X0(null);
        ratioLayoutRef = null;
    }

    public static class VideoPlayerListener implements x1.e_2 {

        public WeakReference<VideoPlayerImpl> playerRef;

        public VideoPlayerListener(VideoPlayerImpl player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPlaybackStateChanged(int state) {

        }

        @Override
        public void onPlayerError(u1 error) {
            final VideoPlayerImpl player = playerRef.get();
            if (player != null) {
                player.prepared = false;
            }
            Objects.toString(error);
        }

        @Override
        public void onVideoSizeChanged(a0 videoSize) {
            float wh;
            // A zero d_4 or c gives 0 instead of dividing by zero; otherwise wh = c * f / d_4,
            // e.g. c = 1280, f = 1, d_4 = 640 gives 2.
            if (videoSize.d_4 == 0 || videoSize.c == 0) {
                wh = 0;
            } else {
                wh = (videoSize.c * videoSize.f) / videoSize.d_4;
            }
            AspectRatioFrameLayout ratioLayout = null;
            // Either weak reference may be empty once its target is collected, and then the size
            // change is dropped.
            final VideoPlayerImpl player = playerRef.get();
            if (player != null) {
                ratioLayout = player.ratioLayoutRef.get();
            }
            if (ratioLayout != null) {
                ratioLayout.setAspectRatio(wh);
            }
        }

    }

}
