/*
 * Glide target that shows a loaded GIF as a view's background and plays it in an endless loop;
 * ImageLoaderImpl uses it for background URLs whose extension is gif.
 */
package com.meltara.speech.voicereadsdk.d;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GifTarget extends CustomTarget {

    public final View view;

    public GifTarget(ImageLoaderImpl imageLoader, View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast holds only for requests built with asGif, as loadBackgroundImage does.
        GifDrawable drawable = (GifDrawable) resource;
        view.setBackground(drawable);
        // 无限循环播放
        drawable.setLoopCount(-1);
        drawable.start();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
