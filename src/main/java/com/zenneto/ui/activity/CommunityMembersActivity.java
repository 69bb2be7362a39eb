/*
 * Shows a paged, pull-to-refresh list of a community's members and lets the user remove a member
 * or move one to the blacklist. init copies the community id from the launch bundle into one
 * shared request, builds the list over the view model's data list and starts the first load.
 * onRefresh and onLoadMore set the page on that request, and listCall handles each result: it
 * reads the paging extras, updates pull-to-load and the title count, or shows an empty-view error.
 * An event-bus subscription opens an option dialog, and both of its actions go through the view
 * model and end in removeItem, which redraws the list and the title together.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.netdata.request.community.CommunityMemberListRequest;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.CommunityMemberAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityMembersBinding;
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
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.RequestState;
import com.cloud.toasty.ToastUtils;

import java.util.LinkedList;

/**
 * 描述：圈子成员管理
 */
public class CommunityMembersActivity extends BaseFragmentActivity implements OnThemeViewClickListener,
        OnDefaultEmptyViewPartsListener, OnXListViewListener, OnXListViewItemClickListener, OnListCycleListener {
    private ActivityCommunityMembersBinding binding;
    private CommunityMembersViewModel viewModel;
    /**
     * Bound in init to the list's empty view; listCall uses it to show the network error when the
     * first page fails with no data.
     */
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();

    /**
     * One request object is reused for every list load. Its community id is fixed in init and only
     * its page index changes, and the blacklist, remove and navigation code all read the community
     * id back from it.
     */
    private CommunityMemberListRequest request = new CommunityMemberListRequest();

    /**
     * Last page index taken from the second extra of a successful result, never below 1;
     * onLoadMore asks for the page after it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and handler must exist before init runs, because init configures every view
        // through binding.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_members);
        binding.setHandler(this);

        binding.headTtv.setOnThemeViewClickListener(this);

        init();
    }

    private void init() {
        // Page size is 25; onRefresh resets the page index to 1 again before each refresh.
        request.setPageIndex(1);
        request.setPageSize(25);
        // Community id comes from the "community_id" bundle key.
        request.setCommunityId(getLongBundle("community_id"));

        // Only a community master keeps the right header button, which onThemeViewClick uses to
        // open the blacklist screen.
        if(!getBooleanBundle("is_community_master")){
            binding.headTtv.setRightViewVisibility(View.GONE);
        }

        binding.listXrrv.setEmptyViewLayoutId(R.layout.default_empty_view);
        // Passing this as the listener makes the empty view's reload button call onReloadCall.
        emptyViewParts.bindParts(binding.listXrrv.getEmptyView(), binding.listXrrv, this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityMembersViewModel.class);
        // The adapter is built over the view model's data list, so list changes show after
        // notifyItemRangeChanged.
        CommunityMemberAdapter adapter = new CommunityMemberAdapter(this, viewModel.getDataList(), R.layout.item_community_member, 12);
        // Sets the title before the first load, using the view model's current data size.
        updateTitle();
        binding.listXrrv.setAdapter(adapter);

        binding.listXrrv.setPullRefreshEnable(true);
        binding.listXrrv.setPullLoadEnable(true);
        binding.listXrrv.setXListViewListener(this);
        binding.listXrrv.setOnXListViewItemClickListener(this);
        // The list cycle listener lets the list pause and resume Glide requests through
        // onListPause and onListResume.
        binding.listXrrv.setOnListCycleListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.listXrrv.setLayoutManager(linearLayoutManager);
        // Starts the first load without waiting for the user to pull.
        binding.listXrrv.autoRefresh();
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        // Page name used when page events are logged, which isLogPageEvent turns on.
        return "CircleMemberManage";
    }


    @Override
    public void onItemClick(int itemIndex) {

    }

    @Override
    public void onThemeViewClick(View view, int i, ActionType actionType, String s) {
        // The left button closes the screen. The right button opens the blacklist screen with the
        // same community id and then records the click through the view model.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (actionType == ActionType.rightView) {
            RedirectUtils.startActivity(view.getContext(), CommunityBlackMembersActivity.class, new MapEntryItem("community_id", request.getCommunityId()));
            viewModel.aliLogClickBlacklist(request.getCommunityId());
        }
    }

    @Override
    public void onReloadCall(View view) {
        // Reload from the empty view restarts the list refresh.
        binding.listXrrv.refresh();
    }

    @Override
    public void onListResume() {
        GlideOptimize.resumeRequests(this);
    }

    @Override
    public void onListPause() {
        GlideOptimize.pauseRequests(this);
    }

    @Override
    public void onRefresh(boolean isCache) {
        // A refresh always asks for page 1, whatever pageIndex holds.
        request.setPageIndex(1);
        // Each call observes the LiveData just returned by the view model with the shared listCall
        // observer.
        viewModel.requestMemberList(request).observe(this, listCall);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one listCall recorded. For example, after extra 1
        // reports page 3, this requests page 4; if no page extra ever arrived, pageIndex is still
        // 1 and this requests page 2.
        request.setPageIndex(pageIndex + 1);
        viewModel.requestMemberList(request).observe(this, listCall);
    }

    private Observer<DataResult<LinkedList<CommunityMemberBean>>> listCall = new Observer<DataResult<LinkedList<CommunityMemberBean>>>() {
        @Override
        public void onChanged(DataResult<LinkedList<CommunityMemberBean>> result) {
            RequestState state = result.getRequestState();
            if(state == RequestState.Success){
                // Extra 0, when present and non-null, is a no-more flag: true turns pull-to-load
                // off and false turns it back on.
                if(result.getExtras().length > 0 && result.getExtras()[0] != null){
                    boolean isNoMore = (boolean)result.getExtras()[0];
                    if (isNoMore) {
                        binding.listXrrv.setPullLoadEnable(false);
                    }else {
                        binding.listXrrv.setPullLoadEnable(true);
                    }
                }
                // Extra 1 is the page index just served. A value such as 0 is raised to 1, so the
                // next onLoadMore asks for page 2.
                if(result.getExtras().length > 1 && result.getExtras()[1] != null){
                    pageIndex = (int) result.getExtras()[1];
                    if (pageIndex < 1) {
                        pageIndex = 1;
                    }
                }

                // Redraws the list from the view model's data before the title count is
                // recomputed.
                binding.listXrrv.notifyItemRangeChanged();

                updateTitle();

            }else if(state == RequestState.Error){
                // The error view appears only on the first page with an empty result list. An
                // error while loading a later page leaves the rows already shown on screen.
                if(pageIndex == 1 && result.getPreset().size() == 0){
                    emptyViewParts.setReloadViewVisibility(View.VISIBLE);
                    emptyViewParts.show(R.string.error_tip_network_error);
                }
            }
            // Called for every result state, after the Success and Error branches alike.
            binding.listXrrv.initRL();
        }
    };


    private void updateTitle(){
        // Fills the title format with viewModel.getDataSize(); for example, 25 loaded members put
        // 25 into the title.
        binding.headTtv.setTitle(String.format(getResources().getString(R.string.community_member_title), viewModel.getDataSize()));
    }

    /*********************************** 菜单处理 ************************************/

    @SubscribeEBus(receiveKey = "ch_community_member_operate")
    public void showOptionDialog(CommunityMemberBean item) {
        // Invoked through the event bus with the tapped member; the dialog entries come from the
        // community_members_menu array.
        String[] items = getResources().getStringArray(R.array.community_members_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the chosen action starts its request.
                dialog.dismiss();
                // Index 0 removes the member and index 1 blacklists them; any other index does
                // nothing.
                switch (which) {
                    case 0: // 移出成员
                        removeFromMemberList(item);
                        break;
                    case 1: // 加入黑名单
                        toBlackList(item);
                        break;
                }
            }
        });
        builder.create().show();
    }

    private void removeFromMemberList(CommunityMemberBean item){
        // The member is passed along with the request because removeCall reads it back from the
        // result's first extra, cast to CommunityMemberBean.
        viewModel.removeFromMemberList(request.getCommunityId(), item.getMemberUserId(), item).observe(this, removeCall);
    }

    /**
     * A successful request with preset state 1 removes the row, shows a toast and records the
     * removal. Any other preset state shows the failure toast, and a request error shows the
     * network error. Other request states are ignored.
     */
    private Observer<DataResult<BaseBean>> removeCall = new Observer<DataResult<BaseBean>>() {
        @Override
        public void onChanged(DataResult<BaseBean> result) {
            if(result.getRequestState() == RequestState.Success){
                CommunityMemberBean item = (CommunityMemberBean) result.getExtras()[0];
                // State 1 is the only value treated as a completed removal.
                if(result.getPreset().getState() == 1){
                    removeItem(item);
                    ToastUtils.show(R.string.community_member_removed);

                    viewModel.aliLogRemoveSuccess(request.getCommunityId(), item.getMemberUserId());

                }else{
                    ToastUtils.show(R.string.community_member_removed_failed);
                }
            }else if(result.getRequestState() == RequestState.Error){
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    private void toBlackList(CommunityMemberBean item){
        viewModel.toBlackList(request.getCommunityId(), item.getMemberUserId(), item).observe(this, toBackListCall);
    }


    /**
     * Follows the same steps as removeCall but with blacklist messages. A successful blacklisting
     * also drops the member from this list.
     */
    private Observer<DataResult<BaseBean>> toBackListCall = new Observer<DataResult<BaseBean>>() {
        @Override
        public void onChanged(DataResult<BaseBean> result) {
            if(result.getRequestState() == RequestState.Success){
                CommunityMemberBean item = (CommunityMemberBean) result.getExtras()[0];
                if(result.getPreset().getState() == 1){
                    removeItem(item);
                    ToastUtils.show(R.string.community_member_to_black);
                    viewModel.aliLogToBlackListSuccess(request.getCommunityId(), item.getMemberUserId());
                }else{
                    ToastUtils.show(R.string.community_member_to_black_failed);
                }
            }else if(result.getRequestState() == RequestState.Error){
                ToastUtils.show(R.string.network_error);
            }
        }
    };

    private void removeItem(CommunityMemberBean item){
        // Removes the member from the view model's data, then redraws the list and recomputes the
        // title from getDataSize so the two stay in step.
        viewModel.removeItem(item);
        binding.listXrrv.notifyItemRangeChanged();
        updateTitle();
    }

}
