/*
 * Turns post-list logging records into analytics events. onExtrasAssembly dispatches on the
 * record's report event name (Load, Show or Click) to a builder. The builder joins post ids with
 * "&" into an InfoId parameter, adds list-specific Type and CircleId extras, and sends a custom
 * event through AliLogHelper under the record's page name. Show also splits the visible positions
 * into ordinary posts and ads. Posts on the Square list are additionally sent to
 * AliyunStatisticsUtil. Ads are reported one by one according to their info type, and only for the
 * Square, FriendDynamic and Circle lists.
 */
package com.zenneto.log.implement;

import android.text.TextUtils;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.enums.PostListType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.response.InfoAd;
import com.zenneto.utils.LongUtils;
import com.cloud.objects.ObjectJudge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 帖子加载埋点group
 */
public class PostLoadLogs extends BaseAssemblyLog<PostLogInfo> {
    
    /**
     * 各个列表加载的额外参数
     * 
     * @param logInfo
     * @param logParams
     */
    private void extrasLogParams(PostLogInfo logInfo, AliLogParams logParams) {
        // The Type code depends on both the page name and the list type. Any other combination
        // adds neither Type nor CircleId, so the event carries only InfoId.
        PostListType listType = logInfo.getListType();
        if (TextUtils.equals(logInfo.getPageName(), "Circle")) {
            // 圈子详情
            if (listType == PostListType.CommunityDynamic) {
                // For example, the Circle page with CommunityDynamic gives Type "1" plus the
                // circle id, and CommunityEssence gives Type "2".
                logParams.put("Type", "1");
                logParams.put("CircleId", logInfo.getCircleId());
            } else if (listType == PostListType.CommunityEssence) {
                logParams.put("Type", "2");
                logParams.put("CircleId", logInfo.getCircleId());
            }
        } else if (TextUtils.equals(logInfo.getPageName(), "Talk")) {
            // 说说列表
            if (listType == PostListType.Square) {
                // On the Talk page the codes are Square "1", FriendDynamic "2" and Circle "3", and
                // no CircleId is added.
                logParams.put("Type", "1");
                
            } else if (listType == PostListType.FriendDynamic) {
                logParams.put("Type", "2");
                
            } else if (listType == PostListType.Circle) {
                logParams.put("Type", "3");
            }
        }
    }
    
    private void loadStatistical(PostLogInfo logInfo) {
        List<BasePostItem> postItems = logInfo.getPostItems();
        // A null or empty item list sends no Load event at all.
        if (ObjectJudge.isNullOrEmpty(postItems)) {
            return;
        }
        StringBuffer sValue = new StringBuffer();
        for (BasePostItem item : postItems) {
            // Each id is followed by "&", so ids 11 and 12 build "11&12&", and the trim below
            // turns that into "11&12".
            sValue.append(String.format("%s&", item.getPostId()));
        }
        if (sValue.length() > 0) {
            sValue.deleteCharAt(sValue.length() - 1);
        }
        
        AliLogParams logParams = new AliLogParams();
        logParams.put("InfoId", sValue.toString());
        extrasLogParams(logInfo, logParams);
        // The event name is the report event string itself, here "Load".
        AliLogHelper.getInstance().customEvent(logInfo.getPageName(), logInfo.getReportEvent(), logParams);
    }
    
    private void showStatistical(PostLogInfo logInfo) {
        Set<Integer> positions = logInfo.getPositions();
        List<BasePostItem> postItems = logInfo.getPostItems();
        // Both collections are needed because each position is an index into postItems.
        if (ObjectJudge.isNullOrEmpty(positions) || ObjectJudge.isNullOrEmpty(postItems)) {
            return;
        }
        StringBuffer sValue = new StringBuffer();
        for (Integer position : positions) {
            // Every position must be a valid index into postItems, since List.get throws for one
            // outside the list.
            BasePostItem item = postItems.get(position);
            // Ads are kept out of the batched InfoId string and are logged separately per item.
            if (!isInfoAd(item)) {
                aLiYunStatisticsNewInfoRead(logInfo.getListType(), item);
                sValue.append(String.format("%s&", item.getPostId()));
            } else {
                // 可以统一汇总InfoShow，但推广无id，所以过滤
                aliLogInfoAdShow(logInfo, item);
            }
        }
        // The batched Show event is sent only if at least one non-ad item was seen, so a screen
        // showing only ads sends no post Show event.
        if (sValue.length() > 0) {
            sValue.deleteCharAt(sValue.length() - 1);
            
            // 阿里官方日志统计 - 信息显示
            AliLogParams logParams = new AliLogParams();
            logParams.put("InfoId", sValue.toString());
            extrasLogParams(logInfo, logParams);
            AliLogHelper.getInstance().customEvent(logInfo.getPageName(), logInfo.getReportEvent(), logParams);
        }
        
    }
    
    private void clickStatistical(PostLogInfo logInfo) {
        AliLogParams logParams = new AliLogParams();
        // Click takes its InfoId from the record's params map, not from the post items.
        logParams.put("InfoId", logInfo.getParams().get("InfoId"));
        extrasLogParams(logInfo, logParams);
        AliLogHelper.getInstance().customEvent(logInfo.getPageName(), logInfo.getReportEvent(), logParams);
    }

