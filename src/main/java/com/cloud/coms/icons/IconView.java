/*
 * Shows text in an icon font, loaded once from assets and shared by every IconView. setIconUcode
 * parses html-like text through Html.fromHtml with a tag handler that turns isizeN tags into sizes
 * in dp, then swaps each link for a clickable span that passes the link target to
 * OnIconViewClickListener. obtainFormatIconFont builds the markup that setIconUcode reads, e.g.
 * color "#666666", size 14, text "x" gives "<font color='#666666'><isize14>x</isize14></font>".
 */
package com.cloud.coms.icons;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cloud.objects.config.RxAndroid;

import org.xml.sax.XMLReader;

/**
 * TextView for icon-font text: setIconUcode takes html-like text with icon entities such as
 * "&amp;#xe664;", font colors and sizes (see obtainFormatIconFont) and links, drawn with the icon
 * font named by RxAndroid's iconfont assets name.
 */
public class IconView extends TextView {

    /**
     * Static cache, so the asset is read at most once per process once it loads; a failed load is
     * not cached and is tried again on the next call.
     */
    private static Typeface iconTypeface;
    private OnIconViewClickListener onIconViewClickListener;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the field initializers, so sizeTagHandler already exists when the XML text is
        // reparsed below.
        bindFontLibrary(0);
        CharSequence text = getText();
        // Text from the layout XML is run through the same parsing as setIconUcode, so markup in
        // XML works too.
        if (!TextUtils.isEmpty(text)) {
            setIconUcode(text.toString());
        }
    }

    /**
     * 绑定字体库
     *
     * @param fontStyle 0:图标字体 其它:系统默认字体
     */
    public void bindFontLibrary(int fontStyle) {
        if (fontStyle != 0) {
            setTypeface(Typeface.DEFAULT);
            return;
        }
        Typeface typeface = getIconTypeface(getContext());
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static Typeface getIconTypeface(Context context) {
        if (iconTypeface == null) {
            String assetsName = RxAndroid.getInstance().getBuilder().getIconfontAssetsName();
            // With no asset name configured the view keeps its current typeface.
            if (TextUtils.isEmpty(assetsName)) {
                return null;
            }
            // createFromAsset throws a RuntimeException when the asset cannot be read.
            try {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), assetsName);
            } catch (RuntimeException e) {
                // The font file is not packaged: keep the default typeface.
                return null;
            }
        }
        return iconTypeface;
    }

    public void setOnIconViewClickListener(OnIconViewClickListener listener) {
        this.onIconViewClickListener = listener;
    }

    /**
     * 格式化图标或文字
     *
     * @param color 颜色(如#666666), 为空时不设置
     * @param size  字号(dp), 小于等于0时不设置
     * @param text  图标编码或文字
     */
    public String obtainFormatIconFont(String color, int size, String text) {
        // Size goes innermost and color outermost; size 0 or less leaves out the isize tag, an
        // empty color leaves out the font tag.
        String content = size > 0 ? String.format("<isize%s>%s</isize%s>", size, text, size) : text;
        return TextUtils.isEmpty(color) ? content : String.format("<font color='%s'>%s</font>", color, content);
    }

    /**
     * 设置图标文本(可含颜色、字号和链接)
     */
    public void setIconUcode(String ucode) {
        if (ucode == null) {
            setText("");
            return;
        }
        // Html.fromHtml hands unknown tags such as isize14 to sizeTagHandler.
        Spanned spanned = Html.fromHtml(ucode, Html.FROM_HTML_MODE_LEGACY, null, sizeTagHandler);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] links = builder.getSpans(0, builder.length(), URLSpan.class);
        // The movement method is set only when a link exists, since it is what makes the spans
        // react to touch.
        if (links.length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each link keeps its place in the text, but a click goes to the listener with the link
        // target instead of opening it.
        for (final URLSpan span : links) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at click time, so one set after setIconUcode still gets
                    // the clicks.
                    if (onIconViewClickListener != null) {
                        onIconViewClickListener.onIconViewClick(span.getURL());
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * 设置字号(像素)
     */
    public void setDimensionTextSize(float px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * Applies the size of &lt;isizeN&gt; tags (N in dp).
     */
    private final Html.TagHandler sizeTagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Other tags are left to Html's own handling; the name is lowercased before the test.
            if (!tag.toLowerCase().startsWith("isize")) {
                return;
            }
            if (opening) {
                // A zero-length mark records where the sized text starts.
                output.setSpan(new SizeMark(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                return;
            }
            // A closing tag with no open mark is ignored.
            SizeMark[] marks = output.getSpans(0, output.length(), SizeMark.class);
            if (marks.length == 0) {
                return;
            }
            // Uses the last mark returned and removes it, so each closing tag consumes one
            // opening.
            SizeMark mark = marks[marks.length - 1];
            int start = output.getSpanStart(mark);
            output.removeSpan(mark);
            // The digits after "isize" are the size, e.g. "isize14" gives 14; with no digits
            // parseInt throws.
            int size = Integer.parseInt(tag.substring(5));
            // Empty content gets no span; true makes the size dp instead of pixels.
            if (start < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    };

    /**
     * Marker type only, so the handler finds its own marks among other spans.
     */
    private static class SizeMark {
    }
}
