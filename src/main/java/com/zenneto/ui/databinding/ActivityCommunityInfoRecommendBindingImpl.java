/*
 * Connects this layout to a CommunityInfoRecommendActivity handler so that taps on minusIv, plusIv
 * and submitBtn reach it. The constructor maps the inflated tree into a nine-slot array, passes
 * the typed views to the superclass, creates one click wrapper per source id and calls
 * invalidateAll. The 0x2 flag set there makes the next executeBindings attach the wrappers. Each
 * click comes back through _internalCallbackOnClick, which reads mHandler at tap time, so a
 * handler set after binding is used without another binding pass.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityInfoRecommendBindingImpl extends ActivityCommunityInfoRecommendBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 4 to 8 are found by view id; the constructor reads slots 0 to 3 from the same
        // array and clears their tags, so mapBindings locates those by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headTtv, 4);
        sViewsWithIds.put(R.id.communityNameSv, 5);
        sViewsWithIds.put(R.id.infoContentTv, 6);
        sViewsWithIds.put(R.id.dayTv, 7);
        sViewsWithIds.put(R.id.endTimeTv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback188;
    private final android.view.View.OnClickListener mCallback189;
    private final android.view.View.OnClickListener mCallback187;

    public ActivityCommunityInfoRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size: root at 0, the three clickable views at 1 to 3, and the five
        // id-mapped views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityInfoRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.zenneto.ui.view.SettingView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate these views during mapping are cleared, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.minusIv.setTag(null);
        this.plusIv.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback188 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback189 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback187 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so a pending handler bit 0x1 is dropped;
                // executeBindings never tests 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit, even though only 0x2
            // changes views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.handler belongs to this layout; any other id returns false. A non-null value of
        // another type fails the cast with ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CommunityInfoRecommendActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityInfoRecommendActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 schedules a rebind, but executeBindings acts only on 0x2, so no view
            // changes. Clicks pick up the new handler because they read mHandler when they fire.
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
            // Flags are copied and cleared under the lock, so changes made while binding runs set
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityInfoRecommendActivity handler = mHandler;
        // Listeners are attached only after a full invalidation, which in practice happens once,
        // from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.minusIv.setOnClickListener(mCallback187);
            this.plusIv.setOnClickListener(mCallback188);
            this.submitBtn.setOnClickListener(mCallback189);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping plusIv delivers sourceId 2 and calls onPlusClick with that view. With
        // no handler set, every tap is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityInfoRecommendActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPlusClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityInfoRecommendActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSubmitClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zenneto.ui.activity.CommunityInfoRecommendActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onMinusClick(callbackArg_0);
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
