/*
 * Banner adapter that shows a list of forum slides followed, once a TagDetail is set, by one extra
 * page with the forum's name, post counts and header image. updateInfoData feeds both parts, then
 * resets the indicator, the virtual page count and the current item, all using getSlideListSize.
 * Tapping the pager opens the shown slide's link or, on the extra page, the forum info page built
 * from the tag key. Slide taps are also reported to two analytics helpers, tagged with tagKey.
 */
package com.zenneto.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.response.ForumSlideInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.fragment.AbstractAppFragment;
import com.zenneto.ui.view.BannerViewPager;
import com.zenneto.ui.view.PageIndicator;
import com.zenneto.utils.Utility;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumSlideAdapter extends BaseBannerAdapter {

    private List<ForumSlideInfo> forumSlideInfoList = new ArrayList<ForumSlideInfo>();
    private String forumInfoUrl;
    private TagDetail tagDetail;
    /**
     * Header background options copied from the base image options, with bg_forum_header shown
     * when loading fails.
     */
    private ImageOptions forumHeaderBgOption;
    private String tagKey;

    public ForumSlideAdapter(BannerViewPager viewPager, AbstractAppFragment fragment, PageIndicator indicator) {
        super(viewPager, fragment, indicator);

        viewPager.setOnSimpleClickListener(clickListener);
        forumHeaderBgOption = new ImageOptions.Builder().cloneFrom(imageOption).showImageOnFail(R.drawable.bg_forum_header).build();
    }

    private BannerViewPager.onSimpleClickListener clickListener = new BannerViewPager.onSimpleClickListener() {
        @Override
        public void setOnSimpleClickListenr(MotionEvent event) {
            // An index past the end of the slide list means the forum info page is showing, so
            // forumInfoUrl is opened instead of a slide link.
            int index = getComputedIndex();
            String url;
            if (forumSlideInfoList.size() > index) {
                ForumSlideInfo forumSlideInfo = forumSlideInfoList.get(index);
                url = forumSlideInfo != null ? forumSlideInfo.getInfoIdentity() : null;
                // Analytics positions are 1-based, so index 0 is reported as 1.
                aLiYunStatisticsBannerClick(forumSlideInfo, index + 1);
                aliLogBannerClick(forumSlideInfo, index + 1);
            } else {
                url = forumInfoUrl;
            }

            startWebViewActivity(url);
        }
    };

    private void startWebViewActivity(String url) {
        // A null or empty link is ignored, so a slide without a link does nothing on tap.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Utility.overrideUrl(url, fragment.getActivity());
    }

    @Override
    protected int getSlideListSize() {
        // The forum info page takes one extra slot, but only after a TagDetail has been set.
        if (tagDetail == null) {
            return forumSlideInfoList.size();
        }
        return forumSlideInfoList.size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = getComputedIndex(position);
        View view;
        // Slides fill the first indices; any index after them shows the forum info page.
        if (index < forumSlideInfoList.size()) {
            view = initSlideInfoView(index);
        } else {
            view = initForumInfoView();
        }
        container.addView(view, 0);
        return view;
    }

    private View initSlideInfoView(int position) {
        ForumSlideInfo forumSlideInfo = forumSlideInfoList.get(position);
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity().getBaseContext());
        // Inflated without a parent; instantiateItem adds it to the pager container.
        View itemView = inflater.inflate(R.layout.local_banner_item, null);
        SimpleImageView imageView = (SimpleImageView) itemView.findViewById(R.id.banner_image);
        showImage(imageView, forumSlideInfo.getImgUrl());
        TextView textView = (TextView) itemView.findViewById(R.id.banner_title);
        textView.setText(forumSlideInfo.getTitle());

        return itemView;
    }

    private View initForumInfoView() {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity().getBaseContext());
        View itemView = inflater.inflate(R.layout.item_forum_slide_info, null);

        SimpleImageView forumHeaderBgIv = (SimpleImageView) itemView.findViewById(R.id.forumHeaderBgIv);
        TextView forumNameTv = (TextView) itemView.findViewById(R.id.forumNameTv);
        TextView totalNumTv = (TextView) itemView.findViewById(R.id.totalNumTv);
        TextView todayNumTv = (TextView) itemView.findViewById(R.id.todayNumTv);

        setForumInfo(forumNameTv, totalNumTv, todayNumTv);
        setForumHeaderBg(forumHeaderBgIv);

        return itemView;
    }

    private void setForumInfo(TextView forumNameTv, TextView totalNumTv, TextView todayNumTv) {
        // Without a tag, the text views keep their layout defaults.
        if (tagDetail == null) {
            return;
        }

        forumNameTv.setText(tagDetail.getName());
        totalNumTv.setText(String.valueOf(tagDetail.getQuoteCount()));
        todayNumTv.setText(String.valueOf(tagDetail.getTodayQuoteCount()));
    }

    private void setForumHeaderBg(SimpleImageView forumHeaderBgIv) {
        // Falls back to the bundled drawable when there is no tag or no top image; otherwise the
        // stored path is turned into a full photo URL by HttpURLConfig.
        if (tagDetail == null) {
            forumHeaderBgIv.setImageResource(R.drawable.bg_forum_header);
            return;
        }

        String topImagesUrl = tagDetail.getTopImages();
        if (TextUtils.isEmpty(topImagesUrl)) {
            forumHeaderBgIv.setImageResource(R.drawable.bg_forum_header);
        } else {
            String forumHeaderUrl = HttpURLConfig.getInstance().getPhotoShowUrl(topImagesUrl);
            showForumHeaderBg(forumHeaderBgIv, forumHeaderUrl);
        }
    }

    private void showForumHeaderBg(SimpleImageView imageView, String url) {
        imageLoader.displayImage(url, imageView, forumHeaderBgOption);
    }

    public void updateInfoData(List<ForumSlideInfo> forumSlideInfoList, TagDetail tagDetail, boolean isFresh) {
        // A null tag skips the whole update, so the slides passed with it are also dropped.
        if (tagDetail == null) {
            return;
        }

        // A fresh load replaces the slides; otherwise they are appended, e.g. 2 slides plus a
        // non-fresh batch of 3 gives 5 slides and the info page, 6 items in all.
        if (isFresh) {
            this.forumSlideInfoList.clear();
            this.tagDetail = null;
        }
        this.forumSlideInfoList.addAll(forumSlideInfoList);
        this.tagDetail = tagDetail;
        setForumInfoUrl(tagDetail.getKey());
        updateIndicator(getSlideListSize());
        updateCountMutiple(getSlideListSize());
        notifyDataSetChanged();
        // Jumps to the middle of the virtual range, as the other banner adapters do, so swiping
        // works in both directions.
        viewPager.setCurrentItem(getSlideListSize() * countMutiple / 2);
    }

    private void setForumInfoUrl(String key) {
        String uri;
        try {
            // Only the first key ever builds the URL; later updates keep the existing one.
            if (forumInfoUrl != null) {
                return;
            }
            // The key is URL-encoded so characters such as spaces or & cannot break the query
            // string; a null key or an encoding failure leaves forumInfoUrl null.
            uri = URLEncoder.encode(key, "utf-8");
            forumInfoUrl = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/forumInfo/index.html?key=" + uri;
        } catch (Exception e) {
            return;
        }
    }

    private void aLiYunStatisticsBannerClick(ForumSlideInfo forumSlideInfo, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("Index", String.valueOf(position));
        map.put("SlideId", String.valueOf(forumSlideInfo.getId()));
        map.put("TagName", tagKey);
        // Reports the slide click with its 1-based index, slide id and tagKey under the SlideClick
        // event.
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("SlideClick", "Forum", map);
    }

    private void aliLogBannerClick(ForumSlideInfo forumSlideInfo, int position) {
        AliLogParams params = new AliLogParams();
        params.put("Id", forumSlideInfo.getId());
        params.put("Position", position);
        params.put("Value", forumSlideInfo.getInfoIdentity());
        params.put("ForumName", tagKey);
        AliLogHelper.getInstance().customEvent("Forum", "SlideClick", params);
    }

    public ForumSlideInfo getCurrentSlideInfo() {
        int index = getComputedIndex();
        // Returns null when there are no slides or when the index is past the slide list, as it is
        // on the forum info page.
        return forumSlideInfoList.size() < 1 || forumSlideInfoList.size() <= index ? null : forumSlideInfoList.get(index);
    }

    /**
     * This key is only used as the forum name in the two analytics events.
     */
    public void setTagKey(String key) {
        this.tagKey = key;
    }

}
