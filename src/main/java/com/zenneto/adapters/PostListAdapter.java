/*
 * RecyclerView adapter for the post feed that maps each post's info type to a PostViewType, builds
 * a data-bound holder for that type and binds the post as its model. getItemViewType decides the
 * type from the info type, the site style in InfoLayoutConfig and, for info type 6, the ad's
 * layout style. buildViewHolder turns the ordinal into a layout and attaches a PostItemViewModel
 * wired to the listeners given to the constructor, and ad rows also get the shared
 * AdvertisingViewModel. bindViewHolder stores the row index on the post before binding it.
 */
package com.zenneto.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.enums.PostViewType;
import com.zenneto.event.OnPostListListener;
import com.zenneto.event.OnPostStateInfoListener;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ItemFindRecommendViewBinding;
import com.zenneto.ui.databinding.ItemPostAdLeftImageViewBinding;
import com.zenneto.ui.databinding.ItemPostAdRightImageViewBinding;
import com.zenneto.ui.databinding.ItemPostBigImageViewBinding;
import com.zenneto.ui.databinding.ItemPostCircleViewBinding;
import com.zenneto.ui.databinding.ItemPostCustomAdViewBinding;
import com.zenneto.ui.databinding.ItemPostFollowMembersViewBinding;
import com.zenneto.ui.databinding.ItemPostInfoViewBinding;
import com.zenneto.ui.databinding.ItemPostMarqueeViewBinding;
import com.zenneto.ui.databinding.ItemPostMineCircleViewBinding;
import com.zenneto.ui.databinding.ItemPostTencentAdBinding;
import com.zenneto.ui.databinding.ItemPostThreeImageViewBinding;
import com.zenneto.ui.databinding.ItemPostWebViewBinding;
import com.zenneto.viewModels.AdvertisingViewModel;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

/**
 * 贴子适配器
 *
 */
public class PostListAdapter extends BaseRecycleAdapter<BasePostItem, ViewDataBinding> {

    private static String TAG = "PostListAdapter";

    private Activity activity;

    /**
     * Given to the view model of every row type this adapter builds.
     */
    private OnPostListListener onPostListListener;

    /**
     * Passed on to the view model of most row types; Tencent ad, custom ad and web view rows are
     * built without it.
     */
    private OnPostStateInfoListener stateInfoListener;
    /**
     * One instance shared by every Tencent ad row and every custom ad row.
     */
    private AdvertisingViewModel advertisingViewModel;

    public PostListAdapter(Activity activity, OnPostListListener onPostListListener,
            OnPostStateInfoListener stateInfoListener, List<BasePostItem> datas,
            AdvertisingViewModel advertisingViewModel) {
        super(activity, datas, 0, 0);
        this.activity = activity;
        this.onPostListListener = onPostListListener;
        this.stateInfoListener = stateInfoListener;
        this.advertisingViewModel = advertisingViewModel;
    }

    @Override
    public int getItemViewType(int position) {
        BasePostItem postItem = getDatalist().get(position);
        switch (postItem.getInfoType()) {
            case 1:
                // Info type 1 follows the site style: the left-image row when InfoLayoutConfig
                // reports a configured site style, the right-image row otherwise.
                return InfoLayoutConfig.getInstance().isConfigSiteStyle() ? PostViewType.LIRT.ordinal() : PostViewType.RILT
                        .ordinal();
            case 3:
                return PostViewType.BI.ordinal();
            case 2:
                return PostViewType.TI.ordinal();
            case 4:
                return PostViewType.TMV.ordinal();
            case 5:
            // Info types 5, 7 and 8 all use the Tencent ad row.
            case 7:
            case 8:
                return PostViewType.TENCENTAD.ordinal();
            case 6:
                // Ad items choose by their ad layout style: 7 gives the right-image row, 8 the big
                // image row, 9 the three-image row, and any other value the Tencent ad row. So an
                // ad with style 8 is drawn by the big image layout with an ordinary post view
                // model. getAdInfo() must not return null here, since it is dereferenced at once.
                int layoutStyle = postItem.getAdInfo().getLayoutStyle();
                return layoutStyle == 7
                        ? PostViewType.RILT.ordinal()
                        : (layoutStyle == 8
                                ? PostViewType.BI.ordinal()
                                : (layoutStyle == 9
                                        ? PostViewType.TI.ordinal()
                                        : PostViewType.TENCENTAD.ordinal()));
            case 50:
                return PostViewType.HRL.ordinal();
            case 60:
                return PostViewType.HMCL.ordinal();
            case 9:
                return PostViewType.CustomAD.ordinal();
            case 70:
                return PostViewType.Circle.ordinal();
            case 6725:
                return PostViewType.FollowMembers.ordinal();
            case 6726:
                return PostViewType.WebView.ordinal();
            default:
                // Any unlisted info type, such as 0, maps to BIV. buildViewHolder has no branch
                // for BIV, so such posts are drawn by the plain post info layout.
                return PostViewType.BIV.ordinal();
        }
    }

