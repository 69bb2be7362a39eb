/*
 * Backs a contacts search list: it keeps an ordered list of users with no repeated user id. Each
 * user is drawn as a row with avatar, identity badge, name, prestige, medals and an optional
 * selection icon. updateInfoData is the entry point. It appends or replaces users and refreshes
 * the list, then passes only the newly added users to the prestige and medal requests inherited
 * from ListAdapter. getUserPrestigeSuccess writes prestige results onto the users with matching
 * ids and refreshes again.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.response.UserBaseResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索列表
 *
 */
public class ContactsSearchAdapter extends ListAdapter {

    /**
     * Rows in display order; never null after construction, and updateInfoData keeps it free of
     * repeated user ids.
     */
    private List<UserBaseResponse> userList;
    /**
     * getView reads this flag on every bind. setShowSelectedIcon does not refresh the list, so a
     * change only shows as rows are next bound.
     */
    private boolean isShowSelectedIcon; // 是否显示选择状态的图标

    /**
     * Returns the live list, not a copy. Callers that change it bypass the duplicate check and
     * must refresh the adapter themselves.
     */
    public List<UserBaseResponse> getUserList() {
        return userList;
    }

    public ContactsSearchAdapter(Activity activity, ListView listView) {
        super(activity);
        this.listView = listView;
        userList = new ArrayList<>();
    }

    public int getCount() {
        return userList.size();
    }

    public Object getItem(int position) {
        return userList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * A null batch is ignored entirely, even when isClear is true, so existing rows stay. Each
     * user is checked against this.userList after earlier members of the same batch were already
     * added, so duplicates inside a batch are dropped too. With ids 1 and 2 shown and a batch of
     * 2, 3, 3, only one 3 is added, and only it is sent for prestige and medals.
     */
    public void updateInfoData(List<UserBaseResponse> userList, boolean isClear) {
        if (userList == null) {
            return;
        }

        if (isClear) {
            // Runs the inherited cache clear together with emptying the rows, so a clearing update
            // starts from nothing.
            clearCache();
            this.userList.clear();
        }

        List<UserBaseResponse> newUserList = new ArrayList<>();
        for (UserBaseResponse user : userList) {
            if (isUserExsit(user)) {
                continue;
            }

            this.userList.add(user);
            newUserList.add(user);
        }
        // The refresh comes before the follow-up requests, so new rows appear at once without
        // waiting for prestige or medals.
        notifyDataSetChanged();

        getUserPrestigeInfo(newUserList);
        getAllMedalInfo(newUserList);
    }

    /**
     * Wraps each new user, with its id, in a MedalInfo and hands the whole batch to the inherited
     * getAllMedal in one call.
     */
    private void getAllMedalInfo(List<UserBaseResponse> newUserList) {
        ArrayList<MedalInfo> medalInfoList = new ArrayList<>();

        for (UserBaseResponse userTalkResponse : newUserList) {

            MedalInfo medalInfo = new MedalInfo(userTalkResponse.getUserId(), userTalkResponse);

            medalInfoList.add(medalInfo);
        }

        getAllMedal(activity, medalInfoList);
    }

    /**
     * Linear scan by user id. Adding n users to m rows costs about n times m comparisons.
     */
    private boolean isUserExsit(UserBaseResponse user) {
        for (UserBaseResponse userItem : userList) {
            if (user.getUserId() == userItem.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When a recycled view is passed in, its holder is reused. Every field is still rebound,
     * because a recycled row shows the previous user. New rows are inflated from the application
     * context with no parent.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UserBaseResponse user = userList.get(position);
        if (user == null) {
            return null;
        }

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(
                    R.layout.contacts_search_item, null);

            holder = new ViewHolder();
            holder.avatar = (SimpleImageView) view.findViewById(R.id.ivItemPortrait);
            holder.icIdentity = (SimpleImageView) view.findViewById(R.id.ic_identity);
            holder.name = (TextView) view.findViewById(R.id.tvItemName);
            holder.lyAchievementMedal = (LinearLayout) view.findViewById(R.id.ic_wrap);
            holder.selectedIv = (ImageView) view.findViewById(R.id.selectedIv);
            holder.tvPrestige = (TextView) view.findViewById(R.id.prestige);
            view.setTag(holder);
        }
        holder = (ViewHolder) view.getTag();
        displayAvatar(getHeaderUrl(user.getUserId()), holder.avatar);
        displayIdentity(holder.icIdentity, user);
        holder.name.setText(user.getUserName());
        setUserPrestige(holder.tvPrestige, user.getUserPrestige());
        displayAchievementIcon(holder.lyAchievementMedal, user);
        setVIPUserNameColor(activity, holder.name, user.getHighLightUser());
        setSelectedIcon(holder.selectedIv, user);

        return view;
    }

    /**
     * Both branches set visibility, so a recycled row never keeps the icon state of an earlier
     * user or mode.
     */
    private void setSelectedIcon(ImageView selectedIv, UserBaseResponse user) {
        if (isShowSelectedIcon) {
            if (user.isSelected()) {
                selectedIv.setBackgroundResource(R.drawable.ic_contacts_default_selected);
            } else {
                selectedIv.setBackgroundResource(R.drawable.ic_contacts_unselect);
            }
            selectedIv.setVisibility(View.VISIBLE);
        } else {
            selectedIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one header URL per row, in row order, from each user's id.
     */
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> userHeaderUrlList = new ArrayList<>();

        for (UserBaseResponse user : userList) {
            String headerUrl = getHeaderUrl(user.getUserId());
            userHeaderUrlList.add(headerUrl);
        }

        return userHeaderUrlList;
    }

    public void setShowSelectedIcon(boolean isShow) {
        this.isShowSelectedIcon = isShow;
    }

    /**
     * 获取用户声望信息
     *
     * @param userTalkResponseList 需要获取声望的用户
     */
    private void getUserPrestigeInfo(List<UserBaseResponse> userTalkResponseList) {
        ArrayList<Long> userIDList = new ArrayList<>();
        for (UserBaseResponse userTalkResponse : userTalkResponseList) {
            userIDList.add(userTalkResponse.getUserId());
        }

        getUserPrestige(activity, userIDList);
    }

    /**
     * Does nothing once the activity is destroyed, so rows stay as they were. Otherwise each
     * result is matched against every row by user id. Results for ids no longer in the list are
     * ignored.
     */
    @Override
    protected void getUserPrestigeSuccess(List<UserPrestigeInfo> prestigeList) {
        if (isActivityDestroyed()) {
            return;
        }

        for (UserPrestigeInfo userPrestigeInfo : prestigeList) {
            for (UserBaseResponse user : userList) {
                if (userPrestigeInfo.getUserId() == user.getUserId()) {
                    user.setUserPrestige(userPrestigeInfo.getGradeInfo());
                }
            }
        }

        notifyDataSetChanged();
    }

    class ViewHolder {
        private SimpleImageView avatar; // 头像
        private SimpleImageView icIdentity; // 识别身份
        private LinearLayout lyAchievementMedal; // 成就勋章容器
        private TextView name; // 名称
        private TextView tvPrestige;// 声望
        private ImageView selectedIv; // 选择状态的图标
    }

}
