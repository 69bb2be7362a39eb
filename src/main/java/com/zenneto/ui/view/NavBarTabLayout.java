package com.zenneto.ui.view;

public class NavBarTabLayout extends android.widget.LinearLayout {
    public NavBarTabLayout(android.content.Context context) { super(context); }
    public NavBarTabLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface OnNavBarTabOpListener {}
}
