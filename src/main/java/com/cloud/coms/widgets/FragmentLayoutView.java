/*
 * A FrameLayout that can hold an optional placeholder alongside a content child. The placeholder
 * is inflated from the flv_emptyLayoutId attribute, hidden, and added as a child during
 * construction. getContentView tells the two apart by view id, so the placeholder needs an id,
 * which the constructor assigns when the layout gives none.
 */
package com.cloud.coms.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cloud.coms.R;

/**
 * Description:组合Fragment外加一个空子View(为子控件)，
 * <p>
 * 默认隐藏空View(emptyView),而默认显示contentView</br></br>
 * <p>
 * 此控件主要用于列表数据更新时，当返回数据为空时，需要提示空picture</br>
 */
public class FragmentLayoutView extends FrameLayout {

    /**
     * 空View布局Id
     */
    private int emptyLayoutId;
    /**
     * 空View
     */
    private View emptyView;

    /**
     * 空View id
     */
    private int emptyViewId;

    public FragmentLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FragmentLayoutView);
        emptyLayoutId = typedArray.getResourceId(
                R.styleable.FragmentLayoutView_flv_emptyLayoutId, 0);
        typedArray.recycle();

        if (emptyLayoutId != 0) {
            // Inflated with no parent, so the layout root's own layout_ attributes are not
            // applied; addView then gives it default FrameLayout parameters.
            emptyView = View.inflate(context, emptyLayoutId, null);
            emptyViewId = emptyView.getId();

            if (emptyViewId == 0) {
                // 空View未设置id时使用固定id
                emptyViewId = 1718490578;
                emptyView.setId(emptyViewId);
            }

            emptyView.setVisibility(GONE);
            addView(emptyView);
        }

    }

    /**
     * 空视图
     *
     * @return 空视图
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * 内容视图
     *
     * @return 内容视图
     */
    public View getContentView() {
        View contentView = null;
        for (int i = 0, j = getChildCount(); i < j; i++) {
            View view = getChildAt(i);
            // Returns the first child whose id differs from emptyViewId, or null when only the
            // placeholder is present. Without a placeholder, emptyViewId stays 0, so the first
            // child whose id is not 0 is returned.
            if (view.getId() != emptyViewId) {
                contentView = view;
                break;
            }
        }
        return contentView;
    }

}
