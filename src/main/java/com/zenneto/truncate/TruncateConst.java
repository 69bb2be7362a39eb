/*
 * Holds the regex patterns used to strip markup and to find links, #topic#, @mentions and
 * /emotion/ codes, along with the int type codes stored with each found span.
 */
package com.zenneto.truncate;

public class TruncateConst {

    public static final String HTML_REGEX = "<.+?>";// html标签
    public static final String UBB_REGEX = "\\[((link|span|img|p|video|div)([^\\]]+?)?|br(\\/)?|\\/(link|span|p|div))\\]";// UBB标签

    /**
     * 过滤播放页使用过的视频样式的无用标签与圈内视频播放方式相关（去掉ubb后会出现分享到圈子的字样或者删除标签等）
     */
    public static final String VIDEO_DETAIL_STYLE_REGEX = "\\[span[^\\[\\]]*class=\"app-open-way\"";

    public static final String WHITE_REGEX = "[\\s\r\n]+";// 空白字符

    public static final String LINK_REGEX = "http[s]?://([\\w-]+\\.)*(108sq|uc108|saiqu)\\.com(/[\\w\\-\\.]*)*(\\?[\\w\\-\\.\\\\+&%\\$#\\=~\u4E00-\u9FA5]*|#[\\w\\-]*|\\s)?";

    public static final String TOPIC_REGEX = "(#([^#]+)#)";// 话题匹配

    /**
     * A name is 1 to 16 characters, matched lazily, and must be followed by a separator or the end
     * of text; the separator is consumed, so it becomes part of the span.
     */
    public static final String USER_REGEX = "(@([^@\\s,:：;；,，#{\\[\\]]{1,16}?))([\\s,:：;；,，#{\\[\\]]|$)";

    public static final String EMOTION_REGEX = "(\\/([\u4E00-\u9FA5]+)\\/)";
    public static final int CHAR_MAX_LEN = 140;// 字符最大长度
    /**
     * Truncate compares these codes, and only EMOTION_TYPE changes how a span's length is counted.
     */
    public static final int LINK_TYPE = 1;// 普通链接标签类型
    public static final int TOPIC_TYPE = 2;// 微博话题标签类型
    public static final int USER_TYPE = 3;// @人标签类型
    public static final int EMOTION_TYPE = 4;// 表情标签类型
}
