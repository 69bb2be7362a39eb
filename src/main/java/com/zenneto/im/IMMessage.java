/*
 * Sends, loads and converts instant messages through the CIMManager message manager. The public
 * send entry points may first run a mobile-binding check through AccountVerify. They then run a
 * send-limit check, which uses an expiry cached in IMSendLimit or else asks IMService; the server
 * answer comes back through the shared sendLimitListener, with the send arguments passed along as
 * varargs. Every path that actually sends goes through the private sendMessage, which stamps a
 * local id and status, uploads an image that has no URL yet, and then hands off to
 * pureSendMessage. Progress and results reach the caller through SendListener, and the conversion
 * methods turn received CIMMessage objects into MsgChatInfo rows.
 */
package com.zenneto.im;

import android.app.Activity;
import android.text.TextUtils;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ImageSize;
import com.zenneto.data.MsgChatInfo;
import com.zenneto.im.bean.CIMCustomElem;
import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMImageElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTextElem;
import com.zenneto.im.manager.CIMCallback;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMMessageListGetOption;
import com.zenneto.im.manager.CIMSendCallback;
import com.zenneto.im.manager.CIMValueCallback;
import com.zenneto.logic.AccountVerify;
import com.zenneto.netdata.beans.im.SendLimit;
import com.zenneto.netdata.beans.im.SendLimitResponse;
import com.zenneto.netdata.service.IMService;
import com.zenneto.post.IMImageUpload;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.response.ImageThumbnail;
import com.zenneto.response.MsgChatAnnex;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MsgChatSendLimitDialog;
import com.zenneto.utils.ImageUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action0;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IMMessage {
    
    private static final String TAG = IMMessage.class.getSimpleName();
    // 消息发送状态
    public static final int MSG_SEND_STATE_NORMAL = 0;
    public static final int MSG_SEND_STATE_NET_ERROR = -1;
    /**
     * Every failure path sets this as the message status: a failed upload, a null thumbnail or a
     * send error. A message being sent carries 1, and a sent message carries 2
     * (MSG_SEND_STATE_NORMAL + 2).
     */
    public static final int MSG_SEND_STATE_MAX = 3;
    
    private IMService imService = new IMService();
    private IMData imData;
    private ContactsRecord contactsRecord;
    private IMImageUpload imageUpload;
    /**
     * The user's own id, loaded lazily by setUserId and kept once it is positive.
     */
    private long selfId;
    /**
     * Base for local message ids: getNativeMsgId adds the running count to it, and setNativeMsgId
     * rebases it.
     */
    private long nativeMsgId;
    /**
     * Number of ids handed out so far; it is only ever incremented, and setNativeMsgId adds it
     * into the new base rather than resetting it.
     */
    private int count = 0;
    
    public IMMessage() {
        imData = new IMData(MyApplication.getInstance().getBaseContext());
        contactsRecord = new ContactsRecord();
        imageUpload = new IMImageUpload();
        // With count at 0 this sets the base to 10000, so the first generated id is 10001.
        setNativeMsgId(0);
    }

    /**
     * 检查频次后，直接发送消息（带进度）
     *
     * @param chatInfo 消息体
     * @param receiverId  接收者id
     * @param listener  发送进度
     */
    public void directSendMessage(CIMMessage chatInfo, long receiverId, SendListener listener) {
        // No limit check and no onCheck call happen here; the message goes straight to the
        // regular, non-dating send path.
        sendMessage(chatInfo, receiverId, listener, false);
    }
    
    /**
     * Every sending path ends here; isDating chooses the manager's sendDatingMessage over its
     * sendMessage once the message is ready.
     */
    private void sendMessage(CIMMessage msg, long receiverId, SendListener listener, boolean isDating) {
        // These fields are filled before the send or upload is dispatched. onStart fires
        // first, after the local id, the creation time in seconds and status 1 are set.
        long nativeMsgId = getNativeMsgId();
        msg.getMessage().setMsgId(nativeMsgId);
        msg.getMessage().setNativeMsgId(nativeMsgId);
        msg.getMessage().setCreateTime((int) (System.currentTimeMillis() / 1000));
        msg.getMessage().setMessageStatus(1);
        listener.onStart(msg);
        // An image that already carries a URL skips the upload and is sent at once; otherwise its
        // local path is uploaded first, and the send waits for the upload callback.
        if (msg.getMsgType().equals("TIMImageElem")) {
            String imageUrl = msg.getImageElem().getUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                pureSendMessage(msg, receiverId, listener, isDating);
            } else {
                imageUpload
                        .uploadImage(msg.getImageElem().getPath(), new IMImageUpload.IMImageUploadListener() {
                            @Override
                            public void onSuccess(ImageThumbnail imageThumbnail) {
                                // A null thumbnail reports error 0 with an empty description and
                                // marks the message as failed.
                                if (imageThumbnail == null) {
                                    msg.getMessage().setMessageStatus(IMMessage.MSG_SEND_STATE_MAX);
                                    listener.onError(0, "");
                                    return;
                                }
                                
                                // The server path becomes a display URL with every occurrence of
                                // "thumb." removed, and the size string is parsed into width and
                                // height; all three are stored on the image element before
                                // sending.
                                String imageUrl = HttpURLConfig.getInstance()
                                        .getPhotoShowUrl(imageThumbnail.getSrc())
                                        .replace("thumb.", "");
                                ImageSize imageSize = ImageUtils.getImageSize(imageThumbnail
                                        .getSize());
                                
                                msg.getImageElem().setWidth(imageSize.getWidth());
                                msg.getImageElem().setHeight(imageSize.getHeight());
                                msg.getImageElem().setUrl(imageUrl);
                                
                                pureSendMessage(msg, receiverId, listener, isDating);
                            }
                            
                            @Override
                            public void onFailure() {
                                msg.getMessage().setMessageStatus(IMMessage.MSG_SEND_STATE_MAX);
                                listener.onError(0, "");
                            }

                            @Override
                            public void onProgress(float percent) {
                                // Upload progress is multiplied by 100 and truncated to an int, so
                                // 0.42 becomes 42 and 0.999 becomes 99.
                                listener.onProgress((int) (percent * 100));
                            }
                        });
            }
        } else {
            pureSendMessage(msg, receiverId, listener, isDating);
        }
    }
    
    /**
     * Wraps the caller's listener in a manager callback. Progress passes straight through. Success
     * sets status 2 and reports the original msg object, not the one the manager hands back. An
     * error sets status 3 and then forwards the code and description.
     */
    private void pureSendMessage(final CIMMessage msg, long receiverId, final SendListener listener, boolean isDating) {
        CIMSendCallback<CIMMessage> callback = new CIMSendCallback<CIMMessage>() {
            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }
            
            @Override
            public void onSuccess(CIMMessage t) {
                msg.getMessage().setMessageStatus(IMMessage.MSG_SEND_STATE_NORMAL + 2);
                listener.onSuccess(msg);
            }
            
            @Override
            public void onError(int code, String desc) {
                msg.getMessage().setMessageStatus(IMMessage.MSG_SEND_STATE_MAX);
                listener.onError(code, desc);
            }
        };
        
        if (isDating) {
            CIMManager.getMessageManager().sendDatingMessage(msg, receiverId, callback);
        } else {
            CIMManager.getMessageManager().sendMessage(msg, receiverId, callback);
        }
    }

    /**
     * Applies a server send-limit answer. A missing response or result is reported as check state
     * 3 and no dialog opens. Otherwise onCheck receives the state first. State 0 stores the
     * returned expiry so later sends can skip the server, then either signals onSend or sends.
     * State 3 opens the limit dialog, and any other state shows the server's message as a toast.
     */
    private void checkSendLimitSuccess(SendLimitResponse response, long receiverId, CIMMessage chatInfo, SendListener listener, boolean isPrivateMessage, boolean onlyCheckLimit) {
        if(response == null || response.getResult() == null ) {
            listener.onCheck(3);
            return;
        }

        int checkState = response.getResult().getCheckState();
        listener.onCheck(checkState);

        // 可以发送
        if (checkState == 0) {
            if (isPrivateMessage) {
                // The flag is true only on the sendGroupMessage path, so group expiries and
                // one-to-one expiries are stored apart.
                IMSendLimit.getInstance().saveGroupSendLimitTime(receiverId,response.getResult().getExpireTime());
            } else {
                IMSendLimit.getInstance().saveSendLimitTime(receiverId,response.getResult().getExpireTime());
            }
            if (onlyCheckLimit) {
                listener.onSend();
            } else {
               sendMessage(chatInfo, receiverId, listener, false);
            }
        } else if(checkState == 3){
            showMsgSendLimitDialog();
        } else {
            showToast(response.getResult().getMessage());
        }
    }

    /**
     * Shared by both server checks. Its varargs are, in order: receiverId, the message, the
     * SendListener, the group flag and the check-only flag, matching the trailing arguments of
     * both imService calls.
     */
    private OnSuccessfulListener<SendLimitResponse> sendLimitListener = new OnSuccessfulListener<SendLimitResponse>() {
        @Override
        public void onSuccessful(SendLimitResponse response, DataType dataType, Object... args) {

            long receiverId = ConvertUtils.toLong(args[0]);
            boolean canSend = true;
            SendLimit sendLimit = response.getResult();
            if (sendLimit == null) {
                canSend = true;
            } else {
                Integer followState = sendLimit.getFollowState();
                // Only a response with state 100 whose result has check state 7 blocks the send
                // here. Every other answer, including one with no result, goes on to
                // checkSendLimitSuccess.
                boolean isApiSuccess = response.getState() == 100;
                boolean isCheckLimitError = isApiSuccess && sendLimit.getCheckState() == 7;
                if (isCheckLimitError) {
                    canSend = false;
                    // When there is no message text, the follow state is posted on EBus under the
                    // key ch_privacy_follow_state instead of being shown as a toast.
                    if (TextUtils.isEmpty(sendLimit.getMessage())) {
                        EBus.getInstance().post("ch_privacy_follow_state", followState);
                    } else {
                        ToastUtils.show(sendLimit.getMessage());
                    }
                }
            }

            SendListener listener = (SendListener) args[2];

            // 如果可以发送，把相关参数传递到发送方法中
            // 否则直接回调结果
            if ( canSend ) {
                CIMMessage msg = (CIMMessage) args[1];
                boolean isPrivateMessage = ObjectJudge.isTrue(args[3]);
                boolean onlyCheckLimit = ObjectJudge.isTrue(args[4]);
                checkSendLimitSuccess(response, receiverId, msg, listener, isPrivateMessage, onlyCheckLimit);
            } else {
                // sendLimit is non-null here because canSend only becomes false inside the
                // non-null branch, so the caller receives check state 7.
                listener.onCheck(sendLimit.getCheckState());
            }


        }

        @Override
        public void onError(ErrorType errorType, Object... args) {
            SendListener listener = (SendListener) args[2];
            listener.onCheck(-1);
            showToast("网络异常");
        }
    };

    private void setUserId() {
        if (selfId > 0) {
            return;
        }
        selfId = new UserInfo(MyApplication.getInstance().getApplicationContext()).getUserId();
    }

    /**
     * 记录联系人信息
     *
     * @param targetId   联系人id
     * @param targetName 联系人昵称
     */
    public void recordContacts(long targetId, String targetName, boolean isGroup) {
        // Loads selfId before it is used as the key of the saved contact.
        setUserId();
        if (isGroup) {
            contactsRecord.saveGroupContact(selfId, targetId, targetName);
        } else {
            contactsRecord.saveContact(selfId, targetId, targetName);
        }
    }
    
    /**
     * Group sends skip the mobile-binding check. When checkGroupSendLimitTime returns true,
     * onCheck(0) fires and the message is sent at once. Otherwise the server check runs with the
     * group flag true and the check-only flag false.
     */
    public void sendGroupMessage(long receiverId, String targetName, CIMMessage chatInfo,
            SendListener listener) {
        recordContacts(receiverId, targetName, true);
        if (IMSendLimit.getInstance().checkGroupSendLimitTime(receiverId)) {
            listener.onCheck(0);
            sendMessage(chatInfo,receiverId,listener, false);
        } else {
            imService.checkGroupSendLimit(receiverId, sendLimitListener, receiverId, chatInfo, listener, true, false);
        }
    }

    /**
     * 绑定手机和检测发送限制后,发送消息
     *
     * @param receiverId   接收者id
     * @param targetName
     * @param chatInfo  消息体
     * @param listener  发送进度
     */
    public void sendMessage(final long receiverId, final String targetName, final CIMMessage chatInfo, final SendListener listener) {

        // An unverified account is first asked to bind a mobile number, using the most recently
        // created activity. Only onBindMobile continues to the limit check; onUnbindMobile reports
        // check state -1 when a listener was given.
        AccountVerify verify = new AccountVerify();
        if(!verify.isVerified()){

            AccountVerify.AccountVerifyListener accountVerifyListener = new AccountVerify.AccountVerifyListener() {
                @Override
                public void onBindMobile() {
                    sendMessageWithCheckLimit(receiverId, targetName, chatInfo, listener, false);
                }

                @Override
                public void onUnbindMobile() {
                    if(listener!=null){
                        listener.onCheck(-1);
                    }
                }
            };

            Activity recentlyCreateActivity = MyApplication.getInstance().getRecentlyCreateActivity();
            verify.checkUserBindMobileStateWhenPost(recentlyCreateActivity,accountVerifyListener);

        } else {
            sendMessageWithCheckLimit(receiverId, targetName, chatInfo, listener, false);
        }
    }


    /**
     * Follows the same flow as the public sendMessage, but with the check-only flag set. A passing
     * check therefore calls listener.onSend instead of sending, and the binding prompt uses the
     * activity passed in.
     */
    public void checkLimit(final Activity recentlyCreateActivity, final long receiverId, final String targetName, final CIMMessage chatInfo, final SendListener listener){

        AccountVerify verify = new AccountVerify();
        if(!verify.isVerified()){

            AccountVerify.AccountVerifyListener accountVerifyListener = new AccountVerify.AccountVerifyListener() {
                @Override
                public void onBindMobile() {
                    sendMessageWithCheckLimit(receiverId, targetName, chatInfo, listener, true);
                }

                @Override
                public void onUnbindMobile() {
                    if(listener!=null){
                        listener.onCheck(-1);
                    }
                }
            };

            verify.checkUserBindMobileStateWhenPost(recentlyCreateActivity,accountVerifyListener);

        } else {
            sendMessageWithCheckLimit(receiverId, targetName, chatInfo, listener, true);
        }
    }


    /**
     * Handles one-to-one messages: the contact is recorded as non-group, and the same false value
     * is passed as the dating flag, so the regular manager send is used. When checkSendLimitTime
     * returns true, the server request is skipped.
     */
    private void sendMessageWithCheckLimit(long receiverId, String targetName, CIMMessage chatInfo, SendListener listener, boolean onlyCheckLimit){
        boolean isPrivateMessage = false;
        recordContacts(receiverId,targetName,isPrivateMessage);
        if (IMSendLimit.getInstance().checkSendLimitTime(receiverId)) {
            listener.onCheck(0);
            if (onlyCheckLimit) {
                listener.onSend();
            } else {
                sendMessage(chatInfo,receiverId, listener, isPrivateMessage);
            }
        } else {
            imService.checkSendLimit(receiverId, targetName, sendLimitListener, receiverId, chatInfo, listener, isPrivateMessage, onlyCheckLimit);
        }
    }
    
    /**
     * 发送消息监听
     */
    public interface SendListener {
        /**
         * 发送进度回调
         * 
         * @param percent 进度百分比
         */
        void onProgress(int percent);
        
        /**
         * 发送开始回调
         */
        void onStart(CIMMessage chatInfo);
        
        /**
         * 发送成功回调
         */
        void onSuccess(CIMMessage chatInfo);
        
        /**
         * 发送失败回调
         * 
         * @param code 发送失败的错误码
         * @param desc 发送失败的错误描述
         */
        void onError(int code, String desc);
        
        /**
         * 检测发送频率回调
         * 
         * @param checkStart 检测发送频率的状态码
         */
        void onCheck(int checkStart);
        
        /**
         * 发送执行
         */
        void onSend();
        
    }

    /**
     * Toasts are dropped when no activity is recorded as recently created; showMsgSendLimitDialog
     * below follows the same rule for its dialog.
     */
    private void showToast(String message){
        if(MyApplication.getInstance().getRecentlyCreateActivity()==null){
            return;
        }
        ToastUtils.show(message);
    }

    private void showMsgSendLimitDialog(){
        Activity recentlyCreateActivity = MyApplication.getInstance().getRecentlyCreateActivity();
        if(recentlyCreateActivity ==null){
            return;
        }
        MsgChatSendLimitDialog msgChatSendLimitDialog = new MsgChatSendLimitDialog(recentlyCreateActivity);
        msgChatSendLimitDialog.show();
    }

    /**
     * 创建文本类型的消息
     * 
     * @param content 文本内容
     * @return
     */
    public CIMMessage getTextTIMMessage(final String content) {
        return CIMManager.getMessageManager().createTextMessage(content);
    }
    
    /**
     * 创建图片类型的消息
     * 
     * @param filePath 图片文件路径
     * @return
     */
    public CIMMessage getImageTIMMessage(final String filePath) {
        return CIMManager.getMessageManager().createImageMessage(filePath);
    }
    
    public interface GetListener {
        void onSuccess(List<CIMMessage> chatInfos);
        
        void onError(int code, String desc);
    }
    
    /**
     * 获取消息（包括历史消息），通过listener返回执行结果
     * 
     * @param cimMessageListGetOption 消息查询条件
     * @param listener 消息查询回调
     */
    public void getMessages(CIMMessageListGetOption cimMessageListGetOption, final GetListener listener) {

        CIMManager.getMessageManager().getMessageList(cimMessageListGetOption, new CIMValueCallback<List<CIMMessage>>() {
            @Override
            public void onSuccess(List<CIMMessage> cimMessages) {
                listener.onSuccess(cimMessages);
            }

            @Override
            public void onError(int code, String desc) {
                listener.onError(code, desc);
            }
        });
    }

    /**
     * Maps a built-in element to a row type. Text gives 1 for a received message and 2 for one's
     * own; an image gives 3 and 4. A null or any other element gives -1, which getGeneralMessage
     * turns into null.
     */
    private int getMessageType(boolean isSelfMsg, CIMElem elem) {
        if (elem == null) {
            return -1;
        }
        
        if (elem instanceof CIMTextElem) {
            return isSelfMsg ? 2 : 1;
        }
        
        if (elem instanceof CIMImageElem) {
            return isSelfMsg ? 4 : 3;
        }
        
        return -1;
    }
    
    /**
     * Maps custom element types to row types. Type 1 gives 2 for one's own message or 1 for a
     * received one. Type 2 gives 4 or 3 and also parses the annex JSON. Type 7 gives 8 or 7, and
     * type 8 gives 9 whoever sent it. For any other type setMsgType is never called, although
     * sender, time, content and element are still filled.
     */
    public MsgChatInfo getCustomMessage(CIMMessage chatInfo, CIMCustomElem elem,
            ConversationInfo imConversation) {
        MsgChatInfo msgChatInfo = new MsgChatInfo();
        setCommonInfo(chatInfo, imConversation, msgChatInfo);
        msgChatInfo.setSendUserType(elem.getSourceType());
        msgChatInfo.setContent(elem.getContent());
        
        if (elem.getMsgType() == 1) {
            if (chatInfo.isSelf()) {
                msgChatInfo.setMsgType(2);
            } else {
                msgChatInfo.setMsgType(1);
            }
        } else if (elem.getMsgType() == 2) {
            if (chatInfo.isSelf()) {
                msgChatInfo.setMsgType(4);
            } else {
                msgChatInfo.setMsgType(3);
            }
            
            // 解析图片的附加信息
            msgChatInfo.setMsgChatAnnex(JsonUtils.fromJson(elem.getAnnex(), MsgChatAnnex.class));
        } else if (elem.getMsgType() == 7) {
            if (chatInfo.isSelf()) {
                msgChatInfo.setMsgType(8);
            } else {
                msgChatInfo.setMsgType(7);
            }
        } else if (elem.getMsgType() == 8) {
            msgChatInfo.setMsgType(9);
        }
        
        msgChatInfo.setElem(elem);
        
        return msgChatInfo;
    }
    
    /**
     * Picks the sender shown on a row. One's own messages use the conversation's own user.
     * One-to-one messages from the peer use the recipient's id, name and image. Group messages
     * from others use only the message's sender id. A row still without an image URL gets the
     * header URL built from that id, so a group message from user 42 shows getHeaderUrl(42).
     */
    private void setCommonInfo(CIMMessage chatInfo, ConversationInfo conversationInfo,
            MsgChatInfo msgChatInfo) {
        long userId = 0;
        
        msgChatInfo.setSendTime(chatInfo.getTimestamp());
        
        msgChatInfo.setMessage(chatInfo);
        if (chatInfo.isSelf()) {
            userId = conversationInfo.getUserId();
            msgChatInfo.setSendUserName(conversationInfo.getUserName());
            msgChatInfo.setSendUserImageUrl(conversationInfo.getUserImageUrl());
        } else {
            if (conversationInfo.getIsGroup()) {
                userId = chatInfo.getSender();
            } else {
                userId = conversationInfo.getRecipientUserId();
                msgChatInfo.setSendUserName(conversationInfo.getRecipientUserName());
                msgChatInfo.setSendUserImageUrl(conversationInfo.getRecipientImageUrl());
            }
        }
        
        msgChatInfo.setSendUserID(userId);
        
        if (msgChatInfo.getSendUserImageUrl() == null) {
            msgChatInfo.setSendUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userId));
        }
        
        msgChatInfo.setSelf(chatInfo.isSelf());
    }
    
    /**
     * Returns null for element kinds that getMessageType does not know, so callers must check the
     * result before using it.
     */
    public MsgChatInfo getGeneralMessage(CIMMessage chatInfo, CIMElem elem,
            ConversationInfo conversationInfo) {
        // 获取消息类型
        boolean isSelfMsg = chatInfo.isSelf();
        int msgType = getMessageType(isSelfMsg, elem);
        if (msgType < 0) {
            return null;
        }
        
        MsgChatInfo msgChatInfo = new MsgChatInfo();
        setCommonInfo(chatInfo, conversationInfo, msgChatInfo);
        msgChatInfo.setElem(elem);
        
        msgChatInfo.setMsgType(msgType);
        return msgChatInfo;
    }
    
    /**
     * Returns a list of zero or one rows, which lets the list overload flatten results with
     * addAll; messages that cannot be converted are simply left out.
     */
    public List<MsgChatInfo> imToChatMessages(CIMMessage chatInfo,
            ConversationInfo imConversation) {

        List<MsgChatInfo> msgChatInfos = new ArrayList<MsgChatInfo>();

        CIMElem elem = IMUtil.getElem(chatInfo, true);
        // A message without an element yields an empty list, not null.
        if (elem == null) {
            return msgChatInfos;
        }

        MsgChatInfo msgChatInfo = null;
        
        if (elem instanceof CIMCustomElem) {
            msgChatInfo = getCustomMessage(chatInfo, (CIMCustomElem) elem, imConversation);
        }  else {
            msgChatInfo = getGeneralMessage(chatInfo, elem, imConversation);
        }
        
        if (msgChatInfo != null) {
            // The sender id is stored as text on every converted row.
            msgChatInfo.setSender(String.valueOf(chatInfo.getSender()));
            msgChatInfos.add(msgChatInfo);
        }
        
        return msgChatInfos;
    }

    public List<MsgChatInfo> imToChatMessages(List<CIMMessage> chatInfos,
                                              ConversationInfo imConversation) {
        List<MsgChatInfo> msgChatInfos = new ArrayList<MsgChatInfo>();
        // Keeps the input order; for three messages where one has no supported element, two rows
        // come back.
        for (int index = 0; index < chatInfos.size(); index++) {
            msgChatInfos.addAll(imToChatMessages(chatInfos.get(index), imConversation));
        }
        return msgChatInfos;
    }
    
    /**
     * 标记消息为已读,结果通过callback返回
     *
     * @param imPeerId 标记发送者id
     * @param msgId 标记消息id
     */
    public void markMessageAsRead(long imPeerId,long msgId,final Action0 action, boolean ignoreDB) {
        CIMCallback callback = new CIMCallback() {
            @Override
            public void onSuccess() {
                if(action!=null){
                    action.call();
                }
            }
            @Override
            public void onError(int code, String desc) {

            }
        };

        // With ignoreDB true nothing is marked and the action never runs. Errors are ignored, so
        // the action runs only after a successful mark.
        if(!ignoreDB){
            CIMManager.getMessageManager().markMessageAsRead(imPeerId,msgId, callback);
        }

    }

    /**
     * 生成本地消息id
     * @return
     */
    private synchronized long getNativeMsgId(){
        // The method is synchronized, so concurrent calls each take their own count value. With
        // base 10000 and count 4, the next call returns 10005.
        count++;
        return nativeMsgId + count;
    }

    public void setNativeMsgId(long maxMessageId){
        // Adds the running count as well as the 10000 offset. For example, after two sends from
        // base 10000, setNativeMsgId(500) gives a base of 10502, and the next id is 10505.
        nativeMsgId = maxMessageId + 10000 + count;
    }

    /**
     * 获取脱脱消息
     *
     * @param cimMessageListGetOption
     * @param listener
     */
    public void getDatingMessages(CIMMessageListGetOption cimMessageListGetOption, final GetListener listener) {
        CIMManager.getMessageManager().getDatingMessageList(cimMessageListGetOption, new CIMValueCallback<List<CIMMessage>>() {
            @Override
            public void onSuccess(List<CIMMessage> cimMessages) {
                listener.onSuccess(cimMessages);
            }

            @Override
            public void onError(int code, String desc) {
                listener.onError(code, desc);
            }
        });
    }


    /**
     * 标记脱脱消息为已读
     *
     * @param datingMessageId 脱脱消息id
     * @param toUserId 目标用户id
     * @param action 回调
     */
    public void markDatingMessageAsRead(long datingMessageId, long toUserId, final Action0 action, boolean ignoreDB) {

        CIMCallback callback = new CIMCallback() {
            @Override
            public void onSuccess() {
                if(action!=null){
                    action.call();
                }
            }
            @Override
            public void onError(int code, String desc) {

            }
        };

        // Errors are dropped, and the action runs only when the manager reports success.
        CIMManager.getMessageManager().markDatingMessageAsRead(datingMessageId, toUserId, callback);

    }

    /**
     * 发送脱脱消息
     *
     * @param receiverId 接收者id
     * @param chatInfo  消息体
     * @param listener  发送进度
     */
    public void sendDatingMessage(long receiverId, String targetName, CIMMessage chatInfo, SendListener listener) {
        // Dating messages skip both the binding check and the limit check: check state 0 is
        // reported first, and the message goes straight to the dating send.
        listener.onCheck(0);
        sendMessage(chatInfo,receiverId,listener, true);
    }

}
