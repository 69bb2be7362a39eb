/*
 * Shows the subscribed forums as a grid of full height and lets a long-pressed forum be dragged to
 * a new place. Every long press tells the listener. Only positions from CANNOT_MOVE_NUM on start a
 * drag. While a drag is active, this view takes all move and release events itself, swapping the
 * dragged item with each movable cell the finger crosses. The grid's adapter has to be a
 * ForumSubscribeAdapter.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.ui.adapter.ForumSubscribeAdapter;

/**
 * Grid of the subscribed forums, shown whole; a long press on a movable forum tells the listener
 * (edit mode) and lets the finger drag the forum to another place.
 */
public class ForumDragGridView extends CommonGridView {

    public interface OnForumItemLongClickListener {
        void onItemLongClick();
    }

    private OnForumItemLongClickListener onForumItemLongClickListener;
    /**
     * The cell currently holding the dragged forum, or INVALID_POSITION when no drag is active.
     */
    private int dragPosition = INVALID_POSITION;

    public ForumDragGridView(Context context) {
        this(context, null);
    }

    public ForumDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is told about every long press, including one on a fixed forum that
                // does not start a drag.
                if (onForumItemLongClickListener != null) {
                    onForumItemLongClickListener.onItemLongClick();
                }
                if (position >= ForumSubscribeLayout.CANNOT_MOVE_NUM) {
                    dragPosition = position;
                    getDragAdapter().setShowDropItem(false);
                }
                return true;
            }
        });
    }

    public void setOnForumItemLongClickListener(OnForumItemLongClickListener listener) {
        onForumItemLongClickListener = listener;
    }

    private ForumSubscribeAdapter getDragAdapter() {
        // This cast throws if any other adapter is set.
        return (ForumSubscribeAdapter) getAdapter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag active, touches are handled as usual.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Cells below CANNOT_MOVE_NUM are never swap targets. For example, dragging from
                // position 5 over position 7 swaps 5 and 7, and the drag continues from 7.
                if (position != INVALID_POSITION && position != dragPosition
                        && position >= ForumSubscribeLayout.CANNOT_MOVE_NUM) {
                    getDragAdapter().exchange(dragPosition, position);
                    dragPosition = position;
                }
                // Moves are consumed during a drag, so the grid neither scrolls nor selects.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag shows the dropped item again and redraws the grid.
                dragPosition = INVALID_POSITION;
                getDragAdapter().setShowDropItem(true);
                getDragAdapter().notifyDataSetChanged();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
