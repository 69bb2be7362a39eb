/*
 * Tip dialog params that request a close control; everything else is inherited from
 * AbstractTipsParams.
 */
package com.cloud.coms.dialogs.itrface.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.cloud.coms.dialogs.plugs.OnClickListener;

public class DefaultTipsParams extends AbstractTipsParams {

    public DefaultTipsParams(Context context, String title, String content,
                             LifecycleOwner lifecycleOwner) {
        // Passes a null listener up, so the finish button has no click listener.
        this(context, title, content, lifecycleOwner, null);
    }

    public DefaultTipsParams(Context context, String title, String content, LifecycleOwner lifecycleOwner,
                             OnClickListener onClickListener) {
        super(context, title, content, lifecycleOwner, onClickListener);
    }

    @Override
    public boolean showClose() {
        return true;
    }
}
