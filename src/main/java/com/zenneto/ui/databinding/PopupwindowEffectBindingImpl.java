/*
 * Concrete binding for popupwindow_effect that turns taps on the close icon, preview button and
 * use button into calls on the EffectPopWin handler. mapBindings fills nineteen slots. The root
 * takes slot 0, the three clickable views take slots 1 to 3 because they are tagged by the layout
 * rather than listed in the id table, and the fifteen id-mapped views take slots 4 to 18. The
 * constructor creates three click listeners, each carrying a source id, and the first
 * executeBindings attaches them. Each tap then reaches _internalCallbackOnClick, which reads the
 * current handler and dispatches by source id.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

/**
 * Implements the Listener interface so that each click listener can call back into this binding
 * with its source id.
 */
public class PopupwindowEffectBindingImpl extends PopupwindowEffectBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.availableCoinsTv, 5);
        sViewsWithIds.put(R.id.listGv, 6);
        sViewsWithIds.put(R.id.shadow, 7);
        sViewsWithIds.put(R.id.grantTv, 8);
        sViewsWithIds.put(R.id.grantLl, 9);
        sViewsWithIds.put(R.id.originalPriceTv, 10);
        sViewsWithIds.put(R.id.grantCoinsTv, 11);
        sViewsWithIds.put(R.id.buyTv, 12);
        sViewsWithIds.put(R.id.buyCoinsTv, 13);
        sViewsWithIds.put(R.id.totalTv, 14);
        sViewsWithIds.put(R.id.totalCoinsTv, 15);
        sViewsWithIds.put(R.id.autoCommentLl, 16);
        sViewsWithIds.put(R.id.autoCommentCB, 17);
        // These entries use slots 4 to 18, since 0 to 3 are taken by the root and the three
        // clickable views. The indices must match the casts in the private constructor.
        sViewsWithIds.put(R.id.bellIv, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mCallback123 carries source id 1 for the close icon, mCallback124 id 2 for the preview
     * button, and mCallback125 id 3 for the use button, as assigned in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;

    public PopupwindowEffectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers the root, three tagged views and fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PopupwindowEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.GridView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[3]
            );
        // Tags are cleared only on the four tagged views: closeIv, the root, previewBtn and
        // useBtn.
        this.closeIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewBtn.setTag(null);
        this.useBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback124 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback125 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback123 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the bind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the catch-all bit that triggers listener wiring; handler changes use 0x1
            // instead.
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
        // For example, setVariable(BR.handler, popWin) calls setHandler and returns true. Any
        // other id is ignored and returns false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.EffectPopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.EffectPopWin Handler) {
        // The new value takes effect on the next tap without rewiring, because the callback reads
        // mHandler when it fires.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the @Bindable handler property learn of the change.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a flag set during this pass starts
            // another bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handler
        com.zenneto.ui.view.EffectPopWin handler = mHandler;

        // For example, a setHandler call leaves flags at 0x1, so 0x1 & 0x2 is 0 and nothing is
        // rewired. Only the first bind, or a later invalidateAll, sets 0x2 and attaches the
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIv.setOnClickListener(mCallback123);
            this.previewBtn.setOnClickListener(mCallback124);
            this.useBtn.setOnClickListener(mCallback125);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.view.EffectPopWin handler = mHandler;



        // Dispatches on the source id given to each listener: 1 calls dismiss, 2 calls
        // previewEffect and 3 calls showEffect. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // A tap that arrives before a handler is set is ignored instead of throwing.
                if (handlerJavaLangObjectNull) {




                    handler.dismiss();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.previewEffect();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.showEffect();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
