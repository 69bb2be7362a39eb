/*
 * A TextView that renders message HTML with clickable links and emotion images. setLinkText looks
 * for an a tag with an rtype attribute; if one of its attribute values is privacy_attention, the
 * text around that tag is parsed as HTML and run through ListViewTool, and the tag's inner content
 * becomes a clickable span whose click passes the tag's attributes, stored as a view tag, to the
 * registered follow listener. Any other text goes through fillterOrdinaryText, which parses the
 * whole string as HTML. The static setSpannableString and addEmotions turn topic, mention and web
 * matches into MyURLSpan links and short emotion codes into image spans.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenneto.event.OnMessageFollowClickListener;
import com.zenneto.support.MyURLSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ListViewTool;
import com.zenneto.utils.MessageUtils;
import com.zenneto.utils.RegexPatterns;
import com.zenneto.utils.Utility;
import com.cloud.coms.utils.BaseSpannableText;
import com.cloud.objects.enums.RuleParams;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.SpannableUtils;
import com.cloud.objects.utils.ValidUtils;

import java.util.HashMap;
import java.util.regex.Matcher;

/**
 * just like TextView but has a link attr
 * 
 */
public class LinkTextView extends TextView {

	/**
	 * Margin in pixels converted from 110dp once at class load; it is subtracted from the screen
	 * width to cap how wide the text may grow.
	 */
	private static final int MARGIN_VALUE = Utility.dip2px(110);
	/**
	 * Kept so the follow mention span is built with the same XML attributes the view was inflated
	 * with.
	 */
	private AttributeSet attrs;
	private OnMessageFollowClickListener onMessageFollowClickListener;

