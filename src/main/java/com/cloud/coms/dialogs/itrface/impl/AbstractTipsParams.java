/*
 * Base params for single-button tip dialogs. The constructors store the context, title, content,
 * lifecycle owner and an optional click listener, and the getters return them unchanged.
 * Subclasses only decide showClose. The finish button is built from the stored listener and a
 * fixed label, and the content style is derived from whether a title is present.
 */
package com.cloud.coms.dialogs.itrface.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.cloud.coms.dialogs.enums.DialogContentStyle;
import com.cloud.coms.dialogs.itrface.IButton;
import com.cloud.coms.dialogs.itrface.ITipsParams;
import com.cloud.coms.dialogs.plugs.OnClickListener;

public abstract class AbstractTipsParams implements ITipsParams {

    private Context mContext;
    private LifecycleOwner mLifecycleOwner;
    private String mTitle;
    private String mContent;
    private OnClickListener mOnClickListener;

    public AbstractTipsParams(Context context, String title, String content,
                              LifecycleOwner lifecycleOwner) {
        // Without a listener, the finish button is built with a null OnClickListener.
        this(context, title, content, lifecycleOwner, null);
    }

    public AbstractTipsParams(Context context, String title, String content, LifecycleOwner lifecycleOwner,
                              OnClickListener onClickListener) {
        mContext = context;
        mTitle = title;
        mContent = content;
        mLifecycleOwner = lifecycleOwner;
        mOnClickListener = onClickListener;
    }

    @Override
    public IButton finishBtn() {
        // A new PositiveBtn is created on every call, so each caller gets a distinct instance, but
        // all of them share the one stored listener.
        return new PositiveBtn("好的", mOnClickListener);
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
        return mContext;
    }

    @Override
    public LifecycleOwner lifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public DialogContentStyle contentStyle() {
        // Goes through title(), so a subclass that overrides title() also decides the style. A
        // null or zero-length title gives stress, and any other title gives normal.
        return TextUtils.isEmpty(title()) ? DialogContentStyle.stress : DialogContentStyle.normal;
    }
}
