/*
 * Button description whose style is fixed to dialogNegativeBtn, so only the label and listener
 * vary.
 */
package com.cloud.coms.dialogs.itrface.impl;

import com.cloud.coms.R;
import com.cloud.coms.dialogs.plugs.OnClickListener;

public class NegativeBtn extends IButtonImpl {

    public NegativeBtn(String btnName, OnClickListener onClickListener) {
        super(btnName, R.style.dialogNegativeBtn, onClickListener);
    }
}
