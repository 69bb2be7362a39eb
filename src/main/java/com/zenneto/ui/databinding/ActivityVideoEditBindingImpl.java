/*
 * Implements ActivityVideoEditBinding by capturing the layout's views, creating one
 * OnClickListener for each clickable view, and forwarding every click to the current
 * VideoEditActivity handler. Two dirty bits drive rebinding: 0x1 records a handler change and 0x2
 * records a full invalidation. executeBindings attaches the four listeners only when 0x2 is set.
 * Each listener reads mHandler at the moment of the click, so a handler replaced through
 * setHandler takes effect on the next click without reattaching any listener.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.VideoEditActivity;

public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without bindings are mapped by id, to slots 5 through 8; slots 1 to 4 hold
        // the four clickable views, which are found by tag rather than id, and slot 0 holds the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.titleRl, 6);
        sViewsWithIds.put(R.id.processLl, 7);
        sViewsWithIds.put(R.id.filterLl, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback86;

    public ActivityVideoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVideoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.cloud.chvideo.widgets.SquareGLSurfaceView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Tags on the root and on the four clickable views are cleared once those views are
        // captured.
        this.backIb.setTag(null);
        this.completeIb.setTag(null);
        this.filterIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mixAudioIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback87 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback88 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback86 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Sets the flags to exactly 0x2 and schedules the first rebind, which attaches the
        // listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.handler is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.handler == variableId) {
            setHandler((VideoEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable VideoEditActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks only the handler bit, so the next executeBindings does not reattach the
            // listeners; clicks pick up the new handler straight from mHandler.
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
        // The flags are copied and cleared under the lock, so a setHandler call that runs during
        // this pass sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoEditActivity handler = mHandler;
        // Example: after construction the flags are 0x2, so the listeners are attached; after only
        // a setHandler call they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backIb.setOnClickListener(mCallback86);
            this.completeIb.setOnClickListener(mCallback87);
            this.filterIv.setOnClickListener(mCallback88);
            this.mixAudioIv.setOnClickListener(mCallback89);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on completeIb runs mCallback87, which was built with source id 2, so it
        // reaches case 2 and calls onCompleteClick.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.VideoEditActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                // A null handler turns the click into a no-op instead of throwing; the same check
                // guards the other three cases.
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.VideoEditActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCompleteClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.VideoEditActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onFilterClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.activity.VideoEditActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickMixAudio(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
