/*
 * Connects the inflated person-info layout to its views and sends clicks on the resident-site
 * setting view to the ModifyPersonInfoActivity handler. The constructor collects 18 view slots
 * through mapBindings, passes them to the superclass fields, creates one click callback and marks
 * the binding dirty. Dirty bits in mDirtyFlags, guarded by this object's lock, tell
 * executeBindings what to redo. Bit 0x2 (full invalidation) attaches the listener. Bit 0x1
 * (handler change) needs no view work, because the click path reads mHandler at click time.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ModifyPersonInfoLayoutBindingImpl extends ModifyPersonInfoLayoutBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout ids to slot indices in the bindings array. Slots 0 and 1 are not in this
        // table, so mapBindings fills them from the root and from the views tagged for binding.
        sViewsWithIds.put(R.id.head_ttv, 2);
        sViewsWithIds.put(R.id.perfect_info_pic, 3);
        sViewsWithIds.put(R.id.ly_modify_avatar, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.avatarGoIconIv, 6);
        sViewsWithIds.put(R.id.ly_modify_username, 7);
        sViewsWithIds.put(R.id.ly_introduction, 8);
        sViewsWithIds.put(R.id.residentSiteLl, 9);
        sViewsWithIds.put(R.id.residentSiteTipTv, 10);
        sViewsWithIds.put(R.id.ly_modify_sex, 11);
        sViewsWithIds.put(R.id.birth_title, 12);
        sViewsWithIds.put(R.id.ly_birth_day, 13);
        sViewsWithIds.put(R.id.birth_day_text, 14);
        sViewsWithIds.put(R.id.ly_birth_type, 15);
        sViewsWithIds.put(R.id.birth_type_text, 16);
        sViewsWithIds.put(R.id.ly_life_state, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback193;

    public ModifyPersonInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must cover the highest index used here, 17, so 18 lets every cast below
        // find its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ModifyPersonInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. Each index comes
        // from the id table above; for example, bindings[5] is the view with R.id.avatar.
        super(bindingComponent, root, 0
            , (com.zenneto.imageloader.SimpleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (com.cloud.coms.themes.ThemeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zenneto.ui.view.SettingView) bindings[8]
            , (com.zenneto.ui.view.SettingView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zenneto.ui.view.SettingView) bindings[11]
            , (com.zenneto.ui.view.SettingView) bindings[7]
            , (com.zenneto.imageloader.SimpleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zenneto.ui.view.SettingView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and on the resident-site view are cleared once mapping has read them,
        // and setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        this.residentSiteSettingView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback193 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Runs last so the views and callback exist before the first executeBindings attaches the
        // listener. It also replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the only bit executeBindings acts on, so
                // dropping a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler is accepted, and any other id returns false. A value of another type
        // makes the cast throw ClassCastException, while null is stored as a null handler.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.ModifyPersonInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.ModifyPersonInfoActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. executeBindings ignores it, since the click
            // callback looks up mHandler on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.ModifyPersonInfoActivity handler = mHandler;
        // Example: after invalidateAll, dirtyFlags is 0x2 and the listener is attached. After
        // setHandler alone it is 0x1, 0x1 & 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.residentSiteSettingView.setOnClickListener(mCallback193);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.zenneto.ui.activity.ModifyPersonInfoActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A click made while no handler is set is dropped. Otherwise the clicked view is passed to
        // setResidentSiteOnClick.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.setResidentSiteOnClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
