/*
 * Two stateless helpers for views and links. One reports to a callback whether a list, scroll
 * view, web view or other view has moved away from its top, allowing a 5 dp tolerance. The other
 * tests whether a string starts like a web URL.
 */
package com.zenneto.utils;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.PixelUtils;

/**
 * 通用工具类
 *
 */
public class CommonUtils {

    /**
     * 通知是否回滚顶部的回调
     * @param view view
     * @param action 返回处理
     */
    public static void scrollTopCall(View view, Action1<Boolean> action) {
        if (view == null || action == null) {
            return;
        }
        // Offsets of up to 5 dp, converted to pixels, still count as at the top; false means at
        // the top and true means scrolled away.
        int deltaOffset = PixelUtils.dip2px(5.0F);
        if (view instanceof AbsListView) {
            AbsListView browserListView = (AbsListView) view;
            View card = browserListView.getChildAt(0);
            // An AbsListView with no children produces no callback at all.
            if (card == null) {
                return;
            }
            if (browserListView.getFirstVisiblePosition() == 0 && card.getTop() >= -deltaOffset) {
                action.call(false);
            } else {
                action.call(true);
            }
        } else if (view instanceof ScrollView || view instanceof WebView) {
            boolean scrolledToTop = view.getScrollY() <= deltaOffset;
            if (scrolledToTop) {
                action.call(false);
            } else {
                action.call(true);
            }
        } else {
            // Any other view is judged by its own top within its parent, not by a scroll offset.
            if (view.getTop() >= -deltaOffset) {
                action.call(false);
            } else {
                action.call(true);
            }
        }
    }

    /**
     * 方法描述：是否带有连接请求
     * @param url 判断是否网络地址
     * @return
     */
    public static boolean isNetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The "http" test already matches "https", and any string with that prefix passes,
        // "httpfoo" included.
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        } else {
            return false;
        }
    }
}
