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

import d.d.a.a.a1;
import d.d.a.a.b3.t;
import d.d.a.a.b3.v;
import d.d.a.a.b3.w;
import d.d.a.a.k2;
import d.d.a.a.m1;
import d.d.a.a.q2.p;
import d.d.a.a.y2.i0;

public class AudioStrategyPlayer implements IAudioStrategy {
    public String currentUrl;

    public Context context;

    public k2 player;

    public MediaPlayerListener playerListener;

    public p audioAttributes;

    @Override
    public void init(Context context) {

        // Repeat init keeps the existing player and attributes, unregisters the old adapter so the
        // next setMediaListener creates and registers a new one, and records the new owner
        // context.
        if (this.context != null) {
            if (playerListener != null) {
                player.J0(playerListener);
                playerListener = null;
            }
            this.context = null;
            this.context = context;
            return;
        }

        this.context = context;

        audioAttributes = new p.b_2()
                .b(2) // CONTENT_TYPE_MUSIC
                .c(1) // USAGE_MEDIA
                .a();

        player = new k2.b_2(this.context)
                .z();

        player.Q0(audioAttributes, false);

        // 是否当音频焦点断开时，停止播放
        player.R0(false);

    }

    @Override
    public void setMediaListener(IMediaListener listener) {
        // 只创建一个监听者，之后通过监听设置来操作
        if (playerListener == null) {
            // With no adapter yet, a null listener registers nothing, so player events are not
            // observed until a real listener arrives.
            if (listener != null) {
                playerListener = new MediaPlayerListener(listener);
                player.n0(playerListener);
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

        i0 mediaSource = null;

        // mediaSource stays null only when no context is set, that is before init or after
        // release, and that case is reported as error code 1003.
        if (context != null) {
            t bandwidthMeter = new t.b_2(context).a();
            // Produces DataSource instances through which media data is loaded.
            v dataSourceFactory = new v(context,
                    bandwidthMeter,
                    new w.b_2().f("exoplayer-codelab").d(15000).e(15000).c(true));
            // This is the MediaSource representing the media to be played.
            mediaSource = new i0.b_2(dataSourceFactory)
                    .a(new m1.c_2()
                            .f(mediaUrl)
                            .a());
        }
        if (mediaSource == null) {
            if (playerListener != null) {
                // The adapter is called directly, so this goes through the same endNotified guard
                // as an error raised by the player.
                playerListener.onPlayerError(a1.g(new RuntimeException(), 1003));
            }
        } else {
            // currentUrl is set only once a source has been handed to the player, so
            // getCurrentPlayUrl returns the last loaded URL until stop clears it.
            currentUrl = mediaUrl;
            // Set the media source to be played.
            player.S0(mediaSource);
            // Prepare the player.
            player.E0();
        }
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        player.Z0(muted ? 0 : 1);
    }

    @Override
    public String getCurrentPlayUrl() {
        return currentUrl;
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
    public void setRepeatMode(int repeatMode) {
        player.T0(repeatMode);
    }


    @Override
    public boolean pause() {
        // Read before player.A() runs, so the result reflects the state prior to this call.
        boolean isPlaying = player.i();
        player.A();
        return isPlaying;
    }

    @Override
    public void stop() {
        // Cleared before the check, so getCurrentPlayUrl returns null after stop even when E() is
        // skipped.
        currentUrl = null;
        if (player.z()) {
            player.E();
        }
    }

    @Override
    public void play(String mediaUrl) {
        if (player.z()) {
            player.E();
        }
        // The new source is set and prepared before player.B() is called below.
        setMediaUrl(mediaUrl);
        player.B();
    }

    @Override
    public void play() {
        player.B();
    }

    @Override
    public void replay() {
        int playerState = player.f();
        // 1: 空闲状态
        if (!player.z()
                && playerState != 1) {
            player.B();
        }
    }

    @Override
    public void release(Context context) {
        // 非当前上下文调用直接return
        if (this.context != context) {
            return;
        }

        if (playerListener != null) {
            player.J0(playerListener);
            playerListener = null;
        }
        player.F0();
        // With context null, a later setMediaUrl reports error 1003, and the next init takes the
        // fresh branch and builds a new player.
        this.context = null;
    }
}
