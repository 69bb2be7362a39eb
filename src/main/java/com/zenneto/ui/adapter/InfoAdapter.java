/*
 * Binds a list of feed posts (MsgInfo) to ListView rows and reacts to taps on them. Raw Info
 * records enter through updateInfoData. They are converted, stripped of entries already shown,
 * merged with locally cached unsent posts by publish time and appended to msgList. Medals, like
 * states, browse counts and load logs are then requested for that new batch. getView builds or
 * reuses a card through ViewHolder and fills it in a fixed order, while one shared click listener
 * maps a tapped view back to its msgList row and dispatches by view id. Other row builders render
 * ad cards, whose asynchronously loaded ad objects are stored on the MsgInfo with the same adId,
 * and a recommended-friends card placed near a configured position; msgList, cacheList and the
 * mFlags bits are shared by these paths, so a change to msgList is normally followed by
 * notifyDataSetChanged.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.caches.PostCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.GiftType;
import com.zenneto.enums.IconUCode;
import com.zenneto.event.MessageEvent;
import com.zenneto.gift.GiftOperation;
import com.zenneto.gift.GiftUtils;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogInfo;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.CommentOp;
import com.zenneto.logic.FindRecommend;
import com.zenneto.logic.FollowOp;
import com.zenneto.logic.UpInfo;
import com.zenneto.login.LoginManager;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.user.GiftCheckResponse;
import com.zenneto.netdata.beans.user.GiftCheckResult;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.request.user.GiftGiveRequest;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.request.RecommendInfoDelRequest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.SharePopWin;
import com.zenneto.ui.view.TextViewFixTouchConsume;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.coms.icons.IconView;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * Base feed adapter: the empty protected hooks (handleUserTopView, setRefreshButton,
 * setStickButton, setGiftButton, toHeadlines and several empty aliLog methods) and the overridable
 * layout getters let a subclass change one part of a card without touching the fixed binding order
 * in setViewContent.
 */
public class InfoAdapter extends ListAdapter {
    /**
     * Rows in adapter order; getCount, getItem and the click paths index into it, so its positions
     * must match ListView positions minus header rows, which is why isNotifyDataChange and
     * getVisibleItemList subtract getHeaderViewsCount.
     */
    protected List<MsgInfo> msgList;
    protected InfoTransfrom transform;
    protected UserInfo userInfo;
    private String cityName;
    /**
     * Pending posts handed in by setMsgCaches and held by reference. insertCacheMsg removes
     * entries as it places them and removeExsitMsgCache drops entries whose id the server already
     * returned, so the caller's list shrinks too.
     */
    protected List<MsgInfo> cacheList;// 数据库取出的 缓存消息，即上次未上传到服务器的消息。
    protected TalkService talkService;
    private GiftOperation giftOperation;

    protected Timeline timeline;
    private SharePopWin sharePopWin;
    private AliLogInfo shareAliLogInfo;
    private int siteId = -1;
    private FollowOp followOp;
    protected AbstractTimeLineFragment fragment;

    protected CustomProgressDialog loadingDialog;
    protected String from;
    protected String fromData;
    protected String aliLogPageName;
    protected String aliyunPageName;

    /**
     * 主页推荐好友位置
     */
    private int findPos;

    protected List<RecommendItem> recommendInfos;

    protected FindRecommend findRecommend;

    /**
     * Set by removeRecommendInfos; while true, loadFindRecommend and insertRecommendsToMsgList
     * return early. Nothing in this class sets it back to false.
     */
    protected boolean isRecommendDel;

    /**
     * 标识是否显示推荐文本
     */
    protected boolean isShowRecommendText = false;

    /**
     * Fragment-backed form: getActivity falls back to fragment.getActivity() when the inherited
     * activity field is null, so what it returns follows the fragment's attachment.
     */
    public InfoAdapter(ListView listView, AbstractTimeLineFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        init(listView);
    }

    /**
     * Activity-backed form: fragment stays null, so getActivity relies on the inherited activity
     * field being non-null.
     */
    public InfoAdapter(ListView listView, Activity activity) {
        super(activity);
        init(listView);
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Display bits read by handleAvatar, handleUserName, handleShareNum and handleViewCount. The
     * default is avatar and name on (1 | 2 = 3); hideAvatar clears bit 1 giving 2, and a later
     * displayViewCount sets bit 4 giving 6. Only these three methods change the bits, and none of
     * them turns a hidden part back on.
     */
    private int mFlags = FLAG_AVATAR | FLAG_USER_NAME;
    public static final int FLAG_AVATAR = 1;
    public static final int FLAG_USER_NAME = 1 << 1;
    public static final int FLAG_VIEW_COUNT = 1 << 2;

    public void hideAvatar() {
        mFlags &= ~FLAG_AVATAR;
    }

    public void hideUserName() {
        mFlags &= ~FLAG_USER_NAME;
    }

    public void displayViewCount() {
        mFlags |= FLAG_VIEW_COUNT;
    }

    /**
     * Called once from either constructor. The city name is read here and cached for
     * getLocationName, and the InfoTransfrom, Timeline and TalkService instances live as long as
     * the adapter; getActivity must already resolve because Timeline and UserInfo are built from
     * it.
     */
    private void init(ListView listView) {
        this.listView = listView;
        talkService = new TalkService();
        timeline = new Timeline(getActivity());
        msgList = new ArrayList<>();
        cityName = SettingCacheUtils.getCityInfo().getCityName();
        userInfo = new UserInfo(getActivity());
        transform = new InfoTransfrom();
        initAdCommonAdapter();
    }

    protected AdCommAdapter adCommAdapter;
    protected ListTencentAd listTencentAd;
    protected TTAdHelper ttAdHelper;
    protected AMPSAd ampsAd;

    /**
     * AdCommAdapter reports a rolling-title tick with the MsgInfo of a top-ad row, and
     * scrollAdView finds that row on screen through the view tag set in fillMultiTitle.
     */
    private void initAdCommonAdapter() {
        adCommAdapter = new AdCommAdapter(getActivity());
        adCommAdapter.setScrollListener(new AdCommAdapter.ScrollListener() {
            @Override
            public void onScroll(Object object) {
                scrollAdView((MsgInfo) object);
            }
        });
    }

    /**
     * Refreshes the cached city only. Posts whose location text was already stored on the MsgInfo
     * by setLocationContent keep their old text, since it is recomputed only while
     * getLocationName() is null.
     */
    public void resetCityName() {
        cityName = SettingCacheUtils.getCityInfo().getCityName();
    }

    /**
     * Ads and the recommendation card are MsgInfo rows inside msgList as well, so this size counts
     * them too.
     */
    @Override
    public int getCount() {
        return msgList.size();
    }

    /**
     * Returns 0 for every position, so row identity cannot come from ids; clicks find their row
     * through getViewPosition and msgList instead.
     */
    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }


    /**
     * Returns null for a null row. A convertView is reused only when its tag is a ViewHolder; a
     * recycled view tagged with another holder type (AdViewHolder, TopViewHolder and so on) is
     * dropped and a fresh card inflated. A newly inflated view passes the tag check because
     * initConvertView tags it. setViewContent then rebinds the fields, since a recycled holder
     * still shows the previous row's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        MsgInfo msgInfo = getMsgInfo(position);
        if (msgInfo == null) {
            return null;
        }
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getApplicationContext());
            convertView = inflater.inflate(getItemLayout(), null);
            convertView = initConvertView(convertView, viewHolder);
        }
        if (convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance().getApplicationContext());
            convertView = inflater.inflate(getItemLayout(), null);
            convertView = initConvertView(convertView, viewHolder);
        }
        setViewContent(viewHolder, msgInfo);
        return convertView;
    }

    /**
     * Override to use another card layout. initConvertView looks up ids in it: avatarWrap,
     * stickView, refreshView, moreVideoLl, headlinesView, headLinesRl and timePadding are
     * null-checked where used, while content, gvImage, locationLl, nameWrap, viewCountTv and the
     * count icons are used without checks and so must exist.
     */
    protected int getItemLayout() {
        return R.layout.timeline_card_item;
    }

    protected MsgInfo getMsgInfo(int position) {
        return msgList.get(position);
    }

