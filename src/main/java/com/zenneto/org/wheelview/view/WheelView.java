package com.zenneto.org.wheelview.view;

public class WheelView extends android.view.View {
    public WheelView(android.content.Context context) { super(context); }
    public WheelView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
