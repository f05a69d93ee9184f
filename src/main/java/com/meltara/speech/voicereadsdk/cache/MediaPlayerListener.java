/*
 * Adapts player callbacks to an IMediaListener. It turns state codes 2, 3 and 4 into buffering,
 * ready and end notifications, reports state 1 as an end with -1, counts repeats on position jumps
 * with reason 0, and reports errors as an end with the error code. The endNotified flag lets an
 * idle end or an error reach the listener once, until resetEndNotified or state 3 clears it.
 * Owners swap the listener field in place instead of registering a new adapter.
 */
package com.meltara.speech.voicereadsdk.cache;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediaPlayerListener implements Player.Listener {

    public IMediaListener listener;

    public int repeatCount;

    public final AtomicBoolean endNotified = new AtomicBoolean(false);

    public MediaPlayerListener(IMediaListener listener) {
        this.listener = listener;
    }

    public void resetEndNotified() {
        endNotified.set(false);
    }

    /**
     * The argument is not used; this always drops the current listener and re-arms end reporting.
     */
    public void clearListener(IMediaListener listener){
        this.listener = null;
        endNotified.set(false);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (listener == null) {
            return;
        }

        switch (state) {
            case 1: // 空闲
                // compareAndSet lets only the first of an idle state or an error report an end, so
                // a failure followed by idle gives one onPlayEnd call, not two.
                if (endNotified.compareAndSet(false, true)) {
                    listener.onPlayEnd(-1);
                }
                break;
            case 3:
                // 就绪：准备播放
                endNotified.set(false);
                listener.onPlayReady();
                break;
            case 2: // 缓冲中
                listener.onPlayBuffering();
                break;
            case 4: // 播放结束
                // This branch does not set endNotified, so a later idle state or error can still
                // report its own end.
                listener.onPlayEnd(0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // The field is read once, so both calls below use the same listener even if clearListener
        // runs in between.
        IMediaListener mListener = listener;
        // ExoPlayer 当设置为循环播放时，播放次数监听
        if (reason == 0 && mListener != null) {
            // Post-increment, so the first repeat is reported as 0 and the next as 1; nothing here
            // resets the count.
            mListener.onPlayRepeat(repeatCount++);
        }

        if (mListener != null) {
            mListener.onPositionDiscontinuity(oldPosition.positionMs);
        }

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        error.getErrorCodeName();
        int errorCode = error.errorCode;
        if (listener != null && endNotified.compareAndSet(false, true)) {
            listener.onPlayEnd(errorCode);
        }
    }
}
