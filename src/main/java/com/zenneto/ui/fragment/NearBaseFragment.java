/*
 * Base for nearby lists that need the device location before loading data. load() shows the
 * subclass's login tip when the user is logged out. Otherwise loadNewMsg shows progress, hides the
 * position tip and starts a location request; loadNewMsg also runs on the login-success event-bus
 * key. A Location object is created with each view and destroyed with the fragment. A location
 * result goes to the subclass's locationSuccess, while a failure shows the position tip in place
 * of the list, progress and error views. Every footer change also hides the footer's no-more text,
 * which only showNoMoreTipTv makes visible.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.data.MapLocationInfo;
import com.zenneto.login.LoginManager;
import com.zenneto.map.Location;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.cloud.ebus.SubscribeEBus;

/**
 * 附近列表基类，定位成功后加载数据
 */

public abstract class NearBaseFragment extends AbstractTimeLineFragment {
	private UserInfo userInfo;
	private Location location;
	private LinearLayout positionTipLl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_near_base, container, false);
		initBaseView(view);
		initProgressView();
		// When the view is recreated, the previous Location is destroyed before a new one replaces
		// it, so the old one is not left running.
		if(location != null){
			location.onDestroy();
		}
		location = new Location(getActivity());
		return view;
	}

	@Override
	protected void initBaseView(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setSelector(R.drawable.transparent);
		
		// The footer is added once and starts hidden until paging needs it.
		footerView = View.inflate(getContext(), R.layout.listview_footer_for_near, null);
		listView.addFooterView(footerView);
		dismissFooterView();

		errorTip = view.findViewById(R.id.ly_tip);

		lyProgress=(FrameLayout) view.findViewById(R.id.fl_inner);
		progressImage=(ImageView) view.findViewById(R.id.pull_to_refresh_image);
		progressTip=(TextView) view.findViewById(R.id.pull_to_refresh_text);
		
		tipImage = (ImageView) errorTip.findViewById(R.id.tip_image);
		errorImage = (ImageView) errorTip.findViewById(R.id.error_image);
		tvError = (TextView) errorTip.findViewById(R.id.tv_error);
		reload = (Button) errorTip.findViewById(R.id.btn_reload);
		
		positionTipLl=(LinearLayout) view.findViewById(R.id.positionTipLl);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// userInfo only exists from this point, so load, tipOnClick and isUserLogin must not run
		// earlier.
		userInfo=new UserInfo(getActivity());
	}

	protected void load() {
		if(isUserLogin()){
			loadNewMsg();
		}else{
			showLoginTip();
		}
	}

	@SubscribeEBus(receiveKey = "ebus_login_success")
	public void loadNewMsg() {
		showProgressView();
		hidePositionTipLl();
		startLocation();
	}
	
	private void startLocation() {
		location.setLocationListener(new Location.LocationListener() {
			@Override
			public void onSuccess(MapLocationInfo locationInfo) {
				// Location callbacks that arrive after the activity has gone are ignored.
				if(isActivityExit()){
					return ;
				}
				locationSuccess(locationInfo);
			}
			
			@Override
			public void onFailed(boolean timeOut) {
				if(isActivityExit()){
					return ;
				}
				locationFail();
			}
		});
		// The start is posted on the list view with a 500 ms delay, so it runs on the UI thread
		// after pending work.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				location.startNearByLocation(NearBaseFragment.this);
			}
		},500);
	}
	
	@Override
	protected void tipOnClick() {
		// Tapping the tip retries the location load, or starts login when logged out; a later
		// successful login reaches loadNewMsg through the subscribed event key.
		if(userInfo.hasLogined()){
			loadNewMsg();
		}else{
			LoginManager.getInstance().login(getActivity());
		}
	}

	@Override
	protected void listOnRefresh() {
		// Pull to refresh only re-runs location; unlike loadNewMsg, it neither shows progress nor
		// hides the position tip.
		startLocation();
	}
	
	protected void showPositionTipLl() {
		// Views are hidden only if they are visible, and then the position tip is shown, which
		// leaves it as the only content.
		if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
		if (lyProgress.getVisibility() == View.VISIBLE) {
			hideProgressView();
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
		if(positionTipLl.getVisibility() == View.GONE){
			positionTipLl.setVisibility(View.VISIBLE);
		}
	}
	
	protected void dismissFooterView(){
		// Each footer state change in this class also hides the no-more text, so it never shows
		// alongside the regular footer.
		super.dismissFooterView();
		hideNoMoreTipTv();
	}
	
	protected void showFooterView(){
		super.showFooterView();
		hideNoMoreTipTv();
	}
	
	protected void showErrorFooterView() {
		super.showErrorFooterView();
		hideNoMoreTipTv();
	}
	
	protected void hidePositionTipLl() {
		positionTipLl.setVisibility(View.GONE);
	}
	
	private boolean isUserLogin(){
		return userInfo.hasLogined();
	}
	
	abstract protected void showLoginTip();
	
	abstract protected void locationSuccess(MapLocationInfo locationInfo);
	
	protected void locationFail() {
		showPositionTipLl();
		
	}
	
	protected void showNoMoreTipTv() {
		// Calls the parent's dismiss rather than this class's override, which would hide the
		// no-more text right after it is shown.
		super.dismissFooterView();
		
		TextView noMoreTipTv=(TextView) footerView.findViewById(R.id.noMoreTipTv);
		noMoreTipTv.setVisibility(View.VISIBLE);
	}
	
	protected void hideNoMoreTipTv() {
		TextView noMoreTipTv=(TextView) footerView.findViewById(R.id.noMoreTipTv);
		noMoreTipTv.setVisibility(View.GONE);
	}
	
	protected boolean isNoMoreTipVisible(){
		// Looked up from footerView on each call; the result is true only for VISIBLE, so
		// INVISIBLE counts as hidden.
		TextView noMoreTipTv=(TextView) footerView.findViewById(R.id.noMoreTipTv);
		int visibility = noMoreTipTv.getVisibility(); 
		if(visibility == View.VISIBLE){
			return true;
		}else {
			return false;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before onCreateView ever ran.
		if(location != null){
			location.onDestroy();
		}
	}
}
