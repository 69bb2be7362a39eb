/*
 * Attaches click listeners to the two settings rows of the personal info permission screen and
 * routes those clicks to a PersonalInfoPermissionActivity handler. The constructor maps five
 * views, clears their tags, builds a listener per row with ids 1 and 2, and calls invalidateAll so
 * the first executeBindings pass sets both listeners. Clicks read mHandler when they happen, so
 * setHandler needs no listener change. mDirtyFlags, locked on this object, records whether a
 * rebind is still due.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;
import com.zenneto.ui.view.SettingView;

public class ActivityPersonalInfoPermissionBindingImpl extends ActivityPersonalInfoPermissionBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    /**
     * The second settings row is held only here and is not exposed by the base class, so outside
     * code cannot reach it through the binding.
     */
    private final SettingView mboundView3;
    // listeners
    private final View.OnClickListener mCallback199;
    private final View.OnClickListener mCallback198;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Only head_ttv is looked up by id and lands in slot 4.
        sViewsWithIds.put(R.id.head_ttv, 4);
    }

    public ActivityPersonalInfoPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root RelativeLayout, 1 the LinearLayout, 2 personalInfoExportSv, 3
        // the second settings row and 4 headTtv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityPersonalInfoPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.cloud.coms.themes.ThemeTextView) bindings[4]
                , (com.zenneto.ui.view.SettingView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.zenneto.ui.view.SettingView) bindings[3];
        this.mboundView3.setTag(null);
        this.personalInfoExportSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback199 = new OnClickListener(this, 2);
        // In executeBindings, id 2 goes to mboundView3 and id 1 to personalInfoExportSv;
        // _internalCallbackOnClick maps 2 to onSystemPermissionClick and 1 to
        // onPersonalInfoExportClick.
        mCallback198 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and assigning it replaces any pending 0x1 handler
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
		// Only BR.handler is accepted. Other ids return false, and a value of the wrong type fails
		// the cast.
		if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PersonalInfoPermissionActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.PersonalInfoPermissionActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks 0x1, which executeBindings never tests; the listeners already set pick up the
            // new mHandler on each click.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the @Bindable handler property know it changed.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means bits set during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PersonalInfoPermissionActivity handler = mHandler;
        // Example: right after construction the flags are 0x2, so both listeners are set. A later
        // setHandler leaves only 0x1, and this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView3.setOnClickListener(mCallback199);
            this.personalInfoExportSv.setOnClickListener(mCallback198);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.PersonalInfoPermissionActivity handler = mHandler;

        // A null handler makes every click a no-op, and the local copy keeps the check and the
        // call on the same object.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            switch(sourceId) {
                case 2: {
                    handler.onSystemPermissionClick(callbackArg_0);
                    break;
                }
                case 1: {
                    handler.onPersonalInfoExportClick(callbackArg_0);
                    break;
                }
            }
        }
    }
}
