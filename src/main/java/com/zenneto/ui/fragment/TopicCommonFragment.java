/*
 * Shows one topic's page: a header with the topic's details and follow button, ad banners, a top
 * bar, sort tabs and a paged list of posts. onCreate reads the TagDetail argument, and
 * onViewCreated fills the header, loads ads, configures the shared request, then starts the
 * post-list request and the top-list request side by side. The list is drawn only once initInfos
 * and topList are both non-null, so whichever response arrives second renders it. The sort tabs
 * exist twice, one inside the list header and one floating copy revealed by scrolling, and both
 * are kept in step through currentSortType and request. Following and follow status are delegated
 * to the hosting TopicActivity.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewBannerType;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.HeaderTabInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatistics;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogFromInfo;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.netdata.beans.talk.TopListResponse;
import com.zenneto.netdata.beans.talk.TopParamResponse;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.netdata.beans.talk.TopRuleSiteNameVo;
import com.zenneto.netdata.beans.talk.TopicTopResponse;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.netdata.service.SearchService;
import com.zenneto.sharedpreferences.TopicFollowStatus;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.adapter.TopInfoAdapter;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.AdWebViewBannerModule;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.HeaderTabView;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题Fragment
 *
 */
public class TopicCommonFragment extends InfoFragment {
	private static final int TOPIC_INTRO_MAX_LEN = 100;// 话题简介显示的最大字数
	/**
	 * 话题的关注数
	 */
	private int followNum;
	/**
	 * 话题跳转过来的话题
	 */
	private TagDetail topicResult;
	/**
	 * 话题Key
	 */
	private String topicKey;
	/**
	 * 话题标题
	 */
	private TextView topicTitle;
	/**
	 * 话题简介
	 */
	private TextView topicContent;
	/**
	 * 话题头像
	 */
	private SimpleImageView topicIcon;
	/**
	 * 该话题下的最新消息总数
	 */
	private TextView topicNum;
	/**
	 * 话题关注数
	 */
	private TextView followNumTv;
	/**
	 * 关注按钮
	 */
	private TextView followButton;
	/**
	 * 话题列表
	 */
	private List<Info> initInfos;

	/**
	 * 请求的城站
	 */
	private int citySite;

	private RelativeLayout loadListError;// 获取话题列表显示错误信息
	private Button btnTipReload;// 获取话题列表重新加载按钮
	private ImageView ivTipIcon;// 获取话题列表图标
	private ImageView ivTipError;// 获取话题列表错误图标
	private TextView tvTipText;// 获取话题列表错误信息提示文字
	private Button btnTipHeaderReload;// 获取话题列表重新加载按钮

	private CustomProgressDialog dialog;
	private View headerView;

	private HeaderTabView headerTabView;
	private HeaderTabView topicTabView;
	/**
	 * Sort type the visible list was last loaded with: 0 publish time, 1 operate time, 2 essence.
	 * It changes only after a successful load, so a failed switch can restore the request from it.
	 */
	private int currentSortType;
	private LinearLayout loadListTipsWrap;
	/**
	 * Top entries merged into the first page; null means a top-list request is pending and blocks
	 * rendering, and an empty list means there is nothing to merge.
	 */
	private List<TopRecInfo> topList = new ArrayList<TopRecInfo>();
	/**
	 * Incremented for each loadTopList call; a response whose captured id differs from the current
	 * value is dropped, so only the newest top-list request is applied.
	 */
	private int topListRequestId;
	
	private String from;
	private String fromInfo;

	private  LinearLayout topicTopLl;
	private  LinearLayout topicInitiatorLl;
	private TextView topicInitiatorTv;
	private TextView topicTopTv;
	private  TextView topTv;
	private  LinearLayout topLl;
	private SearchService searchService = new SearchService();
	private AdWebViewBannerModule adWebViewBannerModule;
	private AdWebViewBannerItem adWebViewBannerItemTop;//顶部广告
	private NotifySwitchManager notifySwitchManager = new NotifySwitchManager();
	private LinearLayout notifyLl;
	private TextView notifyOnTv;
	private ImageView closeIv;
	private CountDownTimer notifyTimer;
	private AbsListView.OnScrollListener topicListOnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
			// Positions count list header rows too. Example: firstVisibleItem 4 shows the floating
			// top bar and hides the floating tabs; 5 or more swaps them; below 3 both are hidden.
			if (firstVisibleItem >= 5) {
			    topicTopLl.setVisibility(View.GONE);
				topicTabView.setVisibility(View.VISIBLE);
			} else
				if (firstVisibleItem >= 3) {
					topicTopLl.setVisibility(View.VISIBLE);
					topicTabView.setVisibility(View.GONE);
				}  else {
				topicTopLl.setVisibility(View.GONE);
				topicTabView.setVisibility(View.GONE);
			}
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// topicTopTv and topTv are both looked up by R.id.topTv in different layouts, so the
			// single topTv case handles clicks from either top bar.
			switch (view.getId()) {
				case R.id.followButton:
					favTopic();
					break;
				case R.id.topicInitiatorTv:
					ActivityJump.startPersonalInfoActivity(getActivity(),topicResult.getTagUserId(),topicResult.getTagUserName());
					break;
				case R.id.topTv:
					topOnClick();
					break;
				case R.id.notifyOnTv:
					toNotifySetting();
					break;
				case R.id.notifyCloseIv:
					closeNotifyView();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBundle();
	}

