/*
 * Location list for nearby places with an empty keyword. It is preceded by a header row and a
 * separate tip bar, both of which call itemSelected(null). An optional poi_item argument marks the
 * focused place in the adapter and hides the default icon in both rows. Views are built in
 * onCreateView so that onViewCreated can start the search at once. Error code 1 goes to the
 * activity instead of the usual paging rollback.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenneto.map.PoiBean;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.LocationActivity;

/**
 * 附近位置列表
 *
 */
public class LocationNearbyFragment extends LocationFragment implements View.OnClickListener {
    private RelativeLayout tipLocBarRl;
    private RelativeLayout locHeaderRl;
    private View locationHeader;
    private PoiBean poiItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle poiBundle = getArguments();
        if (poiBundle != null) {
            // poiItem stays null without arguments. It is read here, before initBaseView and
            // setListAdapter use it.
            poiItem = (PoiBean) poiBundle.getParcelable("poi_item");
        }
    }

    @Override
    protected void init() {
        super.init();
        keyword = "";
        startSearch();
    }

    @Override
    protected void setListAdapter() {
        super.setListAdapter();
        adapter.setFocusPoiItem(poiItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.setViewListener();
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initBaseView runs here, so tipLocBarRl and the header exist before init starts the first
        // search and showProgressView hides the tip bar.
        View view = inflater.inflate(R.layout.fragment_location_nearby, container, false);
        initBaseView(view);
        return view;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        // The tip bar and the list header's row share the id locHeaderRl, so onClick treats a
        // click on either the same way.
        tipLocBarRl = (RelativeLayout) view.findViewById(R.id.locHeaderRl);
        tipLocBarRl.setOnClickListener(this);

        locationHeader =  View.inflate(getContext(), R.layout.location_header_layout, null);
        listView.addHeaderView(locationHeader);
        locHeaderRl = (RelativeLayout) locationHeader.findViewById(R.id.locHeaderRl);
        locHeaderRl.setOnClickListener(this);
        if(poiItem!=null){
            locHeaderRl.findViewById(R.id.locDefaultIv).setVisibility(View.GONE);
        }
    }

    @Override
    protected void showLocationEmptyTipView() {
        showEmptyTipView(R.drawable.error_tip_default, R.string.error_tip_no_poi);
    }

    @Override
    protected void showProgressView() {
        super.showProgressView();
        mPullRefreshListView.setVisibility(View.VISIBLE);
        // While loading, the list is shown and the tip bar hidden; showErrorTipView shows the bar
        // again.
        tipLocBarRl.setVisibility(View.GONE);
    }

    @Override
    protected void showErrorTipView() {
        super.showErrorTipView();
        tipLocBarRl.setVisibility(View.VISIBLE);
        if(poiItem!=null){
            tipLocBarRl.findViewById(R.id.locDefaultIv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.locHeaderRl) {
            itemSelected(null);
        }
    }

    @Override
    public void onFailed(int errorId) {
        if (isActivityExit()) {
            return;
        }

        // Error 1 goes to the host activity's locationFailed; other codes keep the page rollback
        // in LocationFragment.onFailed.
        if (errorId == 1) {
            ((LocationActivity) getActivity()).locationFailed();
        } else {
            super.onFailed(errorId);
        }
    }

    @Override
    protected void listOnLastItemVisible() {
        // With no places loaded, reaching the last row pages nothing.
        if (adapter.getCount() < 1) {
            return;
        }
        super.listOnLastItemVisible();
    }
}
