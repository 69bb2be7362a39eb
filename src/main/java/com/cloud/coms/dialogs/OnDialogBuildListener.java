/*
 * Callback for dialog builds: subclasses must handle clicks, and onBuilded is an optional no-op
 * hook.
 */
package com.cloud.coms.dialogs;

import android.view.View;

import com.cloud.coms.dialogs.plugs.DialogPlus;

public abstract class OnDialogBuildListener {

    protected abstract void onClickListener(DialogPlus dialog, View view);

    protected void onBuilded(View view){}

}
