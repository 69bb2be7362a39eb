/*
 * Full-screen popup that lets the user pick a sub-site from a list and switch to it. show() fills
 * in the description and the list and disables OK. Tapping a row records selectedSite, refreshes
 * the adapter so that row is marked, and enables OK. OK reports the pick to the server, then
 * closes at once if the pick equals the cached site id; otherwise it saves a new CityInfo and
 * sends a city-change event before closing. The inner adapter reads selectedSite from the outer
 * class to decide how each row looks.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.logic.CityChange;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.common.SubStationInfo;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.response.WebSite;
import com.zenneto.ui.R;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.util.LinkedList;

public class SubStationPopWin extends PopupWindow {

	private Activity activity;
	private ListView listLv;
	private Button okBtn;
	private TextView desTv;
    private SiteAdapter adapter;
    /**
     * The last site tapped. It is kept between show() calls, and getView compares against it by id
     * to mark the chosen row.
     */
    private WebSite  selectedSite;

	public SubStationPopWin(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popupwindow_sub_station, null);
		setContentView(view);
		listLv = (ListView) view.findViewById(R.id.listLv);
		okBtn = (Button) view.findViewById(R.id.okBtn);
		desTv = (TextView) view.findViewById(R.id.desTv);

		adapter = new SiteAdapter();
		listLv.setAdapter(adapter);
		listLv.setSelector(R.drawable.transparent);
		setPopStyle();
		
		listLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is redrawn so the marker moves to the new row. OK becomes usable only
				// once a site is chosen, which keeps selectedSite non-null when onOkBtnClick runs.
				selectedSite = (WebSite) adapter.getItem(position);
				adapter.notifyDataSetChanged();
				okBtn.setEnabled(true);
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onOkBtnClick();
			}
		});
	}

	private void onOkBtnClick() {
		// The choice is sent to the server even when it matches the current site; the reply is
		// only logged and does not affect what follows.
		postSubStationInfo(selectedSite.getWebSiteID());
		// If the choice equals the cached site there is nothing to switch, so the popup just
		// closes.
		if (SettingCacheUtils.getSiteId() == selectedSite.getWebSiteID()) {
			dismiss();
			return;
		}

		// A different site is stored as the new city setting, and a change event carrying its id
		// is sent before closing.
		CityInfo city = new CityInfo();
		city.setCitySite(selectedSite.getWebSiteID());
		city.setCityName(selectedSite.getWebSiteName());
		city.setDomainName(selectedSite.getWebDomainName());

		SettingCacheUtils.putCityInfo(city);
		new CityChange().selectCityAndSendEvent(city, selectedSite.getWebSiteID());
		dismiss();
	}

	private void setPopStyle() {
		// Full-screen and focusable; a background drawable is set so the PopupWindow handles
		// outside touches and the back key, and making it transparent keeps the window
		// see-through.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
	}

	/**
	 * OK is reset to disabled on every show, so a fresh pick is needed each time. The site list is
	 * replaced only when the info holds at least one site.
	 */
	public void show(View parent, SubStationInfo subStationInfo) {
		desTv.setText(subStationInfo.getIntroduction());
		adapter.updateData(subStationInfo.getSiteInfos());
		okBtn.setEnabled(false);
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	private void postSubStationInfo(final int webSiteId) {
		CommonService service = new CommonService();
		service.postSubStationInfo(webSiteId, new OnSuccessfulListener<BaseBean>() {
			
			@Override
			public void onSuccessful(BaseBean result, DataType dataType, Object... params) {
				Logger.info("postSubStationInfo onSuccessful");
			}
		});
	}

	/**
	 * Backs the list with its own LinkedList, filled by copying in updateData, so later changes to
	 * the caller's list appear only after updateData runs again.
	 */
	private class SiteAdapter extends BaseAdapter {

		private LinkedList<WebSite> siteList;

		public SiteAdapter() {
			siteList = new LinkedList<WebSite>();
		}

		@Override
		public int getCount() {
			return siteList == null ? 0 : siteList.size();
		}

		@Override
		public Object getItem(int position) {
			return siteList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are not used; the click handler looks up sites by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WebSite site = siteList.get(position);
			// Each row is inflated once and reused through the holder stored as its tag, which
			// avoids calling findViewById on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_sub_station, null);
				ViewHolder holder = new ViewHolder();
				holder.siteRl = (RelativeLayout) convertView.findViewById(R.id.siteRl);
				holder.siteTv = (TextView)convertView.findViewById(R.id.siteTv);
				holder.selectedIv = (ImageView) convertView.findViewById(R.id.selectedIv);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.siteTv.setText(site.getWebSiteName());
			// Matching by id rather than by reference keeps the choice marked after the list is
			// reloaded with new WebSite objects that carry the same id.
			if (selectedSite != null && selectedSite.getWebSiteID() == site.getWebSiteID()) {
				holder.siteRl.setEnabled(true);
				holder.siteTv.setEnabled(true);
				holder.selectedIv.setVisibility(View.VISIBLE);
			} else {
				holder.siteRl.setEnabled(false);
				holder.siteTv.setEnabled(false);
				holder.selectedIv.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		/**
		 * Null or empty input leaves the list unchanged. Anything else replaces the sites held.
		 */
		public void updateData(LinkedList<WebSite> siteList) { 
			if (ObjectJudge.isNullOrEmpty(siteList)) {
				return;
			}
			this.siteList.clear();
			this.siteList.addAll(siteList);
			notifyDataSetChanged();
		}

		private class ViewHolder {
			private RelativeLayout siteRl;
			private TextView siteTv;
			private ImageView selectedIv;
		}
	}
}
