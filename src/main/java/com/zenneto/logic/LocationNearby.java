/*
 * Finds points of interest near the device's current position with the Baidu map POI search and
 * reports them to a SearchListener. getNearbyPoi needs a location first. Without one, it caches
 * its arguments and starts Location, and the success callback stores the fix and replays the call.
 * With a fix, it builds the nearby search option and fires the search with this object as result
 * listener. onGetPoiResult sorts the outcome into failure, empty or success. The first fix is kept
 * and reused by every later search, and onDestroy releases both helpers.
 */
package com.zenneto.logic;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenneto.data.MapLocationInfo;

public class LocationNearby implements OnGetPoiSearchResultListener{
	private static final String TAG = "LocationNearby";
	private static final String SEARCH_RANGE = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业";
	/**
	 * Default radius used when no radius above 0 is given and the keyword is empty.
	 */
	private static final int SEARCH_BOUND = 1000;

	public static final int ERROR_LOC_FAILED = 1;	// 定位失败
	/**
	 * Sent for any search result error; failures to get a location use ERROR_LOC_FAILED instead.
	 */
	public static final int ERROR_LOC_OTHER = 2;	// 其他错误

	/** 上下文 */
	private Context context;
	/** 定位工具类 */
	private Location location;
	/** 当前的定位 */
	private MapLocationInfo mapLocation;
	/** 周边服务搜索工具类 */
	private PoiSearch mPoiSearch;
	/** 完成搜索监听器 */
	private SearchListener listener;

	/** 请求的关键字 */
	private String keyword;
	/** 分页的页数 */
	private int currentPage;
	/** 搜索半径 */
	private int radius;
	/** 是否获取详细信息搜索结果 */
	private boolean needDetail;

	/**
	 * Bridges Location callbacks: success resumes the deferred search, and failure reaches the
	 * listener as ERROR_LOC_FAILED.
	 */
	Location.LocationListener locListener = new Location.LocationListener() {

		@Override
		public void onSuccess(MapLocationInfo location) {
			getLocationSuccess(location);
		}

		@Override
		public void onFailed() {
			notifyFailed(ERROR_LOC_FAILED);
		}
	};

	public LocationNearby (Context context) {
		this.context = context;
		// Location is created and wired up here but only started by the first getNearbyPoi.
		this.location = new Location(context);
		this.location.setLocationListener(locListener);
	}

	/**
	 * 定位成功
	 */
	private void getLocationSuccess(MapLocationInfo mapLoc) {
		mapLocation = mapLoc;
		// mapLocation is now non-null, so this replay goes straight to the search branch with the
		// cached arguments.
		getNearbyPoi(keyword, currentPage, radius, needDetail);
	}

	/**
	 * 通知搜索成功
	 */
	private void notifySuccess(PoiResult result) {
		if (listener != null) {
			listener.onSuccess(result);
		}
	}

	/**
	 * 通知搜索失败
	 */
	private void notifyFailed(int reason) {
		if (listener != null) {
			listener.onFailed(reason);
		}
	}

	/**
	 * 通知搜索空结果
	 */
	private void notifyEmpty() {
		if (listener != null) {
			listener.onEmpty();
		}
	}

	/**
	 * 获取周边的POI信息。尚未定位时先进行定位获取当前所在位置，同时把相关的变量缓存起来，定位成功后再进行搜索。
	 * 
	 * @param keyword 搜索关键字
	 * @param currentPage 搜索结果的页数
	 * @param radius 搜索半径；不大于0时使用默认半径
	 * @param needDetail 是否查询结果的详情
	 */
	public void getNearbyPoi(String keyword, int currentPage, int radius, boolean needDetail) {
		// Only the latest call's arguments are cached; two calls before the fix arrives run one
		// search, with the second call's values.
		if (mapLocation == null) {
			this.keyword = keyword;
			this.currentPage = currentPage;
			this.radius = radius;
			this.needDetail = needDetail;

			location.startLocation();
			return;
		}
		
		// Created once, on the first search with a location, and then reused.
		if (mPoiSearch == null) {
			mPoiSearch = PoiSearch.newInstance();
			mPoiSearch.setOnGetPoiSearchResultListener(this);
		}

		PoiNearbySearchOption option = new PoiNearbySearchOption();
		// Fixed at 20 results per page; currentPage picks the page, and radiusLimit keeps results
		// inside the radius.
		option.location(new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude())).pageCapacity(20)
			.pageNum(currentPage).radiusLimit(true);
		
		if (!TextUtils.isEmpty(keyword)) {
			option.keyword(keyword);
		} else {
			// A null or empty keyword falls back to a fixed list of categories.
			option.keyword("园区$教育培训$医疗$旅游景点$美食$休闲娱乐");
		}
		
		// Examples: radius 500 gives 500; radius 0 with a keyword gives 3000; radius 0 with no
		// keyword gives SEARCH_BOUND, 1000.
		if (radius > 0) {
			option.radius(radius);
		} else {
			if (!TextUtils.isEmpty(keyword)) {
				option.radius(3000);
			} else {
				option.radius(SEARCH_BOUND);
			}
		}
		
		// Scope 2 requests detailed results; otherwise the default scope is left as it is.
		if (needDetail) {
			option.scope(2);
		}
		
		mPoiSearch.searchNearby(option);
	}

	/**
	 * 设置检索完成数据的监听器
	 */
	public void setSearchListener(SearchListener listener) {
		this.listener = listener;
	}

	/**
	 * 检索完成数据的监听器
	 *
	 */
	public interface SearchListener {
		/**
		 * 完成数据检索，获取到数据并且不为空
		 */
		public void onSuccess(PoiResult result);

		/**
		 * 完成数据检索，获取到数据但是为空
		 */
		public void onEmpty();

		/**
		 * 数据检索失败
		 */
		public void onFailed(int reason);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
		
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
		
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			notifyFailed(ERROR_LOC_OTHER);
			return;
		}

		// Success needs at least one POI; a null or empty list without an error goes to onEmpty.
		if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
			notifySuccess(result);
		} else {
			notifyEmpty();
		}
	}
	
	/**
	 * Releases the location helper and, if a search ever ran, the PoiSearch.
	 */
	public void onDestroy() {
		if (location != null) {
			location.onDestroy();
		}

		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
	}

}
