/*
 * Draws a ProgressBar as a ring: a full circle in the unreached color with an arc in the reached
 * color laid over it, sweeping clockwise from the top in proportion to progress over max. Colors
 * and stroke width start from built-in defaults, and XML attributes override them when the
 * two-argument constructor runs. onMeasure fixes a square size along with the radius and arc
 * bounds that onDraw then uses, so drawing depends on a measure pass having happened first.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

public class CustomRoundProgressBar extends ProgressBar {

    private final String TAG = "CustomRoundProgressBar";

    private int mUnreachedColor;
    private int mReachedColor;
    private int mStrokeWidth;

    private Paint mPaint;
    /**
     * Starts as a default but is rewritten by every onMeasure to fit the measured square, so each
     * later measure requests a size based on the last fitted radius.
     */
    private int mRadius;

    private RectF mArcRectF;

    public CustomRoundProgressBar(Context context) {
        super(context);
        initDefaultAttrs();
    }

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultAttrs();
        // Defaults are set first so that any attribute missing from the XML keeps its default
        // value.
        initAttrs(context, attrs);
    }

    private void initDefaultAttrs() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mUnreachedColor = Color.parseColor("#FFEAEA");
        mReachedColor = Color.parseColor("#F85F5F");

        mStrokeWidth = Utility.dip2px(5);
        mRadius = Utility.dip2px(20);
    }

    private void initAttrs(Context mContext, AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs,
                R.styleable.CustomRoundProgressBar);

        // 属性下标: 0 已完成颜色, 1 线宽, 2 未完成颜色
        mUnreachedColor = a.getColor(R.styleable.CustomRoundProgressBar_crpUnreachedColor, mUnreachedColor);
        mReachedColor = a.getColor(R.styleable.CustomRoundProgressBar_crpReachedColor, mReachedColor);
        mStrokeWidth = a.getDimensionPixelOffset(R.styleable.CustomRoundProgressBar_crpStrokeWidth, mStrokeWidth);
        a.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (mRadius * 2) + mStrokeWidth + getPaddingLeft() + getPaddingRight();

        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);

        // For example, radius 40, stroke 10 and no padding request 90; with exact specs of 100 by
        // 80, the square becomes 80 and the radius (80 - 10) / 2 = 35, giving arc bounds of 0 to
        // 70.
        int finalSize = Math.min(width, height);

        mRadius = (finalSize - getPaddingLeft() - getPaddingRight() - mStrokeWidth) / 2;

        if (mArcRectF == null) {
            mArcRectF = new RectF();
        }

        mArcRectF.set(0, 0, mRadius * 2, mRadius * 2);

        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        // A stroke is centered on its path, so shifting by half the stroke keeps the ring's outer
        // edge inside the padding.
        canvas.translate(getPaddingLeft() + mStrokeWidth / 2,
                getPaddingTop() + mStrokeWidth / 2);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mUnreachedColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mReachedColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Start angle 270 is the top of the circle on the canvas's clockwise angle scale; for
        // example, progress 30 of max 120 gives 0.25 × 360 = 90 degrees, a quarter ring.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(mArcRectF, 270, sweepAngle, false, mPaint);

        canvas.restore();
    }

    public void setUnreachedColor(int unreachColor) {
        mUnreachedColor = unreachColor;
        // invalidate schedules a redraw so the new color appears at once.
        invalidate();
    }

}
