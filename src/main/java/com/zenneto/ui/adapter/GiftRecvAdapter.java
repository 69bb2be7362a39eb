/*
 * Lists gift records in a ListView, one row per record. Each row shows the other user's avatar,
 * identity badge and name, the time with a context label, a topic image or title, and a horizontal
 * strip of the gifts in that record. updateInfoData appends pages, drops records whose id is
 * already shown, and then passes the newly added users to the inherited medal lookup. Avatar taps
 * and single taps inside the gift strip go through listeners shared by all rows. A touch listener
 * on each strip judges from accumulated finger travel whether a gesture is horizontal, and while
 * it is, the list is kept from taking it.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.gift.GiftImageShow;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.user.GiftRecvInfo;
import com.zenneto.response.GiftInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.view.GiftListScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 收礼记录
 */
public class GiftRecvAdapter extends ListAdapter {

    /**
     * Both option sets come from the same inherited getImageOption call; giftOption is used for
     * gift icons and imageOption for topic images.
     */
    protected ImageOptions      imageOption;
    protected ImageOptions      giftOption;
    /**
     * The signed-in user's id, read once at construction; rows of topic type "1" show this user's
     * header image.
     */
    private long                userId;
    private List<GiftRecvInfo>  recvList;
    private GiftImageShow       giftImageShow;
    /**
     * Null until setOnItemClickListener is called; single taps in a gift strip are ignored while
     * it is null.
     */
    private onItemClickListener listener;
    /**
     * Touch-tracking state lives on the adapter, not on a row, because one touch listener instance
     * serves every row's gift strip; each ACTION_DOWN resets it.
     */
    private float               mLastMotionX, mLastMotionY;
    private float               xDistance, yDistance;
    private boolean             mIsBeingDragged = true;

    public GiftRecvAdapter(Activity activity, ListView listView) {
        super(activity);
        this.listView = listView;
        init();
    }

    private void init() {
        recvList = new ArrayList<GiftRecvInfo>();
        giftOption = getImageOption();
        imageOption = getImageOption();

        giftImageShow = new GiftImageShow(activity);
        userId = new UserInfo(activity).getUserId();
    }

    @Override
    public int getCount() {
        return recvList.size();
    }

    @Override
    public Object getItem(int position) {
        return recvList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds one header url per record in list order from each record's user id, so a user with
     * several records yields several identical urls.
     */
    @Override
    protected ArrayList<String> getHeaderUrls() {
        ArrayList<String> headerUrlList = new ArrayList<String>();

        for (GiftRecvInfo sentBean : recvList) {
            headerUrlList.add(getHeaderUrl(sentBean.getUserId()));
        }

        return headerUrlList;
    }

    /**
     * Keeps records that are non-null and whose id is not yet in recvList. It compares only
     * against recvList as it stood before this page, so two records with the same id inside one
     * incoming page are both kept. Each check scans recvList, so the cost grows with list size
     * times page size.
     */
    private List<GiftRecvInfo> filterList(List<GiftRecvInfo> list) {
        List<GiftRecvInfo> result = new ArrayList<GiftRecvInfo>();
        for (GiftRecvInfo bean : list) {
            if (bean == null) {
                continue;
            }

            if (!isGiftExsit(bean.getId())) {
                result.add(bean);
            }
        }

        return result;
    }

    public void updateInfoData(List<GiftRecvInfo> list, boolean isRefresh) {
        // A null page changes nothing, but an empty non-null page with isRefresh still clears the
        // list.
        if (list == null) {
            return;
        }

        // Clearing happens before filtering; otherwise a refresh that returns the same records
        // would have every one rejected as already present.
        if (isRefresh) {
            clearCache();
            recvList.clear();
        }

        List<GiftRecvInfo> filterList = filterList(list);
        recvList.addAll(filterList);
        notifyDataSetChanged();

        // Only records added by this call are passed on; an empty or all-duplicate page still
        // calls the lookup, with an empty list.
        getAllMedalInfo(filterList);
    }

    /**
     * Pairs each record with its user id as a MedalInfo and hands the whole batch to the inherited
     * getAllMedal in one call.
     */
    private void getAllMedalInfo(List<GiftRecvInfo> list) {
        ArrayList<MedalInfo> medalInfoList = new ArrayList<ListAdapter.MedalInfo>();

        for (GiftRecvInfo infoBean : list) {
            medalInfoList.add(new MedalInfo(infoBean.getUserId(), infoBean));
        }

        getAllMedal(activity, medalInfoList);
    }

    private boolean isGiftExsit(long giftId) {
        for (GiftRecvInfo bean : recvList) {
            if (giftId == bean.getId()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        final GiftRecvInfo infoBean = recvList.get(position);
        if (infoBean == null) {
            return null;
        }

        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gift_recv, null);

            viewHolder = new ViewHolder();
            viewHolder.avatar = (SimpleImageView) convertView.findViewById(R.id.ivItemPortrait);
            viewHolder.icIdentity = (SimpleImageView) convertView.findViewById(R.id.ic_identity);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tvItemName);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tvItemDate);
            viewHolder.lyAchievementMedal = (LinearLayout) convertView.findViewById(R.id.ic_wrap);
            viewHolder.avatarDecorationIv = (ImageView) convertView.findViewById(R.id.avatarDecorationIv);
            viewHolder.topicTv = (TextView) convertView.findViewById(R.id.topicTv);
            viewHolder.topicIv = (SimpleImageView) convertView.findViewById(R.id.topicIv);
            viewHolder.giftsLl = (LinearLayout) convertView.findViewById(R.id.giftListLl);
            viewHolder.giftSv = (GiftListScroll) convertView.findViewById(R.id.giftSv);

            convertView.setTag(viewHolder);
        }

