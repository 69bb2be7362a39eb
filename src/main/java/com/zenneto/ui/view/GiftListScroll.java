package com.zenneto.ui.view;

public class GiftListScroll extends android.widget.HorizontalScrollView {
    public GiftListScroll(android.content.Context context) { super(context); }
    public GiftListScroll(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface onSimpleClickListener {}
}
