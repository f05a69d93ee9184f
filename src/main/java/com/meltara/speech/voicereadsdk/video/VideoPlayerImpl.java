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

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

public class VideoPlayerImpl implements IVideoPlayer {
    // 上下文对象
    public Context appContext;
    // 视频播放对象
    public SimpleExoPlayer player;

    public MediaPlayerListener audioListener;
    public Player.Listener playerListener;

    // 真正的viewSize
    public WeakReference<AspectRatioFrameLayout> ratioLayoutRef = new WeakReference<>(null);

    public boolean prepared;

    public final SimpleExoPlayer createPlayer() {
        //这个类主要是完成对播放时各个Renderer的初始化创建工作,Renderer主要完成对视频、音频、字幕等流媒体信息的渲染工作。
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(appContext);
        // Any Throwable thrown while applying this setting is ignored, so player creation
        // continues without it.
        ValueCallback<DefaultRenderersFactory> valueCallback =  DefaultRenderersFactory::forceDisableMediaCodecAsynchronousQueueing;
        try {
            valueCallback.onReceiveValue(renderersFactory);
        } catch (Throwable ignore) {
        }
        //这个类是ExoPlayer的Player的构造工厂，使用Builder创建者模式创建一个SimpleExoPlayer实例对象
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(appContext, renderersFactory);
        // 通过反射设置媒体源工厂，失败时忽略
        try {
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                    .setLiveTargetOffsetMs(5000);
            // The parameter type is MediaSourceFactory's first interface, or MediaSourceFactory itself when it has none. Any
            // failure here, including in getMediaSourceFactory, is ignored and the builder is used
            // as is.
            Method builderSetMediaSourceFactoryMethod = builder.getClass().getDeclaredMethod("setMediaSourceFactory", MediaSourceFactory.class.getInterfaces().length>0?MediaSourceFactory.class.getInterfaces()[0]:MediaSourceFactory.class);
            builderSetMediaSourceFactoryMethod.invoke(builder, mediaSourceFactory);
        } catch (Exception ignore) {
        }
        return builder.build();
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
        // 创建播放器
        player = createPlayer();
        // VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        player.setVideoScalingMode(2);

        // 监听器
        playerListener = new VideoPlayerListener(this);
        // The listener is given this object so it can update prepared and reach the layout, but it
        // keeps only a weak reference.
        player.addListener(playerListener);
    }

    @Override
    public void attachSurface(SurfaceHolder surfaceHolder) {
        player.setVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public void detachSurface(SurfaceHolder surfaceHolder) {
        player.clearVideoSurfaceHolder(surfaceHolder);
    }


    @Override
    public void attachRatioFrameLayout(AspectRatioFrameLayout ratioFrameLayout) {
        ratioLayoutRef = new WeakReference<>(ratioFrameLayout);
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        player.setVideoTextureView(textureView);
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
            player.addListener(audioListener);
        }
    }

    @Override
    public boolean removeAudioListener(IMediaListener listener) {
        // Unlike clearMediaListener, this unregisters the adapter, so the next setMediaListener
        // registers a fresh one with repeatCount back at 0.
        if (audioListener != null && audioListener.listener == listener) {
            player.removeListener(audioListener);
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
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                .createMediaSource(MediaItem.fromUri(mediaUrl));
        player.setMediaSource(mediaSource);

        // Unlike addMediaUrl, this path calls prepare(), which also sets prepared to true.
        prepare();
    }

    @Override
    public void addMediaUrl(String mediaUrl) {
        if (audioListener != null) {
            audioListener.resetEndNotified();
        }

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(MediaCacheProvider.instance.getMediaSourceFactory(appContext))
                .createMediaSource(MediaItem.fromUri(mediaUrl));
        player.addMediaSource(mediaSource);
    }

    @Override
    public void clearMediaItems() {
        player.clearMediaItems();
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
        player.setVolume(muted ? 0 : 1);
    }

    @Override
    public boolean isMute() {
        // Compared with 0 to match setDeviceMuted, which writes 0 for muted and 1 otherwise.
        return player.getVolume() == 0;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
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
        return player.getDuration();
    }

    @Override
    public float getAspectRatio() {
        Format curFormat = player.getVideoFormat();
        if (curFormat != null && curFormat.width > 0) {
            return curFormat.height * 1.0f / curFormat.width;
        }

        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        player.seekToDefaultPosition(windowIndex);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    public boolean isPrepare() {
        return prepared;
    }

    @Override
    public boolean pause() {
        boolean isPlaying = player.getPlayWhenReady();
        player.pause();
        return isPlaying;
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void prepare() {
        player.prepare();
        // prepared becomes true as soon as prepare is called, not when the player reports ready, and
        // only onPlayerError sets it back to false.
        prepared = true;
    }

    @Override
    public void play() {
        player.play();
    }


    @Override
    public void replay() {
        // Unlike the audio player, there is no idle-state check here; play() is called whenever
        // getPlayWhenReady() is false.
        if (!player.getPlayWhenReady()) {
            player.play();
        }
    }

    @Override
    public void release() {
        if (audioListener != null) {
            // The inner listener is cleared first, so the adapter forwards nothing even if some
            // reference to it remains.
            audioListener.clearListener(null);
            player.removeListener(audioListener);
            audioListener = null;
        }
        if (playerListener != null) {
            player.removeListener(playerListener);
            playerListener = null;
        }
        player.release();
        player.setVideoSurfaceHolder(null);
        ratioLayoutRef = null;
    }

    public static class VideoPlayerListener implements Player.Listener {

        public WeakReference<VideoPlayerImpl> playerRef;

        public VideoPlayerListener(VideoPlayerImpl player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPlaybackStateChanged(int state) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            final VideoPlayerImpl player = playerRef.get();
            if (player != null) {
                player.prepared = false;
            }
            Objects.toString(error);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            float wh;
            // A zero height or width gives 0 instead of dividing by zero; otherwise
            // wh = width * pixelWidthHeightRatio / height, e.g. 1280 * 1 / 640 gives 2.
            if (videoSize.height == 0 || videoSize.width == 0) {
                wh = 0;
            } else {
                wh = (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height;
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
