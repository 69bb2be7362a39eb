/*
 * Turns taps in a post list into navigation and logging for the given Activity. A tapped image
 * tile opens the post detail for videos or drawable URLs and otherwise the picture browser at that
 * index. A tapped post is routed by its info type to a web page or the detail screen, then
 * reported as an ad click to two analytics services, as a list-item click event, and as a post log
 * record with a page name derived from the list type.
 */
package com.zenneto.jumprealize;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenneto.beans.DataParams;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ListImageInfo;
import com.zenneto.enums.PostListType;
import com.zenneto.event.OnPostListListener;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.response.InfoAd;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.utils.LongUtils;
import com.cloud.cache.MemoryCache;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;

import java.util.HashMap;
import java.util.Map;

public class PostItemJumpEvent implements OnPostListListener {
	
	/**
	 * Every redirect started here uses this Activity as its context.
	 */
	private Activity activity;
	
	public PostItemJumpEvent(Activity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public void onGroupImagesItemClick(View view, BasePostItem data, int position) {
        // Stores the tap time in the in-memory cache under "click_start" before any navigation
        // starts.
        MemoryCache.getInstance().set("click_start", System.currentTimeMillis());
        DataParams params = data.getDataParams();
        ImageView imgv = (ImageView) view.findViewById(R.id.content_image);
        // The content_image view's tag must be a ListImageInfo; any other tag type fails this
        // cast.
        ListImageInfo dataTag = (ListImageInfo) imgv.getTag();
        if (dataTag.getIsVideo()) {
            RedirectManager.startDetailActivity(activity, data, params.getSource(), null);
        } else {
            String imageUrl = dataTag.getImageUrl();
            if (TextUtils.isEmpty(imageUrl) == false && imageUrl.startsWith("drawable://")) {
                RedirectManager.startDetailActivity(activity, data, null, null, "InfoList", false);
            } else {
                // position becomes the starting index within the post's image list.
                ActivityJump.startBrowserPicActivity(activity, data.getImages(), position, null);
            }
        }
    }

    @Override
    public void onEventJumpPostDetail(BasePostItem basePostItem) {
        DataParams params = basePostItem.getDataParams();
        // Type 6725 opens a fixed page under the detail CDN base URL, type 6726 opens the post's
        // own link, and every other type opens the detail screen.
        if (basePostItem.getInfoType() == 6725) {
            String url = HttpURLConfig.getInstance().getDetailCDNUrl()
                    + "/FrontEnd/Widget/discovery/3.0.0/index.html";
            RedirectUtils.startActivity(activity, WebViewActivity.class, new MapEntryItem("url", url));
        } else if (basePostItem.getInfoType() == 6726) {
            String url = basePostItem.getLink();
            RedirectUtils.startActivity(activity, WebViewActivity.class, new MapEntryItem("url", url));
        } else {
            RedirectManager.startDetailActivity(activity, basePostItem, params.getSource(), params.getSourceData(), "InfoList", false);
        }
        // The logging below runs after navigation in every branch.
        aLiYunStatisticsAdClick(basePostItem);
        aliLogInfoAdClick(basePostItem);
        aLiYunStatisticsSquareInfoItemClick(basePostItem);
        String pageName = "Talk";
        // List types are compared by ordinal; the community dynamic and essence lists log as
        // "Circle", all others as "Talk".
        if (ObjectJudge.isContains(params.getListType().ordinal(), PostListType.CommunityDynamic.ordinal(), PostListType.CommunityEssence.ordinal())) {
            pageName = "Circle";
        }
        PostLogInfo.getInstance().setPageName(pageName)
                .setReportEvent(EventNames.Click.name())
                .appendParam("InfoId", basePostItem.getPostId())
                .setListType(params.getListType())
                .setCircleId(basePostItem.getCommunityId())
                .setLogKey("post_log_5882")
                .builder();
    }

    /**
     * 阿里云记录广告点击数据
     */
    private void aLiYunStatisticsAdClick(BasePostItem basePostItem) {
        // getAdInfo must return a non-null object; only ads with a positive id are reported.
        InfoAd adInfo = basePostItem.getAdInfo();
        if (adInfo.getAdId() > 0) {
            Map<String, String> data = new HashMap<>(16);
            // An ad with a link reports its Url; an ad without one reports the post id as InfoId
            // instead.
            if (TextUtils.isEmpty(adInfo.getLink())) {
                data.put("InfoId", String.valueOf(basePostItem.getPostId()));
            } else {
                data.put("Url", adInfo.getLink());
            }
            data.put("AdId", String.valueOf(adInfo.getAdId()));
            data.put("Position", "a2");
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AdClick", "Ad", data);
        }
    }
    /**
     * 记录阿里日志信息 广告点击
     */
    private void aliLogInfoAdClick(BasePostItem basePostItem){
        InfoAd adInfo = basePostItem.getAdInfo();
        if(adInfo.getAdId() > 0){
            // Unlike the other reporter, this one sends nothing when the item's page name is
            // empty.
            String pageName = basePostItem.getDataParams().getPageName();
            if(TextUtils.isEmpty(pageName)){
                return;
            }
            long adId = adInfo.getAdId();
            AliLogParams params = new AliLogParams();
            if(TextUtils.isEmpty(adInfo.getLink())){
            }else {
                params.put("Url", adInfo.getLink());
            }
            params.put("Id", adId);
            params.put("Position", "a2");
            // InfoId is added only when the post id is non-null and LongUtils reads it as a
            // positive number.
            if(basePostItem.getPostId() != null && LongUtils.valueOf(basePostItem.getPostId()) > 0){
                params.put("InfoId", basePostItem.getPostId());
            }
            // The ad's alt text becomes the Tag when present and non-empty.
            if(null != adInfo.getAlt() && adInfo.getAlt().length() > 0){
                params.put("Tag", adInfo.getAlt());
            }
            AliLogHelper.getInstance().customEvent(pageName, "AdClick", params);
        }
    }

    /**
     * 阿里云手机埋点 广场信息列表Item点击
     */
    private void aLiYunStatisticsSquareInfoItemClick(BasePostItem basePostItem) {
        // Always reports InfoId; From is set only for the friend, square and circle list types and
        // omitted otherwise.
        DataParams dataParams = basePostItem.getDataParams();
        Map<String, String> data = new HashMap<>();
        data.put("InfoId", basePostItem.getPostId());
        PostListType listType = dataParams.getListType();
        if (listType == PostListType.FriendDynamic) {
            data.put("From", "Focus");
        } else if (listType == PostListType.Square) {
            data.put("From", "Square");
        } else if (listType == PostListType.Circle) {
            data.put("From", "Circle");
        }
        // The recommend id is sent as Message only when it is non-empty.
        if (TextUtils.isEmpty(basePostItem.getRecommendId()) == false) {
            data.put("Message", basePostItem.getRecommendId());
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "SquareFragment", data);
    }
}
