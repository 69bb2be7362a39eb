package com.cloud.coms.dialogs.plugs;

import android.view.View;

/**
 * Click on a view of a DialogPlus.
 */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
