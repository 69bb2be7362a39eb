/*
 * Base adapter for horizontal list items that routes item clicks to an OnHSListViewListener.
 * Callers store the listener, model and position through the setters, and a subclass calls
 * bindClickEvents on each item view. One click handler is then attached to that view and to every
 * descendant. The handler reads the stored fields when clicked, so it passes the values last set,
 * not the ones current at bind time.
 */
package com.cloud.coms.sview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cloud.objects.events.HookEvent;

/**
 * 描述：基础横向列表项适配器
 */
public abstract class BaseHSListViewAdapter<T> extends BaseAdapter {

    private OnHSListViewListener<T> onHSListViewListener;
    private T model;
    private int position;

    public void setOnHSListViewListener(OnHSListViewListener<T> onHSListViewListener) {
        this.onHSListViewListener = onHSListViewListener;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected void bindClickEvents(View convertView){
        if(convertView == null){
            return;
        }

        bindViewClick(convertView);
    }


    /**
     * Recurses depth-first through ViewGroups. A view for which HookEvent.isRegisterListener
     * returns true keeps its own listener, but its children are still visited.
     */
    private void bindViewClick(View convertView) {
        if(!HookEvent.isRegisterListener(convertView)){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onHSListViewListener == null){
                        return;
                    }

                    onHSListViewListener.onItemClick(v,position, model);
                }
            });
        }

        if(!(convertView instanceof ViewGroup)){
            return;
        }


        ViewGroup container = (ViewGroup)convertView;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            bindViewClick(container.getChildAt(i));
        }
    }
}
