package com.zenneto.logic;

import android.app.Activity;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.talk.NewMentionCountResponse;
import com.zenneto.netdata.beans.talk.NewUnreadInfoResponse;
import com.zenneto.netdata.beans.user.NewGiftCountResponse;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.netdata.service.IMService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.response.NewUnreadInfo;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * Unread counts of the message centre, by type: 0 comments, 1 praise, 2 fans, 3 gifts, 4 private
 * letters, 5 mentions in posts, 6 mentions in comments, 7 dating messages.
 */
public class NewMsgTips {

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_PRAISE = 1;
    public static final int TYPE_GIFT = 3;
    public static final int TYPE_PRIVATE_LETTER = 4;
    public static final int TYPE_MENTION = 5;
    public static final int TYPE_MENTION_COMMENT = 6;
    private static final int TYPE_COUNT = 8;

    public interface MsgListener {
        void onSuccess(int newMsgNum);

        void onFailure();
    }

    private static NewMsgTips instance;

    private final int[] msgNums = new int[TYPE_COUNT];

    public static synchronized NewMsgTips getInstance() {
        if (instance == null) {
            instance = new NewMsgTips();
        }
        return instance;
    }

    /**
     * Forgets all counts (logout).
     */
    public static synchronized void clear() {
        instance = null;
    }

    public int getMsgNum(int type) {
        return msgNums[type];
    }

    public void setMsgNum(int type, int num) {
        msgNums[type] = num;
    }

    /**
     * Sum of all unread counts.
     */
    public int getNewMsgNum() {
        int sum = 0;
        for (int num : msgNums) {
            sum += num;
        }
        return sum;
    }

    /**
     * Fetches the counts of the message centre; the listener gets the new sum.
     */
    public void getNewMsgNum(final MsgListener listener) {
        new TalkService().requestNewUnreadInfo(SettingCacheUtils.getSiteId(), new OnSuccessfulListener<NewUnreadInfoResponse>() {
            @Override
            public void onSuccessful(NewUnreadInfoResponse response, DataType dataType, Object... objects) {
                NewUnreadInfo info = response.getResult();
                if (response.getState() != 1 || info == null) {
                    listener.onFailure();
                    return;
                }
                msgNums[TYPE_COMMENT] = info.getCommentCount();
                msgNums[TYPE_PRAISE] = info.getPraiseCount();
                msgNums[TYPE_GIFT] = info.getGiftMsgCount();
                msgNums[TYPE_PRIVATE_LETTER] = info.getPrivateLetterCount();
                msgNums[TYPE_MENTION] = info.getCallMeCount();
                msgNums[TYPE_MENTION_COMMENT] = info.getCallMeCommentCount();
                listener.onSuccess(getNewMsgNum());
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                listener.onFailure();
            }
        });
    }

    public void getNewCommentNum(Activity activity, final MsgListener listener) {
        new CommentService().getNewCommentCount(new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String count, DataType dataType, Object... objects) {
                try {
                    msgNums[TYPE_COMMENT] = Integer.parseInt(count.trim());
                } catch (Exception e) {
                    listener.onFailure();
                    return;
                }
                listener.onSuccess(msgNums[TYPE_COMMENT]);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                listener.onFailure();
            }
        });
    }

    /**
     * Mentions in posts and in comments; the listener gets both together.
     */
    public void getNewMentionNum(final MsgListener listener) {
        new TalkService().requestNewMentionMeCount(new OnSuccessfulListener<NewMentionCountResponse>() {
            @Override
            public void onSuccessful(NewMentionCountResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1) {
                    listener.onFailure();
                    return;
                }
                msgNums[TYPE_MENTION] = response.getNewCallMeCount();
                msgNums[TYPE_MENTION_COMMENT] = response.getNewCallMeCommentCount();
                listener.onSuccess(msgNums[TYPE_MENTION] + msgNums[TYPE_MENTION_COMMENT]);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                listener.onFailure();
            }
        });
    }

    public void getNewGiftNum(Activity activity, final MsgListener listener) {
        new GiftService().getGiftUnreadCount(new OnSuccessfulListener<NewGiftCountResponse>() {
            @Override
            public void onSuccessful(NewGiftCountResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1) {
                    listener.onFailure();
                    return;
                }
                msgNums[TYPE_GIFT] = response.getResult();
                listener.onSuccess(msgNums[TYPE_GIFT]);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                listener.onFailure();
            }
        });
    }

    public void refreshNewPrivateMsgNum(final MsgListener listener) {
        new IMService().getUserUnReadInfoNum(new OnSuccessfulListener<IntegerResultResponse>() {
            @Override
            public void onSuccessful(IntegerResultResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1) {
                    listener.onFailure();
                    return;
                }
                msgNums[TYPE_PRIVATE_LETTER] = response.getResult();
                listener.onSuccess(msgNums[TYPE_PRIVATE_LETTER]);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                listener.onFailure();
            }
        });
    }

    /**
     * The user has seen this type: its count goes to 0, on the server too where it keeps one.
     */
    public void clearUnreadMsgNum(Activity activity, int type) {
        msgNums[type] = 0;
        if (type == TYPE_COMMENT) {
            new CommentService().clearNewCommentCount();
        } else if (type == TYPE_MENTION || type == TYPE_MENTION_COMMENT) {
            new TalkService().postClearMentionMeCount(null);
        }
    }
}
