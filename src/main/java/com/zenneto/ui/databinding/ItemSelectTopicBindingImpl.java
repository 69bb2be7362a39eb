/*
 * Binds a topic list row from two variables. setModel and setVm store their value, set a dirty
 * bit, notify observers and request a rebind, and executeBindings later copies the values into the
 * views. The bits are shared state guarded by synchronized(this), so setters on any thread and the
 * rebind pass agree on what changed. Each pass with any bit set rebinds the whole row and replaces
 * the click listener, which captures the model and vm read in that pass.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.zenneto.ui.BR;
import com.zenneto.viewModels.SelectTopicListItemViewModel;

/**
 * Binds a SelectTopicInfo row: name, image, follow and comment counts and the new-topic mark from
 * the model and vm; a tap on the row goes to vm.onItemClick. Dirty bits: 0x1 model, 0x2 vm, 0x4
 * full rebind.
 */
public class ItemSelectTopicBindingImpl extends ItemSelectTopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: mapBindings finds every slot through the binding tags on the views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSelectTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSelectTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor takes its parameters, not in slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept because the row's click listener is set on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags frees each view's tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.followNumTv.setTag(null);
        this.imageRoundedIv.setTag(null);
        this.infoNumTv.setTag(null);
        this.newIconIv.setTag(null);
        this.newTipTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Requests the first full bind. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in, but 0x4 alone still passes the 0x7
                // test in executeBindings, so every view is rebound.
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
        // An id that matches neither variable returns false. A matching id with a value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((SelectTopicInfo) variable);
        }
        else if (BR.vm == variableId) {
            setVm((SelectTopicListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectTopicInfo Model) {
        // The field is written before the bit is set under the lock, so the pass that sees the bit
        // also sees the new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.model hear of the change at once, while the views wait for
        // the scheduled pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable SelectTopicListItemViewModel Vm) {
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
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SelectTopicInfo model = mModel;
        final SelectTopicListItemViewModel vm = mVm;
        // With a null model, the title, image and marks keep what they showed before. Example:
        // setModel(info) gives flags 0x1, and 0x1 & 0x7 is nonzero, so all of this runs.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            this.titleTv.setText(model.getTopicName());
            // One visibility value drives both the icon and the tip. GONE also frees their layout
            // space.
            int newVisibility = model.isNewTopic() ? View.VISIBLE : View.GONE;
            this.newIconIv.setVisibility(newVisibility);
            this.newTipTv.setVisibility(newVisibility);
            SelectTopicListItemViewModel.bindTopicImage(this.imageRoundedIv, model);
            // The two count texts need both objects, so they are skipped until vm is set.
            if (vm != null) {
                this.followNumTv.setText(vm.getFollowNumText(model));
                this.infoNumTv.setText(vm.getCommentNumText(model));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null vm removes any earlier listener. Otherwise the listener passes this pass's
            // model to vm.onItemClick, so a later setModel reaches clicks only after the next
            // pass.
            this.mboundView0.setOnClickListener(vm == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.onItemClick(v, model);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
