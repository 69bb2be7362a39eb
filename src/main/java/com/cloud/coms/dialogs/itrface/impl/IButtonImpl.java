/*
 * Button description holding a label, a style resource id and a click listener, each set once by
 * the constructor and returned as is.
 */
package com.cloud.coms.dialogs.itrface.impl;

import com.cloud.coms.dialogs.itrface.IButton;
import com.cloud.coms.dialogs.plugs.OnClickListener;

public class IButtonImpl implements IButton {

    private String btnName;
    private int btnStyle;
    private OnClickListener clickListener;

    /**
     * The subclasses shown pass a fixed R.style value as btnStyle.
     */
    public IButtonImpl(String btnName, int btnStyle, OnClickListener clickListener) {
        this.btnName = btnName;
        this.btnStyle = btnStyle;
        this.clickListener = clickListener;
    }

    @Override
    public String btnName() {
        return btnName;
    }

    @Override
    public int btnStyleId() {
        return btnStyle;
    }

    @Override
    public OnClickListener clickListener() {
        return clickListener;
    }
}
