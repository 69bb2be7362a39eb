/*
 * Binds the business info layout to a BusinessInfoActivity handler so that tapping the phone row
 * calls the handler's onPhoneClick. The constructor resolves the layout's views into a 12-slot
 * array and hands them to the base class. It then creates the click callback and marks everything
 * dirty, so the first executeBindings attaches that callback to shopPhoneLayout. Later handler
 * changes only set a dirty bit, because the callback reads mHandler at click time. mDirtyFlags is
 * state shared between the setters and the rebind, and is read and written under the instance
 * lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class BusinessInfoBindingImpl extends BusinessInfoBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are described, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 11 of the bindings array; slots 0 to 2 hold the root and the
        // two layouts whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 3);
        sViewsWithIds.put(R.id.shop_name_text, 4);
        sViewsWithIds.put(R.id.shop_address_text, 5);
        sViewsWithIds.put(R.id.shop_phone_text, 6);
        sViewsWithIds.put(R.id.shop_recommend_text, 7);
        sViewsWithIds.put(R.id.shop_divide, 8);
        sViewsWithIds.put(R.id.ly_shop_image, 9);
        sViewsWithIds.put(R.id.shop_image, 10);
        sViewsWithIds.put(R.id.shop_code_image, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The only click callback here, with source id 1; it is created in the constructor and
     * attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BusinessInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, slots 0 through 11, so 11 is the highest index
        // that sViewsWithIds or the constructor may use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BusinessInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. The casts follow the base constructor's parameter order, not slot order, so
        // reordering them would put views into the wrong fields.
        super(bindingComponent, root, 0
            , (com.cloud.coms.themes.ThemeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.zenneto.imageloader.SimpleImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the root and the two tagged layouts removes the markers that
        // mapBindings uses, which frees those tags for other use.
        this.mboundView0.setTag(null);
        this.shopCodeLayout.setTag(null);
        this.shopPhoneLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the rebind it requests has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 is the catch-all flag and the only one
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            // A non-null object of another type passed with the handler id throws
            // ClassCastException here.
            setHandler((com.zenneto.ui.activity.BusinessInfoActivity) variable);
        }
        else {
            // Any other id is reported as not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.BusinessInfoActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 records the handler change, but executeBindings never tests it, because the
            // click callback reads the current mHandler on each click.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's handler property are told before the rebind is queued.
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
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags in one locked step, so a change made during the
            // rebind sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.BusinessInfoActivity Handler = mHandler;
        // Example: after construction the flags are 0x2, so the listener is attached. A later
        // setHandler leaves only 0x1 set, and the listener stays as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.shopPhoneLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.zenneto.ui.activity.BusinessInfoActivity Handler = mHandler;
        // handler != null
        boolean Handler_JavaLangObjectNull = false;



        Handler_JavaLangObjectNull = (Handler) != (null);
        // With no handler set, a click does nothing. sourceId is not checked, because mCallback1
        // is the only callback routed here.
        if (Handler_JavaLangObjectNull) {


            Handler.onPhoneClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
    flag 0 (0x1L): handler
    flag 1 (0x2L): null
    flag mapping end*/
}
