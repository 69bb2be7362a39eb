package com.cloud.coms.marquee;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashSet;

/**
 * Builds, binds and handles the items of an XMarqueeView.
 */
public interface OnMarqueeListener {
    /**
     * 创建一项的视图
     */
    View onBuildMarqueeView(Context context);

    /**
     * 绑定一项的数据
     */
    void onBindMarqueeView(View view, int position, String data);

    void onMarqueeItemClick(View view, int position, String data);

    /**
     * 当前显示的项改变
     *
     * @param positions 正在显示的项
     */
    void onItemChanged(LinkedHashSet<Integer> positions);
}
