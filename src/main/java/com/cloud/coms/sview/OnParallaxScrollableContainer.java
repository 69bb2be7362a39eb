package com.cloud.coms.sview;

import android.view.View;

/**
 * Returning null makes HeaderScrollHelper report both top and bottom.
 */
public interface OnParallaxScrollableContainer {
    /**
     * Get scrollable view under Parallax ScrollView.
     * @return
     */
    View getScrollableView();
}
