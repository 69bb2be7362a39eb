package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;

/**
 * A picture key that shows its word (android:text, else its content description) over its picture,
 * so the word hides and shows with the key when the code toggles the key; a caption beside such a
 * key would stay on screen while the key is hidden. Layouts use it where the code looks up a picture-only
 * key as an ImageView or ImageButton. android:textSize and android:textColor set the word's look;
 * the word is also the content description when none is given. With android:gravity="bottom" the word
 * stands below the picture instead of over it.
 */
public class WordImageButton extends ImageButton {

    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity,
            android.R.attr.text};

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final CharSequence word;
    private final boolean below;

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, 0xFF222222));
        // Without android:text the content description is the word.
        word = a.getText(3) != null ? a.getText(3) : getContentDescription();
        below = word != null && (a.getInt(2, Gravity.CENTER) & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        if (below) {
            // The word's line is kept free under the picture.
            Paint.FontMetrics metrics = paint.getFontMetrics();
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                    getPaddingBottom() + (int) Math.ceil(metrics.descent - metrics.ascent));
        }
        if (getContentDescription() == null) {
            setContentDescription(word);
        }
    }

    public CharSequence getText() {
        return word;
    }

    /** At least as large as the word and the padding. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (word == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(word.toString())) + getPaddingLeft() + getPaddingRight();
        int h = (below ? 0 : (int) Math.ceil(metrics.descent - metrics.ascent)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(w, widthMeasureSpec)),
                Math.max(getMeasuredHeight(), resolveSize(h, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (word == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float y = below ? getHeight() - getPaddingBottom() - metrics.ascent
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(word.toString(), x, y, paint);
    }
}
