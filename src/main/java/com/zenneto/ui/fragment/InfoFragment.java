/*
 * Base for post timelines backed by InfoAdapter. It sets up the adapter once the view exists and
 * builds a paged InfoListRequest for the cached site. Edits such as delete, publish, comment and
 * pin are forwarded to the adapter by message id. Clicks are split between the load-more footer
 * and post rows by position arithmetic. updateData feeds each page into the adapter and the
 * last-page flag.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenneto.caches.PostCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.request.talk.InfoListRequest;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.InfoAdapter;

import java.util.List;

public abstract class InfoFragment extends AbstractTimeLineFragment {
    protected TalkService talkService = new TalkService();
    protected InfoAdapter infoAdapter;
    protected InfoListRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter();
    }

    protected void setListAdapter() {
        // listView must already exist, which is why this runs after super.onViewCreated. Every
        // adapter call below assumes infoAdapter has been set here.
        infoAdapter = new InfoAdapter(listView,this);
        listView.setAdapter(infoAdapter);
    }

    protected void clearInfoList() {
        infoAdapter.clear();
    }

    protected void initRequest() {
        request = new InfoListRequest();
        // Each request asks for 25 posts on the cached site id, ordered by publish time.
        request.setPageSize(25);
        request.setSiteID(SettingCacheUtils.getSiteId());
        request.setOrderByPublishTime();
    }

    protected int getItemCountMax() {
        // Positions above this value belong to the footer rather than a post.
        return infoAdapter.getCount() + getHeaderViewCount();
    }

    public void deleteMsg(String msgId) {
        infoAdapter.deleteMsg(msgId);
    }

    public void publishMsg(MsgInfo info) {
        addTempMsg(info);
    }

    private void addTempMsg(MsgInfo info) {
        infoAdapter.addNewMsg(info);
    }

    public void commentMsg(String msgId) {
        infoAdapter.commentMsg(msgId);
    }

    public void topMsg(String msgId) {
        infoAdapter.topMsg(msgId);
    }

    public void cancelTopMsg(String msgId) {
        infoAdapter.cancelTopMsg(msgId);
    }

    @Override
    protected void listOnLastItemVisible() {
        if (isActivityExit()) {
            return;
        }

        if (infoAdapter.getCount() < 1) {
            return;
        }

        baseListOnLastItemVisible();
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        // Lists with fewer than getItemCountMin posts ignore all clicks, including the footer.
        if (infoAdapter.getCount() < getItemCountMin()) {
            return;
        }

        // Example with 1 header and 10 posts: getItemCountMax is 11. Position 12 loads more unless
        // a load is running, positions 2 to 11 open posts 0 to 9, and positions 0 and 1 do
        // nothing.
        if (position > getItemCountMax()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > getHeaderViewCount()) {
            MsgInfo info = (MsgInfo) infoAdapter.getItem(position - getHeaderViewCount() - 1);
            startDetailActivity(info);
            // The logged position counts posts from one: with one header, position 2 logs 1.
            aliLogInfoItemClick(info, position - getHeaderViewCount());
        }
    }

    protected void startDetailActivity(MsgInfo info) {
        ActivityJump.startDetailActivity(getActivity(), info, null, null, "InfoList");
    }

    protected void updateData(List<Info> infoList, boolean isClear) {
        // A null page is ignored, leaving the adapter and the last-page flag as they were.
        if (infoList == null) {
            return;
        }
        infoAdapter.updateInfoData(infoList, isClear);
        setLastPageFlag(infoList.size(), isClear);
    }

    protected List<MsgInfo> getCacheMsgList(String userID) {
        return PostCacheUtils.getPostCacheList(SettingCacheUtils.getSiteId(), userID);
    }

    protected void setMsgCache(boolean isShowCaches, String userID) {
        // true shows the cached posts for the current site and the given user; false passes null
        // to the adapter.
        if (isShowCaches) {
            infoAdapter.setMsgCaches(getCacheMsgList(userID));
        } else {
            infoAdapter.setMsgCaches(null);
        }
    }

    protected int getItemCountMin() {
        return 1;
    }

    protected void resetCity() {
        infoAdapter.resetCityName();
    }

    protected boolean isInfoAd(MsgInfo msgInfo) {
        // Any non-zero ad id marks the post as an ad.
        if (msgInfo.getAdId() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing here; it is called for each opened post with its one-based position.
     */
    protected void aliLogInfoItemClick(MsgInfo info, int position) {

    }

}
