/*
 * Searches points of interest around the current position and reports them to a SearchListener.
 * getNearbyPoi first gets a position from its own Location, keeping the search arguments until
 * locListener resumes the search; the position is then cached for later calls. getWebPoi sends one
 * request for the given keyword, or one for each of five default keywords, and collects the
 * responses by keyword in map. When all expected responses are in, getWebPoiOnComplete merges
 * them, sorts them by distance and reports the list.
 */
package com.zenneto.map;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.data.MapLocationInfo;
import com.zenneto.enums.MapType;
import com.zenneto.netdata.service.CommonService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装“附近”
 */
public class LocationNearby {
	private static final String TAG = "LocationNearby";
	public static final int ERROR_LOC_FAILED = 1;
	public static final int ERROR_LOC_OTHER = 2;
	public interface SearchListener {
		void onSuccess(List<PoiBean> data, MapType mapType);
		
		void onFailed(int errType);
		
		void onEmpty();
	}
	
	private Context context;
	private SearchListener listener;
	private Location location;
	private MapLocationInfo mapLocation;
	private String keyword;
	private int currentPage;
	private int radius;
	private boolean needDetail;
	
	/**
	 * Responses of the current batch, keyed by keyword; a response that failed is stored as its
	 * content, which may be null.
	 */
	private HashMap<String, PoiResponse> map;
	private CommonService commonService;
	
	private static final String SEARCH_RANGE = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|"
			+"体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|"
			+"科教文化服务|交通设施服务|金融保险服务|公司企业";
	private static final int SEARCH_BOUND = 1000;
	
	public LocationNearby(Context context) {
		this.context = context;
		location = new Location(context);
		location.setLocationListener(locListener);
	}
	
	private void getLocationSuccess(MapLocationInfo mapLocation) {
		// Cached from here on, so later searches skip locating.
		this.mapLocation = mapLocation;
		getNearbyPoi(keyword, currentPage, radius, needDetail);
	}
	
	private void notifyFailed(int errType) {
		if (listener != null) {
			listener.onFailed(errType);
		}
	}
	
	private void notifyEmpty() {
		if (listener != null) {
			listener.onEmpty();
		}
	}
	
	/**
	 * 获取附近的位置
	 * 
	 * @param keyword 搜索关键字
	 * @param currentPage 当前要获取第几页数据
	 * @param radius 半径，单位是m
	 */
	public void getNearbyPoi(String keyword, int currentPage, int radius, boolean needDetail) {
		//没有定位地址
		if (mapLocation == null) {
			// Kept so getLocationSuccess can repeat this call; if it is called again before a
			// position arrives, only the newest arguments are used.
			this.keyword = keyword;
			this.currentPage = currentPage;
			this.radius = radius;
			this.needDetail = needDetail;
			location.startLocation();
			return;
		}
		// The request always uses start 0, SEARCH_BOUND as its radius and 20 results.
		getWebPoi(keyword);
	}
	
	public void setSearchListener(SearchListener listener) {
		this.listener = listener;
	}	
	
	public void onDestroy() {
		if (location != null) {
			location.onDestroy();
		}
	}
	
	Location.LocationListener locListener = new Location.LocationListener() {
		
		@Override
		public void onSuccess(MapLocationInfo mapLocationInfo) {
			getLocationSuccess(mapLocationInfo);
		}
		
		@Override
		public void onFailed(boolean isPermissionDenied) {
			notifyFailed(ERROR_LOC_FAILED);
		}
	};
	
	/**
	 * 使用天地图获取 
	 * @param keyword 
	 */
	private void getWebPoi(String keyword) {
		if (commonService == null) {
			commonService = new CommonService();
		}
		// A new map per search, so late responses of an earlier batch are told apart and dropped.
		map = new HashMap<>();
		
		// The request sends the WGS-84 fields as "longitude,latitude", not the GCJ-02 pair.
		String lonLat = mapLocation.getLongitude() + "," + mapLocation.getLatitude();
		//根据不同关键字分别请求
		if (!TextUtils.isEmpty(keyword)) {
			// keyNum is how many responses must arrive before merging: 1 for a given keyword, 5
			// for the defaults.
			getWebPoi(keyword, lonLat, 1);
		} else {
			//选择几种默认的地址
			getWebPoi("小区", lonLat, 5);
			getWebPoi("公司", lonLat, 5);
			getWebPoi("超市", lonLat, 5);
			getWebPoi("学校", lonLat, 5);
			getWebPoi("景区", lonLat, 5);
		}
	}
	
	private void getWebPoi(final String key, String lonLat, final int keyNum) {
		// 关键字中的引号和反斜杠需转义，避免破坏JSON
		String escapedKey = key == null ? null : key.replace("\\", "\\\\").replace("\"", "\\\"");
		// E.g. key 超市 at "116.4,39.9" gives
		// {"keyWord":"超市","level":12,"queryRadius":1000,"pointLonlat":"116.4,39.9","queryType":3,"start":0,"count":20,"show":2}.
		String jsonStr = String.format("{\"keyWord\":\"%s\",\"level\":12,"
			+"\"queryRadius\":%d,"
			+"\"pointLonlat\":\"%s\",\"queryType\":3," 
			+"\"start\":0,\"count\":%d,\"show\":2}", 
			escapedKey, SEARCH_BOUND, lonLat, 20);
		final HashMap<String, PoiResponse> batch = map;
		commonService.getWebPoi("http://api.tianditu.gov.cn/v2/search?type=query&tk=YOUR_TIANDITU_KEY", 
				jsonStr, new OnSuccessfulListener<PoiResponse>() {
			
			@Override
			public void onSuccessful(PoiResponse content, DataType dataType, Object... obj) {
				if (batch == map) {
					getWebPoiOnComplete(key, content, keyNum);
				}
			}
			
			@Override
			public void onError(PoiResponse content, ErrorType errorType, Object... obj) {
				// Errors are stored too, so every keyword counts toward keyNum and the batch still
				// completes.
				if (batch == map) {
					getWebPoiOnComplete(key, content, keyNum);
				}
			}
		});
	}
	
	private void getWebPoiOnComplete(String key, PoiResponse content, int keyNum) {
		map.put(key, content);
		// With the five defaults, the first four responses return here and the fifth triggers the
		// merge.
		if (map.size() < keyNum) {
			return;
		}
		List<PoiBean> poiBeans = new ArrayList<>();
		boolean success = false;
		PoiResponse value;
		for(Map.Entry<String, PoiResponse> entry : map.entrySet()) {
			value = entry.getValue();
			if (value != null) {
				// Infocode 1000 marks a successful response, so results that are empty but
				// successful give onSuccess with an empty list; onFailed(0) comes only with no
				// POIs and no success.
				if (value.getStatus() != null && value.getStatus().getInfocode() == 1000) {
					success = true;
				}
				poiBeans.addAll(MapUtils.transformToPoiBeans(value.getPois()));
			}
		}
		if (poiBeans.size() > 0) {
			Collections.sort(poiBeans, new Comparator<PoiBean>() {
				@Override
				public int compare(PoiBean o1, PoiBean o2) {
					// Sorts in ascending distance; listener must be set by now, since it is called
					// without a null check.
					return o1.getDistance() - o2.getDistance();
				}
			});
			listener.onSuccess(poiBeans, MapType.tianditu);
		} else if (success){
			listener.onSuccess(poiBeans, MapType.tianditu);
		} else {
			listener.onFailed(0);
		}
	}
}
