/*
 * Builds the message screen from three independent loads that reload starts on every resume and
 * pull-to-refresh: unread counts for the header tips, the newest hot push, and the last message of
 * each private conversation. The hot push and conversation callbacks each store their part in a
 * field and call showList. showList rebuilds all rows from both fields, so the order in which the
 * loads finish does not matter. An IM listener registered in onCreate and removed in onDestroy
 * re-fetches conversations whenever a message is received or sent. Taps and long presses map list
 * positions back to rows by subtracting the header count.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTransform;
import com.zenneto.im.bean.UserLastMsgBean;
import com.zenneto.im.bean.UserLastMsgResponse;
import com.zenneto.im.manager.CIMAdvancedMsgListener;
import com.zenneto.im.manager.CIMCallback;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.netdata.beans.talk.HotPushMsgDetail;
import com.zenneto.netdata.beans.talk.HotPushMsgResponse;
import com.zenneto.netdata.request.talk.HotPushRequest;
import com.zenneto.netdata.service.IMService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.sharedpreferences.HotPushSp;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.MessageAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.NewTipView;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心: entries of comments, @me, praise and gifts with their unread counts over the list of
 * private conversations, headed by the hot push row.
 */
public class MessageActivity extends BaseTimeLineActivity implements View.OnClickListener {

