/*
 * Keeps a pay channel row in step with its bean and view model. setModel and setVm store the
 * value, raise their dirty bit and request a rebind, and executeBindings applies only the parts
 * whose bits are set. With no id map, mapBindings finds the bound views by their binding tags,
 * which the constructor then clears.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.netdata.beans.coupon.PayChannelBean;
import com.zenneto.ui.BR;
import com.zenneto.viewModels.PayChannelItemViewModel;

/**
 * Binds one pay channel row: icon, name and tick from the model; a tap on the row goes to
 * vm.onItemClick. Dirty bits: 0x1 model, 0x2 vm, 0x4 full rebind.
 */
public class ItemPayChannelBindingImpl extends ItemPayChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so mapBindings places views only by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPayChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPayChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 3 is passed
        // first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags used to locate the views are cleared once the views are found.
        this.checkIv.setTag(null);
        this.iconIv.setTag(null);
        this.payTypeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, above the model bit 0x1 and the vm bit 0x2.
                mDirtyFlags = 0x4L;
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
            // A value of the wrong type fails the cast with ClassCastException.
            setModel((PayChannelBean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((PayChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PayChannelBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable PayChannelItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PayChannelBean model = mModel;
        final PayChannelItemViewModel vm = mVm;
        // Mask 0x5 means a model change or a full rebind; a vm-only change skips this block. A
        // null model leaves the name, icon and tick as they were.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            this.payTypeTv.setText(model.getPayName());
            PayChannelItemViewModel.setAvatarImage(this.iconIv, model);
            PayChannelItemViewModel.setSelected(this.checkIv, model);
        }
        // Mask 0x7: the listener captures both vm and model, so any of the three bits rebuilds it.
        // For example, flags 0x2 after setVm rebuild only this listener.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setOnClickListener(vm == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // model is the value captured at this pass and may be null even when vm is
                    // set.
                    vm.onItemClick(v, model);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
