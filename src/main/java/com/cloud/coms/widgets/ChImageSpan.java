/*
 * An ImageSpan that by default centers its drawable vertically within the line. getSize writes
 * half the drawable height into the font metrics before delegating, and draw translates the canvas
 * so the image sits midway between the line's top and bottom. Any other alignment passes straight
 * through to ImageSpan.
 */
package com.cloud.coms.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ChImageSpan extends ImageSpan {

    /**
     * The value is set apart from ImageSpan's ALIGN_BOTTOM (0) and ALIGN_BASELINE (1), so either
     * of those can still be requested.
     */
    public static final int ALIGN_CENTER = 2;

    protected final int mSelfVerticalAlignment;

    /**
     * 默认居中对齐(ALIGN_CENTER)
     *
     * @see android.text.style.ImageSpan#ImageSpan(Context, int, int)
     */
    public ChImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        mSelfVerticalAlignment = ALIGN_CENTER;
    }

    @SuppressWarnings("ResourceType")
    public ChImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        mSelfVerticalAlignment = verticalAlignment;
    }

    /**
     * 重写父类中有关计算行间距的相关函数，提供准确的行间距高度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {

        // fontMetricsInt is null when only the width is asked for. Bounds from 0 to 40 give _hpx
        // 20, so top and ascent become -20 and bottom and descent become 20.
        if (fontMetricsInt != null && mSelfVerticalAlignment == ALIGN_CENTER) {
            Rect rect = getDrawable().getBounds();
            // 将对应的drawable信息导入FontMetricsInt中，也可根据需要自定义
            int _hpx = (rect.bottom - rect.top) / 2;
            fontMetricsInt.top = -_hpx;
            fontMetricsInt.ascent = -_hpx;
            fontMetricsInt.bottom = _hpx;
            fontMetricsInt.descent = _hpx;
        }
        return super.getSize(paint, text, start, end, fontMetricsInt);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        if (mSelfVerticalAlignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        Drawable drawable = getDrawable();
        canvas.save();
        int _h = drawable.getBounds().bottom;
        // bounds.bottom is taken as the height, which assumes the bounds start at 0. A line from
        // top 0 to bottom 60 with a 40px drawable gives _transY 10, leaving 10px above and below.
        int _transY = (bottom - top - _h) / 2;
        canvas.translate(x, _transY + top);
        drawable.draw(canvas);
        canvas.restore();
    }

}
