/*
 * Connects the edit_layout views to the handler activity and routes the topic button's clicks to
 * it. The constructor resolves the views into an array, hands them to the parent's fields and
 * creates one click callback. The shared state is mDirtyFlags, guarded by synchronized(this):
 * invalidateAll and setHandler set bits and request a rebind, and executeBindings takes and clears
 * them. The listener is attached only when bit 0x2 is set. A click reads mHandler at click time,
 * so later handler changes need no rebinding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

public class EditLayoutBindingImpl extends EditLayoutBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array that mapBindings fills. For example,
        // R.id.content goes to slot 10, which the constructor casts to EditText and passes as
        // content. Slots 0 to 3 are not listed here; the constructor still reads them and clears
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.ly_text, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.split_line, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.ly_add_image, 11);
        sViewsWithIds.put(R.id.scroll, 12);
        sViewsWithIds.put(R.id.ly_image, 13);
        sViewsWithIds.put(R.id.add_image, 14);
        sViewsWithIds.put(R.id.anonymousRl, 15);
        sViewsWithIds.put(R.id.anonymousCb, 16);
        sViewsWithIds.put(R.id.statementContentTv, 17);
        sViewsWithIds.put(R.id.ly_bottom_menu, 18);
        sViewsWithIds.put(R.id.menu_emotion, 19);
        sViewsWithIds.put(R.id.mentionIb, 20);
        sViewsWithIds.put(R.id.char_count, 21);
        sViewsWithIds.put(R.id.emotion_ly, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback165;

    public EditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, one slot for each index from 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor's parameter order. The slot chosen for
        // each argument decides which view fills which field; for example, categoryLl takes slot 2
        // and topicIb takes slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (com.zenneto.ui.view.EmotionPagerLayout) bindings[22]
            , (com.cloud.coms.themes.ThemeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            );
        // The tags on slots 0 to 3 are cleared once each view has been captured. setRootTag(root)
        // is called last.
        this.categoryLl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.topicIb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback165 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback165 exists, because the first executeBindings attaches it to
        // topicIb. The value set here replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings tests. The handler bit is not needed
                // because the callback reads mHandler when clicked.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the handler bit 0x1 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is accepted. Any other id changes nothing and returns false.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.EditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.activity.EditActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The OR keeps any bit that is already pending, such as 0x2 from construction.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the handler property are notified before the rebind is requested.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setHandler that races with this
            // pass leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.ui.activity.EditActivity handler = mHandler;
        // Only a full invalidation attaches the listener. A handler change alone (0x1) skips this
        // step, because the same listener object stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.topicIb.setOnClickListener(mCallback165);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.zenneto.ui.activity.EditActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click is dropped.
        if (handlerJavaLangObjectNull) {



            // sourceId is not checked, because mCallback165, created with id 1, is the only
            // callback routed here.
            handler.onTopicBtnClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
