package com.cloud.coms.refresh.constant;

/**
 * How a header or footer moves while dragged: Translate moves it with the content,
 * FixedBehind keeps it still behind the content.
 */
public enum SpinnerStyle {
    Translate,
    FixedBehind
}
