package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.medal.Medal;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.im.UserMedalResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.netdata.service.UserService;
import com.zenneto.sharedpreferences.HotPushSp;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.HotPushActivity;
import com.zenneto.ui.view.NewTipView;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * List adapter for message conversations. Each row shows avatar, identity icon, name, time,
 * content, unread count and an @-me mark. Identity medals are fetched lazily in batches while rows
 * are bound.
 */
public class MessageAdapter extends ListAdapter {
    private final String PIC_SENT_FAILED = "[图片]发送失败...";

    private static int PAGE_NUM = 50;

    private List<PrivateMsgInfo> msgList;
    /**
     * Relation user ids with an identity request in flight. An id in here is never requested again
     * until its request completes.
     */
    private Set<Long> processingIds;

    public MessageAdapter(Activity activty, ListView listView) {
        super(activty);
        this.listView = listView;
        msgList = new ArrayList<>();
        processingIds = new HashSet<>();
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        private SimpleImageView icIdentity;
        private SimpleImageView avatar;
        private TextView name;
        private TextView time;
        private TextView content;
        private ImageView officialIv;
        private TextView atTv;
        private NewTipView unReadMsg;
        private ImageView unreadHotPushIv;
    }

    public void updateInfoData(List<PrivateMsgInfo> infos, boolean isClear) {
        if (infos == null) {
            return;
        }
        if (isClear) {
            msgList.clear();
        }
        msgList.addAll(infos);
        notifyDataSetChanged();
    }

