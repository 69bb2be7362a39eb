/*
 * A location search screen built on LocationFragment that inflates its own layout and supplies its
 * own empty-result tip. Callers pass a keyword to startSearch(String), which stores it in the
 * inherited field and then runs the parent's search. hiddenAllView clears the list, progress and
 * error views.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.ui.R;

public class LocationSearchFragment extends LocationFragment{
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs the parent's listener setup directly and then init(), instead of calling the
		// parent's onViewCreated.
		super.setViewListener();
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_location_search, container, false);
		initBaseView(view);
		return view;
	}

	@Override
	protected void initBaseView(View view) {
		super.initBaseView(view);
	}

	@Override
	protected void showLocationEmptyTipView() {
		showEmptyTipView(R.drawable.error_tip_default, R.string.error_tip_no_place);
	}

	public void startSearch(String keyword){
		this.keyword=keyword;
		startSearch();
	}
	
	public void hiddenAllView() {
		// Each view is changed only if it is visible, so calling this when all three are already
		// hidden does nothing.
		if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
		if (lyProgress.getVisibility() == View.VISIBLE) {
			hideProgressView();
		}
		if (errorTip.getVisibility() == View.VISIBLE) {
			errorTip.setVisibility(View.GONE);
		}
	}
}
