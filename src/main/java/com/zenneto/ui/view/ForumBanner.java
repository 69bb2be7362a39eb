/*
 * Fills a fixed grid of ten forum slots from a list, and turns a tap on a position into navigation
 * plus an analytics event. The constructor keeps the list and activity, then inflates the layout
 * into this view and caches each slot's container, icon and name under indexes 0 to 9. After that
 * it copies each list entry's icon and name into the slot with the same index. `itemClick` uses
 * that same index to look up the forum it opens.
 */
package com.zenneto.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.forum.ForumImageShow;
import com.zenneto.forum.ForumInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ForumBanner extends LinearLayout {
    private ForumImageShow imageShow;
    private Activity activity;
    private List<ForumInfo> forumList;
    /**
     * These three arrays run in parallel with ten entries each; index i always refers to slot
     * `forum_item(i+1)`.
     */
    private LinearLayout[] lyForumItems = {null, null, null, null, null, null, null, null, null, null};
    private SimpleImageView[] forumIcon = {null, null, null, null, null, null, null, null, null, null};
    private TextView[] forumName = {null, null, null, null, null, null, null, null, null, null};

    public ForumBanner(Activity activity, List<ForumInfo> list) {
        super(activity);

        this.forumList = list;
        this.activity = activity;

        imageShow = new ForumImageShow(activity);

        initView();
        setForums();
    }

    private void initView() {
        // Inflating with `this` as the root attaches the layout straight to the banner, so the
        // returned view is the banner itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.square_forum_items, this);

        loadForumView(view, 0, R.id.forum_item1);
        loadForumView(view, 1, R.id.forum_item2);
        loadForumView(view, 2, R.id.forum_item3);
        loadForumView(view, 3, R.id.forum_item4);
        loadForumView(view, 4, R.id.forum_item5);
        loadForumView(view, 5, R.id.forum_item6);
        loadForumView(view, 6, R.id.forum_item7);
        loadForumView(view, 7, R.id.forum_item8);
        loadForumView(view, 8, R.id.forum_item9);
        loadForumView(view, 9, R.id.forum_item10);
    }

    /**
     * Each slot reuses the same child ids, so the icon and name are looked up inside the slot's
     * own container rather than in the whole view.
     */
    private void loadForumView(View view, int i, int id) {
        lyForumItems[i] = view.findViewById(id);
        forumIcon[i] = lyForumItems[i].findViewById(R.id.forum_icon);
        forumName[i] = lyForumItems[i].findViewById(R.id.forum_name);
    }

    private void setForumIcon(SimpleImageView view, String icon) {
        imageShow.loadIconFromCache(view, icon);
    }

    private void setForums() {
        // The loop runs over the list, not over the ten slots, so the list must hold at most ten
        // entries. Slots past the list's size keep whatever the layout gives them.
        for (int i = 0; i < forumList.size(); i++) {
            ForumInfo info = forumList.get(i);

            setForumIcon(forumIcon[i], info.getIcon());

            forumName[i].setText(info.getName());
        }

    }

    /**
     * position is the 0-based index into the constructor's list. The key `good_shop` opens the
     * shop web page built from the business base URL. Every other key opens the forum screen with
     * the key, the literal `TalkForum` and a 1-based position string, so position 2 passes "3".
     * Each tap is logged after navigation starts.
     */
    public void itemClick(int position) {
        ForumInfo forum = forumList.get(position);

        if (forum.getKey().equals("good_shop")) {
            String url = HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/index.html";
            ActivityJump.startWebViewShopMainActivity(activity, url);
        } else {
            ActivityJump.startForumActivity(activity, forum.getKey(), "TalkForum", String.valueOf(position + 1));
        }

        aliLogForumClick(forum.getKey());
    }

    /**
     * Sends a custom event in category "Talk" named "ForumClick", with the forum key under
     * "ForumName". The parameter hides the `forumName` field.
     */
    private void aliLogForumClick(String forumName) {
        AliLogParams params = new AliLogParams();
        params.put("ForumName", forumName);

        AliLogHelper.getInstance().customEvent("Talk", "ForumClick", params);
    }
}