	public LinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		init(context);
	}

	/**
	 * init attrs
	 */
	private void init(Context context) {
		setLinkTextColor(context.getResources().getColor(R.color.timeline_content_link_color));
		getPaint().setUnderlineText(false);

		// Skips the screen width lookup in the layout editor preview.
		if(!isInEditMode()) {
			setMaxWidth(Utility.getScreenWidth() - MARGIN_VALUE);
		}
	}

	public void setOnMessageFollowClickListener(
			OnMessageFollowClickListener onMessageFollowClickListener) {
		this.onMessageFollowClickListener = onMessageFollowClickListener;
	}

	public void setLinkText(String text, boolean isEnablePlayUrl) {
		try {
			// 消息关注的提及
			String linkATag = ValidUtils.matche(String.format(RuleParams.MatchThisTagAttr.getValue(), "a", "rtype"), text);
			if(!TextUtils.isEmpty(linkATag)) {
				// Each name=value pair in the tag is split at the equals sign into a map; only a
				// value equal to privacy_attention selects the follow mention path.
				HashMap<String, String> linkAttrMaps = MessageUtils.getMatchMap(ValidUtils.matches("(\\w+)=([^>\\s]+)", linkATag), "=");
				if(linkAttrMaps.containsValue("privacy_attention")) {
					// indexOf takes the first occurrence of the matched tag string, and the front
					// and back strings exclude the tag itself.
					int linkAIndex = text.indexOf(linkATag);
					// a标签前的字符串
					String htmlStrFront = text.substring(0, linkAIndex);
					// a标签后的字符串
					String htmlStrBack = text.substring(linkAIndex + linkATag.length());
					// a标签的内容
					String linkContent = ValidUtils.matche(String.format(RuleParams.MatchTagBetweenContent.getValue(), ">", "<"), linkATag);

					BaseSpannableText baseSpannableText = new BaseSpannableText();
					baseSpannableText.setOnClickableSpanListener(new SpannableUtils.OnClickableSpanListener<String>() {

						@Override
						public void onSpannableClick(String key, String url) {
							if(onMessageFollowClickListener != null) {
								// The attributes are read from the view tag at click time, so the
								// map stored just below is what the listener receives; if the tag
								// is missing or not a map the click is ignored.
								Object object = getTag(R.id.linklinTextViewMap);
								if (!(object instanceof HashMap<?, ?>)){
									return;
								}
								HashMap<String, String> params = (HashMap<String, String>) object;
								onMessageFollowClickListener.onMessageFollowTextCall(params);
							}
						}
					});
					setTag(R.id.linklinTextViewMap, linkAttrMaps);
					// The content is wrapped in a font tag marked clickable so BaseSpannableText
					// returns it colored and clickable; front text is then inserted before it and
					// back text appended so the mention keeps its place.
					SpannableStringBuilder ssb = baseSpannableText.getSpannable(getContext(), attrs, "<font color=\"#2D02CC\" clickable=\"true\">" + linkContent + "</font>");

					Spanned fron = Html.fromHtml(htmlStrFront);
					SpannableString ssbFront = new SpannableString(fron);
					ListViewTool.setSpannableString(ssbFront, isEnablePlayUrl);
					ssb.insert(0, ssbFront);
					
					Spanned back = Html.fromHtml(htmlStrBack);
					SpannableString ssbBack = new SpannableString(back);
					ListViewTool.setSpannableString(ssbBack, isEnablePlayUrl);
					ssb.append(ssbBack);
					setText(ssb);
					// Clickable spans only receive taps when a LinkMovementMethod is set.
					setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					fillterOrdinaryText(text, isEnablePlayUrl);
				}
			}else {
				fillterOrdinaryText(text, isEnablePlayUrl);
			}
		} catch (Exception e) {
			// Failures are logged rather than thrown, leaving whatever text was set before the
			// failure.
			Logger.error(e);
		}
	}

	// 一般的处理
	private void fillterOrdinaryText(String text, boolean isEnablePlayUrl) {
		// Newlines become br tags first because Html.fromHtml treats raw line breaks as spaces.
		setText(Html.fromHtml(text.replace("\n", "<br>")));
		setMovementMethod(LinkMovementMethod.getInstance());
		// The parsed text is copied into a SpannableString so spans can be added, then set again.
		SpannableString spannableString = new SpannableString(getText());
		ListViewTool.setSpannableString(spannableString, isEnablePlayUrl);
		setText(spannableString);
	}

	public static void setSpannableString(SpannableStringBuilder ssb, boolean isEnablePlayUrl) {
		// Each matched range gets a URLSpan whose URL is the scheme followed by the matched text;
		// mention links are only added when isEnablePlayUrl is false.
		Linkify.addLinks(ssb, RegexPatterns.TOPIC_URL, "com.zenneto.topic://");
		if(!isEnablePlayUrl) {
			Linkify.addLinks(ssb, RegexPatterns.MENTION_URL, "com.zenneto.mention://");
		}
		Linkify.addLinks(ssb, RegexPatterns.WEB_URL, "http://");
		int textLength = ssb.length();

		URLSpan[] urlSpans = ssb.getSpans(0, textLength, URLSpan.class);

		for (int i = 0; i < urlSpans.length; i++) {
			String oldOrigin = urlSpans[i].getURL();

			MyURLSpan myUrlSpan = new MyURLSpan(oldOrigin);
			myUrlSpan.setIsChat(isEnablePlayUrl);
			int start = ssb.getSpanStart(urlSpans[i]);
			int end = ssb.getSpanEnd(urlSpans[i]);
			// Each URLSpan is swapped in place for a MyURLSpan over the same range, carrying the
			// chat flag.
			ssb.removeSpan(urlSpans[i]);
			ssb.setSpan(myUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		addEmotions(ssb);
	}

	public static void addEmotions(SpannableStringBuilder ssb) {
		Matcher emotionMatcher = RegexPatterns.EMOTION_URL.matcher(ssb);
		while (emotionMatcher.find()) {
			String urlString = emotionMatcher.group(0);
			int start = emotionMatcher.start();
			int end = emotionMatcher.end();
			// Only matches of at most 8 characters are looked up; slashes are stripped to form the
			// bitmap key, and a key with no bitmap leaves the text unchanged.
			if((end - start) <= 8){
				String tempString = urlString.replace("/", "");
				Bitmap bitmap = MyApplication.getInstance().getEmotionsPics().get(tempString);
				if (bitmap != null) {
					ssb.setSpan(new ImageSpan(MyApplication.getInstance().getRecentlyCreateActivity(), bitmap, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}
}
