package com.zenneto.ui.view;

public class ForumDragGridView extends android.widget.GridView {
    public ForumDragGridView(android.content.Context context) { super(context); }
    public ForumDragGridView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface OnForumItemLongClickListener {}
}
