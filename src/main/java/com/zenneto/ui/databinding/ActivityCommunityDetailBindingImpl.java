/*
 * Concrete binding for the community detail screen. It locates all views and two included layouts,
 * and it wires four click listeners that forward to the handler activity. It also passes
 * invalidation, pending checks, the lifecycle owner and binding passes down to the included
 * bindings. All state is one dirty-flag word: 0x1 and 0x2 mark changes in the loading and error
 * includes, 0x4 marks a new handler, and 0x8 marks a full invalidation. Listeners are attached
 * only on a full invalidation, and each reads mHandler when clicked, so replacing the handler
 * needs no rewiring.
 */
package com.zenneto.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class ActivityCommunityDetailBindingImpl extends ActivityCommunityDetailBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 is the root, 1 to 5 are views found by tag, 6 and 7 are the included
        // layouts, and 8 to 19 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Both includes sit inside the view at slot 1, the FrameLayout, and their bindings fill
        // slots 6 and 7 in this array order.
        sIncludes.setIncludes(1, 
            new String[] {"inc_loading_error", "inc_loading_first_layout"},
            new int[] {6, 7},
            new int[] {R.layout.inc_loading_error,
                R.layout.inc_loading_first_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id lookups for views that need a field but no binding logic. Each id gets a fixed slot,
        // which the constructor casts rely on.
        sViewsWithIds.put(R.id.headTtv, 8);
        sViewsWithIds.put(R.id.mainSv, 9);
        sViewsWithIds.put(R.id.verifyTipTv, 10);
        sViewsWithIds.put(R.id.topPadding, 11);
        sViewsWithIds.put(R.id.avatarIv, 12);
        sViewsWithIds.put(R.id.avatarArrowIv, 13);
        sViewsWithIds.put(R.id.content_divide, 14);
        sViewsWithIds.put(R.id.descTitleTv, 15);
        sViewsWithIds.put(R.id.descArrowIv, 16);
        sViewsWithIds.put(R.id.descTv, 17);
        sViewsWithIds.put(R.id.locationSv, 18);
        sViewsWithIds.put(R.id.typeSv, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * The RelativeLayout at slot 4 has no public field. It only carries the listener that calls
     * onModifyDescClick.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    public ActivityCommunityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two ids handled in onFieldChange: 0 for loadingInc
        // and 1 for errorInc.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (IncLoadingErrorBinding) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.cloud.coms.themes.ThemeTextView) bindings[8]
            , (IncLoadingFirstLayoutBinding) bindings[7]
            , (com.zenneto.ui.view.SettingView) bindings[18]
            , (android.widget.ScrollView) bindings[9]
            , (com.zenneto.ui.view.SettingView) bindings[3]
            , (android.view.View) bindings[11]
            , (com.zenneto.ui.view.SettingView) bindings[19]
            , (android.widget.TextView) bindings[10]
            );
        // Slots 2 to 5 are found by tag, so their tags are cleared once located. avatarLl, exitTv,
        // nameSv and the slot-4 RelativeLayout are the four views that get click listeners.
        this.avatarLl.setTag(null);
        this.exitTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nameSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback79 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback81 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback80 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        // Sets the full-invalidation flag so that the first binding pass attaches the listeners
        // created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because a full rebind already covers the handler and
                // include bits.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so hasPendingBindings stays true until all
        // three have bound.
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
        // This binding's own flags are checked first, and the child checks run only when those
        // flags are zero.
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
        // Only BR.handler is accepted; any other id returns false and leaves state unchanged. A
        // value of the wrong type for BR.handler throws ClassCastException at the cast.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CommunityDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityDetailActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks only the handler bit. For example, flags of 0 become 0x4, and executeBindings
            // then skips listener wiring because 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding about the new handler before a rebind is requested.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so that the included bindings share this binding's lifecycle
        // owner.
        errorInc.setLifecycleOwner(lifecycleOwner);
        loadingInc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingInc((IncLoadingFirstLayoutBinding) object, fieldId);
            case 1 :
                return onChangeErrorInc((IncLoadingErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingInc(IncLoadingFirstLayoutBinding LoadingInc, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets its bit; other field ids return
        // false and mark nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorInc(IncLoadingErrorBinding ErrorInc, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.CommunityDetailActivity handler = mHandler;
        // Example: after invalidateAll the copied flags are 0x8, so all four listeners are set.
        // Later passes carrying only 0x1, 0x2 or 0x4 leave the listeners as they are.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarLl.setOnClickListener(mCallback78);
            this.exitTv.setOnClickListener(mCallback81);
            this.mboundView4.setOnClickListener(mCallback80);
            this.nameSv.setOnClickListener(mCallback79);
        }
        // Lets each included binding run its own pending pass after this one, whatever this
        // binding's flags were.
        executeBindingsOn(errorInc);
        executeBindingsOn(loadingInc);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.CommunityDetailActivity handler = mHandler;



        // Each case uses the handler captured above and does nothing if it is null, so clicks
        // before setHandler, or after it was set to null, are dropped. Other source ids match no
        // case and do nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.onModifyAvatarClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.onModifyNameClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.onExitClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.onModifyDescClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
