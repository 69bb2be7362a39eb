/*
 * Regular expression texts; the last two hold format placeholders and must pass through
 * String.format, e.g. format(getValue(), "a", "href"), before compiling.
 */
package com.cloud.objects.enums;

/** 常用正则 */
public enum RuleParams {
    /** 网址 */
    Url("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$"),
    /** 带某属性的整个标签，format(标签名, 属性名) */
    MatchThisTagAttr("<%1$s[^>]*?%2$s[^>]*>[\\s\\S]*?</%1$s>"),
    /** 两个标记之间的内容，format(开始, 结束) */
    MatchTagBetweenContent("(?<=%s)[\\s\\S]*?(?=%s)");

    private String value;

    RuleParams(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
