/*
 * Connects the video-record screen's layout to a VideoRecordFragment handler through eight click
 * listeners. The constructor fills a 17-slot view array from the inflated tree, hands the views to
 * the base class, creates one listener per source id from 1 to 8 and calls invalidateAll. On the
 * first rebind, executeBindings attaches those listeners to the eight clickable views. A click
 * comes back through _internalCallbackOnClick, which switches on the source id and calls the
 * matching handler method. Because the handler is read at click time, the listeners never need
 * reattaching when it changes. Dirty flags are only read and written while holding the object's
 * lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;

/**
 * The Listener interface lets each click listener call _internalCallbackOnClick on this object
 * with its own source id.
 */
public class FragmentVideoRecordBindingImpl extends FragmentVideoRecordBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so no included-layout table is needed.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so these views (slots 9 to 16) are
        // found by id. Slots 0 to 8 are the root and the eight views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.record_progressbar, 9);
        sViewsWithIds.put(R.id.preview, 10);
        sViewsWithIds.put(R.id.titleRl, 11);
        sViewsWithIds.put(R.id.recordRl, 12);
        sViewsWithIds.put(R.id.recordIv, 13);
        sViewsWithIds.put(R.id.processLl, 14);
        sViewsWithIds.put(R.id.tabLl, 15);
        sViewsWithIds.put(R.id.focus_indicator, 16);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback148;
    /**
     * The numeric suffix of a listener field is not its source id; for example, mCallback146 is
     * created with id 3 and so ends up calling onSwitchCameraClick.
     */
    private final android.view.View.OnClickListener mCallback146;
    private final android.view.View.OnClickListener mCallback144;
    private final android.view.View.OnClickListener mCallback150;
    private final android.view.View.OnClickListener mCallback149;
    private final android.view.View.OnClickListener mCallback147;
    private final android.view.View.OnClickListener mCallback145;
    private final android.view.View.OnClickListener mCallback151;

    public FragmentVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 17 slots, one past the highest
        // index used, which is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the base constructor declares its fields, not slot
        // order. Each cast fixes a slot's class, so if a view's class changes in the layout, a
        // ClassCastException is thrown here. The 0 means there are no observable fields, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.cloud.chvideo.widgets.FocusIndicator) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (com.cloud.chvideo.widgets.SquareGLSurfaceView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (com.zenneto.ui.view.shortvideo.SectionProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Each view's tag was needed only to find it while mapping, so it is cleared to leave the
        // tag free for other use.
        this.backIb.setTag(null);
        this.beautyIv.setTag(null);
        this.concatIv.setTag(null);
        this.deleteIv.setTag(null);
        this.filterIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoTv.setTag(null);
        this.switchCameraIb.setTag(null);
        this.switchFlashIb.setTag(null);
        // Stores this binding on the root view so the library can later look up the binding from
        // that view.
        setRootTag(root);
        // listeners
        mCallback148 = new com.zenneto.ui.generated.callback.OnClickListener(this, 5);
        mCallback146 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback144 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback150 = new com.zenneto.ui.generated.callback.OnClickListener(this, 7);
        mCallback149 = new com.zenneto.ui.generated.callback.OnClickListener(this, 6);
        mCallback147 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback145 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        mCallback151 = new com.zenneto.ui.generated.callback.OnClickListener(this, 8);
        // Called last so all eight listeners already exist when the first executeBindings reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only bit 0x2, the "everything" bit. Bit 0x1, which
                // marks a handler change, is not kept, but 0x2 alone already triggers all work in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than the handler's are refused with false, so callers can tell the variable
        // does not belong to this layout.
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.fragment.VideoRecordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.zenneto.ui.fragment.VideoRecordFragment Handler) {
        // The handler is stored before bit 0x1 is marked. A rebind that sees only 0x1 changes
        // nothing, because the listeners read mHandler whenever a click happens.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so a field change never requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change made during binding
            // sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set. For example, after setHandler alone the
        // flags are 0x1, and 0x1 & 0x2 is 0, so the listeners are not set again. After
        // invalidateAll the flags are 0x2, so they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backIb.setOnClickListener(mCallback144);
            this.beautyIv.setOnClickListener(mCallback149);
            this.concatIv.setOnClickListener(mCallback148);
            this.deleteIv.setOnClickListener(mCallback147);
            this.filterIv.setOnClickListener(mCallback150);
            this.photoTv.setOnClickListener(mCallback151);
            this.switchCameraIb.setOnClickListener(mCallback146);
            this.switchFlashIb.setOnClickListener(mCallback145);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to handler methods as follows: 1 back, 2 switch flash, 3 switch camera, 4
        // delete, 5 concat, 6 beauty, 7 filter, 8 photo. An id outside 1 to 8 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // A click that arrives before a handler is set, or after it is set to null, is
                // dropped without an error.
                if (handlerJavaLangObjectNull) {
                    handler.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSwitchFlashClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSwitchCameraClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onDeleteClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onConcatClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onBeautyClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onFilterClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.fragment.VideoRecordFragment handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onPhotoClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
