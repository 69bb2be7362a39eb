/*
 * Shows a paged list of nearby posts fetched through TalkService and lets the user start a text or
 * video post. A location fix sets the request point and reloads page 1, the delayLoadMore hook
 * fetches further pages of 25 into NearMsgAdapter, and list clicks either open a post's detail or
 * start load-more. The shared NearbyInfoRequest carries the page index across these calls, so a
 * failed older-page request steps the index back. Posts published elsewhere arrive as EventBus
 * "publish_msg" events while the fragment is between onCreate and onDestroy, and are inserted into
 * the adapter directly.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenneto.data.MapLocationInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.PublishCheck;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.request.talk.NearbyInfoRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.adapter.NearMsgAdapter;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 附近的信息
 */
public class NearMsgFragment extends NearBaseFragment {
    /**
     * Reused for every request; its point, page index and page size persist between first-page and
     * older-page loads.
     */
    private NearbyInfoRequest nearbyInfoRequest;
    private NearMsgAdapter nearMsgAdapter;
    private ImageView writeIv;

    /**
     * Created on the first video post and kept for later ones.
     */
    private VideoHelper videoHelper;

    private TalkService talkService = new TalkService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent receives posts only during the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // locationSuccess, the response handlers and loadOldMsg all dereference nearMsgAdapter and
        // nearbyInfoRequest, so both are set up before load().
        setAdapter();
        initRequest();
        load();

