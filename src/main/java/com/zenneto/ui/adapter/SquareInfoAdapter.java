/*
 * Adapts a list of MsgInfo entries for the square timeline, picking one of nine row layouts per
 * entry from its info type and delegating each to a view builder, a Tencent ad helper, or the
 * parent's default view. Comment, top, gift and image actions record Aliyun statistics and AliLog
 * events built from the entry's id and optional recommend id before or after the parent handles
 * the action. After the parent refreshes its data, recommendations are merged in when isShowFind
 * is set, and closed union ads are removed from the shared models.
 */
package com.zenneto.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.FindRecommend;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;
import com.zenneto.ui.view.GiftListDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row type ids must stay in 0..ITEM_COUNT-1, because the list view uses them as indexes into its
 * recycled-view pools.
 */
public class SquareInfoAdapter extends InfoAdapter {
	private final int ITEM_COMMON = 0;
	private final int ITEM_NORMAL_IMAGE = 1;
	private final int ITEM_MORE_IMAGE = 2;
	private final int ITEM_BIG_IMAGE = 3;
	private final int ITEM_TOP = 4;
	private final int ITEM_TENCENT_AD = 5;
	private final int ITEM_TT_AD = 6;

	private final int ITEM_RECOMMEND_USER = 7;
	private final int ITEM_TT_NATIVE_EXPRESS_AD = 8;
	
	/**
	 * One more than the highest id in use (8); a new row type needs this raised as well.
	 */
	private final int ITEM_COUNT = 9;
	
	/**
	 * Turns the recommendation merge in both updateInfo overrides on or off.
	 */
	private boolean isShowFind;
	
	public void setIsShowFind(boolean isShowFind) {
		this.isShowFind = isShowFind;
	}

	public SquareInfoAdapter(ListView listView, Activity context) {
		super(listView, context);
		init();
	}
	
	/**
	 * Only this constructor stores models, which onTTAdClose and removeUnionAdView use to drop
	 * closed ads.
	 */
	public SquareInfoAdapter(ListView listView, AbstractTimeLineFragment context, ForumInfoADSortModels models) {
		super(listView, context);
		this.models = models;
		init();
	}
	
