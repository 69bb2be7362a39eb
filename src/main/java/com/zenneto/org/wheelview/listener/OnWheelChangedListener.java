package com.zenneto.org.wheelview.listener;

import com.zenneto.org.wheelview.view.WheelView;

/**
 * Wheel 更改监听接口
 **/
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
