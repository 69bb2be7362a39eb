/*
 * Callback invoked with the clicked view when a back action fires.
 */
package com.zenneto.event;

import android.view.View;

public interface OnActionBackListener {

    public void onBackClick(View view);
}
