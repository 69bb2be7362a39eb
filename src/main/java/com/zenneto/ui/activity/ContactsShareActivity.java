/*
 * Shares a ShareInfo item, received as the "share_info" parcelable, to a chosen contact or group
 * over IM, and finishes at once if none is supplied. Picking a search result sends the message and
 * closes without animation; picking a list entry defers to the base class and then leaves through
 * ActivityJump. sendMsg builds a text message from the share content and swaps in a JSON custom
 * payload when the share has a title. It then routes to a group or single send and posts a server
 * share count when an info id exists. One listener toasts the outcome and logs each successful
 * send, and the contact list is prefixed with recent contacts.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.im.IMCustomData;
import com.zenneto.im.IMMessage;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseContactsActivity;
import com.cloud.objects.utils.JsonUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 分享到IM
 */
public class ContactsShareActivity extends BaseContactsActivity {
    /**
     * Null until initParams reads it. onCreate finishes the screen when it stays null, while
     * sendMsg and getCustomData read it without a check.
     */
    private ShareInfo shareInfo;

    @Override
    protected int getTitleRes() {
        return R.string.contacts_title_share;
    }

    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras leave shareInfo null, which onCreate turns into finish().
        if (bundle == null) {
            return;
        }
        shareInfo = bundle.getParcelable("share_info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        if (shareInfo == null) {
            finish();
        }
    }

    @Override
    protected void hanldeSearchResult(SimpleUserInfo userInfo) {
        // Sends first, then closes with no-animation transitions so the exit shows no animation.
        sendMsg(userInfo);
        onlyFinish();
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_no_anim);
    }

    @Override
    protected void itemSelected(ContactUserInfo item) {
        super.itemSelected(item);
        ActivityJump.exitActivityFromTop(this);
    }

    /**
     * A single instance is reused for every send. Only onError and onSuccess act; the other
     * callbacks are left empty.
     */
    private IMMessage.SendListener sendListener = new IMMessage.SendListener() {
        @Override
        public void onError(int arg0, String arg1) {
            showToast(R.string.detail_share_failed);
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onSuccess(CIMMessage msg) {
            showToast(R.string.detail_share_success);
            aliLogShareMsgSuccess(msg);
        }

        @Override
        public void onSend() {
        }

        @Override
        public void onCheck(int selectType) {
        }

        @Override
        public void onStart(CIMMessage arg0) {
        }
    };

    private void sendMsg(SimpleUserInfo userInfo) {
        IMMessage imMessage = new IMMessage();
        // The share content becomes the base text. A null message stops with the failure toast
        // before any send or counting happens.
        CIMMessage cimMessage = imMessage.getTextTIMMessage(shareInfo.getContent());
        if (cimMessage == null) {
            showToast(R.string.detail_share_failed);
            return;
        }

        String customData = getCustomData();
        // When a payload exists, the same text element carries the JSON and the message type is
        // set to "TIMCustomElem", so the payload goes out in place of the plain content.
        if (!TextUtils.isEmpty(customData)) {
            cimMessage.getTextElem().setText(customData);
            cimMessage.getMessage().setMsgType("TIMCustomElem");
        }

        // Group sends also record a statistics event with the chat id and name; single sends do
        // not.
        if (userInfo.isGroup) {
            imMessage.sendGroupMessage(userInfo.userId, userInfo.userName, cimMessage, sendListener);
            aLiYunStatistics(String.valueOf(userInfo.userId), userInfo.userName);
        } else {
            imMessage.sendMessage(userInfo.userId, userInfo.userName, cimMessage, sendListener);
        }
        
        // 后台分享计数
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getInfoId())) {
            // Counting runs right after the send is issued, not from the success callback, so it
            // happens even if delivery later fails.
            new TalkService().postShareCounter(shareInfo.getInfoId(),  null);
        }
    }

    private String getCustomData() {
        // A null title means no custom payload, so sendMsg keeps the plain content text.
        if (shareInfo.getTitle() == null) {
            return null;
        }

        IMCustomData data = new IMCustomData();
        data.setLink(shareInfo.getTitleUrl());

        // Prefers the message-specific title for the payload content and falls back to the general
        // title.
        if (shareInfo.getMesssageTitle() != null) {
            data.setContent(shareInfo.getMesssageTitle());
        } else {
            data.setContent(shareInfo.getTitle());
        }
        data.setImageUrl(shareInfo.getMessageImageUrl());
        data.setMsgType(7);
        return JsonUtils.toJson(data);
    }

    private void aliLogShareMsgSuccess(CIMMessage cimMessage) {
        // A null message skips the log entirely.
        if (cimMessage == null) {
            return;
        }

        AliLogParams params = new AliLogParams();
        String groupAdnNameKey;
        String groupAdnNameValue;
        // A non-empty group id is logged under "GroupId"; otherwise the recipient is logged under
        // "UserId". Both cases carry share channel "msg".
        if (!TextUtils.isEmpty(cimMessage.getGroupID())) {
            groupAdnNameKey = "GroupId";
            groupAdnNameValue = cimMessage.getGroupID();
        } else {
            groupAdnNameKey = "UserId";
            groupAdnNameValue = cimMessage.getUserID();
        }

        params.put(groupAdnNameKey, groupAdnNameValue);
        params.put("ShareChannel", "msg");
        AliLogHelper.getInstance().customEvent("SelectContact",
                "ShareSuccess", params);
    }

    @Override
    protected void setContactsList(LinkedList<ContactUserInfo> groupUserInfos) {
        // Inserting at index 0 places recent contacts ahead of the full list before the base class
        // stores it.
        groupUserInfos.addAll(0, getRecentUserInfos());
        super.setContactsList(groupUserInfos);
    }

    private void aLiYunStatistics(String userId, String userName) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("ChatId", userId);
        param.put("ChatName", userName);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GroupChat",
                "SelectContact", param);
    }

    @Override
    protected LinkedList<ContactUserInfo> getMatchedList(String keyword) {
        String lowerKeyword = keyword.trim().toLowerCase();
        LinkedList<ContactUserInfo> matchedList = new LinkedList<ContactUserInfo>();
        if (contactsList == null || contactsList.size() < 1) {
            return matchedList;
        }

        for (ContactUserInfo item : contactsList) {
            // 跳过"\u2605"分组
            if (item.getSort().equals("\u2605")) {
                continue;
            }
            if (!item.getUserName().toLowerCase().contains(lowerKeyword)) {
                continue;
            }
            matchedList.add(item);
        }
        return matchedList;
    }
}
