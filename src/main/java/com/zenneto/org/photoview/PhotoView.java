package com.zenneto.org.photoview;

public class PhotoView extends android.widget.ImageView {
    public PhotoView(android.content.Context context) { super(context); }
    public PhotoView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