    /**
     * Prefers the activity held by the superclass; otherwise asks the fragment, which returns null
     * once detached, so callers such as isActivityExit test the result.
     */
    protected Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        return fragment.getActivity();
    }

    /**
     * Hook for subclasses; the base card hands title and body parsing to Timeline, which
     * setAliLogPageName may have given from and fromData.
     */
    protected void showContent(ViewHolder holder, MsgInfo msgInfo) {
        timeline.parseTitle(holder.tvTitle, msgInfo);
        timeline.parseContent(holder.content, msgInfo);
    }

    /**
     * Builds an icon-font string: the glyph code at size 16 in the given colour (default when
     * null), a space, then at size 13 either the truncated count or, when count is 0 or less, the
     * label string. Example: a comment icon with count 0 shows the R.string.comment text, while
     * count 5 shows Utility.getTruncationCount(5).
     */
    protected void setCount(IconView view, int count, int resId, String code, String topColorString) {
        String textColorString = null;
        if (topColorString != null) {
            textColorString = topColorString;
        }
        String iconUcodeText = view.obtainFormatIconFont(textColorString, 16, code)
                + IconUCode.space.getValue();
        iconUcodeText += view.obtainFormatIconFont(null, 13, count > 0 ? Utility.getTruncationCount(count) :
                view.getResources().getString(resId));
        view.setIconUcode(iconUcodeText);
    }

    /**
     * Order matters: handleViewCount runs after handleUserTopView because it reads headLinesRl
     * visibility, which that hook may change. The base steps here set a state on both branches,
     * which recycled cards need so no stale visibility survives.
     */
    protected void setViewContent(ViewHolder viewHolder, MsgInfo msgInfo) {
        handleAvatar(viewHolder, msgInfo);
        handleUserName(viewHolder, msgInfo);
        setTime(viewHolder, msgInfo);
        showContent(viewHolder, msgInfo);
        displayInfoImage(viewHolder, msgInfo);
        handleShareNum(viewHolder, msgInfo);
        setCount(viewHolder.commentView, msgInfo.getCommentCount(), R.string.comment, IconUCode.comment.getValue(), null);
        displayTopStatus(viewHolder, msgInfo);
        setForum(viewHolder, msgInfo);
        setRecommendInfoTagLl(viewHolder, msgInfo);
        setOnTouchListener(viewHolder, msgInfo);
        setLocationContent(viewHolder, msgInfo);
        setRefreshButton(viewHolder, msgInfo);
        setStickButton(viewHolder, msgInfo);
        setGiftButton(viewHolder, msgInfo);
        handleUserTopView(viewHolder, msgInfo);
        handleViewCount(viewHolder, msgInfo);
    }

    /**
     * Empty hook; whatever it changes about headLinesRl is read by handleViewCount right after.
     */
    protected void handleUserTopView(ViewHolder viewHolder, MsgInfo msgInfo) {
    }

    protected void setTime(ViewHolder holder, MsgInfo msgInfo) {
        holder.time.setText(msgInfo.getFormatTime());
    }

    /**
     * The headline block takes priority over the plain counter. Example: with headLinesRl visible,
     * viewCountTv is hidden and the formatted browse count goes into the viewCountTv found inside
     * headLinesRl; otherwise FLAG_VIEW_COUNT alone decides. The string is built from viewCountTv's
     * context, so that view must exist even when it ends up hidden.
     */
    protected void handleViewCount(ViewHolder viewHolder, MsgInfo msgInfo) {
        // 优先级 头条 》 浏览量
        if (viewHolder.headLinesRl != null && viewHolder.headLinesRl.getVisibility() == View.VISIBLE) {
            viewHolder.viewCountTv.setVisibility(View.GONE);
            String text = viewHolder.viewCountTv.getContext()
                    .getString(R.string.personal_info_post_view_x, msgInfo.getBrowserCount());
            TextView tv = (TextView) viewHolder.headLinesRl.findViewById(R.id.viewCountTv);
            tv.setText(text);
        } else {
            if ((mFlags & FLAG_VIEW_COUNT) == FLAG_VIEW_COUNT) {
                viewHolder.viewCountTv.setVisibility(View.VISIBLE);
                String text = viewHolder.viewCountTv.getContext()
                        .getString(R.string.personal_info_post_view_x, msgInfo.getBrowserCount());
                viewHolder.viewCountTv.setText(text);
            } else {
                viewHolder.viewCountTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both branches set visibility so a recycled card that had the name hidden is restored; the
     * VIP colour is applied from getHighLightUser before the name text is set.
     */
    protected void handleUserName(ViewHolder viewHolder, MsgInfo msgInfo) {
        if ((mFlags & FLAG_USER_NAME) == FLAG_USER_NAME) {
            viewHolder.nameWrap.setVisibility(View.VISIBLE);
            setVIPUserNameColor(getActivity(), viewHolder.name, msgInfo.getHighLightUser());
            viewHolder.name.setText(msgInfo.getTitularName());
        } else {
            viewHolder.nameWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar shown: title margin start 0 and the time padding hidden. Avatar hidden: margin start
     * 12dp and the padding shown, keeping text aligned without the image. The layout changes
     * happen only when avatarWrap exists, and the avatar, identity, medal and decoration images
     * load only in the shown branch.
     */
    protected void handleAvatar(ViewHolder holder, MsgInfo msgInfo) {
        if ((mFlags & FLAG_AVATAR) == FLAG_AVATAR) {
            if (holder.avatarWrap != null) {
                holder.avatarWrap.setVisibility(View.VISIBLE);
                // 刷新 marginStart
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.titleTextWrap.getLayoutParams();
                lp.setMarginStart(PixelUtils.dip2px(0.0F));
                // 刷新 time padding visible
                setTimePaddingVisible(holder, View.GONE);
            }
            displayAvatar(msgInfo.getAvatarUrl(), holder.avatar);
            displayIdentity(holder.icIdentity, msgInfo);
            displayAchievementIcon(holder.lyAchievementMedal, msgInfo);
            displayAvatarDecoration(holder.avatarDecorationIv, msgInfo);
        } else {
            if (holder.avatarWrap != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.titleTextWrap.getLayoutParams();
                lp.setMarginStart(PixelUtils.dip2px(12.0F));
                holder.avatarWrap.setVisibility(View.GONE);
                setTimePaddingVisible(holder, View.VISIBLE);
            }
        }
    }

    /**
     * timePadding is optional in the layout, hence the null check.
     */
    private void setTimePaddingVisible(ViewHolder holder, int visibility) {
        if (holder.timePadding != null) {
            holder.timePadding.setVisibility(visibility);
        }
    }

    //显示论坛信息
    protected void setForum(ViewHolder holder, MsgInfo msgInfo) {
        // The forum chip needs both a tag key and a non-empty tag name; otherwise it is hidden.
        // The click listener captures forumCode, so a recycled card gets a fresh listener on each
        // bind and never opens the previous row's forum.
        if (msgInfo.getTagKey() != null) {
            final String name = msgInfo.getTagName();
            final String forumCode = msgInfo.getTagKey();
            if (name != null && name.length() > 0) {
                holder.txtForum.setText(name);
                holder.lyForum.setVisibility(View.VISIBLE);
                holder.lyForum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        aLiYunStatisticsForumClick(forumCode);
                        startForumActivity(forumCode);
                    }
                });
            } else {
                holder.lyForum.setVisibility(View.GONE);
            }
        } else {
            holder.lyForum.setVisibility(View.GONE);
        }
    }

    /**
     * Recommendation rows show the tag strip and a delete button whose click goes through the
     * shared onClickListener to the reason dialog; isShowRecommendText only controls the extra
     * text inside the strip.
     */
    private void setRecommendInfoTagLl(ViewHolder holder, MsgInfo msgInfo) {
        if (msgInfo.isRecommendInfo()) {
            holder.recommendInfoTagLl.setVisibility(View.VISIBLE);
            if (isShowRecommendText) {
                holder.recommendTextTv.setVisibility(View.VISIBLE);
            } else {
                holder.recommendTextTv.setVisibility(View.GONE);
            }
            holder.recommendInfoDeleteView.setVisibility(View.VISIBLE);
            holder.recommendInfoDeleteView.setOnClickListener(onClickListener);
        } else {
            holder.recommendInfoTagLl.setVisibility(View.GONE);
            holder.recommendInfoDeleteView.setVisibility(View.GONE);
        }
    }

    /**
     * The display name is computed once and stored on the MsgInfo, so later binds reuse it.
     * Example: when getLocationName returns null, null is stored, locationLl is hidden, and the
     * computation repeats on the next bind.
     */
    protected void setLocationContent(ViewHolder viewHolder, MsgInfo msgInfo) {
        //如果动态不包含地址，则隐藏
        if (msgInfo.getAddress() == null || msgInfo.getAddress().length() < 1) {
            viewHolder.locationLl.setVisibility(View.GONE);
            return;
        }
        if (msgInfo.getLocationName() == null) {
            msgInfo.setLocationName(getLocationName(msgInfo));
        }
        viewHolder.locTv.setText(msgInfo.getLocationName());
        if (msgInfo.getLocationName() == null) {
            viewHolder.locationLl.setVisibility(View.GONE);
        } else {
            viewHolder.locationLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 地点截取字数
     */
    private static final int LOCATION_MAX_LEN = 16;

    /**
     * 计算地址（如果超过16字，截取前16字显示）
     */
    private String getLocationName(MsgInfo msgInfo) {
        // Example: a 20-character result keeps its first 16 characters plus "..."; a result of
        // exactly 16 characters also gains "..." because the test is >= 16. A null result from
        // Utility.getLocationName passes through unchanged.
        String location = Utility.getLocationName(msgInfo.getAddress(), cityName);
        if (location != null && location.length() >= LOCATION_MAX_LEN) {
            location = location.substring(0, LOCATION_MAX_LEN) + "...";
        }
        return location;
    }

    /**
     * The liked state swaps both glyph (top2) and colour (green instead of grey) before setCount
     * renders; the count comes from getTopCount, which topSuccess and cancelTopSuccess adjust
     * locally.
     */
    protected void displayTopStatus(ViewHolder viewHolder, MsgInfo msgInfo) {
        // 动态消息 的赞将会有显示变化显示
        String code = IconUCode.top.getValue();
        String topColorString = "#999999";
        if (msgInfo.hasTopped()) {
            code = IconUCode.top2.getValue();
            topColorString = "#15CF52";
        }
        setCount(viewHolder.topView, msgInfo.getTopCount(), R.string.top, code, topColorString);
    }

    // 爱心类型只取首图，并追加自定义封面图片
    private ArrayList<ListImageInfo> getImageInfoList(MsgInfo info) {
        ArrayList<ListImageInfo> imageInfoList = info.getImageInfoList();
        if (!info.isLoveType()) {
            return imageInfoList;
        }
        ArrayList<ListImageInfo> list = new ArrayList<>();
        if (!ObjectJudge.isNullOrEmpty(imageInfoList)) {
            list.add(imageInfoList.get(0));
        }
        ListImageInfo listImageInfo = new ListImageInfo();// 自定义封面
        listImageInfo.setImageUrl("drawable://2131231255");
        list.add(listImageInfo);
        return list;
    }

    /**
     * Visibility is decided on the post's own image list, not the adjusted one, so a love-type
     * post without images hides the grid even though getImageInfoList would add a cover.
     */
    protected void displayInfoImage(ViewHolder holder, MsgInfo msgInfo) {
        ArrayList<ListImageInfo> imageInfoList = getImageInfoList(msgInfo);
        //有图则显示
        if (msgInfo.getImageInfoList() != null && msgInfo.getImageInfoList().size() > 0) {
            holder.gvImage.setVisibility(View.VISIBLE);
            listImageShow.initInfoImage(holder.gvImage, imageInfoList, false);
        } else {
            holder.gvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each card view once and stores it in the holder, which becomes the view's tag;
     * getView relies on that tag to recognise a reusable card. An id absent from the layout leaves
     * its field null.
     */
    protected View initConvertView(View view, ViewHolder viewHolder) {
        viewHolder.avatar = (SimpleImageView) view.findViewById(R.id.ivItemPortrait);
        viewHolder.icIdentity = (SimpleImageView) view.findViewById(R.id.ic_identity);
        viewHolder.name = (TextView) view.findViewById(R.id.tvItemName);
        viewHolder.time = (TextView) view.findViewById(R.id.tvItemDate);
        viewHolder.from = (TextView) view.findViewById(R.id.tweet_form);
        viewHolder.content = (TextView) view.findViewById(R.id.tvItemContent);
        viewHolder.gvImage = (GridView) view.findViewById(R.id.infoImageGridView);
        viewHolder.shareView = (IconView) view.findViewById(R.id.shareTv);
        viewHolder.topView = (IconView) view.findViewById(R.id.likeTv);
        viewHolder.commentView = (IconView) view.findViewById(R.id.commentTv);
        viewHolder.giftView = (IconView) view.findViewById(R.id.giftTv);
        viewHolder.refreshView = (IconView) view.findViewById(R.id.refreshTv);
        viewHolder.stickView = (IconView) view.findViewById(R.id.stickTv);

        viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvItemTitle);

        viewHolder.lyForum = (LinearLayout) view.findViewById(R.id.forumLl);
        viewHolder.txtForum = (TextView) view.findViewById(R.id.forumTv);
        viewHolder.lyAchievementMedal = (LinearLayout) view.findViewById(R.id.ic_wrap);

        viewHolder.locationLl = (LinearLayout) view.findViewById(R.id.locationLl);
        viewHolder.locTv = (TextView) view.findViewById(R.id.locTv);
        viewHolder.avatarDecorationIv = (SimpleImageView) view.findViewById(R.id.avatarDecorationIv);
        viewHolder.moreVideoLl = (LinearLayout) view.findViewById(R.id.moreVideoLl);
        viewHolder.recommendInfoTagLl = (LinearLayout) view.findViewById(R.id.recommendInfoTagLl);
        viewHolder.recommendInfoDeleteIv = (ImageView) view.findViewById(R.id.recommendInfoDeleteIv);
        viewHolder.recommendTextTv = (TextView) view.findViewById(R.id.recommendTextTv);
        viewHolder.recommendInfoDeleteView = view.findViewById(R.id.recommendInfoDeleteView);
        viewHolder.nameWrap = (LinearLayout) view.findViewById(R.id.nameWrap);
        viewHolder.avatarWrap = view.findViewById(R.id.avatar_wrap);
        viewHolder.titleTextWrap = view.findViewById(R.id.titleTextLl);
        viewHolder.viewCountTv = (TextView) view.findViewById(R.id.view_countTv);
        viewHolder.timePadding = view.findViewById(R.id.timePadding);
        viewHolder.headLinesRl = (RelativeLayout) view.findViewById(R.id.headlinesRl);
        viewHolder.headlinesView = (IconView) view.findViewById(R.id.headlinesTv);
        viewHolder.identifyIv = (ImageView) view.findViewById(R.id.identifyIv);
        viewHolder.effectIv = (SimpleImageView) view.findViewById(R.id.effectIv);
        viewHolder.topCommentTv = (TextViewFixTouchConsume) view.findViewById(R.id.topCommentTv);
        viewHolder.occupationTv = (TextView) view.findViewById(R.id.occupationTv);
        view.setTag(viewHolder);
        return view;
    }

    /**
     * All these buttons share onClickListener, which uses the view id to pick the action and
     * getViewPosition to pick the row, so no per-row listener objects are created. Posts with
     * video turn the image grid off, clearing its item listener and disabling it, so grid taps
     * open no images.
     */
    protected void setOnTouchListener(ViewHolder viewHolder, MsgInfo msgInfo) {
        viewHolder.content.setOnTouchListener(onTouchListener);
        viewHolder.avatar.setOnClickListener(onClickListener);
        viewHolder.avatar.setOnClickListener(onClickListener);
        viewHolder.commentView.setOnClickListener(onClickListener);
        viewHolder.topView.setOnClickListener(onClickListener);
        viewHolder.shareView.setOnClickListener(onClickListener);
        if (viewHolder.stickView != null) {
            viewHolder.stickView.setOnClickListener(onClickListener);
        }
        if (viewHolder.refreshView != null) {
            viewHolder.refreshView.setOnClickListener(onClickListener);
        }
        viewHolder.locationLl.setOnClickListener(onClickListener);
        viewHolder.giftView.setOnClickListener(onClickListener);
        //视频点击，禁止item点击事件
        if (msgInfo.getVideoInfo() == null) {
            viewHolder.gvImage.setOnItemClickListener(gvImageItemClickListener);
            viewHolder.gvImage.setEnabled(true);
            viewHolder.gvImage.setClickable(true);
            viewHolder.gvImage.setPressed(true);
        } else {
            viewHolder.gvImage.setOnItemClickListener(null);
            viewHolder.gvImage.setEnabled(false);
            viewHolder.gvImage.setClickable(false);
            viewHolder.gvImage.setPressed(false);
        }
        //更多视频
        if (viewHolder.moreVideoLl != null) {
            viewHolder.moreVideoLl.setOnClickListener(onClickListener);
        }
        viewHolder.nameWrap.setOnClickListener(onClickListener);
        // 作者头条
        if (viewHolder.headlinesView != null) {
            viewHolder.headlinesView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Empty hook reached from the headlinesTv click.
     */
    protected void toHeadlines(MsgInfo msgInfo) {
    }

    protected void setRefreshButton(ViewHolder viewHolder, MsgInfo msgInfo) {
    }

    protected void setStickButton(ViewHolder viewHolder, MsgInfo msgInfo) {
    }

    protected void setGiftButton(ViewHolder holder, MsgInfo msgInfo) {
    }

    /**
     * Opens the stick page only when the URL is non-empty, then logs TopClick with the post id
     * under the Profile page.
     */
    protected void toStick(MsgInfo msgInfo) {
        String url = msgInfo == null ? null : msgInfo.getStickHtmlUrl();
        boolean isEmpty = TextUtils.isEmpty(url);
        if (isEmpty) {
            return;
        }
        ActivityJump.startWebViewActivity(activity, msgInfo.getStickHtmlUrl());
        AliLogHelper.getInstance().customEventLog("Profile",
                EventNames.TopClick.name(), new MapEntryItem<>("InfoId", msgInfo.getId()));
    }

    /**
     * Same pattern as toStick for the refresh page; RefreshClick is logged only after the URL
     * check passes.
     */
    private void toRefresh(MsgInfo msgInfo) {
        String url = msgInfo == null ? null : msgInfo.getRefreshHtmlUrl();
        boolean isEmpty = TextUtils.isEmpty(url);
        if (isEmpty) {
            return;
        }
        ActivityJump.startWebViewActivity(activity, msgInfo.getRefreshHtmlUrl());
        AliLogHelper.getInstance().customEventLog("Profile",
                EventNames.RefreshClick.name(), new MapEntryItem<>("InfoId", msgInfo.getId()));
    }

    /**
     * Shared by the buttons bound in setOnTouchListener and setRecommendInfoTagLl. The row index
     * is range-checked against msgList because the view may belong to a row removed since binding;
     * the avatar and the name area share one case that opens the poster's page.
     */
    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == null) {
                return;
            }

            int position = getViewPosition(view);
            if (position < 0 || position >= msgList.size()) {
                return;
            }
            MsgInfo msgInfo = msgList.get(position);
            if (msgInfo == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.stickTv:
                    toStick(msgInfo);
                    break;
                case R.id.headlinesTv:
                    toHeadlines(msgInfo);
                    break;
                case R.id.refreshTv:
                    toRefresh(msgInfo);
                    break;
                case R.id.ivItemPortrait:
                case R.id.nameWrap:
                    // 点击头像，进入个人主页
                    startPersonalEntryActivity(msgInfo.getTitularID(), msgInfo.getTitularName());
                    break;
                case R.id.commentTv:// 点击评论
                    commentMsg(msgInfo);
                    break;
                case R.id.giftTv:
                    giveGift(view, msgInfo);
                    break;
                case R.id.likeTv:
                    topMsg(msgInfo);
                    break;
                case R.id.shareTv:
                    showSharePopWin(view, msgInfo);
                    break;
                case R.id.locationLl:
                    ActivityJump.startLocationDetailActivity(getActivity(), msgInfo);
                    break;
                case R.id.moreVideoLl:
                    startVideoListActivity();
                    break;
                case R.id.recommendInfoDeleteView:
                    showRecommendInfoDelReasonDialog(msgInfo);
                    break;
                default:

                    break;
            }
        }
    };

    private void startPersonalEntryActivity(long id, String titularName) {
        ActivityJump.startPersonalInfoActivity(getActivity(), id, titularName);
    }

    private void startVideoListActivity() {
        ActivityJump.startForumVideoActivity(getActivity(), "MoreVideoTag");
    }

    /**
     * GiftOperation is created on first use and kept, so later taps reuse it; the gift target is
     * the post id parsed with LongUtils.valueOf. Both log calls fire on the tap itself.
     */
    protected void giveGift(View clickView, MsgInfo msgInfo) {
        // 直接显示礼物选择窗口
        if (giftOperation == null) {
            giftOperation = new GiftOperation(getActivity());
        }
        giftOperation.give(clickView, GiftType.info, LongUtils.valueOf(msgInfo.getId()));
        aLiYunStatisticsGiftInfo();
        aliLogGiftClick(msgInfo);
    }

    protected void aliLogGiftClick(MsgInfo msgInfo) {
    }

    /**
     * A full-screen progress dialog covers the check and is dismissed in onCompleted. State 0 does
     * nothing, state 1 opens the gift picker with the user's wealth as the balance, and any other
     * state shows the server message.
     */
    private void checkGiveGiftFromSever(final MsgInfo msgInfo) {
        final CustomProgressDialog progressDialog = new CustomProgressDialog(getActivity(),
                R.style.FullScreenDialog);
        progressDialog.setTextTip(R.string.loading);
        progressDialog.show();
        GiftService giftService = new GiftService();
        giftService.canGiveGift(msgInfo.getTitularID(), new OnSuccessfulListener<GiftCheckResponse>() {
            @Override
            public void onSuccessful(GiftCheckResponse resultInfo, DataType dataType, Object... objects) {
                try {
                    if (resultInfo.getState() == 0) {
                        return;
                    } else if (resultInfo.getState() == 1) {
                        GiftCheckResult checkResult = resultInfo.getResult();
                        if (checkResult != null) {
                            showGiftListDialog(msgInfo, checkResult.getUserWealth());
                        }
                    } else {
                        ToastUtils.show(resultInfo.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {

                ToastErrorUtil.showRequestErrorToast(errorType);
            }

            @Override
            public void onCompleted(Object... objects) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * The picker reports a selection through onGiveGift, which posts it straight away; the
     * integral shortcut opens its page only while an activity is available.
     */
    private void showGiftListDialog(final MsgInfo msgInfo, int integral) {
        GiftListDialog giftListDialog = new GiftListDialog();
        giftListDialog.setOnGiftDialogListener(new GiftListDialog.OnGiftDialogListener() {
            @Override
            public void onGiveGift(List<GiftSelectedInfo> giftListInfo, int count) {
                postGiftInfo(msgInfo, giftListInfo);
            }

            @Override
            public void toGetIntegralWeb() {
                if (getActivity() != null) {
                    ActivityJump.startGetIntegralWebActivity(getActivity());
                }
            }
        });
        // 设置当前积分数额
        giftListDialog.setCurrentIntegral(integral);
        setGiftSendAliLogInfo(giftListDialog, msgInfo);
        giftListDialog.show(getActivity().getFragmentManager(), "infoListGiftListDialog");
    }

    protected void setGiftSendAliLogInfo(GiftListDialog giftListDialog, MsgInfo msgInfo) {
    }

    /**
     * 提交礼物赠送到后台
     *
     * @param msgInfo
     * @param giftList
     */
    private void postGiftInfo(MsgInfo msgInfo, List<GiftSelectedInfo> giftList) {
        // Topic id and shuo id are both the post id, and the title is the same memo text that like
        // requests use. giveGift gets a null listener, so no result comes back to this adapter.
        GiftGiveRequest gift = new GiftGiveRequest();
        gift.setGiftPack(GiftUtils.getGiftInfoParam(giftList));
        gift.setSiteId(SettingCacheUtils.getSiteId());
        gift.setReceiverId(msgInfo.getTitularID());
        gift.setTopicId(msgInfo.getId());
        gift.setTopicType("2030");
        gift.setShuoId(msgInfo.getId());
        Timeline timeline = new Timeline(getActivity());
        gift.setTopicTitle(timeline.getInfoMemo(msgInfo));
        GiftService giftService = new GiftService();
        giftService.giveGift(gift, null);
    }

    /**
     * Passes the cell view and its grid index on; the row itself is found from the view in
     * onImageItemClick.
     */
    private AdapterView.OnItemClickListener gvImageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> paren, View view, int position, long id) {
            onImageItemClick(view, position);
        }
    };

    // 图片点击事件 需要
    private void onImageItemClick(View view, int clickPostion) {
        int position = getViewPosition(view);
        if (position >= 0 && msgList.size() > position) {
            MsgInfo msgInfo = msgList.get(position);
            ImageView iv = (ImageView) view.findViewById(R.id.content_image);
            ListImageInfo tag = (ListImageInfo) iv.getTag();
            if (tag.getImageUrl().startsWith("drawable://")) {
                ActivityJump.startDetailActivity(getActivity(), msgInfo, null, null, "InfoList");
            } else {
                ActivityJump.startBrowserPicActivity(getActivity(), msgInfo.getImagesField(),
                        clickPostion, null);
            }
            aLiYunStatisticsClickImage(msgInfo);
            aliLogClickImage(msgInfo);
        }
    }

    /**
     * Logs the image tap with the post id under InfoList.
     */
    private void aLiYunStatisticsClickImage(MsgInfo msgInfo) {
        Map<String, String> attribute = new HashMap<>();
        attribute.put("InfoId", msgInfo.getId());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "InfoList", attribute);
    }

    protected void aliLogClickImage(MsgInfo msgInfo) {
    }

    /**
     * Posts that already have comments open the detail page at the comment section; posts with
     * none open commenting directly through CommentOp. Both log calls run before either branch.
     */
    protected void commentMsg(MsgInfo msgInfo) {
        // 自定义事件
        aLiYunStatisticsCommentClick(msgInfo.getId());
        aliLogCommentClick(msgInfo);
        if (msgInfo.getCommentCount() > 0)
            ActivityJump.startDetailActivityByComment(getActivity(), msgInfo, "InfoListComment", null, null);
        else {
            CommentOp commentOp = new CommentOp();
            commentOp.comment(getActivity(), msgInfo);
        }
    }

    protected void aliLogCommentClick(MsgInfo msgInfo) {
    }

    private String getInfoMemo(MsgInfo msgInfo) {
        return timeline.getInfoMemo(msgInfo);
    }

    /**
     * Like request for this post; the info type code is the same "2030" used by cancelTop,
     * getTopStatus and gift posting, and the memo text comes from Timeline.
     */
    private TopRequest getTopRequest(MsgInfo msgInfo) {
        TopRequest request = new TopRequest();
        request.setInfoID(msgInfo.getId());
        request.setInfoType("2030");
        request.setInfoMemo(getInfoMemo(msgInfo));
        request.setTopicUserName(msgInfo.getTitularName());
        request.setUserID(msgInfo.getTitularID());
        request.setSiteID(SettingCacheUtils.getSiteId());
        return request;
    }

    /**
     * Local update after the server accepted the like: clears the in-flight flag, adds one to the
     * count and marks the post liked. Example: count 4 becomes 5 with the green glyph on the next
     * bind.
     */
    private void topSuccess(MsgInfo msgInfo) {
        try {
            boolean isDelete = false;
            msgInfo.setIsTopping(isDelete);
            msgInfo.setTopCount(msgInfo.getTopCount() + 1);
            msgInfo.setTopStatus(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The animation popup is anchored to the list view, not the tapped button.
     */
    private void showTopAnimate() {
        TopPopWin topPopWin = new TopPopWin(getActivity());
        topPopWin.show(listView);
    }

    /**
     * Mirror of topSuccess: a count of 5 becomes 4 and the glyph turns grey.
     */
    private void cancelTopSuccess(MsgInfo msgInfo) {
        try {
            msgInfo.setIsTopping(false);
            msgInfo.setTopCount(msgInfo.getTopCount() - 1);
            msgInfo.setTopStatus(false);
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 顶操作失败回调
     *
     * @param msgInfo 当前操作消息数据
     * @param msg     返回的错误消息
     */
    private void topFailed(MsgInfo msgInfo, String msg) {
        // Only the in-flight flag is cleared, so count and liked state stay as they were and the
        // user can tap again.
        try {
            msgInfo.setIsTopping(false);
            ToastUtils.show(msg);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * On success local state is updated only while the activity is alive; showAnimation from the
     * response decides whether the popup plays.
     */
    private void top(final MsgInfo msgInfo) {
        UpInfo.getInstance(getActivity()).post(getTopRequest(msgInfo),
                new UpInfo.OnPostResponse() {

                    @Override
                    public void onSuccess(boolean showAnimation) {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        topSuccess(msgInfo);
                        if (showAnimation) {
                            showTopAnimate();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        topFailed(msgInfo, msg);
                    }
                });
    }

    /**
     * 顶操作，取消赞
     *
     * @param msgInfo 当前操作消息对象
     */
    private void cancelTop(final MsgInfo msgInfo) {
        // Cancelling sends only the type code and post id rather than a full TopRequest; failure
        // shares topFailed with liking.
        UpInfo.getInstance(getActivity()).cancel("2030", msgInfo.getId(),
                new UpInfo.OnCancelResponse() {

                    @Override
                    public void onSuccess() {
                        cancelTopSuccess(msgInfo);
                    }

                    @Override
                    public void onFail(String msg) {
                        topFailed(msgInfo, msg);
                    }
                });
    }

    /**
     * Logs first, then requires a token, otherwise it starts login and stops. getIsTopping blocks
     * a second request while one is pending, and hasTopped picks cancel or like. Example: a liked
     * post with count 5 drops to 4 on success, while a failure keeps 5 and clears the guard.
     */
    protected void topMsg(MsgInfo msgInfo) {
        aLiYunStatisticsTopClick(msgInfo.getId());// 自定义事件AliYun
        aliLogTopClick(msgInfo);
        String token = MyApplication.getInstance().getAccessToken();
        if (token == null) {
            LoginManager.getInstance().login(getActivity());
            return;
        }
        if (msgInfo.getIsTopping()) {
            return;
        }
        msgInfo.setIsTopping(true);
        if (msgInfo.hasTopped()) {
            cancelTop(msgInfo);
        } else {
            top(msgInfo);
        }
    }

    protected void aliLogTopClick(MsgInfo msgInfo) {
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<MsgInfo> getAllItems() {
        return msgList;
    }

    /**
     * Clears pending caches through clearCache before emptying msgList; false leaves everything in
     * place. There is no redraw here, so callers notify.
     */
    private void clear(boolean clearList) {
        if (clearList) {
            clearCache();
            msgList.clear();
        }
    }

    public void clear() {
        clear(true);
        notifyDataSetChanged();
    }

    /**
     * Builds one comma-separated id string for a single browse submission. Example: ids a, b, c
     * give "a,b,c," and the trailing comma is cut to "a,b,c". An empty list leaves length 0, below
     * idLength, so nothing is sent.
     */
    private void addBrowseCount(List<MsgInfo> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MsgInfo item : list) {
            stringBuilder.append(item.getId());
            stringBuilder.append(",");
        }
        final int idLength = 1;
        if (stringBuilder.length() < idLength) {
            return;
        }
        int deleteIndex = stringBuilder.length() - idLength;
        int endIndex = stringBuilder.length();
        stringBuilder.delete(deleteIndex, endIndex);
        talkService.submitAddBrowse(stringBuilder.toString(), null);
    }

    /**
     * Null in gives null out, which updateInfo treats as nothing to do; otherwise each Info
     * becomes one MsgInfo in the same order.
     */
    private List<MsgInfo> transfromInfo(List<Info> infoList) {
        if (infoList == null) {
            return null;
        }
        List<MsgInfo> listMsgInfo = new ArrayList<>();
        for (Info info : infoList) {
            listMsgInfo.add(transform.toMsgInfo(info));
        }
        return listMsgInfo;
    }

    // 过滤重复点动态
    protected List<MsgInfo> filterList(List<MsgInfo> list) {
        // Keeps entries not already in msgList and returns null, not an empty list, when none
        // remain. isMsgExsit can remove a matching cached post from msgList as a side effect, so
        // this call may change msgList.
        if (list == null) {
            return null;
        }
        List<MsgInfo> tmpMsgList = new ArrayList<>();
        for (MsgInfo msgInfo : list) {
            if (!isMsgExsit(msgInfo)) {
                tmpMsgList.add(msgInfo);
            }
        }
        if (tmpMsgList.size() < 1) {
            return null;
        }
        return tmpMsgList;
    }

    /**
     * Appends cached posts as they are, without the duplicate filter or time ordering used by
     * updateInfo, then fetches medals for them.
     */
    public void updateCacheInfoData(List<MsgInfo> cacheMsgList) {
        if (cacheMsgList == null) {
            return;
        }
        msgList.addAll(cacheMsgList);
        notifyDataSetChanged();
        getAllMedalInfo(cacheMsgList);
    }

    /**
     * Drops pending posts whose id already appears in the fresh list and deletes them from
     * PostCacheUtils. The i-- after a removal keeps the next cached entry from being skipped.
     * Example: cache [A, B] against list [B] leaves cache [A].
     */
    private void removeExsitMsgCache(List<MsgInfo> cacheList, List<MsgInfo> msgList) {
        for (int i = 0; i < cacheList.size(); i++) {
            for (int j = 0; j < msgList.size(); j++) {
                String msgInfoId = cacheList.get(i).getId();
                if (msgInfoId != null && msgInfoId.equals(msgList.get(j).getId())) {
                    PostCacheUtils.deleteInTx(cacheList.get(i).getId());
                    cacheList.remove(i);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * 判断缓存消息能否插入到该消息之前
     *
     * @param cacheMsg
     * @param msg
     * @return
     */
    protected boolean canInsert(MsgInfo cacheMsg, MsgInfo msg) {
        // A cached post goes before msg only when msg is an ordinary timed post and the cached one
        // is newer. Example: cached time 90 against msg time 80 returns true; recommended rows,
        // labelled rows and rows with time 0 are never displaced.
        if (msg.isRecommendInfo()) {
            return false;
        }
        if (msg.getLabel() != null) {
            return false;
        }
        if (msg.getPublishUnixTime() == 0) {
            return false;
        }
        if (cacheMsg.getPublishUnixTime() > msg.getPublishUnixTime()) {
            return true;
        }
        return false;
    }

    /**
     * 插入待发送的点(插入队列缺陷依赖 发表时间有序)
     */
    private void insertCacheMsg(List<MsgInfo> listCacheMsg, List<MsgInfo> list) {
        // Merges two newest-first lists in one pass: lastIndex starts each search after the
        // previous insertion. Example: list times [100, 80, 60] with cache [90, 70] puts 90 at
        // index 1 (lastIndex 2), then 70 at index 3, giving [100, 90, 80, 70, 60]. Cached posts
        // older than every candidate stay in listCacheMsg.
        if (listCacheMsg == null || listCacheMsg.size() < 1) {
            return;
        }
        removeExsitMsgCache(listCacheMsg, list);
        int lastIndex = 0;
        for (int i = 0; i < listCacheMsg.size(); i++) {
            for (int j = lastIndex; j < list.size(); j++) {
                if (canInsert(listCacheMsg.get(i), list.get(j))) {
                    list.add(j, listCacheMsg.get(i));
                    listCacheMsg.remove(i);
                    i--;
                    lastIndex = j + 1;
                    break;
                }
            }
        }
    }

    /**
     * 插入待发送的动态 ,避免有点重复插入问题
     */
    private void insertCacheMsg(List<MsgInfo> list) {
        // Same merge against the cacheList field; placed entries are removed from it so later
        // pages do not insert them again.
        if (cacheList == null || cacheList.size() < 1) {
            return;
        }
        removeExsitMsgCache(cacheList, list);
        int lastIndex = 0;
        for (int i = 0; i < cacheList.size(); i++) {
            for (int j = lastIndex; j < list.size(); j++) {
                if (canInsert(cacheList.get(i), list.get(j))) {
                    list.add(j, cacheList.get(i));
                    cacheList.remove(i);
                    i--;
                    lastIndex = j + 1;
                    break;
                }
            }
        }
    }

    /**
     * Merges with the cacheList field rather than a caller-supplied list.
     */
    protected void updateInfo(List<MsgInfo> list, boolean clearList, boolean getStatus) {
        updateInfo(null, list, clearList, getStatus);
    }

    /**
     * Clearing runs before filterList, so on a refresh the duplicate check compares against an
     * empty list and keeps the incoming rows. Cached posts are merged before the append and the
     * list is redrawn; then the medal, like-state, browse-count and load-log requests run on the
     * new batch only, not on earlier rows.
     */
    protected void updateInfo(List<MsgInfo> listCacheInfo, List<MsgInfo> list,
                              boolean clearList, boolean getStatus) {
        if (list == null) {
            return;
        }
        clear(clearList);
        list = filterList(list);
        // Every incoming entry was a duplicate, or the list was empty, so nothing is appended and
        // no logging follows; the list is redrawn only when clearList emptied it.
        if (list == null) {
            if (clearList) {
                notifyDataSetChanged();
            }
            return;
        }
        // A non-empty caller-supplied cache list takes priority; otherwise the cacheList field is
        // used.
        if (ObjectJudge.isNullOrEmpty(listCacheInfo)) {
            insertCacheMsg(list);
        } else {
            insertCacheMsg(listCacheInfo, list);
        }
        msgList.addAll(list);
        notifyDataSetChanged();
        getAllMedalInfo(list);
        if (getStatus) {
            getTopStatus(list);
        }
        addBrowseCount(list);
        aliLogInfoLoad(list);
    }

    /**
     * The callback matches by adId rather than position because rows may have moved while loading;
     * it stops at the first match and redraws only when that row is on screen.
     */
    private void loadTTFeedAdInfo(MsgInfo msgInfo) {
        ttAdHelper.loadFeedAd(msgInfo.getAdUnionAndroid(), msgInfo.getAdId(),
                new TTAdHelper.OnTTListAdListener() {
                    @Override
                    public void onTTListAdSuccess(long adId, TTFeedAd ad) {
                        if (isActivityExit()) {
                            return;
                        }
                        if (ObjectJudge.isNullOrEmpty(msgList)) {
                            return;
                        }
                        for (int position = 0; position < msgList.size(); position++) {
                            MsgInfo msgInfo = msgList.get(position);
                            if (msgInfo.getAdId() != adId) {
                                continue;
                            }
                            msgInfo.setTTFeedAd(ad);
                            if (isNotifyDataChange(position)) {
                                notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * A loaded ad is attached to the row with the same adId and redrawn if visible; a close or
     * render failure removes that row through removeUnionAdView, and close and click are passed to
     * aliLogTencentAd.
     */
    protected void loadTencentAdInfo(final long adId, final String adUnion) {
        listTencentAd.loadTencentAdView(adId, adUnion, new ListTencentAd.TencentAdListener() {
            @Override
            public void onTencentADLoaded(TencentAdInfo tencentAdInfo) {
                if (ObjectJudge.isNullOrEmpty(msgList)) {
                    return;
                }
                for (int position = 0; position < msgList.size(); position++) {
                    MsgInfo msgInfo = msgList.get(position);
                    if (msgInfo.getAdId() != tencentAdInfo.getAdId()) {
                        continue;
                    }
                    msgInfo.setTencentAdInfo(tencentAdInfo);
                    if (isNotifyDataChange(position)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
            }

            @Override
            public void onTencentADClosed(TencentAdInfo tencentAdInfo) {
                removeUnionAdView(tencentAdInfo.getAdId());
                aliLogTencentAd("UnionAdClose", tencentAdInfo);
            }

            @Override
            public void onTencentADClicked(TencentAdInfo tencentAdInfo) {
                aliLogTencentAd("UnionAdClick", tencentAdInfo);
            }

            @Override
            public void onTencentADRenderFail(TencentAdInfo tencentAdInfo) {
                removeUnionAdView(tencentAdInfo.getAdId());
            }
        });
    }

    /**
     * After the matching row gets the ad, an interaction listener is set and render() is called. A
     * render failure posts removeUnionAdView through HandlerManager with the adId from the load
     * callback; the click log uses the MsgInfo passed to this method.
     */
    private void loadTTNativeExpressAdInfo(final MsgInfo msgInfo) {
        ttAdHelper.loadTTNativeExpressAd(msgInfo.getAdUnionAndroid(), msgInfo.getAdId(), new TTAdHelper.OnTTNativeExpressAdListener() {
            @Override
            public void onTTListAdSuccess(final long adId, TTNativeExpressAd ad) {
                if (isActivityExit()) {
                    return;
                }
                if (ObjectJudge.isNullOrEmpty(msgList)) {
                    return;
                }
                for (int position = 0; position < msgList.size(); position++) {
                    MsgInfo msgInfo = msgList.get(position);
                    if (msgInfo.getAdId() != adId) {
                        continue;
                    }
                    msgInfo.setTtNativeExpressAd(ad);
                    if (isNotifyDataChange(position)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        aliLogTTAd("UnionAdClick", msgInfo);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                            @Override
                            public void run(Object... objects) {
                                removeUnionAdView(adId);
                            }
                        });
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                ad.render();
            }
        });
    }


    /**
     * Same shape as the express loader above: the row with the loaded adId receives the info, then
     * rendering starts with the requesting row's adId, and close or render failure removes that
     * row through HandlerManager. A failed load leaves the card hidden, since getAMPSAdItemView
     * hides it until the info exists.
     */
    private void loadAMPSNativeAdInfo(final MsgInfo msgInfo) {
        ampsAd.loadNativeExpressAd(getActivity(), msgInfo.getAdId(), msgInfo.getAdUnionAndroid(), new AMPSAd.OnAMPSNativeLoadListener() {
            @Override
            public void onAdLoaded(final long adId, AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
                if (isActivityExit()) {
                    return;
                }
                if (ObjectJudge.isNullOrEmpty(msgList)) {
                    return;
                }
                for (int position = 0; position < msgList.size(); position++) {
                    MsgInfo msgInfo = msgList.get(position);
                    if (msgInfo.getAdId() != adId) {
                        continue;
                    }
                    msgInfo.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                    if (isNotifyDataChange(position)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
                ampsAd.renderNativeExpressAd(msgInfo.getAdId(), ampsNativeAdExpressInfo, new AMPSAd.OnAMPSNativeExpressAdListener() {
                    @Override
                    public void onRenderSuccess(long adId) {
                    }

                    @Override
                    public void onAdShow(long adId) {
                    }

                    @Override
                    public void onAdClosed(long adId) {
                        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                            @Override
                            public void run(Object... objects) {
                                removeUnionAdView(msgInfo.getAdId());
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(long adId) {
                    }

                    @Override
                    public void onRenderFail(long adId) {
                        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                            @Override
                            public void run(Object... objects) {
                                removeUnionAdView(msgInfo.getAdId());
                            }
                        });
                    }
                });
            }

            @Override
            public void onAdFailed() {
            }

        });
    }

    /**
     * Only the page names "Talk" and "RecForYou" produce a load log; a null or other name logs
     * nothing.
     */
    protected void aliLogInfoLoad(List<MsgInfo> listInfo) {
        if (aliLogPageName == null) {
            return;
        }
        if (TextUtils.equals(aliLogPageName, "Talk")) {
            aliLogSquareInfoLoad(listInfo);
        } else if (TextUtils.equals(aliLogPageName, "RecForYou")) {
            aliLogRecommendForYouInfoLoad(listInfo);
        }
    }

    /**
     * Recommendation ids are prefixed with their 1-based position in this batch. Example: a third
     * item with recommend id r9 adds "3_r9"; items without one are skipped but still count toward
     * positions.
     */
    private void aliLogSquareInfoLoad(List<MsgInfo> listInfo) {
        ArrayList<String> listId = new ArrayList<>();
        ArrayList<String> listRId = new ArrayList<>();
        for (int i = 0; i < listInfo.size(); i++) {
            MsgInfo msgInfo = listInfo.get(i);
            listId.add(msgInfo.getId());
            String recommendId = msgInfo.getRecommendId();
            if (!TextUtils.isEmpty(recommendId)) {
                listRId.add((i + 1) + "_" + recommendId);
            }
        }
        aliLogInfoLoadPost(listId, listRId);
    }

    /**
     * Unlike the square variant, each item adds its recommend id as is, with no position prefix
     * and no empty check.
     */
    private void aliLogRecommendForYouInfoLoad(List<MsgInfo> listInfo) {
        ArrayList<String> listId = new ArrayList<>();
        ArrayList<String> listRId = new ArrayList<>();
        for (MsgInfo msgInfo : listInfo) {
            listId.add(msgInfo.getId());
            listRId.add(msgInfo.getRecommendId());
        }
        aliLogInfoLoadPost(listId, listRId);
    }

    /**
     * Both lists are joined with "&", and MessageId is left out when the joined recommend string
     * is empty. The page name comes from getPageName, which subclasses may override.
     */
    protected void aliLogInfoLoadPost(ArrayList<String> listId, ArrayList<String> listRId) {
        String infoIds = StringUtils.joinInfoIds(listId, "&");
        String recommendIds = StringUtils.joinInfoIds(listRId, "&");
        final AliLogParams params = new AliLogParams();
        params.put("InfoId", infoIds);
        if (!TextUtils.isEmpty(recommendIds)) {
            params.put("MessageId", recommendIds);
        }
        AliLogHelper.getInstance().customEvent(getPageName(), "Load", params);
    }

    /**
     * Converts the raw records and applies them with the like-state lookup turned on.
     */
    public void updateInfoData(List<Info> list, boolean clearList) {
        updateInfo(transfromInfo(list), clearList, true);
    }

    public void updateInfoData(List<MsgInfo> listInfoCache, List<Info> list, boolean clearList) {
        updateInfo(listInfoCache, transfromInfo(list), clearList, true);
    }

    /**
     * Null rows are skipped; each remaining row is paired with its poster id for one batched medal
     * request through the superclass.
     */
    protected void getAllMedalInfo(List<MsgInfo> msgInfoList) {
        ArrayList<MedalInfo> userIdList = new ArrayList<>();
        for (MsgInfo msgInfo : msgInfoList) {
            if (msgInfo != null) {
                userIdList.add(new MedalInfo(msgInfo.getTitularID(), msgInfo));
            }
        }
        getAllMedal(getActivity(), userIdList);
    }

    /**
     * Skipped for empty input and for guests without a token. Ids pass through a set, so
     * duplicates are requested once. On success the counts and states are written onto the same
     * MsgInfo objects that msgList holds and the list is redrawn; on failure nothing changes.
     */
    private void getTopStatus(final List<MsgInfo> msgList) {
        if (msgList == null || msgList.size() == 0) {
            return;
        }

        String token = MyApplication.getInstance().getAccessToken();
        if (token == null) {
            return;
        }
        final Set<String> idSet = new HashSet<String>();
        for (MsgInfo msgInfo : msgList) {
            idSet.add(msgInfo.getId());
        }
        UpInfo.getInstance(MyApplication.getInstance()).get("2030", idSet,
                new UpInfo.OnGetResponse() {

                    @Override
                    public void onSuccess(ArrayList<PraiseInfo> praiseList) {
                        updateTopStatus(msgList, praiseList);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    /**
     * Each praise entry updates the first post with the same id. isShow is inverted into the liked
     * state, so isShow true leaves the post not liked.
     */
    private void updateTopStatus(List<MsgInfo> msgList, ArrayList<PraiseInfo> praiseList) {
        for (PraiseInfo praise : praiseList) {
            for (MsgInfo info : msgList) {
                if (info.getId().equals(praise.getInfoID())) {
                    info.setTopCount(praise.getCount());
                    info.setTopStatus(!praise.isShow());
                    break;
                }
            }
        }
    }

    /**
     * Returns the index of the first row without a label, so labelled rows stay above new posts.
     * Example: labels [L, L, null, null] give 2. An empty list gives 0, and a list where every
     * row is labelled gives its size.
     */
    public int getInsertPos() {
        int insertPos = msgList.size();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).getLabel() == null) {// 代表 非置顶的说说
                insertPos = i;
                break;
            }
        }
        return insertPos;
    }

    /**
     * The new post goes after labelled rows (see getInsertPos) and gets its own medal lookup.
     */
    public void addNewMsg(MsgInfo msgInfo) {
        msgList.add(getInsertPos(), msgInfo);
        notifyDataSetChanged();
        List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
        msgInfoList.add(msgInfo);
        getAllMedalInfo(msgInfoList);
    }

    /**
     * Removes the first post with this id and returns at once, so the loop does not continue after
     * the removal. id must be non-null because it is the receiver of equals.
     */
    public boolean deleteMsg(String id) {
        for (MsgInfo info : msgList) {
            if (id.equals(info.getId())) {
                msgList.remove(info);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Bumps the first matching post's comment count by one and redraws.
     */
    public void commentMsg(String id) {
        for (MsgInfo info : msgList) {
            if (id.equals(info.getId())) {
                info.setCommentCount(info.getCommentCount() + 1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Local like from outside the row's own button; unlike topSuccess it leaves the in-flight flag
     * alone.
     */
    public void topMsg(String id) {
        for (MsgInfo info : msgList) {
            if (id.equals(info.getId())) {
                info.setTopCount(info.getTopCount() + 1);
                info.setTopStatus(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void cancelTopMsg(String id) {
        for (MsgInfo info : msgList) {
            if (id.equals(info.getId())) {
                info.setTopCount(info.getTopCount() - 1);
                info.setTopStatus(false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * True means the incoming post is dropped. When the matching existing row is a pending cached
     * post, isCacheInfo removes it and this returns false, so the server copy replaces the cached
     * one; the loop ends at that return right after the removal.
     */
    protected boolean isMsgExsit(MsgInfo inputMsg) {
        for (MsgInfo msg : msgList) {
            if (isSameInfo(inputMsg, msg)) {
                return !isCacheInfo(msg);
            }
        }
        return false;
    }

    /**
     * Ad rows need both the same id and the same adId, since ads can share an id. Example: two ads
     * with equal ids but adIds 3 and 4 are both kept. Which rule applies depends only on the
     * incoming post.
     */
    private boolean isSameInfo(MsgInfo inputMsg, MsgInfo msg) {
        if (isInfoAd(inputMsg)) {// 广告AD
            if (inputMsg.getId().equals(msg.getId()) && inputMsg.getAdId() == msg.getAdId()) {// 广告id和adid都对比成功才算相同动态
                return true;
            }
        } else {
            if (inputMsg.getId().equals(msg.getId())) {// 普通消息
                return true;
            }
        }
        return false;
    }

    /**
     * Any non-zero adId marks an ad row.
     */
    protected boolean isInfoAd(MsgInfo msgInfo) {
        return msgInfo.getAdId() != 0;
    }

    // 发送前的动态不重复
    private boolean isCacheInfo(MsgInfo msgInfo) {
        // Side effect: a cached match is deleted from PostCacheUtils and removed from msgList
        // here.
        if (msgInfo.getIsCache()) {
            PostCacheUtils.deleteInTx(msgInfo.getId());
            msgList.remove(msgInfo);
            return true;
        }
        return false;
    }

    /**
     * One header URL per row in order, duplicates included.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> identityUrls = new ArrayList<>();
        for (MsgInfo info : msgList) {
            identityUrls.add(getHeaderUrl(info.getTitularID()));
        }
        return identityUrls;
    }

    /**
     * Only rows whose infoType is 5, 7 or 8 are matched by adId.
     */
    private MsgInfo findUnionAd(long adId) {
        for (MsgInfo info : msgList) {
            int type = info.getInfoType();
            if (type == 5
                    || type == 7
                    || type == 8) {
                if (info.getAdId() == adId) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Redraws even when no row matched, but returns without redrawing when msgList is empty.
     */
    protected void removeUnionAdView(long adId) {
        if (msgList == null || msgList.size() < 1) {
            return;
        }
        MsgInfo ad = findUnionAd(adId);
        if (ad != null) {
            msgList.remove(ad);
        }
        notifyDataSetChanged();
    }

    private void setTencentAdInfoToList(TencentAdInfo tencentAdInfo) {
        if (ObjectJudge.isNullOrEmpty(msgList)) {
            return;
        }
        for (MsgInfo msgInfo : msgList) {
            if (msgInfo.getAdId() != tencentAdInfo.getAdId()) {
                continue;
            }
            msgInfo.setTencentAdInfo(tencentAdInfo);
            break;
        }
    }

    private void startForumActivity(String forumCode) {
        ActivityJump.startForumActivity(getActivity(), forumCode, from, fromData);
    }

    private void aLiYunStatisticsTopClick(String infoId) {
        Map<String, String> attribute = new HashMap<>();
        attribute.put("InfoId", infoId);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("InfoTop",
                "InfoList", attribute);
    }

    protected void aLiYunStatisticsCommentClick(String infoId) {
        Map<String, String> attribute = new HashMap<>();
        attribute.put("InfoId", infoId);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("InfoComment",
                "InfoList", attribute);
    }

    private void aLiYunStatisticsForumClick(String forumCode) {
        Map<String, String> attribute = new HashMap<>();
        attribute.put("ForumCode", forumCode);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ForumClick",
                "InfoList", attribute);
    }

    /**
     * Held by reference; the merge in insertCacheMsg removes placed entries from this list.
     */
    public void setMsgCaches(List<MsgInfo> msgCaches) {
        this.cacheList = msgCaches;
    }

    /**
     * 获取列表处于显示区域的数据
     *
     * @return
     */
    public List<MsgInfo> getVisibleItemList() {
        // Subtracts header rows to get msgList indices. Example: 1 header with visible rows 0..4
        // gives first -1, clamped to 0, and last 3, so the result is rows 0..3. When lastPosition
        // is below 0, the result is empty.
        int headerViewsCount = listView.getHeaderViewsCount();
        int lastPosition = listView.getLastVisiblePosition() - headerViewsCount;
        int firstPosition = listView.getFirstVisiblePosition() - headerViewsCount;
        if (lastPosition >= 0) {
            firstPosition = firstPosition >= 0 ? firstPosition : 0;
            if (msgList.size() > lastPosition) {
                return msgList.subList(firstPosition, lastPosition + 1);
            }
            // Example: with 3 rows, first 1 and last 5, the result is rows 1..2. Both branches
            // return subList views backed by msgList, so a later structural change to msgList
            // makes them unusable.
            if (firstPosition <= msgList.size()) {
                return msgList.subList(firstPosition, msgList.size());
            }
        }
        return new ArrayList<>();
    }

    /**
     * position is a child index among the ListView's currently attached children, not an adapter
     * position; the row counts as fully shown when its top is not above 0 and its bottom does not
     * pass listView.getBottom().
     */
    public boolean isVisibleItemShowFull(int position) {
        if (listView == null)
            return false;
        View view = listView.getChildAt(position);
        if (view == null)
            return false;
        if (view.getTop() >= 0 && view.getBottom() <= listView.getBottom()) {
            return true;
        }
        return false;
    }

    private void aLiYunStatisticsGiftInfo() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "GiftInfo", "InfoList", null);
    }

    /**
     * The reason code is the 1-based index of the picked item. Example: the second reason yields
     * 2, which goes to the server request and both logs.
     */
    private void showRecommendInfoDelReasonDialog(final MsgInfo msgInfo) {
        String[] items = getActivity().getResources().getStringArray(R.array.recommend_info_delete_reason);
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.recommend_info_delete_dialog_title);
        builder.setSingleChoiceItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                int reason = which + 1;
                commitRecommendInfoDelReason(reason, msgInfo);
                aLiYunStatisticsDelRecommendInfo(msgInfo.getId(), reason);
                aliLogDelRecommendInfo(msgInfo, reason);
            }
        });
        builder.create().show();
    }

    /**
     * Replaces the whole list with the model's rows, with no duplicate filter or cached-post
     * merge; clearAdList also drops stored ad objects through clearAds before the redraw.
     */
    public void updateInfo(ForumInfoADSortModels models, boolean clearList, boolean getStatus, boolean clearAdList) {
        clear(clearList);
        msgList.clear();
        msgList.addAll(models.getDataList());
        if (clearAdList) {
            clearAds();
        }
        notifyDataSetChanged();
        getAllMedalInfo(models.getDataList());
        if (getStatus) {
            getTopStatus(models.getDataList());
        }
        addBrowseCount(models.getDataList());
        aliLogInfoLoad(models.getDataList());
    }

    /**
     * Created once and reused; each show should be paired with dismissLoadingDialog.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
            loadingDialog.setTextTip(R.string.pull_to_refresh_refreshing_label);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private RecommendInfoDelRequest getRecommendInfoDelRequest(int reason, final MsgInfo msgInfo) {
        RecommendInfoDelRequest request = new RecommendInfoDelRequest();
        request.setItemId(msgInfo.getId());
        request.setReason(reason);
        request.setSiteId(SettingCacheUtils.getSiteId());
        return request;
    }

    /**
     * The row leaves msgList only when the server returns state 1, after which an info_list_del
     * MessageEvent is posted through EventBus. Any other state is routed to onError, so business
     * and network failures share one toast; the loading dialog closes in onCompleted.
     */
    private void commitRecommendInfoDelReason(int reason, final MsgInfo msgInfo) {
        showLoadingDialog();
        CommonService commonService = new CommonService();
        commonService.recommendInfoDelReason(getRecommendInfoDelRequest(reason, msgInfo),
                new OnSuccessfulListener<BaseBean>() {
                    @Override
                    public void onSuccessful(BaseBean data, DataType dataType, Object... objects) {
                        if (data.getState() == 1) {
                            msgList.remove(msgInfo);
                            notifyDataSetChanged();
                            sendEventBus("info_list_del");// 删除通知
                        } else {
                            onError(ErrorType.businessProcess);
                        }
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... objs) {
                        ToastErrorUtil.showRequestErrorToast(errorType, new String[]{"删除失败请稍候重试"});
                    }

                    @Override
                    public void onCompleted(Object... objects) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * A null listView counts as exit so ad and recommendation callbacks arriving late do nothing;
     * otherwise the activity is checked for null, finishing or destroyed.
     */
    protected boolean isActivityExit() {
        // 列表被销毁，listView == null 不再加载广告
        if (listView == null) {
            return true;
        }
        boolean activityExit = (getActivity() == null)
                || getActivity().isFinishing()
                || getActivity().isDestroyed();
        return activityExit;
    }

    /**
     * Null input becomes an empty list. When myBaobao is given, any matching entry is removed and
     * myBaobao is put at index 0; the result then replaces the old list with clearList true.
     */
    public void updateHotInfoData(List<Info> list, MsgInfo myBaobao) {
        List<MsgInfo> msgInfoList = transfromInfo(list);
        if (msgInfoList == null) {
            msgInfoList = new ArrayList<>();
        }
        if (myBaobao != null) {
            filterHotInfoFirstMsg(myBaobao, msgInfoList);
            msgInfoList.add(0, myBaobao);
        }
        updateInfo(msgInfoList, true, true);
    }

    /**
     * Removes the first match and stops, so the for-each does not continue after the removal.
     */
    private void filterHotInfoFirstMsg(MsgInfo myBaobao, List<MsgInfo> msgInfoList) {
        for (MsgInfo msgInfo : msgInfoList) {
            if (isSameInfo(myBaobao, msgInfo)) {
                msgInfoList.remove(msgInfo);
                break;
            }
        }
    }

    /**
     * 获取从列表开头到最后一个可见位置的数据
     *
     * @return
     */
    public List<MsgInfo> getScrolledItemList() {
        // Returns a copy, unlike getVisibleItemList. Example: with 1 header and last visible
        // position 5, rows 0..4 are copied; if the list has only 3 rows, all 3 are.
        List<MsgInfo> srcollLists = new LinkedList<>();
        int lastPosition = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (lastPosition < 0) {
            return srcollLists;
        }
        int msgSize = msgList.size();
        if (msgSize > lastPosition) {
            srcollLists.addAll(msgList.subList(0, lastPosition + 1));
        } else {
            srcollLists.addAll(msgList);
        }
        return srcollLists;
    }

    /**
     * Logs only when a page name was set through setAliyunPageName.
     */
    private void aLiYunStatisticsDelRecommendInfo(String id, int reason) {
        if (aliyunPageName != null) {
            Map<String, String> attribute = new HashMap<>();
            attribute.put("InfoId", id);
            attribute.put("Reason", String.valueOf(reason));
            AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("UnInterest", aliyunPageName, attribute);
        }
    }

    /**
     * Logs only when an ali log page name is set; MessageId is added only when the post has a
     * recommend id.
     */
    private void aliLogDelRecommendInfo(MsgInfo msgInfo, int reason) {
        if (aliLogPageName != null) {
            String infoId = msgInfo.getId();
            AliLogParams params = new AliLogParams();
            params.put("InfoId", infoId);
            params.put("Reason", reason);
            if (!TextUtils.isEmpty(msgInfo.getRecommendId())) {
                params.put("MessageId", msgInfo.getRecommendId());
            }
            AliLogHelper.getInstance().customEvent(aliLogPageName, "UnInterest", params);
        }
    }

    public void setAliyunPageName(String pageName) {
        this.aliyunPageName = pageName;
    }

    public void setAliLogPageName(String pageName) {
        this.aliLogPageName = pageName;
    }

    /**
     * Also gives from and fromData to Timeline for content parsing; the same pair is passed when a
     * forum chip opens a forum.
     */
    public void setAliLogPageName(String pageName, String from, String fromData) {
        this.aliLogPageName = pageName;
        this.from = from;
        this.fromData = fromData;
        this.timeline.setFrom(from);
        this.timeline.setFromData(fromData);
    }

    public void setIsShowRecommendText(boolean isShowRecommendText) {
        this.isShowRecommendText = isShowRecommendText;
    }

    private void sendEventBus(String flag) {
        MessageEvent messageEvent = new MessageEvent(flag);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Stops AdCommAdapter timers and clears the three ad caches; msgList is left as it is.
     */
    public void destroy() {
        adCommAdapter.stopAllTimer();
        clearAds();
    }

    /**
     * Each ad helper is optional and is cleared only when set.
     */
    private void clearAds() {
        if (listTencentAd != null) {
            listTencentAd.clearTencentAdView();
        }
        if (ttAdHelper != null) {
            ttAdHelper.clearTTNativeExpressAdMap();
        }
        if (ampsAd != null) {
            ampsAd.clearNativeExpressAdMap();
        }
    }

    protected int getAdNormalItemRes() {
        return R.layout.square_ad_normal_item;
    }

    protected int getAdBigImageItemRes() {
        return R.layout.square_ad_big_image_item;
    }

    protected int getAdMoreImageItemRes() {
        return R.layout.square_ad_item_more_image;
    }

    /**
     * 一般展示的广告
     */
    protected View getNormalItemView(View view, MsgInfo msgInfo) {
        // Holder and image sizing are set up only on inflation. bottomRl is looked up only for the
        // non title-right style, and setMoreImageCommentNum, which uses bottomRl, is called only
        // in that style; the title-right style uses setNormalImageCommentNum instead.
        AdViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(getAdNormalItemRes(), null);
            holder = new AdViewHolder();
            holder.image = (SimpleImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.tag = (TextView) view.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) view.findViewById(R.id.comment_num);
            holder.lyCommentNum = (LinearLayout) view.findViewById(R.id.coment_num_layout);
            holder.commentNumNameTv = (TextView) view.findViewById(R.id.commentNumNameTv);
            if (!isTitleRightType()) {
                holder.bottomRl = view.findViewById(R.id.bottomRl);
                adCommAdapter.setNormalImageViewParams(holder.image);
            }
            view.setTag(holder);
        }
        holder = (AdViewHolder) view.getTag();
        fillCommView(msgInfo, holder);
        adCommAdapter.showImage(holder.image, msgInfo.getImagesField());
        if (isTitleRightType()) {
            setNormalImageCommentNum(holder, msgInfo);
        } else {
            setMoreImageCommentNum(holder, msgInfo);
        }
        return view;
    }

    /**
     * The count is shown only when AdCommAdapter accepts this count for this post id.
     */
    private void setNormalImageCommentNum(AdViewHolder holder, MsgInfo msgInfo) {
        int count = getShowCount(holder.commentNumNameTv, msgInfo);
        if (adCommAdapter.isShowNormalImageCommentNum(count, msgInfo.getId())) {
            showCommentNumView(holder, count);
        } else {
            hideCommentNumView(holder);
        }
    }

    /**
     * The Configure switch picks the browse count with the read label or the comment count with
     * the comment label, and sets that label as a side effect.
     */
    private int getShowCount(TextView commentNumNameTv, MsgInfo msgInfo) {
        int count = 0;
        if (Configure.getInstance().isShowBrowserCount()) {
            count = msgInfo.getBrowserCount();
            commentNumNameTv.setText(R.string.read);
        } else {
            count = msgInfo.getCommentCount();
            commentNumNameTv.setText(R.string.comment);
        }
        return count;
    }

    private void showCommentNumView(AdViewHolder holder, int count) {
        holder.commentNum.setText(Utility.getDecimalTruncationCount(count));
        holder.lyCommentNum.setVisibility(View.VISIBLE);
    }

    private void hideCommentNumView(AdViewHolder holder) {
        holder.lyCommentNum.setVisibility(View.GONE);
    }

    /**
     * The title-right style sets the plain title; otherwise AdCommAdapter parses title and alt
     * text together. The tag view is filled from alt in both cases.
     */
    private void fillCommView(MsgInfo msgInfo, AdViewHolder holder) {
        if (isTitleRightType()) {
            holder.title.setText(msgInfo.getTitle());
        } else {
            adCommAdapter.parseAdItemTitle(holder.title, msgInfo.getTitle(), msgInfo.getAlt());
        }
        adCommAdapter.setTag(holder.tag, msgInfo.getAlt());
    }

    /**
     * Image heights are set once at inflation: the more-image height, or the standard height for
     * the title-right style.
     */
    protected View getMoreImageItemView(View view, MsgInfo msgInfo) {
        AdViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(getAdMoreImageItemRes(), null);
            holder = new AdViewHolder();
            holder.image = (SimpleImageView) view.findViewById(R.id.iamge_first);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.secondImage = (SimpleImageView) view.findViewById(R.id.iamge_second);
            holder.thirdImage = (SimpleImageView) view.findViewById(R.id.iamge_third);
            holder.tag = (TextView) view.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) view.findViewById(R.id.comment_num);
            holder.lyCommentNum = (LinearLayout) view.findViewById(R.id.coment_num_layout);
            holder.commentNumNameTv = (TextView) view.findViewById(R.id.commentNumNameTv);
            holder.bottomRl = view.findViewById(R.id.bottomRl);
            int imageHeight = adCommAdapter.getAdMoreImageViewHeight();
            if (isTitleRightType()) {
                imageHeight = adCommAdapter.getImageViewHeight();
            }
            adCommAdapter.setImageViewHeight(holder.image, imageHeight);
            adCommAdapter.setImageViewHeight(holder.secondImage, imageHeight);
            adCommAdapter.setImageViewHeight(holder.thirdImage, imageHeight);
            view.setTag(holder);
        }
        holder = (AdViewHolder) view.getTag();
        fillCommView(msgInfo, holder);
        showMoreImage(holder, msgInfo.getImagesField());
        setMoreImageCommentNum(holder, msgInfo);
        return view;
    }

    private void showMoreImage(AdViewHolder holder, String imagesField) {
        SimpleImageView[] imageViews = {holder.image, holder.secondImage, holder.thirdImage};
        adCommAdapter.showMoreImage(imageViews, imagesField);
    }

    /**
     * When the count is hidden, bottomRl stays visible only if the tag view is visible. Example:
     * no count and a GONE tag hide the whole bottom bar.
     */
    private void setMoreImageCommentNum(AdViewHolder holder, MsgInfo msgInfo) {
        int count = getShowCount(holder.commentNumNameTv, msgInfo);
        if (adCommAdapter.isShowNormalImageCommentNum(count, msgInfo.getId())) {
            showCommentNumView(holder, count);
            holder.bottomRl.setVisibility(View.VISIBLE);
        } else {
            hideCommentNumView(holder);
            if (holder.tag.getVisibility() == View.GONE) {
                holder.bottomRl.setVisibility(View.GONE);
            } else {
                holder.bottomRl.setVisibility(View.VISIBLE);
            }
        }
    }

    public void aliLogTencentAd(String event, TencentAdInfo tencentAdInfo) {

    }

    public void aliLogTTAd(String event, MsgInfo msgInfo) {

    }

    /**
     * Unlike the more-image view, the image height here is applied again on every bind.
     */
    protected View getBigImageItemView(View view, MsgInfo msgInfo) {
        AdViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(getAdBigImageItemRes(), null);
            holder = new AdViewHolder();
            holder.image = (SimpleImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.tag = (TextView) view.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) view.findViewById(R.id.comment_num);
            holder.lyCommentNum = (LinearLayout) view.findViewById(R.id.coment_num_layout);
            holder.commentNumNameTv = (TextView) view.findViewById(R.id.commentNumNameTv);
            holder.bottomRl = view.findViewById(R.id.bottomRl);
            view.setTag(holder);
        }
        holder = (AdViewHolder) view.getTag();
        fillCommView(msgInfo, holder);
        adCommAdapter.showImage(holder.image, msgInfo.getImagesField());
        int imageHeight = adCommAdapter.getAdBigImageViewHeight();
        if (isTitleRightType()) { // 右侧标题类型
            imageHeight = adCommAdapter.getBigImageViewHeight();
        }
        adCommAdapter.setImageViewHeight(holder.image, imageHeight);
        setMoreImageCommentNum(holder, msgInfo);
        return view;
    }

    /**
     * Step state for recommendScroll: the strip to move and how many steps have run.
     */
    private class RecommendScrollInfo {
        private HorizontalScrollView recommendListHsv;
        private int count;
    }

    class AdViewHolder {
        private TextView title;
        private TextView tag;
        private TextView commentNum;
        private SimpleImageView image;
        private SimpleImageView secondImage;
        private SimpleImageView thirdImage;
        private View bottomRl;
        private LinearLayout lyCommentNum;
        private TextView commentNumNameTv;

    }

    /**
     * Both content rows go into contentLl for the rolling title; the icon tag set in
     * fillMultiTitle links this card to its MsgInfo for scrollAdView.
     */
    protected View getTopItemView(View convertView, MsgInfo msgInfo) {
        TopViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(
                    MyApplication.getInstance().getApplicationContext());
            convertView = inflater.inflate(R.layout.square_item_ad_top, null);
            holder = new TopViewHolder();
            holder.contentLl[0] = (LinearLayout) convertView.findViewById(R.id.contentTopInc);
            holder.contentLl[1] = (LinearLayout) convertView.findViewById(R.id.contentBottomInc);
            holder.iconIv = (SimpleImageView) convertView.findViewById(R.id.iconIv);
            convertView.setTag(holder);
        }
        holder = (TopViewHolder) convertView.getTag();
        fillMultiTitle(msgInfo, holder);
        adCommAdapter.showImage(holder.iconIv, msgInfo.getImagesField());
        return convertView;
    }

    /**
     * The icon's tag is the MsgInfo itself, so findViewWithTag in scrollAdView finds this card by
     * comparing tags with equals.
     */
    private void fillMultiTitle(MsgInfo msgInfo, TopViewHolder holder) {
        holder.iconIv.setTag(msgInfo);
        adCommAdapter.showAdScrollView(msgInfo, msgInfo.getTitle(), holder.contentLl);
    }

    // 通过图标的 tag 找到对应条目，滚动其标题
    private void scrollAdView(MsgInfo msgInfo) {
        // A missing icon means the card is off screen or reused, so its timer is removed.
        // Otherwise the card root is three parents above the icon, which ties this code to the
        // view nesting in square_item_ad_top.
        ImageView iv = (ImageView) listView.findViewWithTag(msgInfo);
        if (iv == null) {
            adCommAdapter.removeTimer(msgInfo);
            return;
        }
        View parent = (View) iv.getParent().getParent().getParent();
        TopViewHolder holder = (TopViewHolder) parent.getTag();
        if (holder == null) {
            return;
        }
        adCommAdapter.scrollAdView(holder.contentLl, msgInfo.getTitle());
    }


    class TopViewHolder {
        private SimpleImageView iconIv;
        private LinearLayout[] contentLl = {null, null};
    }

    /**
     * The horizontal list is rebuilt on every bind, and NewFriendShow is logged on every bind as
     * well.
     */
    protected View getRecommendView(View view, MsgInfo msgInfo) {
        RecommendViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.timeline_card_find_recommend, null);
            holder = new RecommendViewHolder();
            holder.recommendListHsv = (HorizontalScrollView) view.findViewById(R.id.recommendListHsv);
            holder.recommendListLl = (LinearLayout) view.findViewById(R.id.recommendListLl);
            holder.findMoreLl = (LinearLayout) view.findViewById(R.id.findMoreLl);
            holder.delIv = (ImageView) view.findViewById(R.id.delIv);
            view.setTag(holder);
        }
        holder = (RecommendViewHolder) view.getTag();
        renderItem(holder);
        aliLogNewFriendShow();
        return view;
    }

    class RecommendViewHolder {

        private HorizontalScrollView recommendListHsv;

        private LinearLayout recommendListLl;

        private LinearLayout findMoreLl;

        private ImageView delIv;
    }

    /**
     * 渲染item视图
     *
     * @param holder
     */
    private void renderItem(final RecommendViewHolder holder) {
        // Listeners are set again on each bind; the close button hides the card and, through
        // setFindRecommendDel, keeps it from being inserted again.
        displayRecommends(holder);
        holder.findMoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.startDiscoveyActivity(getActivity());
                aliLogNewFriendMore();
            }
        });
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeRecommendInfos();
                aliLogNewFriendClose();
            }
        });
    }

    /**
     * 展示推荐列表
     *
     * @param holder
     */
    private void displayRecommends(RecommendViewHolder holder) {
        // recommendInfos must be non-null here; insertRecommendsToMsgList adds the card only after
        // checking it is non-empty.
        holder.recommendListLl.removeAllViews();
        for (RecommendItem recommendItem : recommendInfos) {
            View recommendView = getRecommendView(holder, recommendItem);
            holder.recommendListLl.addView(recommendView);
        }
    }

    /**
     * The item is stored as the tag of both the follow button and the user area, so the click
     * handlers read it back from the view.
     */
    private View getRecommendView(final RecommendViewHolder holder, RecommendItem recommendItem) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_find_recommend, null);
        SimpleImageView avatarIv = (SimpleImageView) view.findViewById(R.id.avatarIv);
        imageLoader.displayImage(getHeaderUrl(recommendItem.getUserId()), avatarIv, avatarOption);
        TextView userNameTv = (TextView) view.findViewById(R.id.userNameTv);
        userNameTv.setText(recommendItem.getUserName());
        TextView summaryTv = (TextView) view.findViewById(R.id.summaryTv);
        summaryTv.setText(recommendItem.getSummary());
        final TextView followTv = (TextView) view.findViewById(R.id.followTv);
        followTv.setTag(recommendItem);
        // 设置初始加注状态
        setFollowStatus(followTv, recommendItem.getFollowStatus());
        LinearLayout userLl = (LinearLayout) view.findViewById(R.id.userLl);
        userLl.setTag(recommendItem);
        userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPersonalInfoEntryActivity(v);
                aliLogNewFriendHp();
            }
        });
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changFollowState(holder, v);
            }
        });
        return view;
    }

    /**
     * 改变关注状态
     *
     * @param view
     */
    private void changFollowState(final RecommendViewHolder holder, final View view) {
        // Status None or Fans means not following, so a tap follows and logs; any other status
        // cancels. The button stays disabled until onFinish, which blocks double taps. On success
        // the item's status is replaced and the card redrawn.
        final RecommendItem item = (RecommendItem) view.getTag();
        final String status = item.getFollowStatus();
        final FollowOp.FollowListener followListener = new FollowOp.FollowListener() {
            @Override
            public void onSuccess(String status) {
                item.setFollowStatus(status);
                followOnSuccess(holder, status);
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
            }

            @Override
            public void onFailure() {

            }
        };
        if (followOp == null) {
            followOp = new FollowOp(getActivity());
        }
        if (status.equals("None") || status.equals("Fans")) {
            followOp.follow(item.getUserId(), item.getUserName(), followListener);
            aliLogFollow(item.getUserId());
        } else {
            followOp.cancelFollow(item.getUserId(), followListener);
        }
        view.setEnabled(false);
    }

    /**
     * 关注操作成功回调
     *
     * @param holder
     * @param status
     */
    private void followOnSuccess(RecommendViewHolder holder, String status) {
        // After a follow the strip scrolls on by itself; after an unfollow it does not.
        if (isActivityExit()) {
            return;
        }
        notifyDataSetChanged();// 刷新页面
        if (status.equals("None") || status.equals("Fans")) {
            return;
        }
        startScroll(holder);
    }

    /**
     * 启动个人信息页面
     *
     * @param v
     */
    private void startPersonalInfoEntryActivity(View v) {
        // Without an item tag nothing opens; the user name is passed as null.
        RecommendItem item = (RecommendItem) v.getTag();
        if (item == null) {
            return;
        }
        startPersonalEntryActivity(item.getUserId(), null);
    }

    /**
     * 设置关注状态
     *
     * @param textView
     * @param status
     */
    private void setFollowStatus(final TextView textView, String status) {
        // None and Fans show the follow button; Eachother shows the mutual label; any other status
        // shows the followed label, both with the followed background.
        if (status.equals("None") || status.equals("Fans")) {
            textView.setText(R.string.detail_follow);
            textView.setBackgroundResource(R.drawable.bg_followed_btn);
        } else {
            if (status.equals("Eachother")) {
                textView.setText(R.string.personal_has_followed_each_other);
            } else {
                textView.setText(R.string.personal_has_followed);
            }
            textView.setBackgroundResource(R.drawable.bg_followed_btn_h);
        }
    }

    /**
     * 删除发现推荐
     */
    protected void setFindRecommendDel() {
        isRecommendDel = true;
    }

    protected boolean getIsFindRecommendDel() {
        return isRecommendDel;
    }

    /**
     * 隐藏发现推荐数据
     */
    private void hiddenFindRecommend() {

        // Only the first getFindPos rows are searched for the card (infoType 50), which is where
        // insertRecommendsToMsgList places it; the first hit is removed.
        for (int i = 0; i < getFindPos() && i < msgList.size(); i++) {

            if (50 == msgList.get(i).getInfoType()) {
                msgList.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 插入推荐好友
     */
    protected void insertRecommendsToMsgList() {
        // Skips when dismissed or empty, and only redraws when a card of infoType 50 already sits
        // in the first findPos rows. A new placeholder has an empty id. Example: findPos 8 with 5
        // rows appends at index 5; with 8 or more rows it goes to index 7, the eighth row.
        if (getIsFindRecommendDel()) {
            return;
        }
        if (recommendInfos == null || recommendInfos.size() < 1) {
            return;
        }
        boolean isInsert = false;
        for (int i = 0; i < getFindPos() && i < msgList.size(); i++) {
            MsgInfo msgInfo = msgList.get(i);
            if (50 == msgInfo.getInfoType()) {
                isInsert = true;
                break;
            }
        }
        if (isInsert) {
            notifyDataInMainThread();
            return;
        }
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setId("");
        msgInfo.setInfoType(50);
        if (msgList.size() < getFindPos()) {
            msgList.add(msgList.size(), msgInfo);
        } else {
            msgList.add(getFindPos() - 1, msgInfo);
        }
        notifyDataInMainThread();
    }

    /**
     * notifyDataSetChanged has to run on the UI thread, so calls from other threads are posted to
     * the main looper.
     */
    private void notifyDataInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Posts itself to the main thread first, so the list and recommendation fields change only
     * there. A null or empty result hides the card instead of inserting it.
     */
    private void addRecommendInfos(final List<RecommendItem> recommendItems) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    addRecommendInfos(recommendItems);
                }
            });
            return;
        }
        if (isActivityExit()) {
            return;
        }
        this.recommendInfos = recommendItems;
        if (recommendInfos == null || recommendInfos.size() <= 0) {
            hiddenFindRecommend();
        } else {
            insertRecommendsToMsgList();
        }
    }

    /**
     * A configured value of 0 falls back to 8.
     */
    private void setFindPos() {
        findPos = Configure.getInstance().getIntParamValue("find_position");
        if (findPos == 0) {// 获取位置为0，默认设置8
            findPos = 8;
        }
    }

    /**
     * 0 means not loaded yet, so the config is read on first use.
     */
    private int getFindPos() {
        if (findPos == 0) {
            setFindPos();
        }
        return findPos;
    }

    /**
     * 删除推荐好友
     */
    protected void removeRecommendInfos() {
        hiddenFindRecommend();
        setFindRecommendDel();
    }

    /**
     * Does nothing once the card was dismissed; results arrive through addRecommendInfos.
     */
    public void loadFindRecommend() {
        if (getIsFindRecommendDel()) {
            return;
        }
        findRecommend.getList(getActivity(), new FindRecommend.FindeRecommendListener() {

            @Override
            public void onSuccess(List<RecommendItem> datas) {
                addRecommendInfos(datas);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void aliLogFollow(long userId) {
        final AliLogParams params = new AliLogParams();
        params.put("FollowUserId", userId);
        AliLogHelper.getInstance().customEvent(getPageName(), "Follow", params);
    }

    protected String getPageName() {
        return aliLogPageName;
    }

    private void aliLogNewFriendShow() {
        AliLogHelper.getInstance().customEvent(getPageName(), "NewFriendShow");
    }

    private void aliLogNewFriendMore() {
        AliLogHelper.getInstance().customEvent(getPageName(), "NewFriendMore");
    }

    private void aliLogNewFriendClose() {
        AliLogHelper.getInstance().customEvent(getPageName(), "NewFriendClose");
    }

    private void aliLogNewFriendHp() {
        AliLogHelper.getInstance().customEvent(getPageName(), "NewFriendHp");
    }

    /**
     * Moves the strip 20dp per step, 50ms apart, for 5 steps. Trace: count reaches 1..5 after each
     * scroll, and after the fifth no further step is posted, so the strip moves 100dp over about
     * 200ms. It stops early if the activity exits.
     */
    private void recommendScroll(final RecommendScrollInfo scrollInfo) {
        if (isActivityExit()) {
            return;
        }
        scrollInfo.recommendListHsv.scrollBy(Utility.dip2px(20), 0);
        scrollInfo.count++;
        if (scrollInfo.count >= 5) {
            return;
        }
        scrollInfo.recommendListHsv.postDelayed(new Runnable() {
            @Override
            public void run() {
                recommendScroll(scrollInfo);
            }
        }, 50);
    }

    private void startScroll(RecommendViewHolder holder) {
        RecommendScrollInfo scrollInfo = new RecommendScrollInfo();
        scrollInfo.count = 0;
        scrollInfo.recommendListHsv = holder.recommendListHsv;
        recommendScroll(scrollInfo);
    }

    protected boolean isTitleRightType() {
        return adCommAdapter.isTitleRight();
    }

    /**
     * Builds the feed-ad card through AdCommAdapter. Creative clicks are logged, and the close
     * button removes the row through onTTAdClose unless msgList is empty.
     */
    protected View getTTAdItemView(View view, final MsgInfo msgInfo) {
        View adView;
        TTNativeAd.AdInteractionListener adInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                aliLogTTAd("UnionAdClick", msgInfo);
            }
        };

        View.OnClickListener adCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ObjectJudge.isNullOrEmpty(msgList)) {
                    return;
                }
                onTTAdClose(msgInfo);
                aliLogTTAd("UnionAdClose", msgInfo);
            }
        };
        adView = adCommAdapter.getTTAdItemView(view, R.layout.item_info_list_tencent_ad,
                msgInfo.getTTFeedAd(), adInteractionListener, adCloseListener);
        return adView;
    }

    /**
     * 关闭广告，从列表中移除
     */
    protected void onTTAdClose(final MsgInfo msgInfo) {
        // Removes through List.remove(Object), which matches by equals, then redraws.
        msgList.remove(msgInfo);
        notifyDataSetChanged();
    }

    /**
     * When the row has no ad yet the card is hidden and a load starts; the load callback stores
     * the ad and redraws if the row is visible. The frame is emptied first so a reused card does
     * not stack ads, and the ad view is detached from any previous parent because an Android view
     * can have only one parent.
     */
    protected View getTTNativeExpressAdItemView(View view, final MsgInfo msgInfo) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_info_list_tencent_ad, null);
            TTAdViewHolder holder = new TTAdViewHolder();
            holder.unionAdFl = (FrameLayout) view.findViewById(R.id.tencentAdFl);
            view.setTag(holder);
        }
        TTAdViewHolder holder = (TTAdViewHolder) view.getTag();
        if (holder.unionAdFl.getChildCount() > 0) {
            holder.unionAdFl.removeAllViews();
        }
        TTNativeExpressAd ad = msgInfo.getTtNativeExpressAd();
        if (ad == null) {
            view.setVisibility(View.GONE);
            loadTTNativeExpressAdInfo(msgInfo);
        } else {
            try {
                View expressAdView = ad.getExpressAdView();
                ViewGroup adParent = (ViewGroup) expressAdView.getParent();
                if (adParent != null) {
                    adParent.removeView(expressAdView);
                }
                holder.unionAdFl.addView(expressAdView);
                view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindTTAdDislike(msgInfo);
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Any dislike choice closes the ad row and logs UnionAdClose.
     */
    private void bindTTAdDislike(final MsgInfo msgInfo) {
        TTNativeExpressAd ttNativeExpressAd = msgInfo.getTtNativeExpressAd();
        ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                onTTAdClose(msgInfo);
                aliLogTTAd("UnionAdClose", msgInfo);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    class TTAdViewHolder {
        private FrameLayout unionAdFl;
    }

    /**
     * Compares the msgList index with the visible range after subtracting headers. Example: 1
     * header, first visible 3 and last 8 cover indices 2..7.
     */
    private boolean isNotifyDataChange(int position) {
        int headerViewsCount = listView.getHeaderViewsCount();
        int lastPosition = listView.getLastVisiblePosition() - headerViewsCount;
        int fistPosition = listView.getFirstVisiblePosition() - headerViewsCount;
        if (fistPosition <= position && position <= lastPosition) {
            return true;
        }
        return false;
    }

    /**
     * 分享按钮点击事件，展示分享弹窗
     */
    private void showSharePopWin(View view, final MsgInfo msgInfo) {
        // The popup is created once and reused; each show replaces its post, log info and
        // listener, so a completed share adds one to the share count of the post it was opened
        // for.
        if (sharePopWin == null) {
            sharePopWin = new SharePopWin(activity);
        }
        sharePopWin.setMsgInfo(msgInfo);
        sharePopWin.setAliLogInfo(shareAliLogInfo);
        sharePopWin.setShareListener(new SharePopWin.ShareListener() {
            @Override
            public void onShare() {
                msgInfo.setShareCount(msgInfo.getShareCount() + 1);
                notifyDataSetChanged();
            }
        });
        sharePopWin.show(view);
    }

    /**
     * 设置分享按钮显示内容，包括分享数量
     *
     * @param holder
     * @param msgInfo
     */
    protected void handleShareNum(ViewHolder holder, MsgInfo msgInfo) {
        // Tied to FLAG_AVATAR rather than a share flag, so hideAvatar also hides the share button.
        if ((mFlags & FLAG_AVATAR) == FLAG_AVATAR) {
            holder.shareView.setVisibility(View.VISIBLE);
            setCount(holder.shareView, msgInfo.getShareCount(), R.string.detail_share,
                    IconUCode.share1.getValue(), null);
        } else {
            holder.shareView.setVisibility(View.GONE);
        }
    }

    public void setShareAiLogInfo(AliLogInfo shareAiLogInfo) {
        this.shareAliLogInfo = shareAiLogInfo;
    }

    /**
     * Same flow as getTTNativeExpressAdItemView for this ad source, without a dislike binding.
     */
    protected View getAMPSAdItemView(View view, final MsgInfo msgInfo) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_info_list_tencent_ad, null);
            TTAdViewHolder holder = new TTAdViewHolder();
            holder.unionAdFl = (FrameLayout) view.findViewById(R.id.tencentAdFl);
            view.setTag(holder);
        }
        TTAdViewHolder holder = (TTAdViewHolder) view.getTag();
        if (holder.unionAdFl.getChildCount() > 0) {
            holder.unionAdFl.removeAllViews();
        }
        AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = msgInfo.getAmpsNativeAdExpressInfo();
        if (ampsNativeAdExpressInfo == null) {
            view.setVisibility(View.GONE);
            loadAMPSNativeAdInfo(msgInfo);
        } else {
            try {
                View expressAdView = ampsNativeAdExpressInfo.getNativeExpressAdView();
                ViewGroup adParent = (ViewGroup) expressAdView.getParent();
                if (adParent != null) {
                    adParent.removeView(expressAdView);
                }
                holder.unionAdFl.addView(expressAdView);
                view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Filled by initConvertView; a field whose id is absent from the layout stays null.
     */
    protected class ViewHolder {
        SimpleImageView avatar;
        SimpleImageView avatarDecorationIv;
        View avatarWrap;
        IconView commentView;
        TextView content;
        SimpleImageView effectIv;
        TextView from;
        IconView giftView;
        GridView gvImage;
        RelativeLayout headLinesRl;
        IconView headlinesView;
        SimpleImageView icIdentity;
        ImageView identifyIv;
        TextView locTv;
        LinearLayout locationLl;
        ImageView loveSex;
        LinearLayout lyAchievementMedal;
        LinearLayout lyForum;
        LinearLayout lyLoveSex;
        LinearLayout moreVideoLl;
        TextView name;
        LinearLayout nameWrap;
        TextView occupationTv;
        ImageView recommendInfoDeleteIv;
        View recommendInfoDeleteView;
        LinearLayout recommendInfoTagLl;
        TextView recommendTextTv;
        IconView refreshView;
        IconView shareView;
        IconView stickView;
        TextView time;
        View timePadding;
        View titleTextWrap;
        TextViewFixTouchConsume topCommentTv;
        IconView topView;
        TextView tvTitle;
        TextView txtComment;
        TextView txtForum;
        TextView txtTop;
        TextView viewCountTv;
    }
}
