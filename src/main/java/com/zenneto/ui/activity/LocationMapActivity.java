/*
 * Shows one location on a map screen. It reads the point, address and place name from the
 * launching bundle and offers navigation through the MapUtils map menu. The navigation row
 * appears, and its click acts, only when a place name was supplied; a missing point closes the
 * screen.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.map.LngLat;
import com.zenneto.map.MapUtils;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivityLocationMapBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class LocationMapActivity extends BaseActivity implements
		OnThemeViewClickListener {
	private ActivityLocationMapBinding binding;

	private String point;
	private String address;
	private String addressName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_location_map);
		// Exposes this activity to the layout as its handler, which gives the views access to
		// public methods such as onNavigationClick.
		binding.setHandler(this);
		binding.headTtv
				.setOnThemeViewClickListener(LocationMapActivity.this);
		init();
	}

	private void init() {
		point = getStringBundle("point");
		address = getStringBundle("address");
		addressName = getStringBundle("address_name");

		// Only the point is required; the address and name may be absent.
		if (point == null) {
			finish();
			return;
		}

		if (!TextUtils.isEmpty(addressName))
			binding.nvaLl.setVisibility(View.VISIBLE);

		setPosition();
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
	}

	private void setPosition() {
	}

	public void onNavigationClick(View view) {
		if (TextUtils.isEmpty(addressName))
			return;
		
		// An unparsable point ends the click without opening the menu.
		LngLat lngLat = MapUtils.splitLngLat(point);
		
		if(lngLat == null){
			return;
		}
		
		MapUtils.showMapMenu(getActivity(), lngLat.getLatitude(), lngLat.getLongitude(), addressName);
	}
}
