package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.ui.adapter.DragTabGridViewAdapter;
import com.zenneto.ui.adapter.NavBarTabRecommendAdapter;
import com.zenneto.ui.databinding.LayoutNavBarTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing of the home tabs: my tabs (a long press starts editing: delete buttons and dragging)
 * and the recommended tabs (a tap adds one to mine). A tap on one of my tabs outside editing
 * selects it and tells the listener.
 */
public class NavBarTabLayout extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface OnNavBarTabOpListener {
        void onItemClick(int position);
    }

    private final LayoutNavBarTabBinding binding;
    private final DragTabGridViewAdapter myAdapter;
    private final NavBarTabRecommendAdapter recommendAdapter;
    private OnNavBarTabOpListener onNavBarTabOpListener;
    private String currentTabId;

    public NavBarTabLayout(Context context) {
        this(context, null);
    }

    public NavBarTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutNavBarTabBinding.inflate(LayoutInflater.from(context), this, true);
        myAdapter = new DragTabGridViewAdapter(context);
        recommendAdapter = new NavBarTabRecommendAdapter(context);
        binding.myTabGv.setAdapter(myAdapter);
        binding.recommendTabGv.setAdapter(recommendAdapter);
        binding.myTabGv.setOnItemClickListener(this);
        binding.recommendTabGv.setOnItemClickListener(this);
        binding.myTabGv.setOnItemViewLongClickListener(new DragTabGridView.OnItemViewLongClickListener() {
            @Override
            public void onItemLongClick() {
                myAdapter.setIsShowDeleteBtn(true);
            }
        });
        myAdapter.setOnDeleteTabListener(new DragTabGridViewAdapter.OnDeleteTabListener() {
            @Override
            public void onRemove(NavBarTabCacheInfo deleteTab, String newSelectTabId) {
                currentTabId = newSelectTabId;
                recommendAdapter.addItem(deleteTab);
            }
        });
    }

    /**
     * Fills my tabs and the recommended tabs from the tab cache; currentTabId is the selected tab.
     */
    public void setForumSubscribeLayout(String currentTabId) {
        this.currentTabId = currentTabId;
        myAdapter.setCurrentSelectedTab(currentTabId);
        myAdapter.setListDate(NavBarTabFactory.getInstance().getNavBarTabMyList());
        recommendAdapter.setListDate(NavBarTabFactory.getInstance().getNavBarTabRecommendList());
    }

    public void setOnNarBarTabOpClick(OnNavBarTabOpListener listener) {
        onNavBarTabOpListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == binding.recommendTabGv) {
            NavBarTabCacheInfo tab = recommendAdapter.getItem(position);
            recommendAdapter.remove(tab.getPrimaryKeyId());
            myAdapter.addItem(tab);
            return;
        }
        if (myAdapter.isShowDeleteBtn()) {
            return;
        }
        currentTabId = myAdapter.getItem(position).getPrimaryKeyId();
        myAdapter.setCurrentSelectedTab(currentTabId);
        if (onNavBarTabOpListener != null) {
            onNavBarTabOpListener.onItemClick(position);
        }
    }

    public String getCurrentTabId() {
        return currentTabId;
    }

    /**
     * My tabs in their order; the edit is saved (my tabs kept in this order, the others moved to
     * the recommended ones), marked as modified so a later sync merges into it.
     */
    public List<NavBarTabCacheInfo> getMyTabList() {
        List<NavBarTabCacheInfo> mine = myAdapter.getChannelList();
        List<NavBarTabCacheInfo> edited = new ArrayList<>();
        for (int i = 0; i < mine.size(); i++) {
            mine.get(i).setDefaultFlag(true);
            mine.get(i).setModifiedSortNumber(i + 1);
            edited.add(mine.get(i));
        }
        for (int i = 0; i < recommendAdapter.getCount(); i++) {
            recommendAdapter.getItem(i).setDefaultFlag(false);
            edited.add(recommendAdapter.getItem(i));
        }
        for (NavBarTabCacheInfo tab : edited) {
            tab.setIsModified(true);
        }
        NavBarTabFactory.getInstance().insertNavBarTabInfo(edited);
        return mine;
    }

    /**
     * True while a tab is moving; tabs move here only under the finger, never on their own.
     */
    public boolean isMove() {
        return false;
    }
}
