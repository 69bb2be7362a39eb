/*
 * Replacement span that draws its text inside a rounded outline in one colour, with a gap on the
 * right. getSize measures the text and stores the width in mSize. draw then uses that stored width
 * for both the outline and the centred text, so it relies on getSize having run first for the same
 * text.
 */
package com.zenneto.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class TagSpan extends ReplacementSpan {
    private int mTextSizePx;
    private int mColor;
    private int mSize;
    private int mRadiusPx;
    private int mStrokePx;
    private int mRightMarginPx;

    public TagSpan(int color, int textSizePx, int radiusPx, int strokePx, int rightMarginPx) {
        mColor = color;
        mTextSizePx = textSizePx;
        mRadiusPx = radiusPx;
        mStrokePx = strokePx;
        mRightMarginPx = rightMarginPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from the incoming paint, before drawTagText switches to mTextSizePx.
        mSize = (int) paint.measureText(text, start, end);
        mSize += mRightMarginPx;
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        drawTagRect(canvas, x, y, paint);
        // save/restore undoes only the translation. The colour, style, size and alignment set on
        // the paint stay changed afterwards.
        canvas.save();
        canvas.translate(x, 0);
        drawTagText(canvas, text, start, end, y, paint);
        canvas.restore();
    }

    private void drawTagRect(Canvas canvas, float x, int y, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // The outline height follows the incoming paint's ascent and descent around baseline y,
        // not mTextSizePx.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float left   = x + mStrokePx;
        float top    = y + fontMetricsInt.ascent;
        // The right gap is excluded and both edges shift by the stroke. For x 10, mSize 48, margin
        // 8 and stroke 2, the outline spans 12 to 52, so it is 40 wide.
        float right  = x + mSize - mRightMarginPx + mStrokePx;
        float bottom = y + fontMetricsInt.descent;
        RectF oval = new RectF(left,top,right,bottom);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(oval, mRadiusPx, mRadiusPx, paint);
    }

    private void drawTagText(Canvas canvas, CharSequence text, int start, int end, int y, Paint paint) {
        paint.setTextSize(mTextSizePx);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centre-aligned x from the span start: mSize 48, margin 8 gives stroke + (48 - 8) / 2.
        int x = mStrokePx + (mSize - mRightMarginPx)/2;
        // Lifts the baseline by half the descent, then lowers it by the stroke width.
        int newY = (int) (y - fontMetrics.descent/2 + mStrokePx);
        canvas.drawText(text.subSequence(start, end).toString(), x, newY, paint);
    }
}
