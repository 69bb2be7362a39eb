/*
 * Regex-based text cleanup helpers and small string utilities for Android. Most methods apply one
 * replaceAll with a pattern constant declared at the end of the class, and fliterInfoContent
 * chains several of them to turn post markup into plain summary text. Other members join
 * collections with a separator, URL-encode and decode with UTF-8, copy text to the clipboard, find
 * where a TextView would cut text at a line limit, and format money and throwables. Every member
 * is static and the class keeps no state.
 */
package com.zenneto.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
		
	/**
	 * Removes every whitespace run, including newlines and tabs, so "a b\nc" becomes "abc"; source
	 * must not be null.
	 */
	public static String filterWhiteSpace(String source){
		return source.replaceAll(WHITE_SPACE_REGEX, "");
	}
	
	public static String filterLF(String source){
		return source.replaceAll(LF_REGEX, "");
	}

	/**
	 * Each whitespace run becomes one space, so "a \n\t b" becomes "a b"; leading and trailing
	 * runs stay as a single space.
	 */
	public static String replaceWhiteSpace(String source){
		return source.replaceAll(WHITE_SPACE_REGEX, " ");
	}
	public static String replaceWhiteSpaceAndTrim(String source){
		return source.replaceAll(WHITE_SPACE_REGEX, " ").trim();
	}
	
	/**
	 * Only ASCII spaces are collapsed; tabs and newlines are kept, unlike replaceWhiteSpace.
	 */
	public static String replaceSpace(String source){
		return source.replaceAll(SPACE_REGEX, " ");
	}
	
	/**
	 * Removes link, span, p, br and img bracket tags with their attributes, and their closing
	 * forms, but keeps the text between them: "[span a=1]hi[/span]" becomes "hi".
	 */
	public static String filterUBB(String source){
		return source.replaceAll(UBB_REGEX, "");
	}
	
	/**
	 * HTML_LABEL_REGEX also matches a tag that spans a line break and the empty "<>", which
	 * filterHtml's pattern does not.
	 */
	public static String filterHtmlLabel(String source){
		return source.replaceAll(HTML_LABEL_REGEX, "");
	}
	
	/**
	 * Each "[video" tag up to its first closing bracket becomes the placeholder, e.g. "[video
	 * src=x]" becomes "[视频]".
	 */
	public static String replaceVideo(String source){
		return source.replaceAll(VIDEO_REGEX,"[视频]");
	}

	/**
	 * The reluctant pattern removes each tag up to its nearest ">"; since "." stops at line ends,
	 * a tag split over lines is left in place.
	 */
	public static String filterHtml(String source){
		return source.replaceAll(HTML_REGEX, "");
	}
	
	/**
	 * 过滤群提问答成员信息，如$[1234]$
	 */
	public static String filterGroupAtMember(String source){
		return source.replaceAll(GROUP_AT_MEMBER_FILTER, "");
	}
	
	/**
	 * imgLimit holds entries separated by "|", each split on ","; the third field of each entry
	 * becomes one alternative of a "[图片...]" pattern. Example: "a,b,1|c,d,2" builds "\[图片(1|2)\]",
	 * which removes "[图片1]" and "[图片2]". Entries with fewer than three fields add nothing. A null
	 * or empty imgLimit returns source unchanged, and any exception while building or applying the
	 * pattern also leaves it unchanged.
	 */
	public static String filterImg(String source,String imgLimit) {
		String result = source;
		if (imgLimit != null && imgLimit.length() >= 1) {
			try {
				StringBuilder re = new StringBuilder();
				String[] ilss = imgLimit.split("\\|");
				if (ilss.length > 0) {
					re.append("\\[图片(");
				}
				for (int i = 0; i < ilss.length; i++) {

					String[] a = ilss[i].split(",");
					if (a.length > 2) {
						re.append(a[2]);
						re.append("|");
					}
				}

				re.delete(re.length() - 1, re.length());// 删除最后“|”
				re.append(")\\]");
				result = source.replaceAll(re.toString(), "");
			} catch (Exception e) {
			}
		}

		return result;
	}
	public static String fliterInfoContent(String source ,String imgLimit){
		// Video tags become "[视频]" first, and none of the later HTML, UBB, image or delimiter
		// patterns match that placeholder, so it survives. Whitespace is collapsed before "[分割线]"
		// is removed, so "a [分割线] b" ends as "a  b" with two spaces.
		String newStyle = replaceWhiteSpaceAndTrim(filterImg(filterUBB(filterHtml(replaceVideo(source))), imgLimit));
		newStyle = filterDelimiter(newStyle);
		return newStyle;
	}
	
	/**
	 * 把ArrayList<Long>中的数用split分隔组装成字符串，返回组装好的字符串
	 * */
	public static String join(ArrayList<Long> gIds, String split) {
		StringBuilder joinIds = new StringBuilder();
		for (Long id : gIds) {
			joinIds.append(String.valueOf(id)).append(split);
		}
		// The trailing separator is cut by its length, so [1, 2] with "," gives "1,2"; an empty
		// list gives "" because nothing was appended.
		int lastAppendLength = joinIds.length();
		if (lastAppendLength > 0)
			joinIds.setLength(lastAppendLength - split.length());
		return joinIds.toString();
	}
   /**
    * 拼接多个infoId参数的字符串（与join方法有区别）
    * */
	public static String joinInfoIds(ArrayList<String> gIds, String split) {
		StringBuilder joinIds = new StringBuilder();
		for (String id : gIds) {
			joinIds.append(id).append(split);
		}
		int lastAppendLength = joinIds.length();
		if (lastAppendLength > 0)
			joinIds.setLength(lastAppendLength - split.length());
		return joinIds.toString();
	}
	
	public static String join(List<String> gIds, String split) {
		// Same trailing trim as the other joins; a null element is appended as the text "null".
		StringBuilder joinIds = new StringBuilder();
		for (String id : gIds) {
			joinIds.append(id).append(split);
		}
		int lastAppendLength = joinIds.length();
		if (lastAppendLength > 0)
			joinIds.setLength(lastAppendLength - split.length());
		return joinIds.toString();
	}

	/** 把set中的数用split分隔组装成字符串，返回组装好的字符串.**/
	public static String join(Set<String> gIds, String split) {
		// Elements come in the set's own iteration order, so a HashSet gives no fixed order.
		StringBuilder joinIds = new StringBuilder();
		for (String id : gIds) {
			joinIds.append(id).append(split);
		}
		int lastAppendLength = joinIds.length();
		if (lastAppendLength > 0)
			joinIds.setLength(lastAppendLength - split.length());
		return joinIds.toString();
	}
	
	/** 把set中的数用split分隔组装成字符串，返回组装好的字符串.**/
	public static String joinLong(Set<Long> gIds, String split) {
		StringBuilder joinIds = new StringBuilder();
		for (Long id : gIds) {
			joinIds.append(id).append(split);
		}
		int lastAppendLength = joinIds.length();
		if (lastAppendLength > 0)
			joinIds.setLength(lastAppendLength - split.length());
		return joinIds.toString();
	}
	
	/**** 返回URLEncoder编码后的字符串 */
	public static String getURLEncodeString(String str) {
		// Null gives ""; an encoding failure is printed and also yields "". URLEncoder turns
		// spaces into "+", so "a b" becomes "a+b".
		if (str == null)
			return "";
		String result = "";
		try {
			result = URLEncoder.encode(str, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 返回URLDecoder解码后的字符串 */
	public static String getDecodeString(String str) {
		// A malformed escape such as a lone "%" makes decode throw; the exception is printed and
		// the input is returned unchanged.
		if (str == null)
			return "";
		try {
			str = URLDecoder.decode(str, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/** byte[] to String */
	public static String byteToString(byte[] b) {
		// Null gives ""; bytes are decoded with the platform default charset.
		if (b == null)
			return "";
		String result = null;
		try {
			result = new String(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * From API 11 the text goes in as ClipData labelled "label"; older versions use the deprecated
	 * text clipboard. Any exception, such as a null context, returns false.
	 */
	@SuppressWarnings("deprecation")
	public static boolean copyString(Context context, String copyText) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("label", copyText);
				c.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager c = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				c.setText(copyText);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean copyChatString(Context context, String copyText) {
		// Tags are stripped first so the copied chat text carries no markup.
		return copyString(context, filterHtmlLabel(copyText));
	}
	
	//图片容错机制
	public static String getImageUrl(String src) {
		if (TextUtils.isEmpty(src))
			return "";
		// Returns the second comma-separated field, so "a,b" gives "b"; fewer than two fields
		// gives "".
		String[] datas = src.split(",");
		return datas.length > 1 ? datas[1] : "";
	}
	
	//字符过长省略效果
    public static String getEllipsesStr(String str,int n){
        // n must not be negative, or substring throws; "abcdef" with n 3 gives "abc...", so the
        // result is at most n + 3 chars.
        if(str == null) return str;
        if(str.length() <= n) return str;
        return str.substring(0, n) +"...";
    }
    
    public static boolean isEmpty(String sourceText) {
		return sourceText == null || sourceText.length() < 1;
	}
 
   /**
    * 获取限制的textview中最后一个字符的下标
    * @param view
    * @param content
    * @param vWidth
    * @param maxLines
    * @return 超出行数时为maxLines行前最后一个字符的下标，否则为-1
    */
	public static int getLastCharIndexForLimitTextView(TextView view,
			String content, int vWidth, int maxLines) {
		// Lays content out at vWidth with the view's paint, line spacing 1.0 and no padding. If
		// lines start at 0, 12 and 25 and maxLines is 2, getLineStart(2) is 25 and the result 24,
		// the last char of line two; maxLines or fewer lines gives -1.
		TextPaint txtPaint = view.getPaint();
		int lastCharIndex = -1;
		StaticLayout staticLayout = new StaticLayout(content, txtPaint, vWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		int count = staticLayout.getLineCount();
		if (count > maxLines) {
			lastCharIndex = staticLayout.getLineStart(maxLines) - 1;
		}
		return lastCharIndex;
	}
	
	public static String getMoneyDecimal(float money) {
		// The "0.00" pattern always gives two decimals: 3.5f becomes "3.50", 12f becomes "12.00".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(money);
	}
	
	public static boolean isContainSpecialString(String word) {
		String regEx = SPECIAL_CHAR_REGEX;
		Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(word);
		if(m.find()){
			return true;
		}
		return false;
	}
	
	public static String filterImg(String source) {
		// With no limit list, every "[图片" plus digits plus "]" marker is removed, e.g. "[图片12]".
		String reguEx = "\\[图片\\d+\\]";
		return source.replaceAll(reguEx, "");
	}
	
	public static String filterDelimiter(String source) {
		String reguEx = "\\[分割线\\]";
		return source.replaceAll(reguEx, "");
	}

	public static String getFormattedThrowable(Throwable throwable) {
		// Message first (the text "null" when there is none), then each frame on its own line as
		// Class.method(File:line), e.g. "boom\nFoo.run(Foo.java:10)".
		StringBuilder formatted = new StringBuilder();
		formatted.append(throwable.getMessage());
		for (StackTraceElement stackTrace : throwable.getStackTrace()) {
			formatted.append("\n").append(stackTrace.getClassName()).append(".")
			.append(stackTrace.getMethodName()).append("(").append(stackTrace.getFileName())
			.append(":").append(stackTrace.getLineNumber()).append(")");
		}

		return formatted.toString();
	}
	
	public static final String HTML_REGEX              = "<.+?>";
	   
	public static final String VIDEO_REGEX             = "\\[((video)[^\\]]*)\\]"; //视频正则
	private static final String                 HTML_LABEL_REGEX        = "<[^>]*>";
	private static final String                 LF_REGEX                = "\n+";
	private static final String                 WHITE_SPACE_REGEX       = "\\s+";
	private static final String                 SPACE_REGEX             = " +";
	/**
	 * The attribute part is matched reluctantly up to the first "]"; bracket text with any other
	 * tag name stays.
	 */
	private static final String                 UBB_REGEX               = "\\[(link|span|p|br|img)([^\\]]+?)?\\]|\\[\\/(link|span|p|br|img)\\]";
	//过滤群提问答成员信息正则
	public static final String GROUP_AT_MEMBER_FILTER = "\\$\\[\\d+\\]\\$";
	
	//是否包含除汉字和英文字符及数字以外的特殊子符
	public static final String SPECIAL_CHAR_REGEX = "[^A-Za-z0-9\\u4e00-\\u9fa5]";
}
