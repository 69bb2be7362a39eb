/*
 * Backs a forum post list that runs in one of two modes, chosen by setIsLoveCommunityInfo. In
 * love-community mode every row is a LoveInfo taken from loveList and drawn with its own layout.
 * Otherwise rows come from the shared ForumInfoADSortModels and are sorted by item type and info
 * type into plain, image, top, union-ad and custom-ad views. getItemViewType picks a row's type,
 * getView dispatches on it, and the parent adapter handles the rest. updateLoveInfo fills the love
 * list, then fetches flower counts in the background and redraws when they arrive.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.EssenceType;
import com.zenneto.data.LoveInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.LoveListInfo;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.netdata.beans.user.FlowersCountResponse;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.response.FlowersCountInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action2;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForumInfoAdapter extends TopInfoAdapter {
	
	/**
	 * Row type for love-community entries; every position gets it while love mode is on.
	 */
	private static final int LOVE_COMMUNITY_TYPE = 4;
	/**
	 * Ad styles 5 to 13 match info types 1 to 9 of common items, each shifted by 4, as mapped in
	 * getItemViewType.
	 */
	private static final int INFO_TYPE_AD_STYLE_1 = 5;
	private static final int INFO_TYPE_AD_STYLE_2 = 6;
	private static final int INFO_TYPE_AD_STYLE_3 = 7;
	private static final int INFO_TYPE_AD_STYLE_4 = 8;
	private static final int INFO_TYPE_AD_STYLE_5 = 9;
	private static final int INFO_TYPE_AD_STYLE_6 = 10;
	private static final int INFO_TYPE_AD_STYLE_7 = 11;
	private static final int INFO_TYPE_AD_STYLE_8 = 12;
	private static final int INFO_TYPE_AD_STYLE_9 = 13;
	/**
	 * Sex code compared with LoveInfo.getSex; any other value gets the female icon and background.
	 */
	private static final int MALE = 1;
	/**
	 * Zero-based index in the info list after which transformInfo splices in the country entries.
	 */
	private static final int COUNTRY_INFO_INSERT_POSITION = 9;
	/**
	 * Must be larger than every value getItemViewType returns; the largest type defined here is
	 * 13, so 14 slots keep it a valid index.
	 */
	private final int ITEM_COUNT = 14; //自定义item的个数
	private OnMoreViewClick onMoreViewClick;
	private boolean isLoveCommunityInfo;
	private List<LoveInfo> loveList = new ArrayList<>();
	/**
	 * Appended to the "more" link text shown after a run of type-3 rows; null gives the plain
	 * label.
	 */
	private String configTabName;
	/**
	 * Shared with the caller; getItemViewType, getView, getHeaderUrls, setMoreView and the
	 * ad-removal hooks all read or change it.
	 */
	private ForumInfoADSortModels models;
	
	public ForumInfoAdapter(ListView listView, Activity activity, ForumInfoADSortModels models) {
		super(listView, activity);
		// The Tencent, CSJ and AMPS ad helpers are parent fields and must exist before any ad row
		// is drawn.
		listTencentAd = new ListTencentAd(activity);
		ttAdHelper = new TTAdHelper(activity);
		ampsAd = new AMPSAd();
		this.models = models;
	}
	
	@Override
	protected void setViewContent(ViewHolder holder, MsgInfo msgItem) {
		super.setViewContent(holder, msgItem);
		// The forum label is hidden on every row here, overriding whatever the parent set.
		holder.lyForum.setVisibility(View.GONE);
	}
	
	public void setIsLoveCommunityInfo(boolean isLoveCommunityInfo) {
		this.isLoveCommunityInfo = isLoveCommunityInfo;
	}
	
	@Override
	public int getCount() {
		// In love mode the row count comes from loveList alone and ignores the parent's data.
		if (isLoveCommunityInfo) {
			return loveList.size();
		} else {
			return super.getCount();
		}

	}
	
	@Override
	public Object getItem(int position) {
		if (isLoveCommunityInfo) {
			return loveList.get(position);
		} else {
			return super.getItem(position);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		if (isLoveCommunityInfo) {
			return LOVE_COMMUNITY_TYPE;
		}

		// Non-love rows are classified from models. Example: a common item with infoType 6 becomes
		// INFO_TYPE_AD_STYLE_6 (10), while infoType 0 or anything above 9 falls back to
		// COMMOM_TYPE.
		MsgInfo msgInfo = models.getItem(position);
		int infoType = msgInfo.getInfoType();
		if (msgInfo.getItemType() == COMMOM_TYPE) {
			if (1 == infoType) {
				return INFO_TYPE_AD_STYLE_1;
			} else if (2 == infoType) {
				return INFO_TYPE_AD_STYLE_2;
			} else if (3 == infoType) {
				return INFO_TYPE_AD_STYLE_3;
			} else if (4 == infoType) {
				return INFO_TYPE_AD_STYLE_4;
			} else if (5 == infoType) {
				return INFO_TYPE_AD_STYLE_5;
			} else if (6 == infoType){
				return INFO_TYPE_AD_STYLE_6;
			} else if (7 == infoType) {
				return INFO_TYPE_AD_STYLE_7;
			}else if (8 == infoType){
				return INFO_TYPE_AD_STYLE_8;
			} else if (9 == infoType){
				return INFO_TYPE_AD_STYLE_9;
			}
			return COMMOM_TYPE;
		} else {
			// Items that are not common use top layouts: infoType 2 gets the multi-image layout, 3
			// the big-image layout, and any other value the normal one.
			if (2 == infoType) {
				return TOP_MORE_IMAGE_TYPE;
			} else if (3 == infoType) {
				return TOP_BIG_IMAGE_TYPE;
			} else {
				return TOP_NORMAL_TYPE;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is computed again here, so the dispatch matches the type the ListView used when
		// it picked convertView.
		int type = getItemViewType(position);
		if (LOVE_COMMUNITY_TYPE == type) {
			return getLoveItemView(position, convertView);
		}

		MsgInfo msgItem = models.getItem(position);
		//正常类型信息显示
		if (INFO_TYPE_AD_STYLE_1 == type) {
			return getNormalItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_2 == type) {
			return getMoreImageItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_3 == type) {
			return getBigImageItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_4 == type) {
			return getTopItemView(convertView, msgItem);
		} else if(INFO_TYPE_AD_STYLE_5 == type){
			// A Tencent ad row loads its content through this callback, using the item's ad id and
			// union key.
			return listTencentAd.getTencentAdItemView(convertView, R.layout.item_info_list_tencent_ad, msgItem.getAdId(), msgItem.getAdUnionAndroid(), new Action2<Long, String>() {
				@Override
				public void call(Long adId, String adUnion) {
					loadTencentAdInfo(adId, adUnion);
				}
			});
		} else if(INFO_TYPE_AD_STYLE_6 == type){
			return getTTAdItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_7 == type) {
			//CSJ渲染广告1
			return getTTNativeExpressAdItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_8 == type) {
			//AMPS自渲染广告
			return getAMPSAdItemView(convertView, msgItem);
		} else if (INFO_TYPE_AD_STYLE_9 == type){
			return getCustomAdItemView(convertView, msgItem);
		}
		//其余使用父类的显示方式
		return super.getView(position, convertView, parent);
	}
	
	private View getLoveItemView(int position, View convertView) {
		LoveInfo loveInfo = loveList.get(position);
		// A null entry produces a null view rather than a row.
		if (loveInfo == null) {
			return null;
		}

		if(convertView == null) {
			// The shared ViewHolder fields take love-specific meanings: time shows the age, and
			// txtTop shows the flower count.
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.timeline_love_info_item, null);
			ViewHolder holder = new ViewHolder();
			holder.avatar = (SimpleImageView) convertView.findViewById(R.id.love_image);
			holder.name = (TextView) convertView.findViewById(R.id.love_user_name);
			holder.time = (TextView) convertView.findViewById(R.id.love_age);
			holder.content = (TextView) convertView.findViewById(R.id.love_content);
			holder.txtTop = (TextView) convertView.findViewById(R.id.love_flower_count);
			holder.txtComment = (TextView) convertView.findViewById(R.id.love_comment_count);
			holder.loveSex = (ImageView) convertView.findViewById(R.id.love_sex);
			holder.lyLoveSex = (LinearLayout) convertView.findViewById(R.id.ly_love_sex_bg);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		setLoveItemContent(holder, loveInfo);
		return convertView;
	}
	
	/**
	 * The age and the counts are turned into strings first, because an int passed to setText is
	 * read as a resource id.
	 */
	private void setLoveItemContent(ViewHolder holder, LoveInfo loveInfo) {
		imageLoader.displayImage(getImagePath(loveInfo.getPhoto()), holder.avatar, imageOption);
		holder.name.setText(loveInfo.getUserName());
		holder.time.setText(String.valueOf(loveInfo.getAge()));
		holder.content.setText(loveInfo.getTitle());
		holder.txtTop.setText(String.valueOf(loveInfo.getFlowerCount()));
		holder.txtComment.setText(String.valueOf(loveInfo.getCommentCount()));
		//设置性别
		if (loveInfo.getSex() == MALE) {
			holder.loveSex.setImageResource(R.drawable.love_community_male_icon);
			holder.lyLoveSex.setBackgroundResource(R.drawable.love_community_male_bg);
		} else {
			holder.loveSex.setImageResource(R.drawable.love_community_female_icon);
			holder.lyLoveSex.setBackgroundResource(R.drawable.love_community_female_bg);
		}
	}

	/**
	 * Only the second comma-separated part of the photo field is used. For "x,y", y is resolved
	 * through getPhotoShowUrl; a single part or any exception, such as a null field, gives "".
	 */
	private String getImagePath(String imageUrl) {
		String imagePath = "";
		try {
			String[] dataStr = imageUrl.split(",");
			if (dataStr.length > 1) {
				imagePath = HttpURLConfig.getInstance().getPhotoShowUrl(dataStr[1]);
			}
		}  catch(Exception e) {
			Logger.error(e);
		}
		return imagePath;
	}
	
    /**
     * On refresh, everything is cleared first. Entries whose talkId is already shown are dropped.
     * If the whole batch is null or duplicate, it notifies and returns. Flower counts are
     * fetched only for the newly added entries.
     */
    public void updateLoveInfo(List<LoveListInfo> list, boolean isRefresh) {
    	// A refresh empties the cache, the love list, the parent's message list and models before
    	// the new data is applied.
    	clear(isRefresh);
    	// This local list shadows the field and holds only the new, non-duplicate entries.
    	List<LoveInfo> loveList = filterLoveInfoList(transfromLoveInfo(list));
    	// Null means the input was null or every entry was already shown; the list still redraws,
    	// so a refresh that cleared everything shows as empty.
    	if (loveList == null) {
    		notifyDataSetChanged();
    		return;
    	}
    	this.loveList.addAll(loveList);
    	notifyDataSetChanged();
    	// The same LoveInfo objects now sit in this.loveList, so counts written into them later
    	// appear at the next notify.
    	getFlowerCount(loveList);
    }
    
    private List<LoveInfo> transfromLoveInfo(List<LoveListInfo> list) {
    	if (list == null) {
    		return null;
    	}
    	List<LoveInfo> loveInfos = new ArrayList<LoveInfo>();
    	InfoTransfrom infoTransfrom = new InfoTransfrom();
    	// Each server entry is converted in order; a null input returns null rather than an empty
    	// list.
    	for(LoveListInfo info : list) {
    		loveInfos.add(infoTransfrom.toLoveListInfo(info));
    	}
    	return loveInfos;
    }
    
    private void clear(boolean isRefresh) {
    	if (isRefresh) {
    		// Does nothing when isRefresh is false, so loading more appends to the current rows.
    		clearCache();
    		loveList.clear();
    		msgList.clear();
    		models.clear();
    	}

    }
    
    private List<LoveInfo> filterLoveInfoList(List<LoveInfo> loveInfoList) {
    	if (loveInfoList == null) {
    		return null;
    	}
    	List<LoveInfo> filterList = new ArrayList<LoveInfo>();
    	for(LoveInfo loveInfo : loveInfoList) {
    		// Duplicates are checked only against the entries already shown, not within the
    		// incoming batch itself.
    		if (!isLoveMsgExsit(loveInfo.getTalkId())) {
    			filterList.add(loveInfo);
    		}
    	}

    	// An empty result becomes null, which updateLoveInfo treats as nothing to add.
    	if (filterList.size() < 1) {
    		return null;
    	}
    	return filterList;
    }
    
    private boolean isLoveMsgExsit(String infoId) {
    	for(LoveInfo loveInfo : loveList) {
    		if (infoId.equals(loveInfo.getTalkId())) {
    			return true;
    		}
    	}
    	return false;
    }

    private void getFlowerCount(final List<LoveInfo> infoList) {
    	UserOperationService userOperationService = new UserOperationService();
    	List<String> ids = new ArrayList<String>();
    	// The talk ids are joined with "|", so ids 11 and 12 become "11|12".
    	if (!ObjectJudge.isNullOrEmpty(infoList)) {
        	for (LoveInfo loveInfo : infoList) {
        		ids.add(loveInfo.getTalkId());
        	}
    	}
    	
    	userOperationService.getBatchFlowerCount(ConvertUtils.toJoin(ids, "|"), new OnSuccessfulListener<FlowersCountResponse>() {
 			@Override
 			public void onSuccessful(FlowersCountResponse value, DataType dataType, Object... tag) {
 				// Counts are updated and the list redrawn only when the response carries a
 				// non-empty list.
 				List<FlowersCountInfo> flowerList = value.getARewardCounts();
 				if (ObjectJudge.isNullOrEmpty(flowerList)) {
 					return;
 				}
 				updateFlowerCount(infoList, flowerList);
 				notifyDataSetChanged();
 			}
 		});
    }
    
    private void updateFlowerCount(List<LoveInfo> infoList, List<FlowersCountInfo> flowerList) {
    	// Each returned count goes to the first entry with a matching talk id; entries with no
    	// match keep their old count.
    	for(FlowersCountInfo info : flowerList) {
        	for(LoveInfo loveInfo : infoList) {
        		if (info.getInfoId().equals(loveInfo.getTalkId())) {
        			loveInfo.setFlowerCount(info.getCount());
        			break;
        		}
        	}
    	}
    }
    
    /**
     * Public entry point that always runs the full refresh-style clear.
     */
    public void clearLoveList() {
    	clear(true);
    }
    
    @Override
	protected ArrayList<String> getHeaderUrls() {
    	// The URLs follow row order: model items by titular id first, then love entries by user
    	// id.
    	LinkedList<MsgInfo> models = this.models.getDataList();
    	ArrayList<String> headerUrls = new ArrayList<String>();
		for(MsgInfo info : models) {
			headerUrls.add(getHeaderUrl(info.getTitularID()));
		}
		
		for(LoveInfo loveInfo : loveList) {
			headerUrls.add(getHeaderUrl(loveInfo.getUserId()));
		}
		
		return headerUrls;
	}
    
	@Override
	protected void setImage(MsgInfo info, TopViewHolder holder) {
		// Item type 1 keeps the parent's image handling; other types show the item's images field
		// directly.
		if (info.getItemType() == 1) {
			super.setImage(info, holder);
		} else {
			showImage(holder.image, info.getImagesField());
		}
	}
	
	@Override
	public void setTag(TextView tag, MsgInfo mi) {
		boolean isOfficialMsg = false;
		// Items other than type 1 get the red "精华" tag only when their essence level reaches the
		// moderator level; otherwise the tag is hidden.
		if (mi.getItemType() == 1) {
			super.setTag(tag, mi);
		} else {
			isOfficialMsg = mi.getEssence() >= EssenceType.MODERATORESSENCE.getType();
			if (isOfficialMsg) {
				adCommAdapter.setTagContent(tag, R.drawable.info_tag_red_bg, R.color.red, "精华");
				tag.setVisibility(View.VISIBLE);
			} else {
				tag.setVisibility(View.GONE);
			}
		}
	}
	
	//论坛更多区域,精华区域
	@Override
	protected void setTopItemMoreTvClickListener(TopViewHolder holder) {
		// The more link on top items opens the essence section through the listener, if one has
		// been set.
		holder.moreTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onMoreViewClick != null) {
					onMoreViewClick.toEssence();
				}
			}
		});
	}
	
	//最后信息后的更多区域,配置标签
	@Override
	protected void setMoreView(int position, TopViewHolder holder) {
		LinkedList<MsgInfo> models = this.models.getDataList();
    	// Only item types 1, 3 and 4 change the footer here.
    	int type = models.get(position).getItemType();
    	if (type == 1) {
    		super.setMoreView(position, holder);
    	} else if(type == 4) {
    		holder.moreLl.setVisibility(View.GONE);
    		holder.contentDivide.setVisibility(View.VISIBLE);
    	} else if (type == 3) {
    		// Within a run of consecutive type-3 rows only the last row shows the "more" link.
    		// Example: type-3 rows at positions 5, 6 and 7 give dividers at 5 and 6 and the link
    		// at 7.
    		if (position + 1 != models.size() && models.get(position + 1).getItemType() == 3) {
    			holder.moreLl.setVisibility(View.GONE);
    			holder.contentDivide.setVisibility(View.VISIBLE);
    		} else {
    			holder.moreLl.setVisibility(View.VISIBLE);
    			holder.contentDivide.setVisibility(View.GONE);
    			if (configTabName == null) {
    				holder.moreTv.setText("查看更多 »");
    			} else {
    				holder.moreTv.setText("查看更多" + configTabName + " »");
    			}
    			holder.moreTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onMoreViewClick != null) {
							onMoreViewClick.toConfigTab();
						}
					}
				});
    		}
    	}
	}
	
	private List<MsgInfo> transformInfo(List<Info> infoList, List<TopRecInfo> topList, List<Info> countryInfoList) {
		if (infoList == null) {
			return null;
		}
		List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
		// filterList runs before conversion, so only the entries left after it are converted; top
		// items come first in the output.
		filterList(infoList, topList);
		
		for(TopRecInfo info : topList) {
			msgInfoList.add(transform.toMsgInfo(info));
		}
		
		for (int index = 0; index < infoList.size(); index++) {
			msgInfoList.add(transform.toMsgInfo(infoList.get(index)));
			// Country entries follow the tenth info item or, when there are fewer than nine items,
			// the last one. With 15 items they go after index 9; with 5 items, after index 4. An
			// empty list gets none.
			if (index == COUNTRY_INFO_INSERT_POSITION 
					|| (infoList.size() < COUNTRY_INFO_INSERT_POSITION && index == infoList.size() - 1)) {
				insertCountryInfo(msgInfoList, countryInfoList);
			}
		}
		return msgInfoList;
	}
	
	private void insertCountryInfo(List<MsgInfo> msgInfoList, List<Info> countryInfoList) {
		// A null or empty country list adds nothing.
		if (countryInfoList == null || countryInfoList.size() <= 0) {
			return;
		}
		for(Info countryInfo : countryInfoList) {
			msgInfoList.add(transform.toMsgInfo(countryInfo, 3));
		}
	}
	
	private List<MsgInfo> transformCountryInfo(List<Info> infoList) {
		if (infoList == null) {
			return null;
		}
		List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
		for(Info info : infoList) {
			msgInfoList.add(transform.toMsgInfo(info, 4));
		}
		return msgInfoList;
	}
	
	public void setOnMoreViewClick(OnMoreViewClick onMoreViewClick) {
		this.onMoreViewClick = onMoreViewClick;
	}
	
	/**
	 * Adds toConfigTab to the parent's callbacks; toEssence serves the more link on top items.
	 */
	public interface OnMoreViewClick extends onClick {
		public void toConfigTab();
	}
	
	public void setConfigTabName(String tabName) {
		configTabName = tabName;
	}

	@Override
	protected void aliLogClickImage(MsgInfo msgInfo) {
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("InfoId", msgInfo.getId());
		// tagKey, a parent field, is logged as the forum name.
		aliLogParams.put("ForumName",tagKey);

		AliLogHelper.getInstance().customEvent("Forum", "BlowUp", aliLogParams);
	}

	@Override
	protected int getAdNormalItemRes() {
		// The layout variant depends on whether the title sits on the right; the next two methods
		// follow the same rule.
		return isTitleRightType() ? R.layout.square_ad_normal_item : R.layout.square_ad_normal_item_title_left;
	}

	@Override
	protected int getAdBigImageItemRes() {
		return isTitleRightType() ? R.layout.square_ad_big_image_item : R.layout.square_ad_big_image_item_title_left;
	}
	
	@Override
	protected int getAdMoreImageItemRes() {
		return isTitleRightType() ? R.layout.square_ad_item_more_image : R.layout.square_ad_item_more_image_title_left;
	}
	
	@Override
	public void aliLogTencentAd(String eventName, TencentAdInfo adInfo) {
		UnionAdAliLogParam params = new UnionAdAliLogParam(adInfo);
		// Union ad events are logged under "Forum" with the forum name added as an extra.
		params.setListPosition();
		params.addExtra("ForumName", tagKey);
		AliLogUtil.aliLogUnionAd("Forum", eventName, params);
	}
	
	@Override
	public void aliLogTTAd(String eventName, MsgInfo adInfo) {
		UnionAdAliLogParam params = new UnionAdAliLogParam(adInfo.getTTFeedAd(),adInfo.getAdId(), adInfo.getAdUnionAndroid());
		params.setListPosition();
		params.addExtra("ForumName", tagKey);
		AliLogUtil.aliLogUnionAd("Forum", eventName, params);
	}

	@Override
	protected void onTTAdClose(MsgInfo msgInfo) {
		// The ad is removed from models before the parent handles the close, so both data sources
		// stay in step.
		models.removeTencentAD(msgInfo.getAdId());
		super.onTTAdClose(msgInfo);
	}

	@Override
	protected void removeUnionAdView(long adId) {
		// Same ordering as onTTAdClose: models drop the ad first, then the parent removes its
		// view.
		models.removeTencentAD(adId);
		super.removeUnionAdView(adId);
	}

	@Override
	protected void setTime(ViewHolder holder, MsgInfo msgInfo) {
		// The refresh time with "刷新" is shown only when a refresh time exists and differs from the
		// publish time; a zero refresh time or equal times fall back to the parent's time.
		if (msgInfo.getRefreshUnixTime() > 0 && msgInfo.getRefreshUnixTime() != msgInfo.getPublishUnixTime()) {
			holder.time.setText(msgInfo.getRefreshFormatTime() + "刷新");
		} else {
			super.setTime(holder, msgInfo);
		}
	}

	private View getCustomAdItemView(View convertView, MsgInfo msgItem){
		// The banner is inflated and given the activity once per recycled view; each bind only
		// loads the item's link.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_post_custom_ad_view, null);
			CustomAdViewHolder adViewHolder = new CustomAdViewHolder();
			adViewHolder.adWebViewBanner = (AdWebViewBannerItem)convertView.findViewById(R.id.adWebViewBanner);
			adViewHolder.adWebViewBanner.setActivity(activity);
			convertView.setTag(adViewHolder);
		}
		CustomAdViewHolder adViewHolder = (CustomAdViewHolder)convertView.getTag();
		adViewHolder.adWebViewBanner.loadAd(msgItem.getLink());
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return ITEM_COUNT;
	}

	class CustomAdViewHolder {
		private AdWebViewBannerItem adWebViewBanner;
	}

}
