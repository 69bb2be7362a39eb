/*
 * Builds a SpannableStringBuilder by appending text and bracketing parts of it with pushSpan and
 * popSpan. Each open span is kept on a stack with the length at push time. popSpan applies it from
 * there to the current end. build closes every span still open and returns the builder itself.
 */
package com.cloud.coms.tags;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: text appended between pushSpan and popSpan gets that span.
 */
public class TagTruss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Each entry holds a span and the text length when it was pushed, which is where that span
     * starts.
     */
    private final Deque<Object[]> stack = new ArrayDeque<>();

    public TagTruss append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public TagTruss pushSpan(Object span) {
        stack.push(new Object[]{span, builder.length()});
        return this;
    }

    public TagTruss popSpan() {
        // ArrayDeque.pop throws NoSuchElementException on an empty stack, so each popSpan needs an
        // earlier pushSpan.
        Object[] item = stack.pop();
        int start = (Integer) item[1];
        // A span with nothing appended since its push is dropped. Example: push at length 5,
        // append "ab", then pop, which sets the span on 5 to 7.
        if (start < builder.length()) {
            builder.setSpan(item[0], start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 结束未弹出的span并返回文本
     */
    public CharSequence build() {
        // Spans are closed innermost first, and each ends at the final length of the text.
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }
}
