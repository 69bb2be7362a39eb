package com.zenneto.ui.view;

public class MyScrollView extends android.widget.ScrollView {
    public MyScrollView(android.content.Context context) { super(context); }
    public MyScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface OnScrollListener {}
}
