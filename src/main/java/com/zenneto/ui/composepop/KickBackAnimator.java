package com.zenneto.ui.composepop;

public class KickBackAnimator {
}
