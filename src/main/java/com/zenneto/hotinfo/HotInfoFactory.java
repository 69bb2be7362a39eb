/*
 * Loads recommended posts from the server and records which shown posts have been seen. A load
 * sends the ids held in HotInfoCache as already read and runs only one request at a time. It tags
 * each returned Info with the response message and then empties that cache. updateUnReadHotInfo
 * picks the items not yet in this instance's readList, marks them read and reports them to two
 * analytics loggers.
 */
package com.zenneto.hotinfo;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.HotInfoResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.netdata.service.TalkService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：人气相关管理类
 */
public class HotInfoFactory {

    private Context context;
    /**
     * Set from the start of a request until the service's onCompleted callback. While it is set,
     * new load calls are dropped, not queued.
     */
    private boolean isLoading;
    private TalkService talkService;
    /**
     * Ids already reported by this instance. This list is separate from HotInfoCache and is never
     * persisted.
     */
    private List<String> readList;//缓存已经读取过的优质帖信息

    public HotInfoFactory(Context context) {
        this.talkService = new TalkService();
        this.context = context;
        readList = new ArrayList<>();
        isLoading = false;
    }

    /**
     * 说明：请求前设置已经获取过的人气信息缓存
     * @param talkRequest
     */
    private void setRequestReadIds(HotInfoRequest talkRequest) {
        String hotInfoCacheString = HotInfoCache.getInstance().getHotInfoCacheString();
        talkRequest.setReadIds(hotInfoCacheString);
    }

    /**
     * 说明：请求从服务器加载新数据
     * @param request 人气请求
     * @param hotInfoListener 人气监听器
     */
    public void loadHotInfoFromSever(HotInfoRequest request, final HotInfoListener hotInfoListener) {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Read ids are attached just before sending. A null string means none are cached.
        setRequestReadIds(request);
        talkService.requestRecommendInfoList(request, new OnSuccessfulListener<HotInfoResponse>() {
            @Override
            public void onSuccessful(HotInfoResponse response, DataType dataType, Object... objects) {
                loadNewHotInfoSuccess(response, hotInfoListener);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (hotInfoListener != null) {
                    hotInfoListener.onFailure();
                }
            }

            @Override
            public void onCompleted(Object... objects) {
                // Resetting here, rather than in the success or error handler, lets the next load
                // start once the service reports completion.
                isLoading = false;
            }
        });
    }

    private void loadNewHotInfoSuccess(HotInfoResponse response, HotInfoListener hotInfoListener) {
        // Only a null response or state 0 is failure. Any other state is success, even with no
        // results, which delivers an empty list.
        if (response == null || response.getState() == 0) {
            hotInfoListener.onFailure();
            return;
        }
        List<Info> infoList = getInfoList(response);
        // The read ids sent with this request are dropped once the server answers, so the next
        // request sends only ids cached after this point.
        HotInfoCache.getInstance().clearHotInfoCacheList();
        hotInfoListener.onSuccess(infoList);
    }


    /**
     * 说明：设置人气信息列表，把messageId塞进去
     * @param response
     * @return
     */
    private List<Info> getInfoList(HotInfoResponse response) {
        List<Info> list = new ArrayList<>();
        if (response.getResult() != null) {
            for (Info info : response.getResult()) {
                // Every Info in one response gets the same recId: the response's message.
                info.setRecId(response.getMessage());
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 说明：屏幕滚动更新未读的人气信息
     * @param msgInfoList
     * @param pageName
     */
    public void updateUnReadHotInfo(List<MsgInfo> msgInfoList, String pageName) {
        if (msgInfoList == null) return;

        String infoIds = null;
        String recommendIds = null;
        // For example, unread items 5 with recommend id r1 and 7 with none give "5&7" and "r1&".
        // Positions stay aligned because a missing recommend id adds an empty slot.
        for (MsgInfo info : msgInfoList) {
            // Marking the item read before logging keeps a later scroll, or a repeat in the same
            // list, from reporting it twice.
            if (!isHotInfoRead(info.getId())) {
                addReadList(info.getId());
                aLiYunStatisticsHotInfoRead(info, pageName);

                if (infoIds == null) {
                    infoIds = info.getId();
                } else {
                    infoIds += "&" + info.getId();
                }

                String recommendId = info.getRecommendId() == null ? "" : info.getRecommendId();
                if (recommendIds == null) {
                    recommendIds = recommendId;
                } else {
                    recommendIds += "&" + recommendId;
                }
            }
        }

        // One batched log per call, sent only when at least one item was new.
        if (infoIds != null) {
            aliLogHotInfoRead(infoIds, recommendIds, pageName);
        }
    }

    /**
     * 说明：信息是否已经读取
     * @param infoId
     * @return
     */
    private boolean isHotInfoRead(String infoId) {
        for (String tempId : readList) {
            if (infoId.equals(tempId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 说明：添加已读信息
     * @param infoId
     */
    public void addReadList(String infoId) {
        readList.add(infoId);
    }

    /**
     * 说明：清空已读信息缓存
     */
    public void clearReadList() {
        readList.clear();
    }

    /**
     * 说明：分析人气信息已读
     * @param info
     * @param aliPageName
     */
    private void aLiYunStatisticsHotInfoRead(MsgInfo info, String aliPageName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("InfoId", info.getId());
        // aliPageName must be non-null. From=Rec is added only for SquareFragment, and Message
        // only when a recommend id exists.
        if (aliPageName.equals("SquareFragment")) {
            params.put("From", "Rec");
        }
        if (!TextUtils.isEmpty(info.getRecommendId())) {
            params.put("Message", info.getRecommendId());
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Show", aliPageName, params);
    }

    /**
     * 说明：人气信息用阿里巴巴日志展示
     * @param infoIds
     * @param messageIds
     * @param pageName
     */
    private void aliLogHotInfoRead(String infoIds, String messageIds, String pageName) {
        // Only the RecForYou page is logged. A single item without a recommend id leaves
        // messageIds "", so MessageId is omitted.
        if (pageName.equals("RecForYou")) {
            AliLogParams params = new AliLogParams();
            params.put("InfoId", infoIds);
            if (!TextUtils.isEmpty(messageIds)) {
                params.put("MessageId", messageIds);
            }
            AliLogHelper.getInstance().customEvent(pageName, "Show", params);
        }
    }

    /**
     * 说明：加载热门帖监听
     */
    public interface HotInfoListener {
        void onSuccess(List<Info> infoList);

        void onFailure();
    }

}