        aLiYunStatisticsNearMsgFragment();
    }

    private void initRequest() {
        nearbyInfoRequest = new NearbyInfoRequest();
        // 25 matches the threshold used below: a page shorter than 25 is treated as the last one.
        nearbyInfoRequest.setPageSize(25);
    }

    private void setAdapter() {
        nearMsgAdapter = new NearMsgAdapter(listView, this);
        listView.setAdapter(nearMsgAdapter);
    }

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent and added as a list header, which is why click positions are
        // shifted by getHeaderViewCount().
        View headView = inflater.inflate(R.layout.include_near_msg_head, null);
        listView.addHeaderView(headView);

        writeIv = (ImageView) rootView.findViewById(R.id.writeIv);
        writeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeBtnOnClick();
            }
        });
    }

    @Override
    protected void locationSuccess(MapLocationInfo mapLocationInfo) {
        // The write button appears only once a location is known; locationFail hides it again.
        writeIv.setVisibility(View.VISIBLE);
        String point = "";
        // GCJ-02 coordinates are preferred when present; the point is "lat,lng", e.g. 31.23 and
        // 121.47 give "31.23,121.47".
        if (mapLocationInfo.hasGcj02()) {
            point = mapLocationInfo.getGcj02Latitude() + "," + mapLocationInfo.getGcj02Longitude();
        } else {
            point = mapLocationInfo.getLatitude() + "," + mapLocationInfo.getLongitude();
        }
        // A new location always restarts from page 1, discarding any page index reached by
        // load-more.
        nearbyInfoRequest.setPageIndex(1);
        nearbyInfoRequest.setPoint(point);
        talkService.requestNearbyInfoList(nearbyInfoRequest, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse infoListResponse, DataType dataType, Object... params) {
                // Results arriving after the activity has gone are dropped so no views are
                // touched.
                if (isActivityExit()) {
                    return;
                }
                loadNewMsgSuccess(infoListResponse);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityExit()) {
                    return;
                }
                loadNewMsgFailed();
            }

            @Override
            public void onCompleted(Object... params) {
                // Runs without the exit check, so the pull-to-refresh state is ended after both
                // success and error.
                refreshComplete();
            }
        });
    }

    @Override
    protected void showLoginTip() {
        showNetErrorTipView(R.drawable.ic_near_not_login, R.string.near_msg_not_login_tip, R.string.dynamic_login);
    }

    private void loadNewMsgSuccess(InfoListResponse infoListResponse) {
        int state = infoListResponse.getState();
        // 1: success, 100: no data, 0: failed
        switch (state) {
            case 1:
                setNewMsgSuccess(infoListResponse);
                break;
            case 100:
                setNewMsgNull();
                break;
            case 0:
                loadNewMsgFailed();
                break;

            // Any other state leaves the list and tips unchanged.
            default:
                break;
        }
    }

    private void setNewMsgNull() {
        nearMsgAdapter.clear();
        // Reports a first page of zero items, keeping the last-page flag in step with the cleared
        // adapter.
        setLastPageFlag(0, true);
        showEmptyTipView(R.drawable.ic_near_msg_empty, R.string.near_msg_empty_tip);
    }

    private void setNewMsgSuccess(InfoListResponse infoListResponse) {
        List<Info> list = infoListResponse.getList();
        // A success state with a null or empty list is shown exactly like state 100.
        if (list == null || list.size() < 1) {
            setNewMsgNull();
            return;
        }
        showListView();
        updateData(infoListResponse.getList(), true);
        // A full page of 25 hides the no-more tip so another page can be requested; 12 items, say,
        // shows it instead.
        if (list.size() < 25) {
            showNoMoreTipTv();
        } else {
            hideNoMoreTipTv();
        }
    }

    /**
     * Shared by first-page loads (isClear true) and older-page loads (false); a null list changes
     * neither the adapter nor the last-page flag.
     */
    private void updateData(List<Info> list, boolean isClear) {
        if (null == list) {
            return;
        }
        nearMsgAdapter.updateInfoData(list, isClear);
        setLastPageFlag(list.size(), isClear);
    }

    private void loadNewMsgFailed() {
        // With items already on screen only a toast is shown, so the existing list stays visible;
        // an empty list gets the full error view.
        if (nearMsgAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showNetErrorTipView();
        }
    }

    private void loadOldMsgSuccess(InfoListResponse infoListResponse) {
        int state = infoListResponse.getState();
        // 1: success, 100: no data, 0: failed
        switch (state) {
            case 1:
                setOldMsgSuccess(infoListResponse);
                break;
            // No data on an older page keeps the existing items and just shows the no-more tip.
            case 100:
                showNoMoreTipTv();
                break;
            case 0:
                loadOldMsgFailed();
                break;

            default:
                break;
        }
    }

    private void setOldMsgSuccess(InfoListResponse infoListResponse) {
        // The footer shown by listOnItemClick is dismissed before the page is appended.
        dismissFooterView();
        updateData(infoListResponse.getList(), false);
        // Fewer than 25 items, or none, mean this was the last page.
        if (infoListResponse.getList() == null || infoListResponse.getList().size() < 25) {
            showNoMoreTipTv();
        }
    }

    private void loadOldMsgFailed() {
        showErrorFooterView();
        // Undoes the increment made in loadOldMsg so the next attempt asks for the same page: a
        // failed page 3 leaves the index at 2, and the retry requests 3 again.
        nearbyInfoRequest.setPageIndex(nearbyInfoRequest.getPageIndex() - 1);
    }

    private void loadOldMsg() {
        // The index is advanced before sending; since locationSuccess starts at page 1, the first
        // load-more asks for page 2.
        nearbyInfoRequest.setPageIndex(nearbyInfoRequest.getPageIndex() + 1);
        talkService.requestNearbyInfoList(nearbyInfoRequest, new OnSuccessfulListener<InfoListResponse>() {
            @Override
            public void onSuccessful(InfoListResponse infoListResponse, DataType dataType, Object... params) {
                if (isActivityExit()) {
                    return;
                }
                loadOldMsgSuccess(infoListResponse);
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityExit()) {
                    return;
                }
                loadOldMsgFailed();
            }
        });
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View itemView, int position) {
        // Clicks on an empty list, including past its end, do nothing.
        if (nearMsgAdapter.getCount() < 1) {
            return;
        }
        // Traced with getHeaderViewCount() of 1 and 25 items: getItemCountMax() is 26, so position
        // 27 starts load-more, positions 2 to 26 open items 0 to 24, and positions 0 and 1 are
        // ignored.
        if (position > getItemCountMax()) {
            // Skips a second load while one is running or once the no-more tip shows the last
            // page.
            if (isLoadingMore() || isNoMoreTipVisible()) {
                return;
            }
            showFooterView();
            loadMore();
        } else if (position > getHeaderViewCount()) {
            MsgInfo msgInfo = (MsgInfo) nearMsgAdapter.getItem(position - getHeaderViewCount() - 1);
            startDetailActivity(msgInfo);
        }
    }

    /**
     * Highest click position that still maps to an adapter item.
     */
    private int getItemCountMax() {
        return nearMsgAdapter.getCount() + getHeaderViewCount();
    }

    private void startDetailActivity(MsgInfo msgInfo) {
        ActivityJump.startDetailActivity(getActivity(), msgInfo, "Nbpeople", null, "InfoList");
    }

    private void aLiYunStatisticsNearMsgFragment() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Nbpostview", "Nbpost", null);
    }

    private void writeBtnOnClick() {
        showEditOptionDialog();
    }

    private void showEditOptionDialog() {
        String[] menuStrs = getResources().getStringArray(R.array.edit_menu);
        MyAlertDialog.Builder dialog = new MyAlertDialog.Builder(getActivity());
        dialog.setSingleChoiceItems(menuStrs,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the chosen screen opens. Index 0 of edit_menu
                        // opens the text editor and logs a post event, index 1 starts video
                        // recording, and any other index does nothing.
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                startEditActivity();
                                aliLogPost();
                                break;
                            case 1:
                                startVideoRecordActivity();
                                break;

                            default:
                                break;
                        }
                    }
                });
        dialog.create().show();
    }

    public void startEditActivity() {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("from", "Nbpeople");
        // Edit type 8 is the same value getVideoPostInfo sets on video posts, so both posting
        // paths carry the same type.
        intent.putExtra("enter_edit_type", 8);
        startActivity(intent);
        ActivityJump.startActivityFromBottom(getActivity());
    }

    private void aliLogPost() {
        AliLogHelper.getInstance().customEvent("NbPeople", "Post");
    }

    private void startVideoRecordActivity() {
        PublishCheck publishCheck = new PublishCheck(getActivity());
        // Recording starts only once the publish check reports completion; the icon URL it passes
        // is not used here.
        publishCheck.check(null, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String iconUrl) {
                // VideoHelper is created lazily on the first recording and reused after that.
                if (videoHelper == null) {
                    videoHelper = new VideoHelper();
                }
                videoHelper.startRecordActivity(getActivity(), "NbPeople", getVideoPostInfo());
            }
        });
    }

    private VideoPostInfo getVideoPostInfo() {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent content = new VideoPostContent();
        videoPostInfo.setContent(content);
        content.setEidtType(8);
        return videoPostInfo;
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only "publish_msg" events are handled; their data is cast to MsgInfo, and any exception
        // from the cast or the insert discards the event without a message.
        if (event.message.equals("publish_msg")) {
            try {
                MsgInfo msgInfo = (MsgInfo) event.getData();
                publishMsg(msgInfo);
            } catch (Exception e) {
            }
        }
    }

    private void publishMsg(MsgInfo msgInfo) {
        // The list may be hidden behind an empty or error view, so it is shown again before the
        // new post is added.
        if (mPullRefreshListView.getVisibility() == View.GONE) {
            showListView();
        }
        nearMsgAdapter.addNewMsg(msgInfo);
    }

    @Override
    protected void locationFail() {
        super.locationFail();
        // Hiding the write button means posting is offered only while a location is available.
        writeIv.setVisibility(View.GONE);
    }
}
