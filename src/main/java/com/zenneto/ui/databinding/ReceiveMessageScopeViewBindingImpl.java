/*
 * Binds the receive-message-scope layout to an observable ReceiveMessageScopeViewModel and a
 * ReceiveMessageScopeActivity handler. Two text views show the model's selectAllPersonal and
 * eachAttentionPersonal strings and forward clicks to the handler. Setting the model registers it
 * as observed field 0. Its property-change notices arrive in onFieldChange, which sets one bit per
 * property, so executeBindings rereads and rewrites only the view that changed. Click listeners
 * are attached on full invalidation and look up mHandler on every click.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class ReceiveMessageScopeViewBindingImpl extends ReceiveMessageScopeViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the head text view is found by id, at slot 3; slots 0 to 2 come from binding tags
        // in the layout.
        sViewsWithIds.put(R.id.head_ttv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cloud.coms.SpannableTextureView mboundView1;
    @NonNull
    private final com.cloud.coms.SpannableTextureView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback24;

    public ReceiveMessageScopeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReceiveMessageScopeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which matches updateRegistration(0, ...) in setModel.
        super(bindingComponent, root, 1
            , (com.cloud.coms.themes.ThemeTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cloud.coms.SpannableTextureView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.cloud.coms.SpannableTextureView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        // Listener 1 serves the select-all text in slot 1 and listener 2 the each-attention text
        // in slot 2, matching the switch in _internalCallbackOnClick.
        mCallback24 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit found in all three masks in executeBindings, so a full
                // invalidation refreshes both texts and attaches the listeners.
                mDirtyFlags = 0x10L;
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
        if (BR.model == variableId) {
            setModel((com.zenneto.viewModels.ReceiveMessageScopeViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.ReceiveMessageScopeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.viewModels.ReceiveMessageScopeViewModel Model) {
        // Moves observation to the new model and drops any previous one; passing null just stops
        // observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both text masks, 0x15 and 0x19, so a new model rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.ReceiveMessageScopeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The handler bit 0x2 is in no mask, so this rebind writes nothing; clicks read
            // mHandler directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model registered in setModel; any other id is ignored.
                return onChangeModel((com.zenneto.viewModels.ReceiveMessageScopeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.zenneto.viewModels.ReceiveMessageScopeViewModel Model, int fieldId) {
        // 0: whole model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 16: selectAllPersonal
        else if (fieldId == BR.selectAllPersonal) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 7: eachAttentionPersonal
        else if (fieldId == BR.eachAttentionPersonal) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Changes to any other model property return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eachAttentionPersonal = null;
        java.lang.String selectAllPersonal = null;
        com.zenneto.viewModels.ReceiveMessageScopeViewModel model = mModel;
        com.zenneto.ui.activity.ReceiveMessageScopeActivity handler = mHandler;

        // 0x1d is the union of both text masks, so the model is not read when only the handler bit
        // is set.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.selectAllPersonal
                    selectAllPersonal = model.getSelectAllPersonal();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.eachAttentionPersonal
                    eachAttentionPersonal = model.getEachAttentionPersonal();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
            this.mboundView2.setOnClickListener(mCallback25);
        }
        // Example: if only selectAllPersonal changed, dirtyFlags is 0x4. 0x4 & 0x15 is nonzero, so
        // mboundView1 gets the new text, while 0x4 & 0x19 is 0 and mboundView2 is left alone. A
        // null model writes null text.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView1.setStv_ucode(selectAllPersonal);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setStv_ucode(eachAttentionPersonal);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.ReceiveMessageScopeActivity handler = mHandler;



        handlerJavaLangObjectNull = (handler) != (null);
        // Clicks made before a handler is set are dropped.
        if (handlerJavaLangObjectNull) {




            switch(sourceId) {
                case 1: {
                    handler.onAllPersonalClick(callbackArg_0);
                    break;
                }
                case 2: {
                    handler.onEachAttentionPersonalClick(callbackArg_0);
                    break;
                }
            }
        }
    }



    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): model.selectAllPersonal
        flag 3 (0x8L): model.eachAttentionPersonal
        flag 4 (0x10L): null
    flag mapping end*/
}
