/*
 * Binds one post item's views to a BasePostItem model and a PostItemViewModel: it writes author,
 * text, images, visibility and the share, praise and comment counters into the views, and it sends
 * eighteen click sources back to the view model. Setters and observed property changes only OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits, reads only the values that the set bits call for, builds the display strings and
 * writes only the views those bits affect. Click listeners are attached on the pass after
 * invalidateAll, and each one forwards an integer source id to _internalCallbackOnClick, which
 * calls the matching view model handler with the current model.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.generated.callback.OnClickListener;

/**
 * Holds two observed variables, model (local field 0, dirty bit 0x1) and vm (local field 1, dirty
 * bit 0x2). Bits 0x4 to 0x40 track single model properties, and 0x80 means a full invalidation.
 * Bits from 0x100 upward are set only on the local copy inside executeBindings, to record which
 * branch of a condition applies.
 */
public class ItemPostInfoViewBindingImpl extends ItemPostInfoViewBinding implements OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings finds by id rather
     * than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 32 to 40 hold views that take no binding expression here; they are only handed to
        // the superclass constructor as fields. Slots 0 to 31 are the bound views.
        sViewsWithIds.put(R.id.postTitleV, 32);
        sViewsWithIds.put(R.id.avatarFL, 33);
        sViewsWithIds.put(R.id.recommandInfoDeleteIv, 34);
        sViewsWithIds.put(R.id.postInfoRl, 35);
        sViewsWithIds.put(R.id.activityTitleTv, 36);
        sViewsWithIds.put(R.id.postMarkRl, 37);
        sViewsWithIds.put(R.id.postHandleFl, 38);
        sViewsWithIds.put(R.id.split_v, 39);
        sViewsWithIds.put(R.id.giftIv, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout postRootRl;
    /**
     * Views that the superclass does not expose are held privately here. They are still bound or
     * given listeners in executeBindings.
     */
    @NonNull
    private final com.cloud.coms.icons.IconView locationIconIv;
    @NonNull
    private final com.cloud.coms.icons.IconView forumTagIconIv;
    @NonNull
    private final android.widget.FrameLayout videoFl;
    @NonNull
    private final com.cloud.coms.icons.IconView videoIconIv;
    @NonNull
    private final android.widget.RelativeLayout shareRl;
    @NonNull
    private final android.widget.TextView shareCountTv;
    @NonNull
    private final android.widget.RelativeLayout praiseRl;
    @NonNull
    private final android.widget.TextView praiseCountTv;
    @NonNull
    private final android.widget.RelativeLayout commentRl;
    @NonNull
    private final android.widget.TextView commentCountTv;
    @NonNull
    private final android.view.View giftLine;
    @NonNull
    private final com.zenneto.imageloader.SimpleImageView userMedalIv;
    @NonNull
    private final android.widget.RelativeLayout giftRl;
    @NonNull
    private final android.widget.TextView occupationTv;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field wraps this object with a fixed source id, for example mCallback39 with
     * id 14. The number in the field name and the source id are different numbers, so match them
     * by the assignments in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * Inflation entry point: mapBindings walks root and returns a 41-slot array of views, indexed
     * by binding tag or by sViewsWithIds.
     */
    public ItemPostInfoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the total slot count, one more than the highest index (40) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type. A layout edit that moves a view to a different index
     * must change these casts in the same step, or the cast fails at inflation.
     */
    private ItemPostInfoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields. It matches the ids 0 and 1 passed to
        // updateRegistration in setModel and setVm.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (com.zenneto.imageloader.SimpleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.cloud.coms.icons.IconView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zenneto.imageloader.SimpleImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (com.cloud.coms.icons.IconView) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (com.zenneto.imageloader.SimpleImageView) bindings[6]
            , (com.zenneto.ui.view.InfoImageGridView) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.cloud.coms.icons.IconView) bindings[24]
            , (com.cloud.coms.icons.IconView) bindings[34]
            , (com.cloud.coms.icons.IconView) bindings[21]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (com.cloud.coms.SpannableTextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find each bound view, so the view's tag is free
        // for other code.
        this.activityContentTv.setTag(null);
        this.activityRl.setTag(null);
        this.avatarDecorationRiv.setTag(null);
        this.avatarRiv.setTag(null);
        this.commentIv.setTag(null);
        this.contentTitleTv.setTag(null);
        this.contentTv.setTag(null);
        this.effectIv.setTag(null);
        this.forumFl.setTag(null);
        this.giftTipIv.setTag(null);
        this.icVip.setTag(null);
        this.infoImageGv.setTag(null);
        this.locationFl.setTag(null);
        // Slot 0 is the item's root RelativeLayout. It is bound to visibility and to the
        // whole-item click.
        this.postRootRl = (android.widget.RelativeLayout) bindings[0];
        this.postRootRl.setTag(null);
        this.locationIconIv = (com.cloud.coms.icons.IconView) bindings[15];
        this.locationIconIv.setTag(null);
        this.forumTagIconIv = (com.cloud.coms.icons.IconView) bindings[17];
        this.forumTagIconIv.setTag(null);
        this.videoFl = (android.widget.FrameLayout) bindings[18];
        this.videoFl.setTag(null);
        this.videoIconIv = (com.cloud.coms.icons.IconView) bindings[19];
        this.videoIconIv.setTag(null);
        this.shareRl = (android.widget.RelativeLayout) bindings[20];
        this.shareRl.setTag(null);
        this.shareCountTv = (android.widget.TextView) bindings[22];
        this.shareCountTv.setTag(null);
        this.praiseRl = (android.widget.RelativeLayout) bindings[23];
        this.praiseRl.setTag(null);
        this.praiseCountTv = (android.widget.TextView) bindings[25];
        this.praiseCountTv.setTag(null);
        this.commentRl = (android.widget.RelativeLayout) bindings[26];
        this.commentRl.setTag(null);
        this.commentCountTv = (android.widget.TextView) bindings[28];
        this.commentCountTv.setTag(null);
        this.giftLine = (android.view.View) bindings[29];
        this.giftLine.setTag(null);
        this.userMedalIv = (com.zenneto.imageloader.SimpleImageView) bindings[3];
        this.userMedalIv.setTag(null);
        this.giftRl = (android.widget.RelativeLayout) bindings[30];
        this.giftRl.setTag(null);
        this.occupationTv = (android.widget.TextView) bindings[8];
        this.occupationTv.setTag(null);
        this.praiseIv.setTag(null);
        this.shareIv.setTag(null);
        this.timeTv.setTag(null);
        this.userInfoStv.setTag(null);
        // Tags the root with this binding so it can be fetched again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.zenneto.ui.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 18 each belong to exactly one clickable view; _internalCallbackOnClick
        // switches on these same ids.
        mCallback39 = new com.zenneto.ui.generated.callback.OnClickListener(this, 14);
        mCallback35 = new com.zenneto.ui.generated.callback.OnClickListener(this, 10);
        mCallback43 = new com.zenneto.ui.generated.callback.OnClickListener(this, 18);
        mCallback30 = new com.zenneto.ui.generated.callback.OnClickListener(this, 5);
        mCallback42 = new com.zenneto.ui.generated.callback.OnClickListener(this, 17);
        mCallback28 = new com.zenneto.ui.generated.callback.OnClickListener(this, 3);
        mCallback36 = new com.zenneto.ui.generated.callback.OnClickListener(this, 11);
        mCallback32 = new com.zenneto.ui.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.zenneto.ui.generated.callback.OnClickListener(this, 6);
        mCallback37 = new com.zenneto.ui.generated.callback.OnClickListener(this, 12);
        mCallback33 = new com.zenneto.ui.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.zenneto.ui.generated.callback.OnClickListener(this, 4);
        mCallback40 = new com.zenneto.ui.generated.callback.OnClickListener(this, 15);
        mCallback38 = new com.zenneto.ui.generated.callback.OnClickListener(this, 13);
        mCallback26 = new com.zenneto.ui.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.zenneto.ui.generated.callback.OnClickListener(this, 9);
        mCallback41 = new com.zenneto.ui.generated.callback.OnClickListener(this, 16);
        // Must run after the listeners are built, because the 0x80 pass in executeBindings
        // attaches them. Without this call the views would get no click listeners and no initial
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, because setters and change
        // callbacks may arrive on other threads.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings. It is true straight after
     * construction, because invalidateAll leaves 0x80 set.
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
     * Generic setter used by adapters that know only BR ids. It returns false for any id other
     * than model or vm, so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Swaps the observed model: updateRegistration drops the listener on the old model and watches
     * the new one as local field 0. A null model stops observation.
     */
    @Override
    public void setModel(@Nullable com.zenneto.netdata.beans.extensions.BasePostItem Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone makes every model-dependent block in executeBindings run, because each
            // model mask includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Only schedules the pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.zenneto.viewModels.PostItemViewModel Vm) {
        // Registers vm as local field 1. Its property changes arrive through onFieldChange with
        // localFieldId 1.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 affects only the 0x83 blocks: the view model visibility values, the publish
            // time text and the user name color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change. localFieldId is the index given to
     * updateRegistration, and returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.zenneto.netdata.beans.extensions.BasePostItem) object, fieldId);
            case 1 :
                return onChangeVm((com.zenneto.viewModels.PostItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property change into the narrowest dirty bit, so only the matching views are
     * rewritten. For example, a praiseCount change sets 0x40, which the 0xc1 mask picks up for
     * praiseCountTv.
     */
    private boolean onChangeModel(com.zenneto.netdata.beans.extensions.BasePostItem Model, int fieldId) {
        // BR._all means any or every property changed, so this falls back to the whole-model bit
        // 0x1.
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
        // Changes to any other model property are ignored, because no view here depends on them
        // beyond the full model bit.
        return false;
    }
    /**
     * Only a whole-object change on vm triggers a rebind; single vm properties are not tracked.
     */
    private boolean onChangeVm(com.zenneto.viewModels.PostItemViewModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages. First it reads model values gated by dirty bits, then it derives
     * display strings and sets branch bits on the local copy, then it writes only the views whose
     * mask matches. A null model or vm leaves the defaults, 0, false or null, in place.
     */
    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change that arrives during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenneto.netdata.beans.extensions.BasePostItem model = mModel;
        com.zenneto.viewModels.PostItemViewModel vm = mVm;
        java.lang.String userInfoAuthor = null;
        long userInfoAuthorId = 0L;
        int modelVisibilityViewInt = 0;
        int modelCommentCount = 0;
        boolean modelCommentCountInt0 = false;
        long modelPublishTime = 0L;
        int modelPraiseIconColor = 0;
        int modelPraiseCount = 0;
        boolean modelPraiseCountInt0 = false;
        java.lang.String modelPraiseIcon = null;
        int modelShareCount = 0;
        boolean modelShareCountInt0 = false;
        java.lang.String vmPublishTime = null;
        int vmGetUserNameTextColor = 0;
        int vmIsVisibilityLocation = 0;
        int vmIsVisibilityGroupImages = 0;
        int vmIsVisibilityForumTag = 0;
        int vmIsVisibilityVideoTag = 0;
        int vmIsVisibilityGift = 0;
        boolean modelCommentCountInt10000 = false;
        boolean modelPraiseCountInt10000 = false;
        boolean modelShareCountInt10000 = false;
        java.lang.String modelCommentCountString = null;
        java.lang.String modelCommentCountWan = null;

        // 0xff covers every externally set bit. The model reads below sit inside this check; the
        // vm reads come after it.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x81 is model replaced or full invalidation. It covers author, author id, visibility
            // and the model-passing bind helpers.
            if ((dirtyFlags & 0x81L) != 0) {
                boolean modelVisibilityView = false;

                // With a null model the author is null, the id is 0 and the item is hidden,
                // because modelVisibilityView stays false and becomes View.GONE.
                if (model != null) {
                    // read model.getAuthor()
                    userInfoAuthor = model.getAuthor();
                    // read model.getAuthorId()
                    userInfoAuthorId = model.getAuthorId();
                    // read model.isVisibilityView()
                    modelVisibilityView = model.isVisibilityView();
                }
                // Records which visibility branch was chosen: 0x800 for visible, 0x400 for gone.
                if((dirtyFlags & 0x81L) != 0) {
                    if(modelVisibilityView) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read model.isVisibilityView() ? View.VISIBLE : View.GONE
                    modelVisibilityViewInt = modelVisibilityView ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x89 adds the commentCount bit, so a change to the count alone refreshes only the
            // comment text.
            if ((dirtyFlags & 0x89L) != 0) {

                if (model != null) {
                    // read model.getCommentCount()
                    modelCommentCount = model.getCommentCount();
                }
                // Splits zero from positive counts. A count of 0 sets 0x40000, which later selects
                // the fixed label; a count of 42 sets 0x80000, which goes on to the 10000 test
                // below.
                modelCommentCountInt0 = modelCommentCount > 0;
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelCommentCountInt0) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // Publish time is read under 0x83 rather than 0x81, because vm.getPublishTime needs it
            // when only vm changes.
            if ((dirtyFlags & 0x83L) != 0) {

                if (model != null) {
                    // read model.getPublishTime()
                    modelPublishTime = model.getPublishTime();
                }
            }
            // Color changes (0x10) are kept separate from icon changes (0x20) so each updates
            // praiseIv without the other.
            if ((dirtyFlags & 0x91L) != 0) {

                if (model != null) {
                    // read model.getPraiseIconColor()
                    modelPraiseIconColor = model.getPraiseIconColor();
                }
            }
            // 0xc1 covers model, praiseCount and full invalidation. A positive count sets 0x200,
            // which enables the 10000 test; zero sets 0x100.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (model != null) {
                    // read model.getPraiseCount()
                    modelPraiseCount = model.getPraiseCount();
                }
                modelPraiseCountInt0 = modelPraiseCount > 0;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(modelPraiseCountInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (model != null) {
                    // read model.getPraiseIcon()
                    modelPraiseIcon = model.getPraiseIcon();
                }
            }
            // 0x8d also includes the commentCount bit 0x8, so a comment count change recomputes
            // the share text too. A positive share count sets 0x8000.
            if ((dirtyFlags & 0x8dL) != 0) {

                if (model != null) {
                    // read model.getShareCount()
                    modelShareCount = model.getShareCount();
                }
                modelShareCountInt0 = modelShareCount > 0;
                if((dirtyFlags & 0x8dL) != 0) {
                    if(modelShareCountInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // Every value here comes from the view model given the model. If vm is null they stay 0,
        // so setVisibility(0) leaves those views VISIBLE, the text color is set to the value 0 and
        // the time text is null.
        if ((dirtyFlags & 0x83L) != 0) {

            if (vm != null) {
                vmIsVisibilityLocation = vm.isVisibilityLocation(model);
                vmIsVisibilityGroupImages = vm.isVisibilityGroupImages(model);
                vmIsVisibilityForumTag = vm.isVisibilityForumTag(model);
                vmIsVisibilityVideoTag = vm.isVisibilityVideoTag(model);
                vmIsVisibilityGift = vm.isVisibilityGift(model);
                // read vm.getPublishTime(model.getPublishTime())
                vmPublishTime = vm.getPublishTime(modelPublishTime);
                // read vm.getUserNameTextColor(model)
                vmGetUserNameTextColor = vm.getUserNameTextColor(model);
            }
        }
        // Second stage, entered only when a count was positive: 0x80000 for comments, 0x200 for
        // praise, 0x8000 for shares.
        if ((dirtyFlags & 0x88200L) != 0) {

            // Example: with a comment count of 25000, the test 25000 < 10000 is false, so 0x100000
            // selects the shortened form. A count of 9999 sets 0x200000 and is shown in full.
            if ((dirtyFlags & 0x80000L) != 0) {

                // Reads the count again from the model. When the model is null, the value from the
                // first stage is kept.
                if (model != null) {
                    modelCommentCount = model.getCommentCount();
                }
                modelCommentCountInt10000 = modelCommentCount < 10000;
                if((dirtyFlags & 0x80000L) != 0) {
                    if(modelCommentCountInt10000) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Runs only for a positive praise count. 0x2000 keeps the exact number; 0x1000 selects
            // the shortened form.
            if ((dirtyFlags & 0x200L) != 0) {

                if (model != null) {
                    modelPraiseCount = model.getPraiseCount();
                }
                modelPraiseCountInt10000 = modelPraiseCount < 10000;
                if((dirtyFlags & 0x200L) != 0) {
                    if(modelPraiseCountInt10000) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Same split for share counts: 0x20000 keeps the exact number and 0x10000 selects the
            // shortened form.
            if ((dirtyFlags & 0x8000L) != 0) {

                if (model != null) {
                    modelShareCount = model.getShareCount();
                }
                modelShareCountInt10000 = modelShareCount < 10000;
                if((dirtyFlags & 0x8000L) != 0) {
                    if(modelShareCountInt10000) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // Builds the comment strings when either comment branch bit, or the share bit 0x10000, is
        // set.
        if ((dirtyFlags & 0x310000L) != 0) {
            // Prefers a fresh read from the model and falls back to the earlier local value when
            // the model is null.
            int commentCount = model != null ? model.getCommentCount() : modelCommentCount;

            if ((dirtyFlags & 0x110000L) != 0) {
                // read model.getCommentCount() / 10000 + "万"
                modelCommentCountWan = commentCount / 10000 + "\u4e07";
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                modelCommentCountString = java.lang.String.valueOf(commentCount);
            }
        }
        // Exact share text is produced only on the below-10000 branch and is null otherwise until
        // the next steps fill it in.
        java.lang.String modelShareCountString = (dirtyFlags & 0x20000L) != 0 ? java.lang.String.valueOf(modelShareCount) : null;
        java.lang.String modelPraiseCountString = (dirtyFlags & 0x2000L) != 0 ? java.lang.String.valueOf(modelPraiseCount) : null;
        java.lang.String modelPraiseCountWan = null;
        // Example: a praise count of 34567 gives 3 followed by the suffix character.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read model.getPraiseCount() / 10000 + "万"
            modelPraiseCountWan = modelPraiseCount / 10000 + "\u4e07";
        }
        // A positive praise count at or above 10000 switches to the shortened text. Below 10000
        // the valueOf string from the line above stays.
        if ((dirtyFlags & 0x200L) != 0) {
            if (!modelPraiseCountInt10000) {
                modelPraiseCountString = modelPraiseCountWan;
            }
        }
        else {
            // A zero praise count clears the string; praiseText then picks the fixed label
            // instead.
            modelPraiseCountString = null;
        }
        // A positive share count at or above 10000 replaces the exact text with the whole number
        // of ten-thousands plus the suffix.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (!modelShareCountInt10000) {
                // read model.getShareCount() / 10000 + "万"
                modelShareCountString = modelShareCount / 10000 + "\u4e07";
            }
        }
        else {
            // A zero share count clears the text here; the block below then puts in the fixed
            // label.
            modelShareCountString = null;
        }
        // Picks the exact or the shortened comment text, and only when the count is positive.
        // Otherwise it is null and commentText replaces it.
        java.lang.String modelCommentCountText = (dirtyFlags & 0x80000L) != 0 ? (modelCommentCountInt10000 ? modelCommentCountString : modelCommentCountWan) : null;
        // falls back to the plain label while the count is zero
        java.lang.String praiseText = (dirtyFlags & 0xc1L) != 0 ? (modelPraiseCountInt0 ? modelPraiseCountString : "\u8d5e") : null;
        // When the share count is 0 or below, shareCountTv shows a fixed label instead of a
        // number.
        if ((dirtyFlags & 0x8dL) != 0) {
            if (!modelShareCountInt0) {
                modelShareCountString = "\u5206\u4eab";
            }
        }
        else {
            modelShareCountString = null;
        }
        // A comment count of 0 or below shows a fixed label. For example, 0 gives the label, 42
        // gives "42", and 25000 gives 2 followed by the suffix.
        java.lang.String commentText = (dirtyFlags & 0x89L) != 0 ? (modelCommentCountInt0 ? modelCommentCountText : "\u8bc4\u8bba") : null;
        // Listeners are attached only on a full invalidation. They never need replacing, because
        // each one reads mModel and mVm at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.activityContentTv.setOnClickListener(mCallback30);
            this.avatarDecorationRiv.setOnClickListener(mCallback27);
            this.commentIv.setOnClickListener(mCallback42);
            this.contentTv.setOnClickListener(mCallback29);
            this.forumFl.setOnClickListener(mCallback33);
            this.locationFl.setOnClickListener(mCallback31);
            this.postRootRl.setOnClickListener(mCallback26);
            this.locationIconIv.setOnClickListener(mCallback32);
            this.forumTagIconIv.setOnClickListener(mCallback34);
            this.videoFl.setOnClickListener(mCallback35);
            this.videoIconIv.setOnClickListener(mCallback36);
            this.shareRl.setOnClickListener(mCallback37);
            this.praiseRl.setOnClickListener(mCallback39);
            this.commentRl.setOnClickListener(mCallback41);
            this.giftRl.setOnClickListener(mCallback43);
            this.occupationTv.setOnClickListener(mCallback28);
            this.praiseIv.setOnClickListener(mCallback40);
            this.shareIv.setOnClickListener(mCallback38);
        }
        // Runs when the model is replaced. The static helpers get the model, or the author id,
        // directly and may receive null.
        if ((dirtyFlags & 0x81L) != 0) {

            com.zenneto.viewModels.PostItemViewModel.bindActivity(this.activityRl, model);
            com.zenneto.viewModels.PostItemViewModel.bindUserAvatarDecoration(this.avatarDecorationRiv, model);
            com.zenneto.viewModels.PostItemViewModel.bindUserAvatar(this.avatarRiv, userInfoAuthorId);
            com.zenneto.viewModels.PostItemViewModel.bindTitle(this.contentTitleTv, model);
            com.zenneto.viewModels.PostItemViewModel.bindContent(this.contentTv, model);
            com.zenneto.viewModels.PostItemViewModel.bindEffect(this.effectIv, model);
            com.zenneto.viewModels.PostItemViewModel.bindGiftTip(this.giftTipIv, model);
            com.zenneto.viewModels.PostItemViewModel.bindVipMedal(this.icVip, model);
            com.zenneto.viewModels.PostItemViewModel.bindGroupImages(this.infoImageGv, model);
            // Hides the whole item when model.isVisibilityView() is false or the model is null.
            this.postRootRl.setVisibility(modelVisibilityViewInt);
            com.zenneto.viewModels.PostItemViewModel.bindLocationInfo(this.locationIconIv, model);
            com.zenneto.viewModels.PostItemViewModel.bindForumTag(this.forumTagIconIv, model);
            com.zenneto.viewModels.PostItemViewModel.bindUserMedal(this.userMedalIv, model);
            com.zenneto.viewModels.PostItemViewModel.bindOccupationInfo(this.occupationTv, model);
            // The author name is set through the standard binding adapter, which accepts a null
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoStv, userInfoAuthor);
        }
        // View model results are applied whenever either the model or vm changes, since each
        // depends on both.
        if ((dirtyFlags & 0x83L) != 0) {

            this.forumFl.setVisibility(vmIsVisibilityForumTag);
            this.infoImageGv.setVisibility(vmIsVisibilityGroupImages);
            this.locationFl.setVisibility(vmIsVisibilityLocation);
            this.videoFl.setVisibility(vmIsVisibilityVideoTag);
            // The gift divider and the gift area share one visibility value, so they always appear
            // and disappear together.
            this.giftLine.setVisibility(vmIsVisibilityGift);
            this.giftRl.setVisibility(vmIsVisibilityGift);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, vmPublishTime);
            this.userInfoStv.setTextColor(vmGetUserNameTextColor);
        }
        // Rewritten on a model swap or a commentCount change. commentText is never null inside
        // this block.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountTv, commentText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Uses the color as read from the model. With a null model the value is 0.
            this.praiseIv.setTextColor(modelPraiseIconColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Sets the icon glyph from the model's string. With a null model it is null.
            this.praiseIv.setIconUcode(modelPraiseIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseCountTv, praiseText);
        }
        // Shares the 0x8d mask with the computation above, so the text written here is always the
        // number, the shortened form or the label.
        if ((dirtyFlags & 0x8dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareCountTv, modelShareCountString);
        }
    }

    /**
     * Receives clicks from every listener built in the constructor. It reads mModel and mVm at
     * click time, so a click always uses the current pair, and it does nothing when vm is null. A
     * null model is passed through to the handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.zenneto.viewModels.PostItemViewModel vm = null;
        // model
        com.zenneto.netdata.beans.extensions.BasePostItem model = null;

        // Several ids go to one handler: 1 and 4 (root, content), 6 and 7 (location area and
        // icon), 8 and 9 (forum area and icon), 10 and 11 (video area and icon), 12 and 13, 14 and
        // 15, and 16 and 17 (area and icon).
        switch(sourceId) {
            // Id 10 comes from videoFl.
            case 10: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onMoreVideoClick(callbackArg_0, model);
                }
                break;
            }
            // Id 12 comes from shareRl; id 13, below, is its icon shareIv.
            case 12: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShareClick(callbackArg_0, model);
                }
                break;
            }
            // Id 14 comes from praiseRl; id 15, below, is its icon praiseIv.
            case 14: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPraiseClick(callbackArg_0, model);
                }
                break;
            }
            // Id 3 comes from occupationTv.
            case 3: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onOccupationClick(callbackArg_0, model);
                }
                break;
            }
            // Id 8 comes from forumFl.
            case 8: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onForumTagClick(callbackArg_0, model);
                }
                break;
            }
            // Id 9 comes from forumTagIconIv and calls the same handler as id 8.
            case 9: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onForumTagClick(callbackArg_0, model);
                }
                break;
            }
            // Id 2 comes from avatarDecorationRiv.
            case 2: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onJumpPersonalClick(callbackArg_0, model);
                }
                break;
            }
            // Id 5 comes from activityContentTv.
            case 5: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onActivityLinkClick(callbackArg_0, model);
                }
                break;
            }
            // Id 17 comes from commentIv.
            case 17: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onCommentClick(callbackArg_0, model);
                }
                break;
            }
            // Id 6 comes from locationFl.
            case 6: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onLocationClick(callbackArg_0, model);
                }
                break;
            }
            // Id 18 comes from giftRl. That view is shown or hidden by vm.isVisibilityGift.
            case 18: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onGiftClick(callbackArg_0, model);
                }
                break;
            }
            // Id 11 comes from videoIconIv and calls the same handler as id 10.
            case 11: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onMoreVideoClick(callbackArg_0, model);
                }
                break;
            }
            // Id 1 comes from the root layout postRootRl.
            case 1: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            // Id 13 comes from shareIv.
            case 13: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onShareClick(callbackArg_0, model);
                }
                break;
            }
            // Id 7 comes from locationIconIv.
            case 7: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onLocationClick(callbackArg_0, model);
                }
                break;
            }
            // Id 16 comes from commentRl.
            case 16: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onCommentClick(callbackArg_0, model);
                }
                break;
            }
            // Id 4 comes from contentTv and calls the same handler as a click on the root.
            case 4: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPostItemClick(callbackArg_0, model);
                }
                break;
            }
            // Id 15 comes from praiseIv.
            case 15: {
                // localize variables for thread safety
                // model
                model = mModel;
                // vm
                vm = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onPraiseClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
