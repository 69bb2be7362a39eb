package com.zenneto.org.largeimage;

public class LargeImageView extends android.view.View {
    public LargeImageView(android.content.Context context) { super(context); }
    public LargeImageView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
