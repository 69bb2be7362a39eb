/*
 * Concrete binding for the topic-select popup. The constructor maps the layout's views into an
 * array, hands them to the parent, creates two click listeners tagged 1 and 2 and schedules a
 * first binding pass. A long of dirty flags, guarded by synchronizing on this, records what
 * changed: setHandler sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears the flags
 * and attaches the listeners when 0x2 is set. Clicks arrive in _internalCallbackOnClick, which
 * reads the current handler at click time and calls onCancel or onSummit on it.
 */
package com.zenneto.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class PopupwindowTopicSelectBindingImpl extends PopupwindowTopicSelectBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expression get fixed slots, topicEt at 3 and topicLv at 4. The
        // constructor reads the root from 0 and the two clickable text views from 1 and 2.
        sViewsWithIds.put(R.id.topicEt, 3);
        sViewsWithIds.put(R.id.topicLv, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PopupwindowTopicSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root, cancelTv, submitTv, topicEt and topicLv, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupwindowTopicSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ListView) bindings[4]
            );
        // Clears the mapping tags on the clickable views and the root; setRootTag then stores this
        // binding on the root.
        this.cancelTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback90 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback91 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2, the one that makes
                // executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted; any other id returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.TopicSelectPopWin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.view.TopicSelectPopWin Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORs in bit 0x1 so a pending 0x2 is kept. A pass with 0x1 alone attaches nothing,
            // because the listeners look up mHandler when clicked instead of caching it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so a field change never marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.view.TopicSelectPopWin Handler = mHandler;
        // Example: after construction the flags are 0x2, or 0x3 if setHandler ran first, and both
        // values attach the listeners; a later setHandler leaves 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelTv.setOnClickListener(mCallback90);
            this.submitTv.setOnClickListener(mCallback91);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback91;

    // callbacks
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mHandler afresh, so a handler set after the listeners were attached is
        // still used; with no handler the click is ignored.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.TopicSelectPopWin handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onCancel();
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.TopicSelectPopWin handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onSummit();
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
