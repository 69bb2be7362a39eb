/*
 * Binds one post list item that belongs to a circle. A BasePostItem model and a PostItemViewModel
 * supply the texts, images, visibility and click handlers of the views found in the inflated
 * layout. Setters and observable property changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, reads only the values whose inputs changed, adds
 * bits recording each branch of the count formatting, and writes just the affected views. Clicks
 * on eight views go through listener objects that carry an id back into _internalCallbackOnClick,
 * which forwards to the view model with the current model, and every access to mDirtyFlags holds
 * the binding's own lock.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenneto.netdata.beans.community.CommunityFriendInfo;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;

import java.util.List;

/**
 * Concrete binding for the circle post item; it is also the target of its click listeners, so each
 * listener needs to carry only an integer id.
 */
public class ItemPostCircleViewBindingImpl extends ItemPostCircleViewBinding implements com.zenneto.ui.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to slots 21 to 27 of the bindings
     * array so the constructor can pass them to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rightAllowIv, 21);
        sViewsWithIds.put(R.id.memberRl, 22);
        sViewsWithIds.put(R.id.handleRl, 23);
        sViewsWithIds.put(R.id.split_v, 24);
        sViewsWithIds.put(R.id.shareIv, 25);
        sViewsWithIds.put(R.id.commentIv, 26);
        sViewsWithIds.put(R.id.giftIv, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with binding expressions but no id, kept by their slot number; 12, 14, 17 and 20 are
     * the clickable share, praise, comment and gift rows, and 13, 16 and 18 show the share, praise
     * and comment texts.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    // listeners
    private final android.view.View.OnClickListener mCallback176;
    /**
     * One listener per clickable view; the number in each name differs from the id passed at
     * construction, and that id is what _internalCallbackOnClick switches on (mCallback170 carries
     * 1 up to mCallback177 carrying 8).
     */
    private final android.view.View.OnClickListener mCallback172;
    private final android.view.View.OnClickListener mCallback177;
    private final android.view.View.OnClickListener mCallback173;
    private final android.view.View.OnClickListener mCallback174;
    private final android.view.View.OnClickListener mCallback170;
    private final android.view.View.OnClickListener mCallback175;
    private final android.view.View.OnClickListener mCallback171;
    /**
     * Pending-change bits, starting with every bit set until the constructor's invalidateAll
     * narrows them to 0x80. 0x1 and 0x2 mean model and vm were replaced; 0x4, 0x8, 0x10, 0x20 and
     * 0x40 mean share count, comment count, praise icon color, praise icon and praise count
     * changed; 0x80 means rebind everything. Higher bits are only set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemPostCircleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the number of view slots; mapBindings walks the root's view tree and fills the
        // array using the layout's view markers and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemPostCircleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for the model and slot 1 for the view model, matching
        // updateRegistration in the setters and the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.cloud.coms.icons.IconView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (com.cloud.coms.icons.IconView) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.zenneto.ui.view.InfoImageGridView) bindings[10]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.cloud.coms.icons.IconView) bindings[15]
            , (com.cloud.coms.icons.IconView) bindings[21]
            , (com.cloud.coms.icons.IconView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on bound views hold markers used only while mapping; they are cleared once the
        // views have been found.
        this.authorTv.setTag(null);
        this.circleImageRiv.setTag(null);
        this.circleMemberCountTv.setTag(null);
        this.circleNameTv.setTag(null);
        this.circleRl.setTag(null);
        this.contentTv.setTag(null);
        this.infoImageGv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.memberOneRiv.setTag(null);
        this.memberThreeRiv.setTag(null);
        this.memberTwoRiv.setTag(null);
        this.praiseIv.setTag(null);
        this.titleTv.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback176 = new com.zenneto.ui.generated.callback.OnClickListener(this, 7);
        // Ids 1 to 8 are the case labels of _internalCallbackOnClick; the listeners are attached
        // to views only in executeBindings when bit 0x80 is set.
        mCallback172 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback177 = new com.zenneto.ui.generated.callback.OnClickListener(this, 8);
        mCallback173 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback174 = new com.zenneto.ui.generated.callback.OnClickListener(this, 5);
        mCallback170 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback175 = new com.zenneto.ui.generated.callback.OnClickListener(this, 6);
        mCallback171 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind so listeners and all values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including an unprocessed full invalidate, means the views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave the binding untouched and return false, so the caller can
        // tell the variable does not belong to this layout.
        if (BR.model == variableId) {
            setModel((com.zenneto.netdata.beans.extensions.BasePostItem) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.zenneto.viewModels.PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
        // Moves the property-change listener in slot 0 to the new model, so later notifications
        // from it reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is part of every value mask in executeBindings, so a new model rewrites all
        // model-dependent views; only the listener block (0x80 alone) is skipped.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
        // Same pattern with slot 1 and bit 0x2, which only the 0x83 mask tests, so a new view
        // model rewrites the author text and the gift, image grid and title visibilities but no
        // counts.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration in setModel and setVm; a true result means the
        // change affects this layout.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
        // A notification for all properties marks the whole model dirty; each listed property maps
        // to its own bit so only views using it are rewritten, and unlisted properties return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == BR.shareCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == BR.praiseIconColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        else if (fieldId == BR.praiseIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        else if (fieldId == BR.praiseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
        // Only a whole-object notification from the view model counts; individual property changes
        // on it never cause a rebind.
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
        // Flags are copied and cleared under the lock, so a change arriving while this pass runs
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass uses one model and one view model
        // even if a setter runs meanwhile.
        BasePostItem model = mModel;
        PostItemViewModel vm = mVm;
        int modelCommentCount = 0;
        boolean modelCommentCountPositive = false;
        CommunityMainDetail circleInfo = null;
        String circleMemberCountText = null;
        boolean modelPraiseCountPositive = false;
        boolean modelShareCountPositive = false;
        int rootVisibility = 0;
        String circleInfoCommunityName = null;
        boolean circleInfoIsNull = false;
        String modelPraiseIcon = null;
        int modelShareCount = 0;
        int modelPraiseCount = 0;
        int modelPraiseIconColor = 0;

        // 0xff covers the eight pending bits; bits from 0x100 upward are added to the local copy
        // below to record which branch of each condition was taken.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x89 is model, comment count or full rebind. A positive count sets 0x200000,
            // otherwise 0x100000; a null model counts as 0.
            if ((dirtyFlags & 0x89L) != 0) {
                    // read model.getCommentCount()
                    modelCommentCount = (model != null) ? model.getCommentCount() : 0;
                    // read model.getCommentCount() > 0
                    modelCommentCountPositive = modelCommentCount > 0;

                if(modelCommentCountPositive) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The circle section depends only on the model as a whole (0x81); a null model leaves
            // visibility false and circleInfo null.
            if ((dirtyFlags & 0x81L) != 0) {
                    boolean modelVisibilityView = false;
                    if (model != null) {
                        // read model.getCircleInfo()
                        circleInfo = model.getCircleInfo();
                        // read model.isVisibilityView()
                        modelVisibilityView = model.isVisibilityView();
                    }

                // Records the visibility branch in 0x800 or 0x400.
                if(modelVisibilityView) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                    // Without circle info the member count stays 0, giving "0人在圈内", and the circle
                    // name stays null.
                    int circleInfoCommunityFriendsCount = 0;
                    if (circleInfo != null) {
                        // read circleInfo.getCommunityFriendsCount()
                        circleInfoCommunityFriendsCount = circleInfo.getCommunityFriendsCount();
                        // read circleInfo.getCommunityName()
                        circleInfoCommunityName = circleInfo.getCommunityName();
                    }
                    // read circleInfo == null
                    circleInfoIsNull = (circleInfo) == (null);
                    // read model.isVisibilityView() ? View.VISIBLE : View.GONE
                    rootVisibility = modelVisibilityView ? View.VISIBLE : View.GONE;

                // 0x4000 (circle info present) later allows reading the friend list; 0x8000 marks
                // it absent.
                if(circleInfoIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                    // read circleInfo.getCommunityFriendsCount() + "人在圈内"
                    circleMemberCountText = circleInfoCommunityFriendsCount + "人在圈内";
            }
            // Icon color and icon are read only from a non-null model; otherwise 0 and null are
            // written to praiseIv.
            if ((dirtyFlags & 0x91L) != 0 && model != null) {
                    // read model.getPraiseIconColor()
                    modelPraiseIconColor = model.getPraiseIconColor();
            }
            // A positive praise count sets 0x200, otherwise 0x100; only the positive branch goes
            // on to the size check below.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read model.getPraiseCount()
                    modelPraiseCount = (model != null) ? model.getPraiseCount() : 0;
                    // read model.getPraiseCount() > 0
                    modelPraiseCountPositive = modelPraiseCount > 0;

                if(modelPraiseCountPositive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0 && model != null) {
                    // read model.getPraiseIcon()
                    modelPraiseIcon = model.getPraiseIcon();
            }
            // Mask 0x8d includes the comment count bit 0x8 as well as the share count bit 0x4, so
            // a comment count change also recomputes and rewrites the share text.
            if ((dirtyFlags & 0x8dL) != 0) {
                    // read model.getShareCount()
                    modelShareCount = (model != null) ? model.getShareCount() : 0;
                    // read model.getShareCount() > 0
                    modelShareCountPositive = modelShareCount > 0;

                if(modelShareCountPositive) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        String vmGetCircleReleaseInfo = null;
        int vmGetVisibilityGroupImages = 0;
        int vmGetVisibilityCircleTitle = 0;
        int vmGetVisibilityGift = 0;
        // View model values depend on both model and vm (0x83); with a null vm the three
        // visibilities stay 0, which is View.VISIBLE, and the author text is null.
        if ((dirtyFlags & 0x83L) != 0) {

                if (vm != null) {
                    // read vm.isVisibilityGroupImages(model)
                    vmGetVisibilityGroupImages = vm.isVisibilityGroupImages(model);
                    // read vm.isVisibilityGift(model)
                    vmGetVisibilityGift = vm.isVisibilityGift(model);
                    // read vm.isVisibilityCircleTitle(model)
                    vmGetVisibilityCircleTitle = vm.isVisibilityCircleTitle(model);
                    // read vm.getCircleReleaseInfo(model)
                    vmGetCircleReleaseInfo = vm.getCircleReleaseInfo(model);
                }
        }
        boolean modelCommentCountSmall = false;
        boolean modelPraiseCountSmall = false;
        boolean modelShareCountSmall = false;
        // Second stage, only for counts found positive: each is compared with 10000 to choose
        // between the plain number and the "万" form.
        if ((dirtyFlags & 0x220200L) != 0) {

                // Re-reads the comment count; 0x800000 means under 10000 (plain number), 0x400000
                // means 10000 or more.
                if ((dirtyFlags & 0x200000L) != 0) {
                        if (model != null) {
                            modelCommentCount = model.getCommentCount();
                        }
                        // read model.getCommentCount() < 10000
                        modelCommentCountSmall = modelCommentCount < 10000;

                    if(modelCommentCountSmall) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Praise: 0x2000 for under 10000, 0x1000 for 10000 or more.
                if ((dirtyFlags & 0x200L) != 0) {
                        if (model != null) {
                            modelPraiseCount = model.getPraiseCount();
                        }
                        // read model.getPraiseCount() < 10000
                        modelPraiseCountSmall = modelPraiseCount < 10000;

                    if(modelPraiseCountSmall) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Share: 0x80000 for under 10000, 0x40000 for 10000 or more.
                if ((dirtyFlags & 0x20000L) != 0) {
                        if (model != null) {
                            modelShareCount = model.getShareCount();
                        }
                        // read model.getShareCount() < 10000
                        modelShareCountSmall = modelShareCount < 10000;

                    if(modelShareCountSmall) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }

        List<CommunityFriendInfo> circleInfoCommunityFriends = null;
        // The friend list is read only when circle info was found non-null in this pass.
        if ((dirtyFlags & 0x4000L) != 0 && circleInfo != null) {
                // read circleInfo.getCommunityFriends()
                circleInfoCommunityFriends = circleInfo.getCommunityFriends();
        }
        // Forces null when the circle section is not being rebound or there is no circle info, so
        // the avatar helpers get null in that case.
        if ((dirtyFlags & 0x81L) == 0 || circleInfoIsNull) {
                // read circleInfo == null ? null : circleInfo.getCommunityFriends()
                circleInfoCommunityFriends = null;
        }

        String modelCommentCountWan = null;
        String modelCommentCountText = null;
        // 0xc40000 is comment small, comment large or share large; the comment count is read again
        // from the model inside.
        if ((dirtyFlags & 0xc40000L) != 0) {

                if (model != null) {
                    modelCommentCount = model.getCommentCount();
                }
                // Integer division truncates: 25000 comments gives "2万".
                if ((dirtyFlags & 0x440000L) != 0) {
                        // read model.getCommentCount() / 10000 + "万"
                        modelCommentCountWan = modelCommentCount / 10000 + "万";
                }
                // Under 10000 the exact number is shown, e.g. "9999".
                if ((dirtyFlags & 0x800000L) != 0) {
                        // read String.valueOf(model.getCommentCount())
                        modelCommentCountText = String.valueOf(modelCommentCount);
                }
        }
        // Share and praise texts start from the plain number or, for praise, the "万" form,
        // according to the size bits set above.
        String modelShareText = (dirtyFlags & 0x80000L) != 0 ? String.valueOf(modelShareCount) : null;
        String modelPraiseText = (dirtyFlags & 0x2000L) != 0 ? String.valueOf(modelPraiseCount) : null;
        String modelPraiseWan = (dirtyFlags & 0x1000L) != 0 ? modelPraiseCount / 10000 + "万" : null;
        // For a large praise count the "万" form replaces the plain text, e.g. 12345 gives "1万"; a
        // count that was not positive clears it here, and praiseText then falls back to "赞".
        if ((dirtyFlags & 0x200L) != 0) {
                // read model.getPraiseCount() < 10000 ? String.valueOf(model.getPraiseCount()) : model.getPraiseCount() / 10000 + "万"
                if (!modelPraiseCountSmall) {
                    modelPraiseText = modelPraiseWan;
                }
        }
        else {
                modelPraiseText = null;
        }
        // Same choice for shares; 0x20000 unset means the count was not positive, so the text is
        // cleared.
        if ((dirtyFlags & 0x20000L) != 0) {
                // read model.getShareCount() < 10000 ? String.valueOf(model.getShareCount()) : model.getShareCount() / 10000 + "万"
                if (!modelShareCountSmall) {
                    modelShareText = modelShareCount / 10000 + "万";
                }
        }
        else {
                modelShareText = null;
        }
        // read model.getCommentCount() < 10000 ? String.valueOf(model.getCommentCount()) : model.getCommentCount() / 10000 + "万"
        String modelCommentText = (dirtyFlags & 0x200000L) != 0 ? (modelCommentCountSmall ? modelCommentCountText : modelCommentCountWan) : null;
        // read model.getPraiseCount() > 0 ? modelPraiseText : "赞"
        String praiseText = (dirtyFlags & 0xc1L) != 0 ? (modelPraiseCountPositive ? modelPraiseText : "赞") : null;
        // A share count of 0 or below, or a null model, shows the label "分享" instead of a number.
        if ((dirtyFlags & 0x8dL) != 0) {
                // read model.getShareCount() > 0 ? modelShareText : "分享"
                if (!modelShareCountPositive) {
                    modelShareText = "分享";
                }
        }
        else {
                modelShareText = null;
        }
        // Likewise for comments: 0 gives "评论", 345 gives "345", 25000 gives "2万".
        if ((dirtyFlags & 0x89L) != 0) {
                // read model.getCommentCount() > 0 ? modelCommentText : "评论"
                if (!modelCommentCountPositive) {
                    modelCommentText = "评论";
                }
        }
        else {
                modelCommentText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {

            // View writes follow, each guarded by the mask used to compute its value, so views
            // whose inputs did not change keep their current state.
            TextViewBindingAdapter.setText(this.authorTv, vmGetCircleReleaseInfo);
            this.infoImageGv.setVisibility(vmGetVisibilityGroupImages);
            // The gift visibility drives both mboundView19 and the gift row mboundView20.
            this.mboundView19.setVisibility(vmGetVisibilityGift);
            this.mboundView20.setVisibility(vmGetVisibilityGift);
            this.titleTv.setVisibility(vmGetVisibilityCircleTitle);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Image, content, title and avatar binding is delegated to static helpers of
            // PostItemViewModel; the three avatars take friend indices 0, 2 and 1.
            PostItemViewModel.bindCircleImage(this.circleImageRiv, model);
            TextViewBindingAdapter.setText(this.circleMemberCountTv, circleMemberCountText);
            TextViewBindingAdapter.setText(this.circleNameTv, circleInfoCommunityName);
            PostItemViewModel.bindContent(this.contentTv, model);
            PostItemViewModel.bindGroupImages(this.infoImageGv, model);
            // Hides the whole item with View.GONE unless the model reports it as visible.
            this.mboundView0.setVisibility(rootVisibility);
            PostItemViewModel.bindCircleFriendAvatar(this.memberOneRiv, circleInfoCommunityFriends, 0);
            PostItemViewModel.bindCircleFriendAvatar(this.memberThreeRiv, circleInfoCommunityFriends, 2);
            PostItemViewModel.bindCircleFriendAvatar(this.memberTwoRiv, circleInfoCommunityFriends, 1);
            PostItemViewModel.bindTitle(this.titleTv, model);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full rebind (0x80), which the constructor requests;
            // they read mVm and mModel at click time, so later setters need no reattachment.
            this.circleRl.setOnClickListener(mCallback171);
            this.contentTv.setOnClickListener(mCallback172);
            this.mboundView0.setOnClickListener(mCallback170);
            this.mboundView12.setOnClickListener(mCallback173);
            this.mboundView14.setOnClickListener(mCallback174);
            this.mboundView17.setOnClickListener(mCallback176);
            this.mboundView20.setOnClickListener(mCallback177);
            this.praiseIv.setOnClickListener(mCallback175);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            // Each count text is written only when its own mask fires; otherwise the view keeps
            // its last text.
            TextViewBindingAdapter.setText(this.mboundView13, modelShareText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, praiseText);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView18, modelCommentText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Icon color and glyph code come straight from the model.
            this.praiseIv.setTextColor(modelPraiseIconColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.praiseIv.setIconUcode(modelPraiseIcon);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Every case copies mVm and
        // mModel into locals first and does nothing when the view model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                boolean vmModel1 = false;
                // vm != null
                vmModel1 = (vm) != (null);
                if (vmModel1) {
                    // Click on the whole item; the model is passed even when null.
                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // vm != null
                boolean vmNotNull = (vm) != (null);
                if (vmNotNull) {
                    // model != null
                    boolean modelNotNull = (model) != (null);
                    // The circle row also needs a non-null model, because it passes the model's
                    // community id.
                    if (modelNotNull) {
                        vm.onGoCircleMainClick(callbackArg_0, model.getCommunityId());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                boolean vmModel2 = false;
                // vm != null
                vmModel2 = (vm) != (null);
                if (vmModel2) {
                    // A click on the content text reaches the same handler as a click on the whole
                    // item.
                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // vm != null
                boolean modelVmNull = false;
                modelVmNull = (vm) != (null);
                if (modelVmNull) {
                    // Share row.
                    vm.onShareClick(callbackArg_0, model);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean modelVmNull = false;
                modelVmNull = (vm) != (null);
                if (modelVmNull) {
                    // Praise row; the praise icon (case 6) goes to the same handler.
                    vm.onPraiseClick(callbackArg_0, model);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean modelVmNull = false;
                modelVmNull = (vm) != (null);
                if (modelVmNull) {
                    vm.onPraiseClick(callbackArg_0, model);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean modelVmNull = false;
                modelVmNull = (vm) != (null);
                if (modelVmNull) {
                    // Comment row.
                    vm.onCommentClick(callbackArg_0, model);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // vm
                com.zenneto.viewModels.PostItemViewModel vm = mVm;
                // model
                com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
                // vm != null
                boolean modelVmNull = false;
                modelVmNull = (vm) != (null);
                if (modelVmNull) {
                    // Gift row.
                    vm.onGiftClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
}
