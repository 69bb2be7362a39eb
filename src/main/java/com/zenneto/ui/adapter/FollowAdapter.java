/*
 * Backs a ListView of users in a follow list; each row shows avatar, identity icon, name,
 * prestige, medals and a follow-status button. updateInfoData merges incoming FollowInfo pages
 * into followList, skipping user IDs already present, then asks the base class for prestige and
 * medal data for only the newly added rows; getUserPrestigeSuccess writes grades back and redraws.
 * Tapping the status button either confirms and cancels a follow, or checks the blacklist and then
 * adds a follow, with one shared loading dialog across these flows. Server replies update the
 * row's relation in place and refresh the list, and each callback returns early once the activity
 * is destroyed.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FollowInfo;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends ListAdapter {
    /**
     * Rows in display order, kept unique by user ID through updateInfoData.
     */
    private List<FollowInfo> followList;
    /**
     * Signed-in user's ID, read once at construction; a row with this ID hides its status button,
     * and it is the owner ID when a contact is saved on follow.
     */
    private long userId;
    private FriendsService friendsService = new FriendsService();
    /**
     * Created lazily by showLoadingDialog and reused; while it is showing, new blacklist checks
     * and cancel requests are refused, which keeps repeated taps from stacking requests.
     */
    private CustomProgressDialog dialog;
    private BlacklistOpUtil blacklistOpUtil;
    private ContactsRecord contactsRecord;

    public List<FollowInfo> getFollowList() {
        return followList;
    }

    public FollowAdapter(Activity currentActivity, ListView listView) {
        super(currentActivity);
        this.listView = listView;
        followList = new ArrayList<FollowInfo>();
        UserInfo userInfo = new UserInfo(currentActivity);
        userId = userInfo.getUserId();
        blacklistOpUtil = new BlacklistOpUtil();
        contactsRecord = new ContactsRecord();
    }

    @Override
    public int getCount() {
        return followList.size();
    }

    @Override
    public Object getItem(int position) {
        return followList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    /**
     * A null list leaves data and display untouched. With ifClear true the list is replaced,
     * otherwise appended. Duplicates are dropped by user ID, including repeats inside mList,
     * because followList grows during the loop: with rows 5 and 7 and mList 7, 9, 9, only one 9 is
     * appended.
     */
    public void updateInfoData(List<FollowInfo> mList, boolean ifClear) {
        if (mList == null) {
            return;
        }

        clear(ifClear);
        List<FollowInfo> newFollowInfos = new ArrayList<FollowInfo>();
        for (FollowInfo follow : mList) {
            if (!isFollowExsit(follow)) {
                followList.add(follow);
                newFollowInfos.add(follow);
            }
        }

        notifyDataSetChanged();
        // Only the new rows are sent, so earlier rows are not fetched again.
        getUserPrestigeInfo(newFollowInfos);
        getAllMedalInfo(newFollowInfos);
    }

    /**
     * Does not refresh the view; callers call notifyDataSetChanged themselves.
     */
    private void clear(boolean ifClear) {
        if (ifClear) {
            clearCache();
            followList.clear();
        }
    }

    private void getAllMedalInfo(List<FollowInfo> mFollowList) {
        ArrayList<MedalInfo> infos = new ArrayList<MedalInfo>();
        for (FollowInfo followInfo : mFollowList) {
            infos.add(new MedalInfo(followInfo.getUserID(), followInfo));
        }
        getAllMedal(activity, infos);
    }

    /**
     * Linear scan by user ID, so merging n new items into m rows costs about n times m
     * comparisons.
     */
    private boolean isFollowExsit(FollowInfo followInfo) {
        for (FollowInfo listedInfo : followList) {
            if (followInfo.getUserID() == listedInfo.getUserID()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowInfo followInfo = followList.get(position);
        // A null entry yields a null view.
        if (followInfo == null) {
            return null;
        }

        ViewHolder holder = null;//初始化holder
        // Rows are inflated once and their child views cached in the tag; recycled views skip the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.follow_item, null);
            holder = new ViewHolder();
            holder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
            holder.icIdentity = (SimpleImageView) convertView
                    .findViewById(R.id.ic_identity);//小喇叭（用户身份icon）
            holder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            holder.tvFollowStatus = (TextView) convertView
                    .findViewById(R.id.follow_status_text);//互相关注，我的关注（关注状态）
            holder.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
            holder.tvPrestige = (TextView) convertView.findViewById(R.id.prestige);//威望icon（经验等级）
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        displayAvatar(getHeaderUrl(followInfo.getUserID()), holder.avatar);
        displayIdentity(holder.icIdentity, followInfo);
        holder.name.setText(followInfo.getUserName());
        // Own row hides the button so the user cannot follow themselves.
        if (followInfo.getUserID() == userId) {
            holder.tvFollowStatus.setVisibility(View.GONE);
        } else {
            holder.tvFollowStatus.setVisibility(View.VISIBLE);
            setFollowStatus(followInfo, holder);
        }
        // Listeners are attached on every bind and look the row up by view position at click time,
        // so a recycled view acts on the row it now shows.
        setOnTouchListener(holder);

        setUserPrestige(holder.tvPrestige, followInfo.getUserPrestige());

        displayAchievementIcon(holder.lyAchievementMedal, followInfo);
        setVIPUserNameColor(activity, holder.name, followInfo.getHighLightUser());
        return convertView;
    }

    private void setFollowStatus(final FollowInfo followInfo,
                                 final ViewHolder holder) {
        // No relation, "None" and "Fans" mean the user does not follow this person yet, so the
        // button offers to follow.
        if (followInfo.getRelation() == null
                || followInfo.getRelation().equals("None")
                || followInfo.getRelation().equals("Fans")) {
            holder.tvFollowStatus.setText(R.string.my_follow);
            holder.tvFollowStatus
                    .setBackgroundResource(R.drawable.follow_status_text_bg_h);
            holder.tvFollowStatus.setTextColor(activity.getResources()
                    .getColor(R.color.list_info_forum_name));
        } else {
            // Any other non-null relation, such as MyFriend or Entreat, falls through to the plain
            // followed label.
            if (followInfo.getRelation().equals("Eachother")) {
                holder.tvFollowStatus
                        .setText(R.string.personal_has_followed_each_other);
                holder.tvFollowStatus
                        .setBackgroundResource(R.drawable.follow_status_text_bg);
                holder.tvFollowStatus.setTextColor(activity.getResources()
                        .getColor(R.color.content_text_color));
            } else {
                holder.tvFollowStatus.setText(R.string.personal_has_followed);
                holder.tvFollowStatus
                        .setBackgroundResource(R.drawable.follow_status_text_bg);
                holder.tvFollowStatus.setTextColor(activity.getResources()
                        .getColor(R.color.content_text_color));
            }
        }
        // Setting a background resource can replace padding with the drawable's own, so 6dp
        // horizontal padding is applied after the background.
        int changePixel = Utility.dip2px(6);
        holder.tvFollowStatus.setPadding(changePixel, 0, changePixel, 0);
    }

    private void setOnTouchListener(final ViewHolder holder) {
        holder.tvFollowStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null access token counts as logged out, and the tap starts login instead of
                // changing the relation.
                if (isLogined() == true) {
                    int position = getViewPosition(v);
                    FollowInfo followInfo = followList.get(position);
                    changeFollowStatus(followInfo);
                } else {//未登录
                    LoginManager.getInstance().login(activity);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = getViewPosition(v);
                FollowInfo followInfo = followList.get(position);
                ActivityJump.startPersonalInfoActivity(activity, followInfo.getUserID(), followInfo.getUserName());
            }
        });
    }

    /**
     * MyFriend, Entreat and Eachother count as already following and lead to a cancel
     * confirmation; every other relation, null included, goes through the blacklist check toward
     * adding a follow.
     */
    private void changeFollowStatus(final FollowInfo followInfo) {
        if ("MyFriend".equals(followInfo.getRelation())
                || "Entreat".equals(followInfo.getRelation())
                || "Eachother".equals(followInfo.getRelation())) {
            MyAlertDialog.Builder drawBuilder = new MyAlertDialog.Builder(
                    activity);
            drawBuilder.setMessage(activity.getResources().getString(
                    R.string.follow_cancel_confirm));
            drawBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelFollow(followInfo);
                }

            });
            drawBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            drawBuilder.create().show();
        } else {
            checkBlacklistUser(followInfo);
        }
    }

    /**
     * The same dialog instance is kept for all flows; only its tip text changes per call.
     */
    private void showLoadingDialog(int loading) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(activity, R.style.FullScreenDialog);
        }
        dialog.setTextTip(loading);
        dialog.show();
    }

    /**
     * Returns early if the loading dialog is already up. The dialog stays open through addFollow
     * and is closed in its onCompleted, except when the user is blacklisted, where it is closed
     * before asking whether to continue.
     */
    private void checkBlacklistUser(final FollowInfo followInfo) {
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        showLoadingDialog(R.string.loading);
        blacklistOpUtil.getIsInMyBlacklist(followInfo.getUserID(),
                new BlacklistOpUtil.LoadInBlacklistResponse() {

                    @Override
                    public void blacklistOpOnSuccess(boolean isInBlacklist, String strMsg) {
                        if (isInBlacklist) {
                            dismissLoadingDialog();
                            showContinueAddFollowDialog(followInfo);
                        } else {
                            addFollow(followInfo);
                        }
                    }

                    @Override
                    public void blacklistOpOnFailure() {
                        addFollow(followInfo);
                    }

                    @Override
                    public void blacklistOpOnFinish() {

                    }
                });
    }

    private void showContinueAddFollowDialog(final FollowInfo followInfo) {
        MyAlertDialog.Builder drawBuilder = new MyAlertDialog.Builder(activity);
        drawBuilder.setMessage(MyApplication.getInstance().getApplicationContext()
                .getResources().getString(R.string.delete_blacklist_by_follow_title));
        drawBuilder.setPositiveButton(R.string.continue_follow, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                continueAddFollow(followInfo);
            }

        });
        drawBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        drawBuilder.create().show();
    }

    /**
     * The loading dialog was closed before the blacklist prompt, so it is reopened for the
     * request.
     */
    private void continueAddFollow(FollowInfo followInfo) {
        showLoadingDialog(R.string.loading);
        addFollow(followInfo);
    }

    /**
     * The event post and the contact save run before the request, so both happen whatever the
     * server answers.
     */
    private void addFollow(final FollowInfo followInfo) {
        EBus.getInstance().post("ch_follow_user");
        contactsRecord.saveContact(userId, followInfo.getUserID(), followInfo.getUserName());

        friendsService.requestAddFollow(followInfo.getUserID(), new OnSuccessfulListener<AddFollowResponse>() {
            @Override
            public void onSuccessful(AddFollowResponse successResult, DataType dataType, Object... extra) {
                addFollowSuccess(successResult, followInfo);
            }

            @Override
            public void onError(ErrorType errorType, Object... extra) {
                if (isActivityDestroyed()) return;
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.follow_add_failed);
            }

            @Override
            public void onCompleted(Object... extra) {
                if (isActivityDestroyed()) return;
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Success and Exist both count as followed and take the relation the server returns; Beyond
     * and BlackList get their own messages; any other state shows the server message, or a generic
     * failure when it is empty.
     */
    private void addFollowSuccess(AddFollowResponse successResult, FollowInfo followInfo) {
        if (isActivityDestroyed()) return;

        if (successResult.getState().equals("Success")
                || successResult.getState().equals("Exist")) {
            followInfo.setRelation(successResult.getRelation());
            notifyDataSetChanged();
            ToastUtils.show(R.string.follow_add);
        } else if (successResult.getState().equals("Beyond")) {
            ToastUtils.show(R.string.follow_beyond);
        } else if (successResult.getState().equals("BlackList")) {
            // For BlackList, a non-empty server message takes precedence over the local string.
            ToastUtils.show(TextUtils.isEmpty(successResult.getMessage())
                    ? activity.getResources().getString(R.string.follow_blacklist)
                    : successResult.getMessage()
            );
        } else if (!TextUtils.isEmpty(successResult.getMessage())) {
            ToastUtils.show(successResult.getMessage());
        } else {
            ToastUtils.show(R.string.follow_add_failed);
        }
    }

    /**
     * Relies on showLoadingDialog having created the dialog; every caller runs after it.
     */
    private void dismissLoadingDialog() {
        dialog.dismiss();
    }

    /**
     * Ignored while the loading dialog shows, so one confirmation cannot send two cancel requests.
     */
    private void cancelFollow(final FollowInfo followInfo) {
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.loading);

        friendsService.requestCancelFollow(followInfo.getUserID(), new OnSuccessfulListener<FriendBase>() {
            @Override
            public void onSuccessful(FriendBase successResult, DataType dataType, Object... extra) {
                cancelFollowSuccess(successResult, followInfo);
            }

            @Override
            public void onError(ErrorType errorType, Object... extra) {
                if (isActivityDestroyed()) return;
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.follow_cancel_faied);
            }

            @Override
            public void onCompleted(Object... extra) {
                if (isActivityDestroyed()) return;
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The relation becomes None locally without reading the response body, which turns the button
     * back to a follow offer.
     */
    private void cancelFollowSuccess(FriendBase successResult, FollowInfo followInfo) {
        if (isActivityDestroyed()) return;

        followInfo.setRelation("None");
        notifyDataSetChanged();
        ToastUtils.show(R.string.follow_cancel);
    }

    /**
     * One header URL per row, in followList order.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> avatars = new ArrayList<String>();
        for (FollowInfo info : followList) {
            avatars.add(getHeaderUrl(info.getUserID()));
        }
        return avatars;
    }

    class ViewHolder {
        private SimpleImageView avatar;
        private SimpleImageView icIdentity;
        private TextView name;
        private TextView tvFollowStatus;
        private LinearLayout lyAchievementMedal;
        private TextView tvPrestige;
    }

    private boolean isLogined() {
        return MyApplication.getInstance().getAccessToken() != null;
    }

    //清空数据
    public void clear() {
        clear(true);
        notifyDataSetChanged();
    }

    /**
     * Collects the user IDs of the given rows for one batched prestige request in the base class.
     */
    private void getUserPrestigeInfo(List<FollowInfo> followInfos) {
        ArrayList<Long> userIds = new ArrayList<Long>();
        for (FollowInfo followInfo : followInfos) {
            userIds.add(followInfo.getUserID());
        }
        getUserPrestige(activity, userIds);
    }

    /**
     * Each returned grade is matched against every row by user ID; rows with no match keep their
     * current prestige, and the list redraws once at the end.
     */
    @Override
    protected void getUserPrestigeSuccess(List<UserPrestigeInfo> infos) {
        if (isActivityDestroyed()) return;

        for (UserPrestigeInfo info : infos) {
            for (FollowInfo followInfo : followList) {
                if (info.getUserId() == followInfo.getUserID()) {
                    followInfo.setUserPrestige(info.getGradeInfo());
                }
            }
        }
        notifyDataSetChanged();
    }
}
