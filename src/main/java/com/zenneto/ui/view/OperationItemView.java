package com.zenneto.ui.view;

public class OperationItemView extends android.widget.LinearLayout {
    public OperationItemView(android.content.Context context) { super(context); }
    public OperationItemView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
