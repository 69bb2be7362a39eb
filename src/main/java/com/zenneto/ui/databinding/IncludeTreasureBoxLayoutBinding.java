/*
 * Exposes the frame, image and text views of include_treasure_box_layout and the static ways to
 * obtain them. The three-argument and one-argument inflate calls, and bind(View), each supply
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes a component. A
 * custom component therefore only reaches inflation through those deprecated overloads.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class IncludeTreasureBoxLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout treasureBoxFl;
    @NonNull
    public final ImageView treasureBoxIv;
    @NonNull
    public final TextView treasureBoxTv;

    /**
     * Stores views the subclass has already cast. treasureBoxFl is the layout's root, since the
     * subclass passes slot 0 for it.
     */
    protected IncludeTreasureBoxLayoutBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, FrameLayout treasureBoxFl, ImageView treasureBoxIv,
                                              TextView treasureBoxTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.treasureBoxFl = treasureBoxFl;
        this.treasureBoxIv = treasureBoxIv;
        this.treasureBoxTv = treasureBoxTv;
    }

    @NonNull
    public static IncludeTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root, and the
        // return value is still this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // The layout id tells inflateInternal which XML to inflate and which binding to create for
        // its root.
        return ViewDataBinding.<IncludeTreasureBoxLayoutBinding>inflateInternal(inflater,
                R.layout.include_treasure_box_layout, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTreasureBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // A null parent with false returns the view unattached, so layout params from a parent are
        // not applied.
        return ViewDataBinding.<IncludeTreasureBoxLayoutBinding>inflateInternal(inflater,
                R.layout.include_treasure_box_layout, null, false, component);
    }

    @NonNull
    public static IncludeTreasureBoxLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeTreasureBoxLayoutBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // The cast assumes view is the root of include_treasure_box_layout.
        return (IncludeTreasureBoxLayoutBinding)bind(component, view, R.layout.include_treasure_box_layout);
    }
}
