/*
 * A plain AppCompatTextView with the three standard constructors and no behaviour of its own; what
 * it shows depends only on the text, typeface and style set on it.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 图标文字：显示 icon_* 字符串的图标字符
 */
public class QYTextView extends AppCompatTextView {

    public QYTextView(Context context) {
        super(context);
    }

    public QYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QYTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
