/*
 * Builder-style params for a two-button dialog, where each setter stores a value and returns this
 * so calls can be chained. The getters for the two buttons, the context and the lifecycle owner
 * throw IllegalStateException until the matching setter has run. So
 * attachContextAndLifecycleOwner, setNegativeBtn and setPositiveBtn must all be called before
 * those getters are read. Title, content and showClose have no such check and default to null,
 * null and false.
 */
package com.cloud.coms.dialogs.itrface.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.coms.dialogs.enums.DialogContentStyle;
import com.cloud.coms.dialogs.itrface.IButton;
import com.cloud.coms.dialogs.itrface.INPParams;
import com.cloud.coms.dialogs.plugs.OnClickListener;

public class DefaultNPParams implements INPParams {

    private IButton mNegativeBtn, mPositiveBtn;
    private Context mContext;
    private LifecycleOwner mLifecycleOwner;
    private String mTitle, mContent;
    private boolean showClose;

    public DefaultNPParams() {}

    /**
     * Sets both values at once. Passing null for either one leaves its getter throwing.
     */
    public DefaultNPParams attachContextAndLifecycleOwner(Context context, LifecycleOwner lifecycleOwner) {
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        return this;
    }

    public DefaultNPParams setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DefaultNPParams setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public DefaultNPParams setContent(String content) {
        mContent = content;
        return this;
    }

    public DefaultNPParams setNegativeBtn(String btnName, OnClickListener onClickListener) {
        // Wraps the label and listener in a NegativeBtn, which fixes the negative style. Calling
        // this again replaces the earlier button.
        mNegativeBtn = new NegativeBtn(btnName, onClickListener);
        return this;
    }

    public DefaultNPParams setPositiveBtn(String btnName, OnClickListener onClickListener) {
        // Same as setNegativeBtn, but builds a PositiveBtn with the positive style.
        mPositiveBtn = new PositiveBtn(btnName, onClickListener);
        return this;
    }


    @Override
    public IButton negativeBtn() {
        // Fails fast here instead of handing the dialog a null button.
        if(mNegativeBtn == null) {
            throw new IllegalStateException("please invoke setNegativeBtn first");
        }
        return mNegativeBtn;
    }

    @Override
    public IButton positiveBtn() {
        if(mPositiveBtn == null) {
            throw new IllegalStateException("please invoke setPositiveBtn first");
        }
        return mPositiveBtn;
    }

    @Override
    public String title() {
        return mTitle;
    }

    @Override
    public String content() {
        return mContent;
    }

    @Override
    public Context context() {
        if(mContext == null) {
            throw new IllegalStateException("please invoke attachContextAndLifecycleOwner first");
        }
        return mContext;
    }

    @Override
    public LifecycleOwner lifecycleOwner() {
        if(mLifecycleOwner == null) {
            throw new IllegalStateException("please invoke attachContextAndLifecycleOwner first");
        }
        return mLifecycleOwner;
    }

    @Override
    public DialogContentStyle contentStyle() {
        // Reads the field directly. For example, setTitle(null) or setTitle("") yields stress, and
        // any non-empty title yields normal.
        return TextUtils.isEmpty(mTitle) ? DialogContentStyle.stress : DialogContentStyle.normal;
    }

    @Override
    public boolean showClose() {
        return showClose;
    }
}
