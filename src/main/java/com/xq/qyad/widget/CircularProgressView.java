/*
 * Draws a full translucent ring and, over it, a round-capped arc covering the progress share of
 * the circle, starting at 12 o'clock. setProgress clamps the value to 0–100 and invalidates, and
 * onDraw recomputes the geometry from the current size and padding.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：灰色圆环上按 progress（0-100）画出橙色圆弧，从顶部顺时针
 */
public class CircularProgressView extends View {

    /**
     * Written directly, the field is neither clamped nor redrawn; setProgress does both.
     */
    public int progress;
    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share the 4 dp width, so the arc lies exactly on the ring.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6D00"));
    }

    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke plus padding so the ring is not clipped at the view's edges.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is the top, and the sweep runs clockwise; the 100f forces float maths, so 33
        // gives 118.8 degrees instead of a truncated integer. Progress 0 draws no arc.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
