/*
 * Builds a SpannableStringBuilder in one pass over the text. Text between font tags goes through
 * Html.fromHtml. Each tag's inner text is appended as plain text and gets a color span, plus a
 * click span when clickable is "true". Attribute values are read by attribute, and clicks go to
 * whatever listener is set at the moment of the click.
 */
package com.cloud.coms.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.cloud.objects.utils.SpannableUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns text with &lt;font color="..." clickable="true" url="..."&gt; tags into spans: the color
 * is applied, and a clickable tag reports its text and url to OnClickableSpanListener.
 */
public class BaseSpannableText {

    /**
     * The body is non-greedy and DOTALL, so each tag ends at the first following </font>, its body
     * may span lines, and the tag name matches in any case.
     */
    private static final Pattern FONT_TAG = Pattern.compile("<font([^>]*)>(.*?)</font>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private SpannableUtils.OnClickableSpanListener<String> onClickableSpanListener;

    public void setOnClickableSpanListener(SpannableUtils.OnClickableSpanListener<String> listener) {
        this.onClickableSpanListener = listener;
    }

    public SpannableStringBuilder getSpannable(Context context, AttributeSet attrs, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }
        Matcher matcher = FONT_TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(Html.fromHtml(text.substring(last, matcher.start())));
            String tagAttrs = matcher.group(1);
            // Markup inside the tag is dropped and only its text is kept, so the spans cover plain
            // characters.
            final String content = Html.fromHtml(matcher.group(2)).toString();
            // Example: for A<font color="#ff0000">b</font>C the builder already holds A, so b gets
            // a red span over [1,2), and C is appended after it.
            int start = builder.length();
            builder.append(content);
            int end = builder.length();
            String color = attribute(tagAttrs, "color");
            if (!TextUtils.isEmpty(color)) {
                try {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignored) {
                    // unrecognised color value: keep the text without a color span
                }
            }
            if ("true".equalsIgnoreCase(attribute(tagAttrs, "clickable"))) {
                final String url = attribute(tagAttrs, "url");
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The listener is read at click time, so one set after building still
                        // takes effect; with none set, the click does nothing.
                        if (onClickableSpanListener != null) {
                            onClickableSpanListener.onSpannableClick(content, url);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        // Appends the text after the last tag, or the whole text when it has no tags.
        builder.append(Html.fromHtml(text.substring(last)));
        return builder;
    }

    private String attribute(String attrs, String name) {
        // The value must be quoted with ' or " and cannot contain either quote; a missing
        // attribute returns an empty string, which the callers treat as absent.
        Matcher matcher = Pattern.compile(name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(attrs);
        return matcher.find() ? matcher.group(1) : "";
    }
}
