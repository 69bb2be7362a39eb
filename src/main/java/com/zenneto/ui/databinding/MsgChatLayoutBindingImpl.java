/*
 * Locates the chat layout's views and hands them to MsgChatLayoutBinding. With no variables or
 * expressions, a binding pass only clears the dirty flag. The constructor maps 9 slots, clears the
 * tags on the views found by tag, and calls invalidateAll. After that, executeBindings just resets
 * mDirtyFlags to 0.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.R;

public class MsgChatLayoutBindingImpl extends MsgChatLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 are found by id. Slots 0 to 3 (root, lyChat, chatList and one more
        // LinearLayout) are not in this table and come from the views tagged for binding.
        sViewsWithIds.put(R.id.head_view, 4);
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.forumIv, 6);
        sViewsWithIds.put(R.id.newMsgTipLl, 7);
        sViewsWithIds.put(R.id.publish_box, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public MsgChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers slot indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MsgChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.ChatFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[4]
            , (com.zenneto.org.pulltorefresh.library.PullToRefreshListView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenneto.ui.view.MsgPublishView) bindings[8]
            );
        // Each tag-found view has its tag cleared after mapping. Slot 3 is kept in the private
        // mboundView3 because the superclass has no field for it.
        this.chatList.setTag(null);
        this.lyChat.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing can dirty the binding through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. With no expressions, no view is written.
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
