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

import d.b.a.i_2;
import d.b.a.r.f_2;
import d.b.a.r.j.g_2;

public class ImageLoaderImpl implements IVoiceImageLoad {

    /**
     * Unwraps ContextWrappers until an Activity is found; loads are skipped for a destroyed or
     * finishing one. A non-Activity context counts as active.
     */
    public final boolean isActive(Context context) {
        if (context == null) {
            return false;
        }

        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isDestroyed() && !activity.isFinishing();
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
                continue;
            }
            break;
        }

        return true;
    }

    @Override
    public void loadBackgroundImage(Context context, String url, View view) {
        if (!isActive(context)) {
            return;
        }

        i_2 load;

        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        // GIFs are detected only by the URL's extension; a GIF served under another extension goes
        // down the static path.
        if (TextUtils.equals(fileExtension, "gif")) {
            f_2 options = new f_2()
                    .m(d.b.a.n.b_2.PREFER_ARGB_8888);

            load = d.b.a.c_2.s(context).e()
                    .B0(url)
                    .a(options);

            // The GIF is set as a view background, where a plain ImageView target cannot loop it.
            load.u0(new GifTarget(this, view));
        } else {
            load = d.b.a.c_2.s(context).l(url);

            load.u0(new d.b.a.r.j.c_2() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable d.b.a.r.k.b_2 transition) {
                    // The result is applied as a background, not an image, so any View type works.
                    view.setBackground((Drawable) resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    @Override
    public void loadBlurImage(Context context, int resId, float radius, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        f_2 options = new f_2()
                .l()
                .a(f_2.m0(new BlurTransformation(context, radius)))
                .i();

        d.b.a.c_2.s(context)
                .j(resId)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadBlurImage(Context context, String url, float radius, ImageView imageView) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        f_2 options = new f_2()
                .l()
                .a(f_2.m0(new BlurTransformation(context, radius)))
                .i();

        d.b.a.c_2.s(context)
                .l(url)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resId, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        f_2 options = new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888);

        d.b.a.c_2.s(context)
                .a(new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888))
                .e()
                .z0(resId)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadGifImage(Context context, String url, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        f_2 options = new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888);

        d.b.a.c_2.s(context)
                .a(new f_2()
                        .m(d.b.a.n.b_2.PREFER_ARGB_8888))
                .e()
                .B0(url)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        if (!isActive(context)) {
            return;
        }

        f_2 options = new f_2()
                .l()
                .i();

        d.b.a.c_2.s(context)
                .j(resId)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadImage(Context context, String url) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        d.b.a.c_2.s(context)
                .a(new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888))
                .c()
                .B0(url)
                .u0(new g_2() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable d.b.a.r.k.b_2 transition) {

                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ValueCallback<Drawable> callback) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        d.b.a.c_2.s(context)
                .a(new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888))
                .l(url)
                .u0(new d.b.a.r.j.c_2() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable d.b.a.r.k.b_2 transition) {
                        // The callback is never called if loading fails or is cleared.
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

        f_2 options = new f_2()
                .l()
                .i();

        d.b.a.c_2.s(context)
                .l(url)
                .a(options)
                .x0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (!isActive(context) || TextUtils.isEmpty(url)) {
            return;
        }

        f_2 options = new f_2()
                .W(placeholder)
                .k(placeholder)
                .l()
                .i();

        d.b.a.c_2.s(context)
                .a(new f_2()
                .m(d.b.a.n.b_2.PREFER_ARGB_8888))
                .l(url)
                .a(options)
                .x0(imageView);
    }
}
