/*
 * Builds display text for timeline entries from MsgInfo items and writes it into TextViews. The
 * essence image prefix goes on the title, or on the content when there is no title; content passes
 * through ListViewTool with this instance's from and fromData; a cut item gets a trailing ellipsis
 * string. Spanned parts are joined by appending them to a scratch TextView and taking its text. It
 * also builds a 110-char share memo, parses URL query parameters, and picks title text for video
 * and recommendation layouts; setFrom and setFromData must be called before content is parsed to
 * reach ListViewTool.
 */
package com.zenneto.utils;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zenneto.data.EssenceType;
import com.zenneto.data.MsgInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Timeline {

	/**
	 * Used for scratch TextViews, resources, image spans and the profile jump.
	 */
	private Activity activity;
	private String from; //标识用户来自哪里
	private String fromData;  

	public Timeline(Activity activity) {
		this.activity = activity;
	}

	public void parseTitle(TextView title, MsgInfo infoItem) {
		// if no title, hide it
		if (isEmpty(infoItem.getTitle())) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(getParsedTitle(infoItem));
			title.setVisibility(View.VISIBLE);
		}
	}

	public void parseContent(TextView content, MsgInfo infoItem) {
		// if no content...
		if (isEmpty(infoItem.getContent())) {
			// if no title, or it is a stick info that has no title, hide it
			if (isEmptyStickAndEssence(infoItem) || !isEmpty(infoItem.getTitle())) {
				content.setVisibility(View.GONE);
				return;
			}
		}
		// Also reached when content is empty, there is no title and the item is essence; the
		// result is then the essence prefix plus any ellipsis.
		CharSequence contentStr = getParsedContent(infoItem);
		// A result that is exactly one space counts as empty and is hidden.
		if(contentStr.toString().equals(" ")){
			content.setVisibility(View.GONE);
		}else{
			content.setText(contentStr);
			content.setVisibility(View.VISIBLE);
		}
	}
	
	public void parseSourceContent(TextView srcRoot,MsgInfo infoItem){
		// The clickable "@name: " prefix comes first, then the parsed content; getParsedUserName
		// also sets srcRoot up so the span receives taps.
		TextView sourceText = new TextView(this.activity);
		sourceText.append(getParsedUserName(srcRoot,infoItem));
		sourceText.append(getParsedContent(infoItem));
		srcRoot.setText(sourceText.getText());
	}

	public boolean isEmptyParsedContent(MsgInfo infoItem) {
		// Essence items never count as empty, since their prefix is always shown.
		if (infoItem.getEssence() >= EssenceType.MODERATORESSENCE.getType())
			return false;

		// Uses the main content without prefix or ellipsis; for a non-essence item the parsed
		// title is just the title text.
		CharSequence title = getParsedTitle(infoItem), content = getParsedMainContent(infoItem);
		if (isEmpty(title) && isEmpty(content)) {
			return true;
		}

		return false;
	}
	
	//信息没有加精或者置顶返回true
	public boolean isEmptyStickAndEssence(MsgInfo infoItem) {
		// True exactly when the essence level is below MODERATORESSENCE.
		return (infoItem.getEssence() >= EssenceType.MODERATORESSENCE.getType()) ? false : true;
	}

	private boolean isEmpty(CharSequence str) {
		return str == null ? true : str.length() == 0;
	}

	private void setEssenceStyle(SpannableString spannableString, int start, int end) {
		// The drawable is drawn in place of the spanned characters, aligned to the text baseline.
		ImageSpan imageSpan = new ImageSpan(activity, R.drawable.info_essence, DynamicDrawableSpan.ALIGN_BASELINE);
		spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	// compose essence or sticked string, it is used as prefix
	private SpannableString getEssenceString(MsgInfo infoItem) {
		// Non-essence items get an empty SpannableString, so appending it adds nothing. The image
		// covers chars 0 to 2, so the label plus its trailing space must be at least two chars; an
		// out-of-range span throws, and the callers turn that into "".
		StringBuilder sb = new StringBuilder();
		boolean isEssence = infoItem.getEssence() >= EssenceType.MODERATORESSENCE.getType();// 判断信息是否加精
		if (isEssence) {
			sb.append(activity.getResources().getString(R.string.moderators_essence)).append(" ");
		}
		SpannableString spanString = new SpannableString(sb.toString());
		if (isEssence)// 1 加精
			setEssenceStyle(spanString, 0, 2); // 设置加精的效果
		return spanString;
	}

	// should pass in an object which is TextView?
	private CharSequence getParsedTitle(MsgInfo infoItem) {
		try {
			// Any failure yields "" rather than a partial title.
			TextView tv = new TextView(activity);
			SpannableString about = getEssenceString(infoItem);
			tv.append(about);
			CharSequence title = getTitle(infoItem);
			tv.append(title);
			return tv.getText();
		} catch (Exception e) {
			return "";
		}
	}

	// should pass in an object which is TextView?
	private CharSequence getParsedContent(MsgInfo infoItem) {
		try {
			// The prefix is added here only when there is no title, since the title already
			// carries it otherwise.
			TextView parsedContent = new TextView(activity);
			// get essence string
			if (isEmpty(infoItem.getTitle())) {
				SpannableString about = getEssenceString(infoItem);
				parsedContent.append(about);
			}
			CharSequence content = getParsedMainContent(infoItem);
			parsedContent.append(content);
			CharSequence ellipsis = getParsedEllipsis(infoItem);
			parsedContent.append(ellipsis);
			return parsedContent.getText();
		} catch (Exception e) {
			return "";
		}
	}

	private CharSequence getParsedEllipsis(MsgInfo infoItem) {
		// When hasCutted is true, the timeline_content_ellipsis string follows the content.
		if (infoItem.hasCutted()) {
			return activity.getResources().getString(R.string.timeline_content_ellipsis);
		}
		return "";
	}

	private CharSequence getTitle(MsgInfo infoItem) {
		String title = infoItem.getTitle();
		return title == null || title.length() == 0 ? "" : title;
	}

	private CharSequence getParsedMainContent(MsgInfo infoItem) {
		String content = infoItem.getContent();
		if (content == null || content.length() <= 0)
			content= "";
		else {
			// Only non-empty content is converted, using from and fromData as set (null if never
			// set).
			return ListViewTool.convertNormalStringToSpannableString(content,from,fromData);
		}
		return content;
	}

	private CharSequence getParsedUserName(TextView content,MsgInfo infoItem){
		// Transparent highlight keeps taps from flashing, LinkMovementMethod lets the
		// ClickableSpan receive clicks, and the view is made not focusable.
		content.setHighlightColor(android.graphics.Color.TRANSPARENT);
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setFocusable(false);
		final String userName = infoItem.getTitularName();
		// A null titular name shows as "@null: ".
		SpannableString spanString = new SpannableString("@"+ userName + ": ");
		final int color = activity.getResources().getColor(R.color.timeline_content_link_color);
		spanString.setSpan(new ClickableSpan()
		{
			@Override
			public void onClick(View widget) {
				// Opens the profile by name, with user id 0L.
				ActivityJump.startPersonalInfoActivity(activity,0L,userName);
			}

			@Override
			public void updateDrawState(TextPaint ds) { // 重写updateDrawState
				super.updateDrawState(ds);
				// Link color comes from resources and the underline is turned off.
				ds.setColor(color);
				ds.setUnderlineText(false);
			}
		}, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
	
	 private String getContent(MsgInfo infoItem) {
	        // Original content is used whenever it is not null.
	        if (infoItem.getOrigContent() != null) {
	            return infoItem.getOrigContent();
	        } else {
	            return infoItem.getContent();
	        }
	  }

	public String getInfoMemo(MsgInfo infoItem) {

		String title = infoItem.getTitle();
		StringBuilder sb = new StringBuilder();
		if (title != null && title.length() > 0) {
			// The title goes first, wrapped as "【title】".
			sb.append("【").append(title).append("】");
		}
		String content = getContent(infoItem);
		if (content != null){
			// Whitespace is collapsed again after fliterInfoContent, so the double space left
			// where a delimiter was removed becomes one.
			content = StringUtils.replaceWhiteSpaceAndTrim(StringUtils
					.fliterInfoContent(content, infoItem.getImagesField()))
					.trim();
		}
		// Content empty after cleaning, e.g. only image markers, is replaced by the
		// comment_info_only_img string.
		if (content == null || content.length() < 1) {
			content = MyApplication.getInstance()
					.getApplicationContext().getResources()
					.getString(R.string.comment_info_only_img);
		}
		sb.append(content);
		String fillContent = sb.toString();
		// Cut to 110 UTF-16 chars with no ellipsis: a 4-char bracketed title plus 200 chars of
		// content gives the first 110 of the 204.
		return fillContent.length() > 110 ? fillContent.substring(0, 110)
				: fillContent;
	}
	public HashMap<String, String> getParsedUrlParams(String url) {

		HashMap<String, String> params = new HashMap<String, String>();

		if (url == null || url.length() < 0) {
			return params;
		}

		int index = url.indexOf("?");
		// No "?", or one at index 0, gives an empty map.
		if (index < 1) {
			return params;
		}

		// Example "p?a=1&b=&=2&c&a=3&k=x=y" gives {a=3, k=x=y}: "b=" has an empty value, "=2" an
		// empty key, "c" no "=", the later a overwrites, and only the first "=" splits. Values are
		// not URL-decoded.
		String[] paras = url.substring(index + 1).split("&");
		for (String s : paras) {

			if ((index = s.indexOf("=")) < 1) {
				continue;
			}

			if (index < s.length() - 1) {
				params.put(s.substring(0, index), s.substring(index + 1));
			}
		}

		return params;
	}

	public void parseVideoListTitle(TextView title, MsgInfo infoItem) {
		String text = null;
		// Title, else content, else the view is cleared.
		if (!TextUtils.isEmpty(infoItem.getTitle())) {
			text = infoItem.getTitle();
		} else if (!TextUtils.isEmpty(infoItem.getContent())) {
			text = infoItem.getContent();
		}

		if (TextUtils.isEmpty(text)) {
			title.setText("");
		} else {
			title.setText(text);

		}
	}
	
	/*获取视频详情页文字标题*/
	public String getVideoDetailTitle(MsgInfo msgInfo) {
		String title = msgInfo.getTitle();
		String content = msgInfo.getContent();
		String videoText = null;
		// A title of only spaces is skipped, but the chosen text is returned untrimmed; with
		// neither, "分享视频" is used.
		if (!isEmpty(title) && title.trim().length() > 0) {
			videoText = msgInfo.getTitle();
		} else if (!isEmpty(content) && content.trim().length() > 0) {
			videoText = msgInfo.getContent();
		}
		if (isEmpty(videoText)) {
			videoText = "分享视频";
		}
		return videoText;
	}
	/**
	 * Matches "[span" followed by any non-bracket chars up to class="app-open-way".
	 */
	private static final String R_LINK_SPAN = "\\[span[^\\[\\]]*class=\"app-open-way\"";//视频详情页标题:app-open-way"
	
	/*是否为视频详情样式*/
	public boolean isVideoDetailStyle(String sourceString) {
		// Null or empty source gives true; any match of R_LINK_SPAN makes it false.
		boolean ccsResult = true;
		if (!TextUtils.isEmpty(sourceString)) {
			Pattern linkPattern = Pattern.compile(R_LINK_SPAN);
			Matcher linkMatcher = linkPattern.matcher(sourceString);
			if (linkMatcher.find()) {
				ccsResult = false;
			}
		}
		return ccsResult;
	}
	
	/*获取单图的推荐文字*/
	public String getRecommendInfoTitleText(MsgInfo msgInfo) {
		String title = msgInfo.getTitle();
		String content = msgInfo.getContent();
		String recommendTitle = null;
		// The title is used only when longer than 10 chars; a shorter one such as "Nice pic" (8)
		// falls through to non-blank content, or else to "".
		if (!isEmpty(title) && title.length() > 10) {
			recommendTitle = msgInfo.getTitle();
		} else if (!isEmpty(content) && content.trim().length() > 0) {
			recommendTitle = msgInfo.getContent();
		} else {
			recommendTitle = "";
		}
		return recommendTitle;
	}
	
	public SpannableString getRecommendInfoTitle(MsgInfo msgInfo){
		SpannableString spannable = SpannableString.valueOf(getRecommendInfoTitleText(msgInfo));
		// The spannable is passed to ListViewTool.addVideoDetailEmotions before it is returned.
		ListViewTool.addVideoDetailEmotions(spannable);
		return spannable;
	}

	
	public void setFrom(String from) {
		// Stored and handed to ListViewTool on each later content parse.
		this.from = from;
	}

	
	public void setFromData(String fromData) {
		this.fromData = fromData;
	}
	
}
