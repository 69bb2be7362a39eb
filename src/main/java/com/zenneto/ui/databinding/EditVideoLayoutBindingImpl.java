/*
 * Builds the binding for edit_video_layout. The constructor resolves sixteen views into an array,
 * passes fourteen of them to the parent's fields and keeps the two outer layouts privately. With
 * no variables, mDirtyFlags only records whether a first pass is due: invalidateAll sets it, and
 * executeBindings clears it without changing any view. This binding attaches no listener to
 * topicIb, unlike the one for edit_layout.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public class EditVideoLayoutBindingImpl extends EditVideoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its array slot. For example, R.id.thumbnail goes to slot 7, which the
        // constructor passes as thumbnail. Slots 0 and 1 are not listed; the constructor reads
        // them as the two outer layouts.
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.ly_video, 6);
        sViewsWithIds.put(R.id.thumbnail, 7);
        sViewsWithIds.put(R.id.cover, 8);
        sViewsWithIds.put(R.id.delete_tip, 9);
        sViewsWithIds.put(R.id.ly_bottom_menu, 10);
        sViewsWithIds.put(R.id.menu_emotion, 11);
        sViewsWithIds.put(R.id.mentionIb, 12);
        sViewsWithIds.put(R.id.topicIb, 13);
        sViewsWithIds.put(R.id.char_count, 14);
        sViewsWithIds.put(R.id.emotion_ly, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public EditVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index from 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EditVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent's parameters. For example, slot 8 becomes cover and
        // slot 7 becomes thumbnail, even though both are ImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.zenneto.ui.view.EmotionPagerLayout) bindings[15]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags of the two outer layouts are cleared before setRootTag(root) runs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // runs.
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
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
