/*
 * Params for a selection dialog with no title. The constructor stores the context, lifecycle
 * owner, content, items and finish callback. selectParams wraps the items and callback in a new
 * DefaultItemSelectParams, so the list and the single-choice limits come from that class. The
 * style is fixed at stress and no close control is requested.
 */
package com.cloud.coms.dialogs.itrface.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.cloud.coms.dialogs.enums.DialogContentStyle;
import com.cloud.coms.dialogs.itrface.IFinishBtnClick;
import com.cloud.coms.dialogs.itrface.IItem;
import com.cloud.coms.dialogs.itrface.IItemSelectParams;
import com.cloud.coms.dialogs.itrface.ISelectDialogParams;

import java.util.List;

public class DefaultSelectDialogParams implements ISelectDialogParams {

    private Context mContext;
    private LifecycleOwner mLifecycleOwner;
    private String mContent;
    private List<IItem> mData;
    private IFinishBtnClick mIFinishBtnClick;

    public DefaultSelectDialogParams(Context context, LifecycleOwner lifecycleOwner,
                                     String content, List<IItem> data,
                                     IFinishBtnClick finishBtnClick) {
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        mContent = content;
        mData = data;
        mIFinishBtnClick = finishBtnClick;
    }

    @Override
    public IItemSelectParams selectParams() {
        // Each call builds a new wrapper around the same list, so selection flags set through one
        // wrapper are seen through any other.
        return new DefaultItemSelectParams(mIFinishBtnClick, mData);
    }

    @Override
    public Context context() {
        return mContext;
    }

    @Override
    public LifecycleOwner lifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public String title() {
        // The title is always null here, which matches the fixed stress style below.
        return null;
    }

    @Override
    public String content() {
        return mContent;
    }

    @Override
    public DialogContentStyle contentStyle() {
        return DialogContentStyle.stress;
    }

    @Override
    public boolean showClose() {
        return false;
    }
}
