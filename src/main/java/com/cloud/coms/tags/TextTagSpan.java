/*
 * ReplacementSpan that draws the text it covers as a fixed-size tag. getSize reserves the box
 * width plus a right margin, whatever the text length. draw centres the box vertically in the
 * line, paints an optional drawable background and then an optional rounded border, and draws the
 * text centred in the box. The setters return the span so they can be chained before it is
 * attached to text.
 */
package com.cloud.coms.tags;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: a box of fixed size (background drawable or rounded border) with the
 * text centered in it, followed by a right margin.
 */
public class TextTagSpan extends ReplacementSpan {

    private final Context context;
    /**
     * Box size in pixels. It is not scaled by this class.
     */
    private final int width;
    private final int height;
    private int rightMargin;
    private int textColor;
    private int textSize;
    private int backgroundResId;
    private float radius;
    private float strokeWidth;
    private int strokeColor;

    public TextTagSpan(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public TextTagSpan setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TextTagSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextTagSpan setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextTagSpan setBackground(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    public TextTagSpan setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public TextTagSpan setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public TextTagSpan setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The advance is the same for any text, and fm is left unchanged, so the tag does not
        // change the line's height.
        return width + rightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The box is centred between the line's top and bottom. Example: top 0, bottom 60 and
        // height 40 give boxTop 10.
        float boxTop = top + (bottom - top - height) / 2f;
        RectF box = new RectF(x, boxTop, x + width, boxTop + height);
        // The background drawable is looked up on each draw and painted first, so the border is
        // drawn over it.
        if (backgroundResId != 0) {
            Drawable drawable = context.getResources().getDrawable(backgroundResId);
            drawable.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
            drawable.draw(canvas);
        }
        if (strokeWidth > 0) {
            // The border is drawn only for a positive stroke width, with corners of the given
            // radius. A radius of 0 gives square corners.
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawRoundRect(box, radius, radius, strokePaint);
        }
        // A copy is used so the paint shared with the rest of the text keeps its size, colour and
        // alignment.
        Paint textPaint = new Paint(paint);
        // A size or colour of 0 means the surrounding text's size or colour is kept.
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }
        if (textColor != 0) {
            textPaint.setColor(textColor);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The ascent is negative, so this centres the glyphs in the box. Example: centerY 30,
        // ascent -20 and descent 5 give a baseline at 37.5.
        float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, start, end, box.centerX(), baseline, textPaint);
    }
}
