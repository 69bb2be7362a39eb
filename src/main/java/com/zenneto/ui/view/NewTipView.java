package com.zenneto.ui.view;

public class NewTipView extends android.widget.TextView {
    public NewTipView(android.content.Context context) { super(context); }
    public NewTipView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
