package com.zenneto.support;

public class MyURLSpan extends android.text.style.URLSpan {
}
