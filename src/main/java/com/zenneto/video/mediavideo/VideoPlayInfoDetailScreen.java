/*
 * Extends the standard player with a detail-page overlay. It has a share/top/comment bottom menu,
 * an avatar and follow button, a title line, a play counter, a scroll tip, and a horizontal strip
 * of interest videos or a replay tile. init binds the views and routes their clicks through
 * onClick, which forwards each one to one of two listeners supplied from outside; until those are
 * set, the clicks do nothing. The play counter shows in the normal and pause states and hides
 * while preparing or playing. Interest-video shows and clicks are logged, tagged with the MsgInfo
 * given by setMsgInfo.
 */
package com.zenneto.video.mediavideo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.InterestVideoInfo;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.view.DetailBottomMenu;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.Utility;
import com.cloud.ebus.EBus;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayInfoDetailScreen extends JCVideoPlayerStandard{

    /**
     * Avatar edge in dp; init converts it once to pixels in avatarImageSize.
     */
    private static final int AVATAR_IMAGE_SIZE = 34;
    /**
     * Interest tiles are 102 dp wide and the replay tile is 102 dp square; the value is converted
     * to pixels once, when the class is initialized.
     */
    private static final int INTEREST_VIDEO_ITEM_WIDTH = Utility.dip2px(102);
    /**
     * Left margin placed before each interest tile, so neighbouring tiles sit 7 dp apart.
     */
    private static final int INTEREST_VIDEO_ITEM_MARGIN = Utility.dip2px(7);

    private LinearLayout videoScreenCommentLl;
    private RelativeLayout menuShareRl;
    private RelativeLayout menuTopRl;
    private RelativeLayout menuCommentRl;
    private SimpleImageView avatarIv;
    private TextView commentContentTv;
    /**
     * The text colors read in init; they are restored when a real comment replaces the gray hint.
     */
    private ColorStateList commentContentColors;
    private ImageView shareIv;
    private ImageView followIv;
    private TextView commentCountTv;
    private TextView topCountTv;
    private TextView playCountTv;
    private TextView shareRoundTv;
    private TextView videoDetailTitleTv;
    private ImageView topIconIv;
    private LinearLayout videoDetailTitleLl;
    private LinearLayout videoScrollTipRl;
    private LinearLayout interestVideoLl;
    private HorizontalScrollView interestVideoHsv;


    /**
     * Set by showFollowIv and hideFollowIv. The next layout change of the title consumes it and
     * sets the title text once.
     */
    private boolean isVideoTitleTvMeasure;
    private int avatarImageSize;
    private DetailBottomMenu.OnClickDetailBottomMenu onClickDetailBottomMenu;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Created lazily by initImageOption on the first setVideoReplayView call, and a null
     * imageOption means not created yet. addInterestVideoItem uses both without a check, so
     * setVideoReplayView must run before setInterestVideoList.
     */
    private CloudImageLoader imageLoader;
    private ImageOptions imageOption = null;
    private Context mContext;
    /**
     * Its id tags the interest-video log events; when it is null, InfoId is left out of the event.
     */
    private MsgInfo msgInfo;

    public VideoPlayInfoDetailScreen(Context context) {
        super(context);
    }

    public VideoPlayInfoDetailScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.framelayout_video_screen_for_detail;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        videoScreenCommentLl = (LinearLayout) findViewById(R.id.videoScreenCommentLl);
        avatarIv = (SimpleImageView) findViewById(R.id.avatarIv);
        commentContentTv = (TextView) findViewById(R.id.commentContentTv);
        commentContentColors = commentContentTv.getTextColors();
        menuShareRl = (RelativeLayout) findViewById(R.id.menuShareRl);
        menuTopRl = (RelativeLayout) findViewById(R.id.menuTopRl);
        menuCommentRl = (RelativeLayout) findViewById(R.id.menuCommentRl);
        commentCountTv = (TextView) findViewById(R.id.commentCountTv);
        topCountTv = (TextView) findViewById(R.id.topCountTv);
        topIconIv = (ImageView) findViewById(R.id.topIconIv);
        playCountTv = (TextView) findViewById(R.id.playCountTv);
        videoDetailTitleTv = (TextView) findViewById(R.id.videoDetailTitleTv);
        followIv = (ImageView) findViewById(R.id.followIv);
        videoDetailTitleLl = (LinearLayout) findViewById(R.id.videoDetailTitleLl);
        videoScrollTipRl = (LinearLayout) findViewById(R.id.videoScrollTipRl);
        interestVideoLl = (LinearLayout) findViewById(R.id.interestVideoLl);
        interestVideoHsv = (HorizontalScrollView) findViewById(R.id.interestVideoHsv);

        shareIv = (ImageView) findViewById(R.id.iv_share);
        shareRoundTv = (TextView) findViewById(R.id.shareRoundTv);

        // Every clickable overlay view reports to this class's onClick, which dispatches by view
        // id.
        menuShareRl.setOnClickListener(this);
        menuTopRl.setOnClickListener(this);
        menuCommentRl.setOnClickListener(this);
        commentContentTv.setOnClickListener(this);
        followIv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        videoDetailTitleTv.setOnClickListener(this);

        avatarImageSize = Utility.dip2px(AVATAR_IMAGE_SIZE);
    }

    /**
     * Each state hook keeps the base behavior first and then only toggles the play counter.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        showPlayCountTv();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hidePlayCountTv();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hidePlayCountTv();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        showPlayCountTv();

    }

    /**
     * Hides the base finish panel after the base completion UI has been applied.
     */
    @Override
    public void changeUiToAutoCompletion() {
        super.changeUiToAutoCompletion();
        videoPlayFinishLl.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for its own views; ids not listed below get no extra action.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.menuShareRl:
                share();
                break;
            case R.id.menuTopRl:
                top();
                break;
            case R.id.menuCommentRl:
                toCommentList();
                break;
            case R.id.commentContentTv:
                toEditComment();
                break;
            case R.id.followIv:
                addFollow();
                break;
            case R.id.avatarIv:
                avatarClick();
                break;
            case R.id.videoDetailTitleTv:
                titleClick();
                break;
        }
    }

    private void titleClick() {
        if (onButtonClickListener != null) {
            onButtonClickListener.onVideoTitleClick();
        }
    }

    private void avatarClick() {
        if (onButtonClickListener != null) {
            onButtonClickListener.onAvatarClick();
        }
    }

    /**
     * The follow statistic is sent only inside the listener check, so a click with no listener
     * records nothing.
     */
    private void addFollow() {
        if (onButtonClickListener != null) {
            onButtonClickListener.onFollowClick();
            // 统计点击添加关注
            aLiYunStatisticsFollowClick();
        }
    }

    /**
     * These four bottom-menu actions do nothing until setonClickDetailBottomMenu supplies a
     * listener.
     */
    private void share() {
        if (onClickDetailBottomMenu != null) {
            this.onClickDetailBottomMenu.onShareClick();
        }
    }

    private void top() {
        if (onClickDetailBottomMenu != null) {
            this.onClickDetailBottomMenu.onTopClick();
        }
    }

    private void toCommentList() {
        if (onClickDetailBottomMenu != null) {
            this.onClickDetailBottomMenu.onCommentClick();
        }
    }

    private void toEditComment() {
        if (onClickDetailBottomMenu != null) {
            this.onClickDetailBottomMenu.onEditCommentClick();
        }
    }

    public void setAvatarIv(Bitmap mImage) {
        Utility.displayAvatar(mImage, avatarIv, avatarImageSize);
    }

    /**
     * Decodes a drawable resource and wraps it in a rounded avatar drawable; unlike the Bitmap
     * overload, it does not apply avatarImageSize.
     */
    public void setAvatarIv(int id){
        Bitmap pic = BitmapFactory.decodeResource(getResources(),id);
        RoundedAvatarDrawable roundedAvatarDrawable = new RoundedAvatarDrawable(pic);
        avatarIv.setImageDrawable(roundedAvatarDrawable);

    }

    /**
     * The liked icon when topped, otherwise the default top icon for this screen.
     */
    public void setTopIconIv(boolean isTopped) {
        if (isTopped) {
            topIconIv.setImageResource(R.drawable.btn_like_detail);
        } else {
            topIconIv.setImageResource(R.drawable.btn_top_detail_video_screen);
        }
    }

    /**
     * A count of zero or below hides the label instead of showing 0; a positive count is formatted
     * by Utility.getTruncationCount. setCommentCountTv follows the same rule.
     */
    public void setTopCountTv(int count) {
        if (count > 0) {
            topCountTv.setText(Utility.getTruncationCount(count));
            topCountTv.setVisibility(VISIBLE);
        } else {
            topCountTv.setVisibility(GONE);
        }
    }

    public void setCommentCountTv(int count) {
        if (count > 0) {
            commentCountTv.setText(Utility.getTruncationCount(count));
            commentCountTv.setVisibility(VISIBLE);
        } else {
            commentCountTv.setVisibility(GONE);
        }
    }

    /**
     * A null or empty builder shows the edit hint in gray. Otherwise the text is shown with the
     * colors saved in init, which undoes any earlier gray.
     */
    public void setCommentContentTv(SpannableStringBuilder stringBuilder) {
        if (TextUtils.isEmpty(stringBuilder)) {
            commentContentTv.setText(getResources().getString(R.string.edit_comment_hint_tip));
            commentContentTv.setTextColor(getResources().getColor(R.color.gray_color_2));
        } else {
            commentContentTv.setText(stringBuilder);
            commentContentTv.setTextColor(commentContentColors);
        }
    }

    /**
     * Show and hide check the current visibility first, so repeated calls change nothing.
     */
    public void showBottomMenu(){
        if(!isShowBottomMenu()){
            videoScreenCommentLl.setVisibility(VISIBLE);
        }
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    public boolean isShowBottomMenu() {
        if (videoScreenCommentLl.getVisibility() == VISIBLE) {
            return true;
        }
        else {
            return false;
        }
    }

    public void hideBottomMenu() {
        if (isShowBottomMenu()) {
            videoScreenCommentLl.setVisibility(GONE);
        }
    }

    public void showFullscreenIv() {
        fullscreenIv.setVisibility(VISIBLE);
    }

    public void hideFullscreenIv() {
        fullscreenIv.setVisibility(GONE);
    }

    public void setBottomMenu() {
        setEditCommentView(R.drawable.bg_edit_comment_textview_video);
    }

    /**
     * Sets the comment field background and a left padding shared with DetailBottomMenu, and
     * resets the other three paddings to 0.
     */
    public void setEditCommentView(int pic) {
        commentContentTv.setBackgroundResource(pic);
        commentContentTv.setPadding(DetailBottomMenu.EDIT_COMMENT_PADDING_LEFT, 0, 0, 0);
    }

    public void setonClickDetailBottomMenu(DetailBottomMenu.OnClickDetailBottomMenu listener) {
        onClickDetailBottomMenu = listener;
    }

    /**
     * Formats the count with Utility.getDecimalTruncationCount and appends the 次播放 suffix; the
     * state hooks decide whether the counter is visible.
     */
    public void setVideoPlayCount (int playCount) {
        String playCountStr = Utility.getDecimalTruncationCount(playCount) + "次播放";
        playCountTv.setText(playCountStr);
    }

    private void showPlayCountTv() {
        if (playCountTv.getVisibility() == GONE) {
            playCountTv.setVisibility(VISIBLE);
        }
    }

    private void hidePlayCountTv() {
        if (playCountTv.getVisibility() == VISIBLE) {
            playCountTv.setVisibility(GONE);
        }
    }

    /**
     * Showing or hiding the follow button changes the room left for the title, so the flag asks
     * the title listener to set the text again on its next layout.
     */
    public void showFollowIv() {
        followIv.setVisibility(VISIBLE);
        isVideoTitleTvMeasure = true;
    }

    public void hideFollowIv() {
        followIv.setVisibility(GONE);
        isVideoTitleTvMeasure = true;
    }

    public void setShareDefaultIcon() {
        shareIv.setImageResource(R.drawable.btn_share_detail_video_screen);

    }

    public void setShareWeiXinIcon() {
        shareIv.setImageResource(R.drawable.btn_share_detail_weixin);
    }

    /**
     * Until showFollowIv or hideFollowIv raises the flag, layout changes leave the title
     * untouched; the captured title is applied on the first layout after the flag is raised.
     */
    public void addVideoDetailTitleTvListener(final String title) {
        videoDetailTitleTv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The flag is cleared before the text is set, so a layout triggered by setting the
                // text does not set it again.
                if (isVideoTitleTvMeasure) {
                    isVideoTitleTvMeasure = false;
                    setVideoDetailTitleTv(title);
                }
            }
        });
    }

    /**
     * Wraps the title in a SpannableString that ListViewTool.addVideoDetailEmotions receives and
     * adds spans to before display; its return value is not used.
     */
    private void setVideoDetailTitleTv(String title) {
        SpannableString ss = SpannableString.valueOf(title);
        ListViewTool.addVideoDetailEmotions(ss);
        videoDetailTitleTv.setText(ss);
    }

    public void showVideoDetailTitleLl() {
        if (videoDetailTitleLl.getVisibility() == GONE) {
            videoDetailTitleLl.setVisibility(VISIBLE);
        }
    }

    public void hideVideoDetailTitleLl() {
        if (videoDetailTitleLl.getVisibility() == VISIBLE) {
            videoDetailTitleLl.setVisibility(GONE);
        }
    }

    /**
     * Starts the slide-in animation, then makes the tip visible.
     */
    public void showScrollTip() {
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_top_video_scroll_tip);
        videoScrollTipRl.startAnimation(showAnimation);
        videoScrollTipRl.setVisibility(VISIBLE);
    }

    /**
     * Cancels any running animation before hiding the tip.
     */
    public void hideScrollTip() {
        videoScrollTipRl.clearAnimation();
        videoScrollTipRl.setVisibility(GONE);
    }

    public boolean isVideoScrollTipRlVisible() {
        if (videoScrollTipRl.getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void initImageOption() {
        imageLoader = new CloudImageLoader(mContext);
        imageOption = new ImageOptions.Builder()
                .cacheOnMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Replaces the whole strip with one square replay tile showing the image at url. Tapping it
     * calls clickVideoReplay and then hides the strip. This is also where the image loader is
     * first created.
     */
    public void setVideoReplayView(String url) {
        if (imageOption == null) {
            initImageOption();
        }
        // Any interest tiles already in the strip are discarded here.
        interestVideoLl.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_interest_video_replay, null);
        // Square tile, 102 dp on each side.
        view.setLayoutParams(new RelativeLayout.LayoutParams(INTEREST_VIDEO_ITEM_WIDTH, INTEREST_VIDEO_ITEM_WIDTH));
        SimpleImageView simpleImageView = (SimpleImageView) view.findViewById(R.id.interestVideoImageIv);
        imageLoader.displayImage(url, simpleImageView, imageOption);
        view.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                clickVideoReplay();
                hideInterestVideoHsv();
            }
        });
        interestVideoLl.addView(view);
        showInterestVideoHsv();
    }

    /**
     * Appends one tile per entry after what the strip already holds, such as the replay tile. Each
     * entry is stamped with infoId before its tile is built and its show event is logged. An empty
     * list adds nothing; a null list throws on iteration.
     */
    public void setInterestVideoList(String infoId, List<InterestVideoInfo> interestVideoInfoList) {
        for (InterestVideoInfo videoInfo : interestVideoInfoList) {
            videoInfo.setMessageId(infoId);
            View videoItem = addInterestVideoItem(videoInfo);
            interestVideoLl.addView(videoItem);
            // 记录感兴趣视频展示
            aliLogInterestVideo("InterestShow", videoInfo);
        }
    }

    /**
     * Tile is 102 dp wide, as tall as its content, with a 7 dp left margin. Its image is the first
     * image parsed from the entry's images field, or an empty url when none parse.
     */
    private View addInterestVideoItem(final InterestVideoInfo videoInfo) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_interest_video_list, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(INTEREST_VIDEO_ITEM_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(INTEREST_VIDEO_ITEM_MARGIN, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        SimpleImageView simpleImageView = (SimpleImageView) view.findViewById(R.id.interestVideoImageIv);
        imageLoader.displayImage(getInterestVideoImageUrl(videoInfo.getImagesField()), simpleImageView, imageOption);
        TextView interestVideoTitleTv = (TextView) view.findViewById(R.id.interestVideoTitleTv);
        interestVideoTitleTv.setText(videoInfo.getTitle());
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                interestVideoClick(videoInfo);
            }
        });
        return view;
    }

    /**
     * With no button listener, the callback, the statistic and the click log are all skipped.
     */
    private void interestVideoClick(InterestVideoInfo videoInfo) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onInterestVideoClick(videoInfo.getId());
            aLiYunStatisticsInterestVideoClick();
            // 记录感兴趣视频点击
            aliLogInterestVideo("InterestClick", videoInfo);
        }
    }

    /**
     * Parses the raw images field with InfoTransfrom and takes the first image's url; a null or
     * empty result gives an empty string.
     */
    private String getInterestVideoImageUrl(String imageField) {
        InfoTransfrom infoTransfrom = new InfoTransfrom();
        ArrayList<ListImageInfo> listImageInfoList = infoTransfrom.getImageInfoList(imageField);
        if (listImageInfoList != null && listImageInfoList.size() > 0) {
            return listImageInfoList.get(0).getImageUrl();
        } else {
            return "";
        }
    }

    /**
     * A left swipe posts the switch event with true and a right swipe with false; the third
     * argument is false for both.
     */
    @Override
    public void onVideoLeftSliding() {
        EBus.getInstance().post("ch_switch_to_next_video", true, false);
    }

    @Override
    public void onVideoRightSliding() {
        EBus.getInstance().post("ch_switch_to_next_video", false, false);
    }

    private void showInterestVideoHsv() {
        interestVideoHsv.setVisibility(VISIBLE);
    }

    private void hideInterestVideoHsv() {
        interestVideoHsv.setVisibility(GONE);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private void aLiYunStatisticsFollowClick() {
        // 记录关注
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AddFriend", "DetailFragment", null);
    }

    private void aLiYunStatisticsInterestVideoClick() {
        // 记录感兴趣视频点击
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("RelatedVideo", "DetailFragment", null);
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * InfoId is added only when msgInfo is set, and MessageId only when the entry carries a
     * non-empty one. BizId is always the entry id. The event is recorded under ContentDetail with
     * the given action name.
     */
    private void aliLogInterestVideo(String actionName, InterestVideoInfo videoInfo) {
        AliLogParams eventMap = new AliLogParams();
        if (msgInfo != null) {
            eventMap.put("InfoId", msgInfo.getId());
        }
        if (!TextUtils.isEmpty(videoInfo.getMessageId())) {
            eventMap.put("MessageId", videoInfo.getMessageId());
        }
        eventMap.put("BizId", videoInfo.getId());
        AliLogHelper.getInstance().customEvent("ContentDetail", actionName, eventMap);
    }

    /**
     * Callbacks for avatar, title, follow and interest-video clicks; each is called only while a
     * listener is registered.
     */
    public interface OnButtonClickListener {
        public void onAvatarClick();
        public void onVideoTitleClick();
        public void onFollowClick();
        public void onInterestVideoClick(String id);
    }

}
