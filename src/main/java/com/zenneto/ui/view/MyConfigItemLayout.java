/*
 * Renders a vertical list of SettingView rows, one per MyConfigInfo, and routes each tap by the
 * entry's id. updateItemLayout compares the new list's ids position by position with the previous
 * list. When the id sequence matches, rows are updated in place with only the changed fields;
 * otherwise every row is rebuilt. Each row's tag is its MyConfigInfo, used both to find the row
 * again and to dispatch clicks. An unread count for the community row that arrives before the row
 * exists is held in datingUnreadNum and applied when the row is built or updated.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.netdata.beans.user.MyConfigInfo;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WebViewLoveCommunityActivity;
import com.cloud.cache.DerivedCache;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;

import java.util.ArrayList;
import java.util.List;

public class MyConfigItemLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Besides routing clicks, this is the only id whose unread count is buffered when no row
     * exists.
     */
    public static final int MY_LOVE_COMMUNITY_TYPE = 520;
    
    /**
     * Holds the very list last passed to updateItemLayout, not a copy, so callers changing that
     * list afterward also change what the next comparison sees.
     */
    private List<MyConfigInfo> configItemInfoList = new ArrayList<MyConfigInfo>();

    private Context context;

    /**
     * -1 means no count is pending; any value of 0 or more is applied once by resetItemView and
     * then cleared.
     */
    private int datingUnreadNum = -1;

    public MyConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyConfigItemLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * 删除所有配置项布局
     */
    private void removeAllItemView() {
        // Hides the layout only when it had children; an already empty layout keeps its current
        // visibility.
        if (getChildCount() > 0) {
            removeAllViews();
            setVisibility(GONE);
        }

    }

    /**
     * 如果配置项没有发生变化, 更新该配置项对应的布局
     * @param itemInfoList
     */
    private void updateItemView(List<MyConfigInfo> itemInfoList) {
        // Relies on isEqualItemList having confirmed equal sizes and the same ids and nulls at
        // each index, so index i is valid in both lists. The row is found by its old tag, then
        // retagged with the new info so later lookups and clicks use the new data.
        for (int i = 0; i < configItemInfoList.size(); i++) {
            MyConfigInfo oldInfo = configItemInfoList.get(i);
            MyConfigInfo info = itemInfoList.get(i);

            if (info != null) {
                View view = findViewWithTag(configItemInfoList.get(i));
                if (view != null && view instanceof SettingView) {
                    SettingView item = (SettingView) view;
                    item.setTag(itemInfoList.get(i));
                    if (!TextUtils.equals(oldInfo.getTitle(), info.getTitle())) {
                        item.setItemTitle(info.getTitle());
                    }
                    if (!TextUtils.equals(oldInfo.getDescription(), info.getDescription())) {
                        item.setItemValue(info.getDescription());
                    }
                    if (!TextUtils.equals(oldInfo.getImage(), info.getImage())) {
                        item.setItemIcon(info.getImage(), 0);
                    }
                    if (oldInfo.getNewTipNum() != info.getNewTipNum()) {
                        item.setNumNewTipView(info.getNewTipNum());
                    }
                }
                resetItemView(info.getId(), (SettingView) view);
            }
        }

    }

    /**
     * 创建配置项布局
     * @param itemInfoList
     */
    private void addAllItemView(List<MyConfigInfo> itemInfoList) {
        // Bill entries are never shown as rows. Coupon entries are hidden while the cached
        // is_app_audit_state flag is true. Skipped entries still stay in configItemInfoList.
        for (MyConfigInfo itemInfo : itemInfoList) {
            //我的订单处理
            if (itemInfo == null || itemInfo.getId() == MY_BILL_ITEM_TYPE ||
            		(itemInfo.getId() == MY_COUPON_ITEM_TYPE && DerivedCache.getInstance().getBoolean("is_app_audit_state"))) {
                continue;
            }
            addItemView(itemInfo);
        }

    }

    /**
     * resetItemView runs after the entry's own count is set, so a buffered community count
     * overrides it.
     */
    private void addItemView(MyConfigInfo itemInfo) {
        SettingView item = new SettingView(getContext());

        item.setItemIcon(itemInfo.getImage(), 0);
        item.setItemTitle(itemInfo.getTitle());
        item.setItemValue(itemInfo.getDescription());
        item.setTag(itemInfo);
        item.setOnClickListener(this);
        item.setNumNewTipView(itemInfo.getNewTipNum());
        resetItemView(itemInfo.getId(), item);
        addView(item);

    }

    /**
     * Rows without a MyConfigInfo tag are ignored. Web pages open from the most recently created
     * activity, while native screens start from this layout's context.
     */
    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object == null || !(object instanceof MyConfigInfo)) {
            return;
        }

        MyConfigInfo configInfo = (MyConfigInfo) object;
        int id = configInfo.getId();
        switch (id) {
            case MY_SHOP_ITEM_TYPE:
            case MY_PROMOTION_ITEM_TYPE:
            case MY_COUPON_ITEM_TYPE:
                if (!TextUtils.isEmpty(configInfo.getLink())) {
                    ActivityJump.startWebViewShopCommonActivity(MyApplication.getInstance().getRecentlyCreateActivity(), configInfo.getLink());
                }
                break;
            case MY_BILL_ITEM_TYPE:
                RedirectUtils.startActivity(context, ConsumerOrdersActivity.class);
                break;
            case MY_LOVE_COMMUNITY_TYPE:
                // The community page URL is the configured web base URL plus a fixed path, passed
                // to the activity under the key url.
                String url = HttpURLConfig.getInstance().getGWebUrl() + "/blinddate/main";
                RedirectUtils.startActivity(context, WebViewLoveCommunityActivity.class, new MapEntryItem("url", url));
                break;
            default:
                if (!TextUtils.isEmpty(configInfo.getLink())) {
                    ActivityJump.startWebViewActivity(MyApplication.getInstance().getRecentlyCreateActivity(), configInfo.getLink());
                }
                break;
        }
    }
    
    /**
     * 删除所有配置项及其数据
     */
    public void resetItemLayout() {
        removeAllItemView();
        configItemInfoList.clear();
    }

    /**
     * 提供一个配置项集合, 更新我的配置信息
     * @param itemInfoList
     */
    public void updateItemLayout(List<MyConfigInfo> itemInfoList) {
        // A null or empty list clears everything and skips the visibility and reference updates
        // below.
        if (ObjectJudge.isNullOrEmpty(itemInfoList)) {
            resetItemLayout();
            return;
        }

        if (isEqualItemList(itemInfoList)) {
            updateItemView(itemInfoList);
        } else {
            removeAllItemView();
            addAllItemView(itemInfoList);
        }
        setVisibility(VISIBLE);
        configItemInfoList = itemInfoList;
    }

    /**
     * 判断 配置项集合是否相同
     * @param itemInfoList
     */
    private boolean isEqualItemList(List<MyConfigInfo> itemInfoList) {
        // Only ids and null positions are compared, not titles or counts. Example: old [1, 2, 520]
        // and new [1, 2, 520] with a changed title → true, updated in place. New [2, 1, 520] →
        // false, rebuilt. No previous list → false.
        if (ObjectJudge.isNullOrEmpty(configItemInfoList)) {
            return false;
        }

        if (itemInfoList.size() != configItemInfoList.size()) {
            return false;
        }

        for (int i = 0; i < itemInfoList.size(); i++) {
            MyConfigInfo newInfo = itemInfoList.get(i);
            MyConfigInfo oldInfo = configItemInfoList.get(i);
            if ((newInfo == null) != (oldInfo == null)
                    || (newInfo != null && newInfo.getId() != oldInfo.getId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 更新 一个配置项的 NumNewTip
     * @param id
     * @param numNewTip
     */
    public void updateNumNewTip(int id, int numNewTip) {
        // When no entry matches, only a community count is kept for later; counts for other ids
        // are dropped. The stored MyConfigInfo is not changed, so a later in-place update redraws
        // the count only if the new entry's count differs from the old entry's.
        if (ObjectJudge.isNullOrEmpty(configItemInfoList)) {
            keepDatingUnreadNum(id, numNewTip);
            return;
        }

        MyConfigInfo info = null;
        for (MyConfigInfo temp : configItemInfoList) {
            if (temp != null && temp.getId() == id) {
                info = temp;
                break;
            }
        }

        if (info == null) {
            keepDatingUnreadNum(id, numNewTip);
            return;
        }

        View view = findViewWithTag(info);
        if (view != null && view instanceof SettingView) {
            SettingView item = (SettingView) view;
            item.setNumNewTipView(numNewTip);
            resetDatingUnreadNum(id);

        }

    }

    private void keepDatingUnreadNum(int id, int numNewTip) {
        if (id == MY_LOVE_COMMUNITY_TYPE) {
            datingUnreadNum = numNewTip;
        }
    }

    private void resetDatingUnreadNum(int id) {
        if (id == MY_LOVE_COMMUNITY_TYPE) {
            datingUnreadNum = -1;
        }
    }

    /**
     * Applies and clears a pending count only for the community row, and only when one is pending
     * (0 or more).
     */
    private void resetItemView(int id, SettingView item) {
        if (id == MY_LOVE_COMMUNITY_TYPE && datingUnreadNum >= 0) {
            item.setNumNewTipView(datingUnreadNum);
            resetDatingUnreadNum(id);
        }
    }

    /**
     * 配置项唯一类型标识id
     */
    public static final int MY_SHOP_ITEM_TYPE = 1;
    public static final int MY_PROMOTION_ITEM_TYPE = 2;
    public static final int MY_COUPON_ITEM_TYPE = 3;
    public static final int MY_BILL_ITEM_TYPE = 4;

}
