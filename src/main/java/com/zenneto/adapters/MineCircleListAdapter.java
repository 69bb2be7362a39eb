/*
 * Horizontal list adapter that shows a post item's communities as rows, each inflated from the
 * circle item layout and bound through data binding. The constructor copies the communities and
 * the data params out of the given BasePostItem. addData replaces that list. getView keeps each
 * view's binding in its tag, so a recycled view is bound again without being inflated, and a row
 * view model is built only when a view is first made.
 */
package com.zenneto.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneto.beans.DataParams;
import com.zenneto.event.OnPostListListener;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ItemPostHCircleItemViewBinding;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.sview.BaseHSListViewAdapter;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class MineCircleListAdapter extends BaseHSListViewAdapter {

    /**
     * Created at declaration so the constructor and addData fill it in place; getCount, getItem
     * and getView all read from it.
     */
    private List<CommunityBean> communityItems = new ArrayList<>();
    private Context                  context;
    private OnPostListListener       onPostListListener;
    private DataParams dataParams;

    public MineCircleListAdapter(Context context, OnPostListListener onPostListListener, BasePostItem postItem) {
        this.context = context;
        this.onPostListListener = onPostListListener;
        this.communityItems.addAll(postItem.getCommunitys());
        dataParams = postItem.getDataParams();
    }

    public void addData(List<CommunityBean> datas) {

        // A null or empty list is ignored and the current items stay; any other list replaces the
        // items rather than being appended to them.
        if (ObjectJudge.isNullOrEmpty(datas)) {
            return;
        }

        communityItems.clear();
        communityItems.addAll(datas);
    }

    @Override
    public int getCount() {
        return communityItems.size();
    }

    @Override
    public Object getItem(int position) {
        return communityItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0l;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemPostHCircleItemViewBinding binding = null;
        // The binding is stored as the view's tag, so recycled views read it back instead of
        // binding again, and only new views get a PostItemViewModel built with the shared
        // listener.
        if (view == null) {
            view = View.inflate(context, R.layout.item_post_h_circle_item_view, null);
            binding = DataBindingUtil.bind(view);
            binding.setVm(new PostItemViewModel(onPostListListener));
            view.setTag(binding);
        } else {
            binding = (ItemPostHCircleItemViewBinding) view.getTag();
        }

        // The model is set on every call, new or recycled, so a reused view always shows the
        // community at this position.
        binding.setModel(communityItems.get(position));
        return view;
    }

}
