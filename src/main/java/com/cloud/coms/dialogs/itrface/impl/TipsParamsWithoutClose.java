/*
 * Tip dialog params that behave like DefaultTipsParams, except that showClose returns false, so no
 * close control is requested.
 */
package com.cloud.coms.dialogs.itrface.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.cloud.coms.dialogs.plugs.OnClickListener;

public class TipsParamsWithoutClose extends AbstractTipsParams {

    public TipsParamsWithoutClose(Context context, String title, String content,
                             LifecycleOwner lifecycleOwner) {
        // Omitting the listener passes null up to AbstractTipsParams, leaving the finish button
        // without a click listener.
        this(context, title, content, lifecycleOwner, null);
    }

    public TipsParamsWithoutClose(Context context, String title,
                                  String content, LifecycleOwner lifecycleOwner,
                             OnClickListener onClickListener) {
        super(context, title, content, lifecycleOwner, onClickListener);
    }

    @Override
    public boolean showClose() {
        return false;
    }
}
