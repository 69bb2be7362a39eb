package com.zenneto.ui.view;

public class ChatFrameLayout extends android.widget.FrameLayout {
    public ChatFrameLayout(android.content.Context context) { super(context); }
    public ChatFrameLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface OnResizeListener {}
}