    @Override
    protected BindingViewHolder<ViewDataBinding> buildViewHolder(ViewGroup parent, int visitType, int layoutId,
            int variableId) {

        // The layoutId and variableId arguments are not used; each branch passes its own layout
        // and the value 12 to the base class.
        BindingViewHolder holder = null;
        if (visitType == PostViewType.LIRT.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_ad_left_image_view, 12);
            ItemPostAdLeftImageViewBinding binding = (ItemPostAdLeftImageViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.RILT.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_ad_right_image_view, 12);
            ItemPostAdRightImageViewBinding binding = (ItemPostAdRightImageViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.TI.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_three_image_view, 12);
            ItemPostThreeImageViewBinding binding = (ItemPostThreeImageViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.BI.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_big_image_view, 12);
            ItemPostBigImageViewBinding binding = (ItemPostBigImageViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.TMV.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_marquee_view, 12);
            ItemPostMarqueeViewBinding binding = (ItemPostMarqueeViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.HRL.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_find_recommend_view, 12);
            ItemFindRecommendViewBinding binding = (ItemFindRecommendViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.HMCL.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_mine_circle_view, 12);
            ItemPostMineCircleViewBinding binding = (ItemPostMineCircleViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.Circle.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_circle_view, 12);
            ItemPostCircleViewBinding binding = (ItemPostCircleViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.TENCENTAD.ordinal()) {
            // Tencent ad rows get a view model without the state listener and share the adapter's
            // advertising view model.
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_tencent_ad, 12);
            ItemPostTencentAdBinding binding = (ItemPostTencentAdBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener));
            binding.setAdvm(advertisingViewModel);
        } else if (visitType == PostViewType.FollowMembers.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_follow_members_view, 12);
            ItemPostFollowMembersViewBinding binding = (ItemPostFollowMembersViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        } else if (visitType == PostViewType.WebView.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_web_view, 12);
            ItemPostWebViewBinding binding = (ItemPostWebViewBinding) holder.getBinding();
            // The web view row's binding also receives the holder that contains it.
            binding.setHolder(holder);
            binding.setVm(new PostItemViewModel(onPostListListener));
        } else if (visitType == PostViewType.CustomAD.ordinal()) {
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_custom_ad_view, 12);
            ItemPostCustomAdViewBinding binding = (ItemPostCustomAdViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener));
            binding.setAdvm(advertisingViewModel);
        } else {
            // Default layout for BIV and for any ordinal not matched by the branches above.
            holder = super.buildViewHolder(parent, visitType, R.layout.item_post_info_view, 12);
            ItemPostInfoViewBinding binding = (ItemPostInfoViewBinding) holder.getBinding();
            binding.setVm(new PostItemViewModel(onPostListListener).setOnPostStateInfoListener(stateInfoListener));
        }
        // Every holder, whichever branch built it, is given a reference to this adapter.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewDataBinding binding, int modelId, int viewType) {
        // The third argument is used as the index into the data list, and the same value is stored
        // on the post with setPosition before binding, so the bound post carries that index.
        BasePostItem postItem = getDatalist().get(viewType);
        postItem.setPosition(viewType);
        binding.setVariable(modelId, postItem);
    }

}
