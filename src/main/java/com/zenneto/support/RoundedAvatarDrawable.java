package com.zenneto.support;

public abstract class RoundedAvatarDrawable extends android.graphics.drawable.Drawable {
}
