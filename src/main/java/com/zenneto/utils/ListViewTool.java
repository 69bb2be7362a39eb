package com.zenneto.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.zenneto.support.MyURLSpan;
import com.zenneto.ui.activity.MyApplication;

import java.util.regex.Matcher;

/**
 * Turns the text of posts and comments into spans: emotion codes ("/微笑/") into pictures, web
 * addresses into links that open in the app.
 */
public class ListViewTool {

    /**
     * Emotion pictures at their own size.
     */
    public static void addEmotions(SpannableString spannable) {
        addEmotions(spannable, 0);
    }

    /**
     * Emotion pictures scaled to the text of the video detail page (20dp).
     */
    public static void addVideoDetailEmotions(SpannableString spannable) {
        addEmotions(spannable, Utility.dip2px(20));
    }

    private static void addEmotions(SpannableString spannable, int size) {
        Matcher matcher = RegexPatterns.EMOTION_URL.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Only codes of at most 8 characters are emotions, as in LinkTextView.
            if (end - start > 8) {
                continue;
            }
            Bitmap bitmap = MyApplication.getInstance().getEmotionsPics().get(matcher.group(0).replace("/", ""));
            if (bitmap == null) {
                continue;
            }
            if (size > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            }
            spannable.setSpan(new ImageSpan(MyApplication.getInstance(), bitmap, ImageSpan.ALIGN_BASELINE), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static SpannableString convertNormalStringToSpannableString(String text) {
        return convertNormalStringToSpannableString(text, null, null);
    }

    /**
     * Web addresses become links (opened with from and fromData for the statistics), emotion codes
     * pictures.
     */
    public static SpannableString convertNormalStringToSpannableString(String text, final String from,
                                                                     final String fromData) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = RegexPatterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            final String url = matcher.group(0);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                    Utility.overrideUrl(url, activity, null, from, fromData, 0);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        addEmotions(spannable);
        return spannable;
    }

    /**
     * Replaces each URLSpan with a MyURLSpan (isEnablePlayUrl: links of a chat), then adds the
     * emotions.
     */
    public static void setSpannableString(SpannableString spannable, boolean isEnablePlayUrl) {
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            MyURLSpan myUrlSpan = new MyURLSpan(urlSpan.getURL());
            myUrlSpan.setIsChat(isEnablePlayUrl);
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(myUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        addEmotions(spannable);
    }
}
