/*
 * Common inputs a dialog reads: title, content text, a Context, a LifecycleOwner, content style
 * and whether a close control is shown.
 */
package com.cloud.coms.dialogs.itrface;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.cloud.coms.dialogs.enums.DialogContentStyle;

public interface IDialogParams {
    String title();
    String content();
    Context context();
    LifecycleOwner lifecycleOwner();
    DialogContentStyle contentStyle();
    boolean showClose();
}