    /**
     * Holds the rows built by showList, and index 0 is the hot push row whenever one exists.
     */
    private MessageAdapter msgAdapter;
    private NewTipView commentTip;
    private NewTipView mentionTip;
    private NewTipView praiseTip;
    private NewTipView giftTip;
    /**
     * Null means no hot push row, and each hot push load replaces it.
     */
    private PrivateMsgInfo hotPushInfo;
    /**
     * Cleared and refilled on each successful load, and left as is on error so the last known list
     * still shows.
     */
    private List<PrivateMsgInfo> conversations = new ArrayList<>();
    private IMService imService = new IMService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View header = getLayoutInflater().inflate(R.layout.message_header, null);
        header.findViewById(R.id.commentLl).setOnClickListener(this);
        header.findViewById(R.id.mentionLl).setOnClickListener(this);
        header.findViewById(R.id.praiseLl).setOnClickListener(this);
        header.findViewById(R.id.giftLl).setOnClickListener(this);
        commentTip = (NewTipView) header.findViewById(R.id.commentTip);
        mentionTip = (NewTipView) header.findViewById(R.id.mentionTip);
        praiseTip = (NewTipView) header.findViewById(R.id.praiseTip);
        giftTip = (NewTipView) header.findViewById(R.id.giftTip);
        // The header goes in before setAdapter, which older Android versions require for header
        // views.
        listView.addHeaderView(header);
        msgAdapter = new MessageAdapter(this, listView);
        listView.setAdapter(msgAdapter);
        listView.setOnItemLongClickListener(itemLongClickListener);
        // The conversation call takes no page, so there is nothing more to fetch on scroll.
        mPullRefreshListView.setOnLastItemVisibleListener(null);
        // Logs in to IM and starts listening, so messages sent or received while the screen is
        // alive refresh the conversation rows.
        CIMManager.getInstance().login();
        CIMManager.getInstance().addAdvancedMsgListener(msgListener);
        // Stays until the first showList switches to the list or the empty view.
        showProgressView();
    }

    @Override
    protected void buildCommonLayout() {
        buildCommonLayout(R.layout.timeline_info_list, R.string.message_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched each time the screen comes back, so counts and rows changed elsewhere show up.
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the IM manager would keep calling back into the destroyed activity.
        CIMManager.getInstance().removeAdvancedMsgListener(msgListener);
    }

    private void reload() {
        loadUnreadNum();
        loadHotPush();
        loadConversations();
    }

    private void loadUnreadNum() {
        // Success and failure both redraw the tips from whatever counts the singleton holds.
        NewMsgTips.getInstance().getNewMsgNum(new NewMsgTips.MsgListener() {
            @Override
            public void onSuccess(int newMsgNum) {
                updateTips();
            }

            @Override
            public void onFailure() {
                updateTips();
            }
        });
    }

    private void updateTips() {
        // Callbacks can land after the screen is gone, and touching its views then is skipped.
        if (isActivityDestroy()) {
            return;
        }
        NewMsgTips tips = NewMsgTips.getInstance();
        commentTip.setTipNum(tips.getMsgNum(0));
        // Mentions add two counters: 2 under key 5 and 3 under key 6 show 5.
        mentionTip.setTipNum(tips.getMsgNum(5) + tips.getMsgNum(6));
        praiseTip.setTipNum(tips.getMsgNum(1));
        giftTip.setTipNum(tips.getMsgNum(3));
        // The main screen's message tab shows the same counts.
        EventBus.getDefault().post(new MessageEvent("update_main_msg_tip"));
    }

    /**
     * The newest hot push becomes the first row; without any the row is left out.
     */
    private void loadHotPush() {
        HotPushRequest request = new HotPushRequest();
        request.setSiteID(SettingCacheUtils.getSiteId());
        request.setPageIndex(1);
        // Page 1 of size 1 asks for the newest hot push only.
        request.setPageSize(1);
        new TalkService().requestHotPushList(request, new OnSuccessfulListener<HotPushMsgResponse>() {
            @Override
            public void onSuccessful(HotPushMsgResponse data, DataType type, Object... objects) {
                List<HotPushMsgDetail> list = data.getList();
                if (list == null || list.isEmpty()) {
                    // An empty result clears the field so a stale hot push row disappears.
                    hotPushInfo = null;
                } else {
                    HotPushMsgDetail detail = list.get(0);
                    hotPushInfo = new PrivateMsgInfo();
                    hotPushInfo.setIsHotPush(true);
                    hotPushInfo.setRelationUserName(getString(R.string.msg_hot_push));
                    hotPushInfo.setContent(detail.getPushTitle());
                    hotPushInfo.setLastSendTime(detail.getPushTime());
                }
                showList();
            }
        });
    }

    private void loadConversations() {
        imService.getUserLastMsgInfos(new OnSuccessfulListener<UserLastMsgResponse>() {
            @Override
            public void onSuccessful(UserLastMsgResponse response, DataType type, Object... objects) {
                // Clearing first keeps repeated loads from stacking duplicate rows.
                conversations.clear();
                // The current user's id decides which side of each conversation is the peer.
                long userId = ChInfoManager.INSTANCE.getUserId();
                for (UserLastMsgBean bean : response.getResult()) {
                    conversations.add(toMsgInfo(bean, userId));
                }
                showList();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Still calls showList so the refresh indicator stops and the previous rows stay.
                showList();
            }
        });
    }

    /**
     * The row stands for the other side of the last message, whichever way it went.
     */
    private PrivateMsgInfo toMsgInfo(UserLastMsgBean bean, long userId) {
        // Example: with userId 7, a message from 7 to 9 and one from 9 to 7 both yield peer 9,
        // with the name and avatar of user 9.
        boolean sentByMe = bean.getFromUser() == userId;
        long peer = sentByMe ? bean.getRecipientUser() : bean.getFromUser();
        PrivateMsgInfo info = new PrivateMsgInfo();
        CIMMessage message = CIMTransform.toMessage(bean);
        info.setMessage(message);
        info.setPeer(String.valueOf(peer));
        info.setIsGroup(false);
        info.setRelationUserID(peer);
        info.setRelationUserName(sentByMe ? bean.getRecipientUserName() : bean.getFromUserName());
        info.setRelationUserImageUrl(sentByMe ? bean.getRecipientUserAvatar() : bean.getFromUserAvatar());
        info.setRelationUserType(bean.getFromType());
        // HTML tags are stripped so the row shows plain preview text.
        info.setContent(StringUtils.filterHtmlLabel(bean.getContent()));
        info.setUnReadMsgNum(bean.getUnReadMsgNum());
        info.setLastSendTime(bean.getLastSendTime());
        info.setLastMsgId(bean.getUserLastMsgId());
        return info;
    }

    private void showList() {
        if (isActivityDestroy()) {
            return;
        }
        // A new list each time: hot push first, then conversations in the server's order.
        List<PrivateMsgInfo> rows = new ArrayList<>();
        if (hotPushInfo != null) {
            rows.add(hotPushInfo);
        }
        rows.addAll(conversations);
        msgAdapter.updateInfoData(rows, true);
        // Ends the pull-to-refresh state before choosing between the list and the empty view.
        refreshComplete();
        if (rows.isEmpty()) {
            showEmptyTipView(R.drawable.error_tip_no_comment, R.string.msg_empty_tip);
        } else {
            showListView();
        }
    }

    @Override
    protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
        // Rows follow the list's headers (the refresh header and the entries).
        int index = position - listView.getHeaderViewsCount();
        // Positions on the headers give a negative index and positions past the rows give an index
        // too large, and both are ignored.
        if (index < 0 || index >= msgAdapter.getCount()) {
            return;
        }
        PrivateMsgInfo msgInfo = (PrivateMsgInfo) msgAdapter.getItem(index);
        if (msgInfo.getIsHotPush()) {
            // Read up to now: the row's dot goes (as MessageAdapter does on its avatar).
            new HotPushSp(this).saveReaTime(Utility.getCurrentTime());
            startActivity(new Intent(this, HotPushActivity.class));
            return;
        }
        ActivityJump.startMessageChatActivity(this, msgInfo);
    }

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Same position mapping as a normal tap.
            int index = position - listView.getHeaderViewsCount();
            if (index < 0 || index >= msgAdapter.getCount()) {
                return true;
            }
            final PrivateMsgInfo msgInfo = (PrivateMsgInfo) msgAdapter.getItem(index);
            if (msgInfo.getIsHotPush()) {
                // The hot push row gets no menu.
                return true;
            }
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(MessageActivity.this);
            builder.setTitle(R.string.comment_option);
            builder.setSingleChoiceItems(getResources().getStringArray(R.array.msg_menu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // first menu entry is delete
                    if (which == 0) {
                        deleteConversation(msgInfo);
                    }
                }
            });
            builder.create().show();
            // True marks the long press as handled, so the item click does not fire as well.
            return true;
        }
    };

    private void deleteConversation(final PrivateMsgInfo msgInfo) {
        // Removal is by the peer's user id, and the row stays when the call fails.
        CIMManager.getConversationManager().delConversation(msgInfo.getRelationUserID(), new CIMCallback() {
            @Override
            public void onSuccess() {
                // Removing it from conversations too keeps the next showList from bringing it
                // back. msgInfo is the very object showList copied from that list.
                conversations.remove(msgInfo);
                msgAdapter.deleteMsg(msgInfo);
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Override
    protected void listOnRefresh() {
        reload();
    }

    /**
     * Either event reloads only the conversation rows, not the tips or the hot push.
     */
    private CIMAdvancedMsgListener msgListener = new CIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(CIMMessage message) {
            loadConversations();
        }

        @Override
        public void onSendMessage(CIMMessage message) {
            loadConversations();
        }
    };

    @Override
    public void onClick(View v) {
        // Each header entry opens its own list screen, and other views are ignored.
        int id = v.getId();
        if (id == R.id.commentLl) {
            ActivityJump.startCommentActivity(this);
        } else if (id == R.id.mentionLl) {
            ActivityJump.startMentionActivity(this);
        } else if (id == R.id.praiseLl) {
            ActivityJump.startUpMeListActivity(this);
        } else if (id == R.id.giftLl) {
            ActivityJump.startGiftActivity(this);
        }
    }
}
