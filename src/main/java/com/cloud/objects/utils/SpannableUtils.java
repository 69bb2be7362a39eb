package com.cloud.objects.utils;

/** 富文本 */
public class SpannableUtils {

    public interface OnClickableSpanListener<T> {
        /**
         * @param key   点击项标识
         * @param value 点击项携带值
         */
        void onSpannableClick(String key, T value);
    }
}
