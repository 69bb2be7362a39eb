/*
 * Concrete binding for welcom_layout that forwards clicks on the ad image and the countdown area
 * to the current WelcomeActivity handler. The constructor maps eight slots from the view tree,
 * creates two click wrappers and calls invalidateAll. The first executeBindings, flagged by bit
 * 0x2, attaches those wrappers. Later handler changes set only bit 0x1 and need no rebinding,
 * because each click reads mHandler at the moment it happens.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class WelcomLayoutBindingImpl extends WelcomLayoutBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 to 7 are keyed by id; the root and slots 1 and 2, adImageIv and timeLl, are
        // absent here, so mapBindings finds them through their tags.
        sViewsWithIds.put(R.id.ly_logo, 3);
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.ad_image_blur, 5);
        sViewsWithIds.put(R.id.splashFl, 6);
        sViewsWithIds.put(R.id.timeTv, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;

    public WelcomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WelcomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The tag that let mapBindings find this view has served its purpose, so it is cleared;
        // timeLl and the root are cleared the same way.
        this.adImageIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeLl.setTag(null);
        setRootTag(root);
        // The number given to each wrapper is the sourceId that _internalCallbackOnClick switches
        // on, so wrapper 2 pairs with timeLl and wrapper 1 with adImageIv.
        mCallback168 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback167 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, the one executeBindings tests before attaching
                // listeners.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.WelcomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.WelcomeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only bit 0x1 is set, because the listeners already in place look up mHandler on each
            // click and need no reattaching.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the handler property changed, then schedules a bind
        // pass.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a bit set by a concurrent setter is either
            // handled in this pass or left for the next one, never dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.WelcomeActivity handler = mHandler;
        // Right after construction dirtyFlags is 0x2, so both listeners attach; after a setHandler
        // alone it is 0x1, 0x1 & 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.adImageIv.setOnClickListener(mCallback167);
            this.timeLl.setOnClickListener(mCallback168);
        }
    }

    // sourceId 1 is the ad image, 2 the countdown area
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading mHandler per click means a handler set or cleared after binding applies
                // to the next tap; while it is null the tap is ignored.
                com.zenneto.ui.activity.WelcomeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onAdImageClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.zenneto.ui.activity.WelcomeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onCountdownTimeClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    /**
     * Starts as all ones, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets exactly 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
