/*
 * Vertical index bar that draws letter labels in equal rows and reports the label under the finger
 * while it is touched. Rows are 24 dp high, and the block of rows is centered vertically. When the
 * labels do not fit, each row becomes the height divided by the count and the block starts at the
 * top. dispatchTouchEvent maps the touch y to a row using the same two rules, calls the listener
 * when the row changes on down or move, and resets choose on up. setOptions must be called before
 * the view is drawn or touched.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.ArrayList;

public class LetterListView extends View {
    /**
     * Row height in dp, converted with Utility.dip2px wherever it is used.
     */
    private static final int SINGLE_LETTER_H = 24;
    ArrayList<String> options;
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 选中
    int choose = -1;
    Paint paint = new Paint();

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context) {
        super(context);
    }

    // 重写onDraw方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        float itemH = Utility.dip2px((float) SINGLE_LETTER_H);
        // Example: height 800 px, 20 letters, 48 px rows: lettersTop = (800 - 960) / 2 = -80, so rows
        // shrink to fit.
        float lettersTop = (height - options.size() * itemH) / 2;

        // Integer division: e.g. a height of 810 with 20 letters gives 40 px rows and leaves 10 px
        // unused at the bottom.
        if (lettersTop < 0) {
            itemH = height / options.size();
            lettersTop = 0;
        }

        for (int i = 0; i < options.size(); i++) {
            // The paint is set up inside the loop because reset() at the end of each pass clears
            // the text size, color, typeface and anti-aliasing.
            paint.setTextSize(Utility.dip2px(12));
            paint.setColor(getResources().getColor(R.color.setting_city_letter_color));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            float letterWidth = paint.measureText(options.get(i));

            // x centers the text horizontally. y places the baseline so the text's vertical center
            // sits at the middle of the row, since (descent + ascent) / 2 is the offset of the
            // text center from the baseline.
            float x = width / 2 - letterWidth / 2;
            float y = lettersTop + i * itemH + (itemH / 2 - (paint.descent() + paint.ascent()) / 2);
            canvas.drawText(options.get(i), x, y, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        final float itemH = Utility.dip2px((float) SINGLE_LETTER_H);
        // Example when the rows fit: a height of 800 with 48 px rows and 10 letters gives top 160,
        // and y = 300 maps to (300 - 160) / 48 = 2.9, so row 2.
        int index = (int) ((y - (getHeight() - options.size() * itemH) / 2) / itemH);

        float lettersTop = (getHeight() - options.size() * itemH) / 2;
        if (lettersTop < 0) {
            // When the rows overflow, y is mapped proportionally, matching the shrunken rows in
            // onDraw; e.g. y 400 in an 800 px view with 20 letters gives row 10.
            index = (int) (y / getHeight() * options.size());
            lettersTop = 0;
        }
        // Touches above the letters are consumed with no callback. Touches below them give an
        // index past the end, which the range checks drop.
        if (y < lettersTop) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the row differs from the last reported one, so
                // sliding within one row reports it once.
                if (oldChoose != index) {
                    if (listener != null) {
                        if (index >= 0 && index < options.size()) {
                            listener.onTouchingLetterChanged(options.get(index));
                            choose = index;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (oldChoose != index) {
                    if (listener != null) {
                        if (index >= 0 && index < options.size()) {
                            listener.onTouchingLetterChanged(options.get(index));
                            choose = index;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing choose on release lets the next press on the same letter report it
                // again.
                choose = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps the whole gesture on this view. Because super is
        // not called, this path never reaches onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
