/*
 * Shows a paged grid of one user's photos fetched through UserService. onCreate reads the user id
 * from the intent, builds a PhotosRequest with that id and the page size, attaches the adapter,
 * and loads page 1 behind a progress view. Pull-to-refresh reloads page 1 and load-more requests
 * the next page. photosRequest is shared by both paths and carries the page index between calls. A
 * failed first load shows a toast if photos are already shown and an error tip otherwise. A failed
 * load-more shows a toast and steps the index back.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.user.PhotosInfo;
import com.zenneto.netdata.beans.user.PhotosResponse;
import com.zenneto.netdata.request.user.PhotosRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.PersonalPhotosAdapter;
import com.zenneto.ui.baseactivity.BaseRefreshGridViewActivity;
import com.zenneto.ui.databinding.ActivityPersonalPhotosBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalPhotosActivity extends BaseRefreshGridViewActivity
		implements OnThemeViewClickListener {

	private ActivityPersonalPhotosBinding binding;

	private long userID;

	private PhotosRequest photosRequest;

	private PersonalPhotosAdapter adapter;

	private UserService userService = new UserService();

	@Override
	protected void buildCommonLayout() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_photos);
		binding.headTtv.setOnThemeViewClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化Bundle
		initBundle();
		// 初始化网络数据请求
		initRequest();
		// 初始化适配器
		initAdapter();

		// 初始化加载框
		initProgressView();

		load();

		aliyunStatisticsView();
	}

	@Override
	public void onThemeViewClick(View view, int btnIndex, ActionType actionType, String menuInfoJsonStr) {
		if (actionType == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initBundle() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getLong returns 0 when the key is absent, and userID also stays 0 when there are no
			// extras at all.
			userID = extras.getLong("user_id");
		}
	}

	private void initRequest() {
		photosRequest = new PhotosRequest();
		photosRequest.setUserID(userID);
		photosRequest.setPageSize(PHOTOS_LIST_NUM);
	}

	private void initAdapter() {
		adapter = new PersonalPhotosAdapter(this);
		gridView.setAdapter(adapter);
	}

	private void load() {
		showProgressView();
		// 实际开始加载动作
		loadNewInfo();
	}

	private void loadNewInfoFailure() {
		// A grid that already has photos keeps them and only shows a toast. An empty grid switches
		// to the error tip, and tapping the tip runs load() again.
		if (adapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}

	private void loadNewInfo() {
		// A refresh always restarts at page 1, so the next load-more asks for page 2.
		photosRequest.setPageIndex(1);
		userService.requestPersonalPhotoList(photosRequest, new OnSuccessfulListener<PhotosResponse>() {

			@Override
			public void onSuccessful(PhotosResponse baseResponse, DataType dataType,
					Object... params) {
				// Callbacks can arrive after the activity is gone, and views are not touched in
				// that case.
				if (isActivityDestroy()) {
					return;
				}
				
				List<PhotosInfo> photoList = baseResponse.getList();

				// A null or empty first page is handled like a failure, so an album with no photos
				// shows the error tip instead of an empty grid.
				if ((photoList != null) && (photoList.size() > 0)) {
					adapter.updateInfo(photoList, true);
					setLastPageFlag(photoList.size());
					showListView();
					
				} else {
					loadNewInfoFailure();
				}
			}

			@Override
			public void onError(ErrorType errorType,
					Object... params) {
				if (isActivityDestroy()) {
					return;
				}

				loadNewInfoFailure();
			}

			@Override
			public void onCompleted(Object... params) {
				// Unlike the other two callbacks, this one has no destroyed check.
				refreshComplete();
			}

		});
	}

	private void loadOldInfoFailure() {
		showToast(R.string.network_error);

		// This undoes the increment made before the request, so the next load-more retries the
		// same page. For example, the index goes from 2 to 3, the request fails, and the index
		// returns to 2.
		photosRequest.setPageIndex(photosRequest.getPageIndex() - 1);
	}

	private void loadOldInfo() {
		// The index is advanced before the request is sent, and the failure path rolls it back.
		photosRequest.setPageIndex(photosRequest.getPageIndex() + 1);
		userService.requestPersonalPhotoList(photosRequest, new OnSuccessfulListener<PhotosResponse>() {

			@Override
			public void onSuccessful(PhotosResponse baseResponse, DataType dataType,
					Object... params) {
				if (isActivityDestroy()) {
					return;
				}

				List<PhotosInfo> photoList = baseResponse.getList();
				// A null list ends paging through setLastPageFlag(0) without touching the grid. An
				// empty list still goes through updateInfo with a size of 0.
				if (photoList == null) {
					setLastPageFlag(0);
					return;
				}

				adapter.updateInfo(photoList, false);
				setLastPageFlag(photoList.size());
			}

			@Override
			public void onError(ErrorType errorType, Object... params) {
				if (isActivityDestroy()) {
					return;
				}

				loadOldInfoFailure();
			}

			@Override
			public void onCompleted(Object... params) {
				refreshComplete();
			}

		});
	}

	@Override
	protected void tipOnClick() {
		load();
	}

	@Override
	protected void delayLoadMore() {
		loadOldInfo();
	}

	@Override
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
		ArrayList<PhotosInfo> photos = adapter.getPhotosList();
		// A position past the end of the adapter's current list is ignored.
		if (photos.size() > position) {
			ActivityJump.startPersonalPhotosBrowserActivity(this, photos, position);
		}
	}

	@Override
	protected void listOnRefresh() {
		loadNewInfo();
	}

	private void aliyunStatisticsView() {
		// This logs a "View" event named after the runtime class's simple name, which here is
		// PersonalPhotosActivity.
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", getClass().getSimpleName(), null);
	}

	@Override
	protected boolean isLogPageEvent() {
		return true;
	}

	@Override
	protected String getLogPageName() {
		return "UserPhotos";
	}

	@Override
	protected AliLogParams getPageEventArgs() {
		AliLogParams log = new AliLogParams();
		// UserId is 0 when the intent carried no "user_id".
		log.put("UserId", userID);
		return log;
	}

}
