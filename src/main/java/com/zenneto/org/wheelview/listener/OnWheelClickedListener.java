package com.zenneto.org.wheelview.listener;

import com.zenneto.org.wheelview.view.WheelView;

/**
 * Wheel项点击监听接口
 **/

public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel    the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
