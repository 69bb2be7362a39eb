/*
 * Shows a "recommended for you" feed of hot info items for the current site in a pull-to-refresh
 * list, with load-more, read tracking and click statistics. onCreate reads an optional MsgInfo
 * passed by the caller, then sets up the header, the adapter, a 25-item request and
 * HotInfoFactory, loads the read cache from file and starts the first load. Refresh and load-more
 * share one request object. After each load, and whenever scrolling stops, the visible items are
 * reported as read and newly scrolled ids are added to HotInfoCache, which is saved on pause.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.hotinfo.HotInfoCache;
import com.zenneto.hotinfo.HotInfoFactory;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.SquareInfoAdapter;
import com.zenneto.ui.baseactivity.BaseInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendInfoActivity extends BaseInfoActivity {

    private HotInfoFactory hotInfoFactory;
    private HotInfoRequest hotInfoRequest;
    private MsgInfo bundleInfo;

    private LinearLayout recommendInfoListHeaderLl;
    private TextView refreshInfoNumTipTv;
    private ImageButton setRecommendTypeBtn;
    /**
     * Main-thread handler shared by the delayed read update and the auto-hiding refresh tip;
     * onDestroy clears both from it.
     */
    private Handler handler = new Handler();
    /**
     * Ids already sent to HotInfoCache during this screen's life, kept so the same id is not added
     * twice.
     */
    protected List<String> scrollItemInfo = new ArrayList<>();//已滚过的item视频

    @Override
    protected void buildCommonLayout() {
        setContentView(R.layout.activity_recommend_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parcelable under "msg_info" is shown at the top of the first successful refresh and
        // then cleared in updateHotInfo.
        bundleInfo = this.getParcelableBundle("msg_info", new MsgInfo());
        // Registered here and unregistered in onDestroy so onEvent receives list-deletion messages
        // only while the screen exists.
        EventBus.getDefault().register(this);
        initCustomTitle(R.string.recommend_for_you);
        initProgressView();
        initTitleRightBtn();
        // The header is added before setListAdapter sets the adapter; on platform versions before
        // KitKat, ListView accepts headers only before an adapter is set.
        initHeaderView();
        setListAdapter();
        initHotInfoRequest();
        hotInfoFactory = new HotInfoFactory(this);
        // The read cache is loaded from file before load, so the first request runs with the saved
        // read history available.
        initRecommendFileCache();
        load();
    }

    protected void initBaseView() {
        super.initBaseView();
        refreshInfoNumTipTv = (TextView) findViewById(R.id.refreshInfoNumTipTv);
    }

    private void initRecommendFileCache() {
        HotInfoCache.getInstance().getHotInfoCacheFromFile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps read ids that were collected while scrolling even if the
        // process is later killed.
        HotInfoCache.getInstance().saveHotInfoFileCache();//保存推荐已读数据
    }

    protected void setListAdapter(){
        infoAdapter = new SquareInfoAdapter(listView, this);
        int siteId = SettingCacheUtils.getSiteId();
        infoAdapter.setSiteId(siteId);
        // The page name matches getLogPageName and the read-list tag, so adapter events and page
        // events are logged under one name.
        infoAdapter.setAliyunPageName("RecForYou");
        infoAdapter.setAliLogPageName("RecForYou");
        ((SquareInfoAdapter)infoAdapter).setIsHotInfoSite(false);
        listView.setAdapter(infoAdapter);
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_recommend_info_list_header, null);
        recommendInfoListHeaderLl = (LinearLayout) headerView.findViewById(R.id.recommendInfoListHeaderLl);
        // The header holds the empty-feed tip and stays hidden until a refresh returns nothing or
        // the last item is deleted.
        recommendInfoListHeaderLl.setVisibility(View.GONE);
        listView.addHeaderView(headerView);

    }

    private void initTitleRightBtn() {
        setRecommendTypeBtn = (ImageButton) findViewById(R.id.title_btn2);
        setRecommendTypeBtn.setImageResource(R.drawable.ic_title_bar_select_interest_tag);
        setRecommendTypeBtn.setOnClickListener(onClickListener);
    }

    private void initHotInfoRequest() {
        hotInfoRequest = new HotInfoRequest();
        hotInfoRequest.setSiteID(SettingCacheUtils.getSiteId());
        // The same request object is reused for load-more, so both fetch at most 25 items for the
        // site read here.
        hotInfoRequest.setCount(25);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.title_btn2) {
                startSelectInterestTagWeb();
            }
        }
    };

    private void startSelectInterestTagWeb(){
        String url = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/pop_activity/interest/interest.html";
        ActivityJump.startWebViewActivity(this, url);
    }

    private void load(){
        showProgressView();
        loadNewMsg();
    }

    private void loadNewMsg() {
        // Clearing the factory's read list first makes a refresh start over instead of continuing
        // after previously loaded items.
        hotInfoFactory.clearReadList();
        hotInfoFactory.loadHotInfoFromSever(hotInfoRequest, new HotInfoFactory.HotInfoListener() {
            @Override
            public void onSuccess(List<Info> result) {
                if (isActivityExit())
                    return;
                updateHotInfo(result);
                refreshComplete();
                delayedUpdateSquareInfoReadList();
            }

            @Override
            public void onFailure() {
                if (isActivityExit())
                    return;
                loadNewMsgFailure();
                refreshComplete();
            }
        });
    }

    private void updateHotInfo(List<Info> result){
        // Evaluates as (non-empty result) or (bundleInfo present), so a passed-in item alone still
        // fills the list; the tip count uses only the result size, so an empty result plus
        // bundleInfo shows 0.
        if (result != null && result.size() >= 1 || bundleInfo != null) {
            infoAdapter.setMsgCaches(null);
            hideHotInfoListEmptyTip();
            infoAdapter.updateHotInfoData(result, bundleInfo);
            listView.setSelection(0);
            setLastPage(false);
            // Clearing bundleInfo means only the first successful refresh places the passed-in
            // item on top.
            bundleInfo = null;
            showRefreshInfoNumTip(result == null ? 0 : result.size());
        } else {
            clearInfoList();
            showHotInfoListEmptyTip();
            // Marking the last page stops further load-more while the feed is empty.
            setLastPage(true);
        }

        showListView();
    }

    private void showHotInfoListEmptyTip() {
        recommendInfoListHeaderLl.setVisibility(View.VISIBLE);
    }


    private void hideHotInfoListEmptyTip() {
        recommendInfoListHeaderLl.setVisibility(View.GONE);
    }

    private void delayedUpdateSquareInfoReadList() {
        // The read update runs 500 ms after the adapter update on the shared handler, and
        // onDestroy removes it if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSquareInfoReadList();
                updateRecommendReadCache();
            }
        }, 500);
    }

    private void updateSquareInfoReadList() {
        List<MsgInfo> infoList = infoAdapter.getVisibleItemList();
        hotInfoFactory.updateUnReadHotInfo(infoList, "RecForYou");
    }

    private void loadNewMsgFailure() {
        // Existing items stay on screen with a toast; only an empty list is replaced by the full
        // error tip.
        if (infoAdapter.getCount() > 0) {
            showToast(R.string.network_error);
        } else {
            showErrorTipView();
        }
    }

    @Override
    protected void delayLoadMore(){
        loadOldHotInfo();
    }

    private void loadOldHotInfo(){
        hotInfoFactory.loadHotInfoFromSever(hotInfoRequest, new HotInfoFactory.HotInfoListener() {

            @Override
            public void onSuccess(List<Info> result) {
                if (isActivityExit())
                    return;
                // An empty page only shows a toast; the footer is dismissed either way and read
                // tracking still runs.
                if (result == null || result.size() < 1) {
                    showToast(R.string.hot_info_empty_tip);
                } else {
                    infoAdapter.updateInfoData(result, false);
                }
                dismissFooterView();
                delayedUpdateSquareInfoReadList();
            }

            @Override
            public void onFailure() {
                if (isActivityExit())
                    return;
                showErrorFooterView();
            }

        });
    }

    private void aLiYunStatisticsInfoItemClick(MsgInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("InfoId", info.getId());
        if (!TextUtils.isEmpty(info.getRecommendId())) {
            map.put("Message", info.getRecommendId());
        }
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "RecForYou", map);
    }

    private void aliLogInfoItemClick(MsgInfo info) {
        AliLogParams params = new AliLogParams();
        params.put("InfoId", info.getId());
        if (!TextUtils.isEmpty(info.getRecommendId())) {
            params.put("MessageId", info.getRecommendId());
        }
        AliLogHelper.getInstance().customEvent("RecForYou", "Click", params);
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        // Lists with fewer items than the base class's minimum ignore clicks entirely.
        if (infoAdapter.getCount() < getItemCountMin())
            return;
        // A position past the last item row is the footer, whose click starts load-more unless a
        // load is already running.
        if (position > getItemCountMax()) {
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > getHeaderViewCount()) {
            // The header count plus one is subtracted; with one header, position 2 maps to adapter
            // item 0, and positions up to the header count are ignored.
            MsgInfo info = (MsgInfo) infoAdapter.getItem(position - getHeaderViewCount() - 1);
            startDetailActivity(info);
            // Two statistics paths log the same click, one keyed "Message" and the other
            // "MessageId" for the recommend id, which is added only when it is non-empty.
            aLiYunStatisticsInfoItemClick(info);
            aliLogInfoItemClick(info);
        }
    }

    @Override
    protected void listOnRefresh() {
        loadNewMsg();
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    private void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    @Override
    protected void setViewListener(){
        super.setViewListener();
        mPullRefreshListView.setOnScrollListener(listViewOnScrollListener);
    }

    private AbsListView.OnScrollListener listViewOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // When scrolling stops, image loading resumes and the now-visible items are
                // recorded as read; while scrolling, loading is paused.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    updateSquareInfoReadList();
                    updateRecommendReadCache();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    imageLoader.pause();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    private void updateRecommendReadCache(){
        //获取当前滚过item，并存入缓存
        List<MsgInfo> infoList = infoAdapter.getScrolledItemList();
        if(infoList != null){
            List<String> tempScrollItemInfo = new LinkedList<String>();
            for(MsgInfo info : infoList){
                String iInfo = info.getId();
                if(TextUtils.isEmpty(iInfo)){
                    continue;
                }
                if(!isScrollItemInfoExist(iInfo)) {
                    tempScrollItemInfo.add(iInfo);//将新滚过的视频存入暂存Cache
                }
            }
            HotInfoCache.getInstance().addHotInfoCacheList(tempScrollItemInfo);
            scrollItemInfo.addAll(tempScrollItemInfo);
        }
    }

    /**
     * Linear scan of every id recorded so far, so its cost grows with how far the user has
     * scrolled.
     */
    private boolean isScrollItemInfoExist(String info){
        for(String iInfo : scrollItemInfo){
            if(info.equals(iInfo)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending tip hide and read-list update so they cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // After an item deletion, the empty-feed header is shown only when the adapter has no
        // items left.
        if(event.message.equals("info_list_del")){
            if(infoAdapter.getCount() <= 0){
                showHotInfoListEmptyTip();
            }
        }
    }

    public void showRefreshInfoNumTip(int num) {
        // Shown only while the list is visible; removing the pending hide first restarts the
        // 2-second timer, so a second refresh at 1.5 s keeps the tip until 3.5 s.
        if (mPullRefreshListView.getVisibility() == View.VISIBLE) {
            refreshInfoNumTipTv.setText("为你推荐" + num + "条新视频");
            refreshInfoNumTipTv.setVisibility(View.VISIBLE);
            handler.removeCallbacks(refreshTipRunable);
            handler.postDelayed(refreshTipRunable, 2000);
        }
    }

    private Runnable refreshTipRunable = new Runnable() {
        @Override
        public void run() {
            refreshInfoNumTipTv.setVisibility(View.GONE);
        }
    };

    @Override
    protected String getLogPageName() {
        // Same page name as the adapter's statistics, so page and click events group together.
        return "RecForYou";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

}
