/*
 * Builds a topic's video page from a TagDetail passed in the arguments. The page has a header with
 * the topic's name, intro, icon, follower count and video count, and two video tabs, hot and
 * newest, whose order comes from the topic. initBundle must set topicResult and tagKey before the
 * tabs are built or the header is filled, because both read these fields without null checks.
 * tagKey goes to each child tab as "forum_code" and is also used for the ad URLs and the
 * statistics. Following the topic and reading the follow state are handed to the hosting
 * TopicActivity. A dismissible tip, shown only while the topic is followed, links to the
 * notification settings.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenneto.ad.aperationad.Ad;
import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.sharedpreferences.TopicFollowStatus;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.TopicActivity;
import com.cloud.objects.logs.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicVideoFragment extends VideoListFragment {
    /**
     * Longest intro shown in characters; a longer remark is cut and given an ellipsis in
     * getTopicIntro.
     */
    private static final int TOPIC_INTRO_MAX_LEN = 100;
    private LinearLayout topicVideoHeader;
    private TextView topicTitle;
    private TextView topicContent;
    private SimpleImageView topicIcon;
    private TextView followButton;
    private TextView followNumTv;
    private TextView topicNum;
    private TagDetail topicResult;

    private LinearLayout notifyLl;
    private TextView notifyOnTv;
    private ImageView closeIv;
    /**
     * Local copy of the topic's follower count, displayed by setTopicFollowNum.
     */
    private int followNum;
    private NotifySwitchManager notifySwitchManager = new NotifySwitchManager();
    /**
     * Created lazily by startNotifyTimer and stopped in onDestroy.
     */
    private CountDownTimer notifyTimer;
    /**
     * One listener serves the follow button, the notification-setting link and the tip's close
     * icon, choosing the action by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.followButton:
                    favTopic();
                    break;
                case R.id.notifyOnTv:
                    toNotifySetting();
                    break;
                case R.id.notifyCloseIv:
                    closeNotifyView();
                    break;
            }
        }
    };

    @Override
    protected void initBundle() {
        Bundle bundles = getArguments();
        if (bundles != null) {
            // When arguments exist, "tag_detail" has to be present, because getKey is called on
            // the result without a null check.
            topicResult = bundles.getParcelable("tag_detail");
            tagKey = topicResult.getKey();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the superclass has inflated the layout, since the header views are looked up
        // inside the returned view.
        initHeaderView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopNotifyTimer();
    }

    private void initHeaderView(View view) {
        topicVideoHeader = (LinearLayout) view.findViewById(R.id.topicVideoHeader);
        topicTitle = (TextView) view.findViewById(R.id.topic_title);
        topicContent = (TextView) view.findViewById(R.id.topic_content);
        topicIcon = (SimpleImageView) view.findViewById(R.id.topic_icon);
        topicNum = (TextView) view.findViewById(R.id.total_num);
        followNumTv = (TextView) view.findViewById(R.id.followNumTv);
        followButton = (TextView) view.findViewById(R.id.followButton);
        followButton.setOnClickListener(onClickListener);
        // Must come after topicVideoHeader is assigned, because the tip's views are looked up
        // inside the header.
        initNotifyView();
    }

    private void initNotifyView() {
        notifyLl = (LinearLayout) topicVideoHeader.findViewById(R.id.notifyLl);
        notifyOnTv = (TextView) topicVideoHeader.findViewById(R.id.notifyOnTv);
        closeIv = (ImageView) topicVideoHeader.findViewById(R.id.notifyCloseIv);
        notifyOnTv.setOnClickListener(onClickListener);
        closeIv.setOnClickListener(onClickListener);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.fragment_topic_video;
    }

    @Override
    protected String getPageName() {
        return "VideoSection";
    }

    @Override
    protected int getListHeaderHeight() {
        // Reports the header's measured height, which stays 0 until the header has been through a
        // measure pass.
        return topicVideoHeader.getMeasuredHeight();
    }

    @Override
    protected void setAdWebViewActivityPage() {
        adWebViewBannerModule.setActivityPage(getActivity(), AdWebViewPage.topic);
    }

    @Override
    protected void firstShow() {
        super.firstShow();
        // Fills the header and asks the activity for the follow state on first show, then records
        // a list page view.
        setTopicHeaderView();
        getFavStatus();
        aLiYunStatisticsCurrentListPv();
    }

    @Override
    protected void initFragmentsAndHeaderTabView() {
        // Positions come from the topic: with infoOrder 0, hot sits at index 0 and newest at 1;
        // with any other value the order and the tab labels are swapped.
        fragments = new SparseArray<>();
        if (isRecommendFirstTab()) {
            recommendVideoIndex = 0;
            newVideoIndex = 1;
            fragments.append(recommendVideoIndex, getTopicVideoRecommendFragment());
            fragments.append(newVideoIndex, getTopicVideoNewFragment());
            setHeaderTwoTabText(R.string.hot, R.string.newest);
        } else {
            newVideoIndex = 0;
            recommendVideoIndex = 1;
            fragments.append(newVideoIndex, getTopicVideoNewFragment());
            fragments.append(recommendVideoIndex, getTopicVideoRecommendFragment());
            setHeaderTwoTabText(R.string.newest, R.string.hot);
        }
    }

    /**
     * Both tab factories pass the same tagKey under "forum_code", so the two tabs list the same
     * topic.
     */
    private TopicVideoRecommendFragment getTopicVideoRecommendFragment() {
        TopicVideoRecommendFragment fragment = new TopicVideoRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("forum_code", tagKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TopicVideoNewFragment getTopicVideoNewFragment() {
        TopicVideoNewFragment fragment = new TopicVideoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("forum_code", tagKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setTopicHeaderView() {
        topicTitle.setText(topicResult.getName());
        // An empty remark hides the intro view; a remark that is not empty shows it, trimmed by
        // getTopicIntro.
        if (topicResult.getRemark().length() > 0) {
            showTopicIntroduction();
            topicContent.setText(getTopicIntro());
        } else {
            hiddenTopicIntroduction();
        }
        // The icon is loaded only for a head portrait that is not empty; otherwise the icon view
        // keeps what the layout gives it.
        if (topicResult.getHeadPortrait() != null && topicResult.getHeadPortrait().length() > 0) {
            CloudImageLoader cloudImageLoader = new CloudImageLoader(getActivity());
            ImageOptions imageOptions = cloudImageLoader.getAvatarOption(R.drawable.topic_icon_default);
            cloudImageLoader.displayImage(HttpURLConfig.getInstance().getPhotoShowUrl(topicResult.getHeadPortrait()), topicIcon, imageOptions);
        }
        followNum = topicResult.getConcernCount();
        setTopicFollowNum();
        // Shows the topic's quote count followed by a fixed text suffix.
        topicNum.setText(topicResult.getQuoteCount() + "个视频");
    }

    private void showTopicIntroduction() {
        topicContent.setVisibility(View.VISIBLE);
    }

    private void hiddenTopicIntroduction() {
        topicContent.setVisibility(View.GONE);
    }

    private String getTopicIntro() {
        // Example: a 150-character remark shows its first 100 characters followed by "...", while
        // a remark of exactly 100 characters is shown whole.
        if (topicResult.getRemark().length() > TOPIC_INTRO_MAX_LEN) {
            return topicResult.getRemark().substring(0, TOPIC_INTRO_MAX_LEN) + "...";
        } else {
            return topicResult.getRemark();
        }
    }

    public void setTopicFollowNum() {
        followNumTv.setText(followNum + "人关注");
    }

    /**
     * True applies the followed label and style; false applies the follow-prompt label and style.
     */
    public void setFavViewStatus(boolean isFavViewStatus) {
        if (isFavViewStatus) {
            followButton.setText(R.string.personal_has_followed);
            followButton.setBackgroundResource(R.drawable.follow_status_text_bg);
            followButton.setTextColor(getResources().getColor(R.color.content_text_color));
        } else {
            followButton.setText(R.string.my_follow);
            followButton.setBackgroundResource(R.drawable.follow_status_text_bg_h);
            followButton.setTextColor(getResources().getColor(R.color.list_info_forum_name));
        }
    }

    @Override
    protected List<String> getAdUrl() {
        return Ad.getInstance().getTopicAdUrls(tagKey);
    }

    private void favTopic() {
        try {
            ((TopicActivity) getActivity()).attentionTopic();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private boolean isRecommendFirstTab() {
        // An infoOrder of 0 puts the hot (recommended) tab first.
        return topicResult.getInfoOrder() == 0;
    }

    private void getFavStatus() {
        try {
            ((TopicActivity) getActivity()).getFavStatus();
        } catch (Exception e) {
        }
    }

    @Override
    protected void listOnRefresh() {
        // Refreshes only the tab at currentIndex. TopicVideoNewFragment extends
        // VideoListNewFragment, so it is handled by the second branch.
        Fragment fragment = fragments.get(currentIndex);
        if (fragment != null) {
            if (fragment instanceof TopicVideoRecommendFragment) {
                ((TopicVideoRecommendFragment) fragment).loadNewMsg();
            } else if (fragment instanceof VideoListNewFragment) {
                ((VideoListNewFragment) fragment).loadNewMsg();
            }
        }
        // Flags the ad refresh as a pull-down refresh.
        refreshAd(false, true);
    }

    @Override
    protected void aLiYunStatisticsListPv(String listName) {
        Map<String, String> properties = new HashMap<>();
        properties.put("List", listName);
        // "From" is added only when set, while the list name and tagKey are always sent.
        if (from != null) {
            properties.put("From", from);
        }
        properties.put("TagName", tagKey);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("View", getPageName(), properties);
    }

    @Override
    protected void gridViewOnScroll() {
        super.gridViewOnScroll();
        // Stops here when the activity is exiting, before the scroll position is passed to the
        // title bar.
        if (isActivityExit()) {
            return;
        }
        if (getActivity() instanceof TopicActivity) {
            ((TopicActivity) getActivity()).updateTitleViewBgByScroll(scrollView);
        }
    }

    private void toNotifySetting() {
        notifySwitchManager.toNotifySetting(getActivity());
        // Opening the notification settings also dismisses the tip and saves that it was closed.
        closeNotifyView();
    }

    private void closeNotifyView() {
        notifyLl.setVisibility(View.GONE);
        notifySwitchManager.saveCloseFollowTip();
    }

    public void checkShowNotifyTip() {
        TopicFollowStatus topicFollowStatus = new TopicFollowStatus(getActivity());
        // The tip is considered only while the topic is followed; NotifySwitchManager then decides
        // through the callback whether it appears.
        if (!topicFollowStatus.getIsFollowed()) {
            return;
        }
        notifySwitchManager.checkFollowTipShow(new NotifySwitchManager.TipShowListener() {

            @Override
            public void onShow() {
                notifyLl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startNotifyTimer() {
        // The timer is built once, with a listener that hides the tip when time is up, and later
        // calls restart that same timer.
        if (notifyTimer == null) {
            notifyTimer = new CountDownTimer(3, false);
            notifyTimer.setTimerListener(new CountDownTimer.TimerListener() {

                @Override
                public void timeUp(int seconds) {
                    notifyLl.setVisibility(View.GONE);
                }
            });
        }
        notifyTimer.startTimer();
    }

    private void stopNotifyTimer() {
        // The timer may never have been created, so it is stopped only if it exists.
        if (notifyTimer != null) {
            notifyTimer.stopTimer();
        }
    }
}
