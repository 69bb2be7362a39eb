package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenneto.config.ChInfoManager;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMCallback;
import com.zenneto.im.manager.CIMConversation;
import com.zenneto.im.manager.CIMConversationListGetOption;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMValueCallback;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.DatingMessageAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists dating conversations under a header with two link rows. List positions run two ahead of
 * adapter indexes, so the click handlers subtract 2.
 */
public class DatingMessageActivity extends BaseTimeLineActivity implements OnThemeViewClickListener {

    private static final String TAG = DatingMessageActivity.class.getSimpleName();
    private DatingMessageAdapter msgAdapter;
    private CustomProgressDialog dialog;
    /**
     * This is 1 while loadRecentIMContent is waiting for its callback and 0 otherwise. isLoading()
     * reads it to block overlapping reloads and stale older-page results.
     */
    private long loadingConversationNum = 0;
    private List<PrivateMsgInfo> entitys = new ArrayList<>();

    private LinearLayout iLikeLl;
    private LinearLayout likeMeLl;
    private View headerView;
    private ThemeTextView headTTv;
    /**
     * This is both the page size for every conversation request and the load-more threshold. A
     * result shorter than this means there is nothing older to fetch.
     */
    private static final int MAX_CONVERSATION_NUM = 300;
    private long userId;
    /**
     * Set in onPause and cleared in onResume. While true, the message listener skips reloads, and
     * onResume's reShow catches up.
     */
    private boolean mHidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void buildCommonLayout(){
        setContentView(R.layout.activity_dating_msg);
    }
    @Override
    protected void initBaseView(){
        super.initBaseView();
        headerView = LayoutInflater.from(this).inflate(R.layout.dating_msg_header, null);
        initHeaderView(headerView);
        listView.addHeaderView(headerView);
    }
    private void setUserId(){
        userId = ChInfoManager.INSTANCE.getUserId();
    }

    private void buildTitle(){
        headTTv = (ThemeTextView)findViewById(R.id.head_ttv);
        headTTv.setOnThemeViewClickListener(this);
    }

