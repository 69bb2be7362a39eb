/*
 * Adapts a list of DiscussInfo comments to a RecyclerView on a detail page, with header rows,
 * footer rows and at most one ad web view row. The ad row sits after the fifth comment, or after
 * the last comment when there are fewer than five, so each position helper shifts indexes by one
 * past that row. Binding builds each comment row: avatar, name, reply text with clickable user
 * spans, reply previews, images, section headings, the top (like) button and the gift icon. Each
 * batch of loaded or inserted comments triggers follow-up requests for top status, prestige and
 * medals, and each reply merges into the shared list and refreshes it. Top toggles and gifts are
 * sent through UpInfo and GiftService, and a per-comment isTopping flag blocks repeated taps while
 * a request is in flight.
 */
package com.zenneto.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.gift.GiftFactory;
import com.zenneto.gift.GiftUtils;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.UpInfo;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.user.GiftCheckResponse;
import com.zenneto.netdata.beans.user.GiftCheckResult;
import com.zenneto.netdata.beans.user.PraiseInfo;
import com.zenneto.netdata.beans.user.UserPrestigeInfo;
import com.zenneto.netdata.request.user.GiftGiveRequest;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.service.GiftService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CustomClickableSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.CommentBaseRecyclerFragment;
import com.zenneto.ui.recyclerview.ViewHolder;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.ui.view.TopPopWin;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailCommentRecyclerAdapter extends ListRecyclerAdapter<DiscussInfo> {
    /**
     * View type returned for the ad row. onCreateViewHolder only treats it as the ad type while an
     * ad view is set.
     */
    public static final int AD_WEB_VIEW_ITEM_TYPE = -1;
    /**
     * Reply previews are cut to this many characters, and "..." is added after the cut.
     */
    private static final int MAX_REPLY_COMMENT_CONTENT_LENGTH = 140;
    /**
     * Same value that getViewPosition returns when a view has no usable Integer tag, so the click
     * handler can reject untagged views.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * Owning fragment. It supplies the activity, resources, the titular user ID used to mark the
     * author, activity-exit checks and log hooks.
     */
    private CommentBaseRecyclerFragment fragment;
    /**
     * Current user. It is used to hide the gift icon on the user's own comments, to require login
     * before topping, and as the sender in gift logs.
     */
    private UserInfo userInfo;
    /**
     * When true, the last comment's divider is hidden (see hiddenDivider).
     */
    private boolean hasMoreFlag;
    /**
     * Message the comments belong to. It is passed to the comment detail activity and, when not
     * null, gives the gift topic title.
     */
    private MsgInfo msgInfo;
    /**
     * Single optional ad view. It is null when there is no ad, and the position helpers then skip
     * the ad offset entirely.
     */
    private View adWebView;
    /**
     * Ad row offset counted from the first comment: with H headers the ad takes adapter position H
     * + 5, after five comments.
     */
    private static final int AD_WEB_VIEW_POSITION = 5;
    /**
     * Y coordinate of the last ACTION_DOWN on a comment body, exposed through getLastY.
     */
    private int lastY;

    public DetailCommentRecyclerAdapter(CommentBaseRecyclerFragment fragment, RecyclerView recyclerView) {
        super(fragment.getActivity(), recyclerView);
        this.fragment = fragment;
        // Built from the application context rather than the fragment's activity.
        userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer holders are looked up by viewType, which getItemViewType takes as keys
        // from the header and footer maps.
        if (isHeaderViewType(viewType))
            return createHeaderFooterViewHolder(mHeaderViews.get(viewType));
        if (isFooterViewType(viewType))
            return createHeaderFooterViewHolder(mFooterViews.get(viewType));
        // All ad rows share the one adWebView instance, wrapped like a header or footer holder.
        if (isAdWebViewType(viewType))
            return createHeaderFooterViewHolder(adWebView);

        View view = createItemView(viewGroup);
        ViewHolder holder = new ViewHolder(view);
        // Comment rows get this adapter as click and long-click listener. Handlers for inner views
        // are attached per bind in setOnClickListener.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return holder;
    }

    private boolean isAdWebViewType(int viewType) {
        // Only -1 maps to the ad type, and only while an ad view is attached.
        return adWebView != null && (viewType == AD_WEB_VIEW_ITEM_TYPE);
    }

    @Override
    protected View createItemView(ViewGroup viewGroup) {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.detail_comment_item, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer holders carry fixed views and need no binding.
        if (isHeaderPosition(position) || isFooterPosition(position))
            return;

        if (isAdWebViewPosition(position)) {
            // The ad row is last before the footers when the list has fewer than five comments.
            // Its divider is then hidden, and it is shown again otherwise, because holders are
            // reused.
            if (position == (getItemCount() - getFooterViewCount() - 1)) {
                View adModuleDividerView = holder.getView(R.id.adModuleDivide);
                if (adModuleDividerView != null)
                    adModuleDividerView.setVisibility(View.GONE);
            } else {
                View adModuleDividerView = holder.getView(R.id.adModuleDivide);
                if (adModuleDividerView != null)
                    adModuleDividerView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Turns an adapter position into a list index. Example with one header and an ad at 6:
        // adapter positions 1 to 5 map to indexes 0 to 4, and adapter 7 maps to index 5.
        position = isNoAdWebView() ? position - mHeaderViews.size() :
                (position > getAdWebViewPosition() ? position - mHeaderViews.size() - 1 : position - mHeaderViews.size());
        convert(holder, position);
        // The row's tag holds the list index rather than the adapter position.
        holder.itemView.setTag(position);
    }

    @Override
    public void convert(ViewHolder holder, int position) {
        // Content is bound before listeners, and both use the same list index.
        setViewContent(holder, position);
        setOnClickListener(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header types are the keys of the header map at that index.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Footer keys are looked up by offset within the footers, not by adapter position.
            position = getFooterPosition(position);
            return mFooterViews.keyAt(position);
        } else if (isAdWebViewPosition(position)) {
            return AD_WEB_VIEW_ITEM_TYPE;
        } else {
            // Comment rows get a type equal to the adapter position minus headers. Rows after the
            // ad are not reduced by one, so the value is not the list index there.
            return position - mHeaderViews.size();
        }
    }

    private int getFooterPosition(int position) {
        // Offset of a footer inside the footer block. Example: two headers, ten comments and an ad
        // give footer 0 at adapter position 13, since 13 - 2 - 10 - 1 = 0.
        return isNoAdWebView() ? position - mHeaderViews.size() - list.size() :
                position - mHeaderViews.size() - list.size() - 1;
    }

    @Override
    protected boolean isFooterPosition(int position) {
        // Null header map or list count as zero, so an empty adapter still finds its footers.
        int numHeaders = mHeaderViews == null ? 0 : mHeaderViews.size();
        int dataItemCount = (list == null ? 0 : list.size());
        // With an ad the first footer moves one slot later, since the ad occupies one slot before
        // the footers.
        return isNoAdWebView() ? position >= numHeaders + dataItemCount : position >= numHeaders + dataItemCount + 1;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the ad row when present.
        return isNoAdWebView() ? super.getItemCount() : super.getItemCount() + 1;
    }

    private boolean isAdWebViewPosition(int position) {
        if (isNoAdWebView())
            return false;

        int adWebViewPosition = getAdWebViewPosition();
        // Matches the fixed slot H + 5. When the list is shorter, the ad instead matches the last
        // slot before the footers. Example: one header, three comments, no footers gives 5 items,
        // and position 4 is the ad.
        return position == adWebViewPosition ||
                position < adWebViewPosition && position == getItemCount() - getFooterViewCount() - 1;
    }

    private boolean isNoAdWebView() {
        return adWebView == null;
    }

    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        // One avatar URL per comment, in list order.
        for (DiscussInfo discussInfo : list)
            urls.add(discussInfo.getUserHeadUrl());
        return urls;
    }

    private boolean isCommentExsit(long commentID) {
        // Linear scan by comment ID. updateInfoData uses it to drop duplicates, including
        // duplicates inside the same batch, because each accepted item is added to the list before
        // the next check.
        boolean isCommentExsit = false;
        for (DiscussInfo item : list) {
            if (commentID == item.getCommentID()) {
                isCommentExsit = true;
                break;
            }
        }
        return isCommentExsit;
    }

    // 更新评论列表
    public void updateInfoData(List<CommentInfo> dataList, boolean clear) {
        // Ignores a null batch. With clear set, the cache and list are emptied first, so the batch
        // replaces the old content.
        if (dataList == null)
            return;

        if (clear) {
            clearCache();
            list.clear();
        }

        // Only comments actually added are collected, so the follow-up requests cover the new
        // batch and not the whole list.
        List<DiscussInfo> updateCommentList = new ArrayList<>();
        InfoTransfrom infoTransfrom = new InfoTransfrom();
        for (CommentInfo commentInfo : dataList) {
            // Null entries and IDs already in the list are skipped.
            if (commentInfo == null || isCommentExsit(commentInfo.getCommentID())) {
                continue;
            }

            DiscussInfo discussInfo = infoTransfrom.toDiscussInfo(commentInfo);
            list.add(discussInfo);
            updateCommentList.add(discussInfo);
        }
        // The list is refreshed before the async lookups. Their results arrive later and trigger
        // another refresh.
        notifyDataSetChanged();

        getTopStatus(updateCommentList);
        getUserPrestigeInfo(updateCommentList);
        getAllMedalInfo(updateCommentList);
    }

    private void updateCommentList() {
        notifyDataSetChanged();
    }

    /**
     * 获取item位置
     */
    private int getViewPosition(View v) {
        // Returns -1 when the tag is missing or not an Integer; the cast failure is swallowed.
        int position = -1;
        try {
            Object obj = v.getTag();
            if (obj != null)
                position = (Integer) obj;
        } catch (Exception e) {
        }
        return position;
    }

    private void startCommentDetailActivity(DiscussInfo discussInfo) {
        ActivityJump.startCommentDetailActivity(fragment.getActivity(), discussInfo, msgInfo);
    }

    public void giveGift(DiscussInfo commentInfo) {
        // The server check and gift dialog run only when GiftFactory allows giving to this user.
        // Both log calls below run either way.
        if (GiftFactory.getInstance().isCanGiveGift(fragment.getActivity(), commentInfo.getUserId()))
            checkGiveGiftFromSever(commentInfo);

        aLiYunStatisticsGiftComment();
        aliLogGiftComment(commentInfo);
    }

    private void aLiYunStatisticsGiftComment() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GiftComment",
                "Detail", null);
    }

    private void aliLogGiftComment(DiscussInfo commentInfo) {
        fragment.aliLogCommentOpClick(commentInfo, "GiftComment");
    }

    private void checkGiveGiftFromSever(final DiscussInfo commentInfo) {
        // A loading dialog blocks the screen until onCompleted dismisses it.
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(fragment.getActivity(), R.style.FullScreenDialog);
        customProgressDialog.setTextTip(R.string.loading);
        customProgressDialog.show();
        new GiftService().canGiveGift(commentInfo.getUserId(), new OnSuccessfulListener<GiftCheckResponse>() {

            @Override
            public void onSuccessful(GiftCheckResponse response, DataType dataType, Object... params) {
                try {
                    if (fragment.isActivityExit()) {
                        return;
                    }
                    // The comment comes back through the trailing request parameter passed at the
                    // end of canGiveGift.
                    DiscussInfo commentInfo = (DiscussInfo) params[0];
                    // State 0 does nothing, state 1 opens the gift dialog with the user's wealth,
                    // and any other state shows the server message.
                    if (response.getState() == 0) {
                        return;
                    } else if (response.getState() == 1) {
                        GiftCheckResult giftCheckResult = response.getResult();
                        if (null != giftCheckResult)
                            showGiftListDialog(commentInfo, giftCheckResult.getUserWealth());
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                // Callbacks that arrive after the activity exits are dropped so no UI is touched.
                if (fragment.isActivityExit()) {
                    return;
                }
                ToastErrorUtil.showRequestErrorToast(errorType);
            }

            @Override
            public void onCompleted(Object... params) {
                try {
                    // The dialog is left alone once the activity has exited. Otherwise it is
                    // dismissed after success or error.
                    if (fragment.isActivityExit()) {
                        return;
                    }
                    customProgressDialog.dismiss();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }, commentInfo);
    }

    // 弹出礼物列表
    private void showGiftListDialog(final DiscussInfo commentInfo, int userIntegral) {

        // The dialog opens showing the user's current points. It can send the user to the points
        // web page, or give the selected gifts for this comment through postGiftInfo.
        GiftListDialog giftListDialog = new GiftListDialog();
        giftListDialog.setOnGiftDialogListener(new GiftListDialog.OnGiftDialogListener() {

            @Override
            public void toGetIntegralWeb() {
                if (fragment.isActivityExit()) {
                    return;
                }
                ActivityJump.startGetIntegralWebActivity(fragment.getActivity());
            }

            @Override
            public void onGiveGift(List<GiftSelectedInfo> giftList, int integral) {
                postGiftInfo(commentInfo, giftList);
            }
        });

        giftListDialog.setCurrentIntegral(userIntegral);
        giftListDialog.setAliLogGiftSendInfo("ContentDetail",
                getGiftSendAliLogParams(commentInfo));
        giftListDialog.show(fragment.getActivity().getFragmentManager(), "commentListGiftListDialog");
    }

    private AliLogParams getGiftSendAliLogParams(DiscussInfo commentInfo) {
        AliLogParams aliLogParams = new AliLogParams();
        // Sender, receiver, message and comment IDs attached to the gift-send log.
        aliLogParams.put("SendUserId", userInfo.getUserId());
        aliLogParams.put("RecUserId", commentInfo.getUserId());
        aliLogParams.put("InfoId", commentInfo.getInfoID());
        aliLogParams.put("CommentId", commentInfo.getCommentID());
        return aliLogParams;
    }

    // 赠送礼物
    private void postGiftInfo(DiscussInfo commentInfo, List<GiftSelectedInfo> giftList) {
        // Builds the give-gift request: the gift pack, site, receiving comment author, comment ID
        // as topic, and the message ID.
        GiftGiveRequest giftGiveRequest = new GiftGiveRequest();
        giftGiveRequest.setGiftPack(GiftUtils.getGiftInfoParam(giftList));
        giftGiveRequest.setSiteId(SettingCacheUtils.getSiteId());
        giftGiveRequest.setReceiverId(commentInfo.getUserId());
        giftGiveRequest.setTopicId(String.valueOf(commentInfo.getCommentID()));
        // Same topic type literal that the top status, top and cancel requests use for comments.
        giftGiveRequest.setTopicType("2031");
        giftGiveRequest.setShuoId(commentInfo.getInfoID());
        // The topic title is set only when a message is known.
        if (msgInfo != null)
            giftGiveRequest.setTopicTitle(new Timeline(fragment.getActivity()).getInfoMemo(msgInfo));

        // Fire-and-forget; no listener is given, so neither the result nor an error reaches this
        // adapter.
        new GiftService().giveGift(giftGiveRequest, null);
    }

    private void setOnClickListener(ViewHolder holder, final int position) {
        SimpleImageView headerView = (SimpleImageView) holder.getView(R.id.ivItemPortrait);
        GridView infoImageGridView = (GridView) holder.getView(R.id.infoImageGridView);
        LinearLayout topLayout = (LinearLayout) holder.getView(R.id.lyTop);
        TextView contentTv = (TextView) holder.getView(R.id.tvContent);
        LinearLayout commentLayout = (LinearLayout) holder.getView(R.id.ly_comment);
        ImageView giftView = (ImageView) holder.getView(R.id.giftIv);
        LinearLayout moreCommentView = (LinearLayout) holder.getView(R.id.moreCommentLl);
        LinearLayout lyName = (LinearLayout) holder.getView(R.id.lyName);

        // Tags hold the list index so the shared onClickListener can find the comment again after
        // recycling.
        headerView.setTag(position);
        infoImageGridView.setTag(position);
        topLayout.setTag(position);
        giftView.setTag(position);
        moreCommentView.setTag(position);
        lyName.setTag(position);

        headerView.setOnClickListener(onClickListener);

        infoImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
                // Uses the index captured at bind time to open the picture browser at the tapped
                // image.
                DiscussInfo discuss = list.get(position);
                ActivityJump.startBrowserPicActivity(fragment.getActivity(), discuss.getImagePath(), imagePosition, null);
            }
        });

        topLayout.setOnClickListener(onClickListener);

        // The content view is made non-clickable here and gets the shared touch listener instead.
        contentTv.setClickable(false);
        contentTv.setOnTouchListener(onTouchListener);

        // Touches on the comment body only record lastY. The handler returns false so other
        // handling still runs.
        commentLayout.setOnTouchListener(onItemTouchListener);

        giftView.setOnClickListener(onClickListener);

        moreCommentView.setOnClickListener(onClickListener);

        lyName.setOnClickListener(onClickListener);
    }

    public int getLastY() {
        return lastY;
    }

    private View.OnTouchListener onItemTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the down event is recorded, as a truncated int.
                lastY = (int) event.getY();
            }
            // Returning false leaves the event unconsumed.
            return false;
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // Tags may be stale after list changes, so indexes at or beyond the list size are
            // ignored.
            int position = getViewPosition(v);
            if (position == INVALID_POSITION || position >= list.size()) {
                return;
            }

            DiscussInfo commentInfo = list.get(position);
            switch (v.getId()) {
                // Portrait and name both open the author's profile.
                case R.id.ivItemPortrait:
                case R.id.lyName:
                    ActivityJump.startPersonalInfoActivity(fragment.getActivity(), commentInfo.getUserId(), commentInfo.getUserName());
                    break;
                case R.id.lyTop:
                    // The log check reads isToped right after topComment. Any change to it comes
                    // from the request callbacks.
                    topComment(commentInfo);
                    aliLogCommentTopClick(commentInfo);
                    break;
                case R.id.giftIv:
                    giveGift(commentInfo);
                    break;
                case R.id.moreCommentLl:
                    startCommentDetailActivity(commentInfo);
                    break;
            }
        }
    };

    private void getAllMedalInfo(List<DiscussInfo> updateCommentList) {
        // Each comment is paired with its author ID for the medal lookup.
        ArrayList<MedalInfo> medalInfoList = new ArrayList<>();
        for (DiscussInfo commentInfo : updateCommentList) {
            medalInfoList.add(new MedalInfo(commentInfo.getUserId(), commentInfo));
        }
        getAllMedal(fragment.getActivity(), medalInfoList);
    }


    private void setCommentType(ViewHolder holder, int resourceId) {
        // Shows the section heading above a row with the given text.
        LinearLayout commentTypeLayout = (LinearLayout) holder.getView(R.id.ly_comment_type);
        TextView commentTypeView = (TextView) holder.getView(R.id.tv_comment_type);

        commentTypeLayout.setVisibility(View.VISIBLE);
        commentTypeView.setText(resourceId);
    }

    private void setItemType(ViewHolder holder, DiscussInfo discussInfo) {
        // First row: a praise comment gets the praise heading. Otherwise the heading is hidden.
        if (discussInfo.getIsPraise()) {
            setCommentType(holder, R.string.comment_praise);
        } else {
            LinearLayout commentTypeLayout = (LinearLayout) holder.getView(R.id.ly_comment_type);
            commentTypeLayout.setVisibility(View.GONE);
        }
    }

    private void setViewContent(ViewHolder holder, int position) {
        // Null entries leave the recycled holder as it was.
        DiscussInfo discussInfo = list.get(position);
        if (discussInfo == null) {
            return;
        }

        SimpleImageView headerView = (SimpleImageView) holder.getView(R.id.ivItemPortrait);
        SimpleImageView identityImageView = (SimpleImageView) holder.getView(R.id.ic_identity);
        TextView userNameTv = (TextView) holder.getView(R.id.tvItemName);
        TextView authorFlagTv = (TextView) holder.getView(R.id.tvAuthorFlag);

        TextView timeTv = (TextView) holder.getView(R.id.tvItemDate);
        GridView phozoList = (GridView) holder.getView(R.id.infoImageGridView);
        LinearLayout achievementLayout = (LinearLayout) holder.getView(R.id.ic_wrap);
        SimpleImageView avatarDecorationIv = (SimpleImageView) holder
                .getView(R.id.avatarDecorationIv);
        TextView prestigeTv = (TextView) holder.getView(R.id.prestige);
        TextView ipAddressView = (TextView) holder.getView(R.id.ipAddressTv);

        displayAvatar(discussInfo.getUserHeadUrl(), headerView);
        displayIdentity(identityImageView, discussInfo);
        displayUserName(userNameTv, discussInfo);
        displayAuthorFlag(authorFlagTv, discussInfo);
        displayTime(timeTv, discussInfo);
        setCommentContent(holder, discussInfo);
        displayImageList(phozoList, discussInfo);

        // Headings mark sections. Example list [praise, praise, normal]: index 0 shows the praise
        // heading, index 2 shows the all-comments heading, and index 1 shows none. A list that
        // starts with a normal comment shows no heading.
        if (position == 0) {
            setItemType(holder, discussInfo);
        } else if (position > 0 && list.get((position - 1)).getIsPraise() && !discussInfo.getIsPraise()) {
            setCommentType(holder, R.string.comment_all);
        } else {
            // Hidden explicitly, since a recycled holder may still show a heading.
            LinearLayout commentTypeLayout = (LinearLayout) holder.getView(R.id.ly_comment_type);
            commentTypeLayout.setVisibility(View.GONE);
        }

        setTopState(holder, discussInfo);
        hiddenDivider(holder, position);
        setUserPrestige(prestigeTv, discussInfo.getUserPrestige());
        displayAchievementIcon(achievementLayout, discussInfo);
        displayAvatarDecoration(avatarDecorationIv, discussInfo);
        displayIpAddress(ipAddressView, discussInfo.getIpAddress());
    }

    private void setCommentContent(ViewHolder holder, final DiscussInfo commentInfo) {
        LinearLayout moreCommentLayout = (LinearLayout) holder.getView(R.id.moreCommentLl);
        TextView commentContentTv = (TextView) holder.getView(R.id.tvContent);
        // Reply case: both the parent info and a positive parent ID are needed. The reply preview
        // block is hidden, and the text becomes "回复@name: content".
        if (commentInfo.getPreCommentInfo() != null && commentInfo.getPreCommentID() > 0) {
            moreCommentLayout.setVisibility(View.GONE);
            String replyUserName = commentInfo.getPreCommentInfo().getUserName();
            String content = commentInfo.getCommentContent();
            SpannableString text = ListViewTool.convertNormalStringToSpannableString(content);
            String headerConent = "回复";
            String tmpConent = headerConent + "@" + replyUserName + ": ";
            SpannableStringBuilder builder = new SpannableStringBuilder(tmpConent);
            // The span starts after the two-character prefix and stops before ": ". Example with
            // name "Ann": "回复@Ann: " has length 8, and the span covers [2, 6), which is "@Ann".
            setReplyUserSpannableStyle(replyUserName, builder,
                    headerConent.length(), builder.length() - 2);
            builder.append(text);
            commentContentTv.setText(builder);
            // LinkMovementMethod lets the clickable user span receive taps.
            commentContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            commentContentTv.setVisibility(View.VISIBLE);

            // Tapping a reply opens the comment detail screen for this comment.
            commentContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCommentDetailActivity(commentInfo);
                }
            });
        } else if (commentInfo.getReplayCount() > 0) {
            setContentText(commentContentTv, commentInfo);

            setMoreCommentView(moreCommentLayout, commentInfo);
            moreCommentLayout.setVisibility(View.VISIBLE);
        } else {
            moreCommentLayout.setVisibility(View.GONE);
            setContentText(commentContentTv, commentInfo);
        }
    }

    public void setContentText(TextView commentContentTv, DiscussInfo commentInfo) {
        // Empty or null content hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(commentInfo.getCommentContent())) {
            commentContentTv.setVisibility(View.GONE);
        } else {
            commentContentTv.setText(ListViewTool.convertNormalStringToSpannableString(commentInfo.getCommentContent()));
            commentContentTv.setVisibility(View.VISIBLE);
        }
    }

    private void setReplyUserSpannableStyle(String userName, SpannableStringBuilder builder, int startIndex, int endIndex) {
        CustomClickableSpan userSpan = new CustomClickableSpan("user_span", userName);
        // Exclusive-exclusive, so text later appended at either end does not join the span.
        builder.setSpan(userSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setMoreCommentView(LinearLayout moreCommentLayout, DiscussInfo commentInfo) {
        // Holders are reused, so earlier reply views must be removed or they would pile up on each
        // bind.
        moreCommentLayout.removeAllViews();
        List<DiscussInfo> replyInfos = commentInfo.getReplyInfos();
        if (replyInfos != null) {
            for (DiscussInfo replyInfo : replyInfos) {
                addReplyTextView(moreCommentLayout, replyInfo, commentInfo);
            }
        }

        // The count line, if any, goes after the listed replies.
        addReplyCommentCountView(moreCommentLayout, commentInfo);
    }

    private void addReplyCommentCountView(LinearLayout moreCommentLayout, DiscussInfo commentInfo) {
        // The "共N条回复>" line appears only when there are more than two replies.
        if (commentInfo.getReplayCount() > 2) {
            TextView moreAll = new TextView(fragment.getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moreAll.setLayoutParams(lp);
            // Styled as a link color at 14sp; the view has no listener of its own.
            moreAll.setTextColor(fragment.getResources()
                    .getColor(R.color.timeline_content_link_color));
            moreAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            moreAll.setText("共" + commentInfo.getReplayCount() + "条回复>");
            moreCommentLayout.addView(moreAll);
        }
    }

    private void addReplyTextView(LinearLayout moreCommentLayout, DiscussInfo replyInfo, final DiscussInfo mainDiscussInfo) {
        TextView replyTextView = new TextView(fragment.getActivity());
        ViewGroup.LayoutParams lpReply = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyTextView.setLayoutParams(lpReply);
        replyTextView.setTextColor(fragment.getResources().getColor(R.color.reply_comment_content));
        replyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 5dp of bottom padding separates stacked replies.
        replyTextView.setPadding(0, 0, 0, Utility.dip2px(5));

        String replyUserName = replyInfo.getUserName();
        long replyUserId = replyInfo.getUserId();
        // Null content becomes empty. Content longer than 140 characters is cut to 140 and "..."
        // is appended.
        String replyContent = replyInfo.getCommentContent() == null ? "" : replyInfo.getCommentContent();
        if (replyContent.length() > MAX_REPLY_COMMENT_CONTENT_LENGTH) {
            replyContent = replyContent.substring(0, MAX_REPLY_COMMENT_CONTENT_LENGTH) + "...";
        }
        // Replies with any images get an image marker at the end of the text.
        if (replyInfo.getImageInfo() != null && replyInfo.getImageInfo().size() > 0) {
            replyContent += "[图片]";
        }

        DiscussInfo preCommentInfo = replyInfo.getPreCommentInfo();

        SpannableString text = new SpannableString(replyContent);
        // Emotions are applied to the reply body only, before the name header is joined in front.
        ListViewTool.addVideoDetailEmotions(text);

        // Tapping any reply line opens the main comment's detail, not the reply's.
        replyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommentDetailActivity(mainDiscussInfo);
            }
        });

        SpannableStringBuilder builder;
        if (preCommentInfo == null) {
            // Direct reply: "name: body", with the span over the name and any author flag,
            // excluding ": ".
            String replyHeader = getReplyCommentUserName(replyUserName, replyUserId) + ": ";
            builder = new SpannableStringBuilder(replyHeader);
            setReplyUserSpannableStyle(replyUserName, builder, 0, builder.length() - 2);
        } else {
            String preUserName = preCommentInfo.getUserName();
            long preUserId = preCommentInfo.getUserId();
            builder = new SpannableStringBuilder("");
            builder.append(getReplyCommentUserName(replyUserName, replyUserId));

            // Reply to a reply: "name回复@pre: body". Example with "Bo" and "Cy": the span [0, 2)
            // covers "Bo". After "回复@" the length is 5, so beginIndex 4 is "@", and the second
            // span covers [4, 7), which is "@Cy".
            setReplyUserSpannableStyle(replyUserName, builder, 0, builder.length());
            builder.append("回复@");

            int beginIndex = builder.length() - 1;
            builder.append(getReplyCommentUserName(preUserName, preUserId) + ": ");
            setReplyUserSpannableStyle(preUserName, builder, beginIndex, builder.length() - 2);
        }
        builder.append(text);
        replyTextView.setText(builder);
        replyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        moreCommentLayout.addView(replyTextView);
    }

    private String getReplyCommentUserName(String userName, long userId) {
        // Appends the author-flag string when the user is the fragment's titular user.
        return isLandlord(userId) ? userName + fragment.getResources().getString(R.string.comment_author_flag) : userName;
    }

    /**
     * 设置顶状态.
     */
    private void setTopState(ViewHolder holder, DiscussInfo commentInfo) {
        // The top control appears only after the server status for this comment has arrived. Until
        // then it stays hidden.
        if (commentInfo.getHasGetTopStatus()) {
            showTopView(holder, commentInfo);
        } else {
            hideTopView(holder);
        }

        ImageView giftView = (ImageView) holder.getView(R.id.giftIv);
        // The gift icon is hidden on the current user's own comments and in promotion mode.
        if ((userInfo.getUserId() != commentInfo.getUserId()) && !PromotionManager.getInstance().isPromotionMode()) {
            showGiftView(giftView);
        } else {
            hideGiftView(giftView);
        }
    }

    private void hideTopView(ViewHolder holder) {
        LinearLayout topLayout = (LinearLayout) holder.getView(R.id.lyTop);
        topLayout.setVisibility(View.GONE);
    }

    private void showTopView(ViewHolder holder, DiscussInfo commentInfo) {
        LinearLayout topLayout = (LinearLayout) holder.getView(R.id.lyTop);
        TextView topCountTv = (TextView) holder.getView(R.id.tvTopNum);
        ImageView topIocnIv = (ImageView) holder.getView(R.id.ivTop);

        topLayout.setVisibility(View.VISIBLE);

        // A count of zero or less hides the number but keeps the icon.
        if (commentInfo.getTopCount() > 0) {
            topCountTv.setText(String.valueOf(commentInfo.getTopCount()));
            topCountTv.setVisibility(View.VISIBLE);
        } else {
            topCountTv.setVisibility(View.GONE);
        }
        if (commentInfo.getIsToped()) {
            topIocnIv.setImageResource(R.drawable.timeline_icon_like);
        } else {
            topIocnIv.setImageResource(R.drawable.timeline_icon_unlike);
        }
    }

    private void showGiftView(ImageView giftView) {
        giftView.setVisibility(View.VISIBLE);
    }

    private void hideGiftView(ImageView giftView) {
        giftView.setVisibility(View.GONE);
    }

    /**
     * 分隔线显示
     */
    private void hiddenDivider(ViewHolder holder, int position) {
        // The last comment's divider is hidden only while more pages exist; every other row shows
        // it.
        View dividerView = holder.getView(R.id.listDivide);
        if (hasMoreFlag && (position == list.size() - 1)) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 评论用户名显示.
     */
    public void displayUserName(TextView userNameTv, DiscussInfo discussInfo) {
        // Colors need fragment resources, so they are applied only while the fragment is added.
        // The name text is set regardless.
        if (fragment.isAdded()) {
            // The author's name gets the forum-name color; others may get a VIP color based on the
            // highlight value.
            if (isLandlord(discussInfo.getUserId())) {
                userNameTv.setTextColor(fragment.getResources()
                        .getColor(R.color.list_info_forum_name));
            } else {
                setVIPUserNameColor(fragment.getActivity(), userNameTv,
                        discussInfo.getHighLightUser());
            }
        }
        userNameTv.setText(discussInfo.getUserName());
    }

    private boolean isLandlord(long commentInfoUserId) {
        // Compares against the fragment's titular ID. This drives the author flag, the name color
        // and the reply suffix.
        return commentInfoUserId == fragment.getTitularID();
    }

    public void displayAuthorFlag(TextView authorFlagTv,
                                  DiscussInfo discussInfo) {
        if (isLandlord(discussInfo.getUserId())) {
            authorFlagTv.setVisibility(View.VISIBLE);
        } else {
            authorFlagTv.setVisibility(View.GONE);
        }
    }

    /**
     * 时间显示.
     */
    public void displayTime(TextView timeTv, DiscussInfo discussInfo) {
        // Shows the preformatted time from DiscussInfo as is.
        timeTv.setText(discussInfo.getFormatTime());
    }

    /**
     * 图片显示.
     */
    public void displayImageList(GridView photoList, DiscussInfo discussInfo) {
        // The grid is shown and filled only for a non-empty image list. Otherwise it is hidden so
        // recycled rows show no old images.
        ArrayList<ListImageInfo> imageList = discussInfo.getImageInfo();
        if (null != imageList && imageList.size() > 0) {
            photoList.setVisibility(View.VISIBLE);
            listImageShow.initCommentImage(photoList, imageList);
        } else {
            photoList.setVisibility(View.GONE);
        }
    }

    // 获取点赞评论状态
    private void getTopStatus(List<DiscussInfo> commentInfoList) {
        // Nothing is requested for an empty batch.
        if (commentInfoList == null || commentInfoList.size() == 0) {
            return;
        }

        // IDs go into a set as strings, so duplicates are requested once.
        Set<String> infoIDSet = new HashSet<String>();
        for (DiscussInfo commentinfo : commentInfoList) {
            infoIDSet.add(String.valueOf(commentinfo.getCommentID()));
        }

        UpInfo.getInstance(MyApplication.getInstance()).get("2031", infoIDSet, new UpInfo.OnGetResponse() {
            @Override
            public void onSuccess(ArrayList<PraiseInfo> response) {
                updateTopStatus(response);
            }

            // Failures are ignored; the comments keep their top control hidden.
            @Override
            public void onFail(String exceptionStr) {
            }
        });
    }

    private void updateTopStatus(ArrayList<PraiseInfo> response) {
        boolean isUpdateStatus = false;
        if (list == null)
            return;

        // Each result is matched against the list by string ID, and isShow is inverted to get
        // isToped. For a non-praise entry the inner loop stops at the first match. For a praise
        // entry it continues, so later entries with the same ID are updated too.
        for (PraiseInfo praiseInfo : response) {
            for (DiscussInfo commentInfo : list) {
                if (String.valueOf(commentInfo.getCommentID()).equals(praiseInfo.getInfoID())) {
                    commentInfo.setTopCount(praiseInfo.getCount());
                    commentInfo.setIsToped(!praiseInfo.isShow());
                    commentInfo.setHasGetTopStatus(true);
                    if (!commentInfo.getIsPraise()) {
                        isUpdateStatus = true;
                        break;
                    }
                    isUpdateStatus = true;
                }
            }
        }

        // The list refreshes only if at least one comment matched.
        if (isUpdateStatus) {
            updateCommentList();
        }
    }

    private String getCommentInfoMemo(String infoMemo) {
        // The memo is whitespace-normalized and capped at 110 characters. Example: 150 characters
        // become the first 110.
        infoMemo = StringUtils.replaceWhiteSpaceAndTrim(infoMemo);
        if (infoMemo.length() > 110) {
            infoMemo = infoMemo.substring(0, 110);
        }
        return infoMemo;
    }

    private TopRequest getTopRequest(DiscussInfo commentInfo) {
        TopRequest topRequest = new TopRequest();
        topRequest.setInfoID(String.valueOf(commentInfo.getCommentID()));
        topRequest.setInfoType("2031");
        topRequest.setInfoMemo(getCommentInfoMemo(commentInfo.getCommentContent()));
        topRequest.setTopicUserName(commentInfo.getUserName());
        topRequest.setSiteID(SettingCacheUtils.getSiteId());
        return topRequest;
    }

    private void setTopedState(DiscussInfo commentInfo, boolean isToped) {
        // A successful top marks the status as known and adds one. Cancelling subtracts one and
        // clears isToped.
        if (isToped) {
            commentInfo.setHasGetTopStatus(true);
            commentInfo.setTopCount(commentInfo.getTopCount() + 1);
            commentInfo.setIsToped(true);
        } else {
            commentInfo.setTopCount(commentInfo.getTopCount() - 1);
            commentInfo.setIsToped(false);
        }
    }

    public void setTopedState(long infoID, boolean isToped) {
        // Every entry with this ID is updated, then the list refreshes.
        for (DiscussInfo commentInfo : list) {
            if (commentInfo.getCommentID() == infoID) {
                setTopedState(commentInfo, isToped);
            }
        }
        updateCommentList();
    }

    // 显示顶文字动画
    private void showTopAnimate() {
        TopPopWin topPopWin = new TopPopWin(fragment.getActivity());
        // The floating animation is anchored to the RecyclerView.
        topPopWin.show(recyclerView);
    }

    private void topSuccess(DiscussInfo commentInfo, boolean isTop) {
        // The in-flight flag is cleared first, the local count is updated, and then the fragment
        // is notified of the new state.
        setIsTopping(commentInfo, false);
        setTopedState(commentInfo.getCommentID(), isTop);
        fragment.topComment(commentInfo.getCommentID(), isTop);
    }

    private void topFailed(DiscussInfo commentInfo, String errorMessage) {
        // On exit the flag is left as it is and no toast is shown.
        if (fragment.isActivityExit()) {
            return;
        }
        setIsTopping(commentInfo, false);
        ToastUtils.show(errorMessage);
    }

    private void top(final DiscussInfo commentInfo) {
        UpInfo.getInstance(fragment.getActivity()).post(getTopRequest(commentInfo), new UpInfo.OnPostResponse() {
            @Override
            public void onSuccess(boolean reward) {
                // Callbacks after the activity is destroyed are dropped.
                if (isActivityDestroyed()) {
                    return;
                }
                topSuccess(commentInfo, true);
                // The animation plays only when the server reports a reward.
                if (reward) {
                    showTopAnimate();
                }
            }

            @Override
            public void onFail(String exceptionStr) {
                topFailed(commentInfo, exceptionStr);
            }
        });
    }

    private void cancelTop(final DiscussInfo commentInfo) {
        UpInfo.getInstance(fragment.getActivity()).cancel("2031",
                commentInfo.getCommentID(), new UpInfo.OnCancelResponse() {
                    @Override
                    public void onSuccess() {
                        if (isActivityDestroyed()) {
                            return;
                        }

                        topSuccess(commentInfo, false);
                    }

                    @Override
                    public void onFail(String exceptionStr) {
                        topFailed(commentInfo, exceptionStr);
                    }
                });
    }

    private void setIsTopping(DiscussInfo discussInfo, boolean isTopping) {
        // Applied to every entry sharing the comment ID, so duplicates stay in step.
        for (DiscussInfo info : list) {
            if (info.getCommentID() == discussInfo.getCommentID()) {
                info.setIsTopping(isTopping);
            }
        }
    }

    /**
     * 评论 - 点赞
     */
    public void topComment(final DiscussInfo commentInfo) {
        // Logged-out users are sent to login and nothing is sent.
        if (!userInfo.hasLogined()) {
            LoginManager.getInstance().login(activity);
            return;
        }
        // While a request for this comment is in flight, further taps are ignored.
        if (commentInfo.getIsTopping()) {
            return;
        }

        setIsTopping(commentInfo, true);
        // Toggles: a topped comment is cancelled, otherwise it is topped. isToped changes only
        // when the request succeeds.
        if (commentInfo.getIsToped()) {
            cancelTop(commentInfo);
        } else {
            top(commentInfo);
        }
    }

    private boolean delCommentById(long commentId) {
        boolean isPraiseComment = false;
        int targetIndex = 0;
        // Removes only the first entry with the ID and returns whether it was a praise comment. It
        // returns false when the ID is not found.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCommentID() == commentId) {
                targetIndex = i;
                isPraiseComment = list.get(i).getIsPraise();

                // If the removed entry carried the "more praise" mark and has a predecessor, the
                // mark moves to the previous entry.
                if (targetIndex > 0 && list.get(i).getHasMorePraiseComment()) {
                    list.get(i - 1).setHasMorePraiseComment(true);
                }
                list.remove(i);
                break;
            }
        }
        return isPraiseComment;
    }

    // 删除评论
    public void delComment(long commentID) {
        boolean isPraiseComment = delCommentById(commentID);
        // When a praise entry was removed, a second pass removes the next entry with the same ID.
        if (isPraiseComment) {
            delCommentById(commentID);
        }
        updateCommentList();
    }

    private void updateCommentList(DiscussInfo commentInfo) {
        // Refreshes first, then fetches prestige and medals for just this comment.
        updateCommentList();

        List<DiscussInfo> updateCommentList = new ArrayList<DiscussInfo>();
        updateCommentList.add(commentInfo);
        getUserPrestigeInfo(updateCommentList);
        getAllMedalInfo(updateCommentList);
    }

    public void insertCommentToTop(DiscussInfo commentInfo) {
        // Inserted at index 0 with no duplicate check, unlike updateInfoData.
        list.add(0, commentInfo);
        updateCommentList(commentInfo);
    }

    public void setHasMoreFlag(boolean hasMoreFlag) {
        this.hasMoreFlag = hasMoreFlag;
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void addAdWebView(View adWebView) {
        // Replaces any current ad view and rebuilds all positions.
        this.adWebView = adWebView;
        notifyDataSetChanged();
    }

    public void removeAdWebView() {
        // Does nothing when no ad is attached, so no needless refresh happens.
        if (adWebView != null) {
            adWebView = null;
            notifyDataSetChanged();
        }
    }

    private void aliLogCommentTopClick(DiscussInfo discussInfo) {
        // Logs only when the comment is not yet topped.
        if (!discussInfo.getIsToped()) {
            fragment.aliLogCommentOpClick(discussInfo, "ThumbsUp");
        }
    }

    public List<DiscussInfo> getVisibleCommentItemList() {
        // Returns null when there is no RecyclerView, the list is empty, the layout is not linear,
        // or no visible position is known.
        if (recyclerView == null || getListSize() <= 0) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }

        List<DiscussInfo> commentItemList = null;
        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItem = linearManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearManager.findLastVisibleItemPosition();
        if (firstVisibleItem >= 0 && lastVisibleItem >= 0) {
            commentItemList = new ArrayList<>();
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                // Header, ad and footer rows are skipped, so only comments are collected.
                if (isHeaderPosition(i) || isAdWebViewPosition(i) || isFooterPosition(i)) {
                    continue;
                }
                // Same mapping as binding: the ad slot itself becomes invalid, later rows subtract
                // one more, and out-of-range indexes are dropped.
                int position = isNoAdWebView() ? i - getHeaderViewCount() :
                        (i >= getAdWebViewPosition() ?
                                (i > getAdWebViewPosition() ? i - getHeaderViewCount() - 1 : INVALID_POSITION) :
                                i - getHeaderViewCount());
                if (position >= 0 && list != null && list.size() > position) {
                    commentItemList.add(list.get(position));
                }
            }
        }
        return commentItemList;
    }

    private int getAdWebViewPosition() {
        // Example: two headers put the ad at adapter position 7.
        return getHeaderViewCount() + AD_WEB_VIEW_POSITION;
    }

    private void getUserPrestigeInfo(List<DiscussInfo> updateCommentList) {
        ArrayList<Long> userIdList = new ArrayList<>();
        // Author IDs of the given comments, in order; duplicates are kept.
        for (DiscussInfo jokeListInfo : updateCommentList) {
            userIdList.add(jokeListInfo.getUserId());
        }
        getUserPrestige(activity, userIdList);
    }

    @Override
    protected void getUserPrestigeSuccess(List<UserPrestigeInfo> userPrestigeInfos) {
        super.getUserPrestigeSuccess(userPrestigeInfos);
        // Each prestige result is applied to every comment by that user, then the whole list is
        // redrawn.
        for (UserPrestigeInfo userPrestigeInfo : userPrestigeInfos) {
            for (DiscussInfo discussInfo : list) {
                if (userPrestigeInfo.getUserId() == discussInfo.getUserId()) {
                    discussInfo.setUserPrestige(userPrestigeInfo.getGradeInfo());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void displayIpAddress(TextView ipAddressTv, String ipAddress) {
        // A non-empty address is shown with the "来自：" prefix. Otherwise the view is hidden.
        if (!TextUtils.isEmpty(ipAddress)) {
            ipAddressTv.setText("来自：" + ipAddress);
            ipAddressTv.setVisibility(View.VISIBLE);
        } else {
            ipAddressTv.setVisibility(View.GONE);
        }
    }
}
