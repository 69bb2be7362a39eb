/*
 * Builds and fills the ad rows of an information list: tag labels, image sizes derived from screen
 * width, image loading, feed-ad views from the ad SDK, and a two-panel headline ticker. Ticker
 * timers run on background `Timer` threads and post `TIME_UP` messages to `mHandler`. The handler
 * checks each timer against `timerTaskMap` before calling `scrollListener`. Callers are expected
 * to advance the ticker from that callback with `scrollAdView`, and to call `removeTimer` or
 * `stopAllTimer` when rows go away.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.RadiusBackgroundSpan;
import com.zenneto.utils.Utility;
import com.cloud.objects.ObjectJudge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class AdCommAdapter {
	protected Context context;
	private ImageOptions imageOption;
	private CloudImageLoader imageLoader;
	
	/**
	 * Maps each ticker key object to the one `Timer` currently allowed to drive it; `timerUp`
	 * cancels any timer that no longer matches its entry here.
	 */
	private Map<Object, Timer> timerTaskMap;
	/**
	 * Milliseconds both before the first ticker tick and between ticks.
	 */
	private final static int SCROLL_TIME = 4000;
	private final static int TIME_UP = 1;
	private final static String TAG = "AdCommAdapter";

	private final String TAG_TOPIC = "话题";
	private final String TAG_SPECIAL = "专题";
	private final String TAG_SUDDEN = "突发";
	private final String TAG_ACTIVITY = "活动";
	private final String TAG_ORIGINAL = "原创";
	private final String TAG_AD = "广告";
	private final String TAG_ACTIVE_AD = "活动广告";
	private final String TAG_ACTIVE_SPREAD = "推广";
	
	public interface ScrollListener {
		public void onScroll(Object obj);
	}

	private ScrollListener scrollListener;
	//横图
	private final float rate = 0.2863248f;
	/**
	 * Width-to-height divisors used by the ad image height getters below; height is the container
	 * width divided by the matching rate.
	 */
	private final float MORE_IMAGE_RATE = 1.5479453f;
	private final float BIG_IMAGE_RATE = 2.052941f;
	private final float TT_AD_BIG_IMAGE_RATE = 1.7806122f;
	
	public AdCommAdapter(Context context) {
		this.context = context;
		init();
	}

	private void init() {
		imageLoader = new CloudImageLoader(context);
		imageOption = imageLoader.getListImageOption();
		timerTaskMap = new HashMap<Object, Timer>();
	}

	
	/**
	 * The label is shown only for the three ad tags, always with the gray style; any other text,
	 * including null, hides it.
	 */
	public void setTag(TextView tag, String text) {
		if (isAdTag(text)) {
			setTagContent(tag, R.drawable.info_tag_gray_bg, R.color.gray, text);
			tag.setVisibility(View.VISIBLE);
		} else {
			tag.setVisibility(View.GONE);
		}
	}
	/**
	 * 广告
	 * @param text
	 * @return
	 */
	public boolean isPureAdTag(String text) {
		if (text == null) {
			return false;
		}
		return text.equals(TAG_AD);
	}
	
	/**
	 * Matches exactly `TAG_AD`, `TAG_ACTIVE_AD` or `TAG_ACTIVE_SPREAD`; the other tag constants
	 * are not ad tags.
	 */
	protected boolean isAdTag(String text) {
		if (text == null) {
			return false;
		}
		return (text.equals(TAG_AD) || text.equals(TAG_ACTIVE_AD) || text
				.equals(TAG_ACTIVE_SPREAD));
	}

	/**
	 * Adds 3dp horizontal padding before applying background, color and text; `AdRecommendAdapter`
	 * overrides this without the padding.
	 */
	public void setTagContent(TextView tag, int tagIcon, int textColor, String text) {
		int padding = Utility.dip2px(3);
		tag.setPadding(padding, 0, padding, 0);
		tag.setBackgroundResource(tagIcon);
		tag.setTextColor(context.getResources().getColor(textColor));
		tag.setText(text);
	}

	/**
	 * 获取列表及详情页图片地址，键为图片在原串中的位置
	 */
	public SparseArray<String> getImageUrl(String photo_urls) {
		SparseArray<String> imageIds = new SparseArray<String>();
		// Segments split on "|" become keys by position. A segment containing a comma keeps only
		// its second comma field, turned into a full URL by `HttpURLConfig`; any other segment is
		// used as-is. For example, "a,b|c" gives {0: show URL of "b", 1: "c"}. A segment like "x,"
		// has no second field, so it is skipped and leaves a gap in the keys.
		String[] images = photo_urls.split("\\|");
		for (int i = 0; i < images.length; i++) {
			String image = images[i];
			if (image.contains(",")) {
				String[] temp = image.split(",");
				if (temp.length > 1) {
					String photo_url = temp[1];
					imageIds.append(i, HttpURLConfig.getInstance().getPhotoShowUrl(photo_url));
				}
			} else {
				imageIds.put(i, image);
			}
		}
		return imageIds;
	}

	public int getImageViewHeight() {
		// Three images across, with 36dp of margins, at a 4:3 ratio using integer division. For a
		// 360dp screen: (360-36)/3 = 108, then 108/4*3 = 81dp, converted back to pixels.
		int port = (Utility.px2dip(Utility.getScreenWidth()) - 36) / 3;
		int startHeight = port / 4 * 3;
		return Utility.dip2px(startHeight);
	}

	public int getBigImageViewHeight() {
		// Full width minus 24dp, times `rate`. For 360dp: 336 * 0.2863248 ≈ 96.2, truncated to
		// 96dp.
		int startHeight = (int) ((Utility.px2dip(Utility.getScreenWidth()) - 24) * rate);
		return Utility.dip2px(startHeight);
	}
	
	public int getBigImageViewHeight(ImageSize imageSize) {
		// 图片容器宽度（dp），两侧各留12dp
		return Utility.dip2px((Utility.px2dip(Utility.getScreenWidth()) - 24) * imageSize.getHeight() / imageSize.getWidth());
	}

	public int getAdMoreImageViewWidth() {
		// For a 360dp screen: (360-34)/3 = 108dp per image, rounded down.
		int width = ((Utility.px2dip(Utility.getScreenWidth()) - 34) / 3);
		return Utility.dip2px(width);
	}

	public int getAdMoreImageViewHeight() {
		// Uses the same 108dp width as `getAdMoreImageViewWidth`, divided by `MORE_IMAGE_RATE`,
		// giving about 69.8dp before pixel conversion.
		float startHeight = ((Utility.px2dip(Utility.getScreenWidth()) - 34) / 3) / MORE_IMAGE_RATE;
		return Utility.dip2px(startHeight);
	}

	public int getAdBigImageViewHeight() {
		// For 360dp: 336 / 2.052941 ≈ 163.7dp.
		float startHeight = (Utility.px2dip(Utility.getScreenWidth()) - 24) / BIG_IMAGE_RATE;
		return Utility.dip2px(startHeight);
	}

	public void setImageViewHeight(View imageView, int height) {
		ViewGroup.LayoutParams para = imageView.getLayoutParams();
		para.height = height;
		imageView.setLayoutParams(para);
	}

	public void setNormalImageViewParams(View imageView) {
		int width = getAdMoreImageViewWidth();
		int height = getAdMoreImageViewHeight();
		ViewGroup.LayoutParams para = imageView.getLayoutParams();
		para.width = width;
		para.height = height;
		imageView.setLayoutParams(para);
	}

	public void showMoreImage(SimpleImageView[] imageViews, String photo_urls) {
		if (photo_urls == null) {
			return;
		}
		SparseArray<String> imageIds = getImageUrl(photo_urls);
		int showLen = imageIds.size();
		int i = 0;
		// Uses `valueAt` rather than `get` with the key, so gaps left by skipped segments are
		// closed. Stops at whichever runs out first, the URLs or the views.
		for (i = 0; i < showLen && i < imageViews.length; i++) {
			String image_url = imageIds.valueAt(i);
			SimpleImageView imageView = imageViews[i];
			imageLoader.displayImage(image_url, imageView, imageOption);
		}
		
		// Any views left over get an empty URL rather than being left with whatever they showed
		// before.
		for (int n = i; n < imageViews.length; n++) {
			imageLoader.displayImage("", imageViews[n], imageOption);
		}

	}

	public void showImage(SimpleImageView imageView, String photoUrl) {
		if (photoUrl == null) {
			return;
		}
		SparseArray<String> imageIds = getImageUrl(photoUrl);
		// Only the first parsed URL is shown; if no segment yielded a URL, the view is left as it
		// was.
		if (imageIds.size() > 0) {
			String image_url = imageIds.valueAt(0);
			imageLoader.displayImage(image_url, imageView, imageOption);
		}
	}

	public void showImage(SimpleImageView imageView, ListImageInfo imageInfo) {
		if (imageInfo == null) {
			return;
		}
		imageLoader.displayImage(imageInfo.getImageUrl(), imageView, imageOption);
	}
	
	public boolean isShowMoreImageCommentNum(int type, String commentNum, String StickTop) {
		// 置顶不显示评论数
		if (!TextUtils.isEmpty(StickTop)) {
			return false;
		}
		return isShowNormalImageCommentNum(type, commentNum);
	}

	/**
	 * Shown only when `type` is at least 1 and the count is non-empty and not exactly "0"; a
	 * string like "00" still counts as shown.
	 */
	public boolean isShowNormalImageCommentNum(int type, String commentNum) {
		if (type < 1) {
			return false;
		}

		if (TextUtils.isEmpty(commentNum) || commentNum.equals("0")) {
			return false;
		}
		return true;
	}
	

	
	private void timerUp(ScrollInfo scrollInfo) {
		if (scrollInfo == null) {
			return;
		}
		// The message carries the timer that sent it. If `removeTimer`, `stopAllTimer` or a newer
		// `startTimer` has replaced that timer for this key, the stale timer is cancelled here and
		// no scroll is reported.
		if (timerTaskMap == null
				|| scrollInfo.timer != timerTaskMap.get(scrollInfo.obj)) {
			stopTimer(scrollInfo.timer);
			return;
		}
		if (scrollListener != null) {
			scrollListener.onScroll(scrollInfo.obj);
		}
	}

	/**
	 * Created while the adapter is being constructed, so messages are handled on that thread's
	 * `Looper`. This moves ticks from the `Timer` thread to that thread before the listener runs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_UP:
				timerUp((ScrollInfo) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void sendMessage(int what, Object obj) {
		Message message = Message.obtain();
		message.what = what;
		message.obj = obj;
		mHandler.sendMessage(message);
	}
	
	private void startTimer(Object obj) {
		Log.i(TAG, "startTimer the obj is " + obj);
		// Removing first cancels any earlier timer for the same key, so each key has at most one
		// active timer.
		removeTimer(obj);
		Timer timer = new Timer();
		timerTaskMap.put(obj, timer);
		final ScrollInfo scrollInfo = new ScrollInfo();
		scrollInfo.obj = obj;
		scrollInfo.timer = timer;
		// The task itself touches no views; it only posts `TIME_UP` with the key and timer pair to
		// `mHandler`.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendMessage(TIME_UP, scrollInfo);
			}
		}, SCROLL_TIME, SCROLL_TIME);
	}

	/**
	 * Safe to call for keys that have no timer, because `stopTimer` ignores null.
	 */
	public void removeTimer(Object obj) {
		Timer timer = timerTaskMap.get(obj);
		stopTimer(timer);
		timerTaskMap.remove(obj);
	}

	private void stopTimer(Timer timer) {
		if (timer != null) {
			timer.cancel();
		}
	}

	private int getVisibleIndex(LinearLayout[] contentLl) {
		for (int i = 0; i < contentLl.length; i++) {
			if (contentLl[i].getVisibility() == View.VISIBLE) {
				return i;
			}
		}
		// Falls back to panel 0 when neither panel is visible.
		return 0;
	}

	private void fillContent(String[] titles, int index, LinearLayout contentLl) {
		// Each panel shows two consecutive titles starting at `index`. Slots past the end of the
		// array keep a single space. The start index is stored as the panel's tag so the next
		// scroll can continue from it.
		String[] showContent = { " ", " " };
		int indexChild = 0;
		for (int i = index; i < titles.length && indexChild < showContent.length; i++) {
			showContent[indexChild++] = titles[i];
		}
		TextView topTitle = ((TextView) contentLl
				.findViewById(R.id.titleTopTv));
		topTitle.setText(showContent[0]);
		TextView bottomTitle = ((TextView) contentLl
				.findViewById(R.id.titleBottomTv));
		bottomTitle.setText(showContent[1]);
		contentLl.setTag(Integer.valueOf(index));
	}

	public void scrollAdView(LinearLayout[] contentLl, String titles) {
		int index = getVisibleIndex(contentLl);
		if (index > contentLl.length) {
			return;
		}
		// Depends on the visible panel's tag having been set by `fillContent`; the panel pair must
		// have passed through `showAdScrollView` first.
		int preIndex = (Integer) contentLl[index].getTag();
		String[] title = getSplitTitles(titles);
		// Advances two titles per tick and wraps around. With 5 titles and `preIndex` 4: (4+2)%5 =
		// 1, so the hidden panel shows titles 1 and 2. With `preIndex` 2 it starts at 4 and shows
		// title 4 and a blank.
		int nextIndex = (preIndex + 2) % title.length;
		// `1 - index` assumes exactly two panels; the hidden one is filled before the swap
		// animation.
		fillContent(title, nextIndex, contentLl[1 - index]);
		scrollAnimation(contentLl, index);
	}
	
	/**
	 * 广告滚动动画
	 * @param contentLl
	 * @param index
	 */
	private void scrollAnimation(final LinearLayout[] contentLl, final int index) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.ad_top_top_out);
		contentLl[index].startAnimation(animation);
		// The outgoing panel is hidden 200ms after its out-animation starts, while the other panel
		// is made visible at once and animated in.
		contentLl[index].postDelayed(new Runnable() {
			@Override
			public void run() {
				contentLl[index].setVisibility(View.GONE);
			}
		}, 200);
		
		int anotherImdex = 1 - index;
		contentLl[anotherImdex].setVisibility(View.VISIBLE);
		animation = AnimationUtils.loadAnimation(context, R.anim.ad_top_bottom_in);
		contentLl[anotherImdex].startAnimation(animation);
	}

	/**
	 * 分割广告标题
	 */
	public String[] getSplitTitles(String titles) {
		String[] title = titles.split(",");
		return title;
	}

	/**
	 * 显示滚动广告
	 */
	public void showAdScrollView(Object obj, String titles, LinearLayout[] contentLl) {
		// Resets to panel 0 showing titles 0 and 1. The ticker only starts when there are more
		// than two titles; otherwise nothing would change between ticks.
		contentLl[0].setVisibility(View.VISIBLE);
		contentLl[1].setVisibility(View.GONE);
		String[] title = getSplitTitles(titles);
		fillContent(title, 0, contentLl[0]);
		if (title.length <= 2) {
			return;
		}
		startTimer(obj);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Cancels every timer and empties the map, so any ticks still queued are discarded by
	 * `timerUp`.
	 */
	public void stopAllTimer() {
		if (timerTaskMap == null || timerTaskMap.size() < 1) {
			return;
		}
		Set<Entry<Object, Timer>> entrySet = timerTaskMap.entrySet();
		for (Entry<Object, Timer> timers : entrySet) {
			stopTimer(timers.getValue());
		}
		timerTaskMap.clear();
	}

	public boolean isTitleRight() {
		return InfoLayoutConfig.getInstance().isTitleRight();
	}
	
	/**
	 * Pairs a ticker key with the timer that was started for it, so `timerUp` can tell current
	 * ticks from stale ones.
	 */
	private class ScrollInfo {
		private Object obj;
		private Timer timer;
	}
	
	/**
	 * 解析广告样式配置
	 * @param titleTv
	 * @param titleStr
	 * @param tag
	 */
	public void parseAdItemTitle(TextView titleTv, String titleStr, String tag) {
		// Ad tags and empty tags leave the title plain. Any other tag is prefixed to the title and
		// drawn as a rounded badge. For tag "XY" and title "T", the text is "XY T" and the span
		// covers characters 0 to 2.
		if (TextUtils.isEmpty(tag) || isAdTag(tag)) {
			titleTv.setText(titleStr);
			return ;
		} 
		try {
			SpannableString ss = new SpannableString(tag + " " + titleStr);
			int radiusBgColor = context.getResources().getColor(R.color.local_info_tag_bg_color);
			int txtColor = context.getResources().getColor(R.color.white);
			int textSizePx = Utility.dip2px(13);
			int radiusPx = Utility.dip2px(1);
			RadiusBackgroundSpan span = new RadiusBackgroundSpan(radiusBgColor, txtColor, textSizePx, radiusPx);
			span.setRightMarginPx(Utility.dip2px(1));
			span.setRightPaddingReduce(Utility.dip2px(1));
			span.setVerticalPaddingReduce(Utility.dip2px(1));
			ss.setSpan(span, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleTv.setText(ss);
			return ;
		} catch (Exception e) {
			titleTv.setText(titleStr);
		}
	}

	/**
	 * Inflates a new three-image layout on each call. Image heights are set from
	 * `getAdMoreImageViewHeight`, and the ad tag uses the gray style from `setTag`.
	 */
	public View getTTFeedAdGroupImageView(TTFeedAd ttFeedAd) {
		View ttFeedViewOfGroup = LayoutInflater.from(context).inflate(R.layout.include_local_info_more_image_title_left, null,false);
		TextView ttFeedTitleTv = (TextView) ttFeedViewOfGroup.findViewById(R.id.title);
		SimpleImageView ttFeedImageView1 = (SimpleImageView) ttFeedViewOfGroup.findViewById(R.id.iamge_first);
		SimpleImageView ttFeedImageView2 = (SimpleImageView) ttFeedViewOfGroup.findViewById(R.id.iamge_second);
		SimpleImageView ttFeedImageView3 = (SimpleImageView) ttFeedViewOfGroup.findViewById(R.id.iamge_third);
		TextView tagTv = (TextView) ttFeedViewOfGroup.findViewById(R.id.tag_icon);
		TextView authorNameTv = (TextView) ttFeedViewOfGroup.findViewById(R.id.authorNameTv);
		
		int imageHeight = getAdMoreImageViewHeight();
		setImageViewHeight(ttFeedImageView1, imageHeight);
		setImageViewHeight(ttFeedImageView2, imageHeight);
		setImageViewHeight(ttFeedImageView3, imageHeight);
		ttFeedTitleTv.setText(ttFeedAd.getDescription());
		setTag(tagTv, TAG_AD);
		//设置作者名
		if(TextUtils.isEmpty(ttFeedAd.getSource())) {
			authorNameTv.setVisibility(View.GONE);
		}else {
			authorNameTv.setText(ttFeedAd.getSource());
			authorNameTv.setVisibility(View.VISIBLE);
		}
		List<TTImage> ttImageList = ttFeedAd.getImageList();
		// Images load only when the ad has at least three entries; with fewer, no image is loaded.
		// Null or invalid entries are skipped one by one.
		if (ttImageList != null && ttImageList.size() >=3 ){
			TTImage image = ttImageList.get(0);
			TTImage image1 = ttImageList.get(1);
			TTImage image2 = ttImageList.get(2);
			if (image != null && image.isValid()) {
				imageLoader.displayImage(image.getImageUrl(), ttFeedImageView1, imageOption);
			}
			
			if (image1 != null && image1.isValid()) {
				imageLoader.displayImage(image1.getImageUrl(), ttFeedImageView2, imageOption);
			}
			
			if (image2 != null && image2.isValid()) {
				imageLoader.displayImage(image2.getImageUrl(), ttFeedImageView3, imageOption);
			}
		}
		
		return ttFeedViewOfGroup;
	}
	
	public int getTTAdBigImageViewHeight() {
		float startHeight = (Utility.px2dip(Utility.getScreenWidth()) - 24) / TT_AD_BIG_IMAGE_RATE;
		return Utility.dip2px(startHeight);
	}
	
	/**
	 * Single large image sized by `TT_AD_BIG_IMAGE_RATE`; only the first list entry is used.
	 */
	public View getTTFeedAdLargeImageView(TTFeedAd ttFeedAd) {
		View ttFeedImageView = LayoutInflater.from(context).inflate(R.layout.include_local_info_big_image_title_left, null,false);
		TextView ttFeedTitleTv = (TextView) ttFeedImageView.findViewById(R.id.title);
		SimpleImageView ttFeedImageT = (SimpleImageView) ttFeedImageView.findViewById(R.id.image);
		TextView tagTv = (TextView) ttFeedImageView.findViewById(R.id.tag_icon);
		TextView authorNameTv = (TextView) ttFeedImageView.findViewById(R.id.authorNameTv);
		int imageHeight = getTTAdBigImageViewHeight();
		setImageViewHeight(ttFeedImageT, imageHeight);
		ttFeedTitleTv.setText(ttFeedAd.getDescription());
		// The tag text is set directly, without the background and color applied by
		// `setTagContent`.
		tagTv.setVisibility(View.VISIBLE);
		tagTv.setText("广告");
		if(TextUtils.isEmpty(ttFeedAd.getSource())) {
			authorNameTv.setVisibility(View.GONE);
		}else {
			authorNameTv.setText(ttFeedAd.getSource());
			authorNameTv.setVisibility(View.VISIBLE);
		}
		
		List<TTImage> ttImageList = ttFeedAd.getImageList();
		if (!ObjectJudge.isNullOrEmpty(ttImageList)){
			TTImage image = ttImageList.get(0);
			if (image != null && image.isValid()) {
				imageLoader.displayImage(image.getImageUrl(), ttFeedImageT, imageOption);
			}
		}
		
		return ttFeedImageView;
	}
	
	public View getTTFeedAdSmallImageView(TTFeedAd ttFeedAd) {
		View ttFeedSmallImageView = LayoutInflater.from(context).inflate(R.layout.include_local_info_normal_title_left, null,false);
		TextView ttFeedTitleTv = (TextView) ttFeedSmallImageView.findViewById(R.id.title);
		SimpleImageView ttFeedImageView3 = (SimpleImageView) ttFeedSmallImageView.findViewById(R.id.image);
		// Sets width and height from the multi-image getters, so the small image matches one cell
		// of the three-image layout.
		setNormalImageViewParams(ttFeedImageView3);
		TextView tagTv = (TextView) ttFeedSmallImageView.findViewById(R.id.tag_icon);
		TextView authorNameTv = (TextView) ttFeedSmallImageView.findViewById(R.id.authorNameTv);

		ttFeedTitleTv.setText(ttFeedAd.getDescription());
		setTag(tagTv, TAG_AD);
		if(TextUtils.isEmpty(ttFeedAd.getSource())) {
			authorNameTv.setVisibility(View.GONE);
		}else {
			authorNameTv.setText(ttFeedAd.getSource());
			authorNameTv.setVisibility(View.VISIBLE);
		}
		
		List<TTImage> ttImageList = ttFeedAd.getImageList();
	
		if (!ObjectJudge.isNullOrEmpty(ttImageList)) {
			TTImage image = ttImageList.get(0);
			if (image != null && image.isValid()) {
				imageLoader.displayImage(image.getImageUrl(), ttFeedImageView3, imageOption);
			}
		}
		return ttFeedSmallImageView;
	}
	
	/**
	 * 信息item－广告
	 */
	class TTAdViewHolder{
		/**
		 * Container that receives the per-ad view; it is looked up once when the row is inflated.
		 */
		private FrameLayout unionAdFl;
	}
	
	/**
	 * Reuses `convertView` through the holder stored as its tag. `layoutId` must contain
	 * `R.id.tencentAdFl`.
	 */
	public View getTTAdItemView(View convertView, int layoutId, TTFeedAd ttFeedAd, TTNativeAd.AdInteractionListener listener,View.OnClickListener dislikeOnClickListener) {
		TTAdViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutId, null,false);
			holder = new TTAdViewHolder();
			holder.unionAdFl = (FrameLayout) convertView.findViewById(R.id.tencentAdFl);
			convertView.setTag(holder);
		} else {
			holder = (TTAdViewHolder) convertView.getTag();
		}
		// Clears the ad view left from an earlier bind, so views from recycled rows do not pile up
		// in the container.
		if (holder.unionAdFl.getChildCount() > 0) {
			holder.unionAdFl.removeAllViews();
		}
		
		// A null ad hides the whole row instead of showing an empty frame.
		if (ttFeedAd == null) {
			convertView.setVisibility(View.GONE);
		}else {
			setTTFeedAdItemView(convertView,ttFeedAd, listener, dislikeOnClickListener, holder);
		}
		return convertView;
	}

	private void setTTFeedAdItemView(View convertView,TTFeedAd ttFeedAd,TTNativeAd.AdInteractionListener listener
			,View.OnClickListener dislikeOnClickListener,TTAdViewHolder holder) {
		View ttFeedImageView ;
		// Image modes 2, 3 and 4 select the small, large and group layouts; any other mode builds
		// no view and hides the row.
		switch (ttFeedAd.getImageMode()) {
			case 2: // 小图
				ttFeedImageView = getTTFeedAdSmallImageView(ttFeedAd);
				break;
			case 3: // 大图
				ttFeedImageView = getTTFeedAdLargeImageView(ttFeedAd);
				break;
			case 4: // 组图
				ttFeedImageView = getTTFeedAdGroupImageView(ttFeedAd);
				break;
			default:
				ttFeedImageView = null;
		}
		if (ttFeedImageView == null) {
			convertView.setVisibility(View.GONE);
			return;
		} 
		
		// The dislike button is optional; it is shown and wired only if the chosen layout contains
		// it.
		ImageView dislikeIv = (ImageView) ttFeedImageView.findViewById(R.id.dislikeIv);
		if (dislikeIv != null) {
			dislikeIv.setVisibility(View.VISIBLE);
			dislikeIv.setOnClickListener(dislikeOnClickListener);
		}
		
		holder.unionAdFl.addView(ttFeedImageView);
		// Registers the row as the ad container and the frame as the clickable view, so taps on
		// the ad reach `listener`.
		ttFeedAd.registerViewForInteraction((ViewGroup)convertView,holder.unionAdFl, listener);
		convertView.setVisibility(View.VISIBLE);
	}
	
}
