/*
 * Shows nearby users in a ListView, one row per NearPersonInfo with avatar, identity badge,
 * sex/age badge, last update time and distance. Rows enter only through updateInfoData. It can
 * clear the list and caches, drops users already held, appends the rest, refreshes the list and
 * then requests medal data for the batch. getView binds rows through a ViewHolder kept in each
 * row's tag, and getHeaderUrls builds avatar URLs from the same user ids getView uses.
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
import com.zenneto.netdata.beans.user.NearPersonInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人adapter
 */
public class NearPersonAdapter extends ListAdapter {

    /**
     * Backing list for getCount, getItem and getView. It starts empty, so the adapter reports zero
     * rows before the first update, and only updateInfoData and clear change it.
     */
    private List<NearPersonInfo> nearPersonInfoList;

    /**
     * Sex value that selects the female drawables; every other value, unknown ones included, gets
     * the male drawables.
     */
    private static final int FEMALE_TYPE = 1;

    public NearPersonAdapter(Activity activity, ListView listView) {
        super(activity);
        // listView is a field inherited from ListAdapter and is set here.
        this.listView = listView;
        this.nearPersonInfoList = new ArrayList<NearPersonInfo>();
    }

    @Override
    public int getCount() {
        return nearPersonInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearPersonInfoList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearPersonInfo nearPersonInfo = nearPersonInfoList.get(position);
        if (nearPersonInfo == null) {
            return null;
        }

        // Holder lookups happen only when a row is inflated; recycled rows reuse the tag's holder
        // and are fully rebound below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.item_near_person, null);
            ViewHolder holder = new ViewHolder();
            holder.avatarIv = (SimpleImageView) convertView.findViewById(R.id.avatarIv);
            holder.identityIv = (SimpleImageView) convertView.findViewById(R.id.identityIv);
            holder.sexIv = (ImageView) convertView.findViewById(R.id.sexIv);
            holder.userNameTv = (TextView) convertView.findViewById(R.id.userNameTv);
            holder.ageTv = (TextView) convertView.findViewById(R.id.ageTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.distanceTv = (TextView) convertView.findViewById(R.id.distanceTv);
            holder.sexLl = (LinearLayout) convertView.findViewById(R.id.sexLl);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The avatar URL comes from the user id through getHeaderUrl, the same mapping
        // getHeaderUrls uses.
        displayAvatar(getHeaderUrl(nearPersonInfo.getUserId()), holder.avatarIv);
        displayIdentity(holder.identityIv, nearPersonInfo);
        setUserInfo(holder,nearPersonInfo);
        setTime(holder.timeTv, nearPersonInfo);
        setDistance(holder.distanceTv, nearPersonInfo);
        setVIPUserNameColor(activity,holder.userNameTv, nearPersonInfo.getHighLightUser());
        return convertView;
    }

    /**
     * Appends a fixed suffix to the distance formatted by Utility.formatDistance.
     */
    private void setDistance(TextView distanceTv, NearPersonInfo nearPersonInfo) {
        distanceTv.setText(Utility.formatDistance(nearPersonInfo.getDistance()) + "以内");
    }

    private void setTime(TextView timeTv, NearPersonInfo nearPersonInfo) {
        timeTv.setText(Utility.formatTimeNearPerson(nearPersonInfo.getUpdateTime()));
    }

    /**
     * The badge is made visible on every bind, so a recycled row never keeps a hidden badge. Sex 1
     * gets the female drawables and all else the male ones. Age text shows only above zero, so an
     * age of 0 or -1 hides it.
     */
    private void setUserInfo(ViewHolder holder, NearPersonInfo nearPersonInfo) {
        holder.sexLl.setVisibility(View.VISIBLE);
        holder.userNameTv.setText(nearPersonInfo.getUserName());
        if (nearPersonInfo.getUserSex() == FEMALE_TYPE) {
            holder.sexIv.setImageResource(R.drawable.ic_near_person_female);
            holder.sexLl.setBackgroundResource(R.drawable.bg_near_person_female);
        } else {
            holder.sexIv.setImageResource(R.drawable.ic_near_person_male);
            holder.sexLl.setBackgroundResource(R.drawable.bg_near_person_male);
        }
        if (nearPersonInfo.getUserAge() <= 0) {
            holder.ageTv.setVisibility(View.GONE);
        } else {
            holder.ageTv.setText(String.valueOf(nearPersonInfo.getUserAge()));
            holder.ageTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 增加页面
     * 
     * @param nearPersonInfoList
     * @param refresh
     */
    public void updateInfoData(List<NearPersonInfo> nearPersonInfoList, boolean refresh) {
        // Null input changes nothing, even when refresh is set. Otherwise a refresh first empties
        // the list and caches, and then only users not already held are appended.
        if (nearPersonInfoList == null) {
            return;
        }

        // Clearing runs before filtering, so after a refresh the list is empty and every incoming
        // user passes the duplicate check.
        clear(refresh);

        List<NearPersonInfo> filteredList = filterList(nearPersonInfoList);
        // Null means nothing new survived filtering. The method then returns without fetching
        // medals, notifying the list only when a refresh cleared its rows.
        if (filteredList == null) {
            if (refresh) {
                notifyDataSetChanged();
            }
            return;
        }
        this.nearPersonInfoList.addAll(filteredList);
        notifyDataSetChanged();
        // Medal lookup receives the whole incoming batch, users dropped as duplicates included,
        // and not only the rows just appended.
        getAllMedalInfo(nearPersonInfoList);
    }

    /**
     * 过滤重复数据
     * 
     * @param list
     */
    private List<NearPersonInfo> filterList(List<NearPersonInfo> list) {
        // Incoming rows are checked only against rows already held, so two entries with the same
        // user id inside one batch both pass. Example: with held ids 1 and 2, incoming 2 and 3
        // gives a list holding only 3, and incoming 1 and 2 gives null.
        List<NearPersonInfo> tempList = new ArrayList<NearPersonInfo>();
        for (NearPersonInfo msgInfo : list) {
            if (!isMsgExsit(msgInfo)) {
                tempList.add(msgInfo);
            }
        }
        if (tempList.size() < 1) {
            return null;
        }
        return tempList;
    }

    /**
     * 判断是否已经存在
     * 
     * @param info
     */
    private boolean isMsgExsit(NearPersonInfo info) {
        // Scans the held list linearly for each incoming item and stops at the first matching user
        // id.
        for (NearPersonInfo msgInfo : nearPersonInfoList) {
            if (info.getUserId() == msgInfo.getUserId()) {
                return true;
            }
        }
        return false;
    }

    private void getAllMedalInfo(List<NearPersonInfo> nearPersonInfoList) {
        // Pairs each user id with its row object as a MedalInfo, then passes the list and the
        // activity to the inherited getAllMedal.
        ArrayList<MedalInfo> medalInfoList = new ArrayList<ListAdapter.MedalInfo>();
        MedalInfo item;
        for (NearPersonInfo nearPersonInfo : nearPersonInfoList) {
            item = new MedalInfo(nearPersonInfo.getUserId(), nearPersonInfo);
            medalInfoList.add(item);
        }
        getAllMedal(activity, medalInfoList);
    }

    private void clear(boolean refresh) {
        // Without refresh nothing is cleared and new rows are appended; with refresh both the
        // superclass cache and the list are emptied.
        if (refresh) {
            clearCache();
            nearPersonInfoList.clear();
        }
    }

    /**
     * 获取数据源中的所有头像url
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        // Builds one URL per row, in list order, with the same getHeaderUrl mapping getView uses
        // for avatars.
        ArrayList<String> headerUrlList = new ArrayList<String>();
        for (NearPersonInfo nearPersonInfo : nearPersonInfoList) {
            String headerUrl = getHeaderUrl(nearPersonInfo.getUserId());
            headerUrlList.add(headerUrl);
        }
        return headerUrlList;
    }

    /**
     * Child views of item_near_person, looked up once for each inflated row.
     */
    class ViewHolder {
        private SimpleImageView avatarIv;
        private SimpleImageView identityIv;
        private ImageView sexIv;
        private TextView userNameTv;
        private TextView ageTv;
        private TextView timeTv;
        private TextView distanceTv;
        private LinearLayout sexLl;
    }

}