    /**
     * initView must come before initIm and loadLocalIMContent, because their callbacks use
     * msgAdapter. The local list is shown first, and onResume then starts the recent load.
     */
    private void init(){
        initView();
        buildTitle();
        setUserId();
        initIm();
        loadLocalIMContent();
    }
    @Override
    public void onThemeViewClick(View v, int position, ActionType actionType, String content) {
        if(actionType == ActionType.leftView){
            finish();
        }
    }
    private void initIm() {
        CIMManager.getInstance().login();
        setMessageListener();
    }
    private boolean isLogined() {
        return MyApplication.getInstance().getAccessToken() != null;
    }
    private void initHeaderView(View headerView) {
        iLikeLl = (LinearLayout)headerView.findViewById(R.id.iLikeLl);
        likeMeLl = (LinearLayout)headerView.findViewById(R.id.likeMeLl);
        iLikeLl.setOnClickListener(clickListener);
        likeMeLl.setOnClickListener(clickListener);
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iLikeLl) {
                toILike();
            } else if (id == R.id.likeMeLl) {
                toLikeMe();
            }
        }
    };
    private void initView(){
        msgAdapter = new DatingMessageAdapter(this, listView);
        listView.setAdapter(msgAdapter);
        listView.setOnItemLongClickListener(itemLongClickListener);
        // Load-more stays off until updateLastItemVisibleListener sees a full page.
        mPullRefreshListView.setOnLastItemVisibleListener(null);    //去除构造器方法中加载加载的监听
    }
    @Override
    public void onResume() {
        super.onResume();
        mHidden = false;
        reShow();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mHidden = true;
    }
    private void reloadMsg(){
        if (isLoading()) {
            return ;
        }
        loadNewMsg(false);
    }
    /**
     * The unread count is fetched even when logged out. The list is only reloaded with an access
     * token.
     */
    private void reShow(){
        getUnreadMsgNum();
        if (!isLogined()) {
            return;
        }
        reloadMsg();
    }
    private void toILike(){
        String linkUrl = HttpURLConfig.getInstance().getGWebUrl() + "/blinddate/like-list";
        RedirectUtils.startActivity(getActivity(), WebViewActivity.class, new MapEntryItem("url", linkUrl));
    }
    private void toLikeMe(){
        String linkUrl = HttpURLConfig.getInstance().getGWebUrl() + "/blinddate/like-list?type=1";
        RedirectUtils.startActivity(getActivity(), WebViewActivity.class, new MapEntryItem("url", linkUrl));
    }

    /**
     * Held back while the unread-count request is pending. getNewMsgNumComplete clears the flag
     * and calls this again, so the refresh spinner stops only after the count returns.
     */
    @Override
    protected void refreshComplete() {
        if (isUnreadLoading) {
            return;
        }
        if (isActivityExit()) {
            return;
        }
        mPullRefreshListView.onRefreshComplete();
    }

    private void getNewMsgNumComplete() {
        // Cleared before the exit check, so the flag never stays set after the callback.
        isUnreadLoading = false;
        if (isActivityExit()) {
            return;
        }
        refreshComplete();
        updateMsgTab();
    }

    private void getUnreadMsgNum() {
        // Set before the request so that a refreshComplete from elsewhere waits for it.
        isUnreadLoading = true;
        NewMsgTips.getInstance().getNewMsgNum(new NewMsgTips.MsgListener() {
            @Override
            public void onSuccess(int newMsgNum) {
                getNewMsgNumComplete();
            }

            @Override
            public void onFailure() {
                getNewMsgNumComplete();
            }
        });
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        if (msgAdapter.getCount() < 1) {
            return ;
        }
        // Rows are offset by two: with 5 items, positions 2 to 6 map to items 0 to 4, and position
        // 7 or above is the footer. Positions 0 and 1 do nothing.
        if (position > msgAdapter.getCount()+1) {
            // 由于加了一个heard view,并且当前的位置需要加入footerview
            if (!isLoadingMore()) {
                showFooterView();
                loadMore();
            }
        } else if (position > 1) { // 需要在第一个item和第二个item之间加一个headerview
            startMsgChatActivity((PrivateMsgInfo)msgAdapter.getItem(position-2));
        }
    }

    private void startMsgChatActivity(PrivateMsgInfo msgInfo) {

        RedirectUtils.startActivity(this, DatingMessageChatActivity.class,
                new MapEntryItem("private_msg_info",msgInfo));
        // The local unread marker is reset only when the row had unread messages. The chat screen
        // is started either way.
        if (msgInfo.getUnReadMsgNum()>0) {
            //取消本地红点
            CIMManager.getConversationManager().updateDatingUnreadNum(msgInfo.getRelationUserID());
        }
    }

    private void disablePullRefresh() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    private void setStartTypeStyle() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                       long id) {
            if (msgAdapter.getCount() < 1) {
                return true;
            }
            if (position > msgAdapter.getCount()+1) {
                return true;
            }
            if (position > 1) { // 需要在第一个item和第二个item之间加一个headerview
                PrivateMsgInfo msgInfo = (PrivateMsgInfo)msgAdapter.getItem(position-2);
                showOptionDialog(msgInfo);

            }
            // Always consumes the long press, so no item click follows it, even on header or
            // footer rows.
            return true;
        }
    };

    private void showOptionDialog(final PrivateMsgInfo msgInfo) {
        String[] menuList = getResources().getStringArray(R.array.msg_menu);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(menuList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // first menu entry is delete
                if (which == 0) {
                    deleteMsg(msgInfo);
                }
            }

        });
        try {
            builder.create().show();
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is created once and reused. Each call replaces its tip text.
     */
    private void showLoadingDialog(int msgResId) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this,R.style.FullScreenDialog);
        }
        dialog.setTextTip(msgResId);
        dialog.show();
    }

    private void dismissLoadingDialog(){
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The row is removed only after the delete succeeds. On error the row stays and only the
     * dialog closes.
     */
    private void deleteMsg(final PrivateMsgInfo msgInfo) {
        showLoadingDialog(R.string.deleting);
        CIMManager.getConversationManager().delDatingConversation(msgInfo.getRelationUserID(), new CIMCallback() {
            @Override
            public void onSuccess() {
                msgAdapter.deleteMsg(msgInfo);
                updateNewMsgTip();
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                dismissLoadingDialog();
            }
        });
    }
    @Override
    protected void listOnRefresh() {
        reload();
    }

    @Override
    protected void listOnLastItemVisible() {
        if (msgAdapter.getCount() < 1) {
            return ;
        }
        baseListOnLastItemVisible();
    }

    @Override
    protected void delayLoadMore() {
        if (isLoading()) {
            this.dismissFooterView();
            return ;
        }
        loadOlderIMContent();
    }

    private void load(){
        loadNewMsg(false);
    }
    private void reload(){
        getUnreadMsgNum();
        loadNewMsg(true);
    }

    private void updateMsgTab(){
        if (isActivityExit()) {
            return;
        }
        // Tells the main screen to update its message tab. Skipped once the activity is exiting.
        MessageEvent messageEvent = new MessageEvent("update_main_msg_tip");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with setMessageListener in initIm.
        CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }
    private void updateLastMsgs() {
        msgAdapter.updateInfoData(entitys, true);
    }
    /**
     * Fetches from the newest entry (send time 0, no excluded user) up to 300 rows with type 2. On
     * success it replaces the list. On error it only clears the loading flag, and the shown rows
     * stay.
     */
    public void loadRecentIMContent() {
        loadingConversationNum=1l;
        CIMConversationListGetOption option = new CIMConversationListGetOption();
        option.setLastSendTime(0);
        option.setExcludeUserId(0);
        option.setMaxNum(MAX_CONVERSATION_NUM);
        option.setType(2);
        CIMManager.getConversationManager().getDatingConversationList(option,new CIMValueCallback<List<CIMConversation>>() {
            @Override
            public void onSuccess(List<CIMConversation> cimConversations) {
                // Cleared inside the callback, so the list is emptied only once new data has
                // arrived.
                entitys.clear();
                for(CIMConversation conversation:cimConversations){
                    CIMMessage message = conversation.getLastMessage();
                    processMsg(conversation,message,entitys);
                }
                // Must be reset before refreshListView, which returns early while loading.
                loadingConversationNum=0l;
                refreshListView();
            }

            @Override
            public void onError(int errCode,String errMsg) {
                loadingConversationNum=0l;
            }
        });
    }
    /**
     * Uses type 1, and entitys is cleared before the request. It calls updateLastMsgs directly, so
     * the pull mode and load-more listener are left as they are.
     */
    public void loadLocalIMContent() {
        entitys.clear();
        CIMConversationListGetOption option = new CIMConversationListGetOption();
        option.setLastSendTime(0);
        option.setExcludeUserId(0);
        option.setMaxNum(MAX_CONVERSATION_NUM);
        option.setType(1);
        CIMManager.getConversationManager().getDatingConversationList(option,new CIMValueCallback<List<CIMConversation>>() {
            @Override
            public void onSuccess(List<CIMConversation> cimConversations) {
                for(CIMConversation conversation:cimConversations){
                    CIMMessage message = conversation.getLastMessage();
                    processMsg(conversation,message,entitys);
                }
                updateLastMsgs();
            }

            @Override
            public void onError(int errCode,String errMsg) {
            }
        });
    }
    private void resetUserName(PrivateMsgInfo msgInfo){
        // Any positive relation user type gets the fixed system-notice name in place of the
        // conversation's show name.
        if(msgInfo.getRelationUserType()>0){
            msgInfo.setRelationUserName("系统通知");
        }
    }
    private String getContent(String text){

        text = StringUtils.filterHtmlLabel(text);
        return text;
    }
    /**
     * Conversations without a last message are skipped. Relation fields describe the conversation
     * peer, and dating fields describe its recipient user.
     */
    private void processMsg(CIMConversation conversation,CIMMessage message,List<PrivateMsgInfo> infoArray){
        if(message==null){
            return;
        }
        PrivateMsgInfo msgInfo  = new PrivateMsgInfo();
        long userID = conversation.getUserID();
        msgInfo.setPeer(String.valueOf(userID));
        msgInfo.setIsGroup(false);
        msgInfo.setMessage(message);
        msgInfo.setRelationUserID(userID);
        msgInfo.setRelationUserName(conversation.getShowName());
        msgInfo.setRelationUserImageUrl(conversation.getFaceUrl());
        msgInfo.setLastSendTime(conversation.getTimestamp());
        msgInfo.setUnReadMsgNum(conversation.getUnreadCount());
        // HTML tags are stripped from the preview text.
        msgInfo.setContent(getContent(conversation.getContent()));
        msgInfo.setLastMsgId(conversation.getLastMessage().getMsgID());
        msgInfo.setRelationUserType(conversation.getFromType());
        resetUserName(msgInfo);

        msgInfo.setDatingUserID(conversation.getRecipientUser());
        msgInfo.setDatingUserName(conversation.getRecipientUserName());
        msgInfo.setDatingUserImageUrl(conversation.getRecipientUserAvatar());
        infoArray.add(msgInfo);
    }

    private boolean isLoading() {
        return loadingConversationNum>0;
    }
    private void refreshListView() {
        // Right after loadRecentIMContent starts, this returns at once. The callback calls it
        // again once the flag is back to 0.
        if (isLoading()) {
            return ;
        }
        updateLastMsgs();
        setStartTypeStyle();
        updateNewMsgTip();
        updateLastItemVisibleListener(msgAdapter.getCount());
    }
    private void updateLastItemVisibleListener(int itemSize){
        // For example, 300 rows turn load-more on, while 120 rows turn it off.
        if (itemSize < MAX_CONVERSATION_NUM) {
            mPullRefreshListView.setOnLastItemVisibleListener(null);
        } else {
            mPullRefreshListView.setOnLastItemVisibleListener(listViewOnLastItemVisibleListener);
        }
    }
    private void updateNewMsgTip(){
        CIMManager.getConversationManager().getDatingTotalUnreadMessageCount(new CIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Stores the dating unread total in NewMsgTips before posting the tab update.
                NewMsgTips.getInstance().setMsgNum(7,integer);
                updateMsgTab();
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("imsdk", "getTotalUnreadMessageCount failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Sending or receiving a message reloads the list, but only while this screen is visible.
     */
    CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(CIMMessage message) {
            Log.e("im","onRecvNewMessage");
            if(!mHidden){
                loadNewMsg(false);
            }
        }

        @Override
        public void onSendMessage(CIMMessage cimMessage) {
            Log.e("im","onSendMessage");
            if(!mHidden){
                loadNewMsg(false);
            }
        }
    };
    private void setMessageListener() {
        CIMManager.getInstance().addAdvancedMsgListener(msgListener);
    }
    /**
     * Non-pull loads disable pull mode until refreshListView sets PULL_FROM_START again. Without
     * an access token that call is never reached and the mode stays disabled.
     */
    private void loadNewMsg(boolean willRefresh){
        if (!willRefresh) {
            disablePullRefresh();
        }
        if (!isLogined()) {
            return ;
        }
        loadRecentIMContent();
        refreshListView();
    }

    /**
     * True from the unread-count request until its callback runs.
     */
    private boolean isUnreadLoading;

    /**
     * The cursor is the last row's send time and peer id. A hot-push last row is passed over for
     * the row before it, which is why at least 2 rows are needed. For example, with 300 rows and a
     * hot-push last row, index 298 is the cursor.
     */
    public void loadOlderIMContent() {
        if (msgAdapter.getCount()<2) {
            this.dismissFooterView();
            return;
        }
        PrivateMsgInfo lastItem;
        lastItem = (PrivateMsgInfo) msgAdapter.getItem(msgAdapter.getCount()-1);
        if(lastItem.getIsHotPush()){
            lastItem = (PrivateMsgInfo) msgAdapter.getItem(msgAdapter.getCount()-2);
        }

        CIMConversationListGetOption option = new CIMConversationListGetOption();
        option.setLastSendTime(lastItem.getLastSendTime());
        option.setExcludeUserId(lastItem.getRelationUserID());
        option.setMaxNum(MAX_CONVERSATION_NUM);
        option.setType(1);
        CIMManager.getConversationManager().getDatingConversationList(option, new CIMValueCallback<List<CIMConversation>>() {
            @Override
            public void onSuccess(List<CIMConversation> cimConversations) {
                dismissFooterView();
                // Dropped if a recent reload started meanwhile, since that reload replaces the
                // whole list.
                if (isLoading()) {
                    return ;
                }
                List<PrivateMsgInfo> tempList = new ArrayList<PrivateMsgInfo>();
                for(CIMConversation conversation:cimConversations){
                    CIMMessage message = conversation.getLastMessage();
                    processMsg(conversation,message,tempList);
                }
                // entitys is kept in step with the adapter so later updateLastMsgs calls include
                // the older rows.
                entitys.addAll(tempList);
                msgAdapter.updateInfoData(tempList, false);
                // The size of this page alone decides whether load-more stays on.
                updateLastItemVisibleListener(tempList.size());
            }

            @Override
            public void onError(int errCode,String errMsg) {
                dismissFooterView();
            }
        });
    }


}
