/*
 * Declares the typed view handles and the bindable handler for the register-user-info layout, plus
 * static factories that inflate or bind that layout. A subclass locates the views and passes them
 * to the protected constructor, which stores each one in a public final field, so the view
 * references never change afterwards. The handler is bindable and is set only through the abstract
 * setHandler, which a subclass implements to flag a rebind. The overloads that take no component
 * supply DataBindingUtil's default component to their deprecated siblings. Those siblings call
 * into ViewDataBinding with R.layout.modify_register_user_info_layout.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ModifyRegisterUserInfoActivity;

public abstract class ModifyRegisterUserInfoLayoutBinding extends ViewDataBinding {
    protected ModifyRegisterUserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenneto.imageloader.SimpleImageView avatar
        , android.widget.ImageView avatarGoIconIv
        , android.widget.TextView birthDayText
        , android.widget.TextView birthTitle
        , android.widget.TextView birthTypeText
        , com.cloud.coms.themes.ThemeTextView headTtv
        , android.widget.LinearLayout lyBirthDay
        , android.widget.LinearLayout lyBirthType
        , com.zenneto.ui.view.SettingView lyLifeState
        , android.widget.RelativeLayout lyModifyAvatar
        , com.zenneto.ui.view.SettingView lyModifySex
        , com.zenneto.ui.view.SettingView lyModifyUsername
        , com.zenneto.ui.view.SettingView lyShowPwd
        , android.widget.TextView nextStepTv
        , com.zenneto.imageloader.SimpleImageView perfectInfoPic
        , android.widget.LinearLayout residentSiteLl
        , com.zenneto.ui.view.SettingView residentSiteSettingView
        , android.widget.TextView residentSiteTipTv
    ) {
        // _localFieldCount is the number of observable fields a subclass tracks;
        // ModifyRegisterUserInfoLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned in parameter order, so a subclass must pass views in exactly this
        // sequence. The compiler catches a type mismatch, but not two same-typed arguments
        // swapped, such as any two of the five SettingView parameters.
        this.avatar = avatar;
        this.avatarGoIconIv = avatarGoIconIv;
        this.birthDayText = birthDayText;
        this.birthTitle = birthTitle;
        this.birthTypeText = birthTypeText;
        this.headTtv = headTtv;
        this.lyBirthDay = lyBirthDay;
        this.lyBirthType = lyBirthType;
        this.lyLifeState = lyLifeState;
        this.lyModifyAvatar = lyModifyAvatar;
        this.lyModifySex = lyModifySex;
        this.lyModifyUsername = lyModifyUsername;
        this.lyShowPwd = lyShowPwd;
        this.nextStepTv = nextStepTv;
        this.perfectInfoPic = perfectInfoPic;
        this.residentSiteLl = residentSiteLl;
        this.residentSiteSettingView = residentSiteSettingView;
        this.residentSiteTipTv = residentSiteTipTv;
    }
    @Bindable
    protected ModifyRegisterUserInfoActivity mHandler;

    /**
     * Implementations store the handler, raise a change notice and request a rebind.
     * ModifyRegisterUserInfoLayoutBindingImpl also sets dirty bit 0x1.
     */
    public abstract void setHandler(@Nullable ModifyRegisterUserInfoActivity Handler);
    @Nullable
    public ModifyRegisterUserInfoActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public final com.zenneto.imageloader.SimpleImageView avatar;
    @NonNull
    public final android.widget.ImageView avatarGoIconIv;
    @NonNull
    public final android.widget.TextView birthDayText;
    @NonNull
    public final android.widget.TextView birthTitle;
    @NonNull
    public final android.widget.TextView birthTypeText;
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    @NonNull
    public final android.widget.LinearLayout lyBirthDay;
    @NonNull
    public final android.widget.LinearLayout lyBirthType;
    @NonNull
    public final com.zenneto.ui.view.SettingView lyLifeState;
    @NonNull
    public final android.widget.RelativeLayout lyModifyAvatar;
    @NonNull
    public final com.zenneto.ui.view.SettingView lyModifySex;
    @NonNull
    public final com.zenneto.ui.view.SettingView lyModifyUsername;
    @NonNull
    public final com.zenneto.ui.view.SettingView lyShowPwd;
    @NonNull
    public final android.widget.TextView nextStepTv;
    @NonNull
    public final com.zenneto.imageloader.SimpleImageView perfectInfoPic;
    @NonNull
    public final android.widget.LinearLayout residentSiteLl;
    @NonNull
    public final com.zenneto.ui.view.SettingView residentSiteSettingView;
    @NonNull
    public final android.widget.TextView residentSiteTipTv;
    @NonNull
    public static ModifyRegisterUserInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModifyRegisterUserInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent. The
        // binding created for this layout id is returned cast to this type.
        return (ModifyRegisterUserInfoLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.modify_register_user_info_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ModifyRegisterUserInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModifyRegisterUserInfoLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the layout's root view comes back
        // unattached.
        return (ModifyRegisterUserInfoLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.modify_register_user_info_layout, null, false, component);
    }
    @NonNull
    public static ModifyRegisterUserInfoLayoutBinding bind(@NonNull android.view.View view) {
        // Binds with DataBindingUtil's default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ModifyRegisterUserInfoLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.modify_register_user_info_layout instead of
        // inflating a new one.
        return (ModifyRegisterUserInfoLayoutBinding)bind(component, view, R.layout.modify_register_user_info_layout);
    }
}
