/*
 * Shows a paged list of flower, reward or shop-praise records for one infoId, chosen by the
 * operation_type extra. onCreate reads the extras, builds the adapter and one shared
 * RewardRecordRequest, then loads page 1. Refresh and the error tip reload page 1 through
 * loadNewMsgResponseHandler, while reaching the end of the list fetches the next page through
 * loadOldMsgResponseHandler. Both paths change the same request object, whose page index is the
 * only paging state. Both parse the reply with UserOpJson and pass the list on to updateData.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.http.HttpUserOpHelper;
import com.zenneto.json.UserOpJson;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.RewardRecordRequest;
import com.zenneto.response.ARewardInfo;
import com.zenneto.response.PageProps;
import com.zenneto.response.RewardRecordResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.RewardRecordAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.utils.StringUtils;

import java.util.List;

import org.apache.http.Header;

/**A包打赏、告诉你谁赏过你去向
 * */
public class RewardRecordActivity extends BaseTimeLineActivity {

    private RewardRecordAdapter rewardRecordAdapter;
    
    private RewardRecordRequest rewardRecordRequest;
    
    private String infoId;
    
    /**
     * Picks the endpoint and the title: 5 is flowers, 1 is reward and 10 is shop praise. Any other
     * value sends no request.
     */
    private int operateType;
    
    /**
     * Type codes sent to getRewardRecord: operation 1 maps to 1, and operation 10 maps to 2.
     */
    private final int TYPE_REWARD = 1;
    
    private final int TYPE_PRAISE = 2;
    
