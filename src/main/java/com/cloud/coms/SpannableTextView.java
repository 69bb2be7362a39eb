/*
 * Lets a text view pass touches through unless they land on a clickable span. onTouchEvent maps
 * the touch point to a character offset through the layout and hands the event to the normal
 * TextView handling only when a ClickableSpan covers that offset; otherwise it returns false so
 * parent views receive the touch.
 */
package com.cloud.coms;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView whose clickable spans react to clicks; a touch beside them goes on to the views below.
 */
public class SpannableTextView extends TextView {

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod turns clickability on, so these calls must come after it to take
        // effect.
        setClickable(false);
        setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (!(getText() instanceof Spanned) || layout == null) {
            return false;
        }
        int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
        // The && short-circuits, so LinkMovementMethod only sees events whose offset lies on a
        // span.
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0 && super.onTouchEvent(event);
    }
}
