/*
 * Draws a rounded bar under the tabs that slides and resizes between the current and next title as
 * the pager scrolls. onPositionDataProvide supplies the title bounds, and until they arrive scroll
 * events are ignored. Each onPageScrolled interpolates the bar's left and right edges and, if
 * colors are set, its color by the scroll offset, then redraws. The mode picks which bounds set
 * the bar's width.
 */
package com.cloud.coms.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.cloud.coms.magicindicator.buildins.ArgbEvaluatorHolder;
import com.cloud.coms.magicindicator.buildins.UIUtil;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Line under the current tab that slides (and blends its color) with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // 直线宽度 == 标题宽度
    public static final int MODE_WRAP_CONTENT = 1; // 直线宽度 == 标题内容宽度
    public static final int MODE_EXACTLY = 2;      // 直线宽度 == lineWidth

    private int mode;
    private float yOffset;
    private float xOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list passed in by the navigator, not a copy, so it reflects the latest layout.
     */
    private List<PositionData> positionDataList;
    private List<Integer> colors;
    /**
     * All zero until the first scroll event, so nothing shows before then.
     */
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only what onPageScrolled last computed; drawing does no positioning.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No bounds yet means no position for the bar.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Colors repeat by index, e.g. with two colors page 3 takes color 1 and blends toward
        // color 0; with none set the paint keeps its current color.
        if (colors != null && colors.size() > 0) {
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }
        // Indexes are clamped to the last title, so on the last page the bar stays put.
        PositionData current = positionDataList.get(Math.min(positionDataList.size() - 1, position));
        PositionData next = positionDataList.get(Math.min(positionDataList.size() - 1, position + 1));
        float left, right, nextLeft, nextRight;
        // Edge mode spans the whole title, inset by xOffset on both sides.
        if (mode == MODE_MATCH_EDGE) {
            left = current.mLeft + xOffset;
            nextLeft = next.mLeft + xOffset;
            right = current.mRight - xOffset;
            nextRight = next.mRight - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            left = current.mContentLeft + xOffset;
            nextLeft = next.mContentLeft + xOffset;
            right = current.mContentRight - xOffset;
            nextRight = next.mContentRight - xOffset;
        } else {
            // Exact mode centers a bar of lineWidth in the title. Example: title from 0 to 100,
            // width 30 gives 35 to 65.
            left = current.mLeft + (current.width() - lineWidth) / 2;
            nextLeft = next.mLeft + (next.width() - lineWidth) / 2;
            right = current.mLeft + (current.width() + lineWidth) / 2;
            nextRight = next.mLeft + (next.width() + lineWidth) / 2;
        }
        // Each edge moves separately, so the bar stretches or shrinks between titles of different
        // widths.
        lineRect.left = left + (nextLeft - left) * positionOffset;
        lineRect.right = right + (nextRight - right) * positionOffset;
        // The bar sits at the bottom of this view, raised by yOffset.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Called after each navigator layout, before the first positioning scroll event.
        positionDataList = dataList;
    }

    public RectF getLineRect() {
        return lineRect;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Colors are indexed by page, so the bar takes colors[page % count].
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
