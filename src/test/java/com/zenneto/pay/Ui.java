/*
 * Static helpers that walk a view tree: one collects the text of every visible TextView, including
 * list rows rendered from their adapters, and the other finds the first ListView, depth-first.
 */
package com.zenneto.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test support: what a screen shows. */
public final class Ui {

    /**
     * Holds only static helpers, so it has no instances.
     */
    private Ui() {
    }

    /** The visible texts under the view; list views contribute every item their adapter renders. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only this view's own flag is checked; hidden ancestors are covered because recursion
        // stops at them, and a null or hidden view yields an empty list.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and EditTexts extend TextView, so their text is counted as well.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A list's rows come from its adapter, with each row rendered afresh, so rows scrolled out
        // of view still count; its laid-out children are skipped by the else-if, so no row is
        // counted twice.
        if (view instanceof AbsListView) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            // A list with no adapter adds nothing.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts.addAll(texts(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first list view under the root, or null. */
    public static ListView listIn(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        // Depth-first in child order, so the first ListView in that order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null when neither the root nor any view below it is a ListView.
        return null;
    }
}
