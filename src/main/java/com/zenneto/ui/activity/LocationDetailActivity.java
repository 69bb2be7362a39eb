/*
 * Shows messages posted near one location. It reads a point and a '|'-separated address from the
 * launching bundle, fills a list header with the place name and address, and pages nearby messages
 * from the talk service into a pull-to-refresh list. init runs setup in a fixed order, because the
 * request, the adapter and the first load depend on the views and the point being in place. Page
 * state lives in one shared NearbyInfoRequest, which loadNewMsg resets and loadOldMsg advances. A
 * write button offers text or video posting, and published messages that arrive on the event bus
 * are passed to publishMsg.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.PublishCheck;
import com.zenneto.map.LngLat;
import com.zenneto.map.MapUtils;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.request.talk.NearbyInfoRequest;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.LocationMsgAdapter;
import com.zenneto.ui.baseactivity.BaseInfoActivity;
import com.zenneto.ui.databinding.ActivityLocationDetailBinding;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationDetailActivity extends BaseInfoActivity implements
		OnThemeViewClickListener {
	private TextView locTv, addrTv;
	private LinearLayout addrLl;

	/**
	 * Point is the coordinate string later parsed by MapUtils.splitLngLat; address holds
	 * '|'-separated fields whose last field is the place name.
	 */
	private String point, address;

	private View headerView;

	private ActivityLocationDetailBinding binding;

	/**
	 * Shared paging state for every list request: both the refresh and the load-more paths read
	 * and change its page index.
	 */
	private NearbyInfoRequest nearbyInfoRequest;

	private VideoHelper videoHelper;

	@Override
	protected void buildCommonLayout() {
		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_location_detail);
		binding.headTtv
				.setOnThemeViewClickListener(LocationDetailActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init may call finish() and return early when the bundle lacks data; registration below
		// still happens, and onDestroy unregisters it.
		init();
		aLiYunStatisticsLocationDetailActivity();
		aLiLogLocationDetailActivity();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onThemeViewClick(View themeView, int id, ActionType type,
			String msg) {

		if (type == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initBaseView() {
		// The progress and error-tip widgets live inside the list header rather than beside the
		// list, so the list must stay visible while they show, which is why showProgressView and
		// showErrorTipView force it visible.
		mPullRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.listView);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setSelector(R.drawable.transparent);
		footerView = getLayoutInflater().inflate(
				R.layout.listview_footer_layout, null);
		listView.addFooterView(footerView);
		// The footer is added to the list but stays hidden until a load-more starts.
		dismissFooterView();

		headerView = getLayoutInflater().inflate(
				R.layout.location_detail_header, null);
		listView.addHeaderView(headerView);

		lyPrgoress = (FrameLayout) headerView.findViewById(R.id.fl_inner);
		progressImage = (ImageView) lyPrgoress.findViewById(R.id.pull_to_refresh_image);
		progressTip = (TextView) lyPrgoress.findViewById(R.id.pull_to_refresh_text);

		errorTip = headerView.findViewById(R.id.ly_tip);

		tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
		errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
		tvError = (TextView) errorTip.findViewById(R.id.tv_error);
		reload = (Button) errorTip.findViewById(R.id.btn_reload);
	}

	private void init() {
		point = this.getStringBundle("point");
		address = this.getStringBundle("address");
		// Both extras are required, because fillView splits address and the request and navigation
		// both parse point.
		if (address == null || point == null) {
			finish();
			return;
		}
		initView();
		fillView();
		initProgressView();
		initNearbyInfoRequest();
		setListAdapter();
		load();
	}

	private ImageView writeIv;

	private void initView() {
		locTv = (TextView) findViewById(R.id.locTv);
		addrLl = (LinearLayout) findViewById(R.id.addrLl);
		addrTv = (TextView) findViewById(R.id.addrTv);
		addrLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addressOnClick();
				aLiYunStatisticsLocationDetailClick();
				aLiLogLocationDetailClick();
			}
		});
		// Pull-to-refresh stays off until the first load returns at least one message.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		writeIv = (ImageView) findViewById(R.id.writeIv);

		writeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showEditOptionDialog();
			}
		});
	}

	private void fillView() {
		// String.split drops trailing empty fields, so "A|B||Name" gives [A, B, "", Name]: the
		// name is Name, and because the second-to-last field is empty the fallback joins fields 1
		// to length-2 into "B". Field 0 is never shown, and fewer than two fields leaves both
		// texts unset.
		String[] addrArray = address.split("\\|");
		if (addrArray == null || addrArray.length < 2)
			return;

		locTv.setText(addrArray[addrArray.length - 1]);

		String addr = addrArray[addrArray.length - 2];
		if (addr.length() < 1) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < addrArray.length - 1; i++) {
				sb.append(addrArray[i]);
			}
			addr = sb.toString();
		}
		addrTv.setText(addr);
	}

	private void initNearbyInfoRequest() {
		nearbyInfoRequest = new NearbyInfoRequest();
		nearbyInfoRequest.setPoint(point);
		// Each page asks for 25 messages within distance 1 of the point; the page index is set per
		// call, not here.
		nearbyInfoRequest.setDistance(1);
		nearbyInfoRequest.setPageSize(25);
	}

	@Override
	protected void setListAdapter() {
		infoAdapter = new LocationMsgAdapter(listView, this);
		// The adapter gets the cached site id before it is attached to the list.
		int siteId = SettingCacheUtils.getSiteId();
		infoAdapter.setSiteId(siteId);
		listView.setAdapter(infoAdapter);
	}

	@Override
	protected void showProgressView() {
		super.showProgressView();
		mPullRefreshListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showErrorTipView() {
		super.showErrorTipView();
		mPullRefreshListView.setVisibility(View.VISIBLE);
	}

	private void load() {
		showProgressView();
		loadNewMsg();
	}

	private void loadNewMsg() {
		// A refresh always restarts from page 1 and drops any load-more progress.
		nearbyInfoRequest.setPageIndex(1);
		talkService.requestNearbyInfoList(nearbyInfoRequest,
				new OnSuccessfulListener<InfoListResponse>() {

					@Override
					public void onSuccessful(InfoListResponse result,
											 DataType dataType, Object... agr) {
						// Callbacks can arrive after the activity is gone; they then return early
						// and touch no view.
						if (isActivityDestroy())
							return;

						loadNewMsgSuccess(result);
					}

					@Override
					public void onError(ErrorType errorType, Object... agr) {
						if (isActivityDestroy())
							return;

						loadNewMsgFailed();
					}

					@Override
					public void onCompleted(Object... agr) {
						// Runs after either outcome to stop the pull-to-refresh indicator.
						refreshComplete();
					}
				});
	}

	private void loadNewMsgSuccess(InfoListResponse result) {
		List<Info> tempList = result.getList();
		// A null or empty first page shows the empty tip instead of the list.
		if (tempList == null || tempList.size() < 1) {
			showEmptyTipView(R.drawable.ic_near_msg_empty,
					R.string.location_detail_empty);
			return;
		}

		showListView();

		// true marks first-page data, in contrast to false in loadOldMsgSuccess.
		updateData(result.getList(), true);

		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	private void loadNewMsgFailed() {
		// If results are already shown, they are kept and only a toast appears; otherwise the
		// network error tip replaces the list content.
		if (infoAdapter.getCount() > 0)
			showToast(R.string.network_error);
		else
			showNetErrorTipView();
	}

	private void loadOldMsgSuccess(InfoListResponse result) {
		dismissFooterView();
		updateData(result.getList(), false);
	}

	private void loadOldMsgFailed() {
		showErrorFooterView();
		// Undoes the increment made in loadOldMsg so the next load-more retries the same page; for
		// example, a failed request for page 3 leaves the index at 2.
		nearbyInfoRequest.setPageIndex(nearbyInfoRequest.getPageIndex() - 1);
	}

	private void loadOldMsg() {
		// The index is advanced before the request, so success needs no bookkeeping and failure
		// must roll it back.
		nearbyInfoRequest.setPageIndex(nearbyInfoRequest.getPageIndex() + 1);
		talkService.requestNearbyInfoList(nearbyInfoRequest,
				new OnSuccessfulListener<InfoListResponse>() {
					@Override
					public void onSuccessful(InfoListResponse result,
											 DataType dataType, Object... arg) {
						if (isActivityDestroy())
							return;

						loadOldMsgSuccess(result);
					}

					@Override
					public void onError(ErrorType errorType, Object... arg) {
						if (isActivityDestroy())
							return;

						loadOldMsgFailed();
					}
				});
	}

	@Override
	protected void tipOnClick() {
		load();
	}

	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}

	@Override
	protected void listOnItemClick(AdapterView<?> listView, View v, int position) {
		if (infoAdapter.getCount() < 1)
			return;

		// Positions include header rows. With one header and 10 items, getItemCountMax is 11:
		// position 12 is the footer and triggers load-more, position 2 maps to item 2 - 1 - 1 = 0,
		// and positions up to the header count are ignored.
		if (position > getItemCountMax()) {
			// A tap while a load-more is already running does nothing, so the same page is not
			// requested twice.
			if (!isLoadingMore()) {
				showFooterView();
				loadMore();
			}
		} else if (position > getHeaderViewCount()) {
			MsgInfo msgInfo = (MsgInfo) infoAdapter
					.getItem(position - getHeaderViewCount() - 1);
			ActivityJump.startDetailActivity(this, msgInfo, null, null, "InfoList");
		}

	}

	@Override
	protected int getItemCountMax() {
		return infoAdapter.getCount() + getHeaderViewCount();
	}

	private void addressOnClick() {
		toNavigation();
	}

	public void toNavigation() {
		// An unparsable point makes the tap do nothing; otherwise the map menu gets longitude,
		// then latitude, and the place name shown in locTv.
		LngLat lngLat = MapUtils.splitLngLat(point);
		if (lngLat == null) {
			return;
		}
		MapUtils.showMapMenu(getActivity(), lngLat.getLongitude(), lngLat.getLatitude(), locTv.getText().toString());
	}

	private void startLocationMapActivity() {
		Intent intent = new Intent(this, LocationMapActivity.class);
		intent.putExtra("point", point);
		intent.putExtra("address", address);
		intent.putExtra("address_name", locTv.getText());
		startActivity(intent);
	}

	private void aLiYunStatisticsLocationDetailActivity() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Locdtlview",
				"Locdetail", null);
	}

	private void aLiYunStatisticsLocationDetailClick() {
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Mapclick",
				"Locdetail", null);
	}

	private void aLiLogLocationDetailActivity() {
		AliLogHelper.getInstance().customEvent("LocDetail", "LocDetail");
	}

	private void aLiLogLocationDetailClick() {
		AliLogHelper.getInstance().customEvent("LocDetail", "MapClick");
	}

	@Override
	protected void listOnRefresh() {
		loadNewMsg();
	}

	private void showEditOptionDialog() {
		String[] mMenuItem = getResources().getStringArray(R.array.edit_menu);

		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setSingleChoiceItems(mMenuItem, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				dialogInterface.dismiss();
				// Item 0 opens the text editor and item 1 the video recorder; any other index only
				// dismisses the dialog.
				switch (which) {
					case 0:
						startEditActivity();
						break;
					case 1:
						startVideoRecordActivity();
						break;
				}

			}
		});

		MyAlertDialog menu = builder.create();
		menu.show();
	}

	public void startEditActivity() {
		Intent intent = new Intent(this, EditActivity.class);
		// Edit type 8 is also set on video posts in getVideoPostInfo, so both posting paths use
		// the same type.
		intent.putExtra("enter_edit_type", 8);
		startActivity(intent);
		ActivityJump.startActivityFromBottom(this);

	}

	private void startVideoRecordActivity() {
		PublishCheck publishCheck = new PublishCheck(this);
		// Recording starts only once the publish check calls onComplete; the jump URL it passes is
		// not used here.
		publishCheck.check(null, new PublishCheck.PublishListener() {
			@Override
			public void onComplete(String jumpUrl) {
				// The helper is created on first use and reused for later recordings.
				if (videoHelper == null)
					videoHelper = new VideoHelper();
				videoHelper.startRecordActivity(LocationDetailActivity.this, "Section", getVideoPostInfo());
			}
		});


	}

	private VideoPostInfo getVideoPostInfo() {
		VideoPostInfo postInfo = new VideoPostInfo();

		VideoPostContent content = new VideoPostContent();
		postInfo.setContent(content);
		content.setEidtType(8);

		return postInfo;
	}

	@Subscribe
	public void onEvent(MessageEvent event) {
		// Only publish_msg events are handled; a payload that is not a MsgInfo lands in the empty
		// catch and is dropped.
		if (event.message.equals("publish_msg")) {
			try {
				MsgInfo msg = (MsgInfo) event.getData();
				publishMsg(msg);
			} catch (Exception e) {}
		}
	}

}
