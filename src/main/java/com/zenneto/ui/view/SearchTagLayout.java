package com.zenneto.ui.view;

public class SearchTagLayout extends android.view.ViewGroup {
    public SearchTagLayout(android.content.Context context) { super(context); }
    public SearchTagLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
