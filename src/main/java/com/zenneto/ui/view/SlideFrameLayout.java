package com.zenneto.ui.view;

public class SlideFrameLayout extends android.widget.FrameLayout {
    public SlideFrameLayout(android.content.Context context) { super(context); }
    public SlideFrameLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
