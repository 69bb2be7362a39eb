/*
 * Replaces a text range with a pill. getSize measures the text at the span's own size and stores
 * the pill width. draw uses that stored width to paint a rounded rectangle centred on the line,
 * with the text inside it. Both work on a copy of the line's paint carrying the span's colour and
 * size, so the rest of the line keeps its look.
 */
package com.zenneto.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: a rounded rectangle of the background colour behind the text in its
 * own colour and size. The paddings may be reduced and a right margin added.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int textSize;
    private final int radius;
    /**
     * Extra space after the pill, counted in getSize's result but not drawn.
     */
    private int rightMarginPx;
    private int rightPaddingReduce;
    private int verticalPaddingReduce;
    private int width;

    public RadiusBackgroundSpan(int bgColor, int textColor, int textSize, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.radius = radius;
    }

    public void setRightMarginPx(int rightMarginPx) {
        this.rightMarginPx = rightMarginPx;
    }

    public void setRightPaddingReduce(int rightPaddingReduce) {
        this.rightPaddingReduce = rightPaddingReduce;
    }

    public void setVerticalPaddingReduce(int verticalPaddingReduce) {
        this.verticalPaddingReduce = verticalPaddingReduce;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = labelPaint(paint);
        // Width is the text plus one radius on each side, less the right reduction: text 60,
        // radius 8, reduce 4 gives 72, and a margin of 6 makes 78 returned.
        width = (int) (textPaint.measureText(text, start, end) + 2 * radius - rightPaddingReduce);
        return width + rightMarginPx;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = labelPaint(paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float lineCenter = (top + bottom) / 2f;
        // The rect is one text height tall, centred on the line, with each edge pulled in by
        // verticalPaddingReduce; its width comes from getSize, so draw needs getSize to have run
        // first.
        RectF rect = new RectF(x, lineCenter - textHeight / 2 + verticalPaddingReduce, x + width,
                lineCenter + textHeight / 2 - verticalPaddingReduce);
        int oldColor = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Restores the colour because this paint is shared with the rest of the line.
        paint.setColor(oldColor);
        // Puts the middle of the glyphs on the line centre; ascent is negative.
        float baseline = lineCenter - (fm.ascent + fm.descent) / 2;
        // Text starts one radius in, matching the left padding counted in getSize.
        canvas.drawText(text, start, end, x + radius, baseline, textPaint);
    }

    private Paint labelPaint(Paint paint) {
        // A copy, so size and colour changes never reach the caller's paint.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        return textPaint;
    }
}
