/*
 * Glide bitmap transformation that center-crops to the requested size, shrinks the result to 15%
 * of it and blurs it with RenderScript's intrinsic blur. The returned bitmap is the small blurred
 * copy, not one at the output size. equals, hashCode and updateDiskCacheKey depend only on the
 * class id and the radius, so Glide treats instances with the same radius as the same
 * transformation.
 */
package com.meltara.speech.voicereadsdk.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {

    private static final String ID = "com.meltara.speech.voicereadsdk.d.BlurTransformation";

    /**
     * Passed to setRadius and part of the cache identity.
     */
    public final float radius;

    public Context context;

    public BlurTransformation(Context context, float radius) {
        // Holds the application context, which RenderScript.create uses for each transform.
        this.context = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {

        Bitmap blurredBitmap = super.transform(pool, toTransform, outWidth, outHeight);

        Context context = this.context;
        float radius = this.radius;

        // For example, a 400×300 target becomes a 60×45 bitmap.
        int width = (int) (outWidth * 0.15);
        int height = (int) (outHeight * 0.15);
        blurredBitmap = Bitmap.createScaledBitmap(blurredBitmap, width, height, false);
        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = blurredBitmap;
        // 同时创建一个和缩小后的图片一样大小的图片，做为渲染后的图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // 开始进行模糊处理
        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(radius);
        }

        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将Allocation中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);

        // A RenderScript context is created on every call, so all of its native objects are
        // released before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Only the radius is compared; the held context plays no part in equality.
        return o instanceof BlurTransformation
                && Float.compare(((BlurTransformation) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        // Built from the same id and radius used by equals and the disk cache key, so the three
        // stay consistent.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    /**
     * The class id and the radius are written to the digest, so different radii produce different
     * disk cache keys.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
        // The radius is written as its 4 raw float bytes.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
