package com.cloud.coms.dialogs.bubblelayout;

import android.view.View;

import com.cloud.objects.events.Action3;

/**
 * Bubble dialog whose show callback gets the content view, the dialog and no extras.
 */
public class BubbleDialog extends BaseBubbleDialog<BubbleDialog> {

    public void show(Action3<View, BubbleDialog, Object> call) {
        if (call != null) {
            call.call(getContentView(), this, null);
        }
        showBubble();
    }
}