	/**
	 * Shared by both constructors; getActivity() is read here after the parent constructor has set
	 * up the context.
	 */
	private void init() {
		aliyunPageName = "SquareFragment";
		findRecommend = new FindRecommend();
		listTencentAd = new ListTencentAd(getActivity());
		ttAdHelper = new TTAdHelper(getActivity());
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	/**
	 * Every row reports id 0, so row ids carry no identity.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return ITEM_COUNT;
	}

	/**
	 * Maps info types 1 to 6 onto the same row ids, 7 onto 8 and 50 onto 7; for example, type 50
	 * gives ITEM_RECOMMEND_USER (7), and any unlisted type gives ITEM_COMMON.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = msgList.get(position).getInfoType();
		if (1 == type) {
			return ITEM_NORMAL_IMAGE;
		} else if (2 == type) {
			return ITEM_MORE_IMAGE;
		} else if (3 == type) {
			return ITEM_BIG_IMAGE;
		} else if (4 == type) {
			return ITEM_TOP;
		} else if (5 == type) {
			return ITEM_TENCENT_AD;
		} else if (6 == type) {
            return ITEM_TT_AD;
        } else if (50 == type) {
        	return ITEM_RECOMMEND_USER;
        } else if (7 == type) {
        	return ITEM_TT_NATIVE_EXPRESS_AD;
        }
		return ITEM_COMMON;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo msgInfo = msgList.get(position);
		// A null entry yields no view at all instead of reaching a builder.
		if (msgInfo == null) {
			return null;
		}

		int type = getItemViewType(position);
		if (type == ITEM_NORMAL_IMAGE) {
			return getNormalItemView(convertView, msgInfo);
		} else if (type == ITEM_MORE_IMAGE) {
			return getMoreImageItemView(convertView, msgInfo);
		} else if (type == ITEM_BIG_IMAGE) {
			return getBigImageItemView(convertView, msgInfo);
		} else if (type == ITEM_TOP) {
			return getTopItemView(convertView, msgInfo);
		} else if (type == ITEM_TENCENT_AD) {
	        return listTencentAd.getTencentAdItemView(convertView, R.layout.item_info_list_tencent_ad, msgInfo.getAdId(), msgInfo.getAdUnionAndroid());
        } else if (type == ITEM_TT_AD) {
	        return getTTAdItemView(convertView, msgInfo);
        }else if (type == ITEM_TT_NATIVE_EXPRESS_AD) {
	        return getTTNativeExpressAdItemView(convertView, msgInfo);
        } else if (type == ITEM_RECOMMEND_USER) {
	        return getRecommendView(convertView, msgInfo);
        }
		// ITEM_COMMON rows fall through to the parent's layout.
		return super.getView(position, convertView, parent);
	}
	
	@Override
	protected void setForum(ViewHolder viewHolder, MsgInfo msgInfo) {
		if (msgInfo.getVideoInfo() == null) {
			super.setForum(viewHolder, msgInfo);
			viewHolder.moreVideoLl.setVisibility(View.GONE);
		} else {
			viewHolder.moreVideoLl.setVisibility(View.VISIBLE);
			viewHolder.lyForum.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The statistics event is sent before the parent handles the comment.
	 */
	protected void commentMsg(MsgInfo msgInfo) {
		aLiYunStatisticsSquareInfoComment(msgInfo);
		super.commentMsg(msgInfo);
	}
	
	private void aLiYunStatisticsSquareInfoComment(MsgInfo msgInfo) {
		Map<String, String> aliyunParams = getAliyunStatisticsMap(msgInfo);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Comment", aliyunPageName, aliyunParams);
	}
	
	protected void topMsg(MsgInfo msgInfo) {
		aLiYunStatisticsSquareInfoTop(msgInfo);
		super.topMsg(msgInfo);
	}
	
	private void aLiYunStatisticsSquareInfoTop(MsgInfo msgInfo) {
		Map<String, String> aliyunParams = getAliyunStatisticsMap(msgInfo);
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Star", aliyunPageName, aliyunParams);
	}

	/**
	 * With isHotInfoSite set, "From" is "Rec" when isSquareHotInfo is set and "New" otherwise.
	 * Example: hot site, not square hot, empty recommend id gives {From=New, InfoId=id}.
	 */
	private Map<String, String> getAliyunStatisticsMap(MsgInfo msgInfo) {
		Map<String, String> map = new HashMap<String, String>();
		if (isHotInfoSite) {
			map.put("From", isSquareHotInfo ? "Rec" : "New");
		}
		map.put("InfoId", msgInfo.getId());
		if (!TextUtils.isEmpty(msgInfo.getRecommendId())) {
			map.put("Message", msgInfo.getRecommendId());
		}
		return map;
	}
	
	/**
	 * Only the setters below change these two flags; they select the "From" value and skip gift
	 * statistics.
	 */
	private boolean isSquareHotInfo;
	private boolean isHotInfoSite;
	
	public void setIsSquareHotInfo(boolean isSquareHotInfo) {
		this.isSquareHotInfo = isSquareHotInfo;
	}
	
	public void setIsHotInfoSite(boolean isHotInfoSite) {
		this.isHotInfoSite = isHotInfoSite;
	}

	/**
	 * The parent handles the gift first, and the statistics event is sent afterwards.
	 */
	@Override
	protected void giveGift(View giftLayout, MsgInfo msgInfo) {
		super.giveGift(giftLayout, msgInfo);
		aLiYunStatisticsGiftClick(msgInfo);
	}
	
	/**
	 * Nothing is recorded when isHotInfoSite is set.
	 */
	private void aLiYunStatisticsGiftClick(MsgInfo msgInfo) { // 广场热门不用统计
		if (!isHotInfoSite) {
			Map<String, String> aliyunParams = getAliyunStatisticsMap(msgInfo);
			AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Gift", aliyunPageName, aliyunParams);
		}
	}
	
	/* 阿里云日志接入 */
	private AliLogParams getAliLogUserOpParams(MsgInfo msgInfo) {
		AliLogParams params = new AliLogParams();
		params.put("InfoId", msgInfo.getId());
		if (!TextUtils.isEmpty(msgInfo.getRecommendId())) {
			params.put("MessageId", msgInfo.getRecommendId());
		}
		return params;
	}
	
	/**
	 * The event comes from the state before the tap: an entry already topped logs "UnThumbsUp",
	 * otherwise "ThumbsUp".
	 */
	protected void aliLogTopClick(MsgInfo msgInfo) {
		AliLogParams params = getAliLogUserOpParams(msgInfo);
		String event = msgInfo.hasTopped() ? "UnThumbsUp" : "ThumbsUp";
		AliLogHelper.getInstance().customEvent(aliLogPageName, event, params);
	}
	
	protected void aliLogCommentClick(MsgInfo msgInfo) {
		AliLogParams params = getAliLogUserOpParams(msgInfo);
		AliLogHelper.getInstance().customEvent(aliLogPageName, "CommentClick", params);
	}
	
	protected void aliLogGiftClick(MsgInfo msgInfo) {
		if (!isHotInfoSite) {  // 广场热门不用统计
			AliLogParams params = getAliLogUserOpParams(msgInfo);
			AliLogHelper.getInstance().customEvent(aliLogPageName, "GiftClick", params);
		}
	}
	
	/**
	 * Logged under the fixed page "Talk" with the info id only, unlike the other AliLog events,
	 * which use aliLogPageName.
	 */
	protected void aliLogClickImage(MsgInfo msgInfo) {
		AliLogParams params = new AliLogParams();
		params.put("InfoId", msgInfo.getId());
		AliLogHelper.getInstance().customEvent("Talk", "BlowUp", params);
	}
	
	@Override
	protected int getAdNormalItemRes() {
		return isTitleRightType() ? R.layout.square_ad_normal_item
				: R.layout.square_ad_normal_item_title_left;
	}
	@Override
	protected int getAdBigImageItemRes() {
		return isTitleRightType() ? R.layout.square_ad_big_image_item
				: R.layout.square_ad_big_image_item_title_left;
	}
	@Override
	protected int getAdMoreImageItemRes() {
		return isTitleRightType() ? R.layout.square_ad_item_more_image
				: R.layout.square_ad_item_more_image_title_left;
	}
	
	@Override
    public void updateHotInfoData(List<Info> infos, MsgInfo toBeDeleteInfoId) {
		super.updateHotInfoData(infos, toBeDeleteInfoId);
	}
	
	private ForumInfoADSortModels models;
	
	@Override
	protected void updateInfo(List<MsgInfo> infos, boolean isRefresh, boolean isFases) {
		super.updateInfo(infos, isRefresh, isFases);
		if (isShowFind == false) {
			return ;
		}
		insertRecommendsToMsgList();
		if (isRefresh) {  // 下拉刷新才请求
			loadFindRecommend();
		}
	}
	
	/**
	 * Same merge sequence as the list-based overload, but run after a models-based update.
	 */
	@Override
	public void updateInfo(ForumInfoADSortModels models, boolean isRefresh,
			boolean fromCache, boolean isFilter) {
		super.updateInfo(models, isRefresh, fromCache, isFilter);
		if (isShowFind == false) {
			return ;
		}
		insertRecommendsToMsgList();
		if (isRefresh) {  // 下拉刷新才请求
			loadFindRecommend();
		}
	}
	
	@Override
	protected void setFindRecommendDel() {
		MyApplication.getInstance().saveFindDel();
	}
	
	@Override
	protected boolean getIsFindRecommendDel() {
		return MyApplication.getInstance().isFindDel();
	}
	
	/**
	 * The gift dialog gets sender, receiver and info ids, plus the recommend id only when it is
	 * non-empty.
	 */
	@Override
	protected void setGiftSendAliLogInfo(GiftListDialog giftListDialog,
			MsgInfo msgInfo) {
		AliLogParams params = new AliLogParams();
		params.put("SendUserId", userInfo.getUserId());
		params.put("RecUserId", msgInfo.getTitularID());
		params.put("InfoId", msgInfo.getId());
		if (!TextUtils.isEmpty(msgInfo.getRecommendId())) {
			params.put("MessageId", msgInfo.getRecommendId());
		}
		giftListDialog.setAliLogGiftSendInfo(aliLogPageName, params);
	}
	
	/**
	 * Union ad events are logged under page "Talk" and marked with setListPosition before sending.
	 */
	@Override
	public void aliLogTencentAd(String event, TencentAdInfo adInfo) {
		UnionAdAliLogParam params = new UnionAdAliLogParam(adInfo);
    	params.setListPosition();
		AliLogUtil.aliLogUnionAd("Talk", event, params);
	}
	
	@Override
	public void aliLogTTAd(String event, MsgInfo msgInfo) {
		UnionAdAliLogParam params = new UnionAdAliLogParam(msgInfo.getTTFeedAd(), msgInfo.getAdId(), msgInfo.getAdUnionAndroid());
    	params.setListPosition();
		AliLogUtil.aliLogUnionAd("Talk", event, params);
	}
	
	/**
	 * The ad is removed from models before the parent closes its row; this needs models, which
	 * only the three-argument constructor sets.
	 */
	@Override
	protected void onTTAdClose(MsgInfo info) {
		models.removeTencentAD(info.getAdId());
		super.onTTAdClose(info);
	}
	
	@Override
	protected void removeUnionAdView(long adId) {
		models.removeTencentAD(adId);
		super.removeUnionAdView(adId);
	}

}
