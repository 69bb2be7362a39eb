/*
 * Binds the login layout. It locates thirteen views, creates five click listeners numbered 1 to 5
 * that call back into this object, and forwards each click to a method of the current handler.
 * Dirty bit 0x1 records a handler change, and bit 0x2 records a full invalidation. executeBindings
 * attaches the listeners only when bit 0x2 is set, which happens at construction and on
 * invalidateAll. Listeners read mHandler at click time, so swapping the handler needs no new
 * listeners, and a null handler turns clicks into no-ops.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

/**
 * Implementing the listener interface lets each click listener call _internalCallbackOnClick with
 * its own number.
 */
public class ActivityGyLoginBindingImpl extends ActivityGyLoginBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists only views that have ids and no binding expression, in slots 6 to 12. Slot 0, the
        // root, and slots 1 to 5, the five clickable views, are filled by mapBindings without this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incomeTv, 6);
        sViewsWithIds.put(R.id.numberTv, 7);
        sViewsWithIds.put(R.id.sloganTv, 8);
        sViewsWithIds.put(R.id.loginBtn, 9);
        sViewsWithIds.put(R.id.privacyCb, 10);
        sViewsWithIds.put(R.id.privacyTv, 11);
        sViewsWithIds.put(R.id.loginTypeLl, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback75;
    private final View.OnClickListener mCallback72;
    private final View.OnClickListener mCallback73;
    private final View.OnClickListener mCallback71;

    public ActivityGyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the array size: root at 0, clickable views at 1 to 5, and the listed views at
        // 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's field order, not slot order. For example, loginBtn comes
        // from slot 9 and passwordLoginTv from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.cloud.coms.icons.IconView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.cloud.coms.icons.IconView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordLoginTv.setTag(null);
        this.phoneLoginTv.setTag(null);
        this.qqLoginIconView.setTag(null);
        this.registerTv.setTag(null);
        this.weiXinLoginIconView.setTag(null);
        // Stores this binding on the root view, so bind() on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback74 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        // The number passed is the sourceId that _internalCallbackOnClick switches on. mCallback75
        // carries 5, which is the register action.
        mCallback75 = new com.zenneto.ui.generated.callback.OnClickListener(this, 5);
        mCallback72 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback73 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback71 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, including a pending 0x1, with the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while either bit is pending, for example right after setHandler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.handler identifies the handler variable. Any other id leaves the binding unchanged
        // and returns false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.GYLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.GYLoginActivity Handler) {
        // The handler is stored before the flag is set, so the next pass and any later click both
        // see the new value.
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in bit 0x1 so that a full-rebind bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable handler property that it has changed.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and resets them under the lock. Flags set during this
            // pass then stay pending for the next one instead of being lost.
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
        // Example: after only setHandler, the flags are 0x1, so this test fails and the listeners
        // are not set again. After invalidateAll, the flags are 0x2 and all five listeners are
        // set.
        if ((dirtyFlags & 0x2L) != 0) {

            // passwordLoginTv gets source 4, so a tap on it calls onAccountLoginClick. The WeChat
            // icon gets 1, the QQ icon 2, the phone text 3 and the register text 5.
            this.passwordLoginTv.setOnClickListener(mCallback74);
            this.phoneLoginTv.setOnClickListener(mCallback73);
            this.qqLoginIconView.setOnClickListener(mCallback72);
            this.registerTv.setOnClickListener(mCallback75);
            this.weiXinLoginIconView.setOnClickListener(mCallback71);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the handler and calls one method: 1 calls onWechatLoginClick, 2
        // onQQLoginClick, 3 onPhoneLoginClick, 4 onAccountLoginClick and 5 onRegisterClick. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // The handler is read once into a local, so the null check and the call use the
                // same object even if setHandler runs in between.
                com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                // With a null handler, the tap is ignored instead of throwing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onWechatLoginClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Receives the tapped view, which is the QQ icon.
                    handler.onQQLoginClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Receives the tapped phone login text view.
                    handler.onPhoneLoginClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onAccountLoginClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.zenneto.ui.activity.GYLoginActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Receives the tapped register text view.
                    handler.onRegisterClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Only setHandler and invalidateAll schedule rebinding.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
