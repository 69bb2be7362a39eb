/*
 * Shows a full-screen dropdown with the current site's forums in a grid, sliding the grid in on
 * show and out on dismiss. `init` fetches the list once, from the factory for the cached site id,
 * binds it to the grid, and makes a tap on either background layout close the popup. Picking a
 * cell dismisses first and then hands the chosen forum to the listener. The listener's `onDismiss`
 * fires just before the real close, 400 ms after the exit animation starts.
 */
package com.zenneto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.forum.ForumFactory;
import com.zenneto.forum.ForumInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ForumItemAdapter;

import java.util.List;

public class ForumPopWin extends PopupWindow {

    private GridView gridView;

    private Context context;
    private LinearLayout contentView;
    private List<ForumInfo> forumList;
    private ItemClickListener listener;
    private LinearLayout lyForum;

    /**
     * Only the two background layouts are wired to this listener, and both close the popup; any
     * other id falls through with no effect.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.forum_content:
                case R.id.ly_forum:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only `init` calls this, so the list is fixed at construction; a site change afterwards does
     * not reach this instance.
     */
    private List<ForumInfo> getForumList() {
        return ForumFactory.getInstance().getForumList(SettingCacheUtils.getSiteId());
    }

    public ForumPopWin(Context context) {
        super(context);
        this.context = context;

        init();
    }

    /**
     * Being focusable and touchable outside, with a background drawable set, lets the platform
     * close the window on back press or outside touch. Those closes go through the animated
     * `dismiss` below.
     */
    private void setPopStyle(View v) {
        setContentView(v);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
    }

    @SuppressLint("InflateParams")
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.forum_pop_layout, null);

        setPopStyle(view);

        contentView = view.findViewById(R.id.forum_content);
        lyForum = view.findViewById(R.id.ly_forum);
        gridView = view.findViewById(R.id.gridview);

        forumList = getForumList();
        ForumItemAdapter itemAdapter = new ForumItemAdapter(forumList);
        gridView.setAdapter(itemAdapter);

        contentView.setOnClickListener(clickListener);
        lyForum.setOnClickListener(clickListener);

        // `dismiss` is called before `itemClick`, but its close is delayed, so the listener gets
        // `itemClick` at once and `onDismiss` about 400 ms later. position indexes the same list
        // the adapter was given.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();

                if (listener != null) {
                    listener.itemClick(forumList.get(position));
                }
            }
        });
    }

    /**
     * Calls the base close directly. Calling `dismiss()` here would reach the override and start
     * the animation and the delayed close again.
     */
    private void colseSelf() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.popup_top_out);
        gridView.startAnimation(outAnim);

        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDismiss();
                }
                colseSelf();
            }
        }, 400);
    }

    public void show(View view) {
        // The entry animation is started before the window is shown. `Gravity.TOP` with zero
        // offsets pins the full-size window to the top.
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.popup_top_in);
        gridView.startAnimation(inAnim);

        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void itemClick(ForumInfo forum);

        void onDismiss();
    }
}
