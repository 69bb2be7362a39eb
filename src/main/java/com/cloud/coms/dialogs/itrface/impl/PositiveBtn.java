/*
 * Button description whose style is fixed to dialogPositiveBtn, so only the label and listener
 * vary.
 */
package com.cloud.coms.dialogs.itrface.impl;

import com.cloud.coms.R;
import com.cloud.coms.dialogs.plugs.OnClickListener;

public class PositiveBtn extends IButtonImpl {

    public PositiveBtn(String btnName, OnClickListener onClickListener) {
        super(btnName, R.style.dialogPositiveBtn, onClickListener);
    }
}
