/*
 * Newest-videos list of the forum video tab. loadNewMsg fetches the latest forum videos for the
 * current site and repackages the video list into an InfoListResponse for the base
 * loadNewMsgSuccess. It also keeps the ad list sent with that response, which getAdItem later
 * searches by list position. The other overrides give the page names and log video show and click
 * events, tagged "New", to two statistics services.
 */
package com.zenneto.ui.fragment;

import com.zenneto.config.ChInfoManager;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.talk.ForumVideoListResponse;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumVideoNewFragment extends VideoListNewFragment {

    /**
     * Null until the first successful load, and replaced on each later one; while null, no ads are
     * placed.
     */
    private List<ADItem> adList;

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams args = new AliLogParams();
        if (from != null) {
            // The From argument is left out when from is null.
            args.put("From", from);
        }
        args.put("Tab", "New");

        return args;
    }

    @Override
    protected void aliLogVideoShow(MsgInfo msgInfo) {
        AliLogParams args = new AliLogParams();
        args.put("InfoId", msgInfo.getId());
        args.put("Tab", "New");
        AliLogHelper.getInstance().customEvent("VideoForum", "VideoShow", args);
    }

    @Override
    protected void aliLogVideoClick(MsgInfo msgInfo) {
        AliLogParams args = new AliLogParams();
        args.put("InfoId", msgInfo.getId());
        args.put("Tab", "New");
        // Url is logged only when both the video info and its URL exist.
        if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
            args.put("Url", msgInfo.getVideoInfo().getVideoUrl());
        }
        AliLogHelper.getInstance().customEvent("VideoForum", "VideoClick", args);
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        return "VideoForum";
    }

    @Override
    protected String getVideoPageName() {
        return "VideoSection";
    }

    @Override
    public void loadNewMsg() {
        // Resets the shared request to the first page before reloading.
        newListRequest.setPageIndex(1);
        talkService.requestForumLatestVideoList(ChInfoManager.INSTANCE.getSiteId(),
                new OnSuccessfulListener<ForumVideoListResponse>() {
            @Override
            public void onSuccessful(ForumVideoListResponse forumVideoListRes, DataType dataType, Object... objects) {
                // Each callback returns early once the activity is exiting, so no list or
                // indicator updates reach a closing screen.
                if(isActivityExit()){
                    return;
                }

                // A response with no result is handled as a failed load.
                if(forumVideoListRes.getResult() == null){
                    loadNewMsgFailure();
                    return;
                }

                // Only the state and the video list are copied into the generic response, and
                // adList is set after loadNewMsgSuccess returns.
                InfoListResponse infoListResponse = new InfoListResponse();
                infoListResponse.setState(forumVideoListRes.getState());
                infoListResponse.setList(forumVideoListRes.getResult().getVideoList());
                loadNewMsgSuccess(infoListResponse);
                adList = forumVideoListRes.getResult().getAdList();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if(isActivityExit()){
                    return;
                }

                loadNewMsgFailure();
            }

            @Override
            public void onCompleted(Object... objects) {
                if(isActivityExit()){
                    return;
                }

                // Runs after success or error and stops the pull-to-refresh indicator.
                refreshComplete();
            }
        });
    }

    @Override
    protected ADItem getAdItem(int position) {
        if(adList == null){
            return null;
        }

        for(ADItem adItem : adList){
            // Ad positions count from 1 while list positions count from 0: an ad with position 3
            // fills list position 2. The first matching ad is returned, and null if none matches.
            if(position == adItem.getPosition() - 1){
                return adItem;
            }
        }

        return null;
    }

    @Override
    protected void startDetailActivity(MsgInfo videoItem) {
        // The next-video argument comes from the base getNextVideoInfo(false, null).
        ActivityJump.startDetailActivity(getActivity(), videoItem, getNextVideoInfo(false, null));
    }

    @Override
    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("InfoId", msgInfo.getId());
        // Both statistics events use From "New" under "VideoSection", so they can be told apart
        // from the recommended tab.
        map.put("From", "New");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Show", "VideoSection", map);
    }

    @Override
    public void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("InfoId", msgInfo.getId());
        map.put("From", "New");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "VideoSection", map);
    }
}
