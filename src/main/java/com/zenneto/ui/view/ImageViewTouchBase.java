package com.zenneto.ui.view;

public class ImageViewTouchBase extends android.widget.ImageView {
    public ImageViewTouchBase(android.content.Context context) { super(context); }
    public ImageViewTouchBase(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface Recycler {}
}
