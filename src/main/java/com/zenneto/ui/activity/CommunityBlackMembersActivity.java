/*
 * Shows a paged list of members on a community's blacklist and lets the user take one off it. The
 * list view drives loading: its refresh and load-more callbacks send the shared
 * CommunityMemberListRequest through the view model. The listCall observer then updates the empty
 * view, the load-more switch, the current page and the title count. A bus event opens an options
 * dialog for a member, and the first choice removes that member on the server and then from the
 * local list.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.netdata.request.community.CommunityMemberListRequest;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.CommunityMemberAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityBlackMembersBinding;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.viewModels.CommunityMembersViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.refresh.listener.OnListCycleListener;
import com.cloud.coms.refresh.listener.OnXListViewItemClickListener;
import com.cloud.coms.refresh.listener.OnXListViewListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.enums.RequestState;
import com.cloud.toasty.ToastUtils;

import java.util.LinkedList;

/**
 * 圈子黑名名单列表
 */
public class CommunityBlackMembersActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnDefaultEmptyViewPartsListener,
        OnXListViewListener, OnXListViewItemClickListener, OnListCycleListener {

    private ActivityCommunityBlackMembersBinding binding;
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();
    private CommunityMembersViewModel viewModel;

    /**
     * One request object is reused for every load; after init only its page index changes.
     */
    private CommunityMemberListRequest request;
    /**
     * Last page number reported by a successful result; load-more asks for the page after it.
     */
    private int pageIndex = 1;

    /**
     * Result extras carry two optional values: index 0 is a Boolean meaning no more pages, which
     * turns load-more off, and index 1 is the page just loaded. For example, a reported page 3
     * makes the next load-more request page 4, and a reported 0 is raised to 1.
     */
    private Observer<DataResult<LinkedList<CommunityMemberBean>>> listCall = new Observer<DataResult<LinkedList<CommunityMemberBean>>>() {
        @Override
        public void onChanged(DataResult<LinkedList<CommunityMemberBean>> result) {
            RequestState state = result.getRequestState();
            if (state == RequestState.Success) {
                // An empty list after success shows the no-blacklist message instead of an empty
                // list.
                if (result.getPreset().size() < 1) {
                    emptyViewParts.show(R.string.community_member_no_black);
                } else {
                    emptyViewParts.hide();
                }
                if (result.getExtras().length > 0 && result.getExtras()[0] != null) {
                    boolean isFinish = (boolean) result.getExtras()[0];
                    if (isFinish) {
                        binding.listXrrv.setPullLoadEnable(false);
                    } else {
                        binding.listXrrv.setPullLoadEnable(true);
                    }
                }
                if (result.getExtras().length > 1 && result.getExtras()[1] != null) {
                    pageIndex = (int) result.getExtras()[1];
                    if (pageIndex < 1) {
                        pageIndex = 1;
                    }
                }
                binding.listXrrv.notifyItemRangeChanged();
                updateTitle();
            } else if (state == RequestState.Error) {
                // The network error and reload button appear only when the first page has no rows;
                // on later pages the rows already loaded stay visible.
                if (pageIndex == 1 && result.getPreset().size() == 0) {
                    emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                    emptyViewParts.show(R.string.error_tip_network_error);
                }
            }
            // initRL runs after every result, success or error.
            binding.listXrrv.initRL();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_black_members);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        init();
    }

    private void init() {
        request = new CommunityMemberListRequest();
        request.setPageIndex(1);
        // Pages are 25 members, for the community id passed in under "community_id".
        request.setPageSize(25);
        request.setCommunityId(getLongBundle("community_id"));

        binding.listXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        // This activity is the empty view's listener, so its reload button calls onReloadCall.
        emptyViewParts.bindParts(binding.listXrrv.getEmptyView(), binding.listXrrv, this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityMembersViewModel.class);
        // The adapter shares the view model's data list, so changes to that list show after
        // notifyItemRangeChanged.
        CommunityMemberAdapter adapter = new CommunityMemberAdapter(this, viewModel.getDataList(), R.layout.item_community_member, 12);
        binding.listXrrv.setAdapter(adapter);
        binding.listXrrv.setPullRefreshEnable(true);
        binding.listXrrv.setPullLoadEnable(true);
        binding.listXrrv.setXListViewListener(this);
        binding.listXrrv.setOnXListViewItemClickListener(this);
        binding.listXrrv.setOnListCycleListener(this);
        binding.listXrrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // This is the only load started here; later loads come through onRefresh and onLoadMore.
        binding.listXrrv.autoRefresh();
    }

    @Override
    public void onThemeViewClick(View view, int index, ActionType actionType, String tag) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    @Override
    public void onReloadCall(View view) {
        binding.listXrrv.refresh();
    }

    @Override
    public void onListResume() {
        // Image requests are paused and resumed along with the list's cycle callbacks.
        GlideOptimize.resumeRequests(this);
    }

    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @Override
    public void onRefresh(boolean auto) {
        // Refresh always goes back to page 1; listCall then resets pageIndex from the result.
        request.setPageIndex(1);
        // Each load observes the LiveData the view model returns, always with the same listCall
        // observer.
        viewModel.requestBlackMemberList(request).observe(this, listCall);
    }

    @Override
    public void onLoadMore() {
        request.setPageIndex(pageIndex + 1);
        viewModel.requestBlackMemberList(request).observe(this, listCall);
    }

    private void updateTitle() {
        // The title shows the count of rows now held, so it is updated after every load and
        // removal.
        binding.headTtv.setTitle(String.format(getResources().getString(R.string.community_member_black_title), viewModel.getDataSize()));
    }

    @Override
    public void onItemClick(int position) {
    }

    @SubscribeEBus(receiveKey = "ch_community_black_member_operate")
    public void showOptionDialog(final CommunityMemberBean item) {
        String[] menuList = getResources().getStringArray(R.array.community_black_members_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(menuList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                dialogInterface.dismiss();

                // Only the first menu entry does anything; any other choice just closes the
                // dialog.
                if (position == 0) {
                    removeFromBlackList(item);
                }
            }
        });
        builder.create().show();
    }

    private void removeFromBlackList(final CommunityMemberBean item) {
        // The community id comes from the shared request, so removal applies to the community
        // being listed.
        viewModel.removeFromBlackList(request.getCommunityId(), item.getMemberUserId()).observe(this, new Observer<DataResult<BaseBean>>() {
            @Override
            public void onChanged(DataResult<BaseBean> result) {
                if (result.getRequestState() == RequestState.Success) {
                    // A state of 1 in the response counts as removed; any other value shows the
                    // failure toast and keeps the row.
                    if (result.getPreset().getState() == 1) {
                        removeItem(item);
                        ToastUtils.show(R.string.community_member_removed_from_black);
                    } else {
                        ToastUtils.show(R.string.community_member_removed_from_black_failed);
                    }
                } else if (result.getRequestState() == RequestState.Error) {
                    ToastUtils.show(R.string.network_error);
                }
            }
        });
    }

    private void removeItem(CommunityMemberBean item) {
        viewModel.removeItem(item);
        binding.listXrrv.notifyItemRangeChanged();
        updateTitle();
        // Removing the last row switches to the no-blacklist message without a reload.
        if (viewModel.getDataList().size() < 1) {
            emptyViewParts.show(R.string.community_member_no_black);
        }
    }
}
