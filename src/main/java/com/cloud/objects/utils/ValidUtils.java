/*
 * Finds regex matches in text and returns the first match or all of them, giving "" or an empty
 * list when either argument is empty.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 正则匹配 */
public class ValidUtils {

    /** 第一个匹配项，无则返回"" */
    public static String matche(String regex, String content) {
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(content)) {
            return "";
        }
        // The pattern is compiled on each call, and an invalid regex throws PatternSyntaxException
        // to the caller.
        Matcher matcher = Pattern.compile(regex).matcher(content);
        return matcher.find() ? matcher.group() : "";
    }

    /** 所有匹配项 */
    public static List<String> matches(String regex, String content) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(content)) {
            return list;
        }
        Matcher matcher = Pattern.compile(regex).matcher(content);
        while (matcher.find()) {
            // group() is the whole match, not a capture group: "a1b22" with \d+ gives 1 and 22.
            list.add(matcher.group());
        }
        return list;
    }
}
