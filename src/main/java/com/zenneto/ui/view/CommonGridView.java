package com.zenneto.ui.view;

public class CommonGridView extends android.widget.GridView {
    public CommonGridView(android.content.Context context) { super(context); }
    public CommonGridView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
