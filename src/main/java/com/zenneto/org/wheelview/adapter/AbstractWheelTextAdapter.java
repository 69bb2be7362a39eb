/*
 * Builds wheel items as TextViews. getView makes a plain TextView, inflates a layout, or returns
 * null, depending on the resource id. getTextView finds the text inside the result by
 * itemTextResourceId, and configureTextView applies the default look. Subclasses supply
 * getItemText. Observers registered by wheels are kept in a list made on first registration and
 * told of changes through notifyDataChangedEvent.
 */
package com.zenneto.org.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts: by default each item is a centred TextView; a subclass
 * may set an item layout (itemResourceId) and the id of its TextView (itemTextResourceId).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Items are plain TextViews made in code. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** The item layout is itself the TextView. */
    protected static final int NO_RESOURCE = 0;
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    protected int itemTextResourceId = NO_RESOURCE;
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    protected TextView getTextView(View view, int textResource) {
        // With NO_RESOURCE the item view itself must be the TextView, or the result is null; any
        // other id is looked up inside the view.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != NO_RESOURCE) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    protected View getView(int resource, ViewGroup parent) {
        // -1 gives a TextView made in code, 0 gives null, and any other value is inflated as a
        // layout without attaching it to parent.
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            return new TextView(context);
        }
        if (resource == NO_RESOURCE) {
            return null;
        }
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is made on first use; unregister and notify check for null, so both work before
        // any registration.
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // An observer registered twice is stored twice and told of each change twice.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
