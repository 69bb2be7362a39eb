/*
 * Builds a display summary of post text that is capped at a given length. The text is stripped of
 * HTML and UBB tags, an optional configured pattern, a rough length cap, image markers and runs of
 * whitespace. If it is still too long, links, topics, @mentions and known emotion codes are found
 * by regex and recorded in tagList as ordered, non-overlapping spans. splice then copies plain
 * text and whole spans up to the limit, counting each emotion as one character. tagList is
 * instance state reset on each call, so one object must not run two truncations at once.
 */
package com.zenneto.truncate;

import android.text.TextUtils;

import com.zenneto.config.Configure;
import com.zenneto.utils.EmotionMap;
import com.zenneto.utils.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Truncate {

    /**
     * 表情规则最大字长
     */
    private static final int EMOTION_MAX_LENGTH = 6;

    private LinkedList<TagInfo> tagList = new LinkedList<Truncate.TagInfo>();

    /**
     * 过滤掉html标签
     */
    private String fliterHtml(String str) {
        // The non-greedy pattern removes each <...> tag on its own instead of everything between
        // the first < and the last >.
        return str.replaceAll(TruncateConst.HTML_REGEX, "");

    }

    /**
     * 过滤掉UBB标签
     */
    private String fliterUBB(String str) {
        //[p]、[/p]、[BR]帖子内容作为摘要要去掉
        return str.replaceAll(TruncateConst.UBB_REGEX, " ");
    }

    /**
     * 过滤空格、换行符
     */
    private String fliterWhiteSpace(String str) {
        return str.replaceAll(TruncateConst.WHITE_REGEX, " ");
    }

    /**
     * 过滤图片字符串
     */
    private String fliterImg(String content, String imgs) {
        // A null or empty image list leaves the content untouched.
        if (imgs == null || imgs.length() < 1) {
            return content;
        }
        //形如\\[图片(str1|str2|...|strN)\\]正则用于去掉图片字符串
        try {
            StringBuilder imgRegex = new StringBuilder();
            // imgs is a |-separated list of comma-separated entries; the third field of each is
            // quoted and joined into one alternation, e.g. "a,b,x.jpg|c,d,y.jpg" gives
            // \[图片(\Qx.jpg\E|\Qy.jpg\E)\].
            String[] imgBast = imgs.split("\\|");
            if (imgBast.length > 0) {
                imgRegex.append("\\[图片(");
            }
            //第三个参数才为图片地址
            for (int i = 0; i < imgBast.length; i++) {
                String[] imgDetail = imgBast[i].split(",");
                if (imgDetail.length > 2) {
                    imgRegex.append(Pattern.quote(imgDetail[2]));
                    imgRegex.append("|");
                }
            }
            // Drops the trailing | that the loop left after the last address.
            imgRegex.delete(imgRegex.length() - 1, imgRegex.length());
            imgRegex.append(")\\]");

            return content.replaceAll(imgRegex.toString(), "");

        } catch (Exception e) {
        }
        // Any exception from building or applying the pattern falls back to the unfiltered
        // content.
        return content;
    }

    /**
     * 加速优化
     */
    private String accelerateProcessor(String str, int maxLength) {
        // 优化
        int tempNum = maxLength * EMOTION_MAX_LENGTH;
        // 保护BB码 去掉尾部多余的元素
        if (str.length() > tempNum) {
            // 截取前maxLength*6个字
            str = str.substring(0, tempNum);
        }
        // Cutting to maxLength*6 characters before the regex work allows for emotions of up to 6
        // characters that count as one; e.g. maxLength 20 keeps at most 120 characters.
        return str;
    }

    /**
     * 正则识别（链接、话题、@、表情）
     *
     * @param type 1 链接         2 微博话题    3 @人    4 表情
     */
    private void regexIdentify(String content, String regex, int type) {
        // Every match goes to insertToList with its type, which decides whether it is kept,
        // shortened or dropped.
        Pattern linkPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = linkPattern.matcher(content);
        while (matcher.find()) {
            insertToList(matcher.start(), matcher.end(), type);
        }
    }

    /**
     * 链接正则识别
     */
    private void linkIdentify(String content) {
        regexIdentify(content, TruncateConst.LINK_REGEX, TruncateConst.LINK_TYPE);
    }

    /**
     * 话题正则识别
     */
    private void topicIdentify(String content) {
        regexIdentify(content, TruncateConst.TOPIC_REGEX, TruncateConst.TOPIC_TYPE);
    }

    /**
     * @人 正则识别
     */
    private void userIdentify(String content) {
        regexIdentify(content, TruncateConst.USER_REGEX, TruncateConst.USER_TYPE);
    }

    /**
     * 根据表情集合判断字符串是否为表情
     */
    private boolean isEmotion(String emotionName) {
        String emotionkey = emotionName.replace("/", "");

        // The slashes are removed, so "/x/" is looked up as "x" in the emotion map.
        return EmotionMap.getInstance().get().containsKey(emotionkey);
    }

    /**
     * 表情正则识别
     */
    private void emotionIdentify(String content) {// 正则识别表情
        Pattern emotionPattern = Pattern.compile(
                TruncateConst.EMOTION_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = emotionPattern.matcher(content);
        while (matcher.find()) {
            String emotionName = matcher.group(0);
            // Only slash-wrapped text whose name is in the map becomes a tag; any other /.../ run
            // stays plain text.
            if (isEmotion(emotionName)) {
                insertToList(matcher.start(), matcher.end(), TruncateConst.EMOTION_TYPE);
            }
        }
    }

    /**
     * 按开始、结束位置插入链表, 同时处理交叉情况
     *              1 链接         2 微博话题    3 @人    4 表情
     */
    private void insertToList(int start, int end, int type) {
        int i = 0;
        // Walks the sorted list: a span lying inside an existing one is dropped, a span that
        // starts inside an earlier one has its start moved to that span's end, and the walk stops
        // at the first span that starts later. E.g. with a tag at [5,10), inserting [8,15) becomes
        // [10,15).
        for (i = 0; i < tagList.size(); i++) {
            if (start >= tagList.get(i).start
                    && end <= tagList.get(i).end) {
                //考虑到链接可能包含@ #这两个字符 所以需要判断是否在同一个标签中
                return;
            } else if (start < tagList.get(i).start) {
                break;
            } else if (start < tagList.get(i).end) {
                start = tagList.get(i).end;
            }
        }

        TagInfo tag = new Truncate.TagInfo();
        tag.start = start;
        tag.end = end;
        tag.type = type;
        //另一种交叉情况 把end移动到被交叉的start
        if (tagList.size() > i) {
            TagInfo lastTag = tagList.get(i);
            if (tag.end > lastTag.start) {//end交叉 把end移动到被交叉的start
                tag.end = lastTag.start;
            }
        }
        // Inserting at i keeps tagList sorted by start.
        tagList.add(i, tag);
    }

    /**
     * 过滤字符串
     */
    public String filterTag(String content) {
        // Removes only the first match of the configured pattern; with no pattern set, or when
        // removal would leave nothing, the input is returned unchanged.
        String regex = Configure.getInstance().getStringParamValue("list_regular_filter");
        if (TextUtils.isEmpty(regex)) {
            return content;
        }

        String result = content.replaceFirst(regex, "");
        return result.length() < 1 ? content : result;
    }

    /**
     * 截取
     *
     * @param imgs      带有链接地址的图片字符串
     */
    public TruncateInfo truncate(String content, int maxLength, String imgs) {
        // Spans left over from an earlier call would index into a different string, so the list is
        // reset first.
        tagList.clear();
        String tempFilter = filterTag(fliter(content));
        int originalLength = tempFilter.length();

        String result = accelerateProcessor(tempFilter, maxLength);
        // True when the early cap dropped characters; it later forces the truncated flag even if
        // splice kept everything that remained.
        boolean encryptTruncated = originalLength > result.length();

        // Image markers and whitespace are removed after the cap, so they still count against the
        // maxLength*6 budget.
        result = fliter(result, imgs);
        //去掉首尾分隔符
        result = StringUtils.filterDelimiter(result);
        // Already short enough: no tag detection is needed, and the flag reflects only the early
        // cap.
        if (result.length() <= maxLength) {
            TruncateInfo truncateInfo = new TruncateInfo();
            truncateInfo.setContent(result);
            truncateInfo.setIsTruncated(encryptTruncated);
            return truncateInfo;
        }

        // The call order sets priority: spans found earlier win, and later matches that overlap
        // them are shrunk or dropped by insertToList.
        regexIdentify(result);
        TruncateInfo truncateInfo = splice(result, maxLength);
        if (encryptTruncated) {
            truncateInfo.setIsTruncated(encryptTruncated);
        }

        return truncateInfo;
    }

    /**
     * 过滤
     */
    private String fliter(String content) {
        // UBB tags become spaces; trim removes them at the ends here, and the rest are collapsed
        // later.
        content = fliterHtml(content);
        content = fliterUBB(content);
        return content.trim();
    }

    /**
     * 过滤
     */
    private String fliter(String content, String imgs) {
        content = fliterImg(content, imgs);
        //空格、换行符等的过滤需要在识别标签之前，否则会错位
        content = fliterWhiteSpace(content);
        return content;
    }

    /**
     * 识别
     */
    private void regexIdentify(String content) {
        // 正则识别链接
        linkIdentify(content);
        // 正则识别微博话题
        topicIdentify(content);
        // 正则识别@人
        userIdentify(content);
        // 正则识别表情
        emotionIdentify(content);
    }

    /**
     * 内容拼接
     */
    private TruncateInfo splice(String content, int maxLength) {
        // sublength counts displayed length and i is the next unread index of content; plain text
        // between tags is cut exactly at maxLength, while a tag is taken whole and may push
        // sublength past it.
        int sublength = 0;
        int i = 0;
        boolean hadTruncated = false;
        StringBuilder result = new StringBuilder();
        for (TagInfo tag : tagList) {
            int stringTemp = tag.start - i;
            if (stringTemp > 0) {//前面有正常字符串
                // E.g. with maxLength 10, sublength 7 and 5 plain characters before a tag, only 3
                // are copied and hadTruncated is set.
                if (sublength + stringTemp > maxLength) {
                    stringTemp = maxLength - sublength;
                    hadTruncated = true;
                }
                result.append(content.substring(i,
                        i + stringTemp));
                sublength += stringTemp;
                i += stringTemp;
            }
            // The limit was reached by plain text, so the pending tag is skipped.
            if (sublength >= maxLength)
                break;
            // An emotion adds 1 whatever its character count; every other tag adds its full
            // length.
            if (isEmotion(tag.type)) {//表情只算一个字
                sublength++;
            } else {
                sublength += (tag.end - tag.start);
            }
            result.append(content.substring(tag.start,
                    tag.end));
            i = tag.end;
            if (sublength > maxLength)
                break;
        }

        // The tail after the last tag is copied only if nothing has been cut yet, trimmed to the
        // remaining budget; a zero or negative budget still marks the result truncated.
        int stringTemp = content.length() - i;// 末尾还有正常字符串
        if (!hadTruncated && stringTemp > 0) {
            if (sublength + stringTemp > maxLength) {
                stringTemp = maxLength - sublength;
                hadTruncated = true;
            }
            if (stringTemp > 0) {
                result.append(content.substring(i, i + stringTemp));
            }
        }
        TruncateInfo truncateInfo = new TruncateInfo();
        truncateInfo.setContent(result.toString());
        truncateInfo.setIsTruncated(hadTruncated);

        return truncateInfo;
    }

    private boolean isEmotion(int type) {
        return type == TruncateConst.EMOTION_TYPE;
    }

    /**
     * A span [start, end) in the filtered content, plus its type code from TruncateConst.
     */
    private class TagInfo {
        private int start;
        private int end;
        private int type;
    }
    
    /**
	 * 截取填空框的内容（只限后台使用）
	 * 
	 * @param content
	 *            主内容
	 * @param maxLength
	 *            最大截取长度
	 */
	public String truncateReportContent(String content, int maxLength) {
		// Cuts after HTML and UBB filtering at a plain character count and appends "...", e.g. 12
		// characters with maxLength 10 become 10 plus "..."; no tags are detected here.
		tagList.clear();
		String result = content;

		// 过滤html
		result = fliter(result);

		if (result.length() > maxLength) {
			result = result.substring(0, maxLength) + "...";
		}

		return result;
	}
}