    private UserOpJson userOpJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. operateType must be read before initView builds the adapter with it,
        // infoId must be set before the request is built, and both the request and userOpJson must
        // exist before load() uses them.
        initBundler();
        initView();
        initProgressView();
        initRewardRecordRequest();
        load();
    }
    
    private void initView(){
        rewardRecordAdapter = new RewardRecordAdapter(this,operateType);
        listView.setAdapter(rewardRecordAdapter);
        listView.setSelector(R.drawable.transparent);
        userOpJson = new UserOpJson();
        
        // The reward type keeps the default reward_record title set in buildCommonLayout.
        if (isFlowersType()) {
            setTitleBarText(R.string.flowers_record);
        } else if (isShopPraise()) {
            setTitleBarText(R.string.shop_praise_record);
        }
    }
    
    
    private void initBundler(){
        Bundle bundle = getIntent().getExtras();
        // With no extras, infoId stays null and operateType stays 0, which matches none of the
        // three types.
        if(bundle != null){
            this.infoId = bundle.getString("info_id");
            this.operateType = bundle.getInt("operation_type");
        }
        
    }
    
    private void initRewardRecordRequest(){
        rewardRecordRequest = new RewardRecordRequest();
        rewardRecordRequest.setInfoId(infoId);
        // The page size is fixed at 25; loadNewMsg and loadOldMsg set the page index for each
        // load.
        rewardRecordRequest.setPageSize(25);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpTalkHelper.cancelAllRequest(this);
    }
    

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.timeline_info_list,R.string.reward_record);
    }
    
    private void load(){
        showProgressView();
        loadNewMsg();
    }
    
    private AsyncHttpResponseHandler loadNewMsgResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            loadNewMsgSuccess(responseBody);
        }
        
        @Override
        public void onFinish() {
            // Ends the refresh indicator after either outcome; the older-page handler has no such
            // hook.
            refreshComplete();
        }
        
        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            loadNewRewardFailed();
        }
        
    };
    
    private void loadNewRewardFailed(){
        if(!isActivityExit()){
            // If rows are already shown, a toast leaves them in place; if the list is empty, the
            // error tip view appears, and tapping it reloads through tipOnClick.
            if (rewardRecordAdapter.getCount() >0){
                showToast(R.string.network_error);
            }else{
                // 显示加载失败
                showNetErrorTipView();
            }
        }
    }
    
    private void loadNewMsgSuccess(byte[] responseBody){
        if(!isActivityExit()){
            RewardRecordResponse response = userOpJson.getRewardRecordResponse(StringUtils.byteToString(responseBody));
            // A state of 1 means success; a null parse or any other state counts as a failed load.
            if (response != null && response.getState() == 1) {
                // true marks this as the first page rather than an appended one.
                updateData(response.getList(), true,response.getPagdProps());
                showListView();
            } else {
               loadNewRewardFailed();
            }
        }
        
       
    }
    
    private void loadNewMsg(){
        // Resets paging so a refresh always starts again at page 1, however far the user has
        // scrolled.
        rewardRecordRequest.setPageIndex(1);
        if (isFlowersType()) {
            getFlowerRecordNewMsg();
        } else if (isRewardType()) {
            getRewardRecordNewMsg(TYPE_REWARD);
        } else if (isShopPraise()) {
            getRewardRecordNewMsg(TYPE_PRAISE);
        }
    }
    
    private void getFlowerRecordNewMsg() {
        HttpUserOpHelper.getFlowerRecord(this, rewardRecordRequest, loadNewMsgResponseHandler);
    }
    
    private void getRewardRecordNewMsg(int type) {
        // The type is written into the shared request, so later pages reuse it.
        rewardRecordRequest.setType(type);
        HttpUserOpHelper.getRewardRecord(this, rewardRecordRequest, loadNewMsgResponseHandler);
    }
    
    
    private AsyncHttpResponseHandler loadOldMsgResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                byte[] responseBody) {
            if (!isActivityExit()) {
                RewardRecordResponse response = userOpJson.getRewardRecordResponse(StringUtils.byteToString(responseBody));
                if (response != null && response.getState() == 1){
                    // false marks an appended page for both the adapter and setLastPageFlag.
                    updateData(response.getList(), false,response.getPagdProps());
                    dismissFooterView();
                } else {
                    loadOldRewardFailed();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                byte[] responseBody, Throwable error) {
            if (!isActivityExit()) {
                loadOldRewardFailed();
            }
        }
    };
    
    private void loadOldRewardFailed() {
        showErrorFooterView();
        // Undoes the increment from loadOldMsg so a retry asks for the same page: if page 3 fails,
        // the index drops back to 2, and the next load-more asks for 3 again.
        rewardRecordRequest.setPageIndex(rewardRecordRequest.getPageIndex() - 1);
    }
    
    private void loadOldMsg() {
        // Increments before sending; a failure rolls it back in loadOldRewardFailed.
        rewardRecordRequest.setPageIndex(rewardRecordRequest.getPageIndex()+1);
        if (isFlowersType()) {
            getFlowerRecordOldMsg();
        } else if (isRewardType()) {
            getRewardRecordOldMsg(TYPE_REWARD);
        } else if (isShopPraise()) {
            getRewardRecordOldMsg(TYPE_PRAISE);
        }
    }
    
    private void getFlowerRecordOldMsg() {
        HttpUserOpHelper.getFlowerRecord(this, rewardRecordRequest, loadOldMsgResponseHandler);
    }
    
    private void getRewardRecordOldMsg(int type) {
        rewardRecordRequest.setType(type);
        HttpUserOpHelper.getRewardRecord(this, rewardRecordRequest, loadOldMsgResponseHandler);
    }

    @Override
    protected void tipOnClick() {
        load();
    }

    @Override
    protected void delayLoadMore() {
        loadOldMsg();
    }

    @Override
    protected void listOnRefresh() {
        loadNewMsg();
    }

    @Override
    protected void listOnLastItemVisible() {
        // Load-more starts only when at least one row exists, so an empty first load never pages
        // forward.
        if(rewardRecordAdapter.getCount()>=1){
            baseListOnLastItemVisible();
        }
    }
    
    /**
     * A null list leaves both the adapter and the last-page flag unchanged. With PageProps, the
     * flag comes from the page index and page count; without them, it falls back to the list size
     * and the first-page flag.
     */
    private void updateData(List<ARewardInfo> rewardInfoList,boolean equals,PageProps pageProps){
        if(rewardInfoList!=null){
            rewardRecordAdapter.updateData(rewardInfoList,equals);
            if(pageProps!=null){
                setLastPageFlag(pageProps.getPageIndex(), pageProps.getPageCount());
            }else{
                setLastPageFlag(rewardInfoList.size(), equals);
            }
        }
    }
    
    private boolean isFlowersType() {
        return operateType == 5;
    }
    
    private boolean isRewardType() {
        return operateType == 1;
    }
    
    private boolean isShopPraise() {
        return operateType == 10;
    }
}
