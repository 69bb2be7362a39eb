/*
 * Shows an AMap map for picking a point and reports the location of wherever the camera settles.
 * On view creation it reads its arguments, signals render start, wires the map callbacks, then
 * centres the map from explicit coordinates, else a city-name lookup, else the device location.
 * Each centring lookup and the map-loaded event signal render end. When the camera stops or a
 * marker drag ends, the position is looked up and the result, arriving in onLatLngSearchSuccess,
 * is passed to the attached OnRetrieveViewListener.
 */
package com.cloud.amap.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cloud.amap.AMapManager;
import com.cloud.amap.MapPoiManager;
import com.cloud.amap.R;
import com.cloud.amap.beans.LocationInfo;
import com.cloud.amap.events.OnCitySearchListener;
import com.cloud.amap.events.OnLatLngSearchListener;
import com.cloud.amap.events.OnLocationListener;
import com.cloud.amap.events.OnRetrieveViewListener;
import com.cloud.objects.bases.BundleData;

/**
 *
 *  用于显示地图要素采点界面的主Fragment
 *
 */
public class RetrieveFragment extends Fragment implements AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnMarkerDragListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener,
        OnCitySearchListener, OnLatLngSearchListener {
    /**
     * While null, no render events are sent and no position lookups are started after camera stops
     * or marker drags.
     */
    private OnRetrieveViewListener onRetrieveViewListener = null;
    /**
     * Assigned in initMap; stays null if the child map fragment or its map is not available.
     */
    private AMap mAMap;
    /**
     * Its getLocation supplies the device position when neither coordinates nor a city are given;
     * it is released in onDestroyView.
     */
    private AMapManager mapUtils = new AMapManager();
    private Marker marker = null;

    /*
     * 向Fragment中添加地图监听器，用于底层事件回调
     *
     * @param listener 从Activity传递而来的监听器
     */
    public void setOnRetrieveViewListener(OnRetrieveViewListener listener) {
        // Must be set before onViewCreated runs, or the render-start event is never delivered.
        this.onRetrieveViewListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cl_retrieve_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before the branch below, which depends on cityName, longitude and
        // latitude.
        bindArguments();
        if (this.onRetrieveViewListener != null) {
            this.onRetrieveViewListener.onAmapRenderStart();
        }
        // Runs before any camera move, because moveCurrentPosition works on mAMap.
        initMap();
        // Both values must be non-zero: latitude 0 with longitude 100 counts as missing and falls
        // through to the city or device lookup.
        if (longitude != 0 && latitude != 0) {
            moveCurrentPosition(longitude, latitude);
            // No lookup starts on this path, so render end comes only from onMapLoaded.
            return;
        }
        // 初始化获取用户基本坐标
        if (!TextUtils.isEmpty(cityName)) {
            // The result comes back to this fragment through onCitySearchSuccess or
            // onCitySearchFailure.
            new MapPoiManager().queryLatLngByCity(cityName, this);
        } else {
            // Also reached when the fragment has no arguments at all, since cityName then stays
            // empty.
            mapUtils.getLocation(addLocationListener);
        }
    }

    /**
     * 移动地图到指定的经纬度
     *
     * @param lng 经度
     * @param lat 纬度
     */
    private void moveCurrentPosition(double lng, double lat) {
        // LatLng takes latitude first, the reverse of this method's parameter order.
        LatLng target = new LatLng(lat, lng);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
        // Zoom is applied after centring and is fixed at level 12 however the position was
        // obtained.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 销毁定位组件
        mapUtils.destroy();
    }

    /**
     * Empty city and zero coordinates are the defaults that select the device-location path when
     * no arguments arrive.
     */
    private String cityName = "";
    private double longitude, latitude;

    private void bindArguments() {
        if (getArguments() == null) {
            return;
        }
        BundleData bundleData = new BundleData(getArguments());
        cityName = bundleData.getStringBundle("cityName");
        longitude = bundleData.getDoubleBundle("longitude");
        latitude = bundleData.getDoubleBundle("latitude");
    }

    private void initMap() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.map_ft);
        if (fragment == null) {
            return;
        }
        // When the map is null no callbacks are registered, so camera and marker events never
        // reach this fragment.
        mAMap = ((SupportMapFragment) fragment).getMap();
        if (mAMap == null) {
            return;
        }
        // 设置标记物点击监听
        mAMap.setOnMarkerClickListener(this);
        mAMap.setInfoWindowAdapter(this);
        mAMap.setOnMarkerDragListener(this);
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMapLoadedListener(this);
    }

    /**
     * Only success is handled; a location failure falls to the base class's empty handler and
     * sends no render-end event.
     */
    private OnLocationListener addLocationListener = new OnLocationListener() {
        @Override
        public void onLocationSuccess(LocationInfo result) {
            moveCurrentPosition(result.getLongitude(), result.getLatitude());
            if (RetrieveFragment.this.onRetrieveViewListener != null) {
                RetrieveFragment.this.onRetrieveViewListener.onAmapRenderEnd();
            }
        }
    };

    @Override
    public void onCitySearchSuccess(LatLng latLng) {
        // Render end is signalled after the camera move, so the map is already centred on the
        // city.
        moveCurrentPosition(latLng.longitude, latLng.latitude);
        if (onRetrieveViewListener != null)
            onRetrieveViewListener.onAmapRenderEnd();
    }

    @Override
    public void onCitySearchFailure(int code) {}

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false leaves the click unconsumed, so the map's own marker handling still runs
        // after the info window is shown.
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Null from both adapter methods leaves the info window to the map's default rendering.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {}

    @Override
    public void onMarkerDrag(Marker marker) {}

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // A lookup starts only when a listener exists, since its result is forwarded nowhere else.
        if (onRetrieveViewListener != null) {
            LatLng latLng = marker.getPosition();
            new MapPoiManager().queryDetailByLatLng(latLng, this);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (marker != null) {
            // Only a live, draggable marker is removed; a non-draggable one stays across camera
            // moves.
            if (!marker.isRemoved() && marker.isDraggable()) {
                marker.remove();
            }
        }
        LatLng latLng = cameraPosition.target;
        // Re-centres only when the reported target differs from the current camera target,
        // avoiding a redundant move.
        if (!latLng.equals(mAMap.getCameraPosition().target)) {
            mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        if (onRetrieveViewListener != null) {
            // The result returns through onLatLngSearchSuccess, which forwards it as
            // onCurrentLocationCall.
            new MapPoiManager().queryDetailByLatLng(latLng, this);
        }
    }

    @Override
    public void onMapLoaded() {
        // On the explicit-coordinates path this is the only render-end signal; on the lookup paths
        // the listener can receive render end twice.
        if (onRetrieveViewListener != null)
            onRetrieveViewListener.onAmapRenderEnd();
    }

    @Override
    public void onLatLngSearchSuccess(LocationInfo result) {
        if (onRetrieveViewListener != null) {
            onRetrieveViewListener.onCurrentLocationCall(result);
        }
    }

    @Override
    public void onLatLngSearchFailure(int code) {

    }
}
