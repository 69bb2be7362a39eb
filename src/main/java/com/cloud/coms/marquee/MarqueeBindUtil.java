/*
 * Gathers marquee strings in insertion order and hands the whole list to a marquee view; binding
 * is skipped when either the view or the listener is null.
 */
package com.cloud.coms.marquee;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects marquee texts and binds them to an XMarqueeView.
 */
public class MarqueeBindUtil {

    private final List<String> items = new ArrayList<>();

    public void addItem(String item) {
        items.add(item);
    }

    public void bind(XMarqueeView marqueeView, OnMarqueeListener listener) {
        if (marqueeView == null || listener == null) {
            return;
        }
        marqueeView.setItems(items, listener);
    }
}
