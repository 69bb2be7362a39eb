package com.zenneto.video.mediavideo;

public abstract class JCVideoPlayer extends android.widget.FrameLayout {
    public JCVideoPlayer(android.content.Context context) { super(context); }
    public JCVideoPlayer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
