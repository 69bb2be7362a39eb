/*
 * Supplies slide items to a banner pager and turns taps into navigation plus two analytics events.
 * The slides live in msgList, and pager positions are mapped to list indexes through the base
 * class's getComputedIndex. updateInfoData sets the indicator and the base class's count, then
 * moves the pager to list.size() * countMutiple / 2. A tap reads the current slide, logs it to
 * both analytics services, then switches on the slide type to open a detail, forum, personal info,
 * web or topic screen.
 */
package com.zenneto.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.SlideInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.fragment.LocalFragment;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页轮播图片适配器
 */
public class LocalBannerAdapter extends BaseBannerAdapter {

    /**
     * Type codes returned by SlideInfo.getType that the click listener switches on. Any other
     * value is logged but opens nothing.
     */
    private static final int MSG_TYPE_ZENNETO = 1;// 长说
    private static final int MSG_TYPE_FORUM = 2;// 论坛
    private static final int MSG_TYPE_PERSONAL_INFO = 3;// 个人信息
    private static final int MSG_TYPE_URL = 4;// url
    private static final int MSG_TYPE_TOPIC = 5;// 话题详情

    private BannerViewPager.onSimpleClickListener clickListener = new BannerViewPager.onSimpleClickListener() {

        @Override
        public void setOnSimpleClickListenr(MotionEvent event) {

            // The index is computed once and reused for both logs and for the forum and web tags.
            int index = getComputedIndex();
            SlideInfo msgInfo = msgList.get(index);

            // 阿里云统计点击事件
            int postion = index + 1;
            // Both analytics events use the one-based position, so index 0 is logged as 1.
            aLiYunStatisticsLocalBanner(msgInfo, postion);

            // 日志宝点击事件
            aliLogLocalBannerClick(msgInfo, postion);

            switch (msgInfo.getType()) {

                case MSG_TYPE_ZENNETO:

                    startDetailActivity(msgInfo);
                    break;

                case MSG_TYPE_FORUM:

                    startForumActivity(msgInfo, index);
                    break;

                case MSG_TYPE_PERSONAL_INFO:

                    startPersonalInfoActivity(msgInfo);
                    break;

                case MSG_TYPE_URL:

                    startWebviewActivity(msgInfo, index);
                    break;

                case MSG_TYPE_TOPIC:

                    startTopicActivity(msgInfo);
                    break;

                // Unknown types have already been logged by this point.
                default:
                    break;
            }
        }

    };

    /**
     * Slides in the order they were received. Pager positions map into this list, so it must not
     * be empty when instantiateItem or the click listener runs.
     */
    private List<SlideInfo> msgList = new ArrayList<SlideInfo>();

    public LocalBannerAdapter(BannerViewPager viewPager, LocalFragment fragment, PageIndicator indicator) {

        super(viewPager, fragment, indicator);

        // Registering in the constructor routes every tap on the pager through clickListener.
        viewPager.setOnSimpleClickListener(clickListener);
    }

    // 进入详情
    private void startDetailActivity(SlideInfo msgInfo) {
        ActivityJump.startDetailActivity(fragment.getActivity(), msgInfo.getInfoIdentity(), "Slide", null);
    }

    // 跳转论坛
    private void startForumActivity(SlideInfo msgInfo, int position) {

        // The tag is the one-based slide position, the same value logged as Index.
        String tag = String.valueOf(position + 1);

        ActivityJump.startForumActivity(fragment.getActivity(), msgInfo.getInfoIdentity(), "Slide", tag);
    }

    // 跳转网页
    private void startWebviewActivity(SlideInfo msgInfo, int position) {

        String tag = String.valueOf(position + 1);

        Utility.overrideUrl(msgInfo.getInfoIdentity(), fragment.getActivity(), "Slide", "Slide", tag, msgInfo.getId());
    }

    // 跳个人信息
    private void startPersonalInfoActivity(SlideInfo msgInfo) {

        Intent intent = new Intent(fragment.getActivity(), PersonalInfoActivity.class);
        // The slide's info identity is passed as the user name extra.
        intent.putExtra("user_name", msgInfo.getInfoIdentity());
        fragment.getActivity().startActivity(intent);
    }

    // 进入话题详情
    private void startTopicActivity(SlideInfo msgInfo) {
        ActivityJump.startTopicActivity(fragment.getActivity(), msgInfo.getInfoIdentity(), "Slide", null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The pager position is mapped to a list index by the base class. The null check covers a
        // null entry in the list, not an out-of-range index.
        SlideInfo msgInfo = msgList.get(getComputedIndex(position));

        if (msgInfo == null) {
            return null;
        }

        // Inflated without a root because the pager container adds the view itself at index 0
        // below.
        View view = LayoutInflater.from(fragment.getActivity().getBaseContext()).inflate(R.layout.local_banner_item, null);

        SimpleImageView bannerIv = (SimpleImageView) view.findViewById(R.id.banner_image);
        showImage(bannerIv, msgInfo.getImgUrl());

        TextView titleTv = (TextView) view.findViewById(R.id.banner_title);
        titleTv.setText(msgInfo.getTitle());

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    public void clear() {

        // notifyDataSetChanged runs only when there was something to remove.
        if (!ObjectJudge.isNullOrEmpty(msgList)) {
            msgList.clear();
            notifyDataSetChanged();
        }
    }

    public void updateInfoData(List<SlideInfo> list, boolean clearAllInfo) {

        if (list == null) {
            return;
        }

        if (clearAllInfo) {
            msgList.clear();
        }

        msgList.addAll(list);
        // The indicator, the count and the starting item below all use list.size(), the size of
        // the incoming batch.
        updateIndicator(list.size());
        updateCountMutiple(list.size());
        notifyDataSetChanged();
        // For example, 5 slides with a countMutiple of 100 start the pager at item 250.
        viewPager.setCurrentItem(list.size() * countMutiple / 2);
    }

    @Override
    protected int getSlideListSize() {
        return msgList.size();
    }

    /**
     * Sends the Aliyun "SlideClick" event tagged with the fragment's simple class name. Every map
     * value is converted to a string.
     */
    private void aLiYunStatisticsLocalBanner(SlideInfo msgInfo, int index) {

        Map<String, String> map = new HashMap<String, String>();

        map.put("Go", msgInfo.getInfoIdentity());
        map.put("Index", String.valueOf(index));
        map.put("Type", String.valueOf(msgInfo.getType()));
        map.put("SlideId", String.valueOf(msgInfo.getId()));

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SlideClick", fragment.getClass().getSimpleName(), map);
    }

    /**
     * 日志宝点击事件
     */
    private void aliLogLocalBannerClick(SlideInfo msgInfo, int position) {

        // Id, position and type go in unconverted, and the event is filed under "News" with the
        // name "SlideClick".
        AliLogParams aliLogParams = new AliLogParams();

        aliLogParams.put("Id", msgInfo.getId());
        aliLogParams.put("Info", msgInfo.getInfoIdentity());
        aliLogParams.put("Position", position);
        aliLogParams.put("Type", msgInfo.getType());

        AliLogHelper.getInstance().customEvent("News", "SlideClick", aliLogParams);
    }


    public SlideInfo getCurrentSlideInfo() {
        // Returns null for an empty list instead of indexing into it.
        if (msgList.size() < 1) {
            return null;
        }
        return msgList.get(getComputedIndex());
    }
}
