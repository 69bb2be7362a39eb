package com.zenneto.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenneto.ui.R;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * The choice is matched by position, so index 0 of R.array.map_menu must stay the amapuri
     * entry and index 1 the baidumap entry; any further entry only closes the dialog.
     */
    public static void showMapMenu(final Activity activity, final double latitude, final double longitude, final String name) {
        String[] mapItems = activity.getResources().getStringArray(R.array.map_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setSingleChoiceItems(mapItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the launch is tried, so it is gone even when the app is
                // missing and the toast appears.
                dialog.dismiss();

                switch (which) {
                    case 0:
                        gotoGaodeMap(activity, latitude, longitude, name);
                        break;
                    case 1:
                        gotoBaiduMap(activity, latitude, longitude, name);
                        break;

                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    private static void gotoGaodeMap(Activity activity, double latitude, double longitude, String name) {
        try {
            // Coordinates go in through Java's double-to-string, so 39.9 and 116.4 give
            // dlat=39.9&dlon=116.4; dev=0 and t=0 are fixed query values.
            Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + escapeName(name) + "&dev=0&t=0");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when no app handles the scheme,
            // ends in the same not-installed toast.
            ToastUtils.show(R.string.map_not_installed);
        }
    }

    private static void gotoBaiduMap(Activity activity, double latitude, double longitude, String name) {
        try {
            // 经纬度加上固定偏移后传给百度地图
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + (latitude+0.0060) + "," + (longitude+0.0065) + "|name:" + escapeName(name) + "&mode=driving");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(R.string.map_not_installed);
        }
    }

    /**
     * Escapes only what would cut or split the link's query (%, &, #, |, spaces); other text, such
     * as Chinese, stays as it is. A null name stays null.
     */
    private static String escapeName(String name) {
        return name == null ? null : name.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("|", "%7C").replace(" ", "%20");
    }

    /**
     * 转换到我们自己的Poi
     * @param poiItems 高德poi信息
     */
    public static List<PoiBean> transformToPoiBeans(List<PoiItem> poiItems) {
        // The result is never null; null or empty input gives an empty list.
        List<PoiBean> poiBeans = new ArrayList<>();
        if(ObjectJudge.isNullOrEmpty(poiItems)) {
            return poiBeans;
        }

        for(PoiItem item : poiItems) {
            PoiBean bean = new PoiBean();
            bean.setProvince(item.getProvince());
            bean.setCity(item.getCity());
            bean.setArea(item.getCounty());

            // Missing parts count as "" through the PoiItem getters. With province "P", city "C"
            // and county "D", only the exact joined text "PCD" is removed from the address and
            // name.
            String area = item.getProvince() + item.getCity() + item.getCounty();
            bean.setAddress(item.getAddress().replace(area, ""));
            bean.setName(item.getName().replace(area, ""));

            // An item whose coordinate text has fewer than two comma-separated parts, including
            // the empty string, is skipped, and the fields already set on its bean are discarded.
            LngLat lngLat = item.getLonlat() == null ? null : splitLngLat(item.getLonlat());
            if (lngLat == null) {
                continue;
            }
            bean.setLongitude(lngLat.getLongitude());
            bean.setLatitude(lngLat.getLatitude());
            bean.setDistance(getDistance(item.getDistance()));
            // The converted pair is computed from the latitude and longitude just stored on the
            // bean, so those setters must run first.
            LngLat googleLngLat = GpsTransfer.wgs84_To_Gcj02(bean.getLatitude(), bean.getLongitude());
            bean.setGcj02Longitude(googleLngLat.getLongitude());
            bean.setGcj02latitude(googleLngLat.getLatitude());
            poiBeans.add(bean);
        }

        return poiBeans;
    }

    /**
     * Longitude comes first and latitude second, and extra parts are ignored: "120.1,30.2,5" gives
     * longitude 120.1 and latitude 30.2. Text with no comma gives null, and a non-numeric part
     * makes Double.valueOf throw NumberFormatException to the caller.
     */
    public static LngLat splitLngLat(String item) {
        String[] lnglat = item.split(",");
        if (lnglat != null && lnglat.length >= 2) {
            LngLat lngLat = new LngLat();
            lngLat.setLongitude(Double.valueOf(lnglat[0]));
            lngLat.setLatitude(Double.valueOf(lnglat[1]));
            return lngLat;
        }

        return null;
    }

    /**
     * "1.5km" gives 1500 and "800m" gives 800. The "km" test must come first because "km" also
     * ends with "m". The cast truncates, so "1.2345km" gives 1234. "12.5m", text with no unit and
     * "" all give 0.
     */
    private static int getDistance(String item) {
        int distance = 0;
        try {
            if (item.endsWith("km")) {
                distance = (int) (Double.valueOf(item.replace("km", "")) * 1000);
            } else if (item.endsWith("m")) {
                distance = Integer.valueOf(item.replace("m", ""));
            }
        } catch (Exception ex) {
        }

        return distance;
    }
}
