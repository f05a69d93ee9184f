/*
 * Lets a ValueAnimator drive the shown progress: each frame of the animation becomes one progress
 * update, and the controller, download and total size stay fixed for the listener's life.
 */
package com.meltara.speech.voicereadsdk.b1;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

/**
 * Shows each value of the progress animation as the download's progress.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DownloadController controller;
    public final DownloadInfo info;
    public final long totalBytes;

    public ProgressUpdateListener(DownloadController controller, DownloadInfo info, long totalBytes) {
        this.controller = controller;
        this.info = info;
        this.totalBytes = totalBytes;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes an Integer, so the animator must produce int values (as
        // ValueAnimator.ofInt does); a float animator would throw ClassCastException here.
        DownloadController.updateProgress(controller, info, (int) animation.getAnimatedValue(), totalBytes);
    }
}
