/*
 * Feeds a ListView from the RecommendInfo list held by a RecommendInfoADSortModels, mapping each
 * item's info type to one of eleven row kinds: plain, multi-image, big-image, scrolling top
 * banner, refresh marker and six ad kinds. Content rows share ViewHolder and a chain of binders
 * for title, tag, count, author and hot comment, with AdRecommendAdapter doing image, title and
 * tag work. Native express ad rows start hidden and request their ad on first bind. The load
 * callback stores the ad on the matching item and calls notifyDataSetChanged only if that item is
 * on screen, so the next getView attaches it. Ad close and render-fail callbacks delete the item
 * from models and redraw.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.amps.AMPSAd;
import com.zenneto.ad.chuanshanjiaad.TTAdHelper;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.config.Configure;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.ReadInfo;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.models.RecommendInfoADSortModels;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.netdata.beans.talk.TopCommentInfo;
import com.zenneto.support.TagSpan;
import com.zenneto.support.TopCommentURLSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.AbstractTimeLineFragment;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.TextViewFixTouchConsume;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.ListViewUtils;
import com.zenneto.utils.Utility;
import com.cloud.objects.events.Action2;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * Every adapter position is a direct index into models.getDataList(), so that list must only
 * change together with a notifyDataSetChanged call.
 */
public class LocalInfoAdapter extends BaseAdapter {

    /**
     * Exactly one of activity and fragment is set, depending on which constructor ran;
     * getActivity() resolves through whichever is non-null.
     */
    private Activity activity;
    private AbstractTimeLineFragment fragment;
    private ListView listView;
    /**
     * Backing store shared with the caller; ad-load callbacks write loaded ad objects onto its
     * items, and removeUnionAd deletes items from it.
     */
    private RecommendInfoADSortModels models;
    // 0-无图 1-小图多图 2-大图 3-广告置顶(群)
    private final int ITEM_NORMAL = 0;
    private final int ITEM_MORE_IMAGE = 1;
    private final int ITEM_BIG_IMAGE = 2;
    private final int ITEM_FORUM_TOP = 3;
    private final int ITEM_REFRESH = 4;
    private final int ITEM_TENCENT_AD = 5;
    private final int ITEM_TT_AD = 6;
    private final int ITEM_TT_NATIVE_EXPRESS_AD = 7;
    private final int ITEM_AMPS_AD = 8;
    private final int ITEM_CUSTOM_AD=9;
    private final int ITEM_BEIZI_AD=10;
    /**
     * Must equal the highest ITEM_ constant plus one (10 + 1 = 11); ListView expects every
     * getItemViewType result to be below this count, because it recycles views per type index.
     */
    private final int ITEM_VIEW_TYPE_COUNT = 11;
    /**
     * Shared helper for image loading, title and tag formatting, comment-count rules and the
     * timers that drive the top-banner title scroll.
     */
    private AdRecommendAdapter adCommAdapter;
    /**
     * One loader per ad source, each with its own cache that clearAds empties.
     */
    private ListTencentAd listTencentAd;
    private TTAdHelper ttAdHelper;
    private AMPSAd ampsAd;
    // 阅读任务提示
    private String readTaskTip;

    public LocalInfoAdapter(ListView listView, Activity activity, RecommendInfoADSortModels models) {
        this.activity = activity;
        this.listView = listView;
        this.models = models;
        adCommAdapter = new AdRecommendAdapter(activity);
        listTencentAd = new ListTencentAd(activity);
        ttAdHelper = new TTAdHelper(activity);
        // Each timer tick hands back the RecommendInfo of a top-banner row, which is routed to
        // scrollAdView.
        adCommAdapter.setScrollListener(new AdCommAdapter.ScrollListener() {
            @Override
            public void onScroll(Object obj) {
                scrollAdView((RecommendInfo) obj);
            }
        });
        ampsAd = new AMPSAd();
    }

    /**
     * Context and Activity for the helpers are read from the fragment once here, while later
     * getActivity() calls ask the fragment again each time.
     */
    public LocalInfoAdapter(ListView listView, AbstractTimeLineFragment fragment, RecommendInfoADSortModels models) {
        this.fragment = fragment;
        this.listView = listView;
        this.models = models;
        adCommAdapter = new AdRecommendAdapter(fragment.getContext());
        listTencentAd = new ListTencentAd(fragment.getActivity());
        ttAdHelper = new TTAdHelper(fragment.getActivity());
        adCommAdapter.setScrollListener(new AdCommAdapter.ScrollListener() {
            @Override
            public void onScroll(Object obj) {
                scrollAdView((RecommendInfo) obj);
            }
        });
        ampsAd = new AMPSAd();
    }
    
    @Override
    public int getCount() {
        return models.getDataList().size();
    }