    public void clearData() {
        clearCache();
        msgList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first conversation with this relation user id. It returns right after the list
     * change, so the iterator is never advanced over a modified list.
     */
    public boolean deleteMsg(long relationId) {
        Iterator<PrivateMsgInfo> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            PrivateMsgInfo info = iterator.next();
            if (info.getRelationUserID() == relationId) {
                msgList.remove(info);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on relation user id and on the group flag, because a user and a group can share the
     * same id value.
     */
    public boolean deleteMsg(PrivateMsgInfo privateMsgInfo) {
        Iterator<PrivateMsgInfo> iterator = msgList.iterator();
        while (iterator.hasNext()) {
            PrivateMsgInfo info = iterator.next();
            if (info.getRelationUserID() == privateMsgInfo.getRelationUserID() && info.getIsGroup() == privateMsgInfo.getIsGroup()) {
                msgList.remove(info);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    private UserService userService = new UserService();

    /**
     * The icon is cleared first because the view may be recycled from another row. Group rows
     * never show an identity. Rows without one start a batch fetch, unless their id is already
     * being fetched.
     */
    protected void displayIdentity(SimpleImageView identityIv, PrivateMsgInfo privateMsgInfo, int position) {
        identityIv.setImageDrawable(null);

        if (privateMsgInfo.getIsGroup()) {
            return;
        }

        if (privateMsgInfo.hasIdentity()) {
            medalImageShow.setIdentityIcon(privateMsgInfo.getIdentityType(), identityIv);
            return;
        }

        if (!processingIds.contains(privateMsgInfo.getRelationUserID())) {
            getIdentityInfo(position);
            return;
        }
    }

    /**
     * Collects up to PAGE_NUM (50) entries from position onward whose ids are not in flight. For
     * example, position 10 in a 100-entry list with nothing in flight takes entries 10 to 59. The
     * count is per entry, so repeated ids use up slots.
     */
    private void getIdentityInfo(int position) {
        final Set<Long> userIds = new HashSet<>();
        final ArrayList<PrivateMsgInfo> msgInfos = new ArrayList<>();
        int size = 0;
        for (int j = position; j < msgList.size() && size < PAGE_NUM; j++) {
            PrivateMsgInfo info = msgList.get(j);
            if (processingIds.contains(info.getRelationUserID())) {
                continue;
            }
            userIds.add(info.getRelationUserID());
            msgInfos.add(info);
            size++;
        }
        // Marks the ids before the request starts, so rows bound while it runs do not send a
        // duplicate request.
        processingIds.addAll(userIds);
        userService.getMedalsInfos(MedalType.identity, userIds, 5, new OnSuccessfulListener<List<UserMedalResponse>>() {
            @Override
            public void onSuccessful(List<UserMedalResponse> userMedalResponses, DataType dataType, Object... o) {
                boolean isNotify = false;
                for (PrivateMsgInfo msgInfo : msgInfos) {
                    HashMap<Long, List<MedalDetailResponse>> map = Medal.getInstance().getMedalInfo(MedalType.identity, msgInfo.getRelationUserID(), userMedalResponses);
                    if (!map.containsKey(msgInfo.getRelationUserID())) {
                        continue;
                    }
                    List<MedalDetailResponse> detailResponses = map.get(msgInfo.getRelationUserID());
                    if (ObjectJudge.isNullOrEmpty(detailResponses)) {
                        continue;
                    }
                    // Only the first identity medal is kept. The list is refreshed only if at
                    // least one entry changed.
                    MedalDetailResponse detailResponse = detailResponses.get(0);
                    msgInfo.setIdentityType(detailResponse.getMedalID());
                    msgInfo.setMedalName(detailResponse.getMedalName());
                    isNotify = true;
                }
                if (isNotify) {
                    notifyDataSetChanged();
                }
            }

            // Runs after success or failure. Releasing the ids lets a later bind retry users who
            // still have no identity.
            @Override
            public void onCompleted(Object... o) {
                processingIds.removeAll(userIds);
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PrivateMsgInfo privateMsgInfo = msgList.get(position);

        if (privateMsgInfo == null) {
            return null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.private_msg_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icIdentity = (SimpleImageView) convertView.findViewById(R.id.ic_identity);
            viewHolder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tvItemDate);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.atTv = (TextView) convertView.findViewById(R.id.atTv);
            viewHolder.unReadMsg = (NewTipView) convertView.findViewById(R.id.unreadMsg);
            viewHolder.unreadHotPushIv = (ImageView) convertView.findViewById(R.id.unreadHotPushIv);
            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        displayAvatar(privateMsgInfo, viewHolder.avatar);
        displayIdentity(viewHolder.icIdentity, privateMsgInfo, position);
        viewHolder.name.setText(privateMsgInfo.getRelationUserName());
        viewHolder.time.setText(privateMsgInfo.getFormatTime());
        setContentTextColor(privateMsgInfo, viewHolder);
        viewHolder.content.setText(Html.fromHtml(privateMsgInfo.getContent()));
        setMsgNum(privateMsgInfo, viewHolder);
        displayOfficalView(privateMsgInfo, viewHolder.name);
        showAtView(viewHolder.atTv, privateMsgInfo);

        return convertView;
    }

    private void showAtView(TextView atTv, PrivateMsgInfo privateMsgInfo) {
        if (privateMsgInfo.getIsAtme()) {
            atTv.setVisibility(View.VISIBLE);
        } else {
            atTv.setVisibility(View.GONE);
        }
    }

    private void setMsgNum(PrivateMsgInfo privateMsgInfo, ViewHolder viewHolder) {
        if (privateMsgInfo.getIsHotPush()) {
            setHotPushReadStatus(privateMsgInfo, viewHolder);
        } else {
            viewHolder.unreadHotPushIv.setVisibility(View.GONE);
            viewHolder.unReadMsg.setTipNum(privateMsgInfo.getUnReadMsgNum());
            if (privateMsgInfo.getIsReceiveNotNotityMode()) {
                viewHolder.unReadMsg.setBackgroundResource(R.drawable.unread_msg_gray_bg);
            } else {
                viewHolder.unReadMsg.setBackgroundResource(R.drawable.unread_msg_bg);
            }
        }
    }

    /**
     * The hot-push dot shows only when the last send time is strictly later than the stored read
     * time. Hot-push rows never show the numeric badge.
     */
    private void setHotPushReadStatus(PrivateMsgInfo privateMsgInfo, ViewHolder viewHolder) {
        viewHolder.unReadMsg.setVisibility(View.GONE);
        HotPushSp hotPushSp = new HotPushSp(activity);
        if (privateMsgInfo.getLastSendTime() > hotPushSp.getReadTime()) {
            viewHolder.unreadHotPushIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadHotPushIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hot-push rows use a fixed icon and load no URL. Group avatars are disabled, so a click
     * listener left on a recycled view does not fire for them.
     */
    protected void displayAvatar(PrivateMsgInfo privateMsgInfo, SimpleImageView avatarIv) {
        if (privateMsgInfo.getIsHotPush()) {
            avatarIv.setImageResource(R.drawable.ic_msg_hot_push);
            avatarIv.setEnabled(true);
            return;
        } else if (privateMsgInfo.getIsGroup()) {
            avatarIv.setEnabled(false);
        } else {
            avatarIv.setEnabled(true);
            avatarIv.setOnClickListener(onClickListener);
        }
        String url = privateMsgInfo.getRelationUserImageUrl();
        GlideOptimize.with(activity).load(url).into(avatarIv);
    }

    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // Maps the clicked view back to its row. A negative position means the view is no
            // longer attached to a row.
            int position = getViewPosition(v);
            if (position < 0) {
                return;
            }
            PrivateMsgInfo msgInfo = msgList.get(position);
            int id = v.getId();
            if (id == R.id.ivItemPortrait) {
                startPersonalInfoActivity(msgInfo);
            }
        }
    };

    private void setContentTextColor(PrivateMsgInfo privateMsgInfo, ViewHolder viewHolder) {
        if (privateMsgInfo.getMessage() != null) {
            int status = privateMsgInfo.getMessage().getStatus();
            // status 3: sending failed
            if (status != 3) {
                viewHolder.content.setTextColor(activity.getResources().getColor(R.color.timeline_time_color));
            } else {
                viewHolder.content.setTextColor(activity.getResources().getColor(R.color.red));
            }
        } else {
            // With no message object, red is used only when the content exactly matches the
            // failed-image text.
            if (privateMsgInfo.getContent().equals(PIC_SENT_FAILED)) {
                viewHolder.content.setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                viewHolder.content.setTextColor(activity.getResources().getColor(R.color.timeline_time_color));
            }
        }
    }

    /**
     * Hot push opens its own screen. Relation user id 1 and community-system entries open nothing.
     */
    protected void startPersonalInfoActivity(PrivateMsgInfo privateMsgInfo) {
        if (privateMsgInfo.getIsHotPush()) {
            startHotPushActivity();
            return;
        }
        if (privateMsgInfo.getRelationUserID() == 1L) {
            return;
        }
        if (privateMsgInfo.isCommunitySystem()) {
            return;
        }
        ActivityJump.startPersonalInfoActivity(activity, privateMsgInfo.getRelationUserID(), privateMsgInfo.getRelationUserName());
    }

    /**
     * The read time is saved before launching, so on the next bind setHotPushReadStatus hides the
     * hot-push dot for items sent up to now.
     */
    private void startHotPushActivity() {
        HotPushSp hotPushSp = new HotPushSp(activity);
        hotPushSp.saveReaTime(Utility.getCurrentTime());
        Intent intent = new Intent(activity, HotPushActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Avatar URLs of all conversations in list order, skipping empty ones.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        String headerUrl = "";
        for (PrivateMsgInfo privateMsgInfo : msgList) {
            if (StringUtils.isEmpty(privateMsgInfo.getRelationUserImageUrl())) {
                continue;
            }
            headerUrl = privateMsgInfo.getRelationUserImageUrl();
            urls.add(headerUrl);
        }
        return urls;
    }

    private ImageOptions getGroupAvatarOption() {
        return imageLoader.getAvatarOption(R.drawable.group_avatar_default);
    }

    /**
     * Bounds must be set for setCompoundDrawables to draw the badge (36 × 14 dp). The else branch
     * clears it so recycled name views lose it.
     */
    private void displayOfficalView(PrivateMsgInfo privateMsgInfo, TextView name) {
        if (privateMsgInfo.getIsOfficial()) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_offical_group);
            drawable.setBounds(0, 0, Utility.dip2px(36), Utility.dip2px(14));
            name.setCompoundDrawables(null, null, drawable, null);
        } else {
            name.setCompoundDrawables(null, null, null, null);
        }
    }
}
