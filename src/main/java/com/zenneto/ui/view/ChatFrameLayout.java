/*
 * Passes every size change of this frame to one optional listener, after the frame has handled the
 * change itself. When the window resizes for the soft keyboard, the change in height shows whether
 * the keyboard opened or closed.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of the chat screen that reports its size changes (the soft keyboard opening or closing).
 */
public class ChatFrameLayout extends FrameLayout {

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    private OnResizeListener onResizeListener;

    public ChatFrameLayout(Context context) {
        super(context);
    }

    public ChatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called for the first layout as well, when oldw and oldh are 0.
        if (onResizeListener != null) {
            onResizeListener.OnResize(w, h, oldw, oldh);
        }
    }
}
