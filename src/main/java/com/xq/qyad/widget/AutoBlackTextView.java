/*
 * An AutoTextView whose text colour is forced to black.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 黑色文字的滚动提示
 */
public class AutoBlackTextView extends AutoTextView {

    public AutoBlackTextView(Context context) {
        this(context, null);
    }

    public AutoBlackTextView(Context context, AttributeSet attrs) {
        // Passes textViewStyle as the default style attribute, as TextView does, so theme text
        // styles still apply.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any textColor given in XML or in a style.
        setTextColor(Color.BLACK);
    }
}
