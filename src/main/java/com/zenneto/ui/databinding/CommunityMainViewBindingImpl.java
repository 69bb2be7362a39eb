/*
 * Binds a community page layout to three variables: a community detail model, an observable render
 * view model and the hosting activity as click handler. Setters and view-model property changes
 * set bits in a shared dirty mask and request a rebind. executeBindings later reads and clears
 * that mask, then updates only the views whose bits are set. Click listeners carry a numeric id,
 * and `_internalCallbackOnClick` uses that id to route each click to a view-model or activity
 * method. The constructor must build every listener before its closing `invalidateAll()`, because
 * the first binding pass attaches them.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

public class CommunityMainViewBindingImpl extends CommunityMainViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout embeds no included sub-layouts, so `mapBindings` has none to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 22–30 in the bindings array, so views found by id land in the
     * upper slots after the tagged views in 0–21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_ttv, 22);
        sViewsWithIds.put(R.id.containerFlv, 23);
        sViewsWithIds.put(R.id.communityMainHtvl, 24);
        sViewsWithIds.put(R.id.x_refresh_srfl, 25);
        sViewsWithIds.put(R.id.communityTagTv, 26);
        sViewsWithIds.put(R.id.communityChatTv, 27);
        sViewsWithIds.put(R.id.postsListMi, 28);
        sViewsWithIds.put(R.id.tabSplitV, 29);
        sViewsWithIds.put(R.id.postsListVp, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The `mboundViewN` fields are views with no id that take part in bindings; N is their slot in
     * the bindings array.
     */
    @NonNull
    private final com.cloud.coms.widgets.RelativeWidthAdaptiveLayout mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.cloud.coms.marquee.XMarqueeView mboundView18;
    @NonNull
    private final android.widget.ImageButton mboundView19;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final com.cloud.coms.widgets.RelativeWidthAdaptiveLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final com.cloud.coms.widgets.RelativeWidthAdaptiveLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    /**
     * Each listener wraps this binding with an id from 1 to 8; that id, not the field name's
     * number, picks the case in `_internalCallbackOnClick`.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommunityMainViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, covering slots 0 to 30, which matches the highest
        // index in `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CommunityMainViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches; only the view model is
        // registered, at local field id 0.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (com.cloud.coms.sview.ParallaxTabsView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (com.cloud.coms.widgets.FragmentLayoutView) bindings[23]
            , (com.cloud.coms.themes.ThemeTextView) bindings[22]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.cloud.coms.VariableButton) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (com.cloud.coms.magicindicator.MagicIndicator) bindings[28]
            , (com.cloud.coms.sview.ViewPagerSkip) bindings[30]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (com.cloud.coms.VariableButton) bindings[20]
            , (com.cloud.coms.refresh.SmartRefreshLayout) bindings[25]
            );
        // Tags were used to find the views, so clearing them here keeps them from being taken for
        // binding markers later.
        this.avatarRiv.setTag(null);
        this.communityMembersTv.setTag(null);
        this.communityNameTv.setTag(null);
        this.imageRiv.setTag(null);
        this.joinBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (com.cloud.coms.widgets.RelativeWidthAdaptiveLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.cloud.coms.marquee.XMarqueeView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.cloud.coms.widgets.RelativeWidthAdaptiveLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.cloud.coms.widgets.RelativeWidthAdaptiveLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.memberOneRiv.setTag(null);
        this.memberThreeRiv.setTag(null);
        this.memberTwoRiv.setTag(null);
        this.titleTv.setTag(null);
        this.topJoinBtn.setTag(null);
        // Links the root view back to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        // Ids map as: 1 image, 2 join, 3 slot 5, 4 slot 6, 5 slot 9, 6 slot 14, 7 slot 19, 8 top
        // join; the listeners are attached in `executeBindings` only when bit 0x80 is set.
        mCallback132 = new OnClickListener(this, 5);
        mCallback129 = new OnClickListener(this, 2);
        mCallback133 = new OnClickListener(this, 6);
        mCallback134 = new OnClickListener(this, 7);
        mCallback130 = new OnClickListener(this, 3);
        mCallback135 = new OnClickListener(this, 8);
        mCallback131 = new OnClickListener(this, 4);
        // Runs last so the first pass sees every view and listener already assigned.
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than ORing it in, because every mask tested in
                // `executeBindings` includes 0x80, so that one bit already forces every block to
                // run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for the next `executeBindings`.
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

    /**
     * Lets generic code set a variable by its `BR` id; returns false for ids this layout does not
     * declare, leaving state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.community.CommunityMainDetail) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.CommunityMainRenderViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.zenneto.ui.activity.CommunityMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which rebinds model-driven text and images and also the friend-avatar
     * visibilities and announcement, since those depend on both model and view model.
     */
    public void setModel(@Nullable com.zenneto.netdata.beans.community.CommunityMainDetail Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVm(@Nullable com.zenneto.viewModels.CommunityMainRenderViewModel Vm) {
        // Registers the new view model as observed field 0 and drops the old one, so its property
        // notifications reach `onFieldChange`; passing null just stops observation.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x4 triggers no view update; the handler is read only when the publish click fires.
     */
    public void setHandler(@Nullable com.zenneto.ui.activity.CommunityMainActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Only local field 0 exists; changes from any other id are ignored and reported as false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.zenneto.viewModels.CommunityMainRenderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one changed property into one dirty bit, so a single property change redraws only its
     * own views; `BR._all` falls back to 0x1, the view-model bit, which reruns every view-model
     * block.
     */
    private boolean onChangeVm(com.zenneto.viewModels.CommunityMainRenderViewModel Vm, int fieldId) {
        // whole vm changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // join button visibility
        if (fieldId == BR.isVisibilityJoin) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // community friend count
        else if (fieldId == BR.communityFriendCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // announcement visibility
        else if (fieldId == BR.isVisibilityAnnouncement) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // announcement tag name
        else if (fieldId == BR.announcementTagName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids return false and no rebind is needed.
        return false;
    }

    /**
     * Dirty bits: 0x1 view model, 0x2 model, 0x4 handler, 0x8 join visibility, 0x10 friend count,
     * 0x20 announcement visibility, 0x40 announcement tag, 0x80 full refresh. For example, a
     * friend-count change sets 0x10, so only the 0x91 blocks run and only `communityMembersTv`
     * changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so changes that arrive during this pass set
        // fresh bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCommunityName = null;
        com.zenneto.netdata.beans.community.CommunityMainDetail model = mModel;
        long modelGroupUserId = 0L;
        java.lang.String vmAnnouncementTagName = null;
        com.zenneto.viewModels.CommunityMainRenderViewModel vm = mVm;
        int vmIsVisibilityAnnouncement = 0;
        com.zenneto.ui.activity.CommunityMainActivity handler = mHandler;
        java.lang.String modelCommunityFriendsSizeCommunityFriendCountFrom2NameFrom2 = null;
        java.lang.String modelGroupUserName = null;
        int vmIsVisibilityCommunityFriendAvatar2Int01View8View = 0;
        int vmIsVisibilityCommunityFriendAvatar1Int01View7View = 0;
        int vmIsVisibilityCommunityFriendAvatar0Int01View6View = 0;
        java.util.List<com.zenneto.netdata.beans.community.CommunityFriendInfo> modelCommunityFriends = null;
        int vmIsVisibilityJoin = 0;
        int modelCommunityFriendsSize = 0;

        // Friend list size is needed for the avatar visibilities whenever the model or view model
        // changes; a null model or list leaves the size at 0.
        if ((dirtyFlags & 0x83L) != 0) {



                // Model text fields are read only when the model itself changed; view-model-only
                // passes skip them.
                if ((dirtyFlags & 0x82L) != 0) {

                        if (model != null) {
                            // read model.communityName
                            modelCommunityName = model.getCommunityName();
                            // read model.groupUserId
                            modelGroupUserId = model.getGroupUserId();
                            // read model.groupUserName
                            modelGroupUserName = model.getGroupUserName();
                        }
                }
                if (model != null) {
                    // read model.communityFriends
                    modelCommunityFriends = model.getCommunityFriends();
                }


                if (modelCommunityFriends != null) {
                    // read model.communityFriends.size()
                    modelCommunityFriendsSize = modelCommunityFriends.size();
                }
        }
        // 0xfb is every bit except the handler bit 0x4, so any view-model-related change enters
        // this block.
        if ((dirtyFlags & 0xfbL) != 0) {

                if ((dirtyFlags & 0x83L) != 0) {

                        // If the view model is null, the three results stay 0, which equals
                        // `View.VISIBLE`, so all friend avatars show.
                        if (vm != null) {
                            // read vm.isVisibilityCommunityFriendAvatar(0, modelCommunityFriends.size())
                            vmIsVisibilityCommunityFriendAvatar0Int01View6View = vm.isVisibilityCommunityFriendAvatar(0, modelCommunityFriendsSize);
                            // read vm.isVisibilityCommunityFriendAvatar(1, modelCommunityFriends.size())
                            vmIsVisibilityCommunityFriendAvatar1Int01View7View = vm.isVisibilityCommunityFriendAvatar(1, modelCommunityFriendsSize);
                            // read vm.isVisibilityCommunityFriendAvatar(2, modelCommunityFriends.size())
                            vmIsVisibilityCommunityFriendAvatar2Int01View8View = vm.isVisibilityCommunityFriendAvatar(2, modelCommunityFriendsSize);
                        }
                }
                // Join visibility reads the view model again only when it or its join property
                // changed.
                if ((dirtyFlags & 0x89L) != 0) {

                        if (vm != null) {
                            // read vm.isVisibilityJoin
                            vmIsVisibilityJoin = vm.getIsVisibilityJoin();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (vm != null) {
                            // read vm.announcementTagName
                            vmAnnouncementTagName = vm.getAnnouncementTagName();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (vm != null) {
                            // read vm.isVisibilityAnnouncement
                            vmIsVisibilityAnnouncement = vm.getIsVisibilityAnnouncement();
                        }
                }
                // With a null view model the count stays 0, and the text becomes "0" followed by
                // the fixed suffix.
                if ((dirtyFlags & 0x91L) != 0) {


                    int vmCommunityFriendCount = 0;

                    if (vm != null) {
                        // read vm.communityFriendCount
                        vmCommunityFriendCount = vm.getCommunityFriendCount();
                    }

                    // read ((vm.communityFriendCount) + ("名圈友"))
                    modelCommunityFriendsSizeCommunityFriendCountFrom2NameFrom2 = ((vmCommunityFriendCount) + ("名圈友"));
                }
        }
        // Applies the model values read above; passing null for an absent model is left to the
        // setters and static helpers.
        if ((dirtyFlags & 0x82L) != 0) {

            com.zenneto.viewModels.CommunityMainRenderViewModel.bindGroupMasterAvatar(this.avatarRiv, modelGroupUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityNameTv, modelCommunityName);
            com.zenneto.viewModels.CommunityMainRenderViewModel.setBindCommunityImage(this.imageRiv, model);
            com.zenneto.viewModels.CommunityMainRenderViewModel.bindCommunityDes(this.mboundView4, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelGroupUserName);
            // The index picks a friend from the list for each avatar: one gets 0, two gets 1,
            // three gets 2.
            com.zenneto.viewModels.CommunityMainRenderViewModel.bindCommunityFriendAvatar(this.memberOneRiv, modelCommunityFriends, 0);
            com.zenneto.viewModels.CommunityMainRenderViewModel.bindCommunityFriendAvatar(this.memberThreeRiv, modelCommunityFriends, 2);
            com.zenneto.viewModels.CommunityMainRenderViewModel.bindCommunityFriendAvatar(this.memberTwoRiv, modelCommunityFriends, 1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelCommunityName);
        }
        // The same mask as the computation above, so the label is set only in a pass that built
        // it.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityMembersTv, modelCommunityFriendsSizeCommunityFriendCountFrom2NameFrom2);
        }
        // Only a full refresh attaches listeners; the listeners are final, so attaching them once
        // is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imageRiv.setOnClickListener(mCallback128);
            this.joinBtn.setOnClickListener(mCallback129);
            this.mboundView14.setOnClickListener(mCallback133);
            this.mboundView19.setOnClickListener(mCallback134);
            this.mboundView5.setOnClickListener(mCallback130);
            this.mboundView6.setOnClickListener(mCallback131);
            this.mboundView9.setOnClickListener(mCallback132);
            this.topJoinBtn.setOnClickListener(mCallback135);
        }
        // One visibility value drives both the inline and the top join buttons, so they always
        // show or hide together.
        if ((dirtyFlags & 0x89L) != 0) {

            this.joinBtn.setVisibility(vmIsVisibilityJoin);
            this.topJoinBtn.setVisibility(vmIsVisibilityJoin);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.mboundView15.setVisibility(vmIsVisibilityAnnouncement);
            this.mboundView16.setVisibility(vmIsVisibilityAnnouncement);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, vmAnnouncementTagName);
        }
        // Announcement and avatar visibilities depend on both model and view model, so either bit
        // (0x2 or 0x1) redraws them.
        if ((dirtyFlags & 0x83L) != 0) {

            com.zenneto.viewModels.CommunityMainRenderViewModel.bindAnnouncement(this.mboundView18, model, vm);
            this.memberOneRiv.setVisibility(vmIsVisibilityCommunityFriendAvatar0Int01View6View);
            this.memberThreeRiv.setVisibility(vmIsVisibilityCommunityFriendAvatar2Int01View8View);
            this.memberTwoRiv.setVisibility(vmIsVisibilityCommunityFriendAvatar1Int01View7View);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.zenneto.netdata.beans.community.CommunityMainDetail model = mModel;
        // vm
        com.zenneto.viewModels.CommunityMainRenderViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // handler
        com.zenneto.ui.activity.CommunityMainActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Each case reads the fields again at click time and does nothing if its target is null,
        // so a click that arrives before a view model or handler is set is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onCommunityAvatarClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onJoinClick(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onCommunityDetailClick(callbackArg_0, model);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onCommunityMainClick(callbackArg_0, model);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onCircleFriendClick(callbackArg_0, model);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onGroupChatClick(callbackArg_0, model);
                }
                break;
            }
            // The only case that goes to the activity; it passes just the clicked view, with no
            // model.
            case 7: {
                // localize variables for thread safety
                // handler
                handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);





                if (handlerJavaLangObjectNull) {

                    handler.onPublishClick(callbackArg_0);
                }
                break;
            }
            // The top join button calls the same join method as the inline button (case 2), so
            // both behave the same.
            case 8: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);





                if (vmJavaLangObjectNull) {

                    vm.onJoinClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
}
