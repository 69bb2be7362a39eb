/*
 * A title-bar style view that reads its layout ids, height, background and center view type from
 * XML attributes into fields, some of them held by BaseThemeView. It then applies the background
 * and calls drawTitleContainer of the superclass. The background rule is that a nonzero resource
 * id wins over the color. After construction, setters change the background, the children's layout
 * heights and the padding.
 */
package com.cloud.coms.themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cloud.coms.R;
import com.cloud.objects.utils.PixelUtils;

public class ThemeView extends BaseThemeView {

    /**
     * 背景颜色
     */
    private int backgroundColor = 0;
    /**
     * 背景ResId
     */
    private int backgroundResource = 0;

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ThemeView);
        leftLayout = typedArray.getResourceId(
                R.styleable.ThemeView_tv_leftLayout, 0);
        centerLayout = typedArray.getResourceId(
                R.styleable.ThemeView_tv_centerLayout, 0);
        rightLayout = typedArray.getResourceId(
                R.styleable.ThemeView_tv_rightLayout, 0);
        // The default height is 44dp, converted to pixels for the current screen density by
        // PixelUtils.dip2px.
        titleBarHeight = typedArray.getDimension(
                R.styleable.ThemeView_tv_titleBarHeight,
                PixelUtils.dip2px(context, 44f));
        backgroundColor = typedArray.getColor(
                R.styleable.ThemeView_tv_backgroundColor,
                Color.parseColor("#fcfcfc"));
        backgroundResource = typedArray.getResourceId(
                R.styleable.ThemeView_tv_backgroundResource, 0);
        centerViewType = typedArray.getInt(
                R.styleable.ThemeView_tt_centerViewType, 0);
        // The array is recycled only after every value is copied into a field. init and
        // drawTitleContainer then read those fields, so both calls must stay after these reads.
        typedArray.recycle();
        init();
        super.drawTitleContainer();
    }

    /**
     * 初始化背景
     */
    private void init() {
        // Resource id 0 means no drawable resource was given, so the color is used instead; it
        // defaults to #fcfcfc when the attribute is absent.
        if (backgroundResource == 0) {
            setBackgroundColor(backgroundColor);
        } else {
            setBackgroundResource(backgroundResource);
        }
    }

    /**
     * 动态设置Header子Item的高度
     *
     * @param res 高度
     */
    public void setHeight(int res) {
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            // Each child must carry RelativeLayout.LayoutParams, or the cast throws
            // ClassCastException; children whose params are null are skipped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                    .getLayoutParams();
            if (params != null) {
                params.height = res;
            }
        }
    }

    /**
     * 背景Color
     *
     * @param color 颜色
     */
    public void setThemeBackgroundColor(int color) {
        this.backgroundColor = color;
        setBackgroundColor(this.backgroundColor);
    }

    /**
     * 背景Res
     *
     * @param resid 背景ResId
     */
    public void setThemeBackgroundResource(int resid) {
        this.backgroundResource = resid;
        setBackgroundResource(this.backgroundResource);
    }

    public void setThemePadding(int l, int t, int r, int b) {
        setPadding(l, t, r, b);
    }

    public void setThemePaddingLeft(int l) {
        // Each one-side setter zeroes the other three sides. After setThemePadding(4, 4, 4, 4), a
        // call to setThemePaddingLeft(8) leaves padding 8, 0, 0, 0.
        setPadding(l, 0, 0, 0);
    }

    public void setThemePaddingTop(int t) {
        setPadding(0, t, 0, 0);
    }

    public void setThemePaddingRight(int r) {
        setPadding(0, 0, r, 0);
    }

    public void setThemePaddingBottom(int b) {
        setPadding(0, 0, 0, b);
    }

}
