package com.zenneto.ui.view;

public class SquareScrollView extends MyScrollView {
    public SquareScrollView(android.content.Context context) { super(context); }
    public SquareScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
