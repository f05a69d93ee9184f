// Stand-in for the voice-read SDK's IVoiceImageLoad: the image loader the SDK draws with.
package com.meltara.speech.voicereadsdk.component.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

public interface IVoiceImageLoad {

    void loadBackgroundImage(Context context, String url, View view);

    void loadBlurImage(Context context, int resId, float radius, ImageView imageView);

    void loadBlurImage(Context context, String url, float radius, ImageView imageView);

    void loadGifImage(Context context, int resId, ImageView imageView);

    void loadGifImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, int resId, ImageView imageView);

    void loadImage(Context context, String url);

    void loadImage(Context context, String url, ValueCallback<Drawable> callback);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int placeholder);
}
