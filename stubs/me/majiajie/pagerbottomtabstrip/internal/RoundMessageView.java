// Stand-in for PagerBottomTabStrip's RoundMessageView: a red dot, or a red badge with a number.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RoundMessageView extends TextView {

    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(100f);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(10f);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (8 * getResources().getDisplayMetrics().density));
        setMinHeight((int) (8 * getResources().getDisplayMetrics().density));
        refresh();
    }

    public void setMessageNumber(int number) {
        messageNumber = number;
        refresh();
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        refresh();
    }

    // A number wins over the plain dot; 100 and more show as "99+"
    private void refresh() {
        if (messageNumber > 0) {
            setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(hasMessage ? VISIBLE : INVISIBLE);
        }
    }
}
