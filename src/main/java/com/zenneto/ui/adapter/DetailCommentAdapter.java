/*
 * Backs the comment list on a detail screen, turning CommentInfo results into DiscussInfo rows and
 * binding each one to a recycled row view through a ViewHolder. Loading, inserting and deleting
 * rows all change commentList and then call notifyDataSetChanged. New rows then get their like
 * ("top") counts and medals in the background, and the like results are written back into the same
 * DiscussInfo objects. Clicks find their row by view position within the ListView, minus the
 * fragment's header count, and then start a profile jump, a like or unlike request, or the gift
 * flow. The gift flow runs a local check, then a server check behind a progress dialog, then a
 * gift picker dialog, then a give request.
 */
package com.zenneto.ui.adapter;

import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenneto.data.DiscussInfo;
import com.zenneto.data.GiftSelectedInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.gift.GiftFactory;
import com.zenneto.gift.GiftUtils;
import com.zenneto.http.HttpUserOpHelper;
import com.zenneto.logic.ListImageShow;
import com.zenneto.logic.UpInfo;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.GiftGiveRequest;
import com.zenneto.request.TopRequest;
import com.zenneto.response.CommentInfo;
import com.zenneto.response.GiftCheckResponse;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.CommentBaseFragment;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GiftListDialog;
import com.zenneto.utils.AliyunStatisticsUtil;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class DetailCommentAdapter extends ListAdapter {

    /**
     * Holds the rows in display order; every lookup, click and async update reads or changes this
     * one list.
     */
    private List<DiscussInfo> commentList;
    private CommentBaseFragment fragment;
    /**
     * Y coordinate of the last ACTION_DOWN on a row's comment area, which callers read through
     * getLastY.
     */
    private int lastY;
    private String tag;
    /**
     * When set, the last row hides its divider; see hiddenDivider.
     */
    private boolean hasMoreFlag;
    /**
     * Used to check login before a like and to hide the gift icon on the user's own comments.
     */
    private UserInfo userInfo;
    private SettingInfo settingInfo;
    /**
     * May be null; when present its memo becomes the topic title of a gift request.
     */
    private MsgInfo msgInfo;

    /**
     * Builds both preference helpers from the application context, and assigns listView to the
     * inherited field that getViewPosition reads.
     */
    public DetailCommentAdapter(CommentBaseFragment forumCommentListFragment, ListView listView, MsgInfo msgInfo) {
        this.fragment = forumCommentListFragment;
        this.listView = listView;
        commentList = new ArrayList<DiscussInfo>();
        userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        settingInfo = new SettingInfo(MyApplication.getInstance().getApplicationContext());
        this.msgInfo = msgInfo;
    }

    @Override
    public int getCount() {
        // commentList is created in the constructor, so the null branch only guards against a
        // later reassignment.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; an index past the end throws from the List.
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns one head URL per row in list order, so index i matches row i; entries may be null if
     * a row has no URL.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> urlList = new ArrayList<String>();
        for (DiscussInfo commment : commentList) {
            urlList.add(commment.getUserHeadUrl());
        }
        return urlList;
    }

    /**
     * Linear scan by comment ID; updateInfoData calls it once per incoming item, so a merge costs
     * list size times batch size.
     */
    private boolean isCommentExsit(long commentId) {
        for (DiscussInfo comment : commentList) {
            if (commentId == comment.getCommentID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null infoList changes nothing, not even when clear is true. Items are appended after any
     * existing rows, skipping null entries and IDs already present. For example, with rows 1 and 2
     * and an incoming batch 2, 3, only 3 is added. Only the newly added rows go on to the
     * like-status and medal requests, so known rows are not fetched again.
     */
    public void updateInfoData(List<CommentInfo> infoList, boolean clear) {
        if (infoList != null) {
            if (clear) {
                // Drops the inherited cache before the rows, so a full reload does not keep data
                // tied to the old rows.
                clearCache();
                commentList.clear();
            }
            List<DiscussInfo> newInfoList = new ArrayList<DiscussInfo>();
            InfoTransfrom transfrom = new InfoTransfrom();
            for (CommentInfo info : infoList) {
                if (info != null && !isCommentExsit(info.getCommentID())) {
                    DiscussInfo commentInfo = transfrom.toDiscussInfo(info);
                    commentList.add(commentInfo);
                    newInfoList.add(commentInfo);
                }
            }
            // Refreshes before the async requests are started, so the new rows appear at once
            // without like or medal data; those fill in when the responses arrive.
            updateCommentList();
            getTopStatus(newInfoList);
            getAllMedalInfo(newInfoList);
        }
    }

    /**
     * Wraps each row with its author's user ID and passes the batch to the inherited getAllMedal,
     * which needs the fragment's activity.
     */
    private void getAllMedalInfo(List<DiscussInfo> infoList) {
        ArrayList<MedalInfo> medalInfos = new ArrayList<MedalInfo>();
        for (DiscussInfo info : infoList) {
            medalInfos.add(new MedalInfo(info.getUserId(), info));
        }
        getAllMedal(fragment.getActivity(), medalInfos);
    }

    private void updateCommentList() {
        notifyDataSetChanged();
    }

    public List<DiscussInfo> getCommentList() {
        return commentList;
    }

    /**
     * Starts the gift flow only when the local GiftFactory check allows gifts to this author. The
     * statistics event is recorded whether or not that check passes.
     */
    private void giveGift(final DiscussInfo commentInfo) {
        boolean isCanGiveGift = GiftFactory.getInstance().isCanGiveGift(fragment.getActivity(), commentInfo.getUserId());
        if (isCanGiveGift) {
            checkGiveGiftFromSever(commentInfo);
        }
        aLiYunStatisticsGiftComment();
    }

    private void aLiYunStatisticsGiftComment() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("GiftComment", "Detail", null);
    }

    /**
     * The progress dialog stays up until one of the two callbacks runs. Each callback dismisses it
     * only while the fragment's activity still exists.
     */
    private void checkGiveGiftFromSever(final DiscussInfo commentInfo) {
        final CustomProgressDialog dialog = new CustomProgressDialog(fragment.getActivity(), R.style.FullScreenDialog);
        dialog.setTextTip(R.string.loading);
        dialog.show();
        GiftFactory.getInstance().checkIsCanGiveGiftFromSever(fragment.getActivity(), new GiftFactory.GiftListener() {
            @Override
            public void checkSuccess(GiftCheckResponse response) {
                if (!fragment.isActivityExit()) {
                    dialog.dismiss();
                    checkGiveGiftSuccess(response, commentInfo);
                }
            }

            @Override
            public void checkFailure() {
                // Dismissing the dialog or showing the toast while the activity is going away may
                // throw, so both calls are wrapped and any exception is ignored.
                if (!fragment.isActivityExit()) {
                    try {
                        dialog.dismiss();
                        Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Branches on the response state. A null response or state 0 shows the network error toast.
     * State 1 opens the gift picker with the user's wealth, but only when a result is present. Any
     * other state shows the server's message.
     */
    private void checkGiveGiftSuccess(GiftCheckResponse response, final DiscussInfo commentInfo) {
        try {
            if (response == null || response.getState() == 0) {
                Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else if (response.getState() == 1) {
                if (response.getResult() != null) {
                    showGiftListDialog(commentInfo, response.getResult().getUserWealth());
                }
            } else {
                Toast.makeText(fragment.getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The picker passes back both the selected gifts and a total, but only the selected gifts are
     * forwarded to postGiftInfo. The integral page opens only while the fragment's activity
     * exists.
     */
    private void showGiftListDialog(final DiscussInfo commentInfo, int userIntegral) {
        GiftListDialog giftListDialog = new GiftListDialog();
        giftListDialog.setOnGiftDialogListener(new GiftListDialog.OnGiftDialogListener() {
            @Override
            public void onGiveGift(List<GiftSelectedInfo> selectedGiftInfo, int totalIntegral) {
                postGiftInfo(commentInfo, selectedGiftInfo);
            }

            @Override
            public void toGetIntegralWeb() {
                if (!fragment.isActivityExit()) {
                    ActivityJump.startGetIntegralWebActivity(fragment.getActivity());
                }
            }
        });
        giftListDialog.setCurrentIntegral(userIntegral);
        // Uses the activity's platform FragmentManager to match the android.app types imported
        // here; the tag names this dialog in that manager.
        FragmentManager fragmentManager = fragment.getActivity().getFragmentManager();
        giftListDialog.show(fragmentManager, "commentListGiftListDialog");
    }

    /**
     * The gift goes to the comment's author and is tied to the comment ID as the topic, with the
     * comment's info ID as the shuo ID. The same "2031" type string is used by the like requests
     * below.
     */
    private void postGiftInfo(final DiscussInfo commentInfo, List<GiftSelectedInfo> selectedGiftInfo) {
        GiftGiveRequest request = new GiftGiveRequest();
        request.setGiftPack(GiftUtils.getGiftInfoParam(selectedGiftInfo));
        request.setSiteId(settingInfo.getCitySite());
        request.setReceiverId(commentInfo.getUserId());
        request.setTopicId(String.valueOf(commentInfo.getCommentID()));
        request.setTopicType("2031");
        request.setShuoId(commentInfo.getInfoID());
        if (msgInfo != null) {
            request.setTopicTitle(new Timeline(fragment.getActivity()).getInfoMemo(msgInfo));
        }
        // Both response callbacks are empty, so the adapter state and UI do not change after the
        // request, whatever its result.
        HttpUserOpHelper.giveGift(fragment.getActivity(), request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Runs on every getView because rows are recycled. The listeners are shared fields that look
     * up the row from the clicked view at click time, so nothing in them is tied to one position.
     */
    private void setOnClickListener(ViewHolder holder) {
        holder.avatar.setOnClickListener(onClickListener);
        holder.gvImage.setOnItemClickListener(gvImageItemClickListener);
        holder.lyTop.setOnClickListener(onClickListener);
        // Both text views are made non-clickable and use the shared onTouchListener instead of
        // click handling.
        holder.content.setClickable(false);
        holder.preContent.setClickable(false);

        holder.content.setOnTouchListener(onTouchListener);
        holder.preContent.setOnTouchListener(onTouchListener);
        holder.lyComment.setOnTouchListener(onItemTouchListener);
        holder.giftIv.setOnClickListener(onClickListener);
    }

    /**
     * One handler for the avatar, like and gift views, chosen by view ID. The size check skips
     * clicks that resolve past the end of the list, for example right after a deletion.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                int position = getViewPosition(v);
                if (position < commentList.size()) {
                    final DiscussInfo commentInfo = commentList.get(position);
                    switch (v.getId()) {
                        case R.id.ivItemPortrait:
                            ActivityJump.startPersonalInfoEntryActivity(fragment.getActivity(),
                                    commentInfo.getUserId(), commentInfo.getUserName());
                            break;
                        case R.id.lyTop:
                            topComment(commentInfo);
                            break;
                        case R.id.giftIv:
                            giveGift(commentInfo);
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    };

    /**
     * Returns false so the touch still reaches the row's other handlers; it only records where the
     * press began.
     */
    private View.OnTouchListener onItemTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = (int) event.getY();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * The clicked cell's position inside the grid becomes the start index of the picture browser,
     * and the row comes from the grid's own list position.
     */
    private AdapterView.OnItemClickListener gvImageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DiscussInfo discussInfo = commentList.get(getViewPosition(parent));
            ActivityJump.startBrowserPicActivity(fragment.getActivity(), discussInfo.getImagePath(),
                    position, null);
        }
    };

    public int getLastY() {
        return lastY;
    }

    /**
     * Caches the child views of one inflated row so that recycled rows skip findViewById.
     */
    class ViewHolder {
        private LinearLayout lyComment;
        private ImageView avatar;
        private ImageView icIdentity;
        private TextView name;
        private TextView authorFlag;// 楼主标志
        private TextView floorNum;// 楼层数
        private TextView time;
        private TextView source;
        private LinearLayout quoteContent;
        private TextView preContent;
        private TextView content;
        private GridView gvImage;
        private LinearLayout lyCommentType;
        private TextView tvCommentType;
        private LinearLayout lyTop;
        private ImageView topIcon;
        private TextView topNum;
        private View listDivide;
        private ImageView avatarDecorationIv;
        private ImageView giftIv;
        LinearLayout lyAchievementMedal;
    }

    /**
     * Turns a list position into an index in commentList by subtracting the fragment's header
     * count. For example, with one header a view at list position 3 maps to index 2. Header views,
     * and the case with no listView, map to 0.
     */
    @Override
    protected int getViewPosition(View v) {
        int position = 0;
        if (listView != null) {
            position = listView.getPositionForView(v);
            position -= fragment.getHeaderCount();
            if (position < 0) {
                position = 0;
            }
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with a null parent and the application context, then stores the holder in the
        // view's tag; recycled views reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext())
                    .inflate(R.layout.detail_comment_item, null);
            ViewHolder view = new ViewHolder();

            view.lyComment = (LinearLayout) convertView.findViewById(R.id.ly_comment);
            view.avatar = (ImageView) convertView.findViewById(R.id.ivItemPortrait);
            view.icIdentity = (ImageView) convertView.findViewById(R.id.ic_identity);
            view.name = (TextView) convertView.findViewById(R.id.tvItemName);
            view.authorFlag = (TextView) convertView.findViewById(R.id.tvAuthorFlag);
            view.time = (TextView) convertView.findViewById(R.id.tvItemDate);
            view.source = (TextView) convertView.findViewById(R.id.tweet_form);
            view.quoteContent = (LinearLayout) convertView.findViewById(R.id.quoteContent);
            view.preContent = (TextView) convertView.findViewById(R.id.tvPreContent);
            view.content = (TextView) convertView.findViewById(R.id.tvContent);
            view.gvImage = (GridView) convertView.findViewById(R.id.infoImageGridView);
            view.lyCommentType = (LinearLayout) convertView.findViewById(R.id.ly_comment_type);
            view.tvCommentType = (TextView) convertView.findViewById(R.id.tv_comment_type);
            view.floorNum = (TextView) convertView.findViewById(R.id.tvFloorNum);
            view.lyTop = (LinearLayout) convertView.findViewById(R.id.lyTop);
            view.topIcon = (ImageView) convertView.findViewById(R.id.ivTop);
            view.topNum = (TextView) convertView.findViewById(R.id.tvTopNum);
            view.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
            view.listDivide = convertView.findViewById(R.id.listDivide);
            view.avatarDecorationIv = (ImageView) convertView.findViewById(R.id.avatarDecorationIv);
            view.giftIv = (ImageView) convertView.findViewById(R.id.giftIv);
            convertView.setTag(view);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        setViewContent(holder, position);
        setOnClickListener(holder);
        return convertView;
    }

    private void setCommentType(ViewHolder holder, int resId) {
        holder.lyCommentType.setVisibility(View.VISIBLE);
        holder.tvCommentType.setText(resId);
    }

    private void setItemType(ViewHolder holder, DiscussInfo commentInfo) {
        if (commentInfo.getIsPraise()) {
            setCommentType(holder, R.string.comment_praise);
        } else {
            holder.lyCommentType.setVisibility(View.GONE);
        }
    }

    /**
     * Every branch sets visibility explicitly, because a recycled row may still show state from
     * its previous item.
     */
    private void setViewContent(ViewHolder holder, int position) {
        DiscussInfo commentInfo = commentList.get(position);
        if (commentInfo != null) {
            displayAvatar(commentInfo.getUserHeadUrl(), holder.avatar);
            displayIdentity(fragment.getActivity(), holder.icIdentity, commentInfo);
            displayUserName(holder, commentInfo);
            displayAuthorFlag(holder, commentInfo);
            holder.time.setText(commentInfo.getFormatTime());
            holder.content.setText(ListViewTool.convertNormalStringToSpannableString(commentInfo.getCommentContent()));

            // A positive previous-comment ID means the row quotes another comment. When the quoted
            // comment itself is missing, a deleted notice is shown instead of its text.
            if (commentInfo.getPreCommentID() > 0) {
                holder.quoteContent.setVisibility(View.VISIBLE);
                if (commentInfo.getPreCommentInfo() == null) {
                    holder.preContent.setText(R.string.comment_has_deleted);
                } else {
                    holder.preContent.setText("@" + commentInfo.getPreCommentInfo().getUserName() + ": "
                            + commentInfo.getPreCommentInfo().getCommentContent());
                }
            } else {
                holder.quoteContent.setVisibility(View.GONE);
            }
            ArrayList<ListImageInfo> infoImageList = commentInfo.getImageInfo();
            if (infoImageList != null && infoImageList.size() > 0) {
                holder.gvImage.setVisibility(View.VISIBLE);
                ListImageShow.getInstance().initCommentImage(holder.gvImage, infoImageList);
            } else {
                holder.gvImage.setVisibility(View.GONE);
            }
            // Places section headers. Row 0 gets the praise header if it is a praise row, and
            // otherwise none. A non-praise row right after a praise row gets the "all" header. For
            // example, rows P, P, N, N show headers at 0 (praise) and 2 (all) only.
            if (position == 0) {
                setItemType(holder, commentInfo);
            } else if (position > 0 && commentList.get(position - 1).getIsPraise() && !commentInfo.getIsPraise()) {
                setCommentType(holder, R.string.comment_all);
            } else {
                holder.lyCommentType.setVisibility(View.GONE);
            }
            holder.floorNum.setText(getFloorString(commentInfo));
            setTopState(holder, commentInfo);
            hiddenDivider(holder, position);

            disPlayAchievementIcon(fragment.getActivity(),holder.lyAchievementMedal,commentInfo.getaMedalList());
            displayAvatarDecoration(fragment.getActivity(), holder.avatarDecorationIv, commentInfo);
        }
    }

    /**
     * The like area stays hidden until the like status has been fetched or set for this row. The
     * gift icon is hidden when the author is the logged-in user.
     */
    private void setTopState(ViewHolder holder, DiscussInfo commentInfo) {
        if (commentInfo.getHasGetTopStatus()) {
            showTopView(holder, commentInfo);
        } else {
            hideTopView(holder);
        }
        if (userInfo.getUserId() == commentInfo.getUserId()) {
            hideGiftView(holder);
        } else {
            showGiftView(holder);
        }
    }

    private void hideTopView(ViewHolder holder) {
        holder.lyTop.setVisibility(View.GONE);
    }

    /**
     * The count label shows only for counts above zero, and the icon shows whether the current
     * user has liked the comment.
     */
    private void showTopView(ViewHolder holder, DiscussInfo commentInfo) {
        holder.lyTop.setVisibility(View.VISIBLE);
        if (commentInfo.getTopCount() > 0) {
            holder.topNum.setText(String.valueOf(commentInfo.getTopCount()));
            holder.topNum.setVisibility(View.VISIBLE);
        } else {
            holder.topNum.setVisibility(View.GONE);
        }
        if (commentInfo.getIsToped()) {
            holder.topIcon.setImageResource(R.drawable.timeline_icon_like);
        } else {
            holder.topIcon.setImageResource(R.drawable.timeline_icon_unlike);
        }
    }

    private void showGiftView(ViewHolder holder) {
        holder.giftIv.setVisibility(View.VISIBLE);
    }

    private void hideGiftView(ViewHolder holder) {
        holder.giftIv.setVisibility(View.GONE);
    }

    /**
     * Hides the divider only on the last row, and only while hasMoreFlag is set.
     */
    private void hiddenDivider(ViewHolder holder, int position) {
        if (hasMoreFlag && position == getCount() - 1) {
            holder.listDivide.setVisibility(View.GONE);
        } else {
            holder.listDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The color is set only while the fragment is added, because getResources needs an attached
     * fragment. The name text is set either way.
     */
    private void displayUserName(ViewHolder holder, DiscussInfo commentInfo) {
        if (fragment.isAdded()) {
            if (isLandlord(commentInfo.getUserId())) {
                holder.name.setTextColor(fragment.getResources().getColor(R.color.list_info_forum_name));
            } else {
                setVIPUserNameColor(fragment.getActivity(), holder.name, commentInfo.getHighLightUser());
            }
        }
        holder.name.setText(commentInfo.getUserName());
    }

    /**
     * Compares the author with the fragment's titular ID; both the name color and the author flag
     * depend on it.
     */
    private boolean isLandlord(long userId) {
        return userId == fragment.getTitularID();
    }

    private void displayAuthorFlag(ViewHolder holder, DiscussInfo commentInfo) {
        if (isLandlord(commentInfo.getUserId())) {
            holder.authorFlag.setVisibility(View.VISIBLE);
        } else {
            holder.authorFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for comment types 1 and 3, for praise rows and for floor 0. Floors 1
     * and 2 get fixed labels, and any other floor gets the number plus a suffix, so floor 5 gives
     * "5楼".
     */
    public String getFloorString(DiscussInfo info) {
        String s = "";
        if (!(fragment.getCommentType() == 1 || fragment.getCommentType() == 3)) {
            int floorNum = info.getFloorNum();
            if (!info.getIsPraise() && floorNum != 0) {
                if (1 == info.getFloorNum()) {
                    s = "沙发";
                } else if (2 == info.getFloorNum()) {
                    s = "板凳";
                } else {
                    s = floorNum + "楼";
                }
            } else {
                s = "";
            }
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Sends the IDs of only the given rows as strings; an empty or null list sends no request.
     * Failures are ignored, so those rows keep their like area hidden.
     */
    private void getTopStatus(List<DiscussInfo> infoList) {
        if (infoList == null || infoList.size() == 0) {
            return;
        }
        ArrayList<String> ids = new ArrayList<String>();
        for (DiscussInfo info : infoList) {
            ids.add(String.valueOf(info.getCommentID()));
        }
        UpInfo.getInstance(MyApplication.getInstance()).get("2031", ids, new UpInfo.OnGetResponse() {
            @Override
            public void onSuccess(ArrayList<UpInfo.Praise> praiseArrayList) {
                updateTopStatus(praiseArrayList);
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Matches results to rows by string form of the comment ID. For a non-praise match the inner
     * scan stops at the first hit; for a praise match it keeps scanning, so every row with that ID
     * is updated. The list refreshes only when at least one result matched.
     */
    private void updateTopStatus(ArrayList<UpInfo.Praise> praiseArrayList) {
        boolean isInList = false;
        if (commentList != null) {
            for (UpInfo.Praise praise : praiseArrayList) {
                for (DiscussInfo info : commentList) {
                    if (String.valueOf(info.getCommentID()).equals(praise.InfoID)) {
                        isInList = true;
                        info.setTopCount(praise.Count);
                        // The liked flag is stored as the inverse of the response's IsShow field.
                        info.setIsToped(!praise.IsShow);
                        info.setHasGetTopStatus(true);
                        if (!info.getIsPraise()) {
                            break;
                        }
                    }
                }
            }
            if (isInList) {
                updateCommentList();
            }
        }
    }

    /**
     * Normalizes the content with StringUtils, then cuts it to at most 110 characters; for
     * example, 150 characters keep only the first 110.
     */
    private String getCommentInfoMemo(String content) {
        String infoMemo = StringUtils.replaceWhiteSpaceAndTrim(content);
        if (infoMemo.length() > 110) {
            infoMemo = infoMemo.substring(0, 110);
        }
        return infoMemo;
    }

    /**
     * Builds the like request from the comment ID, the shared "2031" type, the shortened content
     * as memo and the author's name.
     */
    private TopRequest getTopRequest(DiscussInfo commentInfo) {
        TopRequest request = new TopRequest();
        request.setInfoID(String.valueOf(commentInfo.getCommentID()));
        request.setInfoType("2031");
        request.setInfoMemo(getCommentInfoMemo(commentInfo.getCommentContent()));
        request.setTopicUserName(commentInfo.getUserName());
        return request;
    }

    /**
     * Liking adds one to the count, marks the status as fetched so the like area shows, and sets
     * the liked flag; unliking subtracts one and clears the flag.
     */
    private void setTopedState(DiscussInfo commentInfo, boolean isToped) {
        if (isToped) {
            commentInfo.setHasGetTopStatus(true);
            commentInfo.setTopCount(commentInfo.getTopCount() + 1);
            commentInfo.setIsToped(true);
        } else {
            commentInfo.setTopCount(commentInfo.getTopCount() - 1);
            commentInfo.setIsToped(false);
        }
    }

    /**
     * Applies the change to every row with this ID rather than only the first, then refreshes
     * once.
     */
    public void setTopedState(long commentId, boolean isToped) {
        for (DiscussInfo commentInfo : commentList) {
            if (commentInfo.getCommentID() == commentId) {
                setTopedState(commentInfo, isToped);
            }
        }
        updateCommentList();
    }

    /**
     * Runs only while the fragment's activity exists. It clears the in-progress flag, updates all
     * matching rows, shows the success or cancel toast and reports the new state to the fragment.
     */
    private void topSuccess(DiscussInfo commentInfo, boolean isToped) {
        if (!fragment.isActivityExit()) {
            setIsTopping(commentInfo, false);
            setTopedState(commentInfo.getCommentID(), isToped);
            int resId = R.string.top_success;
            if (!isToped) {
                resId = R.string.top_cancel;
            }
            Toast.makeText(fragment.getActivity(), resId, Toast.LENGTH_SHORT).show();
            fragment.topComment(commentInfo.getCommentID(), isToped);
        }
    }

    /**
     * Clears the in-progress flag so the user can try again, and shows the server's message; the
     * count and liked flag stay as they were.
     */
    private void topFailed(DiscussInfo commentInfo, String message) {
        if (!fragment.isActivityExit()) {
            setIsTopping(commentInfo, false);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void top(final DiscussInfo commentInfo) {
        UpInfo.getInstance(fragment.getActivity()).post(getTopRequest(commentInfo), new UpInfo.OnPostResponse() {
            @Override
            public void onSuccess() {
                topSuccess(commentInfo, true);
            }

            @Override
            public void onFail(String message) {
                topFailed(commentInfo, message);
            }
        });
    }

    private void cancelTop(final DiscussInfo commentInfo) {
        UpInfo.getInstance(fragment.getActivity()).cancel("2031", commentInfo.getCommentID(),
                new UpInfo.OnCancelResponse() {
                    @Override
                    public void onSuccess() {
                        topSuccess(commentInfo, false);
                    }

                    @Override
                    public void onFail(String message) {
                        topFailed(commentInfo, message);
                    }
                });
    }

    /**
     * Sets the flag on every row with the same ID, not only the object that was passed in.
     */
    private void setIsTopping(DiscussInfo commentInfo, boolean isTopping) {
        for (DiscussInfo info : commentList) {
            if (info.getCommentID() == commentInfo.getCommentID()) {
                info.setIsTopping(isTopping);
            }
        }
    }

    /**
     * Sends nobody to the network before login. The in-progress flag is set before the request,
     * which stops a second tap from sending another request before a callback clears it. The
     * current liked flag decides between like and unlike.
     */
    public void topComment(DiscussInfo commentInfo) {
        if (!userInfo.hasLogined()) {
            ActivityJump.startLoginActivity(fragment.getActivity());
        } else if (!commentInfo.getIsTopping()) {
            setIsTopping(commentInfo, true);
            if (commentInfo.getIsToped()) {
                cancelTop(commentInfo);
            } else {
                top(commentInfo);
            }
        }
    }

    /**
     * Removes only the first row with this ID. If that row has hasMorePraiseComment and is not at
     * index 0, the flag moves to the row before it. Returns whether the removed row was a praise
     * row, and false when nothing matched.
     */
    private boolean delCommentById(long commentId) {
        boolean isPraise = false;
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getCommentID() == commentId) {
                isPraise = commentList.get(i).getIsPraise();
                if (i > 0 && commentList.get(i).getHasMorePraiseComment()) {
                    commentList.get(i - 1).setHasMorePraiseComment(true);
                }
                commentList.remove(i);
                break;
            }
        }
        return isPraise;
    }

    public void delComment(long commentId) {
        // When the removed row was a praise row, a second pass removes the next row with the same
        // ID, if any.
        if (delCommentById(commentId)) {
            delCommentById(commentId);
        }
        updateCommentList();
    }

    /**
     * Refreshes the list, then fetches medals for this single row only.
     */
    private void updateCommentList(DiscussInfo commentInfo) {
        updateCommentList();
        List<DiscussInfo> infoList = new ArrayList<DiscussInfo>();
        infoList.add(commentInfo);
        getAllMedalInfo(infoList);
    }

    /**
     * Puts the row at index 0. Unlike updateInfoData it does not check for an existing ID, and it
     * does not request like status.
     */
    public void insertCommentToTop(DiscussInfo commentInfo) {
        commentList.add(0, commentInfo);
        updateCommentList(commentInfo);
    }

    public void setHasMoreFlag(boolean hasMoreFlag) {
        this.hasMoreFlag = hasMoreFlag;
    }

    public void setTagKey(String tag) {
        this.tag = tag;
    }
}
