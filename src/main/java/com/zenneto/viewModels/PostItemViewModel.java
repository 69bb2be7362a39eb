/*
 * Binds one post-list item (a BasePostItem) to its row views and handles the row's clicks. The
 * static bind methods take a view plus the item and fill in text, images, spans, ads or nested
 * lists. The instance methods return View visibility constants or display strings, or react to
 * clicks. Clicks either go to the shared OnPostListListener or are posted as EBus events under
 * string keys, usually followed by an analytics event. The two listeners and the MedalImageShow
 * are static, so every instance and every nested helper class shares them.
 */
package com.zenneto.viewModels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.adapters.FriendRecommendListAdapter;
import com.zenneto.adapters.MineCircleListAdapter;
import com.zenneto.beans.DataParams;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.data.EssenceType;
import com.zenneto.data.ListImageInfo;
import com.zenneto.enums.ImgRuleType;
import com.zenneto.event.OnPostListListener;
import com.zenneto.event.OnPostStateInfoListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.logic.ListImageShow;
import com.zenneto.medal.MedalImageShow;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.netdata.beans.community.CommunityFriendInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.enums.MedalType;
import com.zenneto.response.InfoAd;
import com.zenneto.sharedpreferences.GiftTipSp;
import com.zenneto.token.TokenFactory;
import com.zenneto.truncate.Truncate;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.activity.ForumVideoActivity;
import com.zenneto.ui.activity.LocationDetailActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.databinding.ItemFindRecommendItemViewBinding;
import com.zenneto.ui.databinding.ItemPostWebViewBinding;
import com.zenneto.ui.view.AdWebView;
import com.zenneto.ui.view.AdWebViewBannerItem;
import com.zenneto.ui.view.InfoImageGridView;
import com.zenneto.ui.view.RadiusBackgroundSpan;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.icons.IconView;
import com.cloud.coms.marquee.MarqueeBindUtil;
import com.cloud.coms.marquee.OnMarqueeListener;
import com.cloud.coms.marquee.XMarqueeView;
import com.cloud.coms.sview.HSListView;
import com.cloud.coms.sview.OnHSListViewListener;
import com.cloud.coms.widgets.ChImageSpan;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.BindingViewHolder;
import com.cloud.ebus.EBus;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.objects.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * Holds no per-item state. Every value comes from the BasePostItem passed to each call, plus the
 * static listeners and the cached MedalImageShow below.
 */
public class PostItemViewModel extends BaseObservable {
    private static String TAG = "PostItemViewModel";

    /**
     * Static and written only with non-null values, so the listener from the most recently
     * constructed instance serves every row, including GroupImagesItemClick and OnMarqueeEvent.
     * Those check it for null before use.
     */
    private static OnPostListListener onPostListListener;
    private static OnPostStateInfoListener onPostStateInfoListener;
    /**
     * Held weakly so the shared MedalImageShow can be collected. checkMedalImageShow rebuilds it
     * once the reference is cleared.
     */
    private static WeakReference<MedalImageShow> sMedalImageShow = new WeakReference<>(null);

    /**
     * A null listener leaves the previously stored static listener in place instead of clearing
     * it.
     */
    public PostItemViewModel(OnPostListListener eventListener) {
        if (eventListener != null) {
            onPostListListener = eventListener;
        }
    }

    /**
     * The listener replaces the static field only with a non-null argument, so the most recent
     * non-null listener serves every item bound afterwards.
     */
    public PostItemViewModel setOnPostStateInfoListener(OnPostStateInfoListener postStateInfoListener) {
        if (postStateInfoListener != null) {
            onPostStateInfoListener = postStateInfoListener;
        }
        // Returns this so the call can be chained right after the constructor.
        return this;
    }

    /**
     * Highlighted users get one fixed color and everyone else another. The highlight flag may
     * first be overwritten by bindUserMedal from the list's state info.
     */
    public int getUserNameTextColor(BasePostItem postItem) {
        if (postItem.isHighLightUser()) {
            return Color.parseColor("#fe8606");
        }
        return Color.parseColor("#3c3c3c");
    }

