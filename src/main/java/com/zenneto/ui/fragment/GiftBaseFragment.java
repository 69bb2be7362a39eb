/*
 * Shows a paged list of gift records under a header strip of per-gift totals, and is extended by
 * fragments that supply the actual requests. After the view is created, init builds the adapter
 * and a PageInfo with page size 25, then reloads page 1. requestGiftList and getGiftStatisticsList
 * are empty hooks here; subclasses send their results to giftListListener and
 * giftStatisticsListListener, which feed updateData and setGiftListContent. pageInfo is the shared
 * page cursor: refresh resets it to 1 and load-more advances it. Tapping a row opens a menu
 * leading to a profile, a detail screen or a private chat.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.gift.GiftImageShow;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.user.GiftPersonalListResponse;
import com.zenneto.netdata.beans.user.GiftRecvInfo;
import com.zenneto.netdata.beans.user.GiftRecvListResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.response.GiftInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.GiftRecvAdapter;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.List;

public class GiftBaseFragment extends AbstractTimeLineFragment {
   
    /**
     * Page cursor shared by refresh and load-more; it is created in init, so it stays null until
     * onViewCreated has run.
     */
    protected PageInfo pageInfo;
    
    private View headerView;

    // photos title
    protected TextView photosTitleTv;

    /**
     * Created in init and used to load each gift icon in the header strip.
     */
    private GiftImageShow giftImageShow;

    /**
     * List image options with the photo loading drawable as placeholder, applied to every header
     * gift icon.
     */
    private ImageOptions photosOption;

    /**
     * Outer container of the totals strip; its visibility also decides, through isGiftVisible,
     * whether a refresh asks for the totals again.
     */
    private LinearLayout giftLl;
    /**
     * Holds one inflated item per gift and is cleared before each refill.
     */
    private LinearLayout giftContentLl;

    // the gift rank tip
    protected TextView giftFansTv;

    /**
     * Created by setListAdapter, which subclasses override to put in another adapter type.
     */
    protected GiftRecvAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The progress view is prepared here because reload calls showProgressView on the first
        // load.
        initProgressView();
        return view;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.gift_list_header,
                null);
        // The header is a list header, so header rows shift the positions handled in
        // listOnItemClick.
        listView.addHeaderView(headerView);

        photosTitleTv = (TextView) headerView.findViewById(R.id.photosTitleTv);
        giftLl = (LinearLayout) headerView.findViewById(R.id.giftLl);
        giftContentLl = (LinearLayout) headerView
                .findViewById(R.id.giftContentLl);
        giftFansTv = (TextView) headerView.findViewById(R.id.giftFansTv);

        photosOption = imageLoader.getListImageOption(R.drawable.bg_personal_photos_loading);
    }

    private void init() {
        giftImageShow = new GiftImageShow(getActivity());

        // Order matters: the adapter must exist before load, because loadDataFailed and the
        // listener read it, and pageInfo must exist before loadNewMsg sets its index.
        setListAdapter();
        initGiftRequest();
        load();
    }

    private void initGiftRequest() {
        pageInfo = new PageInfo();
        // Each request asks for 25 records; loadNewMsg and delayLoadMore set the page index.
        pageInfo.setPageSize(25);
    }

    private void load() {
        reload();
    }

    @Override
    protected void delayLoadMore() {
        // Advances the cursor before requesting; if that page fails, loadDataFailed steps it back
        // so the same page is asked for again.
        pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
        requestGiftList(pageInfo, false);
    }
    
    public void reload() {
        showProgressView();
        loadNewMsg();
    }

    private void setNewMsgNull() {
        // Reports a zero-row fresh page to setLastPageFlag, then shows the empty tip rather than
        // the network error.
        setLastPageFlag(0, true);
        showResult(false);
    }

    private void loadNewMsg() {
        pageInfo.setPageIndex(1);
        requestGiftList(pageInfo, true);

        // The totals are requested only while the strip is hidden. Once a non-empty response has
        // shown it, later refreshes skip the request. A strip hidden after a failure or an empty
        // result is retried on each refresh.
        if (!isGiftVisible()) {
            getGiftStatisticsList();
        }
    }

    private void loadDataFailed(boolean isFreshData) {
        if (isFreshData) {
            // A failed refresh keeps the rows already shown and only toasts; with an empty list
            // the network error tip takes its place.
            if (adapter.getCount() > 0) {
                showToast(R.string.network_error);
            } else {
                showResult(true);
            }
        } else {
            showErrorFooterView();
            // Undoes the increment from delayLoadMore: a failed page 3 sets the index back to 2,
            // so the next load-more asks for page 3 again.
            pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showResult(boolean netError) {
        if (netError) {
            showNetErrorTipView();
        } else {
            showEmptyTip();
        }
    }

    @Override
    protected void listOnRefresh() {
        loadNewMsg();
    }

    @Override
    protected void tipOnClick() {
        reload();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view,
            int position) {
        // Rows before headerViewCount are headers and are ignored. Positions past the adapter
        // count plus headers are the footer, which starts load-more unless one is already running.
        int headerViewCount = getHeaderViewCount();
        if (position < headerViewCount) {
            return;
        }

        if (position > adapter.getCount() + headerViewCount) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else {
            // Maps to an adapter index by removing the headers and one more row. With one header,
            // position 2 gives item 0, and position 1 gives -1, which is skipped.
            int pos = position - headerViewCount - 1;
            if (pos >= 0) {
                GiftRecvInfo giftRecvInfo = (GiftRecvInfo) adapter.getItem(pos);
                showManagerOpDialog(giftRecvInfo);
            }
        }
    }

    private void updateData(List<GiftRecvInfo> list, boolean isFreshData) {
        // A null page changes neither the adapter nor the last-page state.
        if (list == null) {
            return;
        }

        adapter.updateInfoData(list, isFreshData);
        // setLastPageFlag receives the row count returned for this page, not totalNum.
        setLastPageFlag(list.size(), isFreshData);
    }

    protected void setListAdapter() {
        adapter = new GiftRecvAdapter(getActivity(), listView);
        // Taps reported by the adapter open the same menu as a list item click.
        setAdapterItemListener();

        listView.setAdapter(adapter);
    }

    protected void setAdapterItemListener() {
        adapter.setOnItemClickListener(new GiftRecvAdapter.onItemClickListener() {
            @Override
            public void onItemClick(GiftRecvInfo recvInfo) {
                showManagerOpDialog(recvInfo);
            }
        });
    }

    protected void showEmptyTip() {
        showEmptyTipView(R.drawable.error_tip_default,
                R.string.error_tip_no_gift_rev);
    }

    /**
     * Picks one menu for user-type records and another for the rest; showManagerOpDialog handles
     * indexes 0 and 1 of whichever array is used.
     */
    protected String[] getMenuArray(GiftRecvInfo recvInfo) {
        return isUserType(recvInfo) ? getResources().getStringArray(
                R.array.gift_recv_menu_user) : getResources().getStringArray(
                R.array.gift_recv_menu);
    }

    protected boolean isUserType(GiftRecvInfo recvInfo) {
        // Only a topic type of exactly "1" counts as user type; null or any other value falls back
        // to the plain menu.
        if (recvInfo.getTopicType() == null) {
            return false;
        }

        if (recvInfo.getTopicType().equals("1")) {
            return true;
        }

        return false;
    }

    private void showManagerOpDialog(final GiftRecvInfo recvInfo) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        String[] commentOpItems = getMenuArray(recvInfo);

        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(commentOpItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses first, then dispatches by index. Index 0 opens the profile for a
                // user-type record and otherwise the detail screen for its shuo id. Index 1 opens
                // a private chat, and any other index does nothing.
                dialog.dismiss();
                switch (which) {
                    case 0:
                        if (isUserType(recvInfo)) {
                            startPersonalInfoEntryActivity(recvInfo);
                        } else {
                            ActivityJump.startDetailActivity(
                                    GiftBaseFragment.this.getActivity(),
                                    recvInfo.getShuoId());
                        }
                        break;
                    case 1:
                        startMessageChatActivity(recvInfo);
                        break;

                    default:
                        break;
                }
            }
        });

        builder.create().show();
    }

    /**
     * Uses the record's user id and name; subclasses can point it at another party.
     */
    protected void startPersonalInfoEntryActivity(GiftRecvInfo recvInfo) {
        ActivityJump.startPersonalInfoActivity(getActivity(),
                recvInfo.getUserId(), recvInfo.getUserName());
    }

    private void startMessageChatActivity(GiftRecvInfo recvInfo) {
        ActivityJump.startMessageChatActivity(getActivity(),
                getPrivateMsgInfo(recvInfo));
    }

    /**
     * Builds the chat target from the record's user id and name, with an avatar URL that
     * HttpURLConfig derives from that same id.
     */
    private PrivateMsgInfo getPrivateMsgInfo(GiftRecvInfo recvInfo) {
        PrivateMsgInfo msgInfo = new PrivateMsgInfo();
        msgInfo.setRelationUserID(recvInfo.getUserId());
        msgInfo.setRelationUserName(recvInfo.getUserName());
        msgInfo.setRelationUserImageUrl(HttpURLConfig.getInstance()
                .getHeaderUrl(recvInfo.getUserId()));

        return msgInfo;
    }

    // set gift content
    protected void setGiftListContent(List<GiftInfo> list) {
        // Old items are cleared first, so a repeated statistics response replaces the icons rather
        // than appending to them.
        giftContentLl.removeAllViews();

        for (GiftInfo info : list) {
            setGiftImageView(info);
        }
    }

    private void setGiftImageView(GiftInfo giftInfo) {
        // Entries that are null or carry no gift are skipped, so the strip can hold fewer items
        // than the list.
        if (giftInfo == null || giftInfo.getGift() == null) {
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_gift_list_personal_info, null);

        SimpleImageView giftIconIv = (SimpleImageView) (view
                .findViewById(R.id.giftIconIv));
        TextView giftNumTv = (TextView) view.findViewById(R.id.giftNumTv);

        giftImageShow.loadGiftIconImage(giftIconIv, photosOption,
                giftInfo.getGift());
        // The count text goes through Utility.getDecimalTruncationCount rather than being shown
        // raw.
        giftNumTv.setText(Utility
                .getDecimalTruncationCount(giftInfo.getGiftCount()));
        giftContentLl.addView(view);
    }

    protected void showGiftListLl() {
        giftLl.setVisibility(View.VISIBLE);
    }

    protected void hideGiftListLl() {
        giftLl.setVisibility(View.GONE);
    }

    private boolean isGiftVisible() {
        return giftLl.getVisibility() == View.VISIBLE;
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams params = new AliLogParams();
        // The tab value comes from getTapValue, which is empty here and set by each subclass.
        params.put("Tab", getTapValue());
        return params;
    }

    /**
     * Hook called on every successful fresh load, before the rows are checked; it is empty here.
     */
    protected void clearNewGiftNum() {

    }

    /**
     * Listener for page results. param[0] and failParams[0] are cast to the fresh-data flag, so
     * each request must pass that Boolean as its first extra argument. Each callback returns early
     * once isActivityExit reports true.
     */
    protected OnSuccessfulListener<GiftRecvListResponse> giftListListener = new OnSuccessfulListener<GiftRecvListResponse>() {
        @Override
        public void onSuccessful(GiftRecvListResponse response, DataType type,
                Object... param) {
            if (isActivityExit()) {
                return;
            }
            
            boolean isFreshData = (Boolean) param[0];
            // Only state 0 counts as failure here; any other state is handled as data.
            if (response.getState() == 0) {
                loadDataFailed(isFreshData);
                return;
            }

            if (isFreshData) {
                clearNewGiftNum();

                List<GiftRecvInfo> list = response.getResult();
                if (ObjectJudge.isNullOrEmpty(list)) {
                    setNewMsgNull();
                    return;
                }

                PageProps pageProps = response.getPagedProps();
                if (pageProps != null) {
                    // totalNum is updated only on fresh pages that carry paging props.
                    totalNum = pageProps.getCount();
                }
                updateData(list, true);
                showListView();
            } else {
                // Older pages skip the empty check; a null result leaves the list unchanged but
                // still hides the footer.
                updateData(response.getResult(), false);
                dismissFooterView();
            }
        }

        @Override
        public void onError(ErrorType type, Object... failParams) {
            if (isActivityExit()) {
                return;
            }
            
            boolean isFreshData = (Boolean) failParams[0];
            loadDataFailed(isFreshData);
            return;
        }

        @Override
        public void onCompleted(Object... completedParam) {
            if (isActivityExit()) {
                return;
            }

            // Ends the refresh state after either success or error.
            refreshComplete();
        }
    };

    /**
     * Listener for the totals. Unlike the page listener, any state other than 1 hides the strip.
     * Errors are ignored, which leaves the strip as it was.
     */
    protected OnSuccessfulListener<GiftPersonalListResponse> giftStatisticsListListener = new OnSuccessfulListener<GiftPersonalListResponse>() {
        @Override
        public void onSuccessful(GiftPersonalListResponse response,
                DataType type, Object... param) {
            if (isActivityExit()) {
                return;
            }

            if (response.getState() != 1) {
                hideGiftListLl();
                return;
            }

            List<GiftInfo> list = response.getResult();
            if (ObjectJudge.isNullOrEmpty(list)) {
                hideGiftListLl();
            } else {
                showGiftListLl();
                setGiftListContent(list);
            }
        }

        @Override
        public void onError(ErrorType type, Object... failParams) {}
    };

    // aliyun log
    protected String getTapValue() {
        return "";
    }

    /**
     * Empty hook; loadNewMsg calls it while the strip is hidden.
     */
    protected void getGiftStatisticsList() {}

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        return "MyGift";
    }

    /**
     * Empty hook: subclasses send pageInfo to their service with giftListListener and carry
     * freshData along, so the listener can read it back.
     */
    protected void requestGiftList(PageInfo pageInfo, boolean freshData) {
    }
}
