/*
 * Holds the observable state that data binding reads for a community's header: the join-area and
 * announcement visibility, the member count and the announcement tag text. Static helpers push
 * CommunityMainDetail data into image views, a tagged description and an announcement marquee. The
 * marquee's listener keeps a reference to this view model, so each scroll updates the tag text
 * through the same bindable setter. Click handlers either open another screen through
 * RedirectUtils or post an EBus event, and most then record a "Circle" analytics event with the
 * matching log method below.
 */
package com.zenneto.viewModels;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.CommunityRoleType;
import com.zenneto.enums.LogReportType;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.community.CommunityAnnouncementInfo;
import com.zenneto.netdata.beans.community.CommunityFriendInfo;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.ui.BR;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.BrowserPicActivity;
import com.zenneto.ui.activity.CommunityDetailActivity;
import com.zenneto.ui.activity.CommunityMembersActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.cloud.coms.marquee.MarqueeBindUtil;
import com.cloud.coms.marquee.OnMarqueeListener;
import com.cloud.coms.marquee.XMarqueeView;
import com.cloud.coms.tags.TagTruss;
import com.cloud.coms.tags.TextTagSpan;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.objects.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class CommunityMainRenderViewModel extends BaseObservable {

    /**
     * Both visibilities start as GONE, so those areas stay hidden until a caller sets them.
     */
    private int isVisibilityFriend = View.GONE;
    private int isVisibilityAnnouncement = View.GONE;

    /**
     * Feeds the communityFriendCount binding. isVisibilityCommunityFriendAvatar takes the same
     * kind of count to decide which of the three avatars show.
     */
    private int communityFriendCount;//圈子成员数量
    private String announcementTagName;//通告标签名称

    /**
     * The isVisibilityFriend field backs the property published as isVisibilityJoin. Bindings must
     * use BR.isVisibilityJoin, which is the id the setter notifies.
     */
    @Bindable
    public int getIsVisibilityJoin() {
        return isVisibilityFriend;
    }

    public void setIsVisibilityJoin(int isVisibilityFriend) {
        this.isVisibilityFriend = isVisibilityFriend;
        notifyPropertyChanged(BR.isVisibilityJoin);
    }

    @Bindable
    public int getCommunityFriendCount() {
        return communityFriendCount;
    }

    public void setCommunityFriendCount(int communityFriendCount) {
        this.communityFriendCount = communityFriendCount;
        notifyPropertyChanged(BR.communityFriendCount);
    }

    @Bindable
    public int getIsVisibilityAnnouncement() {
        return isVisibilityAnnouncement;
    }

    public void setIsVisibilityAnnouncement(int isVisibilityAnnouncement) {
        this.isVisibilityAnnouncement = isVisibilityAnnouncement;
        notifyPropertyChanged(BR.isVisibilityAnnouncement);
    }

    /**
     * 绑定 头像
     */
    public static void setBindCommunityImage(RoundedImageView avatarIv, CommunityMainDetail communityMainDetail) {
        Context context = avatarIv.getContext();
        // Loads a square image of 66dp converted to pixels for the current density, with a corner
        // radius of 4.
        int wh = PixelUtils.dip2px(66);
        GlideOptimize.with(context).load(communityMainDetail.getCommunityImageUrl()).setRoundCorners(4).setWidth(wh).setHeight(wh).into(avatarIv);
    }

    /**
     * 绑定 描述
     */
    public static void bindCommunityDes(TextView desTv, CommunityMainDetail communityMainDetail) {
        Context context = desTv.getContext();
        TagTruss tagTruss = new TagTruss();

        int accBoth = PixelUtils.dip2px(26);
        int nameHeight = PixelUtils.dip2px(16);
        int fontNum = StringUtils.charaterCount(communityMainDetail.getTagName());
        // The label width scales with the tag's character count, starting from 26dp for four
        // characters. With 26dp at 78px, a six-character tag gives 78*6/4 = 117px and a
        // two-character tag gives 39px. The multiply comes before the integer divide, so rounding
        // happens only once.
        accBoth = accBoth * fontNum / 4;

        // pushSpan opens the styled span, append adds the tag text inside it, and popSpan closes
        // it. The description appended next therefore gets no label styling.
        tagTruss.pushSpan(new TextTagSpan(context, accBoth, nameHeight)
                .setRightMargin(PixelUtils.dip2px(8))
                .setTextColor(Color.parseColor("#fc8429"))
                .setTextSize(PixelUtils.sp2px(11))
                .setRadius(PixelUtils.dip2px(2))
                .setStrokeWidth(1F)
                .setStrokeColor(Color.parseColor("#fcb628")))
                .append(communityMainDetail.getTagName())
                .popSpan();

        tagTruss.append(communityMainDetail.getCommunityDescribe());

        desTv.setText(tagTruss.build());
    }

    public static void bindGroupMasterAvatar(RoundedImageView avatarIv, long groupMasterUserId) {
        Context context = avatarIv.getContext();
        // The group master's avatar comes from a URL built from the user id, at 26dp square with a
        // corner radius of 13, half its side.
        int wh = PixelUtils.dip2px(26);
        String headerUrl = HttpURLConfig.getInstance().getHeaderUrl(groupMasterUserId);
        GlideOptimize.with(context).load(headerUrl).setRoundCorners(13).setWidth(wh).setHeight(wh).into(avatarIv);
    }


    /**
     * 绑定 圈子好友
     */
    public static void bindCommunityFriendAvatar(RoundedImageView avatarIv
            , List<CommunityFriendInfo> communityFriends, int index) {
        // Returns without touching the view when there is no friend at this index, so the view
        // keeps whatever image it already had. isVisibilityCommunityFriendAvatar is what hides
        // such slots.
        if (communityFriends == null || communityFriends.size() <= index) {
            return;
        }
        CommunityFriendInfo communityFriendInfo = communityFriends.get(index);
        String headerUrl = HttpURLConfig.getInstance().getHeaderUrl(communityFriendInfo.getUserId());
        Context context = avatarIv.getContext();

        int wh = PixelUtils.dip2px(26);
        GlideOptimize.with(context).load(headerUrl).setRoundCorners(13).setWidth(wh).setHeight(wh).into(avatarIv);

    }

    @Bindable
    public String getAnnouncementTagName() {
        // Maps null to "", so the bound text view shows nothing rather than the text "null" before
        // any announcement is bound.
        return announcementTagName == null ? "" : announcementTagName;
    }

    public void setAnnouncementTagName(String announcementTagName) {
        this.announcementTagName = announcementTagName;
        notifyPropertyChanged(BR.announcementTagName);
    }

    /**
     * 设置 圈子 通告
     */
    public static void bindAnnouncement(XMarqueeView announcementXmv
            , CommunityMainDetail communityMainDetail, CommunityMainRenderViewModel renderViewModel) {
        List<CommunityAnnouncementInfo> announcementList = communityMainDetail.getAnnouncements();
        if (ObjectJudge.isNullOrEmpty(announcementList)) {
            return;
        }
        MarqueeBindUtil util = new MarqueeBindUtil();
        for (CommunityAnnouncementInfo info : announcementList) {
            String title = info.getTitle();
            // An announcement with an empty title shows its content instead. Every announcement
            // adds exactly one item, so marquee index i always matches announcementList index i.
            if (TextUtils.isEmpty(title)) {
                title = info.getContent();
            }
            util.addItem(title);
        }

        util.bind(announcementXmv, new OnMarqueeEvent(communityMainDetail, renderViewModel));

        //初始绑定
        CommunityAnnouncementInfo announcementInfo = announcementList.get(0);
        if (announcementInfo.getAnnouncementType() == 2) {
            renderViewModel.setAnnouncementTagName("推荐");
        } else {
            renderViewModel.setAnnouncementTagName("公告");
        }
    }

    /**
     * Listener that renders marquee items and reacts to clicks and scrolling. It captures the
     * announcement list when it is built, so its indexes line up with the items added in
     * bindAnnouncement.
     */
    private static class OnMarqueeEvent implements OnMarqueeListener {

        private CommunityMainDetail mainDetail;
        private List<CommunityAnnouncementInfo> announcements;
        private CommunityMainRenderViewModel viewModel;

        public OnMarqueeEvent(CommunityMainDetail communityMainDetail, CommunityMainRenderViewModel viewModel) {
            this.mainDetail = communityMainDetail;
            this.announcements = communityMainDetail.getAnnouncements();
            this.viewModel = viewModel;
        }

        @Override
        public View onBuildMarqueeView(Context context) {
            // Inflates with a null parent, so layout params from the item's root are not applied
            // here; the marquee places the view itself.
            return LayoutInflater.from(context).inflate(R.layout.item_community_main_announcement_view, null);
        }

        @Override
        public void onBindMarqueeView(View marqueeItemView, int height, String data) {
            TextView contentTv = marqueeItemView.findViewById(R.id.textTv);
            contentTv.setText(data);
        }

        @Override
        public void onMarqueeItemClick(View view, int index, String data) {
            // Opens the detail screen only for an index that falls inside the captured list. The
            // master flag sent here comes from the role's isMaster().
            if (announcements != null && index < announcements.size()) {
                Context context = view.getContext();
                CommunityAnnouncementInfo info = announcements.get(index);
                RedirectUtils.startActivity(context, DetailActivity.class
                        , new MapEntryItem("info_id", String.valueOf(info.getId()))
                        , new MapEntryItem("community_id", mainDetail.getCommunityId())
                        , new MapEntryItem("group_id", mainDetail.getGroupId())
                        , new MapEntryItem("is_community_master", mainDetail.getCommunityRole().isMaster()));
            }
        }

        /**
         * Reads the announcement at a marquee index and applies the type-2 rule to the shared view
         * model's tag text.
         */
        private void bindAnnouncementTag(int index) {
            CommunityAnnouncementInfo info = announcements.get(index);
            if (info.getAnnouncementType() == 2) {
                viewModel.setAnnouncementTagName("推荐");
            } else {
                viewModel.setAnnouncementTagName("公告");
            }
        }

        @Override
        public void onItemChanged(LinkedHashSet<Integer> list) {
            Iterator<Integer> iterator = list.iterator();
            if (iterator.hasNext()) {
                int index = iterator.next();
                bindAnnouncementTag(index);
            }
        }
    }

    /**
     * 点击 跳转到 群主空间
     */
    public void onCommunityMainClick(View view, CommunityMainDetail communityMainDetail) {
        Context context = view.getContext();
        RedirectUtils.startActivity(context, PersonalInfoActivity.class
                , new MapEntryItem("user_id", communityMainDetail.getGroupUserId())
                , new MapEntryItem("user_name", communityMainDetail.getGroupUserName()));

        onCircleMainClickLog(communityMainDetail.getCommunityId());
    }

    /**
     * 点击  跳转到 圈子好友
     */
    public void onCircleFriendClick(View view, CommunityMainDetail communityMainDetail) {
        Context context = view.getContext();
        // Unlike the marquee click, master status here is a role type equal to the ordinal of
        // CommunityRoleType.communityMain. Reordering that enum would change the result.
        boolean isCommunityMaster = communityMainDetail.getCommunityRole().getRoleType() == CommunityRoleType.communityMain.ordinal();
        RedirectUtils.startActivity(context, CommunityMembersActivity.class
                , new MapEntryItem("community_id", communityMainDetail.getCommunityId())
                , new MapEntryItem("is_community_master", isCommunityMaster));

        onCircleFriendsClickLog(communityMainDetail.getCommunityId());
    }

    /**
     * 点击 加入群聊
     */
    public void onGroupChatClick(View view, CommunityMainDetail communityMainDetail) {
        // Joining the group chat is handled by whoever subscribes to "ch_join_community_group".
        // This method only posts the detail and logs the GroupChat event with the group id.
        EBus.getInstance().post("ch_join_community_group", communityMainDetail);
        onGroupChatClickLog(communityMainDetail.getGroupId(), String.valueOf(communityMainDetail.getCommunityId()));
    }

    /**
     * 查看详情
     */
    public void onCommunityDetailClick(View view, CommunityMainDetail communityMainDetail) {
        Context context = view.getContext();
        RedirectUtils.startActivity(context, CommunityDetailActivity.class
                , new MapEntryItem("community_id", communityMainDetail.getCommunityId()));
    }

    /**
     * 立即加入
     */
    public void onJoinClick(View view, CommunityMainDetail communityMainDetail) {
        // Like the group chat click, the actual join runs in the "ch_join_community" subscriber;
        // this posts the detail and logs Join.
        EBus.getInstance().post("ch_join_community", communityMainDetail);
        onJoinClickLog(communityMainDetail.getCommunityId());
    }

    /**
     * 点击 圈子 头像
     */
    public void onCommunityAvatarClick(View view, CommunityMainDetail communityMainDetail) {
        Context context = view.getContext();
        // The viewer gets a one-element list with the community image and starts at index 0.
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(communityMainDetail.getCommunityImageUrl());
        RedirectUtils.startActivity(context, BrowserPicActivity.class
                , new MapEntryItem("image_index", 0)
                , new MapEntryItem("image_list", imageUrls)
                , new MapEntryItem("pic_type", "msg"));
    }

    /**
     * 立即加入
     * 埋点
     */
    public void onJoinClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Join.name());
        baseLogInfo.getParams().put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 加入 圈子成功
     * 埋点
     */
    public void joinCircleSuccessLog(long communityId, int from) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.JoinSuccess.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        // from is sent as its decimal string, for example 3 becomes "3".
        params.put("From", String.valueOf(from));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 二维码
     */
    public void onQrCodeClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Code.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 分享
     */
    public void onShareClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Share.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 圈子主
     */
    public void onCircleMainClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Moderator.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 圈子成员
     */
    public void onCircleFriendsClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Friends.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 群聊
     */
    public void onGroupChatClickLog(long Id, String circleId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.GroupChat.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("Id", String.valueOf(Id));
        params.put("CircleId", String.valueOf(circleId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 动态
     */
    public void onDynamicTabClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.News.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 精华（只看精华）
     */
    public void onEssenceTabClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.SpecOnly.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 点击 发帖，发送帖子
     */
    public void onSendPostClickLog(long communityId) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Post.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 分享圈子
     */
    public void onShareLog(long communityId, String shareType) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.Share.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        params.put("ShareChannel", shareType);
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }

    /**
     * 检测好友头像是否显示
     *
     * @param position    头像位置
     * @param friendCount 好友数
     */
    public int isVisibilityCommunityFriendAvatar(int position, int friendCount) {
        if (position == 0) {
            if (friendCount <= 0) {
                return View.INVISIBLE;
            }
        } else if (position == 1) {
            if (friendCount <= 1) {
                return View.INVISIBLE;
            }
        } else {
            if (friendCount <= 2) {
                return View.INVISIBLE;
            }
        }
        return View.VISIBLE;
    }


    /**
     * 分享 圈子成功
     */
    public void onShareSuccessLog(long communityId, String shareType) {
        BaseLogInfo baseLogInfo = new BaseLogInfo();
        baseLogInfo.setLogReportType(LogReportType.custom);
        baseLogInfo.setPageName("Circle");
        baseLogInfo.setReportEvent(EventNames.ShareSuccess.name());
        HashMap<String, String> params = baseLogInfo.getParams();
        params.put("CircleId", String.valueOf(communityId));
        params.put("ShareChannel", shareType);
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", baseLogInfo);
    }
}