    /**
     * The URL is derived from the user id alone. With DiskCacheStrategy.NONE nothing goes to the
     * disk cache, so a changed avatar behind the same URL is fetched again once the memory cache
     * misses. The placeholder shows while loading.
     */
    public static void bindUserAvatar(RoundedImageView profile, long userId) {
        Context context = profile.getContext();
        int width = PixelUtils.dip2px(40f);
        String url = HttpURLConfig.getInstance().getHeaderUrl(userId);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.portrait).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(profile);
    }

    /**
     * Only the first medal in the entry at the portraitDecoration ordinal is shown. When that
     * entry is null or empty, the image is cleared so a recycled view does not keep an earlier
     * row's decoration.
     */
    public static void bindUserAvatarDecoration(SimpleImageView medalLl, BasePostItem postItem) {
        MedalImageShow medalImageShow = checkMedalImageShow(medalLl.getContext());
        Iterator<MedalDetailResponse> medalDetailIterator = null;
        List<MedalDetailResponse> medals = postItem.getMedalList().get(MedalType.portraitDecoration.ordinal());
        if (medals != null) {
            medalDetailIterator = medals.iterator();
        }
        if (medalDetailIterator != null && medalDetailIterator.hasNext()) {
            MedalDetailResponse medalDetailResponse = medalDetailIterator.next();
            medalImageShow.setAvatarDecorationIcon(medalDetailResponse.getMedalID(), medalLl);
        } else {
            medalLl.setImageDrawable(null);
        }
    }

    public String getPublishTime(long time) {
        return Utility.formatTimeByNow(time);
    }

    /**
     * An empty title hides the view. For essence posts, the essence label plus a space is put
     * before the title, and its first two characters are replaced by an image.
     */
    public static void bindTitle(TextView titleTv, BasePostItem postItem) {
        Context context = titleTv.getContext();
        String title = postItem.getTitle();
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // A post counts as essence if either the moderator flag reaches the MODERATORESSENCE
            // type or the community flag is at least 1. The non-short-circuit | just evaluates
            // both flags.
            boolean isModerateresEssence = (postItem.getEssence() >= EssenceType.MODERATORESSENCE.getType());
            boolean isCommunity = (postItem.getCommunityEssence() >= 1);
            boolean isEssence = isModerateresEssence | isCommunity;
            if (isEssence) {
                builder.append(context.getString(R.string.moderators_essence))
                        .append(" ");
            }
            builder.append(title);
            SpannableString spannableString = new SpannableString(builder.toString());
            if (isEssence) {
                int imageId;
                // Community essence wins the icon choice. A post that has both flags shows the
                // community icon.
                if (isCommunity) {
                    imageId = R.drawable.ic_community_essence;
                } else {
                    imageId = R.drawable.info_essence;
                }
                // Span offsets 0..2 sit inside the label, which starts at index 0, so the image
                // replaces the first two label characters and the title text is untouched.
                spannableString.setSpan(new ChImageSpan(context, imageId, 2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(spannableString);
        }
    }

    /**
     * Shares the essence rule with bindTitle but shows the badge only when the title is empty. The
     * title view carries the badge otherwise, so it never appears twice.
     */
    public static void bindContent(TextView contentTv, BasePostItem postItem) {
        Context context = contentTv.getContext();
        String title = postItem.getTitle();
        String content = postItem.getContent();
        boolean isModerateresEssence = (postItem.getEssence() >= EssenceType.MODERATORESSENCE.getType());
        boolean isCommunity = (postItem.getCommunityEssence() >= 1);
        boolean isEssence = isModerateresEssence | isCommunity;
        // Hidden when there is no content, unless the badge has nowhere else to go. For example,
        // empty content, essence and empty title make the condition false, so the view shows only
        // the badge. Empty content with a non-empty title hides it.
        if (TextUtils.isEmpty(content) && (!isEssence || !TextUtils.isEmpty(title))) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            boolean isTitleEmpty = TextUtils.isEmpty(postItem.getTitle());
            if (isTitleEmpty && isEssence) {
                builder.append(context.getString(R.string.moderators_essence))
                        .append(" ");
                int imageId;
                if (isCommunity) {
                    imageId = R.drawable.ic_community_essence;
                } else {
                    imageId = R.drawable.info_essence;
                }
                // Set right after appending the label, so offsets 0..2 cover the label's first two
                // characters, as in bindTitle.
                builder.setSpan(new ChImageSpan(context, imageId, 2), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(content)) {
                // Truncate first shortens the content against the item's images.
                // StringUtils.ellipsize then caps the result again at 140 characters with a
                // trailing ellipsis.
                String contentStr = StringUtils.ellipsize(new Truncate().truncate(content, 140, postItem.getImages()).getContent(), 140, "...", false); // 最多显示140个字符
                DataParams dataParams = postItem.getDataParams();
                // ListViewTool turns the plain text into spans using the list's source and source
                // data from DataParams. That is why LinkMovementMethod is set below, so those
                // spans can take taps.
                builder.append(ListViewTool.convertNormalStringToSpannableString(contentStr, dataParams.getSource(), dataParams.getSourceData()));
            }
            contentTv.setText(builder);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Visible only when the item has at least one image info. bindGroupImages expects the grid to
     * be shown only in that case.
     */
    public int isVisibilityGroupImages(BasePostItem item) {
        if (ObjectJudge.isNullOrEmpty(item.getImageInfos())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * ListImageShow lays out the grid from the image infos. The item-click listener is replaced on
     * every bind so that taps refer to the current item.
     */
    public static void bindGroupImages(InfoImageGridView infoImageGridView, BasePostItem item) {
        ArrayList<ListImageInfo> listImageInfos = item.getImageInfos();
        ListImageShow listImageShow = new ListImageShow();
        listImageShow.initInfoImage(infoImageGridView, listImageInfos, false);
        infoImageGridView.setOnItemClickListener(new GroupImagesItemClick(item));
    }

    /**
     * Before picking the identity icon, medal state held by the list (looked up by post id)
     * overwrites the item's highlight flag, medal type and medal list. Methods that read those
     * fields see the overwritten values only if they run after this.
     */
    public static void bindUserMedal(SimpleImageView medalLl, BasePostItem postItem) {
        if (onPostStateInfoListener != null) {
            PostListViewModel.PostStateInfo stateInfo;
            HashMap<String, PostListViewModel.PostStateInfo> postStateInfoHashMap = onPostStateInfoListener.getStateInfos();
            // The lookup result is assigned inside the condition. The three writes happen only
            // when the map exists, holds this post id, and has medal info.
            if (postStateInfoHashMap != null && ((stateInfo = postStateInfoHashMap.get(postItem.getPostId())) != null) && stateInfo.medalInfo != null) {
                postItem.setHighLightUser(stateInfo.medalInfo.getHighlightUser() == 1);
                postItem.setMedalType(stateInfo.medalInfo.getMedalType());
                postItem.setMedalList(stateInfo.medalInfo.getMedalList());
            }
        }
        MedalImageShow medalImageShow = checkMedalImageShow(medalLl.getContext());
        // Whatever the state lookup found, the identity icon always comes from the item's current
        // medal type.
        medalImageShow.setIdentityIcon(postItem.getMedalType().getIdentityType(), medalLl);
    }

    /**
     * The first caller's context builds the shared MedalImageShow. While the weak reference stays
     * alive, later callers reuse that instance whatever context they pass.
     */
    private static MedalImageShow checkMedalImageShow(Context context) {
        MedalImageShow medalImageShow = sMedalImageShow.get();
        if (medalImageShow == null) {
            medalImageShow = new MedalImageShow(context);
            sMedalImageShow = new WeakReference<>(medalImageShow);
        }
        return medalImageShow;
    }

    /**
     * Visible if either the address or the display city name is present. bindLocationInfo itself
     * renders only the city name.
     */
    public int isVisibilityLocation(BasePostItem item) {
        if (TextUtils.isEmpty(item.getAddress()) && TextUtils.isEmpty(item.getDisplayCityName())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public static void bindLocationInfo(IconView locationInfoTv, BasePostItem postItem) {
        // The city name is capped at 16 characters with an ellipsis. It is then combined with a
        // grey icon glyph into one icon-font string set on the IconView.
        String cityName = StringUtils.ellipsize(postItem.getDisplayCityName(), 16, "...", false);
        StringBuilder builder = new StringBuilder();
        builder.append(locationInfoTv.obtainFormatIconFont("#bababa", 13, "&#xe664;&#x0020;"));
        builder.append(locationInfoTv.obtainFormatIconFont("#666666", 12, cityName));
        locationInfoTv.setIconUcode(builder.toString());
    }

    /**
     * Hidden for posts with a playable video URL, or when either the tag key or the tag name is
     * missing. The key is what onForumTagClick navigates with, and the name is what bindForumTag
     * shows.
     */
    public int isVisibilityForumTag(BasePostItem item) {
        VideoInfo videoInfo = item.getVideoInfo();
        if ((videoInfo != null && (!TextUtils.isEmpty(videoInfo.getVideoUrl())))
                || (TextUtils.isEmpty(item.getTagKey())
                || TextUtils.isEmpty(item.getTagName()))) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Exits on an empty tag name, leaving whatever text the recycled view already had.
     */
    public static void bindForumTag(IconView forumTv, BasePostItem postItem) {
        if (TextUtils.isEmpty(postItem.getTagName())) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(forumTv.obtainFormatIconFont("#bababa", 12, "&#xe63b;&#x0020;"));
        builder.append(forumTv.obtainFormatIconFont("#666666", 12, postItem.getTagName()));
        forumTv.setIconUcode(builder.toString());
    }

    /**
     * Also skips when the item's tag name is empty, not the praise icon. A missing praise icon
     * falls back to a default glyph.
     */
    public static void bindPraiseIcon(IconView forumTv, BasePostItem postItem) {
        if (TextUtils.isEmpty(postItem.getTagName())) {
            return;
        }
        String praiseIcon = postItem.getPraiseIcon();
        if (TextUtils.isEmpty(praiseIcon)) {
            praiseIcon = "&#xe663;";
        }
        // The color int is written as hex behind a '#'. For example, 0xFFFF8400 becomes
        // "#ffff8400", an ARGB string for the icon font formatter.
        forumTv.setIconUcode(forumTv.obtainFormatIconFont("#" + Integer.toHexString(postItem.getPraiseIconColor()), 13, praiseIcon));
    }

    /**
     * Friend-dynamic posts never show the video tag, even when they carry a video URL.
     */
    public int isVisibilityVideoTag(BasePostItem item) {
        VideoInfo videoInfo = item.getVideoInfo();
        if (item.isFriendDynamic() || videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Reloads the ad page only when needed, so a rebinding row does not restart a page that is
     * loaded, or loading, for the same link. The divider under the web view tracks whether the
     * page rendered any content.
     */
    public static void bindAdUrl(AdWebView adWebView, BasePostItem item, final BindingViewHolder bindingViewHolder) {
        final ItemPostWebViewBinding binding = (ItemPostWebViewBinding) bindingViewHolder.getBinding();
        boolean bind = false;
        // First reason to reload: the view has neither finished nor started a load.
        bind |= (!adWebView.isWebLoadSuccess() && !adWebView.isWebLoading());
        // Second reason: the item's link differs from the URL the recycled web view last loaded. A
        // null link never triggers this.
        bind |= (item.getLink() != null && !item.getLink().equals(adWebView.getAdUrl()));
        if (bind) {
            adWebView.resetAdWebView();
            adWebView.setLoadResultListener(new AdWebView.LoadResultListener() {
                @Override
                public void onSuccess(WebView webView) {
                    if (webView != null && webView.getContentHeight() > 0) {
                        binding.divider.setVisibility(View.VISIBLE);
                    } else {
                        binding.divider.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code) {
                    binding.divider.setVisibility(View.GONE);
                }
            });
            // The view's context is cast to Activity, so this web view must be inflated with an
            // Activity context or the cast throws.
            adWebView.setActivity((Activity) adWebView.getContext());
            adWebView.loadAdUrl(item.getLink());
        }
        // The load listener fires only for a new load. This check sets the divider right away for
        // views whose page was already loaded, or is still loading, when rebound.
        if (adWebView.isWebLoadSuccess() && adWebView.getContentHeight() > 0) {
            binding.divider.setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only when the alt text equals one of three fixed labels. getGraphicTitle skips its
     * inline tag for exactly these labels, so the separate tag view takes over.
     */
    public int isVisibilityAdTag(BasePostItem item) {
        String alt = item.getAdInfo().getAlt();
        boolean visibility = TextUtils.equals(alt, "广告");
        visibility = visibility | TextUtils.equals(alt, "活动广告");
        visibility = visibility | TextUtils.equals(alt, "推广");
        if (visibility) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Shows the alt text as is. Whether the view is visible is decided by isVisibilityAdTag.
     */
    public static void bindAdTag(TextView adTv, BasePostItem postItem) {
        adTv.setText(postItem.getAdInfo().getAlt());
    }

    public int isVisibilityBrowserCommentView(BasePostItem postItem) {
        long count;
        // A global configuration flag chooses between browse count and comment count.
        // getBrowserCommentCount reads the same flag, so the visibility and the text always agree.
        if (Configure.getInstance().isShowBrowserCount()) {
            count = postItem.getBrowserCount();
        } else {
            count = postItem.getCommentCount();
        }
        // A non-zero count with a real post id (neither empty nor "0") shows the view; otherwise
        // it stays INVISIBLE and keeps its space.
        if (count != 0 && (!TextUtils.isEmpty(postItem.getPostId()) && !TextUtils.equals(postItem.getPostId(), "0"))) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    /**
     * The count is shortened by Utility.getDecimalTruncationCount and followed by a fixed suffix
     * that depends on which count the configuration selects.
     */
    public String getBrowserCommentCount(BasePostItem postItem) {
        if (Configure.getInstance().isShowBrowserCount()) {
            String browserCount = Utility.getDecimalTruncationCount(postItem.getBrowserCount());
            return String.format("%s 阅读", browserCount);
        } else {
            String commentCount = Utility.getDecimalTruncationCount(postItem.getCommentCount());
            return String.format("%s 评论", commentCount);
        }
    }

    /**
     * Only info type 6 items, which carry a TTFeedAd, can show a source line, and only when that
     * ad reports a non-empty source.
     */
    public int isVisiblityInfoSource(BasePostItem postItem) {
        if (postItem.getInfoType() == 6) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd != null && !TextUtils.isEmpty(ttFeedAd.getSource())) {
                return View.VISIBLE;
            } else {
                return View.GONE;
            }
        }
        return View.GONE;
    }

    /**
     * Type 6 items read the source from their TTFeedAd and fall back to an empty string without
     * one. Every other item shows its author.
     */
    public String getInfoSource(BasePostItem postItem) {
        if (postItem.getInfoType() == 6) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd == null) {
                return "";
            }
            return ttFeedAd.getSource();
        }
        return postItem.getAuthor();
    }

    /**
     * Type 6 items use the feed ad's description. Site-style layouts use the bare title. Otherwise
     * the title may get an inline rounded tag made from the ad's alt text.
     */
    public CharSequence getGraphicTitle(BasePostItem postItem) {
        if (postItem.getInfoType() == 6) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd == null) {
                return "";
            }
            return ttFeedAd.getDescription();
        }

        if (InfoLayoutConfig.getInstance().isConfigSiteStyle()) {
            return postItem.getTitle();
        }

        InfoAd adInfo = postItem.getAdInfo();

        // No inline tag when the alt is empty or is one of the three labels that isVisibilityAdTag
        // shows in its own view.
        boolean notNeedAddTag = TextUtils.isEmpty(adInfo.getAlt());
        // 推广标签不展示
        String alt = adInfo.getAlt();
        notNeedAddTag = notNeedAddTag | TextUtils.equals(alt, "广告");
        notNeedAddTag = notNeedAddTag | TextUtils.equals(alt, "活动广告");
        notNeedAddTag = notNeedAddTag | TextUtils.equals(alt, "推广");

        if (notNeedAddTag) {
            return postItem.getTitle();
        }

        try {
            // The alt text, a space and the title are combined. For example, a two-character alt
            // gives a span over offsets 0..2, so only the alt gets the rounded orange border.
            SpannableString spannableString = new SpannableString(adInfo.getAlt() + " " + postItem.getTitle());
            int bordColor = Color.parseColor("#FF8400");
            int radius = Utility.dip2px(13);
            int strokeWidth = Utility.dip2px(1);
            RadiusBackgroundSpan adLableSpan = new RadiusBackgroundSpan(bordColor, -1, radius, strokeWidth);
            adLableSpan.setRightMarginPx(Utility.dip2px(1));
            adLableSpan.setRightPaddingReduce(Utility.dip2px(1));
            adLableSpan.setVerticalPaddingReduce(Utility.dip2px(1));
            spannableString.setSpan(adLableSpan, 0, adInfo.getAlt().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            return postItem.getTitle();
        }
    }

    /**
     * Layout style 7 takes the first valid TTFeedAd image with its own pixel size. Other styles
     * take the first image info at a fixed 113x73 dp. Any missing or invalid image returns without
     * touching the view.
     */
    public static void bindGraphicImage(RoundedImageView graphicIv, BasePostItem postItem) {
        int defaultWidth;
        int defaultHeight;
        String imageUrl;
        if (postItem.getAdInfo().getLayoutStyle() == 7) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd == null) {
                return;
            }
            List<TTImage> imageList = ttFeedAd.getImageList();
            if (ObjectJudge.isNullOrEmpty(imageList)) {
                return;
            }
            TTImage image = imageList.get(0);
            if (image == null || !image.isValid()) {
                return;
            }
            defaultWidth = image.getWidth();
            defaultHeight = image.getHeight();
            imageUrl = image.getImageUrl();
        } else {
            ArrayList<ListImageInfo> imageInfos = postItem.getImageInfos();
            if (ObjectJudge.isNullOrEmpty(imageInfos)) {
                return;
            }

            ListImageInfo imageInfo = imageInfos.get(0);
            defaultWidth = PixelUtils.dip2px(113f);
            defaultHeight = PixelUtils.dip2px(73f);
            imageUrl = imageInfo.getImageUrl();
        }
        GlideOptimize.with(graphicIv.getContext())
                .load(imageUrl)
                .setRoundCorners(4)
                .setWidth(defaultWidth)
                .setHeight(defaultHeight)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(graphicIv);
    }

    /**
     * The dislike button is shown only for type 6 feed-ad items, which is the case onDislikeClick
     * reports as a union ad close.
     */
    public int isVisibilityDislike(BasePostItem postItem) {
        if (postItem.getInfoType() == 6) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Asks the list, via EBus, to remove this row, identified by list type, post id and ad id as a
     * string. It then logs a union-ad close event with the same ad identifiers.
     */
    public void onDislikeClick(View view, BasePostItem postItem) {
        DataParams dataParams = postItem.getDataParams();
        InfoAd adInfo = postItem.getAdInfo();
        EBus.getInstance().post("ch_remove_post_in_list", new Object[]{
                dataParams.getListType(), postItem.getPostId(), String.valueOf(adInfo.getAdId())});
        UnionAdAliLogParam unionAdAliLogParam = new UnionAdAliLogParam(postItem.getTtFeedAd(), adInfo.getAdId(), adInfo.getAdUnionAndroid());
        unionAdAliLogParam.setListPosition();
        AliLogUtil.aliLogUnionAd(dataParams.getPageName(), "UnionAdClose", unionAdAliLogParam);
    }

    /**
     * An empty token means the user is not signed in. A one-key login is requested instead of the
     * gift event, and the gift is not queued for after login.
     */
    public void onGiftClick(View view, BasePostItem postItem) {
        TokenFactory tokenFactory = TokenFactory.getInstance(view.getContext());
        String token = tokenFactory.getToken();
        //是否已登录
        if (TextUtils.isEmpty(token)) {
            EBus.getInstance().post("ch_one_key_login");
            return;
        }

        EBus.getInstance().post("ch_send_gift_7020", view, postItem);
    }

    /**
     * Three images share the screen width minus 42 dp. For example, a 1080 px screen at density 3
     * gives (1080 - 126) / 3 = 318 px per image, with height 238 px in site style (3:4) or 318 *
     * 73 / 113 = 205 px otherwise.
     */
    public static void bindThreeImageLayoutParams(RoundedImageView imgView, BasePostItem postItem) {
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        int itemWidth = (postItem.getScreenWidth() - PixelUtils.dip2px(42f)) / 3;
        params.width = itemWidth;
        if (InfoLayoutConfig.getInstance().isConfigSiteStyle()) {
            params.height = itemWidth * 3 / 4;
        } else {
            params.height = itemWidth * 73 / 113;
        }
        imgView.setLayoutParams(params);
        imgView.invalidate();
    }

    /**
     * imgPosition selects which image of the three to show. Layout style 9 reads from the
     * TTFeedAd's image list and other styles from the item's image infos. A list with no entry at
     * that index leaves the view unchanged.
     */
    public static void bindImageForTI(RoundedImageView imgView, BasePostItem postItem, int imgPosition) {
        Context context = imgView.getContext();
        String imageUrl;
        if (postItem.getAdInfo().getLayoutStyle() == 9) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd == null) {
                return;
            }
            List<TTImage> imageList = ttFeedAd.getImageList();
            if (ObjectJudge.isNullOrEmpty(imageList) || imageList.size() <= imgPosition) {
                return;
            }
            TTImage image = imageList.get(imgPosition);
            if (image == null || !image.isValid()) {
                return;
            }
            imageUrl = image.getImageUrl();
        } else {
            ArrayList<ListImageInfo> imageInfos = postItem.getImageInfos();
            if (ObjectJudge.isNullOrEmpty(imageInfos) || imageInfos.size() <= imgPosition) {
                return;
            }
            ListImageInfo listImageInfo = imageInfos.get(imgPosition);
            imageUrl = listImageInfo.getImageUrl();
        }
        GlideOptimize.with(context)
                .load(imageUrl)
                .setRoundCorners(4)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(imgView);
    }

    /**
     * The checks run in order, and site style overrides the style 8 height. With a 1080 px screen
     * at density 3, the content width is 1080 - 78 = 1002 px. That gives 562 px for style 8
     * (392/698), 286 px for site style (201/702), and 488 px for the default (170/349).
     */
    public static void bindBigImageHeight(RoundedImageView imageIv, BasePostItem postItem) {
        ViewGroup.LayoutParams params = imageIv.getLayoutParams();
        int contentWidth = postItem.getScreenWidth() - 2 * PixelUtils.dip2px(13f);
        if (postItem.getAdInfo().getLayoutStyle() == 8) {
            params.height = contentWidth * 392 / 698;
        }
        if (InfoLayoutConfig.getInstance().isConfigSiteStyle()) {
            params.height = contentWidth * 201 / 702;
        }
        if (postItem.getAdInfo().getLayoutStyle() != 8 && !InfoLayoutConfig.getInstance().isConfigSiteStyle()) {
            params.height = contentWidth * 170 / 349;
        }
        imageIv.setLayoutParams(params);
    }

    /**
     * Layout style 8 matches the tallest ratio in bindBigImageHeight. The image comes from the
     * first valid TTFeedAd image, or else from the first image info. A missing image leaves the
     * view unchanged.
     */
    public static void bindBigImageForBI(RoundedImageView imageIv, BasePostItem postItem) {
        Context context = imageIv.getContext();
        String imageUrl;
        if (postItem.getAdInfo().getLayoutStyle() == 8) {
            TTFeedAd ttFeedAd = postItem.getTtFeedAd();
            if (ttFeedAd == null) {
                return;
            }
            List<TTImage> imageList = ttFeedAd.getImageList();
            if (ObjectJudge.isNullOrEmpty(imageList)) {
                return;
            }
            TTImage image = imageList.get(0);
            if (image == null || !image.isValid()) {
                return;
            }
            imageUrl = image.getImageUrl();
        } else {
            ArrayList<ListImageInfo> imageInfos = postItem.getImageInfos();
            if (ObjectJudge.isNullOrEmpty(imageInfos)) {
                return;
            }

            ListImageInfo imageInfo = imageInfos.get(0);
            imageUrl = imageInfo.getImageUrl();
        }
        GlideOptimize.with(context)
                .load(imageUrl)
                .setRoundCorners(4)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(imageIv);
    }

    /**
     * Shows only the first image info, requested at a 70x20 dp size with small rounded corners.
     */
    public static void bindRollingImage(RoundedImageView imgView, BasePostItem postItem) {
        ArrayList<ListImageInfo> imageInfos = postItem.getImageInfos();
        if (ObjectJudge.isNullOrEmpty(imageInfos)) {
            return;
        }

        ListImageInfo imageInfo = imageInfos.get(0);
        GlideOptimize.with(imgView.getContext())
                .load(imageInfo.getImageUrl())
                .setRoundCorners(2)
                .setWidth(PixelUtils.dip2px(70))
                .setHeight(PixelUtils.dip2px(20))
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(imgView);
    }

    /**
     * The title is split on commas and each piece becomes one marquee entry. For example, "a,b,c"
     * yields three rows, each shown as text by OnMarqueeEvent. An empty title leaves the marquee
     * unbound.
     */
    public static void bindRollingView(XMarqueeView marqueeView, BasePostItem postItem) {
        String title = postItem.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String[] photoUrls = title.split(",");
        MarqueeBindUtil marqueeBindUtil = new MarqueeBindUtil();
        for (String url : photoUrls) {
            marqueeBindUtil.addItem(url);
        }
        marqueeBindUtil.bind(
                marqueeView,
                new OnMarqueeEvent(postItem)
        );
    }

    /**
     * Picks the ad view with the same info-type branches as bindUnionAd (5, 7 and 8) but only
     * reads what is already loaded, never asking for a load. The divider shows only when an ad
     * view exists.
     */
    public static void handleDividerVisibility(View divider, BasePostItem postItem, AdvertisingViewModel advertisingViewModel) {
        InfoAd adInfo = postItem.getAdInfo();
        int infoType = adInfo.getInfoType();
        View adView = null;
        if (infoType == 5) {
            NativeExpressADView nativeExpressADView = advertisingViewModel.getTencentAd(adInfo.getAdId());
            if (nativeExpressADView != null) {
                adView = nativeExpressADView;
            }
        } else if (adInfo.getInfoType() == 7) {
            TTNativeExpressAd ttNativeExpressAd = postItem.getTtNativeExpressAd();
            if (ttNativeExpressAd != null) {
                adView = ttNativeExpressAd.getExpressAdView();
            }
        } else if (adInfo.getInfoType() == 8) {
            AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = postItem.getAmpsNativeAdExpressInfo();
            if (ampsNativeAdExpressInfo != null) {
                adView = ampsNativeAdExpressInfo.getNativeExpressAdView();
            }
        }
        if (adView == null) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ad views of info types 5, 7 and 8 come from three ad SDKs. When one is not ready yet, a
     * type-specific load event is posted with the ad id, and the frame is hidden until a later
     * bind finds the view.
     */
    public static void bindUnionAd(FrameLayout unionFl, BasePostItem postItem, AdvertisingViewModel advertisingViewModel) {
        try {
            InfoAd adInfo = postItem.getAdInfo();
            View adView = null;
            if (adInfo.getInfoType() == 5) {
                NativeExpressADView nativeExpressADView = advertisingViewModel.getTencentAd(adInfo.getAdId());
                if (nativeExpressADView != null) {
                    // The Tencent express view is rendered again on every bind before it is
                    // attached.
                    nativeExpressADView.render();
                    adView = nativeExpressADView;
                } else {
                    EBus.getInstance().post("ch_tencent_native_ad_load", adInfo.getAdId());
                }
            } else if (adInfo.getInfoType() == 7) {
                TTNativeExpressAd ttNativeExpressAd = postItem.getTtNativeExpressAd();
                if (ttNativeExpressAd != null) {
                    adView = ttNativeExpressAd.getExpressAdView();
                } else {
                    EBus.getInstance().post("ch_tt_native_ad_load", adInfo.getAdId());
                }
            } else if (adInfo.getInfoType() == 8) {
                AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = postItem.getAmpsNativeAdExpressInfo();
                if (ampsNativeAdExpressInfo != null) {
                    adView = ampsNativeAdExpressInfo.getNativeExpressAdView();
                } else {
                    EBus.getInstance().post("ch_amps_native_ad_load", adInfo.getAdId());
                }
            }
            // Old children are cleared first, so a recycled frame never shows a previous row's ad
            // next to the new one.
            if (unionFl.getChildCount() > 0) {
                unionFl.removeAllViews();
            }
            if (adView == null) {
                unionFl.setVisibility(View.GONE);
            } else {
                // An Android view can have only one parent, and addView throws if it already has
                // one. The cached ad view is therefore detached from any frame it was last placed
                // in.
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                unionFl.addView(adView);
                unionFl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The row root's tag is set to the item for every type, because TTNativeAdInteraction reads
     * the item back from a view's tag when a creative is clicked. Non-type-6 rows lose any click
     * listener a recycled row may have had.
     */
    public static void bindTTFeedAd(ViewGroup parentView, BasePostItem postItem) {
        int contentType = postItem.getInfoType();
        View infoRootRl = parentView.findViewById(R.id.infoRl);
        infoRootRl.setTag(postItem);
        if (contentType != 6) {
            infoRootRl.setOnClickListener(null);
            infoRootRl.setClickable(false);
            return;
        }
        TTFeedAd ttFeedAd = postItem.getTtFeedAd();
        if (ttFeedAd == null) {
            return;
        }
        // The feed ad SDK takes over click handling for the row root and reports clicks to a new
        // TTNativeAdInteraction.
        ttFeedAd.registerViewForInteraction(parentView, infoRootRl, new TTNativeAdInteraction());
    }

    /**
     * A new adapter is built on every bind, and a show event is logged each time, so rebinding a
     * row logs it again. The HS list's own item clicks are no-ops; the adapter receives the shared
     * list listener.
     */
    public static void bindRecommendList(HSListView recommendListView, final BasePostItem postItem) {
        recommendListView.setOnHSListViewListener(new OnHSListViewListener<BasePostItem>() {
            @Override
            public void onItemClick(View view, int position, BasePostItem curData) {
            }
        }, postItem);
        FriendRecommendListAdapter adapter = new FriendRecommendListAdapter(recommendListView.getContext(), onPostListListener, postItem, recommendListView);
        recommendListView.setAdapter(adapter);
        DataParams dataParams = postItem.getDataParams();
        AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "NewFriendShow");
    }

    /**
     * A user id of 0 marks the entry that opens the discovery web page. Any other id opens that
     * user's profile, and the two branches log different event names.
     */
    public void onFindRecommendItemClick(View view, RecommendItem recommendItem, DataParams dataParams) {
        Context context = view.getContext();
        if (recommendItem.getUserId() == 0) {//更多
            String webUrl = HttpURLConfig.getInstance().getDetailCDNUrl() + "/FrontEnd/Widget/discovery/3.0.0/index.html";
            RedirectUtils.startActivity(context, WebViewActivity.class,
                    new MapEntryItem<>("url", webUrl));
            AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "NewFriendMore");
            return;
        }
        RedirectUtils.startActivity(context, PersonalInfoActivity.class,
                new MapEntryItem<>("user_id", recommendItem.getUserId()),
                new MapEntryItem<>("user_name", recommendItem.getUserName()));
        AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "NewFriendHp");
    }

    public void onRecommendDeleteClick(View view, BasePostItem postItem) {
        DataParams dataParams = postItem.getDataParams();
        EBus.getInstance().post("ch_remove_recommend_friend", postItem, dataParams.getListType());
        AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "NewFriendClose");
    }

    /**
     * The clicked view's parent must carry the item's ItemFindRecommendItemViewBinding as its tag.
     * Any follow status other than the two listed values counts as already followed, so the click
     * cancels, and only a new follow is logged.
     */
    public void onFollowClick(View view, RecommendItem recommendItem, DataParams dataParams, BasePostItem postItem) {
        ViewGroup parentVg = (ViewGroup) view.getParent();
        ItemFindRecommendItemViewBinding binding = (ItemFindRecommendItemViewBinding) parentVg.getTag();
        boolean isFollow = !TextUtils.equals(recommendItem.getFollowStatus(), "None")
                && !TextUtils.equals(recommendItem.getFollowStatus(), "Fans");
        if (isFollow) {
            EBus.getInstance().post("ch_cancel_follow_user", binding, postItem);
            return;
        }
        EBus.getInstance().post("ch_follow_user", binding, postItem);

        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("FollowUserId", recommendItem.getUserId());
        AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "Follow", aliLogParams);
    }

    /**
     * An existing MineCircleListAdapter gets the item's communities appended through addData. Any
     * other adapter, or none, is replaced by a new one built from the item. Either way the list is
     * refreshed.
     */
    public static void bindMineCircleList(HSListView mineCircleLv, final BasePostItem postItem) {
        mineCircleLv.setOnHSListViewListener(new OnHSListViewListener<BasePostItem>() {
            @Override
            public void onItemClick(View view, int position, BasePostItem curData) {
            }
        }, postItem);
        ListAdapter currAdapter = mineCircleLv.getAdapter();
        if (currAdapter instanceof MineCircleListAdapter) {
            MineCircleListAdapter mineCircleListAdapter = (MineCircleListAdapter) currAdapter;
            mineCircleListAdapter.addData(postItem.getCommunitys());
        } else {
            MineCircleListAdapter mineCircleListAdapter = new MineCircleListAdapter(mineCircleLv.getContext(), onPostListListener, postItem);
            mineCircleLv.setAdapter(mineCircleListAdapter);
        }
        mineCircleLv.notifyDataSetChanged();
    }

    public static void bindMineCircleImage(RoundedImageView imageView, CommunityBean bean) {
        GlideOptimize.with(imageView.getContext())
                .load(bean.getCommunityPortrait())
                .setRoundCorners(4)
                .setWidth(55, true)
                .setHeight(55, true)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .into(imageView);
    }

    /**
     * The hash key joins community id and image URL, so the same URL under two communities is
     * cached as two entries.
     */
    public static void bindCircleImage(RoundedImageView circleImageRiv, BasePostItem postItem) {
        Context context = circleImageRiv.getContext();
        String communityImageUrl = postItem.getCircleInfo().getCommunityImageUrl();
        GlideOptimize.with(context)
                .load(communityImageUrl)
                .setImageRule(ImgRuleType.GeometricForWidth.getRule())
                .setHashKey(postItem.getCommunityId() + communityImageUrl)
                .into(circleImageRiv);
    }

    /**
     * Each of the three avatar slots is visible only if the list has an entry at its index. For
     * example, with two friends, slots 0 and 1 load avatars and slot 2 is hidden and returns.
     * Indexes above 2 keep their current visibility.
     */
    public static void bindCircleFriendAvatar(RoundedImageView friendAvatarIv, List<CommunityFriendInfo> friendListInfos, int index) {
        Context context = friendAvatarIv.getContext();
        if (ObjectJudge.isNullOrEmpty(friendListInfos)) {
            friendAvatarIv.setVisibility(View.GONE);
            return;
        }
        int size = friendListInfos.size();
        if (index == 0) {
            friendAvatarIv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        } else if (index == 1) {
            friendAvatarIv.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        } else if (index == 2) {
            friendAvatarIv.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
        }
        if (friendListInfos.size() <= index) {
            return;
        }
        CommunityFriendInfo friendInfo = friendListInfos.get(index);
        String url = HttpURLConfig.getInstance().getHeaderUrl(friendInfo.getUserId());
        int avatarWidth = PixelUtils.dip2px(26);
        GlideOptimize.with(context)
                .load(url)
                .setRoundCorners(13)
                .setWidth(avatarWidth)
                .setHeight(avatarWidth)
                .into(friendAvatarIv);
    }

    public int isVisibilityCircleTitle(BasePostItem postItem) {
        if (TextUtils.isEmpty(postItem.getTitle())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Falls back to the user name when there is no author. The relative publish time follows after
     * four spaces.
     */
    public String getCircleReleaseInfo(BasePostItem postItem) {
        String author = postItem.getAuthor();
        if (TextUtils.isEmpty(author)) {
            author = postItem.getUserName();
        }
        long publishTime = postItem.getPublishTime();
        String releaseTime = Utility.formatTimeByNow(publishTime);
        return String.format("%s    %s", author, releaseTime);
    }

    /**
     * Opens the community's main page and logs a circle-button event under the fixed "Talk" page
     * with type 3.
     */
    public void onGoCircleMainClick(View currView, long communityId) {
        Context context = currView.getContext();
        RedirectUtils.startActivity(context, CommunityMainActivity.class,
                new MapEntryItem<>("community_id", communityId));
        aliLogToDiscoverMain();
    }

    public void onDiscoverCircleClick(View currView) {
        Context context = currView.getContext();
        String webHost = HttpURLConfig.getInstance().getGWebUrl();
        String webUrl = webHost + "/community/find-circle";
        RedirectUtils.startActivity(context, WebViewActivity.class, new MapEntryItem<>("url", webUrl));
        aliLogToDiscoverCircle();
    }

    /**
     * Without a shared list listener the tap does nothing. Otherwise the listener decides how to
     * open the post detail.
     */
    public void onPostItemClick(View currView, BasePostItem postItem) {
        if (onPostListListener == null) {
            return;
        }
        onPostListListener.onEventJumpPostDetail(postItem);
    }

    public void onJumpPersonalClick(View avatarCiv, BasePostItem postItem) {
        Context context = avatarCiv.getContext();
        RedirectUtils.startActivity(context, PersonalInfoActivity.class,
                new MapEntryItem<>("user_id", postItem.getAuthorId()),
                new MapEntryItem<>("user_name", postItem.getAuthor()));
    }

    public void onLocationClick(View view, BasePostItem postItem) {
        Context context = view.getContext();
        RedirectUtils.startActivity(context, LocationDetailActivity.class,
                new MapEntryItem<>("point", postItem.getPoint()),
                new MapEntryItem<>("address", postItem.getAddress()));
    }

    /**
     * A fixed tag key goes to the video forum with no extras. Any other key opens the forum page
     * with the key and the list's source data. Both paths record the tag key in analytics.
     */
    public void onForumTagClick(View view, BasePostItem postItem) {
        Context context = view.getContext();
        if (TextUtils.equals(postItem.getTagKey(), "视频")) {
            RedirectUtils.startActivity(context, ForumVideoActivity.class);
        } else {
            DataParams dataParams = postItem.getDataParams();
            RedirectUtils.startActivity(context, ForumActivity.class,
                    new MapEntryItem<>("forum_code", postItem.getTagKey()),
                    new MapEntryItem<>("topic_is_seo", false),
                    new MapEntryItem<>("from", dataParams.getSource()),
                    new MapEntryItem<>("from_info", dataParams.getSourceData()));
        }
        aLiYunStatisticsForumClick(postItem.getTagKey());
    }

    public void onMoreVideoClick(View view, BasePostItem postItem) {
        Context context = view.getContext();
        RedirectUtils.startActivity(context, ForumVideoActivity.class, new MapEntryItem<>("from", "MoreVideoTag"));
    }

    public void onShareClick(View view, BasePostItem postItem) {
        EBus.getInstance().post("ch_post_share_click", postItem);
    }

    public void onPraiseClick(View view, BasePostItem postItem) {
        EBus.getInstance().post("ch_post_praise_click", postItem);
    }

    public void onCommentClick(View view, BasePostItem postItem) {
        EBus.getInstance().post("ch_click_comment", postItem);
    }

    private void aliLogToDiscoverCircle() {
        AliLogHelper.getInstance().customEventLog("Talk", EventNames.DiscoverCircle.name(), new MapEntryItem<Object>("Type", 3));
    }

    private void aliLogToDiscoverMain() {
        AliLogHelper.getInstance().customEventLog("Talk", EventNames.CircleButton.name(), new MapEntryItem<Object>("Type", 3));
    }

    private void aLiYunStatisticsForumClick(String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("ForumCode", tag);
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ForumClick", "InfoList", map);
    }

    /**
     * Reports the same image tap twice, once to each analytics helper, both keyed by the post id.
     * The first event's page name comes from the item's DataParams.
     */
    private static void clickImageLog(BasePostItem postItem) {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("InfoId", postItem.getPostId());
        DataParams dataParams = postItem.getDataParams();
        AliLogHelper.getInstance().customEvent(dataParams.getPageName(), "BlowUp", aliLogParams);

        Map<String, String> map = new HashMap<>();
        map.put("InfoId", postItem.getPostId());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click", "InfoList", map);
    }

    /**
     * Same approach as bindUserAvatarDecoration, but reads the vip entry. The first vip medal sets
     * the icon, and an empty entry clears it.
     */
    public static void bindVipMedal(SimpleImageView vipLl, BasePostItem postItem) {
        MedalImageShow medalImageShow = checkMedalImageShow(vipLl.getContext());
        Iterator<MedalDetailResponse> medalDetailIterator = null;
        List<MedalDetailResponse> medals = postItem.getMedalList().get(MedalType.vip.ordinal());
        if (medals != null) {
            medalDetailIterator = medals.iterator();
        }
        if (medalDetailIterator != null && medalDetailIterator.hasNext()) {
            MedalDetailResponse medalDetailResponse = medalDetailIterator.next();
            medalImageShow.setVipIcon(medalDetailResponse.getMedalID(), vipLl);
        } else {
            vipLl.setImageDrawable(null);
        }
    }

    /**
     * The banner gets the application's most recently created activity rather than the view's own
     * context, then loads the item's link.
     */
    public static void bindCustomAd(AdWebViewBannerItem bannerItem, BasePostItem postItem) {
        bannerItem.setActivity(MyApplication.getInstance().getRecentlyCreateActivity());
        bannerItem.loadAd(postItem.getLink());
    }

    public static void bindActivity(LinearLayout activityTagLl, BasePostItem postItem) {
        if (postItem.getActivityInfo() == null) {
            activityTagLl.setVisibility(View.GONE);
            return;
        }
        activityTagLl.setVisibility(View.VISIBLE);
        // The activity text view is looked up inside the tag layout, so the layout must contain a
        // view with id activityContentTv.
        TextView contentTv = activityTagLl.findViewById(R.id.activityContentTv);
        contentTv.setText(postItem.getActivityInfo().getTitle());
    }

    /**
     * Does nothing when no activity has been created. If IdentifyUrl recognises and handles the
     * link, it stops there. Otherwise the link opens in the web view activity.
     */
    public void onActivityLinkClick(View activityTagLl, BasePostItem postItem) {
        String link;
        if (MyApplication.getInstance().getRecentlyCreateActivity() == null) {
            return;
        }
        IdentifyUrl identifyUrl = new IdentifyUrl(MyApplication.getInstance().getRecentlyCreateActivity());
        if (identifyUrl.identify(postItem.getActivityInfo().getLink())) {
            return;
        }
        link = postItem.getActivityInfo().getLink();
        RedirectUtils.startActivity(activityTagLl.getContext(), WebViewActivity.class,
                new MapEntryItem<>("url", link));
    }

    /**
     * An empty effect URL hides the view. Otherwise a transparent placeholder shows until the
     * image arrives, and DATA caches the downloaded source bytes on disk, with memory caching left
     * on.
     */
    public static void bindEffect(SimpleImageView effectTarget, BasePostItem postItem) {
        Context context = effectTarget.getContext();
        String effectUrl = postItem.getEffectImage();
        if (TextUtils.isEmpty(effectUrl)) {
            effectTarget.setVisibility(View.GONE);
        } else {
            effectTarget.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.transparent)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(effectUrl)
                    .apply(options)
                    .into(effectTarget);
        }
    }

    /**
     * No occupation info hides the label. Otherwise it shows the occupation name, and
     * onOccupationClick opens its link.
     */
    public static void bindOccupationInfo(TextView occupationIcv, BasePostItem postItem) {
        if (postItem.getOccupationInfo() == null) {
            occupationIcv.setVisibility(View.GONE);
            return;
        }
        occupationIcv.setText(postItem.getOccupationInfo().getName());
        occupationIcv.setVisibility(View.VISIBLE);
    }

    public void onOccupationClick(View occupationIcv, BasePostItem postItem) {
        if (postItem.getOccupationInfo() == null) {
            return;
        }

        RedirectUtils.startActivity(occupationIcv.getContext(), WebViewActivity.class,
                new MapEntryItem<>("url", postItem.getOccupationInfo().getLink()));
    }

    /**
     * Keeps the item it was created for, so each grid bind installs a listener tied to the current
     * item. The image log is written only when the shared listener exists.
     */
    private static class GroupImagesItemClick implements AdapterView.OnItemClickListener {
        private BasePostItem postItem;

        public GroupImagesItemClick(BasePostItem postItem) {
            this.postItem = postItem;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (onPostListListener == null) {
                return;
            }
            onPostListListener.onGroupImagesItemClick(view, postItem, position);
            clickImageLog(postItem);
        }
    }

    /**
     * Every marquee entry is inflated from the same item layout with no parent and shows its own
     * text. A tap on any entry opens the whole post's detail, not a per-entry target.
     */
    private static class OnMarqueeEvent implements OnMarqueeListener {
        private BasePostItem postItem;

        public OnMarqueeEvent(BasePostItem postItem) {
            this.postItem = postItem;
        }

        @Override
        public View onBuildMarqueeView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.item_post_marquee_item_view, null);
        }

        @Override
        public void onItemChanged(LinkedHashSet<Integer> changeItems) {
        }

        @Override
        public void onBindMarqueeView(View view, int currPos, String data) {
            ((TextView) view.findViewById(R.id.contentTv)).setText(data);
        }

        @Override
        public void onMarqueeItemClick(View view, int currPos, String data) {
            if (onPostListListener == null) {
                return;
            }
            onPostListListener.onEventJumpPostDetail(postItem);
        }
    }

    /**
     * Shows the gift tip at most once per device. It appears only in list positions 0 and 1, only
     * on two exact app version names, and only while the saved flag allows it. After 5000 ms it
     * hides itself and saves the flag as false.
     */
    public static void bindGiftTip(ImageView giftTipIv, BasePostItem postItem) {
        /**
         * 只在前两个中展示
         */
        if (postItem.getPosition() > 1) {
            giftTipIv.setVisibility(View.GONE);
            return;
        }

        /**
         * 版本限制
         */
        String versionName = Utility.getVersionName(giftTipIv.getContext());
        // The version name is compared by exact string equality, so any other build hides the tip.
        if (!versionName.equals("4.28.27") && !versionName.equals("4.28.28")) {
            giftTipIv.setVisibility(View.GONE);
            return;
        }

        /**
         * 本地限制
         */
        GiftTipSp giftTipSp = new GiftTipSp();
        if (!giftTipSp.isShowGiftTip()) {
            giftTipIv.setVisibility(View.GONE);
            return;
        } else {
            giftTipIv.setVisibility(View.VISIBLE);
            // The delayed task clears both the view and the saved flag, so once it has run the tip
            // never comes back on later binds.
            giftTipIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    giftTipIv.setVisibility(View.GONE);
                    giftTipSp.saveGiftTip(false);
                }
            }, 5000L);
        }
    }

    /**
     * Returns VISIBLE for every item, whatever it contains.
     */
    public int isVisibilityGift(BasePostItem postItem) {
        return View.VISIBLE;
    }

    /**
     * Only creative clicks are logged, as union-ad clicks. The view's tag must be the BasePostItem
     * set in bindTTFeedAd, and without a page name in its DataParams nothing is logged.
     */
    private static class TTNativeAdInteraction implements TTNativeAd.AdInteractionListener {

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            BasePostItem postItem = (BasePostItem) view.getTag();
            DataParams dataParams = postItem.getDataParams();
            if (dataParams == null || TextUtils.isEmpty(dataParams.getPageName())) {
                return;
            }
            InfoAd adInfo = postItem.getAdInfo();
            UnionAdAliLogParam unionAdAliLogParam = new UnionAdAliLogParam(postItem.getTtFeedAd(), adInfo.getAdId(), adInfo.getAdUnionAndroid());
            unionAdAliLogParam.setListPosition();
            AliLogUtil.aliLogUnionAd(dataParams.getPageName(), "UnionAdClick", unionAdAliLogParam);
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
        }
    }
}
