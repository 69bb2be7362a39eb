package com.zenneto.ui.view;

public abstract class RadiusBackgroundSpan extends android.text.style.ReplacementSpan {
}
