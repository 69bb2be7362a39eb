/*
 * Loads native express ads for list ad ids and caches each loaded view in a map keyed by that id
 * so list rows can reuse it. loadTencentAdView starts a load only when posId is non-empty, no view
 * is cached for the id and the audit manager's isTTAdStarted returns true. Its callback caches the
 * view before telling the caller, while close and render failure destroy the view and drop it.
 * getTencentAdItemView inflates or reuses a row, and setTencentAdView moves the cached view into
 * that row's frame and renders it, or hides the row when nothing is cached. clearTencentAdView
 * destroys every cached view and empties the map.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenneto.ad.tencentad.TencentAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.managers.AuditManager;
import com.zenneto.ui.R;
import com.cloud.objects.events.Action2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

public class ListTencentAd {

    private Activity activity;
    private TencentAd tencentAd = new TencentAd();
    /**
     * Map from list ad id to its loaded view. Entries are added only through the load callback and
     * removed on close, render failure or clearTencentAdView.
     */
    private Map<Long, NativeExpressADView> tencentAdViewMap = new HashMap<Long, NativeExpressADView>();

    public ListTencentAd(Activity activity) {
        this.activity = activity;
    }

    public interface TencentAdListener {

        public void onTencentADLoaded(TencentAdInfo tencentAdInfo);

        public void onTencentADClicked(TencentAdInfo tencentAdInfo);

        public void onTencentADClosed(TencentAdInfo tencentAdInfo);

        public void onTencentADRenderFail(TencentAdInfo tencentAdInfo);
    }

    /**
     * 加载腾讯广告
     */
    public void loadTencentAdView(long adId, String posId, final TencentAdListener listener) {

        // An empty position id starts no load, so none of the listener's methods is called.
        if (TextUtils.isEmpty(posId)) {
            return;
        }

        // 如果该广告id已经取过视图
        if (tencentAdViewMap.containsKey(adId)) {

            // A view already cached for this id is reused by setTencentAdView, so loading the same
            // id a second time is skipped.
            return;
        }

        // 广告未开启时不加载
        if (!AuditManager.getInstance().isTTAdStarted()) {
            return;
        }

        // Each callback updates the map before notifying the listener, so a caller that rebinds
        // the list in onTencentADLoaded already finds the view cached.
        tencentAd.loadAd(activity, posId, adId, new TencentAd.TencentAdListener() {
            @Override
            public void onADLoaded(NativeExpressADView adView, TencentAdInfo tencentAdInfo) {

                addTencentAdView(tencentAdInfo.getAdId(), adView);

                listener.onTencentADLoaded(tencentAdInfo);
            }

            @Override
            public void onADClicked(NativeExpressADView adView, TencentAdInfo tencentAdInfo) {

                listener.onTencentADClicked(tencentAdInfo);
            }

            @Override
            public void onADClosed(NativeExpressADView adView, TencentAdInfo tencentAdInfo) {

                // After close the id has no cached view, so the next bind of that row hides it.
                removeTencentAdView(tencentAdInfo.getAdId());

                listener.onTencentADClosed(tencentAdInfo);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView, TencentAdInfo tencentAdInfo) {

                removeTencentAdView(tencentAdInfo.getAdId());

                listener.onTencentADRenderFail(tencentAdInfo);
            }
        });
    }

    /**
     * Inflates a row only when convertView is null and stores a holder with the tencentAdFl frame
     * as its tag. A recycled convertView must therefore come from this method. No fail action is
     * passed.
     */
    protected View getTencentAdItemView(View convertView, int layoutId, long adId, String posId) {

        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(layoutId, null);

            TencentAdViewHolder viewHolder = new TencentAdViewHolder();

            viewHolder.tencentAdFl = (FrameLayout) convertView.findViewById(R.id.tencentAdFl);

            convertView.setTag(viewHolder);
        }

        setTencentAdView(convertView, adId, posId, null);

        return convertView;
    }


    /**
     * Works like the four-argument overload but calls tencentAdFailAction with adId and posId when
     * no view is cached for the id.
     */
    protected View getTencentAdItemView(View convertView, int layoutId, long adId, String posId, Action2 tencentAdFailAction) {

        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(layoutId, null);

            TencentAdViewHolder viewHolder = new TencentAdViewHolder();

            viewHolder.tencentAdFl = (FrameLayout) convertView.findViewById(R.id.tencentAdFl);

            convertView.setTag(viewHolder);
        }

        setTencentAdView(convertView, adId, posId, tencentAdFailAction);

        return convertView;
    }

    /**
     * 设置腾讯广告视图
     */
    private void setTencentAdView(View view, long adId, String posId, Action2 tencentAdFailAction) {

        TencentAdViewHolder viewHolder = (TencentAdViewHolder) view.getTag();

        FrameLayout tencentAdFl = viewHolder.tencentAdFl;

        // Empties the frame first so a recycled row never keeps showing the ad of a different id.
        if (tencentAdFl.getChildCount() > 0) {

            tencentAdFl.removeAllViews();
        }

        if (TextUtils.isEmpty(posId)) {

            view.setVisibility(View.GONE);
        } else {

            NativeExpressADView adView = tencentAdViewMap.get(adId);

            if (adView == null) {

                view.setVisibility(View.GONE);

                if (tencentAdFailAction != null) {
                    tencentAdFailAction.call(adId, posId);
                }
            } else {

                // A view can have only one parent, so it is detached from the row that last showed
                // it before it is added here. Without this, addView throws IllegalStateException.
                try {
                    // 从原父布局中移除广告
                    ViewGroup parent = (ViewGroup) adView.getParent();

                    if (parent != null) {

                        parent.removeView(adView);
                    }

                    // 在父布局中添加广告
                    tencentAdFl.addView(adView);

                    view.setVisibility(View.VISIBLE);

                    // render runs on every bind, including rebinds of a view that is already
                    // shown.
                    adView.render();

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Returns null when no view is cached for the id.
     */
    public NativeExpressADView getTencentAdView(long adId) {

        if (tencentAdViewMap.containsKey(adId)) {

            return tencentAdViewMap.get(adId);
        } else {

            return null;
        }
    }

    private void addTencentAdView(long adId, NativeExpressADView adView) {

        if (adView == null) {

            return;
        }

        // If a different view is already cached for the id, the new one is destroyed and the
        // cached one is kept, so one id never holds two live views.
        NativeExpressADView existing = tencentAdViewMap.get(adId);

        if (existing != null && existing != adView) {

            adView.destroy();

            return;
        }

        tencentAdViewMap.put(adId, adView);
    }

    /**
     * For an id with no cached view nothing is destroyed, and the remove call has no effect.
     */
    private void removeTencentAdView(long adId) {

        NativeExpressADView adView = tencentAdViewMap.get(adId);

        if (adView != null) {

            adView.destroy();
        }

        tencentAdViewMap.remove(adId);
    }

    public void clearTencentAdView() {

        if (tencentAdViewMap == null) {

            return;
        }

        // 移除所有广告视图
        for (Map.Entry<Long, NativeExpressADView> entry : tencentAdViewMap.entrySet()) {

            NativeExpressADView adView = entry.getValue();

            if (adView != null) {

                adView.destroy();
            }
        }

        // The map is cleared after the loop rather than inside it, so the entry set is not changed
        // while it is being iterated.
        tencentAdViewMap.clear();
    }

    /**
     * Stored as the row's tag so setTencentAdView can reach the frame without calling findViewById
     * on each bind.
     */
    class TencentAdViewHolder {

        private FrameLayout tencentAdFl;
    }
}
