package com.zenneto.ui.view;

public class PullToZoomListView extends android.widget.ListView {
    public PullToZoomListView(android.content.Context context) { super(context); }
    public PullToZoomListView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface pullZoomListener {}
}
