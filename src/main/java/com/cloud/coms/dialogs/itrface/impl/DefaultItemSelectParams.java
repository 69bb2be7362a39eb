/*
 * Fixed selection settings for a single-choice list. The constructor stores the finish callback
 * and the item list, and the remaining getters return constants.
 */
package com.cloud.coms.dialogs.itrface.impl;

import com.cloud.coms.R;
import com.cloud.coms.dialogs.itrface.IFinishBtnClick;
import com.cloud.coms.dialogs.itrface.IItem;
import com.cloud.coms.dialogs.itrface.IItemSelectParams;

import java.util.List;

public class DefaultItemSelectParams implements IItemSelectParams {

    private IFinishBtnClick mFinishBtnClick;
    private List<IItem> data;

    public DefaultItemSelectParams(IFinishBtnClick finishBtnClick, List<IItem> data) {
        mFinishBtnClick = finishBtnClick;
        this.data = data;
    }

    @Override
    public int finishBtnStyle() {
        return R.style.dialogSelectEnsureBtn;
    }

    @Override
    public List<IItem> originalSelectData() {
        // Returns the same list that was passed in, so selection changes made on its items are
        // visible to whoever supplied it.
        return data;
    }

    @Override
    public IFinishBtnClick ensureListener() {
        return mFinishBtnClick;
    }

    @Override
    public String btnName() {
        return "确定";
    }

    @Override
    public boolean defaultBtnEnableState() {
        // The finish button starts disabled.
        return false;
    }

    @Override
    public int maxSelectCount() {
        // At most one item can be selected.
        return 1;
    }

    @Override
    public int visibleItemCount() {
        // Four items are visible at once.
        return 4;
    }
}
