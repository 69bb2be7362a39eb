/*
 * Lists places built from PoiBean items and shows a selection image on the row whose place equals
 * the focused one. updateInfoData turns each bean into a LocationData holding the name, a
 * "distance.address" line and the bean itself. On a full refresh the focused place is placed
 * first, and while a focus is set, any incoming place with the same full address as the focus is
 * dropped. setFocusPoiItem has to be called before a full refresh for the focus row to be
 * inserted. getView recycles rows through ViewHolder.
 */
package com.zenneto.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.data.LocationData;
import com.zenneto.map.PoiBean;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

	private List<LocationData> poiList = new ArrayList<LocationData>();
	/**
	 * The place shown as selected. isItemSelected compares it with equals, while the duplicate
	 * filter compares it by full address.
	 */
	private PoiBean focusPoiItem;

	class ViewHolder {
		private TextView titleTv;
		private TextView addressTv;
		private ImageView selectedIv;
	}

	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LocationData msgInfo = poiList.get(position);

		ViewHolder viewHolder = null;

		if (convertView == null) {

			// Inflated from the application context with no parent view.
			convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
					.inflate(R.layout.item_location_poi, null);

			viewHolder = new ViewHolder();

			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			viewHolder.addressTv = (TextView) convertView.findViewById(R.id.addressTv);
			viewHolder.selectedIv = (ImageView) convertView.findViewById(R.id.selectedIv);

			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();

		fillItemData(viewHolder, msgInfo);

		return convertView;
	}

	/**
	 * 是否是选中的
	 * 
	 * @param poiItem
	 * @return
	 */
	private boolean isItemSelected(PoiBean poiItem) {

		if (focusPoiItem == null) {
			return false;
		}

		// Selection depends on PoiBean.equals, so it is only as strict as that method is.
		if (focusPoiItem.equals(poiItem)) {
			return true;
		} else {
			return false;
		}
	}

	private void fillItemData(ViewHolder viewHolder, LocationData locationData) {

		viewHolder.titleTv.setText(locationData.getTitle());
		viewHolder.addressTv.setText(locationData.getAddress());

		if (isItemSelected(locationData.getPoiItem())) {

			viewHolder.selectedIv.setVisibility(View.VISIBLE);
		} else {

			viewHolder.selectedIv.setVisibility(View.GONE);
		}

	}

	public void updateInfoData(List<PoiBean> list, boolean clearAllInfo) {

		if (list == null) {
			return;
		}

		LocationData focusData = null;

		if (clearAllInfo) {

			poiList.clear();

			// The focus row is built only on a full refresh, so appends never add it again.
			if (focusPoiItem != null) {

				focusData = transformToLocationData(focusPoiItem);
			}
		}

		List<LocationData> datas = transformToLocationDatas(list);

		if (focusData != null) {

			// The focus row goes at index 0, ahead of the filtered places.
			datas.add(0, focusData);
		}

		poiList.addAll(datas);

		notifyDataSetChanged();
	}

	/**
	 * 获取第一行地址描述
	 * 
	 * @param poiItem
	 * 
	 */
	private String getAddress(PoiBean poiItem) {

		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append(getDistance(poiItem.getDistance()));

		strBuilder.append(".");

		// When the street address is empty, the concatenated full address is used instead.
		if (TextUtils.isEmpty(poiItem.getAddress())) {

			strBuilder.append(getFullAddress(poiItem));
		} else {

			strBuilder.append(poiItem.getAddress());
		}

		return strBuilder.toString();
	}

	/**
	 * 
	 * @param distanceNum
	 * @return
	 */
	private String getDistance(int distanceNum) {

		// Distances above 1000 are shown in kilometres with one decimal: 1234 gives round(12.34) =
		// 12, then 1.2千米, and 2000 gives "2.0千米". Exactly 1000 stays "1000米".
		if (distanceNum > 1000) {

			float newDistanceNum = Math.round(distanceNum / 100f);// 四舍五入再除以10

			String distanceStr = (newDistanceNum / 10f) + "千米";

			return distanceStr;
		}
		String distanceStr = distanceNum + "米";

		return distanceStr;
	}

	private List<LocationData> transformToLocationDatas(List<PoiBean> list) {

		List<LocationData> datas = new ArrayList<LocationData>();

		// This filter runs on every update while a focus is set, including appends with
		// clearAllInfo false.
		for (PoiBean item : list) {

			// 由于poi列表第一行把剔除的当前poi显示了，所以把重复的剔除
			if (focusPoiItem != null && isAddressSame(item, focusPoiItem)) {

				continue;
			} else {

				datas.add(transformToLocationData(item));
			}

		}

		return datas;
	}

	private LocationData transformToLocationData(PoiBean poiItem) {

		LocationData locationData = new LocationData();
		locationData.setTitle(poiItem.getName());
		locationData.setAddress(getAddress(poiItem));
		locationData.setPoiItem(poiItem);

		return locationData;
	}

	public void setFocusPoiItem(PoiBean focusPoiItem) {
		this.focusPoiItem = focusPoiItem;
	}

	/**
	 * 拼凑详细地址
	 * 
	 * @param poiItem
	 * @return
	 */
	private String getFullAddress(PoiBean poiItem) {

		// Joins province, city, area, address and name with no separators between them.
		StringBuilder addressBuilder = new StringBuilder();

		addressBuilder.append(poiItem.getProvince());
		addressBuilder.append(poiItem.getCity());
		addressBuilder.append(poiItem.getArea());
		addressBuilder.append(poiItem.getAddress());
		addressBuilder.append(poiItem.getName());
		return addressBuilder.toString();
	}

	/**
	 * 地址是否相同
	 * 
	 * @param poiItem
	 * @param msgInfo
	 * @return
	 */
	private boolean isAddressSame(PoiBean poiItem, PoiBean msgInfo) {

		String poiItemAddress = getFullAddress(poiItem);
		String msgItemAddress = getFullAddress(msgInfo);

		// Two places match when their five fields join into the same string, even if the fields
		// themselves are split differently.
		if (poiItemAddress.equals(msgItemAddress)) {

			return true;
		} else {

			return false;
		}

	}
}