	@Override
	protected void setViewListener() {
		super.setViewListener();
		mPullRefreshListView.setOnScrollListener(topicListOnScrollListener);
		mPullRefreshListView.setOnPreLoadListener(listViewOnPreLoadVisibleListener);
	}

	/**
	 * Runs from onCreate, before any view exists; every later step reads topicResult, so it
	 * expects the "tag_detail" parcelable to be present whenever arguments are given.
	 */
	private void initBundle() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			topicResult = bundle.getParcelable("tag_detail");
			topicKey = topicResult.getKey();
			from = bundle.getString("from");
			fromInfo = bundle.getString("from_info");
		}
	}

	/**
	 * initMainView must run before initHeaderView, because initHeaderTabView fills topicTabView,
	 * which is created there; initAd needs the banner views that initHeaderView inflates.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.topic_layout, container, false);

		initBaseView(view);
		initMainView(view);
		initHeaderView();
		initAd();
		initProgressView();
		return view;
	}

	private void initMainView(View view) {
		topicTopLl = (LinearLayout) view.findViewById(R.id.topBarLl);
		topicTopTv = (TextView) view.findViewById(R.id.topTv);
		topicTopTv.setOnClickListener(onClickListener);
		topicTabView = (HeaderTabView) view.findViewById(R.id.headerTabView);
		// The floating tabs start hidden and only the scroll listener makes them visible.
		topicTabView.setVisibility(View.GONE);
        topicTabView.setOnTabClickListener(new HeaderTabView.OnTabClickListener() {

            @Override
            public void onClick(int sortType) {
                // Mirrors the chosen sort onto the in-list tab row so both rows show the same
                // selection before the load starts.
                headerTabView.setTypeBtnStyle(sortType);
                tabViewOnClick(sortType);
            }
        });
	}

	private void initHeaderView() {
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.topic_header_bg, null);
		// Headers are added in this order: topic info, ad module, top bar, bottom ad, sort tabs,
		// load-error tips. The order fixes the item positions the scroll listener tests against.
		listView.addHeaderView(headerView);
		followNumTv = (TextView) headerView.findViewById(R.id.followNumTv);
		followButton = (TextView) headerView.findViewById(R.id.followButton);
		followButton.setOnClickListener(onClickListener);
		topicInitiatorLl = (LinearLayout) headerView.findViewById(R.id.topicInitiatorLl);
		topicInitiatorTv = (TextView) headerView.findViewById(R.id.topicInitiatorTv);
		topicInitiatorTv.setOnClickListener(onClickListener);

		topicTitle = (TextView) headerView.findViewById(R.id.topic_title);
		topicContent = (TextView) headerView.findViewById(R.id.topic_content);
		topicIcon = (SimpleImageView) headerView.findViewById(R.id.topic_icon);
		topicNum = (TextView) headerView.findViewById(R.id.total_num);

		View adTopView = getActivity().getLayoutInflater().inflate(
				R.layout.topic_header_ad_top, null);
		listView.addHeaderView(adTopView);
		adWebViewBannerModule = (AdWebViewBannerModule) adTopView.findViewById(R.id.adWebViewBannerModule);

		View topView = getActivity().getLayoutInflater().inflate(
				R.layout.topic_header_top, null);
		listView.addHeaderView(topView);
		topLl = (LinearLayout) topView.findViewById(R.id.topBarLl);
		topTv = (TextView) topView.findViewById(R.id.topTv);
		topTv.setOnClickListener(onClickListener);

		View adBottomView = getActivity().getLayoutInflater().inflate(
				R.layout.topic_header_ad_bottom, null);
		listView.addHeaderView(adBottomView);
		adWebViewBannerItemTop = (AdWebViewBannerItem) adBottomView.findViewById(R.id.adWebViewBannerTop);
		
		View headerTabView = getActivity().getLayoutInflater().inflate(
				R.layout.topic_header_tab, null);
		listView.addHeaderView(headerTabView);
		this.headerTabView = (HeaderTabView) headerTabView.findViewById(R.id.headerTabView);

		loadListTipsWrap = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.topic_header_load_error, null);
        listView.addHeaderView(loadListTipsWrap);
		loadListError = (RelativeLayout) loadListTipsWrap.findViewById(R.id.ly_tip);
		btnTipReload = (Button) loadListError.findViewById(R.id.btn_reload);
		ivTipIcon = (ImageView) loadListError.findViewById(R.id.tip_image);
		ivTipError = (ImageView) loadListError.findViewById(R.id.error_image);
		tvTipText = (TextView) loadListError.findViewById(R.id.tv_error);
		// Looked up with the same R.id.btn_reload inside loadListError as btnTipReload, so both
		// fields refer to one button.
		btnTipHeaderReload = (Button) loadListError.findViewById(R.id.btn_reload);
		initHeaderTabView();
		initNotifyView();
		
		btnTipReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reloads with the committed sort rather than whatever tab was last tapped.
				loadList(currentSortType);
			}
		});
		
		// Called only after every header is added, since older ListView versions reject
		// addHeaderView once an adapter is set.
		setListAdapter();
	}

	private void initHeaderTabView() {
		// Both tab rows share one list, so a given position carries the same sort code in each.
		List<HeaderTabInfo> tabNameList = getHeaderTabNameList();
		headerTabView.setTabChildView(tabNameList);
		topicTabView.setTabChildView(tabNameList);
		headerTabView.setOnTabClickListener(new HeaderTabView.OnTabClickListener() {
			
			@Override
			public void onClick(int sortType) {
				topicTabView.setTypeBtnStyle(sortType);
				tabViewOnClick(sortType);
			}
		});
	}

	private void tabViewOnClick(int sortType) {
	    aLiYunStatisticsSort(sortType);
	    loadListBySortType(sortType);
	}
	
	private void initNotifyView() {
		notifyLl = (LinearLayout) headerView.findViewById(R.id.notifyLl);
		notifyOnTv = (TextView) headerView.findViewById(R.id.notifyOnTv);
		closeIv = (ImageView) headerView.findViewById(R.id.notifyCloseIv);
		notifyOnTv.setOnClickListener(onClickListener);
		closeIv.setOnClickListener(onClickListener);
	}

	private List<HeaderTabInfo> getHeaderTabNameList() {
		List<HeaderTabInfo> tabNameList = new ArrayList<>();
		
		HeaderTabInfo timeInfo = new HeaderTabInfo();
		// The codes 0, 1 and 2 set here are the ones setSortType translates into request
		// parameters.
		timeInfo.setSortType(0);
		timeInfo.setTabName(getResources().getString(R.string.sort_type_time));
		tabNameList.add(timeInfo );
		
		HeaderTabInfo commentInfo = new HeaderTabInfo();
		commentInfo.setSortType(1);
		commentInfo.setTabName(getResources().getString(R.string.sort_type_comment));
		tabNameList.add(commentInfo );
		
		HeaderTabInfo essenceInfo = new HeaderTabInfo();
		essenceInfo.setSortType(2);
		essenceInfo.setTabName(getResources().getString(R.string.sort_type_essence));
		tabNameList.add(essenceInfo );
		
		return tabNameList;
	}
	
	/* (non-Javadoc)
	* @see com.zenneto.ui.fragment.InfoFragment#setListAdapter()
	*/
	@Override
	protected void setListAdapter() {
		// Runs from initHeaderView, before onViewCreated, and passes topicKey, which initBundle
		// set earlier in onCreate.
		infoAdapter = new TopInfoAdapter(listView, getActivity());
		listView.setAdapter(infoAdapter);
		((TopInfoAdapter)infoAdapter).setOnClickListener(new TopInfoAdapter.onClick() {
			@Override
			public void toEssence() {
				// Switches the list to the essence sort; the tab rows only move to it when the
				// load succeeds and setSortPosition runs.
				loadListBySortType(2);
			}
		});
		((TopInfoAdapter)infoAdapter).setTagKey(topicKey);
		infoAdapter.setAliLogPageName("Topic", "Topic",topicKey);
		AliLogInfo aliLogInfo = new AliLogInfo("Topic");
		aliLogInfo.setAliLogParams(new MapEntryItem<>("TopicName", topicKey));
		infoAdapter.setShareAiLogInfo(aliLogInfo);
	}

	private void aLiYunStatisticsSort(int sortType) {
	    String logPageName = TopicActivity.class.getSimpleName();
        // The page name is the host activity's simple class name, and the properties carry the
        // topic key when it is known.
        AliyunStatistics.sort(sortType, logPageName, getProperties());
    }

    private Map<String, String> getProperties() {
        Map<String, String> properties = new HashMap<String, String>();
        // An empty map is sent when topicKey is null.
        if (topicKey != null) {
            properties.put("TopicTag", topicKey);
        }
        return properties;
    }

    private void initAd() {
		// The module banner becomes visible on its first show or first positive height change; the
		// bottom banner item shows together with topLl once it reports a positive height.
		adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.topic);
		adWebViewBannerModule.setAdWebViewBannerListener(new AdWebViewBannerListener() {

			@Override
			public void onAdShow(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				showAdWebViewBannerModule();
				onAdShowCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onAdClicked(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				onAdClickedCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onAdClosed(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				onAdClosedCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onHeightChange(String id, int height) {
				if(height>0){
					showAdWebViewBannerModule();
				}
			}
		});

		adWebViewBannerItemTop.setActivity(getActivity());
		adWebViewBannerItemTop.setAdWebViewPage(AdWebViewPage.topic);
		adWebViewBannerItemTop.setAdModulePaddingVisible(true);
		adWebViewBannerItemTop.setAdWebViewBannerListener(new AdWebViewBannerListener() {

			@Override
			public void onAdShow(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				onAdShowCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onAdClicked(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				onAdClickedCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onAdClosed(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
				onAdClosedCallBack(id, type, unionAdAliLogParam);
			}

			@Override
			public void onHeightChange(String id, int height) {
				// Checking topLl first keeps repeated height callbacks from resetting visibility
				// that has already been applied.
				if(height>0 && topLl.getVisibility() != View.VISIBLE){
					adWebViewBannerItemTop.setVisibility(View.VISIBLE);
					topLl.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void showAdWebViewBannerModule() {
		if (adWebViewBannerModule.getVisibility() != View.VISIBLE) {
			adWebViewBannerModule
					.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Shared by both banners: for the two union ad types the topic name is attached and the event
	 * is logged, skipped when the param is null; only tencentAd also records a custom "Show"
	 * statistic.
	 */
	private void onAdShowCallBack(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
		if(type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd){
			if (unionAdAliLogParam != null) {
				unionAdAliLogParam.addExtra("TopicName", topicKey);
				AliLogUtil.aliLogUnionAd("Topic", unionAdAliLogParam.getEventName(), unionAdAliLogParam);
			}
		}

		if(type == AdWebViewBannerType.tencentAd) {
			aLiYunStatisticsAd("Show");
		}
	}

	/**
	 * Same rules as onAdShowCallBack, with a "Click" statistic for tencentAd.
	 */
	private void onAdClickedCallBack(String id, AdWebViewBannerType type, UnionAdAliLogParam unionAdAliLogParam) {
		if(type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd){
			if (unionAdAliLogParam != null) {
				unionAdAliLogParam.addExtra("TopicName", topicKey);
				AliLogUtil.aliLogUnionAd("Topic", unionAdAliLogParam.getEventName(), unionAdAliLogParam);
			}
		}

		if(type == AdWebViewBannerType.tencentAd) {
			aLiYunStatisticsAd("Click");
		}
	}

	/**
	 * Same rules as onAdShowCallBack, with a "Close" statistic for tencentAd.
	 */
	private void onAdClosedCallBack(String id, AdWebViewBannerType type,
			UnionAdAliLogParam unionAdAliLogParam) {
		if(type == AdWebViewBannerType.tencentAd || type == AdWebViewBannerType.ttAd){
			if (unionAdAliLogParam != null) {
				unionAdAliLogParam.addExtra("TopicName", topicKey);
				AliLogUtil.aliLogUnionAd("Topic", unionAdAliLogParam.getEventName(), unionAdAliLogParam);
			}
		}

		if(type == AdWebViewBannerType.tencentAd) {
			aLiYunStatisticsAd("Close");
		}
	}

	/**
	 * setCitySite must run before loadNewMsg because loadTopList reads citySite when it builds the
	 * top-list request; initRequest configures the request both list calls reuse.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTopicHeaderView();
		getAd();
		initRequest();
		setCitySite();
		showProgressView();
		loadNewMsg();
		getFavStatus();
		getTopicTopAdInfo();
	}

	@Override
	protected void initRequest() {
		super.initRequest();
		// infoOrder为0时按回复时间排序，否则按发布时间排序
		if(topicResult.getInfoOrder() == 0) {
			currentSortType = 1;
		}else {
			currentSortType = 0;
		}
		setSortType(currentSortType);
		setSortPosition();
		request.setTagKey(topicResult.getKey());
	}

	private void setCitySite() {
		citySite = SettingCacheUtils.getSiteId();
	}

	private void setTopicHeaderView() {
		topicTitle.setText(topicResult.getName());
		// getRemark must not be null; an empty remark hides the introduction line.
		if (topicResult.getRemark().length() > 0) {
			showTopicIntroduction();
			topicContent.setText(getTopicIntro());
		} else {
			hiddenTopicIntroduction();
		}
		// The avatar loads only for a non-empty path; otherwise the layout's default image stays.
		if (topicResult.getHeadPortrait() != null && topicResult.getHeadPortrait().length() > 0) {
			ImageOptions options = imageLoader
					.getAvatarOption(R.drawable.topic_icon_default);
			imageLoader.displayImage(HttpURLConfig.getInstance()
					.getPhotoShowUrl(topicResult.getHeadPortrait()), topicIcon, options);
		}
		followNum = topicResult.getConcernCount();
		setTopicFollowNum();
		topicNum.setText(topicResult.getQuoteCount() + "条讨论");
		// The initiator row appears only when there is both a positive user id and a non-empty
		// name; otherwise it keeps its layout visibility.
		if (topicResult.getTagUserId() > 0 && !TextUtils.isEmpty(topicResult.getTagUserName())) {
			topicInitiatorLl.setVisibility(View.VISIBLE);
			topicInitiatorTv.setText(topicResult.getTagUserName());
		}
	}

	private void showTopicIntroduction() {
		topicContent.setVisibility(View.VISIBLE);
	}

	private void hiddenTopicIntroduction() {
		topicContent.setVisibility(View.GONE);
	}

	/**
	 * 话题简介 话题简介超出最大值做截取，截取的字用 ... 代替
	 * @return
	 */
	private String getTopicIntro() {
		// Example: a 150-character remark becomes its first 100 characters plus "...", 103
		// characters in all; 100 characters or fewer are returned unchanged.
		if (topicResult.getRemark().length() > TOPIC_INTRO_MAX_LEN) {
			return topicResult.getRemark().substring(0, TOPIC_INTRO_MAX_LEN)
					+ "...";
		}
		return topicResult.getRemark();
	}

	/**
	 * 显示话题的关注数
	 */
	public void setTopicFollowNum() {
		followNumTv.setText(followNum + "人关注");
	}

	/**
	 * 设置关注按钮的状态
	 * @param isFav true表示已关注了话题，false表示未关注话题
	 */
	public void setFavViewStatus(boolean isFav) {
		// The two states differ only in text, background and text color; the caller supplies the
		// follow state.
		if (isFav) {
			followButton.setText(R.string.personal_has_followed);
			followButton.setBackgroundResource(R.drawable.follow_status_text_bg);
			followButton.setTextColor(getResources().getColor(R.color.content_text_color));
		} else {
			followButton.setText(R.string.my_follow);
			followButton.setBackgroundResource(R.drawable.topic_follow_status_text_bg);
			followButton.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/*
	 * 加载广告
	 */
	private void getAd() {
		// Splits the topic's ad URL list: the last entry goes to the single bottom banner item and
		// the rest to the module. Example: three URLs give two to the module and the third to the
		// item. The list needs at least one entry.
		if (topicKey == null) {
			return;
		}
		List<String> urls = Ad.getInstance().getTopicAdUrls(topicKey);
		String topAdUrl = urls.get(urls.size()- 1);
		urls.remove(urls.size() - 1);
		adWebViewBannerModule.loadAd(urls);
		adWebViewBannerItemTop.loadAd(topAdUrl);
	}

	/**
	 * 刷新广告
	 */
	private void refreshAd() {
		// The module null check covers refreshes that arrive before initHeaderView has run.
		if(adWebViewBannerModule != null) {
			adWebViewBannerModule.refreshAd(true);
			adWebViewBannerItemTop.refreshAd(true);
		}
	}

	/**
	 * 获取消息的请求返回
	 */
	private void loadNewMsgSuccess(InfoListResponse result) {
		// State 0 is treated as a network failure, 1 as data and 100 as an empty topic, which also
		// logs a zero count; any other state changes nothing.
		int state = result.getState();
		switch (state) {
		case 0:
			loadNewMsgFailed(true);
			break;
		case 1:
			setNewMsgSuccess(result);
			break;
		case 100:
			setNewMsgNull();
			reportSearchResult(0);
			break;
		}
	}

	private void reportSearchResult(int pageTotal) {
		// Sends the topic key, the count and a fixed 1 to the search log service.
		searchService.postSearchLog(topicResult.getKey(), pageTotal, 1);
	}

	private void dismissRefreshView() {
		dismissLoadingDialog();
		refreshComplete();
	}

	/**
	 * initInfos is replaced only when paging props are present, and the search log then receives
	 * the total count from those props.
	 */
	private void setNewMsgSuccess(InfoListResponse result) {
		if (result.getPagedProps() != null) {
			initInfos = result.getList();
			reportSearchResult(result.getPagedProps().getCount());
		}
		setNewMsgSuccess();
	}

	private void setListSuccess() {
		// Invoked when the top list arrives on a non-first load; it returns early while the post
		// list is still pending, leaving setNewMsgSuccess to draw later.
		if (initInfos == null || topList == null) {
			return;
		}
		dismissRefreshView();
		clearInfoList();
		hideLoadListError();
		updateTopData(initInfos, true);
		showListView();
	}

	private void setNewMsgSuccess() {
		// Invoked when the post list arrives; it returns early while the top list is pending, so
		// the list is drawn once with top entries merged.
		if (initInfos == null || topList == null) {
			return;
		}
		showListView();
		updateTopData(initInfos, true);
		hideLoadListError();
	}

	/**
	 * 没有获取到消息内容
	 */
	private void setNewMsgNull() {
		// Clears the list and shows the empty tip in the header instead of a full-screen error,
		// keeping the topic header visible.
		clearInfoList();
		showListView();
		showLoadListEmpty();
	}

	/**
	 * 没有获取到消息内容
	 */
	private void showLoadListEmpty() {
		showLoadListError();
		ivTipIcon.setImageResource(R.drawable.error_tip_no_msg);
		tvTipText.setText(R.string.error_tip_nothing);
		ivTipIcon.setVisibility(View.VISIBLE);
		ivTipError.setVisibility(View.GONE);
		// Since this is the same button as btnTipReload, the empty state offers no reload.
		btnTipHeaderReload.setVisibility(View.GONE);
	}

	/**
	 * 消息请求失败
	 */
	private void loadNewMsgFailed(boolean isNetworkError) {
		// With items already shown only a toast appears; with an empty adapter the full tip view
		// replaces the list.
		if (infoAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showGetTopicResult(isNetworkError);
		}
	}

	private void showGetTopicResult(boolean isNetworkError) {
		if (isNetworkError) {
			showNetErrorTipView();
		} else {
			showEmptyTipView(R.drawable.error_tip_no_msg,
					R.string.error_tip_nothing);
		}
	}

	@Override
	protected void listOnRefresh() {
		// Pull-to-refresh reloads page one and the top list, and forces both banners to reload.
		loadNewMsg();
		refreshAd();
	}

	private void loadNewMsg() {
		// Resets to page one so a refresh replaces the list instead of appending after older
		// pages.
		request.setPageIndex(1);
		talkService.requestTopicInfoList(request, new OnSuccessfulListener<InfoListResponse>() {

			@Override
			public void onSuccessful(InfoListResponse result, DataType type, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgSuccess(result);
			}

			@Override
			public void onError(ErrorType errorType, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgFailed(true);
			}

			@Override
			public void onCompleted(Object... viewHolders) {
				// Ends the pull-to-refresh animation on every outcome.
				refreshComplete();
			}
			
		});

		// Passes false, so the top-list completion goes through setListSuccess, which clears the
		// list before drawing.
		loadTopList(currentSortType, false);
	}

	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}
	
	private void loadListBySortType(int sortType) {
		setSortType(sortType);
		loadList(sortType);
	}
	
	private void showLoadingDialog() {
		// The dialog is created once and reused; onDestroy dismisses it.
		if (dialog == null) {
			dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
			dialog.setTextTip(R.string.pull_to_refresh_refreshing_label);
		}
		dialog.show();
	}
	
	private void dismissLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Used when the sort changes or after a reload tap. Unlike loadNewMsg it shows a blocking
	 * dialog and records the sort only on success.
	 */
	private void loadList(final int sortType) {
		showLoadingDialog();
		request.setPageIndex(1);
		talkService.requestTopicInfoList(request, new OnSuccessfulListener<InfoListResponse>() {

			@Override
			public void onSuccessful(InfoListResponse result, DataType type, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				// The sort is committed here, so setSortPosition aligns both tab rows with data
				// that has actually loaded.
				currentSortType = sortType;
				setSortPosition();
				loadListSuccess(result);
			}

			@Override
			public void onError(ErrorType errorType, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				loadListFail();
			}

			@Override
			public void onCompleted(Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				// Dismisses the dialog and refresh state on every outcome unless the activity has
				// exited.
				dismissLoadingDialog();
				refreshComplete();
			}
		});

		loadTopList(sortType, false);
	}

	private void setSortPosition() {
		headerTabView.setTypeBtnStyle(currentSortType);
		topicTabView.setTypeBtnStyle(currentSortType);
	}

	/**
	 * Same state codes as loadNewMsgSuccess, but state 0 only toasts, and state 1 clears the old
	 * list first because the sort may have changed.
	 */
	private void loadListSuccess(InfoListResponse result) {
		int state = result.getState();
		switch (state) {
		case 0:
			loadListFail();
			break;
		case 1:
			clearInfoList();
			hideLoadListError();
			setNewMsgSuccess(result);
			break;
		case 100:
			setNewMsgNull();
			reportSearchResult(0);
			break;
		}
	}

	private void loadListFail() {
		// Puts the request back to the last committed sort so later paging and refresh match the
		// list on screen.
		setSortType(currentSortType);
		showToast(R.string.network_error);
	}

	/**
	 * 设置sortType
	 * @param sortType
	 */
	private void setSortType(int sortType) {
		// 0 and 1 fetch all posts by publish time or operate time; 2 fetches essence posts only,
		// by publish time. Any other value leaves the request unchanged.
		switch (sortType) {
		case 0:
			request.setIsEssence(0);
			request.setOrderByPublishTime();
			break;
		case 1:
			request.setIsEssence(0);
			request.setOrderByOperateTime();
			break;
		case 2:
			request.setIsEssence(1);
			request.setOrderByPublishTime();
		}
	}
	
	/**
	 * Hides the header row as well as the tip, so an empty header takes no space.
	 */
	private void hideLoadListError() {
		loadListTipsWrap.setVisibility(View.GONE);
		loadListError.setVisibility(View.GONE);
	}
	
	private void showLoadListError() {
		loadListTipsWrap.setVisibility(View.VISIBLE);
		loadListError.setVisibility(View.VISIBLE);
	}

	private void loadTopListOnSuccess(final boolean isFirstLoad, TopListResponse result) {
		if (isActivityExit()) {
			return;
		}
		// A null list is stored as empty so the non-null checks in the render paths can pass.
		topList = result.getList();
		if (topList == null) {
			topList = new ArrayList<TopRecInfo>();
		}
		loadTopListOnComplete(isFirstLoad);
	}

	private void loadTopListOnFailure(final boolean isFirstLoad) {
		if (isActivityExit()) {
			return;
		}
		// A failed top-list request counts as an empty top list, so the post list still renders
		// without top entries.
		topList = new ArrayList<TopRecInfo>();
		loadTopListOnComplete(isFirstLoad);
	}

	private void loadTopListOnComplete(final boolean isFirstLoad) {
		// true routes to setNewMsgSuccess, which adds without clearing; false routes to
		// setListSuccess, which clears first.
		if (isFirstLoad) {
			setNewMsgSuccess();
		} else {
			setListSuccess();
		}
	}

	private void loadTopList(int sortType, final boolean isFirstLoad) {
		// The id is taken before the sort check, so a non-zero sort also invalidates any top-list
		// request still in flight.
		final int requestId = ++topListRequestId;
		// Only sort 0 merges top entries; other sorts set an empty list at once so the post
		// response can render alone.
		if (sortType != 0) {
			topList = new ArrayList<TopRecInfo>();
			return;
		}
		// Marks the top list as pending so the post response waits for it.
		topList = null;
		TagRequestBase requestBase = new TagRequestBase();
		requestBase.setSiteId(citySite);
		requestBase.setTagKey(topicResult.getKey());
		talkService.requestTopInfoList(requestBase, new OnSuccessfulListener<TopListResponse>() {

			@Override
			public void onSuccessful(TopListResponse result, DataType type, Object... viewHolders) {
				if (requestId != topListRequestId) {
					return;
				}
				loadTopListOnSuccess(isFirstLoad, result);
			}

			@Override
			public void onError(ErrorType errorType, Object... viewHolders) {
				if (requestId != topListRequestId) {
					return;
				}
				loadTopListOnFailure(isFirstLoad);
			}
			
		});
	}

	/**
	 * 设置列表数据和最后一页标志
	 */
	private void updateTopData(List<Info> items, boolean isFirstLoad) {
		// Sets the last-page flag from the item count, then hands posts and topList to the adapter
		// to merge.
		setLastPageFlag(items.size(), isFirstLoad);
		((TopInfoAdapter) infoAdapter).updateTopInfoData(items, topList, isFirstLoad);
	}
	private void favTopic() {
		// The button only works inside TopicActivity; with any other host the cast fails and the
		// exception is logged.
		try {
			((TopicActivity) getActivity()).attentionTopic();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	private void getFavStatus() {
		// With a different host activity the cast exception is ignored and no follow state is
		// fetched.
		try {
			((TopicActivity) getActivity()).getFavStatus();
		} catch (Exception ignored) {

		}
	}

	@Override
	public void publishMsg(MsgInfo msg) {
		super.publishMsg(msg);
		// A newly published post means the topic is no longer empty, so the empty tip is hidden.
		if(loadListTipsWrap.getVisibility() == View.VISIBLE) {
			hideLoadListError();
		}
	}

	private void loadOldMsg() {
		// Advances the page before the request and steps back on failure. Example: page 2 requests
		// 3, and on failure returns to 2 so the next attempt retries page 3.
		request.setPageIndex(request.getPageIndex() + 1);
		talkService.requestTopicInfoList(request, new OnSuccessfulListener<InfoListResponse>() {

			@Override
			public void onSuccessful(InfoListResponse result, DataType type, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				loadOldMsgSuccess(result);
			}

			@Override
			public void onError(ErrorType errorType, Object... viewHolders) {
				if (isActivityExit()) {
					return;
				}
				loadOldMsgFailed();
			}
			
		});
	}
	
	private void loadOldMsgSuccess(InfoListResponse result) {
		// Only state 0 counts as failure; any other state appends the returned list as a non-first
		// page.
		if (result.getState() == 0) {
			loadOldMsgFailed();
			return;
		}
		updateData(result.getList(), false);
		dismissFooterView();
	}
	
	private void loadOldMsgFailed() {
		showErrorFooterView();
		request.setPageIndex(request.getPageIndex() - 1);
	}
	
	private void aLiYunStatisticsAd(String event){
		Map<String, String> map = new HashMap<String, String>();
		map.put("Section", topicKey);
		// "Sign" is always "1"; "UserId" is added only for a positive user id.
		map.put("Sign", String.valueOf(1));
		UserInfo userInfo = new UserInfo(getActivity());
		if (userInfo.getUserId() > 0) {
			map.put("UserId", String.valueOf(userInfo.getUserId()));
		}
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(event, "GroupAdSection", map);
	}

	@Override
	protected void startDetailActivity(MsgInfo msg) {
		// Marks the detail screen as opened from this topic, with the topic key as from-data for
		// both the legacy and the structured log fields.
		AliLogFromInfo aliLogFromInfo = new AliLogFromInfo();
		aliLogFromInfo.setFrom("Topic");
		aliLogFromInfo.setFromData(topicKey);
		aliLogFromInfo.setAliLogFrom("Topic");
		aliLogFromInfo.setAliLogFromData(topicKey);
		ActivityJump.startDetailActivity(getActivity(), msg, aliLogFromInfo, "InfoList");
	}

	@Override
	protected AliLogParams getPageEventArgs() {
		AliLogParams params = new AliLogParams();
		params.put("TopicName", topicKey);
		// TopicName is always sent; From and FromData are sent only when the arguments provided
		// them.
		if(from != null){
			params.put("From", from);
		}
		if(fromInfo != null){
			params.put("FromData", fromInfo);
		}
		return params;
	}

	@Override
	protected boolean isLogPageEvent() {
		return true;
	}

	@Override
	protected String getLogPageName() {
		return "Topic";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases both banners and stops the tip timer; the dialog is dismissed so it does not
		// outlive the fragment.
		adWebViewBannerModule.onDestroy();
		adWebViewBannerItemTop.onDestroy();
		stopNotifyTimer();
		dismissLoadingDialog();
	}

    @Override
    protected void listViewOnScroll(AbsListView view) {
        super.listViewOnScroll(view);
        if (isActivityExit()) {
            return;
        }
        // Lets the host fade its title bar while the list scrolls; any other host is skipped.
        if (getActivity() instanceof TopicActivity) {
            ((TopicActivity) getActivity()).updateTitleViewBgByScroll(view);
        }
	}

	private void toNotifySetting() {
    	// Opening notification settings also closes the tip, so it is recorded as dismissed.
    	notifySwitchManager.toNotifySetting(getActivity());
		closeNotifyView();
	}

	private void closeNotifyView() {
		notifyLl.setVisibility(View.GONE);
		// The close is saved through the manager as well as hidden.
		notifySwitchManager.saveCloseFollowTip();
	}

	public void checkShowNotifyTip() {
    	// The tip is considered only after the topic follow status is stored as followed; the
    	// manager then decides whether to call onShow.
    	if (!new TopicFollowStatus(getActivity()).getIsFollowed()) {
			return;
		}
		notifySwitchManager.checkFollowTipShow(new NotifySwitchManager.TipShowListener() {
			@Override
			public void onShow() {
				notifyLl.setVisibility(View.VISIBLE);
			}
		});
	}

	private void startNotifyTimer() {
    	if (notifyTimer == null) {
			// Created on first use and reused; when it reaches time up it hides the notification
			// tip.
			notifyTimer = new CountDownTimer(3, false);
			notifyTimer.setTimerListener(new CountDownTimer.TimerListener() {
				@Override
				public void timeUp(int currentTime) {
					notifyLl.setVisibility(View.GONE);
				}
			});
		}
    	notifyTimer.startTimer();
	}

	private void stopNotifyTimer() {
		if (notifyTimer != null) {
			notifyTimer.stopTimer();
		}
	}

	private void getTopicTopAdInfo() {
		CommonService commonService = new CommonService();
		int siteId = ChInfoManager.INSTANCE.getSiteId();
		commonService.getTopicTopAdInfo(siteId, topicKey, new OnSuccessfulListener<TopicTopResponse>() {
			@Override
			public void onSuccessful(TopicTopResponse result, DataType type, Object... viewHolders) {
				// Both top buttons stay hidden unless state is 1 and a result is present.
				if (result.getState() != 1 ||  result.getResult() == null) {
					return;
				}
				topTv.setVisibility(View.VISIBLE);
				topicTopTv.setVisibility(View.VISIBLE);
			}
		});
	}

   private void topOnClick() {
		// On a valid response with a rule object it opens the top-post page; any other response is
		// ignored.
		talkService.getTopParams(ChInfoManager.INSTANCE.getSiteId(), topicKey, 1, new OnSuccessfulListener<TopParamResponse>() {
			@Override
			public void onSuccessful(TopParamResponse result, DataType type, Object... viewHolders) {
				if (result.getState() != 1 ||
						result.getResult() == null || result.getResult().getTopRuleSiteNameVo() == null) {
					return;
				}
				TopRuleSiteNameVo vo = result.getResult().getTopRuleSiteNameVo();

				toTop(vo);
			}
		});
   }

   private void toTop(TopRuleSiteNameVo vo) {
		String topUrlFormat = "%s/adtop/postList?forumName=&siteId=%s&topSiteId=%s&topic=%s";
		String gWebUrl = HttpURLConfig.getInstance().getGWebUrl();
		// Fills the format, in order, with the web base URL, the rule's site id, top site id and
		// top site name, and passes an empty forumName.
		String topUrl = String.format(topUrlFormat, gWebUrl, vo.getSiteId(), vo.getTopSiteId(), vo.getTopSiteName());

		ActivityJump.startWebViewActivity(getActivity(), topUrl);

	   //事件统计
	   AliLogParams params = new AliLogParams();
	   // Logs the click under the top site name used in the page URL.
	   params.put("ForumName", vo.getTopSiteName());
	   AliLogHelper.getInstance().customEvent("Forum", "Click", params);
   }
}
