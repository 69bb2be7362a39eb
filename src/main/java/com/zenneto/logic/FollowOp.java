/*
 * Drives following and unfollowing a user from an Activity and reports the outcome through a
 * FollowListener. follow() first requires a login, then asks the blacklist helper whether the
 * target is in the current user's blacklist. If it is, a confirm dialog decides whether to go on;
 * otherwise, or when that lookup fails, it records the contact and sends the add-follow request.
 * Server replies become toasts and listener calls, where success and failure fire onFinish before
 * onSuccess or onFailure and abandoned paths fire only onFinish.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.toasty.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 加关注的处理, 若该用户在登录用户的黑名单中, 提示用户是否继续关注该用户, 若继续, 加关注, 若取消, 不做任何处理
 */
public class FollowOp {

    /**
     * Callbacks are optional: each notify helper below returns early when the listener is null, so
     * callers may pass null.
     */
    public interface FollowListener {
        /** 加、取关成功后执行的回调 newRelation新的关系 */
        void onSuccess(String newRelation);

        /** 加、取关失败后执行的回调 */
        void onFailure();

        /** 加、取关成功、失败的回调, 失败的一些情况没有回调onSuccess/onFailure, 可以采用这个方法 */
        void onFinish();
    }

    /**
     * Carries the target user's id and name from follow() through the blacklist check and the
     * dialog to addFollow(), where both are written to the contact record.
     */
    private class FollowInfo {
        private long userId;
        private String userName;
    }

    /**
     * Held weakly so this helper does not keep a finished Activity alive; each step re-reads it
     * and stops silently when it is null.
     */
    private WeakReference<Activity> mActivityRef;
    private ContactsRecord contactsRecord; // 联系人记录
    private BlacklistOpUtil blacklistOpUtil;
    private UserInfo userInfo;
    private FriendsService friendsService;

    /**
     * All helpers are built once per instance; UserInfo receives the activity here, but later
     * steps reach the activity only through the weak reference.
     */
    public FollowOp(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        contactsRecord = new ContactsRecord();
        blacklistOpUtil = new BlacklistOpUtil();
        userInfo = new UserInfo(activity);
        friendsService = new FriendsService();
    }

    /**
     * Returns with no callback at all when the Activity is gone; when not logged in it fires
     * onFinish before opening login, so the caller can clear any busy state.
     */
    public void follow(long userId, String userName, FollowListener listener) {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }

        if (!userInfo.hasLogined()) { // 未登录跳转到登录界面
            notifyFinish(listener);
            LoginManager.getInstance().login(activity);
            return;
        }
        FollowInfo followInfo = new FollowInfo();
        followInfo.userId = userId;
        followInfo.userName = userName;
        checkBlacklistUser(followInfo, listener);
    }

    /**
     * A failed blacklist lookup is treated like "not blacklisted" and the follow proceeds without
     * asking; the lookup's own finish callback does nothing, so the listener hears only from
     * addFollow or the dialog.
     */
    private void checkBlacklistUser(final FollowInfo followInfo, final FollowListener listener) {
        blacklistOpUtil.getIsInMyBlacklist(followInfo.userId, new BlacklistOpUtil.LoadInBlacklistResponse() {
            @Override
            public void blacklistOpOnSuccess(boolean isInBlackList, String releation) {
                if (isInBlackList) {
                    showContinueAddFollowDialog(followInfo, listener);
                } else {
                    addFollow(followInfo, listener);
                }
            }

            @Override
            public void blacklistOpOnFailure() {
                addFollow(followInfo, listener);
            }

            @Override
            public void blacklistOpOnFinish() {
            }
        });
    }

    /**
     * Confirm continues into addFollow; cancel fires only onFinish. If the Activity is gone, no
     * dialog is shown and the listener is never called.
     */
    private void showContinueAddFollowDialog(final FollowInfo followInfo, final FollowListener listener) {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(MyApplication.getInstance().getApplicationContext().getResources()
                .getString(R.string.delete_blacklist_by_follow_title));
        builder.setPositiveButton(R.string.continue_follow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addFollow(followInfo, listener);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyFinish(listener);
            }
        });
        builder.create().show();
    }

    /**
     * "Success" and "Exist" both count as followed and pass the server's relation string to
     * onSuccess. Every other state shows a toast and fires only onFinish, not onFailure: "Beyond"
     * shows follow_beyond, "BlackList" shows the server message or a fallback string, and any
     * other state shows the message if present, else follow_add_failed.
     */
    private void addFollowOnSuccess(AddFollowResponse response, FollowListener listener) {
        if (response.getState().equals("Success") || response.getState().equals("Exist")) {
            ToastUtils.show(R.string.follow_add);
            notifySuccess(response.getRelation(), listener);
        } else {
            if (response.getState().equals("Beyond")) {
                ToastUtils.show(R.string.follow_beyond);
            } else if (response.getState().equals("BlackList")) {
                if (TextUtils.isEmpty(response.getMessage())) {
                    ToastUtils.show(R.string.follow_blacklist);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.show(response.getMessage());
            } else {
                ToastUtils.show(R.string.follow_add_failed);
            }
            notifyFinish(listener);
        }
    }

    /**
     * Reached only from transport errors: shows a toast for the error type with the given default
     * string id, then fires onFinish followed by onFailure.
     */
    private void followOnFailure(FollowListener listener, ErrorType errorType, int defaultStringId) {
        ToastErrorUtil.showRequestErrorToast(errorType, defaultStringId);
        notifyFailure(listener);
    }

    private void addFollow(FollowInfo followInfo, final FollowListener listener) {
        // The contact is saved before the request is sent, so it stays recorded even if the follow
        // later fails.
        contactsRecord.saveContact(userInfo.getUserId(), followInfo.userId, followInfo.userName);
        friendsService.requestAddFollow(followInfo.userId, new OnSuccessfulListener<AddFollowResponse>() {

            @Override
            public void onSuccessful(AddFollowResponse response, DataType dataType, Object... objects) {
                addFollowOnSuccess(response, listener);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                followOnFailure(listener, errorType, R.string.follow_add_failed);
            }

        });
    }

    /**
     * The response body is not read; the new relation is always reported as the fixed string
     * "None".
     */
    private void cancelFollowOnSuccess(FriendBase response, FollowListener listener) {
        ToastUtils.show(R.string.follow_cancel);
        notifySuccess("None", listener);
    }

    /**
     * Unlike follow(), this sends the request at once with no login, blacklist or Activity check.
     */
    public void cancelFollow(long userId, final FollowListener listener) {
        friendsService.requestCancelFollow(userId, new OnSuccessfulListener<FriendBase>() {
            @Override
            public void onSuccessful(FriendBase response, DataType dataType, Object... objects) {
                cancelFollowOnSuccess(response, listener);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                followOnFailure(listener, errorType, R.string.follow_cancel_faied);
            }
        });
    }

    // 这里在调用onSuccess前会先调用onFinish，因此在实际调用中不需要调用onFinish
    private void notifySuccess(String newRelation, FollowListener listener) {
        if (listener == null) {
            return;
        }

        listener.onFinish();
        listener.onSuccess(newRelation);
    }

    // 这里在调用onFailure前会先调用onFinish，因此在实际调用中不需要调用onFinish
    private void notifyFailure(FollowListener listener) {
        if (listener == null) {
            return;
        }

        listener.onFinish();
        listener.onFailure();
    }

    /**
     * Used for outcomes that are neither success nor failure: not logged in, dialog cancelled, or
     * a non-success server state.
     */
    private void notifyFinish(FollowListener listener) {
        if (listener == null) {
            return;
        }

        listener.onFinish();
    }

}
