/*
 * Builds the concrete binding for R.layout.my_layout: one mapBindings pass finds 49 views, 48 by
 * id and the root by its tag, and the constructor hands them to MyLayoutBinding in that class's
 * parameter order. There are no variables or observable fields, so a binding pass only clears the
 * dirty flags. The flag handling still runs, so hasPendingBindings reports true from construction
 * until the first pass.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class MyLayoutBindingImpl extends MyLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slots 1 to 48 come from here and slot 0,
        // the root, comes from its binding tag, which is why mapBindings is asked for 49 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioPlayerView, 1);
        sViewsWithIds.put(R.id.ad_webview, 2);
        sViewsWithIds.put(R.id.adPadding, 3);
        sViewsWithIds.put(R.id.personal_info, 4);
        sViewsWithIds.put(R.id.personal_info_top, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.icon_sex, 8);
        sViewsWithIds.put(R.id.medalLl, 9);
        sViewsWithIds.put(R.id.prestige, 10);
        sViewsWithIds.put(R.id.ic_wrap, 11);
        sViewsWithIds.put(R.id.personalInfoEntranceIv, 12);
        sViewsWithIds.put(R.id.avatarDecorationIv, 13);
        sViewsWithIds.put(R.id.ic_identity, 14);
        sViewsWithIds.put(R.id.metaInfoLl, 15);
        sViewsWithIds.put(R.id.meta_post, 16);
        sViewsWithIds.put(R.id.post, 17);
        sViewsWithIds.put(R.id.postTitleTv, 18);
        sViewsWithIds.put(R.id.meta_follow, 19);
        sViewsWithIds.put(R.id.follow, 20);
        sViewsWithIds.put(R.id.followTitleTv, 21);
        sViewsWithIds.put(R.id.meta_fans, 22);
        sViewsWithIds.put(R.id.fans, 23);
        sViewsWithIds.put(R.id.fansTitleTv, 24);
        sViewsWithIds.put(R.id.fans_icon, 25);
        sViewsWithIds.put(R.id.meta_point, 26);
        sViewsWithIds.put(R.id.point, 27);
        sViewsWithIds.put(R.id.pointTitleTv, 28);
        sViewsWithIds.put(R.id.point_icon, 29);
        sViewsWithIds.put(R.id.cashTipTv, 30);
        sViewsWithIds.put(R.id.perfect_info_tip, 31);
        sViewsWithIds.put(R.id.perfect_tip_text, 32);
        sViewsWithIds.put(R.id.perfect_tip_del, 33);
        sViewsWithIds.put(R.id.logout, 34);
        sViewsWithIds.put(R.id.activeModuleFl, 35);
        sViewsWithIds.put(R.id.slideAdWebView, 36);
        sViewsWithIds.put(R.id.myConfigItemLayout, 37);
        sViewsWithIds.put(R.id.effect, 38);
        sViewsWithIds.put(R.id.commodity, 39);
        sViewsWithIds.put(R.id.myCommunitySv, 40);
        sViewsWithIds.put(R.id.myHistorySettingView, 41);
        sViewsWithIds.put(R.id.topic, 42);
        sViewsWithIds.put(R.id.favorites, 43);
        sViewsWithIds.put(R.id.draft, 44);
        sViewsWithIds.put(R.id.draft_num, 45);
        sViewsWithIds.put(R.id.customerServiceSv, 46);
        sViewsWithIds.put(R.id.setting, 47);
        sViewsWithIds.put(R.id.jiehuasuan, 48);
    }

    public MyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views in slot order; the
        // private constructor then reads them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private MyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by name, not by position. For example, the first argument,
        // activeModuleFl, is bindings[35] because R.id.activeModuleFl maps to 35, and the root
        // scroll view is bindings[0]. The slot count passed to mapBindings must exceed the highest
        // slot used here.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.MyActiveModuleFrameLayout) bindings[35]
            , (android.view.View) bindings[3]
            , (com.zenneto.ui.view.AdWebView) bindings[2]
            , (com.zenneto.ui.view.AudioPlayerView) bindings[1]
            , (com.zenneto.imageloader.SimpleImageView) bindings[6]
            , (com.zenneto.imageloader.SimpleImageView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (com.zenneto.ui.view.SettingView) bindings[39]
            , (com.zenneto.ui.view.SettingView) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (com.zenneto.ui.view.SettingView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (com.zenneto.ui.view.SettingView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.zenneto.imageloader.SimpleImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.zenneto.ui.view.SettingView) bindings[48]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.zenneto.ui.view.SettingView) bindings[40]
            , (com.zenneto.ui.view.MyConfigItemLayout) bindings[37]
            , (com.zenneto.ui.view.SettingView) bindings[41]
            , (com.zenneto.ui.view.MyScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.zenneto.ui.view.SettingView) bindings[47]
            , (com.zenneto.ui.view.AdWebView) bindings[36]
            , (com.zenneto.ui.view.SettingView) bindings[42]
            , (android.widget.TextView) bindings[7]
            );
        // The tag lookup is done, so the root's binding tag is cleared; setRootTag then links the
        // root to this binding.
        this.myParentScrollView.setTag(null);
        setRootTag(root);
        // Puts the binding in the pending state with 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; every id is answered with true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was built with a local field count of 0, so there is no field change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply: the pass only clears the flags, which ends the pending state
        // set by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
