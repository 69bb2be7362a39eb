/*
 * GridView with a transparent selector that measures itself to its full content height, so all of
 * its rows are laid out without inner scrolling.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 资讯动态的图片展示的GridView
 */
public class InfoImageGridView extends GridView {
    public InfoImageGridView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        // A transparent selector hides the press highlight on grid items.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public InfoImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public InfoImageGridView(Context context) {
        super(context);

        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid take its full content height. The value is
        // shifted right by 2 because MeasureSpec keeps its mode in the top two bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
