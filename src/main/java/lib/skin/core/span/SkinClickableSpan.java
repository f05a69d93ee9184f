package lib.skin.core.span;

import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

/**
 * A clickable span whose normal and pressed text and background colours are the given theme
 * attributes, resolved against the text view; QMUI's touchable span does the work.
 */
public abstract class SkinClickableSpan extends QMUITouchableSpan {

    public SkinClickableSpan(TextView textView, int normalTextColorAttr, int pressedTextColorAttr,
                             int normalBgColorAttr, int pressedBgColorAttr) {
        super(textView, normalTextColorAttr, pressedTextColorAttr, normalBgColorAttr, pressedBgColorAttr);
    }
}
