/*
 * Turns a count into the badge's text and visibility; the boxed overload maps null to zero and
 * delegates to the int overload.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Red badge with the number of new items: hidden at zero, "99+" above 99.
 */
public class NewTipView extends TextView {

    private static final int MAX_SHOWN = 99;

    public NewTipView(Context context) {
        super(context);
    }

    public NewTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipNum(Integer num) {
        setTipNum(num == null ? 0 : num.intValue());
    }

    public void setTipNum(int num) {
        // Negative counts are treated like zero.
        if (num <= 0) {
            setText("");
            // GONE also removes the badge from layout.
            setVisibility(GONE);
            return;
        }
        // For example, 150 shows "99+" and 42 shows "42".
        setText(num > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(num));
        setVisibility(VISIBLE);
    }
}
