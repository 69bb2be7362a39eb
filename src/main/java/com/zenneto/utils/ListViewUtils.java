/*
 * Helpers that find which list items are on screen in a ListView and report their ids to
 * AliLogUtil. Logging happens either when a pull-to-refresh list stops scrolling or 500 ms after
 * delayPostALiLog is called. Both paths use getVisibleData to map screen rows to items and
 * getALiLogIds to join their ids before aliLogSearchInfoShow sends them.
 */
package com.zenneto.utils;

import android.widget.AbsListView;
import android.widget.ListView;

import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ListViewUtils {

    /**
     * Screen positions are shifted by the header count to index into list. With 2 headers and rows
     * 1–6 visible, first becomes -1, clamped to 0, and last becomes 4, so items 0..4 are returned.
     * If the last visible row is a header, the result is empty.
     */
    public static <T> List<T> getVisibleData(ListView listView, final List<T> list) {
        int headerViewCount = listView.getHeaderViewsCount();
        int lastVisiblePos = listView.getLastVisiblePosition() - headerViewCount;
        int firstVisiblePos = listView.getFirstVisiblePosition() - headerViewCount;

        List<T> visibleData = null;
        if (lastVisiblePos >= 0) {
            firstVisiblePos = firstVisiblePos < 0 ? 0 : firstVisiblePos;
            // The last visible row may sit past the data, for example on a footer. With 3 items
            // and last = 4, the else branch returns items 0..2. The returned subList is a view
            // that stays backed by list.
            if (list.size() > lastVisiblePos) {
                visibleData = list.subList(firstVisiblePos, lastVisiblePos + 1);
            } else if (firstVisiblePos <= list.size()) {
                visibleData = list.subList(firstVisiblePos, list.size());
            } else {
                // Reached when the first visible row already lies beyond the data, so nothing is
                // reported.
                visibleData = new ArrayList<>();
            }
        } else {
            visibleData = new ArrayList<>();
        }
        return visibleData;
    }

    /**
     * Logs only when scrolling reaches SCROLL_STATE_IDLE, so each fling is reported once. With a
     * null mListView, nothing is registered and no logging happens.
     */
    public static <T> void aliLogAfterScroll(final ListView listView, final List<T> dataList, final IDataTransfer<T, String> transfer, final String pageName, final String idKey, final IDataGet<AliLogParams> iDataGet, PullToRefreshBase mListView){
        if(mListView != null){
            mListView.addChangeListener(new PullToRefreshBase.OnScrollChangedListener() {

                @Override
                public void onChanged(AbsListView view, int scrollState) {
                    if(scrollState == ListView.OnScrollListener.SCROLL_STATE_IDLE){
                        List<T> visibleData = getVisibleData(listView, dataList);
                        // iDataGet is asked for params on every idle event, and the ids are then
                        // put into them under idKey.
                        AliLogParams params = iDataGet.get();
                        params.put(idKey, getALiLogIds(visibleData, transfer));
                        AliLogUtil.aliLogSearchInfoShow(pageName, params);
                    }
                }
            });
        }

    }

    /**
     * Each item's id comes from transfer, in list order, and the ids are joined with "&". For
     * example, ids "12" and "34" become "12&34".
     */
    public static <T> String getALiLogIds(List<T> visibleData, IDataTransfer<T, String> transfer) {
        List<String> ids = new ArrayList<>();

        for (T t : visibleData) {
            ids.add(transfer.transfer(t));
        }

        return StringUtils.join(ids, "&");
    }

    //延迟post阿里日志
    public static <T> void delayPostALiLog(final String pageName, final ListView listView, final List<T> dataList, final IDataTransfer<T, String> idTransfer, final String keyword, final String idKey) {
        // The 500 ms timer gives the list time to lay out before visible rows are read. The search
        // keyword is sent under "Word" together with the joined ids.
        ChRxJavaUtils.defaultTimer(500L, TimeUnit.MILLISECONDS).subscribe(new DefaultChRxObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                AliLogParams params = new AliLogParams();
                params.put("Word", keyword);
                List<T> visibleData = getVisibleData(listView, dataList);
                String ids = getALiLogIds(visibleData, idTransfer);
                params.put(idKey, ids);
                AliLogUtil.aliLogSearchInfoShow(pageName, params);
            }
        });
    }
}