    @Override
    public Object getItem(int position) {
        return models.getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        RecommendInfo info = models.getDataList().get(position);
        int type = info.getInfoType();
        if (2 == type) {
            return ITEM_MORE_IMAGE;
        } else if (3 == type) {
            return ITEM_BIG_IMAGE;
        } else if (4 == type) {
            return ITEM_FORUM_TOP;
        } else if (10 == type) {
            return ITEM_REFRESH;
        } else if (info.isIsMoreImages()) {
            return ITEM_MORE_IMAGE;
        } else if (5 == type) {
            return ITEM_TENCENT_AD;
        } else if (6 == type) {
            return ITEM_TT_AD;
        } else if (7 == type) {
            return ITEM_TT_NATIVE_EXPRESS_AD;
        } else if(8 == type) {
            return ITEM_AMPS_AD;
        } else {
            // Types 0 and 1, and any value not matched above, fall through to ITEM_NORMAL; 11 maps
            // to ITEM_BEIZI_AD.
            if(9==type){
                return ITEM_CUSTOM_AD;
            }else if(11==type){
               return ITEM_BEIZI_AD;
            }else{
                return ITEM_NORMAL;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendInfo recommenInfo = models.getDataList().get(position);
        // A null entry yields a null row view instead of any layout.
        if(null==recommenInfo){
            return null;
        }
        // Dispatches on the same type reported to ListView, so a non-null convertView was built by
        // this same branch on an earlier bind.
        int itemType = getItemViewType(position);
        if (ITEM_MORE_IMAGE == itemType) {
            return getMoreImageItemView(convertView, recommenInfo);
        } else if (ITEM_BIG_IMAGE == itemType) {
            return getBigImageItemView(convertView, recommenInfo);
        } else if (ITEM_FORUM_TOP == itemType) {
            return getTopItemView(convertView, recommenInfo);
        } else if (ITEM_REFRESH == itemType) {
            return getRefreshItemView(convertView);
        } else if (ITEM_TENCENT_AD == itemType) {
            // ListTencentAd owns this row's layout and holder; when it needs an ad it calls back
            // with the ad id and union id, which are cast back to long and String before loading.
            return listTencentAd.getTencentAdItemView(convertView, R.layout.item_local_list_tencent_ad, recommenInfo.getAdId(), recommenInfo.getAdUnionAndroid(), new Action2() {
                @Override
                public void call(Object adId, Object adUnionId) {
                    loadTencentAdInfo((long) adId, (String) adUnionId);
                }
            });
        } else if (ITEM_TT_AD == itemType) {
            return getTTAdItemView(convertView, recommenInfo);
        } else if (ITEM_TT_NATIVE_EXPRESS_AD == itemType) {
            return getTTNativeExpressAdItemView(convertView, recommenInfo);
        } else if (ITEM_AMPS_AD == itemType) {
            return getAMPSNativeAdItemView(convertView, recommenInfo);
        }else if(ITEM_CUSTOM_AD==itemType){
            return getCustomAdItemView(convertView,recommenInfo);
        }else if(ITEM_BEIZI_AD==itemType){
           // ITEM_BEIZI_AD rows share the AMPS binder, so both types load and show through ampsAd.
           return getAMPSNativeAdItemView(convertView,recommenInfo);
        }else {
            return getNormalItemView(convertView, recommenInfo);
        }
    }

    /**
     * Refresh marker rows carry no data, so a recycled view is returned as it is.
     */
    private View getRefreshItemView(View convertView) {
        if (null == convertView) {
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(
                    R.layout.local_recommend_refresh_item, null);
        }
        return convertView;
    }

    private View getNormalItemView(View convertView, RecommendInfo recommendInfo) {
        boolean isTitleRight = isTitleRightType();
        if (null == convertView) {
            // The layout is chosen only when inflating; a recycled view keeps whichever
            // title-right or title-left layout it was built with.
            int layoutId = isTitleRight ? R.layout.local_info_item : R.layout.local_info_item_title_left;
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(layoutId, null);
            ViewHolder holder = new ViewHolder();
            holder.image = (SimpleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.commentNumNameTv = (TextView) convertView.findViewById(R.id.commentNumNameTv);
            holder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
            holder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            // Only the title-left layout has bottomRl and authorNameTv, so in title-right rows
            // these holder fields stay null and the binders below check for that.
            if (!isTitleRight) {
                holder.bottomRl = convertView.findViewById(R.id.bottomRl);
                holder.authorNameTv = (TextView) convertView.findViewById(R.id.authorNameTv);
                adCommAdapter.setNormalImageViewParams(holder.image);
            }
            holder.adTagTv = (TextView) convertView.findViewById(R.id.adTagTv);
            holder.topCommentTv = (TextViewFixTouchConsume) convertView.findViewById(R.id.topCommentTv);
            convertView.setTag(holder);
        }
        // Any exception while binding is caught and logged, so a failing step leaves the rest of
        // the row unbound and the view is still returned.
        try {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Order matters: fillCommView decides the tag visibility first,
            // setNormalImageCommentNum then hides bottomRl only if both count and tag are hidden,
            // and setAuthorName can show bottomRl again when there is an author name.
            fillCommView(recommendInfo, holder);
            adCommAdapter.showImage(holder.image, recommendInfo.getImagesField());
            setNormalImageCommentNum(holder, recommendInfo);
            setAuthorName(holder, recommendInfo);
            setTopComment(holder.topCommentTv, recommendInfo.getTopCommentInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void setAuthorName(ViewHolder holder, RecommendInfo recommendInfo) {
        // A non-empty user name also forces bottomRl visible, overriding a GONE set by the count
        // or tag steps that ran before it.
        if (holder.authorNameTv != null) {
            if (TextUtils.isEmpty(recommendInfo.getUserName())) {
                holder.authorNameTv.setVisibility(View.GONE);
            } else {
                holder.authorNameTv.setText(recommendInfo.getUserName());
                holder.authorNameTv.setVisibility(View.VISIBLE);
                if (holder.bottomRl != null && holder.bottomRl.getVisibility() == View.GONE) {
                    holder.bottomRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void fillCommView(RecommendInfo info, ViewHolder holder) {
        // Title-right rows get the plain title; title-left rows let adCommAdapter format the title
        // together with the tag.
        if (isTitleRightType()) {
            holder.title.setText(info.getTitle());
        } else {
            adCommAdapter.parseAdItemTitle(holder.title, info.getTitle(), info.getTag());
        }
        setTag(holder, info.getTag());
        // Text and tag are bound before this check, so without an Activity only the read/unread
        // colour is skipped and the row keeps whatever colour it had.
        if (getActivity() ==null){
            return;
        }
        // Read items use the comment text colour and unread ones the title colour, the same colour
        // updateReadStatus applies when it marks an item read.
        if (ReadInfo.getInstance().getReaded(info)) {
            holder.title.setTextColor(getActivity().getResources().getColor(R.color.local_info_comment_text_color));
        } else {
            holder.title.setTextColor(getActivity().getResources()
                    .getColor(R.color.local_info_title_text_color));
        }
    }

    private void setTag(ViewHolder holder, String tag) {
        // A pure ad tag shows adTagTv and hides both bottomRl and the regular tag; any other tag
        // reverses that and lets adCommAdapter render the regular tag.
        if (holder.adTagTv!=null&(adCommAdapter.isPureAdTag(tag))) {
            holder.adTagTv.setVisibility(View.VISIBLE);
            if (holder.bottomRl != null) {
                holder.bottomRl.setVisibility(View.GONE);
            }
            holder.tag.setVisibility(View.GONE);
        } else {
            if (null != holder.adTagTv && holder.adTagTv.getVisibility() == View.VISIBLE) {
                holder.adTagTv.setVisibility(View.GONE);
            }
            if (holder.bottomRl != null && holder.bottomRl.getVisibility() == View.GONE) {
                holder.bottomRl.setVisibility(View.VISIBLE);
            }
            adCommAdapter.setTag(holder.tag, tag);
        }
    }

    private void setNormalImageCommentNum(ViewHolder holder, RecommendInfo info) {
        // getShowCount also writes the read or comment label, so the label is set even when the
        // count itself ends up hidden.
        int commentNum = getShowCount(holder, info);
        if (isShowCommonInfoCommentNum(commentNum, info)) {
            showCommentNumView(holder, commentNum);
            if (holder.bottomRl != null) {
                holder.bottomRl.setVisibility(View.VISIBLE);
            }
        } else {
            hideCommentNumView(holder);
            if (holder.bottomRl != null) {
                // With the count hidden, bottomRl stays only if the tag is visible, so a bottom
                // bar with neither count nor tag is hidden unless setAuthorName later shows it for
                // the author.
                if (holder.tag.getVisibility() == View.GONE) {
                    holder.bottomRl.setVisibility(View.GONE);
                } else {
                    holder.bottomRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示评论数或者阅读量
     */
    private boolean isShowCommonInfoCommentNum(int commentNum, RecommendInfo info) {
        // Example: 0 comments gives false; 12 comments with an empty link gives true; 12 comments
        // with any non-empty link gives false.
        if (commentNum < 1) {
            return false;
        }
        if (TextUtils.isEmpty(info.getLink())) {
            return true;
        }
        return false;
    }

    /**
     * Rows whose tag is not a ViewHolder, such as ad, top and refresh rows, are ignored. The
     * colour changes only on the first call for an item, because the item is recorded as read in
     * the same step.
     */
    public void updateReadStatus(RecommendInfo info, View view) {
        Object obj = view.getTag();
        if (!(obj instanceof ViewHolder)) {
            return;
        }
        if (!ReadInfo.getInstance().getReaded(info)) {
            ReadInfo.getInstance().setReaded(info);
            ((ViewHolder) obj).title.setTextColor(getActivity().getResources().getColor(
                    R.color.local_info_comment_text_color));
        }
    }

    /**
     * Shared by normal, more-image and big-image rows; fields a layout lacks stay null, for
     * example secondImage and thirdImage exist only for more-image rows and authorNameTv only for
     * title-left layouts.
     */
    class ViewHolder {
        private SimpleImageView image;
        private TextView title;
        private TextView commentNum;
        private TextView commentNumNameTv;
        private LinearLayout lyCommentNum;
        private TextView tag;
        private TextView adTagTv;
        private TextViewFixTouchConsume topCommentTv;// 评论
        private TextView authorNameTv;
        private View bottomRl;

        // 更多图片
        private SimpleImageView secondImage;
        private SimpleImageView thirdImage;
    }

    /**
     * Does nothing when models is null; otherwise empties the list and redraws.
     */
    public void clear() {
        if (null != models) {
            models.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * isUpdate true empties the three ad helpers' caches before the redraw. The ids of ordinary
     * items are then joined with & and logged as a News Load event, which is skipped when the
     * joined string is empty.
     */
    public void notifyDataList(boolean isUpdate) {
        if (null == models) {
            return;
        }
        if (isUpdate) {
            clearAds();
        }
        notifyDataSetChanged();
        String ordinaryIds = ConvertUtils.toJoin(models.getOrdinaryIds(), "&");
        if (!TextUtils.isEmpty(ordinaryIds)) {
            AliLogParams aliLogParams = new AliLogParams();
            aliLogParams.put("InfoId", ordinaryIds);
            AliLogHelper.getInstance().customEvent("News", "Load", aliLogParams);
        }
    }

    private View getMoreImageItemView(View convertView, RecommendInfo recommendInfo) {
        boolean isTitleRight = isTitleRightType();
        if (null == convertView) {
            int layoutId = isTitleRight ? R.layout.local_info_item_more_image
                    : R.layout.local_info_item_more_image_title_left;
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(layoutId, null);
            ViewHolder holder = new ViewHolder();
            holder.image = (SimpleImageView) convertView.findViewById(R.id.iamge_first);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.commentNumNameTv = (TextView) convertView.findViewById(R.id.commentNumNameTv);
            holder.secondImage = (SimpleImageView) convertView.findViewById(R.id.iamge_second);
            holder.thirdImage = (SimpleImageView) convertView.findViewById(R.id.iamge_third);
            holder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
            holder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            holder.bottomRl = convertView.findViewById(R.id.bottomRl);
            // Starts from the ad multi-image height and switches to the regular image height for
            // the title-right layout; all three image slots get the same height.
            int imageHeight = adCommAdapter.getAdMoreImageViewHeight();
            if (isTitleRight) {
                imageHeight = adCommAdapter.getImageViewHeight();
            } else {
                holder.authorNameTv = (TextView) convertView.findViewById(R.id.authorNameTv);
            }
            holder.adTagTv = (TextView) convertView.findViewById(R.id.adTagTv);
            holder.topCommentTv = (TextViewFixTouchConsume) convertView.findViewById(R.id.topCommentTv);
            adCommAdapter.setImageViewHeight(holder.image, imageHeight);
            adCommAdapter.setImageViewHeight(holder.secondImage, imageHeight);
            adCommAdapter.setImageViewHeight(holder.thirdImage, imageHeight);

            convertView.setTag(holder);
        }
        // A recycled view tagged with ListTencentAd.TencentAdViewHolder is returned without
        // binding, since casting its tag to ViewHolder below would fail.
        Object obj = convertView.getTag();
        if (obj instanceof ListTencentAd.TencentAdViewHolder) {
            return convertView;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        fillCommView(recommendInfo, holder);
        showMoreImage(holder, recommendInfo.getImagesField());
        setMoreImageCommentNum(holder, recommendInfo);
        setAuthorName(holder, recommendInfo);
        setTopComment(holder.topCommentTv, recommendInfo.getTopCommentInfo());
        return convertView;
    }

    /**
     * bottomRl is used without a null check, so this relies on the more-image and big-image
     * layouts both providing that view. The show rule comes from
     * adCommAdapter.isShowNormalImageCommentNum, not from isShowCommonInfoCommentNum.
     */
    private void setMoreImageCommentNum(ViewHolder holder, RecommendInfo info) {
        int commentNum = getShowCount(holder, info);
        if (adCommAdapter.isShowNormalImageCommentNum(commentNum, info.getID())) {
            showCommentNumView(holder, commentNum);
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

    /**
     * 获取显示的数量以及设置显示的提示内容
     */
    private int getShowCount(ViewHolder holder, RecommendInfo recommendInfo) {
        int commentNum = 0;
        int msgResId = 0;
        // Configure picks either the browser count with the read label or the comment count with
        // the comment label; the returned number is what showCommentNumView displays.
        if (Configure.getInstance().isShowBrowserCount()) {
            commentNum = recommendInfo.getBrowserCount();
            msgResId = R.string.read;
        } else {
            commentNum = recommendInfo.getCommentCount();
            msgResId = R.string.comment;
        }
        // Resources come from the row's own view, so this works without a live Activity.
        Resources res = holder.commentNumNameTv.getResources();
        String countTips = res.getString(msgResId);
        int len = countTips.length();
        // With a tip the label becomes label, three spaces, tip. Example: a 2-character label and
        // a 4-character tip give 9 characters, and the colour span runs from index 3 to 9,
        // covering the last two spaces and the tip. A null tip leaves the label uncoloured.
        countTips =  null == readTaskTip ? countTips : countTips + "   " + readTaskTip;
        SpannableString styledText = new SpannableString(countTips);

        if (countTips.length() > len) {
            styledText.setSpan(
                    new ForegroundColorSpan(
                            res.getColor(
                                    R.color.promotion_read_tip_text_color)), len + 1,
                    countTips.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.commentNumNameTv.setText(styledText);
        return commentNum;
    }

    /**
     * 显示评论或者回复数量
     */
    private void showCommentNumView(ViewHolder holder, int num) {
        holder.commentNum.setText(Utility.getDecimalTruncationCount(num));
        holder.lyCommentNum.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏评论或者回复控件
     */
    private void hideCommentNumView(ViewHolder holder) {
        holder.lyCommentNum.setVisibility(View.GONE);
    }

    private void showMoreImage(ViewHolder holder, String imageInfo) {
        // The three slots are passed first to third in this fixed order for adCommAdapter to fill
        // from the image field.
        SimpleImageView[] imageViewList = {holder.image, holder.secondImage, holder.thirdImage};
        adCommAdapter.showMoreImage(imageViewList, imageInfo);
    }

    /**
     * Created on the first big-image bind and reused afterwards to parse image fields into
     * ListImageInfo entries.
     */
    private InfoTransfrom infoTransfrom;

    private View getBigImageItemView(View convertView, RecommendInfo recommendInfo) {
        boolean isTitleRight = isTitleRightType();
        if (null == convertView) {
            int layoutId = isTitleRight ? R.layout.local_info_big_image_item
                    : R.layout.local_info_big_image_item_title_left;
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(layoutId, null);
            ViewHolder holder = new ViewHolder();
            holder.image = (SimpleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tag = (TextView) convertView.findViewById(R.id.tag_icon);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.commentNumNameTv = (TextView) convertView.findViewById(R.id.commentNumNameTv);
            holder.lyCommentNum = (LinearLayout) convertView.findViewById(R.id.coment_num_layout);
            holder.bottomRl = convertView.findViewById(R.id.bottomRl);
            if (!isTitleRight) {
                holder.authorNameTv = (TextView) convertView.findViewById(R.id.authorNameTv);
            }
            holder.adTagTv = (TextView) convertView.findViewById(R.id.adTagTv);
            convertView.setTag(holder);

            // Assigned after setTag, which still works because the tag holds this same holder
            // object.
            holder.topCommentTv = (TextViewFixTouchConsume) convertView.findViewById(R.id.topCommentTv);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        fillCommView(recommendInfo, holder);

        if (infoTransfrom == null) {
            infoTransfrom = new InfoTransfrom();
        }
        // Only the first parsed image is shown; a null or empty list passes null to showImage.
        ArrayList<ListImageInfo> imageList = infoTransfrom.getImageInfoList(recommendInfo.getImagesField());
        ListImageInfo imageInfo = null;
        if (imageList != null && imageList.size() > 0) {
            imageInfo = imageList.get(0);
        }
        adCommAdapter.showImage(holder.image, imageInfo);
        int height;

        // Height priority: with a known positive width it is derived from the image size;
        // otherwise the title-right default, else the ad big-image default.
        if (imageInfo != null && imageInfo.getImageSize() != null && imageInfo.getImageSize().getWidth() > 0) {
            height = adCommAdapter.getBigImageViewHeight(imageInfo.getImageSize());
        } else {
            height = adCommAdapter.getAdBigImageViewHeight();
            if (isTitleRight) {
                height = adCommAdapter.getBigImageViewHeight();
            }
        }
        adCommAdapter.setImageViewHeight(holder.image, height);
        // Big-image rows reuse the more-image count rule.
        setMoreImageCommentNum(holder, recommendInfo);
        setAuthorName(holder, recommendInfo);
        setTopComment(holder.topCommentTv, recommendInfo.getTopCommentInfo());
        return convertView;
    }

    /**
     * 广告置顶的 view
     */
    private View getTopItemView(View convertView, RecommendInfo recommendInfo) {
        if (null == convertView) {
            convertView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(
                    R.layout.item_ad_top, null);
            TopViewHolder holder = new TopViewHolder();
            // The two title containers are handed to adCommAdapter together for showing and
            // scrolling the title.
            holder.contentLl[0] = (LinearLayout) convertView.findViewById(R.id.contentTopInc);
            holder.contentLl[1] = (LinearLayout) convertView.findViewById(R.id.contentBottomInc);
            holder.iconIv = (SimpleImageView) convertView.findViewById(R.id.iconIv);
            convertView.setTag(holder);
        }
        TopViewHolder holder = (TopViewHolder) convertView.getTag();
        fillMultiTitle(recommendInfo, holder);
        adCommAdapter.showImage(holder.iconIv, recommendInfo.getImagesField());

        return convertView;
    }

    class TopViewHolder {
        private LinearLayout[] contentLl = {null, null};
        private SimpleImageView iconIv;
    }

    public List<RecommendInfo> getVisibleItemList() {
        return ListViewUtils.getVisibleData(listView, models.getDataList());
    }

    /**
     * Stops the title-scroll timers before clearing ad caches, so no further ticks reach
     * scrollAdView after the host is destroyed.
     */
    public void onDestroy() {
        adCommAdapter.stopAllTimer();
        clearAds();
    }

    private void fillMultiTitle(RecommendInfo info, TopViewHolder holder) {
        // Tagging the icon with the item lets scrollAdView find this row later through
        // listView.findViewWithTag.
        holder.iconIv.setTag(info);
        adCommAdapter.showAdScrollView(info, info.getTitle(), holder.contentLl);
    }

    /**
     * 定时器触发此方法，滚动显示标题
     */
    private void scrollAdView(RecommendInfo recommendInfo) {
        // findViewWithTag only searches views attached to the list, so once the row is gone the
        // icon is not found and that item's timer is removed.
        ImageView iconIv = (ImageView) listView.findViewWithTag(recommendInfo);
        if (null == iconIv) {
            adCommAdapter.removeTimer(recommendInfo);
            return;
        }
        // Relies on item_ad_top placing iconIv exactly two levels below the row root that carries
        // the TopViewHolder tag.
        View parentRl = (View) iconIv.getParent().getParent();
        TopViewHolder holder = (TopViewHolder) parentRl.getTag();
        if (null == holder) {
            return;
        }
        adCommAdapter.scrollAdView(holder.contentLl, recommendInfo.getTitle());
    }

    /**
     * Triggers one redraw when any item has info type 10; the list itself is not edited here.
     */
    public void removeRefreshItem() {

        LinkedList<RecommendInfo> datas = models.getDataList();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getInfoType() == 10) {
                notifyDataSetChanged();
                return;
            }
        }
    }

    private boolean isTitleRightType() {
        return adCommAdapter.isTitleRight();
    }

    /**
     * Used for every ad kind: the id is turned into a String for removeTencentAD and the list is
     * redrawn.
     */
    private void removeUnionAd(long adId) {
        models.removeTencentAD(String.valueOf(adId));
        notifyDataSetChanged();
    }

    private void loadTencentAdInfo(long adId, String unionAndroid) {
        listTencentAd.loadTencentAdView(adId,unionAndroid,new ListTencentAd.TencentAdListener() {
            @Override
            public void onTencentADLoaded(TencentAdInfo adInfo) {
                // Only the first item with a matching ad id receives the ad, and a redraw happens
                // only if that position is in the visible range.
                LinkedList<RecommendInfo> recommendInfoList = models.getDataList();
                for(int i=0;i<recommendInfoList.size();i++){
                    RecommendInfo recommendInfo = recommendInfoList.get(i);
                    if(recommendInfo.getAdId()!=adInfo.getAdId()){
                        continue;
                    }
                    recommendInfo.setTencentAdInfo(adInfo);
                    if (isNotifyDataChange(i)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
            }

            @Override
            public void onTencentADClicked(TencentAdInfo adInfo) {
                aliLogTencentAd("UnionAdClick", adInfo);
            }

            @Override
            public void onTencentADRenderFail(TencentAdInfo adInfo) {
                // Render failure and close both drop the item; only close is logged.
                removeUnionAd(adInfo.getAdId());
            }

            @Override
            public void onTencentADClosed(TencentAdInfo adInfo) {
                removeUnionAd(adInfo.getAdId());
                aliLogTencentAd("UnionAdClose", adInfo);
            }
        });
    }

    /**
     * Each aliLog method wraps its ad data in UnionAdAliLogParam, marks it as coming from a list
     * position and logs it under News with the given action.
     */
    public void aliLogTencentAd(String action, TencentAdInfo tencentAdInfo) {
        UnionAdAliLogParam aliLogParam = new UnionAdAliLogParam(tencentAdInfo);
        aliLogParam.setListPosition();

        AliLogUtil.aliLogUnionAd("News", action, aliLogParam);
    }
    public void aliLogTTAd(String action, RecommendInfo recommendInfo) {
        UnionAdAliLogParam aliLogParam = new UnionAdAliLogParam(recommendInfo.getTTFeedAd(), recommendInfo.getAdId(), recommendInfo.getAdUnionAndroid());
        aliLogParam.setListPosition();

        AliLogUtil.aliLogUnionAd("News", action, aliLogParam);
    }

    public void aliLogBeiZiAd(String action,RecommendInfo recommendInfo) {
        UnionAdAliLogParam aliLogParam = new UnionAdAliLogParam(recommendInfo.getAdId(),recommendInfo.getAdUnionAndroid(),4);
        aliLogParam.setListPosition();

        AliLogUtil.aliLogUnionAd("News", action, aliLogParam);
    }

    public void aliLogAMPSAd(String action,RecommendInfo recommendInfo) {
        UnionAdAliLogParam aliLogParam = new UnionAdAliLogParam(recommendInfo.getAdId(),recommendInfo.getAdUnionAndroid(),5);
        aliLogParam.setListPosition();

        AliLogUtil.aliLogUnionAd("News", action, aliLogParam);
    }

    /**
     * Listeners are built anew on each bind and capture this recommendInfo; creative clicks log
     * UnionAdClick, and the close button removes the item, redraws and logs UnionAdClose.
     */
    protected View getTTAdItemView(View convertView, RecommendInfo recommendInfo) {
        TTNativeAd.AdInteractionListener ttAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                aliLogTTAd("UnionAdClick", recommendInfo);

            }

            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {

            }
        };
        View.OnClickListener ttAdCloseLister = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                models.removeTencentAD(String.valueOf(recommendInfo.getAdId()));
                notifyDataSetChanged();
                aliLogTTAd("UnionAdClose", recommendInfo);
            }
        };


        return adCommAdapter.getTTAdItemView(convertView, R.layout.item_local_list_tencent_ad, recommendInfo.getTTFeedAd(), ttAdInteractionListener, ttAdCloseLister);
    }

    /**
     * Writes the loaded TTFeedAd onto the first item with the same ad id and redraws only if that
     * position is visible.
     */
    private void loadTTFeedAdInfo(String unionAndroid, long adId) {
        ttAdHelper.loadFeedAd(unionAndroid, adId, new TTAdHelper.OnTTListAdListener() {
            @Override
            public void onTTListAdSuccess(long adId, TTFeedAd ttFeedAd) {
                LinkedList<RecommendInfo> recommendInfoList = models.getDataList();
                for (int i = 0; i < recommendInfoList.size(); i++) {
                    RecommendInfo recommendInfo = recommendInfoList.get(i);
                    if (recommendInfo.getAdId() != adId) {
                        continue;
                    }
                    recommendInfo.setTTFeedAd(ttFeedAd);
                    if (isNotifyDataChange(i)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        });
    }

    protected View getTTNativeExpressAdItemView(View convertView, RecommendInfo recommendInfo) {
        if (null == convertView) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_local_list_tencent_ad, null);
            TTAdViewHolder holder = new TTAdViewHolder();
            holder.unionAdFl = (FrameLayout) convertView.findViewById(R.id.tencentAdFl);
            convertView.setTag(holder);
        }
        TTAdViewHolder ttAdViewHolder = (TTAdViewHolder) convertView.getTag();
        // A recycled row may still hold another item's ad view, so the container is emptied before
        // binding.
        if (ttAdViewHolder.unionAdFl.getChildCount() > 0) {
            ttAdViewHolder.unionAdFl.removeAllViews();
        }
        TTNativeExpressAd ttNativeExpressAd = recommendInfo.getTtNativeExpressAd();
        // Without an ad the row is hidden and a load starts; once the load callback redraws, a
        // later bind reaches the else branch and attaches the ad view.
        if (ttNativeExpressAd == null) {
            convertView.setVisibility(View.GONE);
            loadTTNativeExpressAdInfo(recommendInfo);
        } else {
            try {
                View ttNativeExpressAdView = ttNativeExpressAd.getExpressAdView();
                // An Android view can have only one parent, and the ad view may still sit in a
                // container from an earlier bind, so it is detached first.
                ViewGroup parent = (ViewGroup) ttNativeExpressAdView.getParent();

                if (parent != null) {
                    parent.removeView(ttNativeExpressAdView);
                }
                ttAdViewHolder.unionAdFl.addView(ttNativeExpressAdView);
                convertView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dislike callback is rebound on every bind that has an ad, using the current
            // Activity; choosing a reason removes the item and logs UnionAdClose.
            bindTTAdDislike(recommendInfo);
        }
        return convertView;
    }

    private void bindTTAdDislike(RecommendInfo recommendInfo) {
        TTNativeExpressAd ttNativeExpressAd = recommendInfo.getTtNativeExpressAd();
        ttNativeExpressAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                removeUnionAd(recommendInfo.getAdId());
                aliLogTTAd("UnionAdClose", recommendInfo);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loadTTNativeExpressAdInfo(RecommendInfo recommendInfo) {
        ttAdHelper.loadTTNativeExpressAd(recommendInfo.getAdUnionAndroid(), recommendInfo.getAdId(), new TTAdHelper.OnTTNativeExpressAdListener() {
            @Override
            public void onTTListAdSuccess(long adId, TTNativeExpressAd ttNativeExpressAd) {
                LinkedList<RecommendInfo> recommendInfoList = models.getDataList();
                for (int i = 0; i < recommendInfoList.size(); i++) {
                    RecommendInfo recommendInfo = recommendInfoList.get(i);
                    if (recommendInfo.getAdId() != adId) {
                        continue;
                    }
                    recommendInfo.setTtNativeExpressAd(ttNativeExpressAd);
                    if (isNotifyDataChange(i)) {
                        notifyDataSetChanged();
                    }
                    break;
                }
                // After the loop, recommendInfo again means the requesting item captured from the
                // method parameter, so clicks and removals refer to that item.
                ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        aliLogTTAd("UnionAdClick", recommendInfo);
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                        // Removal is posted through HandlerManager instead of running inside the
                        // render callback.
                        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
                            @Override
                            public void run(Object... objects) {
                                removeUnionAd(adId);
                            }
                        });

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                    }
                });
                // 渲染广告
                ttNativeExpressAd.render();
            }
        });
    }

    /**
     * Holder for rows that host a single ad view in one container; shared by TT native express
     * rows and AMPS rows.
     */
    class TTAdViewHolder {
        private FrameLayout unionAdFl;
    }

    class CustomAdViewHolder{
        private AdWebViewBannerItem adWebViewBanner;
    }

    private View getCustomAdItemView(View convertView,RecommendInfo recommendInfo){
        if (null == convertView) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_custom_ad_item, null);
            CustomAdViewHolder holder = new CustomAdViewHolder();
            holder.adWebViewBanner= convertView.findViewById(R.id.adWebViewBanner);
            holder.adWebViewBanner.setActivity(getActivity());
            convertView.setTag(holder);
        }
        CustomAdViewHolder customAdViewHolder = (CustomAdViewHolder) convertView.getTag();
        // The ad link is loaded on every bind, including when a row is rebound to the same item.
        customAdViewHolder.adWebViewBanner.loadAd(recommendInfo.getLink());
        return convertView;
    }

    /**
     * listView的第一个可见性条目索引相比position 是否 在可见范围
     */
    private boolean isNotifyDataChange(int position) {
        // ListView positions count header views but adapter positions do not, so the header count
        // is subtracted. Example: one header and ListView showing 3 to 8 give adapter range 2 to
        // 7; position 5 returns true and 9 returns false.
        int listViewHeaderCount = listView.getHeaderViewsCount();
        int lastVisiblePosition = listView.getLastVisiblePosition() - listViewHeaderCount;
        int firstVisiblePosition = listView.getFirstVisiblePosition() - listViewHeaderCount;
        return firstVisiblePosition <= position &&  position <= lastVisiblePosition;
    }

    public void onResume() {
    }

    /**
     * A null tip removes the suffix from the count label; the redraw makes getShowCount rebuild
     * every visible label.
     */
    public void setReadTaskTip(String readTaskTip) {
        this.readTaskTip = readTaskTip;
        notifyDataSetChanged();
    }

    /**
     * Returns null when neither field is set or the fragment has no Activity; fillCommView checks
     * for that before reading resources.
     */
    private Activity getActivity() {
        if (null != activity) {
            return activity;
        }
        if (null != fragment) {
            return fragment.getActivity();
        }
        return null;
    }

    private void setTopComment(TextViewFixTouchConsume view, TopCommentInfo info) {
        if (view == null) {
            return;
        }
        // A hot comment shows only when info exists and its text is non-empty; otherwise the view
        // is hidden.
        if (info != null && !TextUtils.isEmpty(info.getCommentContent())) {
            view.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Builds badge, user name, colon and content in that order. The badge span covers the
            // fixed badge text, drawn with 5dp padding, 1dp margin, 1dp border and 11sp text.
            spannableStringBuilder.append("热评");
            int padding = Utility.dip2px(5);
            int margin = Utility.dip2px(1);
            int borderWidth = Utility.dip2px(1);
            int txtColor = view.getResources().getColor(R.color.promotion_read_tip_text_color);
            int txtSize = Utility.spToPixels(11);
            TagSpan tagSpan = new TagSpan(txtColor, txtSize, borderWidth, margin, padding);
            spannableStringBuilder.setSpan(tagSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(info.getUserName());
            // The user-name span starts at the length before appending; with a 2-character badge
            // and name "ab" it covers 2 to 4. getUserName must be non-null here because its length
            // is read.
            spannableStringBuilder.setSpan(new TopCommentURLSpan(info.getUserName()),
                    spannableStringBuilder.length() - info.getUserName().length(), spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append("：");
            ForegroundColorSpan span = new ForegroundColorSpan(
                    view.getResources().getColor(R.color.timeline_content_link_color_new));
            // Colours only the single colon just appended.
            spannableStringBuilder.setSpan(span, spannableStringBuilder.length() - 1, spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss = new SpannableString(info.getCommentContent());
            // ListViewTool.addVideoDetailEmotions applies its emotion spans to the content before
            // it joins the builder.
            ListViewTool.addVideoDetailEmotions(ss);
            spannableStringBuilder.append(ss);
            view.setText(spannableStringBuilder);
            // The movement method is what lets the user-name span react to touches inside the list
            // row.
            view.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**加载AMPS原生广告
     */
    private void loadAMPSNativeAdInfo(RecommendInfo recommendInfo) {
        // On success the first matching item stores the info and is redrawn if visible, then
        // rendering starts with listeners bound to the requesting item. onAdFailed stores nothing,
        // so the row stays hidden and its next bind requests again.
        ampsAd.loadNativeExpressAd(getActivity(), recommendInfo.getAdId(), recommendInfo.getAdUnionAndroid(), new AMPSAd.OnAMPSNativeLoadListener() {
            @Override
            public void onAdLoaded(long adId, AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
                LinkedList<RecommendInfo> recommendInfoList = models.getDataList();
                for (int i = 0; i < recommendInfoList.size(); i++) {
                    RecommendInfo recommendInfo = recommendInfoList.get(i);
                    if (recommendInfo.getAdId() != adId) {
                        continue;
                    }
                    recommendInfo.setAmpsNativeAdExpressInfo(ampsNativeAdExpressInfo);
                    if (isNotifyDataChange(i)) {
                        notifyDataSetChanged();
                    }
                    break;
                }

                ampsAd.renderNativeExpressAd(adId, ampsNativeAdExpressInfo, new AMPSAd.OnAMPSNativeExpressAdListener() {
                    @Override
                    public void onAdClicked(long adId) {
                        aliLogAMPSAd("UnionAdClick",recommendInfo);
                    }

                    @Override
                    public void onAdClosed(long adId) {
                        // Close and render failure both remove the item and log UnionAdClose.
                        removeUnionAd(recommendInfo.getAdId());
                        aliLogAMPSAd("UnionAdClose",recommendInfo);
                    }

                    @Override
                    public void onAdShow(long adId) {

                    }

                    @Override
                    public void onRenderFail(long adId) {
                        removeUnionAd(recommendInfo.getAdId());
                        aliLogAMPSAd("UnionAdClose",recommendInfo);
                    }

                    @Override
                    public void onRenderSuccess(long adId) {

                    }
                });
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    /**
     * Same pattern as the TT native express row: empty the container, hide and load when no ad is
     * stored, else detach the ad view from any old parent and attach it here. Unlike that row, no
     * dislike callback is bound.
     */
    private View getAMPSNativeAdItemView(View convertView, RecommendInfo recommendInfo) {
        if (null == convertView) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_local_list_tencent_ad, null);
            TTAdViewHolder holder = new TTAdViewHolder();
            holder.unionAdFl = (FrameLayout) convertView.findViewById(R.id.tencentAdFl);
            convertView.setTag(holder);
        }
        TTAdViewHolder ttAdViewHolder = (TTAdViewHolder) convertView.getTag();
        if (ttAdViewHolder.unionAdFl.getChildCount() > 0) {
            ttAdViewHolder.unionAdFl.removeAllViews();
        }
        AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = recommendInfo.getAmpsNativeAdExpressInfo();
        if (ampsNativeAdExpressInfo == null) {
            convertView.setVisibility(View.GONE);
            loadAMPSNativeAdInfo(recommendInfo);
        } else {
            try {
                View ampsNativeAdExpressInfoView = ampsNativeAdExpressInfo.getNativeExpressAdView();
                ViewGroup parent = (ViewGroup) ampsNativeAdExpressInfoView.getParent();

                if (parent != null) {
                    parent.removeView(ampsNativeAdExpressInfoView);
                }
                ttAdViewHolder.unionAdFl.addView(ampsNativeAdExpressInfoView);
                convertView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Each helper is null-checked; called from notifyDataList when isUpdate is true and from
     * onDestroy.
     */
    private void clearAds(){
        if(listTencentAd!=null){
            listTencentAd.clearTencentAdView();
        }
        if(ttAdHelper!=null){
            ttAdHelper.clearTTNativeExpressAdMap();
        }
        if(ampsAd!=null){
            ampsAd.clearNativeExpressAdMap();
        }
    }
}
