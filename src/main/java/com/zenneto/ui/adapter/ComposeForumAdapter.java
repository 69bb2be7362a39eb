/*
 * Grid adapter that shows forum names. A cell scales down when pressed and back up when released,
 * and only once the release animation ends does it pass the forum to the ForumSelectListener. The
 * forum is stored as the tag of the name TextView in setViewContent and read back from there in
 * itemClick, so those two must stay in step. updateForums swaps the whole list reference and
 * refreshes the grid.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.forum.ForumInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.composepop.ForumSelectListener;

import java.util.List;

public class ComposeForumAdapter extends BaseAdapter {
    
    private Context mContext;
    private List<ForumInfo> forumList;
    /**
     * May stay null; itemClick then ignores selections.
     */
    private ForumSelectListener listener;
    
    public ComposeForumAdapter(Context context, List<ForumInfo> forumList) {
        mContext = context;
        this.forumList = forumList;
    }

    @Override
    public int getCount() {
        // Dereferences forumList directly, so the list passed to the constructor or to
        // updateForums must not be null.
        return forumList.size();
    }

    @Override
    public Object getItem(int position) {
        return forumList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumInfo info = forumList.get(position);
        if (info == null) {
            return null;
        }
        if (convertView == null) {
            // Inflated with the application context rather than mContext, and with no parent.
            convertView = LayoutInflater
                    .from(MyApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.compose_forum_grid_item, null);
            ViewHolder holder = new ViewHolder();
            holder.lyForum = (LinearLayout) convertView.findViewById(R.id.ly_forum);
            holder.forumIcon = (ImageView) convertView.findViewById(R.id.forum_icon);
            holder.forumName = (TextView) convertView.findViewById(R.id.forum_name);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        
        setViewContent(holder, info);
        // A new touch listener is attached on every bind, replacing the one from the cell's
        // previous use.
        setOnTouchListener(holder);
        return convertView;
    }
    
    private class ViewHolder {
        LinearLayout lyForum;
        ImageView forumIcon;
        TextView forumName;
    }
    
    private void setOnTouchListener(ViewHolder holder) {
        holder.lyForum.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits, so a multi-touch action still compares
                // equal to the plain constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        zoomOut(v);
                        // Returning true claims the gesture; otherwise a non-clickable layout
                        // would not receive the following UP or CANCEL events.
                        return true;
                    case MotionEvent.ACTION_UP:
                        zoomIn(v, true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled touch plays the same restore animation but does not select
                        // the forum.
                        zoomIn(v, false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
    
    private void zoomOut(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.compose_zoom_out);
        v.startAnimation(animation);
    }
    
    /**
     * When isUp is true, selection is delayed until the animation ends, so the listener fires
     * after the cell is back to full size.
     */
    private void zoomIn(final View v, final boolean isUp) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.compose_zoom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                if (isUp) {
                    itemClick(v);
                }
            }
        });
        v.startAnimation(animation);
    }
    
    private void itemClick(View v) {
        if (listener == null) {
            return;
        }
        // v is the ly_forum layout, so the forum has to be read from its forum_name child, where
        // setViewContent put the tag.
        TextView textView = (TextView) v.findViewById(R.id.forum_name);
        ForumInfo forum = (ForumInfo) textView.getTag();
        listener.itemClick(forum);
    }
    
    private void setViewContent(ViewHolder holder, ForumInfo info) {
        holder.forumName.setText(info.getName());
        // This tag is the only link itemClick has back to the forum; it is rewritten on every
        // bind, so recycled cells report the forum they now show.
        holder.forumName.setTag(info);
    }
    
    public void setForumSelectListener(ForumSelectListener listener) {
        this.listener = listener;
    }
    
    /**
     * Stores the given list itself rather than a copy, and passing null will make the next
     * getCount fail.
     */
    public void updateForums(List<ForumInfo> forums) {
        forumList = forums;
        notifyDataSetChanged();
    }
    
}
