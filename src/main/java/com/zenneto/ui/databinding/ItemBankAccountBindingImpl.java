/*
 * Binds one bank-account list row: the root LinearLayout gets a click listener, and a TextView
 * shows the bank name from a BankAccountBean. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. The view model is never read while binding;
 * it is read only when the row is clicked, and it then receives the clicked view and the current
 * model.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.generated.callback.OnClickListener;

public class ItemBankAccountBindingImpl extends ItemBankAccountBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both stay null because the two bound views are found through binding tags alone, so no view
     * is looked up by resource id and no layouts are included.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView bankNameTv;
    // listeners
    private final android.view.View.OnClickListener mCallback13;

    /**
     * The count 2 sizes the array that mapBindings fills from the inflated hierarchy: slot 0 is
     * the root LinearLayout and slot 1 the bank-name TextView.
     */
    public ItemBankAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to find this view, leaving
        // the tag free for other use.
        this.rootLayout.setTag(null);
        this.bankNameTv = (android.widget.TextView) bindings[1];
        this.bankNameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Runs after the click callback exists, so the first binding pass can attach it; it also
        // replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only 0x4 remains; 0x4 still passes both the
                // 0x4 and the 0x5 checks in executeBindings, so a full rebind reattaches the
                // listener and refreshes the bank name.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than model or vm returns false, so the caller learns the variable is not
        // part of this layout; a value of the wrong class throws ClassCastException at its cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.coupon.BankAccountBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.BankAccountItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.coupon.BankAccountBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass refreshes only the bank-name
            // text and leaves the click listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.BankAccountItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new view model changes nothing
            // on screen until a click reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter running at the same time adds
        // its bit for the following pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.coupon.BankAccountBean model = mModel;
        com.zenneto.viewModels.BankAccountItemViewModel vm = mVm;

        java.lang.String modelBankName = null;
        // Mask 0x5 means model changed or full invalidation; for example, after setModel alone
        // dirtyFlags is 0x1, so the name is read here and set below while the 0x4 block is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.bankName
                    modelBankName = model.getBankName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // modelBankName stays null when model is null, and that null is what the adapter
            // receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameTv, modelBankName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zenneto.netdata.beans.coupon.BankAccountBean model = mModel;
        // vm
        com.zenneto.viewModels.BankAccountItemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model the click does nothing; otherwise the view model gets the model as it
        // stands at click time, which may be null.
        if (vmJavaLangObjectNull) {


            vm.onItemClick(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
