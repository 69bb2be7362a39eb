/*
 * Binds the privacy settings layout to a PrivacySettingActivity handler and sends clicks on four
 * of its views to handler methods. The constructor maps the views into fields, clears their
 * binding tags, builds four listeners numbered 1 to 4 and requests a full bind. executeBindings
 * then attaches those listeners on each full invalidation. On a click, _internalCallbackOnClick
 * reads the current mHandler and picks a method by the listener's number, so a handler set after
 * binding works without rebinding. Every method reads and writes mDirtyFlags only while
 * synchronized on the binding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class PrivacySettingViewBindingImpl extends PrivacySettingViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id and stored at fixed slots 5 to 8 of
        // the bindings array; slots 0 to 4 come from binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 5);
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.titleValue, 7);
        sViewsWithIds.put(R.id.module_divide, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.zenneto.ui.view.SettingView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback60;

    public PrivacySettingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-element array, one slot per indexed view, and the private
        // constructor casts it into fields; the size must cover the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrivacySettingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's order. The 0 means
        // this layout observes no local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.cloud.coms.themes.ThemeTextView) bindings[5]
            , (android.view.View) bindings[8]
            , (com.zenneto.ui.view.SettingView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zenneto.ui.view.SettingView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.zenneto.ui.view.SettingView) bindings[2];
        this.mboundView2.setTag(null);
        this.receiveMessageScopeSv.setTag(null);
        this.switchIv.setTag(null);
        this.visibleRangeSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 2);
        mCallback59 = new OnClickListener(this, 3);
        mCallback57 = new OnClickListener(this, 1);
        mCallback60 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones initial value collapses to flag 1
                // alone, the only bit executeBindings tests.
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
        // Only the handler variable is declared here, so any other id returns false and changes
        // nothing; a value of the wrong type throws ClassCastException.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.PrivacySettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.PrivacySettingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings never tests 0x1, so this rebind writes no views; clicks pick up the
            // new handler from mHandler.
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
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.PrivacySettingActivity handler = mHandler;
        // Listeners are set only on full invalidation; they never need replacing because they read
        // the handler at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback58);
            this.receiveMessageScopeSv.setOnClickListener(mCallback57);
            this.switchIv.setOnClickListener(mCallback60);
            this.visibleRangeSv.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.PrivacySettingActivity handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // Example: clicking visibleRangeSv fires the listener built with 3, which reaches
            // onVisibleRange with the clicked view.
            switch(sourceId) {
                case 1: {
                    handler.onReceiveMessageScopeClick(callbackArg_0);
                    break;
                }
                case 2: {
                    handler.onBlacklistManagerClick(callbackArg_0);
                    break;
                }
                case 3: {
                    handler.onVisibleRange(callbackArg_0);
                    break;
                }
                case 4: {
                    handler.onOneKeyProtection(callbackArg_0);
                    break;
                }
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
