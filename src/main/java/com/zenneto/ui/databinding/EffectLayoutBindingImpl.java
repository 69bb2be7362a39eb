/*
 * Wires the effect_layout views to click handling. Eighteen image views each get a listener
 * carrying its own source id, and every one of those ids leads to the same effectOnClick call on
 * the current handler. Construction maps the inflated tree into 30 slots, stores the views, clears
 * their marker tags, builds the listeners and marks everything dirty. executeBindings then
 * attaches the listeners. mDirtyFlags is the state shared by the setters, invalidateAll and
 * executeBindings, and it is read and written under the instance lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class EffectLayoutBindingImpl extends EffectLayoutBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by resource id and given the fixed
     * slots 19 to 29. Slots 0 to 18 (the root at 0 and the eighteen clickable image views) are
     * found by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.diaoLuo, 19);
        sViewsWithIds.put(R.id.yanHuaRl, 20);
        sViewsWithIds.put(R.id.yanHua1, 21);
        sViewsWithIds.put(R.id.yanHua2, 22);
        sViewsWithIds.put(R.id.yanHua3, 23);
        sViewsWithIds.put(R.id.yanHua4, 24);
        sViewsWithIds.put(R.id.yanHua5, 25);
        sViewsWithIds.put(R.id.yanHua6, 26);
        sViewsWithIds.put(R.id.xiaLaRl, 27);
        sViewsWithIds.put(R.id.heChengRl, 28);
        sViewsWithIds.put(R.id.guaQiRl, 29);
    }
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each callback field's number is its source id plus 5. For example, mCallback23 carries id 18
     * and mCallback6 carries id 1. The id, not the field name, picks the switch case.
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback7;

    /**
     * 30 is the slot count: 19 tagged views plus 11 id-only views, indices 0 to 29.
     */
    public EffectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the layout puts that view type at that slot, and a mismatch throws
     * ClassCastException here. The 0 passed as the local field count means the binding observes no
     * fields.
     */
    private EffectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenneto.imageloader.SimpleImageView) bindings[9]
            , (com.zenneto.imageloader.SimpleImageView) bindings[6]
            , (com.zenneto.imageloader.SimpleImageView) bindings[2]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.zenneto.imageloader.SimpleImageView) bindings[8]
            , (com.zenneto.imageloader.SimpleImageView) bindings[10]
            , (com.zenneto.imageloader.SimpleImageView) bindings[11]
            , (com.zenneto.imageloader.SimpleImageView) bindings[12]
            , (com.zenneto.imageloader.SimpleImageView) bindings[13]
            , (com.zenneto.imageloader.SimpleImageView) bindings[14]
            , (com.zenneto.imageloader.SimpleImageView) bindings[7]
            , (com.zenneto.imageloader.SimpleImageView) bindings[18]
            , (com.zenneto.imageloader.SimpleImageView) bindings[3]
            , (com.zenneto.imageloader.SimpleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.zenneto.imageloader.SimpleImageView) bindings[5]
            , (com.zenneto.imageloader.SimpleImageView) bindings[15]
            , (com.zenneto.imageloader.SimpleImageView) bindings[17]
            , (com.zenneto.imageloader.SimpleImageView) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.zenneto.imageloader.SimpleImageView) bindings[4]
            );
        // Clears the marker tags mapBindings used to find each view, leaving View.getTag free for
        // other code.
        this.centerIv.setTag(null);
        this.chuXianIv.setTag(null);
        this.danMuIv.setTag(null);
        this.effectRl.setTag(null);
        this.leftEnterIv.setTag(null);
        this.materialIv1.setTag(null);
        this.materialIv2.setTag(null);
        this.materialIv3.setTag(null);
        this.materialIv4.setTag(null);
        this.materialIv5.setTag(null);
        this.rightEnterIv.setTag(null);
        this.starIv.setTag(null);
        this.suoFangIv.setTag(null);
        this.xiaLaIv.setTag(null);
        this.xiangShangIv.setTag(null);
        this.xianshangcachuIv.setTag(null);
        this.xinYunFuIv.setTag(null);
        this.xuYuanShuIv.setTag(null);
        this.youXiaoBianDaIv.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 10);
        // The listeners are built here but not attached; attaching waits for executeBindings.
        mCallback23 = new OnClickListener(this, 18);
        mCallback11 = new OnClickListener(this, 6);
        mCallback19 = new OnClickListener(this, 14);
        mCallback6 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 7);
        mCallback9 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 12);
        mCallback13 = new OnClickListener(this, 8);
        mCallback21 = new OnClickListener(this, 16);
        mCallback8 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 15);
        mCallback14 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 5);
        mCallback22 = new OnClickListener(this, 17);
        mCallback18 = new OnClickListener(this, 13);
        mCallback7 = new OnClickListener(this, 2);
        // Must run after the listeners are built, because the first executeBindings attaches them.
        // It also replaces the all-ones starting value of the flags with just 0x2.
        invalidateAll();
    }

    /**
     * Sets only 0x2, the flag for bindings that depend on no variable, and schedules a rebind.
     * Since executeBindings acts on no other bit, this is the path that attaches or reattaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, including the 0x1 left by setHandler, even though that
     * bit makes executeBindings do nothing.
     */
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
        if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.view.EffectLayout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets flag 0x1, notifies observers of the handler property and schedules
     * a rebind. The rebind attaches nothing new, because the listeners read mHandler on each
     * click, so the new handler takes effect right away.
     */
    @Override
    public void setHandler(@Nullable com.zenneto.ui.view.EffectLayout Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
        com.zenneto.ui.view.EffectLayout handler = mHandler;
        // True on the first pass after construction or after invalidateAll. For example, after
        // setHandler alone, dirtyFlags is 0x1, this test fails and the listeners stay as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            // centerIv gets mCallback14, which carries source id 9. Each view's id only chooses
            // the switch case, and all cases act the same way.
            this.centerIv.setOnClickListener(mCallback14);
            this.chuXianIv.setOnClickListener(mCallback11);
            this.danMuIv.setOnClickListener(mCallback7);
            this.leftEnterIv.setOnClickListener(mCallback13);
            this.materialIv1.setOnClickListener(mCallback15);
            this.materialIv2.setOnClickListener(mCallback16);
            this.materialIv3.setOnClickListener(mCallback17);
            this.materialIv4.setOnClickListener(mCallback18);
            this.materialIv5.setOnClickListener(mCallback19);
            this.rightEnterIv.setOnClickListener(mCallback12);
            this.starIv.setOnClickListener(mCallback23);
            this.suoFangIv.setOnClickListener(mCallback8);
            this.xiaLaIv.setOnClickListener(mCallback6);
            this.xiangShangIv.setOnClickListener(mCallback10);
            this.xianshangcachuIv.setOnClickListener(mCallback20);
            this.xinYunFuIv.setOnClickListener(mCallback22);
            this.xuYuanShuIv.setOnClickListener(mCallback21);
            this.youXiaoBianDaIv.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each OnClickListener calls this with the id it was built with. Every case from 1 to 18
        // calls effectOnClick and ignores the clicked view, and any other id does nothing. Reading
        // mHandler once into a local means a setHandler(null) from another thread, between the
        // null test and the call, cannot cause a NullPointerException.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set, the click is dropped without any effect.
                if (handlerJavaLangObjectNull) {
                    // Id 1 comes from mCallback6, which is set on xiaLaIv.
                    handler.effectOnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Id 2 comes from mCallback7, which is set on danMuIv.
                    handler.effectOnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Id 4 comes from mCallback9, which is set on youXiaoBianDaIv.
                    handler.effectOnClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Id 10 comes from mCallback15, which is set on materialIv1.
                    handler.effectOnClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Id 16 comes from mCallback21, which is set on xuYuanShuIv.
                    handler.effectOnClick();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.effectOnClick();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.zenneto.ui.view.EffectLayout handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // Id 18 comes from mCallback23, which is set on starIv.
                    handler.effectOnClick();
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
