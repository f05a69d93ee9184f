/*
 * A single-line text view that scrolls its text as a marquee, without stopping, when the text does
 * not fit.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动提示：单行，放不下时跑马灯滚动（提现播报等轮播文字）
 */
public class AutoTextView extends AppCompatTextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1);
        // A TextView marquee only runs while the view is selected or focused; selecting it here
        // starts the scroll without focus.
        setSelected(true);
    }
}
