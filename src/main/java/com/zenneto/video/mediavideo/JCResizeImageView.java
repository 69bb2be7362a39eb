package com.zenneto.video.mediavideo;

public class JCResizeImageView extends android.widget.ImageView {
    public JCResizeImageView(android.content.Context context) { super(context); }
    public JCResizeImageView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
