/*
 * Horizontal list adapter for a post's friend recommendations. Each cell shows a recommended
 * user's avatar, name, summary and follow button, and a trailing entry with user id 0 stands for
 * more friends. The post item supplies the items, the data params and a follow-change hook. When
 * that hook fires, the adapter finds the on-screen cell for the changed binding, rebinds it in
 * place through getView and scrolls the strip forward by one cell. Cells keep their binding in the
 * view tag, and both view reuse in getView and the cell lookup depend on that.
 */
package com.zenneto.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.DataParams;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.ImgRuleType;
import com.zenneto.event.OnPostListListener;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ItemFindRecommendItemViewBinding;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.sview.BaseHSListViewAdapter;
import com.cloud.coms.sview.HSListView;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendRecommendListAdapter extends BaseHSListViewAdapter {
    private Context context;
    private OnPostListListener onPostListListener;
    /**
     * The adapter's own copy of the post's items plus the appended more entry, so getCount is one
     * larger than the post's list.
     */
    private List<RecommendItem> recommendItems = new ArrayList<>();
    private DataParams dataParams;
    private BasePostItem mBasePostItem;
    private HSListView mHorizontalScrollView;

    public FriendRecommendListAdapter(Context context, OnPostListListener onPostListListener, BasePostItem basePostItem, HSListView horizontalScrollView) {
        this.context = context;
        this.onPostListListener = onPostListListener;
        // Copying into this list keeps the appended entry out of the post's own list.
        this.recommendItems.addAll(basePostItem.getRecommendItems());
        this.mHorizontalScrollView = horizontalScrollView;
        this.dataParams = basePostItem.getDataParams();
        this.mBasePostItem = basePostItem;
        // Called with the binding of a changed cell. indexOf matches the bound model against the
        // list, and the change is ignored if the model is not in the list or the cell is not
        // currently attached.
        mBasePostItem.setRecommendChangedListener(new BasePostItem.FollowListener() {
            @Override
            public void onCall(ItemFindRecommendItemViewBinding binding) {
                int position = recommendItems.indexOf(binding.getModel());
                if (position >= 0) {
                    View view = getChildView(binding);
                    if (view != null) {
                        // Passing the existing view makes getView take the reuse branch and rebind
                        // that view without inflating a new one.
                        getView(position, view, mHorizontalScrollView.getListView());
                        // The last index holds the more entry, so the cell of any real user
                        // scrolls the strip by its own width to bring the next cell into view.
                        if (position < recommendItems.size() - 1) {
                            int scrollDistance = view.getWidth();
                            mHorizontalScrollView.selfSmoothScrollBy(scrollDistance, 0);
                        }
                    }
                }
            }
        });
        buildAddData();
    }

    /**
     * Matches children by comparing the identity of each child's tag with the binding. The scan
     * stops and returns null at the first child that has no tag.
     */
    private View getChildView(ItemFindRecommendItemViewBinding binding) {
        ViewGroup container = mHorizontalScrollView.getListView();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            Object object = child.getTag();
            if (object == null) {
                return null;
            }
            if (object == binding) {
                return child;
            }
        }
        return null;
    }

    /**
     * User id 0 marks this entry; getView and refreshFollowButton use it to show a bundled image
     * and hide the follow button.
     */
    private void buildAddData() {
        RecommendItem more = new RecommendItem();
        more.setUserId(0);
        more.setUserName("更多好玩社友");
        recommendItems.add(more);
    }

    @Override
    public int getCount() {
        return recommendItems.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemFindRecommendItemViewBinding binding;

        // The view model and the post are set only when a cell is inflated, while the model and
        // the data params are rebound on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_find_recommend_item_view, null);
            binding = (ItemFindRecommendItemViewBinding) DataBindingUtil.bind(convertView);
            binding.setVm(new PostItemViewModel(onPostListListener));
            binding.setBasePost(mBasePostItem);
            convertView.setTag(binding);
        } else {
            binding = (ItemFindRecommendItemViewBinding) convertView.getTag();
        }
        RecommendItem model = recommendItems.get(position);
        binding.setModel(model);
        binding.setDataParams(dataParams);
        String avatar = "";
        // The more entry uses a bundled drawable URI, and real users load an avatar URL built from
        // their id.
        if (model.getUserId() == 0) {
            avatar = ResUtils.getResourcesUri(context, R.drawable.btn_find_more_friends);
        } else {
            avatar = HttpURLConfig.getInstance().getHeaderUrl(model.getUserId());
        }
        GlideOptimize.with(context)
                .load(avatar)
                .setRoundCorners(28)
                .setWidth(56, true)
                .setHeight(56, true)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(binding.avatarRiv);
        String userName = model.getUserName();
        binding.nameTv.setText(userName);
        String summary = model.getSummary();
        // INVISIBLE instead of GONE keeps the summary's space, so a cell without a summary keeps
        // the same layout height.
        if (TextUtils.isEmpty(summary)) {
            binding.summaryTv.setVisibility(View.INVISIBLE);
        } else {
            binding.summaryTv.setVisibility(View.VISIBLE);
            binding.summaryTv.setText(summary);
        }
        refreshFollowButton(binding);
        return convertView;
    }

    /**
     * The more entry hides the button. None and Fans show the follow label in green. Eachother
     * shows the mutual label, and any other status, null included, shows the followed label, both
     * in gray.
     */
    private void refreshFollowButton(ItemFindRecommendItemViewBinding binding) {
        RecommendItem model = binding.getModel();
        if (model.getUserId() == 0) {
            binding.focusVb.setVisibility(View.GONE);
        } else {
            binding.focusVb.setVisibility(View.VISIBLE);
            if (TextUtils.equals(model.getFollowStatus(), "None") || TextUtils.equals(model.getFollowStatus(), "Fans")) {
                binding.focusVb.setText(R.string.detail_follow);
                binding.focusVb.setButtonBackgroundColor(Color.parseColor("#15C851"));
            } else {
                if (TextUtils.equals(model.getFollowStatus(), "Eachother")) {
                    binding.focusVb.setText(R.string.personal_has_followed_each_other);
                } else {
                    binding.focusVb.setText(R.string.personal_has_followed);
                }
                binding.focusVb.setButtonBackgroundColor(Color.parseColor("#b6b6b6"));
            }

        }
    }

}
