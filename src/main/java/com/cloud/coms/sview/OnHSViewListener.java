/*
 * Callback for each built item view with its pixel size and index.
 */
package com.cloud.coms.sview;

import android.view.View;

public interface OnHSViewListener {

    void onBuildItem(View view, int width, int height, int index);
}
