/*
 * A FrameLayout that draws a rounded stroke over its own edges after the children have drawn, so
 * the border appears on top of the content.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 光圈面板：在子视图外画一圈金色圆角描边，突出奖励内容
 */
public class ApertureViewGroup extends FrameLayout {

    public final Paint aperturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ApertureViewGroup(Context context) {
        this(context, null);
    }

    public ApertureViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApertureViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        aperturePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, e.g. 6 px at density 3.
        aperturePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        aperturePaint.setColor(Color.parseColor("#FFC107"));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first and the border last, so child content cannot cover the stroke.
        super.dispatchDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half its width to keep it
        // inside the view; at 6 px on a 300×200 view the rect runs from 3,3 to 297,197.
        float half = aperturePaint.getStrokeWidth() / 2;
        // Radius and rectangle are recomputed on every draw, so they follow size changes without
        // any extra hook.
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(bounds, radius, radius, aperturePaint);
    }
}
