package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.helper.DensityUtil;

/**
 * Loads local images into views through Glide.
 */
public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads with rounded corners of the given radius in dp. */
    public void load(Context context, int resId, ImageView imageView, int radius) {
        Glide.with(context).load(resId).transform(new RoundedCorners(DensityUtil.dp2px(context, radius))).into(imageView);
    }
}
