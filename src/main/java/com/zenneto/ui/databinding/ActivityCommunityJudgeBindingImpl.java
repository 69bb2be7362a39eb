/*
 * Connects the community judge layout to a CommunityJudgeActivity handler and manages two included
 * layouts, an error view and a first-load view. Taps on agreementTickIv, agreementTv and nextBtn
 * go through one shared callback, keyed by source id. The constructor maps thirteen slots, passes
 * the views and included bindings to the superclass, creates the wrappers and calls invalidateAll,
 * whose 0x8 flag makes executeBindings attach the listeners. Invalidation, pending checks,
 * lifecycle owner and binding passes are all forwarded to errorInc and loadingInc, and changes
 * they report set bits 0x1 and 0x2 under the instance lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityJudgeBindingImpl extends ActivityCommunityJudgeBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total. The include entry for slot 1, the FrameLayout, places
        // inc_loading_error in slot 5 and inc_loading_first_layout in slot 6, pairing names, slots
        // and layout ids by position.
        sIncludes =  new androidx.databinding.ViewDataBinding.
            IncludedLayouts(13);
        sIncludes.setIncludes(1
        , new String[] {"inc_loading_error", "inc_loading_first_layout"}
        , new int[] { 5, 6}
        , new int[] { R.layout.inc_loading_error,
              R.layout.inc_loading_first_layout});        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 12 are found by view id; slots 0 to 4 are found by tag, and the includes by
        // the include table.
        sViewsWithIds.put(R.id.headTtv, 7);
        sViewsWithIds.put(R.id.iconIv, 8);
        sViewsWithIds.put(R.id.conditionLl, 9);
        sViewsWithIds.put(R.id.bindPhone, 10);
        sViewsWithIds.put(R.id.count, 11);
        sViewsWithIds.put(R.id.blacklist, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback138;
    private final android.view.View.OnClickListener mCallback140;

    public ActivityCommunityJudgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: root 0, FrameLayout 1, the three clickable views 2 to 4, the includes 5 and 6,
        // and the six id-mapped views 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityJudgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, which onFieldChange maps to loadingInc (0) and
        // errorInc (1).
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zenneto.ui.view.CommunityConditionView) bindings[10]
            , (com.zenneto.ui.view.CommunityConditionView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zenneto.ui.view.CommunityConditionView) bindings[11]
            , (com.zenneto.ui.databinding.IncLoadingErrorBinding) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding) bindings[6]
            , (android.widget.Button) bindings[4]
            );
        this.agreementTickIv.setTag(null);
        this.agreementTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback139 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback138 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback140 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops the include and handler bits. Each include is then invalidated
                // as well, so its views rebind in the same pass.
                mDirtyFlags = 0x8L;
        }
        errorInc.invalidateAll();
        loadingInc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it has any dirty bit of its own or if either include
        // has pending work.
        if (errorInc.hasPendingBindings()) {
            return true;
        }
        if (loadingInc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CommunityJudgeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityJudgeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 schedules a rebind, but executeBindings tests only 0x8; the new handler
            // takes effect because clicks read mHandler when they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both includes, so any LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        errorInc.setLifecycleOwner(lifecycleOwner);
        loadingInc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingInc((com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorInc((com.zenneto.ui.databinding.IncLoadingErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingInc(com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding LoadingInc, int fieldId) {
        // Only BR._all, a whole-object change, marks this binding dirty; a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorInc(com.zenneto.ui.databinding.IncLoadingErrorBinding ErrorInc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes made during the pass set
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityJudgeActivity handler = mHandler;
        // Listeners are attached only on full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.agreementTickIv.setOnClickListener(mCallback138);
            this.agreementTv.setOnClickListener(mCallback139);
            this.nextBtn.setOnClickListener(mCallback140);
        }
        // Both includes run their own pending bindings on every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(errorInc);
        executeBindingsOn(loadingInc);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping agreementTv delivers sourceId 2 and calls onToAgreementClick with that
        // view. With no handler set, taps are ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityJudgeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onToAgreementClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityJudgeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onTickClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityJudgeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onNextClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingInc
        flag 1 (0x2L): errorInc
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
