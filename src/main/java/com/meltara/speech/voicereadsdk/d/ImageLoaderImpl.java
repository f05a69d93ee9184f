/*
 * Implements IVoiceImageLoad on top of Glide. Each method first checks that the context is usable,
 * then builds a Glide request and delivers the result into an ImageView, a view background or a
 * callback. Background loads are tracked per view, so a new request clears an unfinished earlier
 * one. Blur loads go through BlurTransformation, and GIF loads ask for ARGB_8888 decoding.
 */
package com.meltara.speech.voicereadsdk.d;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.component.image.IVoiceImageLoad;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoaderImpl implements IVoiceImageLoad {

    /**
     * Weak keys and weak target references, so this map does not keep views or targets alive.
     */
    private final Map<View, WeakReference<Target>> backgroundTargets = new WeakHashMap<>();

    public final boolean isActive(Context context) {
        if (context == null) {
            return false;
        }

        // Unwraps ContextWrapper layers until an Activity is found.
        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isDestroyed() && !activity.isFinishing();
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
                continue;
            }
            // A context that is neither an Activity nor a wrapper ends the walk and counts as
            // active; for example, the application context unwraps to such a base context.
            break;
        }

        return true;
    }

    @Override
    public void loadBackgroundImage(Context context, String url, View view) {
        if (!isActive(context)) {
            return;
        }

        RequestBuilder load;
        Target target;

        WeakReference<Target> previous = backgroundTargets.get(view);
        Target previousTarget = previous != null ? previous.get() : null;
        // Only an unfinished request is cleared; a completed one leaves its background in place
        // until the new image arrives.
        if (previousTarget != null && previousTarget.getRequest() != null
                && !previousTarget.getRequest().isComplete()) {
            Glide.with(context).clear(previousTarget);
        }

        // For example, ".../banner.gif" gives "gif"; any other extension takes the plain drawable
        // path.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.equals(fileExtension, "gif")) {
            RequestOptions options = new RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888);

            load = Glide.with(context).asGif()
                    .load(url)
                    .apply(options);

            // into returns the same target it was given, which is then stored for this view.
            target = load.into(new GifTarget(this, view));
        } else {
            load = Glide.with(context).load(url);

            target = load.into(new CustomTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    view.setBackground((Drawable) resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
        // Overwrites any earlier entry, so only the latest request for the view can be cleared on
        // the next call.
        backgroundTargets.put(view, new WeakReference<>(target));
    }

    @Override
    public void loadBlurImage(Context context, int resId, float radius, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        // BlurTransformation extends CenterCrop, so the crop still happens when bitmapTransform
        // sets it as the transformation.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius)))
                .dontAnimate();

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, String url, float radius, ImageView imageView) {
        // Unlike the resource-id overload, an empty URL returns early with no request.
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, radius)))
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resId, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);

        // ARGB_8888 is set both as the default and per request.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate();

        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        // The loaded bitmap is passed to an empty target and discarded.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ValueCallback<Drawable> callback) {
        // The callback runs only on success; inactive contexts, empty URLs and failed loads never
        // call it.
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888))
                .load(url)
                .into(new CustomTarget() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        callback.onReceiveValue((Drawable) resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        // The same resource is shown while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate();

        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888))
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
