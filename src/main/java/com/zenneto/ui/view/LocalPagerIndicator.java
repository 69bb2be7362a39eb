/*
 * Draws a rounded bar under the tabs of a CommonNavigator and moves, stretches and recolours it as
 * the pager scrolls. The navigator supplies tab bounds through onPositionDataProvide. Each
 * onPageScrolled call then turns the current and next tab into anchors according to the mode,
 * blends between them by the scroll offset, and invalidates so onDraw paints the stored rectangle.
 * In MODE_EXACTLY the bar has a fixed width and is centred on the tab's title view from the
 * navigator's title container, falling back to the tab's centre. The setters only store values,
 * which take effect on the next scroll callback.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zenneto.ui.R;
import com.cloud.coms.magicindicator.buildins.ArgbEvaluatorHolder;
import com.cloud.coms.magicindicator.buildins.UIUtil;
import com.cloud.coms.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.cloud.coms.magicindicator.buildins.commonnavigator.model.PositionData;
import com.cloud.objects.logs.lart.Logger;

import java.util.Arrays;
import java.util.List;

public class LocalPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;      // 直线宽度 == TabView宽度
    public static final int MODE_WRAP_CONTENT = 1;    // 直线宽度 == TabView内容宽度
    public static final int MODE_EXACTLY = 2;         // 直线宽度 = lineWidth

    /**
     * The start and end interpolators shape how the left and right edges travel. Different curves
     * let one edge lead, so the bar stretches and then shrinks. The setters replace null with a
     * linear interpolator.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * mYOffset lifts the bar off the view's bottom. mXOffset insets both edges in the two
     * tab-bounds modes and is not used in MODE_EXACTLY.
     */
    private float mYOffset;
    private float mXOffset;
    private float mLineHeight;
    /**
     * Bar width in pixels, used only by MODE_EXACTLY. It defaults to 10dp in init, and the height
     * defaults to 3dp.
     */
    private float mLineWidth;
    /**
     * Corner radius. The default 0 draws square corners.
     */
    private float mRoundRadius;

    private int mMode;
    private Paint mPaint;
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;

    private RectF mLineRect = new RectF();
    private CommonNavigator commonNavigator;

    public LocalPagerIndicator(Context context, CommonNavigator commonNavigator) {
        super(context);

        this.commonNavigator = commonNavigator;
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing is drawn until the navigator has supplied tab positions, so this callback has an
        // effect only after onPositionDataProvide.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算颜色
        if (mColors != null && mColors.size() > 0) {
            // Colours cycle by tab index. With three colours, position 4 uses colour 1 blended
            // toward colour 2 as positionOffset goes from 0 to 1. With no colours, the paint keeps
            // its current colour.
            int currentColor = mColors.get(position % mColors.size());
            int nextColor = mColors.get((position + 1) % mColors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            mPaint.setColor(color);
        }

        // 计算锚点位置
        int current = Math.min(mPositionDataList.size() - 1, position);
        int next = Math.min(mPositionDataList.size() - 1, position + 1);
        PositionData currentData = mPositionDataList.get(current);
        PositionData nextData = mPositionDataList.get(next);

        float left;
        float right;
        float nextLeft;
        float nextRight;
        if (mMode == MODE_MATCH_EDGE) {
            left = currentData.mLeft + mXOffset;
            nextLeft = nextData.mLeft + mXOffset;
            right = currentData.mRight - mXOffset;
            nextRight = nextData.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT){
            left = currentData.mContentLeft + mXOffset;
            nextLeft = nextData.mContentLeft + mXOffset;

            right = currentData.mContentRight - mXOffset;
            nextRight = nextData.mContentRight - mXOffset;
        } else {
            left = 0;
            right = 0;
            nextLeft = 0;
            nextRight = 0;

            ViewGroup viewGroup = null;
            try {
                viewGroup = commonNavigator.getTitleContainer();
                if (viewGroup != null) {

                    View tabLayout = viewGroup.getChildAt(current);
                    if (tabLayout != null) {

                        int paddingLeft = tabLayout.getPaddingLeft();
                        View textView = tabLayout.findViewById(R.id.tabTitleTv);
                        if (textView != null) {

                            // The centre is the tab's left edge plus its left padding plus half
                            // the title's width. For example, tab left 100, padding 12 and a title
                            // 40 wide give 132, and a 30px bar then spans 117 to 147.
                            float centerX = (textView.getRight() - textView.getLeft()) / 2.0f;
                            centerX = paddingLeft + centerX;
                            centerX += currentData.mLeft;

                            left = centerX - mLineWidth / 2;
                            right = centerX + mLineWidth / 2;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during the view lookup resets the current anchor to zero, which
                // sends the code to the tab-centred fallback below.
                viewGroup = null;
                left = 0;
                right = 0;

                Logger.d("LocalPagerIndicator", e.toString());
            }

            // 标题容器可用时才计算下一个锚点
            if (viewGroup != null) {
                // When current and next are the same clamped tab, the next anchor is copied and no
                // second lookup is done.
                if (current == next) {
                    nextLeft = left;
                    nextRight = right;
                } else {
                    try {
                        View tabLayout = viewGroup.getChildAt(next);
                        if (tabLayout != null) {

                            int paddingLeft = tabLayout.getPaddingLeft();
                            View textView = tabLayout.findViewById(R.id.tabTitleTv);
                            if (textView != null) {
                                float centerX = (textView.getRight() - textView.getLeft()) / 2.0f;
                                centerX = paddingLeft + centerX;
                                centerX += nextData.mLeft;

                                nextLeft = centerX - mLineWidth / 2;
                                nextRight = centerX + mLineWidth / 2;
                            }
                        }
                    } catch (Exception e) {
                        nextLeft = 0;
                        nextRight = 0;
                        Logger.d("LocalPagerIndicator", e.toString());
                    }
                }
            }

            // Zero anchors mean the title could not be measured, because the container, the tab
            // child or its title view was missing. Both anchors are then centred on the tab bounds
            // instead; for example, tab left 200 and width 80 with a 30px bar give 225 to 255.
            if (left == 0 && right == 0) {
                // 取不到标题位置时按 TabView 居中计算锚点位置
                left = currentData.mLeft + (currentData.width() - mLineWidth) / 2;
                nextLeft = nextData.mLeft + (nextData.width() - mLineWidth) / 2;
                right = currentData.mLeft + (currentData.width() + mLineWidth) / 2;
                nextRight = nextData.mLeft + (nextData.width() + mLineWidth) / 2;
            }
        }

        // x: 让锚点靠近，拉出板块
        mLineRect.left = left + (nextLeft - left) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = right + (nextRight - right) * mEndInterpolator.getInterpolation(positionOffset);

        // y
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;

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
        mPositionDataList = dataList;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Only the three MODE_ constants are accepted. Any other value throws and keeps the
        // current mode.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        // A call with no arguments yields an empty list, which the size check in onPageScrolled
        // treats the same as no colours.
        mColors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }

    @Override
    public void onIndicatorTouchEvent(MotionEvent event) {

        // Touches on the indicator go to this view's own touch handling.
        onTouchEvent(event);
    }
}
