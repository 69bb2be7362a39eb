/*
 * Wires click handling for one recommended-friend item; no text or image is bound, and each action
 * goes to PostItemViewModel at click time. A row click calls onFindRecommendItemClick with the
 * model and data params, and a follow-button click calls onFollowClick with those plus the base
 * post. BasePostItem and the view model are registered as observed objects, so a whole-object
 * change notification marks a dirty bit, while the model and data params are tracked only through
 * their setters. Listeners are attached on the full-invalidation bit and read the current
 * variables when they fire.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class ItemFindRecommendItemViewBindingImpl extends ItemFindRecommendItemViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarRiv, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        // The avatar, name and summary views carry no binding tag and are found by id into slots 2
        // to 4; slot 0 is the root and slot 1 the follow button.
        sViewsWithIds.put(R.id.summaryTv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback76;

    public ItemFindRecommendItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFindRecommendItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for basePost and slot 1 for vm, the
        // ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.cloud.coms.VariableButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the tag-found views have their tag cleared; the three views found by id keep
        // theirs.
        this.focusVb.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback75 = new OnClickListener(this, 1);
        // The ids 1 and 2 are the sourceId cases in _internalCallbackOnClick: 1 for the row and 2
        // for the follow button.
        mCallback76 = new OnClickListener(this, 2);
        // Runs after both listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit executeBindings checks, so full invalidation is what
                // attaches the two listeners.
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
        // Ids other than the four variables return false; a value of the wrong class fails its
        // cast.
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.friend.RecommendItem) variable);
        }
        else if (BR.basePost == variableId) {
            setBasePost((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else if (BR.dataParams == variableId) {
            setDataParams((com.zenneto.beans.DataParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.friend.RecommendItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 matches nothing in executeBindings; the new model takes effect at the next
            // click, because the callbacks read mModel then.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setBasePost(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem BasePost) {
        // Moves observer slot 0 from the previous base post to this one, so its change
        // notifications reach onChangeBasePost.
        updateRegistration(0, BasePost);
        this.mBasePost = BasePost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.basePost);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
        // Moves observer slot 1 to the new view model, so its notifications reach onChangeVm.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setDataParams(@Nullable com.zenneto.beans.DataParams DataParams) {
        this.mDataParams = DataParams;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dataParams);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the observer slot given to updateRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeBasePost((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBasePost(com.zenneto.netdata.beans.extensions.BasePostItem BasePost, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true, which makes the
        // base class schedule a rebind; a single-property change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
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
        // Copying and zeroing under the lock leaves any bit set by a racing setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.friend.RecommendItem model = mModel;
        com.zenneto.netdata.beans.extensions.BasePostItem basePost = mBasePost;
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        com.zenneto.beans.DataParams dataParams = mDataParams;
        // For example, after setVm alone dirtyFlags is 0x2, so this block is skipped and the pass
        // changes nothing; the listeners set earlier stay attached and read fresh values when
        // clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.focusVb.setOnClickListener(mCallback76);
            this.rootLayout.setOnClickListener(mCallback75);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.friend.RecommendItem model = mModel;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // dataParams
                com.zenneto.beans.DataParams dataParams = mDataParams;



                vmJavaLangObjectNull = (vm) != (null);
                // Without a view model the row click is ignored; model and dataParams are passed
                // as read at click time and may be null.
                if (vmJavaLangObjectNull) {


                    vm.onFindRecommendItemClick(callbackArg_0, model, dataParams);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.friend.RecommendItem model = mModel;
                // basePost
                com.zenneto.netdata.beans.extensions.BasePostItem basePost = mBasePost;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // dataParams
                com.zenneto.beans.DataParams dataParams = mDataParams;



                vmJavaLangObjectNull = (vm) != (null);
                // The follow click also passes basePost, and again a null view model skips the
                // call.
                if (vmJavaLangObjectNull) {


                    vm.onFollowClick(callbackArg_0, model, dataParams, basePost);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basePost
        flag 1 (0x2L): vm
        flag 2 (0x4L): model
        flag 3 (0x8L): dataParams
        flag 4 (0x10L): null
    flag mapping end*/
}
