package com.zenneto.ui.view.shortvideo;

public class SectionProgressBar extends android.view.View {
    public SectionProgressBar(android.content.Context context) { super(context); }
    public SectionProgressBar(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public enum State {}
}
