/*
 * Newest-videos tab for a topic page. It keeps the list behaviour of VideoListNewFragment and
 * overrides its analytics hooks, sending click and show events under "VideoSection" and log events
 * under the "VideoTopic" page, each tagged "New". Opening a video passes forumCode, which
 * TopicVideoFragment supplies as the topic key, into the detail activity.
 */
package com.zenneto.ui.fragment;

import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.activity.ActivityJump;

import java.util.HashMap;
import java.util.Map;

public class TopicVideoNewFragment extends VideoListNewFragment {

    @Override
    public void aLiYunStatisticsVideoClick(MsgInfo msgInfo) {
        Map<String, String> properties = new HashMap<>();
        // Statistics events carry the message id and mark the source as the "New" tab.
        properties.put("InfoId", msgInfo.getId());
        properties.put("From", "New");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "VideoSection", properties);
    }

    @Override
    protected void aLiYunStatisticsVideoShow(MsgInfo msgInfo) {
        Map<String, String> properties = new HashMap<>();
        properties.put("InfoId", msgInfo.getId());
        properties.put("From", "New");
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Show", "VideoSection", properties);
    }

    @Override
    protected void startDetailActivity(MsgInfo msgInfo) {
        ActivityJump.startDetailActivity(getActivity(), msgInfo, "Forum", forumCode, "VideoSection");
    }

    @Override
    protected void aliLogVideoClick(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "New");
        // The video URL is added only when the message has video info and that info has a URL.
        if (msgInfo.getVideoInfo() != null && msgInfo.getVideoInfo().getVideoUrl() != null) {
            aliLogParams.put("Url", msgInfo.getVideoInfo().getVideoUrl());
        }
        AliLogHelper.getInstance().customEvent("VideoTopic", "VideoClick", aliLogParams);
    }

    @Override
    protected void aliLogVideoShow(MsgInfo msgInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", msgInfo.getId());
        aliLogParams.put("Tab", "New");
        AliLogHelper.getInstance().customEvent("VideoTopic", "VideoShow", aliLogParams);
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams aliLogParams = new AliLogParams();
        // Page events identify the topic by forumCode and the tab as "New".
        aliLogParams.put("TopicName", forumCode);
        aliLogParams.put("Tab", "New");
        return aliLogParams;
    }

    @Override
    protected String getLogPageName() {
        return "VideoTopic";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
}
