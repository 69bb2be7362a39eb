/*
 * Concrete binding for the crop layout. It maps the view tree into a five-slot array, keeps two
 * FrameLayouts as private click targets, and routes their clicks to the handler. Dirty flags form
 * a bit mask: 0x1 marks a handler change and 0x2 a full invalidation. executeBindings snapshots
 * and clears them under the object lock and attaches the listeners only when 0x2 is set. Each
 * click reads mHandler at click time, so a new handler receives clicks without any rebind: source
 * id 1 calls onCancelClick and id 2 calls onCropClick.
 */
package com.cloud.images.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.images.BR;
import com.cloud.images.R;

public class ClCropActivityCropBindingImpl extends ClCropActivityCropBinding implements com.cloud.images.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 3 and 4 of the mapped array; the constructor reads slots 0 to 2 for
        // the root and the two FrameLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.done_cancel_bar, 3);
        sViewsWithIds.put(R.id.crop_image_civ, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.FrameLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ClCropActivityCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, one slot for each index 0 through 4 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClCropActivityCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is tracked, and onFieldChange returns false for any
        // input.
        super(bindingComponent, root, 0
            , (com.cloud.images.crop.CropImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view's tag once it has been mapped into the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cloud.images.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.cloud.images.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 so the first executeBindings pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; 0x1 alone triggers no
                // work in executeBindings.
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
        // Only the handler variable is accepted; any other id leaves state unchanged and returns
        // false.
        if (BR.handler == variableId) {
            // The cast throws ClassCastException if the value is not a CropImageActivity.
            setHandler((com.cloud.images.crop.CropImageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.cloud.images.crop.CropImageActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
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
        // Copying and resetting under the lock means a flag set during this pass starts a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cloud.images.crop.CropImageActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Cancel click, ignored while no handler is set.
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.cloud.images.crop.CropImageActivity handler = mHandler;

                // The handler is read once into a local, so a concurrent setHandler cannot null it
                // between the check and the call.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onCancelClick(callbackArg_0);
                }
                break;
            }
            // Crop click, likewise ignored while no handler is set.
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.cloud.images.crop.CropImageActivity handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onCropClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