    @Override
    protected void onExtrasAssembly(PostLogInfo logInfo) {
        // The event name is compared against enum names, so any other event name produces no log.
        String reportEvent = logInfo.getReportEvent();
        if (TextUtils.equals(reportEvent, EventNames.Load.name())) {
            loadStatistical(logInfo);
        } else if (TextUtils.equals(reportEvent, EventNames.Show.name())) {
            showStatistical(logInfo);
        } else if (TextUtils.equals(reportEvent, EventNames.Click.name())) {
            clickStatistical(logInfo);
        }
        
    }

    /**
     * 阿里云日志统计 - 是否是新信息
     * 
     * @param postItem
     */
    private void aLiYunStatisticsNewInfoRead(PostListType listType, BasePostItem postItem) {
        // Only the Square list reports here. Message carries the recommend id only when that id is
        // non-empty.
        if (listType == PostListType.Square) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("InfoId", postItem.getPostId());
            if (!TextUtils.isEmpty(postItem.getRecommendId())) params.put("Message", postItem.getRecommendId());
            // This is sent once per item as "Show" on "SquareFragment", separately from the
            // batched AliLog Show event.
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Show", "SquareFragment", params);
        }
    }
    
    /**
     * 信息流广告加载完成显示,只有说说列表统计
     * 
     * @param postItem
     */
    private void aliLogInfoAdShow(PostLogInfo logInfo, BasePostItem postItem) {
        // Ad shows are dropped for any list other than the three Talk-style lists.
        if (!isAliLogPageList(logInfo.getListType())) {
            return;
        }
        String pageEvent = logInfo.getPageName();
        // Info type 5 means a Tencent ad and 6 or 7 a TT ad. Any other value is handled as the
        // client's own promotion.
        int adType = postItem.getInfoType();
        if (adType == 5) {
            if (postItem.getTencentAd() != null) {
                aliLogTencentAd(postItem.getTencentAd(), pageEvent);
            }
        } else if (adType == 6 || adType == 7) {
            // Either TT object being present triggers the log, but aliLogTTAd passes only the feed
            // ad object on to the parameter.
            if (postItem.getTtFeedAd() != null || postItem.getTtNativeExpressAd() != null) {
                aliLogTTAd(postItem, pageEvent);
            }
        } else {
            // 阿里云日志统计 - 展示客户端的推广
            aLiYunStatisticsAdShow(postItem);
            // 阿里官方日志统计
            aliLogInfoAdShow(postItem, pageEvent);
        } 
    }
    
    /**
     * This is reached only for items that passed isInfoAd, so adInfo is non-null here.
     */
    private void aLiYunStatisticsAdShow(BasePostItem postItem) {
        InfoAd adInfo = postItem.getAdInfo();
        long adId = adInfo.getAdId();
        
        Map<String, String> params = new HashMap<String, String>();
        // Without a link the ad is identified by post id, otherwise by Url, never by both.
        if (TextUtils.isEmpty(adInfo.getLink())) {
            params.put("InfoId", postItem.getPostId());
        } else {
            params.put("Url", adInfo.getLink());
        }

        params.put("AdId", String.valueOf(adId));
        // The fixed position tag "a2" is the same one used in the AdShow event below.
        params.put("Position", "a2");
        
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdView", "Ad", params);
    }
    
    /**
     * Unlike the Aliyun version, this event can carry both Url and InfoId, plus the ad's alt text
     * as Tag.
     */
    private void aliLogInfoAdShow(BasePostItem postItem, String pageEvent) {
        InfoAd adInfo = postItem.getAdInfo();
        long advertId = adInfo.getAdId();
        AliLogParams params = new AliLogParams();
        
        if (!TextUtils.isEmpty(adInfo.getLink())) {
            params.put("Url", adInfo.getLink());
        }
        params.put("Id", advertId);
        params.put("Position", "a2");

        // InfoId is added only when the post id parses through LongUtils to a positive number.
        if (postItem.getPostId() != null && LongUtils.valueOf(postItem.getPostId()) > 0) {
            params.put("InfoId", postItem.getPostId());
        }
        if (adInfo.getAlt() != null && adInfo.getAlt().length() > 0) {
            params.put("Tag", adInfo.getAlt());
        }
        AliLogHelper.getInstance().customEvent(pageEvent, "AdShow", params);
    }
    
    private void aliLogTencentAd(TencentAdInfo tencentAd, String pageEvent) {
        UnionAdAliLogParam adLogParam = new UnionAdAliLogParam(tencentAd);
        adLogParam.setListPosition();
        AliLogUtil.aliLogUnionAd(pageEvent, "UnionAdShow", adLogParam);
    }
    
    private void aliLogTTAd(BasePostItem postItem, String pageEvent) {
        // The parameter is built from the feed ad plus the ad id and union field of adInfo. adInfo
        // is non-null on this path because isInfoAd checked it.
        UnionAdAliLogParam adLogParam = new UnionAdAliLogParam(postItem.getTtFeedAd(), postItem.getAdInfo().getAdId(),
                postItem.getAdInfo().getAdUnionAndroid());
        adLogParam.setListPosition();
        AliLogUtil.aliLogUnionAd(pageEvent, "UnionAdShow", adLogParam);
    }
    
    private boolean isAliLogPageList(PostListType listType) {
        // These are the same three list types that get Type codes on the Talk page.
        return listType == PostListType.Square 
                || listType == PostListType.FriendDynamic || listType == PostListType.Circle;
    }
    
    private boolean isInfoAd(BasePostItem postItem) {
        // An item counts as an ad only with a positive ad id. An adInfo with id 0 is treated as an
        // ordinary post.
        return postItem.getAdInfo() != null && postItem.getAdInfo().getAdId() > 0;
    }
    
}
