/*
 * Text view that consumes only the touches that land on a clickable span, so all other touches
 * pass on to its parent. The nested movement method maps each press or release to a character
 * offset, fires or highlights the span found there, and sets linkHit on the view. The view's
 * onTouchEvent clears that flag, runs the normal handling, and then returns the flag. This depends
 * on LocalLinkMovementMethod being set as the movement method, since it is what sets linkHit.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewFixTouchConsume extends AppCompatTextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cleared at the start of each touch event and set by LocalLinkMovementMethod when a clickable
     * span lies under the touch.
     */
    boolean linkHit;
    /**
     * When true, which is the default, onTouchEvent reports an event as handled only if it hit a
     * link.
     */
    boolean dontConsumeNonUrlClicks = true;

    @Override public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean res = super.onTouchEvent(event);

        // Returning false for touches that miss links lets the event go on to the parent view.
        if (dontConsumeNonUrlClicks)
            return linkHit;
        return res;

    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates: x = 120 with 20 px of total
                // left padding and no scroll gives 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Finds the spans covering that exact character offset; only the first one is
                // acted on.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // On press, the link's text range is selected so the link shows as
                        // pressed.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }

                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                } else {
                    // Away from a link, any selection is cleared and Touch handles scrolling, but
                    // false is returned so the view does not count the event as consumed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    public void setTextViewHTML(String text) {
        // Copying into a SpannableStringBuilder gives a mutable Spannable buffer, which the
        // movement method needs for getSpans and Selection.
        Spanned span = Html.fromHtml(text);
        setText(new SpannableStringBuilder(span));
    }

    @Override
    public boolean hasFocus() {
        return false;
    }

    /**
     * Reports long presses as unhandled without calling super, so long-click listeners on this
     * view do not run.
     */
    @Override
    public boolean performLongClick() {
        return false;
    }
}