        // Read back from the tag in both cases, so rendering and listener wiring run on every
        // bind, fresh or recycled.
        viewHolder = (ViewHolder) convertView.getTag();
        renderItem(viewHolder, infoBean);
        setOnClickListener(viewHolder);

        return convertView;
    }

    private void renderItem(ViewHolder viewHolder, GiftRecvInfo infoBean) {
        displayAvatar(getHeaderUrl(infoBean.getUserId()), viewHolder.avatar);
        displayIdentity(viewHolder.icIdentity, infoBean);
        viewHolder.name.setText(infoBean.getUserName());
        viewHolder.time.setText(getTimeString(infoBean));
        setVIPUserNameColor(activity, viewHolder.name, infoBean.getHighLightUser());
        setTopicView(viewHolder, infoBean);
        displayGifts(viewHolder.giftsLl, infoBean.getMsgContentList());
        // A new single-click callback is attached on each bind; it finds the row from the clicked
        // view at tap time rather than capturing this record.
        viewHolder.giftSv.setOnSimpleClickListener(new GiftListScroll.onSimpleClickListener() {
            @Override
            public void setOnSimpleClickListenr(View view) {
                scrollOnSingleClick(view);
            }
        });
    }

    /**
     * Topic type "1" shows the signed-in user's header image. Otherwise a non-empty image url is
     * shown, and with neither the title text is shown and the image hidden. Both views' visibility
     * is set on every path because the row may be recycled.
     */
    private void setTopicView(ViewHolder viewHolder, GiftRecvInfo infoBean) {
        if (infoBean.getTopicType().equals("1")) {
            showTopicImage(viewHolder, getHeaderUrl(userId));
        } else if (infoBean.getImageUrl() != null && infoBean.getImageUrl().length() > 0) {
            showTopicImage(viewHolder, infoBean.getImageUrl());
        } else {
            viewHolder.topicTv.setVisibility(View.VISIBLE);
            viewHolder.topicIv.setVisibility(View.GONE);
            viewHolder.topicTv.setText(infoBean.getInfoTitle());
        }
    }

    private void showTopicImage(ViewHolder viewHolder, String imageUrl) {
        viewHolder.topicTv.setVisibility(View.GONE);
        viewHolder.topicIv.setVisibility(View.VISIBLE);
        imageLoader.displayImage(imageUrl, viewHolder.topicIv, imageOption);
    }

    /**
     * Turns the tapped view into a list position through the inherited getViewPosition and passes
     * that record to the listener.
     */
    private void scrollOnSingleClick(View view) {
        int position = getViewPosition(view);
        if (listener != null) {
            listener.onItemClick(recvList.get(position));
        }
    }

    private void displayGifts(LinearLayout giftLl, List<GiftInfo> msgContentList) {
        // Clears the gifts left from whichever record this recycled row showed before.
        giftLl.removeAllViews();

        // One inflated child per gift, appended in list order: a record with three gifts gets
        // three views.
        for (GiftInfo giftInfo : msgContentList) {
            View giftView = getGiftView(giftInfo);
            giftLl.addView(giftView);
        }
    }

    private View getGiftView(GiftInfo giftInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gift_detail, null);
        SimpleImageView giftIv = (SimpleImageView) view.findViewById(R.id.giftIv);
        giftImageShow.loadGiftIconImage(giftIv, giftOption, giftInfo.getGift());

        TextView numTv = (TextView) view.findViewById(R.id.numTv);
        // A count of 5 shows as "x5".
        numTv.setText("x" + giftInfo.getGiftCount());

        return view;
    }

    private String getTimeString(GiftRecvInfo infoBean) {
        // Joins the formatted time and the title with two spaces, giving "<time>  <title>".
        return infoBean.getFormatTime() + "  " + getGiftTitle(infoBean);
    }

    /**
     * Picks the label by topic type. "2031" uses the comment string, "1" uses
     * getGiftToUserTitleRes so subclasses can change it, and any other value uses the info string.
     */
    private String getGiftTitle(GiftRecvInfo infoBean) {
        String topicType = infoBean.getTopicType();
        int resId = 0;
        if (topicType.equals("2031")) {
            resId = R.string.gift_recv_title_comment;
        } else if (topicType.equals("1")) {
            resId = getGiftToUserTitleRes();
        } else {
            resId = R.string.gift_recv_title_info;
        }

        return activity.getResources().getString(resId);
    }

    private void setOnClickListener(ViewHolder viewHolder) {
        viewHolder.avatar.setOnClickListener(onClickListener);
        viewHolder.giftSv.setOnTouchListener(scrollTouchListener);
    }

    /**
     * One listener serves all rows. It finds the record from the clicked view's position and
     * dispatches on the view id: the portrait opens the user's personal info page, ivTop opens a
     * chat with that user, and other ids do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (view == null) {
                                                        return;
                                                    }

                                                    int position = getViewPosition(view);
                                                    GiftRecvInfo infoBean = recvList.get(position);

                                                    switch (view.getId()) {
                                                        case R.id.ivItemPortrait:
                                                            ActivityJump.startPersonalInfoActivity(activity, infoBean.getUserId(), infoBean.getUserName());
                                                            break;
                                                        case R.id.ivTop:
                                                            startMessageChatActivity(infoBean);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                            };

    /**
     * Every event goes to the strip's gesture detector first so its single-tap detection still
     * works. The listener then tracks raw screen coordinates to judge the gesture's direction.
     * Returning false lets the strip handle the event itself.
     */
    private View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent ev) {
                                                        try {
                                                            GiftListScroll giftSv = (GiftListScroll) v;
                                                            giftSv.getGestureDetector().onTouchEvent(ev);
                                                            final float x = ev.getRawX();
                                                            final float y = ev.getRawY();

                                                            switch (ev.getAction()) {
                                                                case MotionEvent.ACTION_DOWN:
                                                                    xDistance = yDistance = 0f;
                                                                    mLastMotionX = x;
                                                                    mLastMotionY = y;
                                                                    // falls through: a down event is handled like a move with zero distance
                                                                case MotionEvent.ACTION_MOVE:
                                                                    // Travel is added up as absolute deltas. For
                                                                    // example, a down at (100, 200) and then a move to
                                                                    // (130, 210) give xDistance 30 and yDistance 10, so
                                                                    // the gesture counts as horizontal.
                                                                    final float xDiff = Math.abs(x - mLastMotionX);
                                                                    final float yDiff = Math.abs(y - mLastMotionY);
                                                                    xDistance += xDiff;
                                                                    yDistance += yDiff;

                                                                    // Equal distances count as horizontal, so the down
                                                                    // event, where both are zero, already blocks the
                                                                    // parent. The last point moves only on this branch,
                                                                    // so after a vertical judgement later moves are
                                                                    // measured from the last point judged horizontal.
                                                                    if (xDistance > yDistance || Math.abs(xDistance - yDistance) < 0.00001f) {
                                                                        mIsBeingDragged = true;
                                                                        mLastMotionX = x;
                                                                        mLastMotionY = y;
                                                                        // Stops the ListView from intercepting, so a
                                                                        // sideways swipe scrolls the gift strip instead of
                                                                        // the list.
                                                                        v.getParent().requestDisallowInterceptTouchEvent(true);
                                                                    } else {
                                                                        mIsBeingDragged = false;
                                                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                                                    }

                                                                    break;
                                                                // On cancel the lock is released only if the last
                                                                // judgement was horizontal; ACTION_UP falls into the
                                                                // default branch and changes nothing.
                                                                case MotionEvent.ACTION_CANCEL:
                                                                    if (mIsBeingDragged) {
                                                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                                                    }
                                                                    break;
                                                                default:
                                                                    break;
                                                            }
                                                        } catch (Exception e) {}

                                                        return false;
                                                    }

                                                };

    private void startMessageChatActivity(GiftRecvInfo infoBean) {
        ActivityJump.startMessageChatActivity(activity, getPrivateMsgInfo(infoBean));
    }

    /**
     * Builds the chat target from the record's user id and name, with the header url taken from
     * HttpURLConfig rather than from the inherited getHeaderUrl.
     */
    private PrivateMsgInfo getPrivateMsgInfo(GiftRecvInfo infoBean) {
        PrivateMsgInfo msgInfo = new PrivateMsgInfo();
        msgInfo.setRelationUserID(infoBean.getUserId());
        msgInfo.setRelationUserName(infoBean.getUserName());
        msgInfo.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(infoBean.getUserId()));

        return msgInfo;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(GiftRecvInfo infoBean);
    }

    /**
     * Label for topic type "1" rows; GiftSentAdapter overrides it.
     */
    protected int getGiftToUserTitleRes() {
        return R.string.gift_recv_title_user;
    }

    class ViewHolder {

        private SimpleImageView avatar;
        private TextView        name;
        private TextView        time;
        private LinearLayout    lyAchievementMedal;
        private ImageView       avatarDecorationIv;
        private SimpleImageView icIdentity;
        private TextView        topicTv;
        private LinearLayout    giftsLl;
        private GiftListScroll  giftSv;
        private SimpleImageView topicIv;
    }
}
