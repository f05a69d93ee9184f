/*
 * Plays audio from a URL through one player object created in init and reused across calls, with a
 * single MediaPlayerListener whose inner listener is swapped by setMediaListener and
 * clearMediaListener. setMediaUrl builds a fresh HTTP-backed source for each URL and prepares the
 * player; play(String) stops, loads and starts in that order. The Context stored by init acts as
 * the owner: a second init only drops the adapter and takes over the context, and release only
 * acts when given that same context. init must run before the other methods, since they use player
 * directly.
 */
package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.cache.MediaPlayerListener;
import com.meltara.speech.voicereadsdk.component.media.IMediaListener;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public class AudioStrategyPlayer implements IAudioStrategy {
    public String currentUrl;

    public Context context;

    public SimpleExoPlayer player;

    public MediaPlayerListener playerListener;

    public AudioAttributes audioAttributes;

    @Override
    public void init(Context context) {

        // Repeat init keeps the existing player and attributes, unregisters the old adapter so the
        // next setMediaListener creates and registers a new one, and records the new owner
        // context.
        if (this.context != null) {
            if (playerListener != null) {
                player.removeListener(playerListener);
                playerListener = null;
            }
            this.context = null;
            this.context = context;
            return;
        }

        this.context = context;

        audioAttributes = new AudioAttributes.Builder()
                .setContentType(2) // CONTENT_TYPE_MUSIC
                .setUsage(1) // USAGE_MEDIA
                .build();

        player = new SimpleExoPlayer.Builder(this.context)
                .build();

        player.setAudioAttributes(audioAttributes, false);

        // 是否当音频焦点断开时，停止播放
        player.setHandleAudioBecomingNoisy(false);

    }

    @Override
    public void setMediaListener(IMediaListener listener) {
        // 只创建一个监听者，之后通过监听设置来操作
        if (playerListener == null) {
            // With no adapter yet, a null listener registers nothing, so player events are not
            // observed until a real listener arrives.
            if (listener != null) {
                playerListener = new MediaPlayerListener(listener);
                player.addListener(playerListener);
            }
        } else {
            // Reusing the adapter keeps a single registration on the player; resetting endNotified
            // lets the new listener receive an end event.
            playerListener.listener = listener;
            playerListener.resetEndNotified();
        }
    }

    @Override
    public void clearMediaListener(IMediaListener listener) {
        // Compared by reference: only the listener now attached may clear itself, so a stale
        // caller cannot remove a newer listener.
        if (playerListener == null || playerListener.listener != listener) {
            return;
        }

        playerListener.clearListener(null);
    }

    @Override
    public void setMediaUrl(String mediaUrl) {
        if (playerListener != null) {
            playerListener.resetEndNotified();
        }

        ProgressiveMediaSource mediaSource = null;

        // mediaSource stays null only when no context is set, that is before init or after
        // release, and that case is reported as error code 1003.
        if (context != null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                    bandwidthMeter,
                    new DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab").setConnectTimeoutMs(15000).setReadTimeoutMs(15000).setAllowCrossProtocolRedirects(true));
            // This is the MediaSource representing the media to be played.
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder()
                            .setUri(mediaUrl)
                            .build());
        }
        if (mediaSource == null) {
            if (playerListener != null) {
                // The adapter is called directly, so this goes through the same endNotified guard
                // as an error raised by the player.
                playerListener.onPlayerError(ExoPlaybackException.createForUnexpected(new RuntimeException(), 1003));
            }
        } else {
            // currentUrl is set only once a source has been handed to the player, so
            // getCurrentPlayUrl returns the last loaded URL until stop clears it.
            currentUrl = mediaUrl;
            // Set the media source to be played.
            player.setMediaSource(mediaSource);
            // Prepare the player.
            player.prepare();
        }
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        player.setVolume(muted ? 0 : 1);
    }

    @Override
    public String getCurrentPlayUrl() {
        return currentUrl;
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
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }


    @Override
    public boolean pause() {
        // Read before player.pause() runs, so the result reflects the state prior to this call.
        boolean isPlaying = player.getPlayWhenReady();
        player.pause();
        return isPlaying;
    }

    @Override
    public void stop() {
        // Cleared before the check, so getCurrentPlayUrl returns null after stop even when stop() is
        // skipped.
        currentUrl = null;
        if (player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void play(String mediaUrl) {
        if (player.isPlaying()) {
            player.stop();
        }
        // The new source is set and prepared before player.play() is called below.
        setMediaUrl(mediaUrl);
        player.play();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void replay() {
        int playerState = player.getPlaybackState();
        // 1: 空闲状态
        if (!player.isPlaying()
                && playerState != 1) {
            player.play();
        }
    }

    @Override
    public void release(Context context) {
        // 非当前上下文调用直接return
        if (this.context != context) {
            return;
        }

        if (playerListener != null) {
            player.removeListener(playerListener);
            playerListener = null;
        }
        player.release();
        // With context null, a later setMediaUrl reports error 1003, and the next init takes the
        // fresh branch and builds a new player.
        this.context = null;
    }
}
