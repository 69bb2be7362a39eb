/*
 * Draws a tab header made of a label and an underline, and switches between a selected look (theme
 * colour, bold, underline drawable) and an unselected look (black, normal weight, transparent
 * underline). The XML constructor reads the label resource and the starting state from the
 * `ForumTopTab` attributes. The code-only constructor just inflates, so its caller must set the
 * state through the public setters.
 */
package com.zenneto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;

public class ForumTopTabView extends LinearLayout {

    private Context context;
    private TextView name;
    private View underLine;

    public ForumTopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ForumTopTabView(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("Recycle")
    private void initView(Context context, AttributeSet attrs) {
        initView(context);

        this.setBackgroundColor(getResources().getColor(R.color.transparent));

        // The label is read as a resource id with 0 as the default, and `setText(0)` cannot
        // resolve a resource, so the attribute is required.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ForumTopTab);
        // The name must be set.
        int tabName = typedArray.getResourceId(R.styleable.ForumTopTab_forumTabName, 0);
        name.setText(tabName);
        // Any positive integer counts as selected; 0, a negative value or a missing attribute
        // leaves the tab unselected.
        int tabSelected = typedArray.getInteger(R.styleable.ForumTopTab_forumTabSelected, 0);
        if (tabSelected > 0) {
            setTabSelected();
        } else {
            setTabUnselected();
        }
        typedArray.recycle();
    }

    /**
     * Inflates into `this` and caches the two children. This must run before `setTabSelected` or
     * `setTabUnselected`, which use them and `context`.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.forum_top_tab_view, this);

        name = view.findViewById(R.id.tabNameTv);
        underLine = view.findViewById(R.id.tabUnderlineView);
    }

    public void setTabSelected() {
        name.setTextColor(context.getResources().getColor(R.color.default_theme_color));
        name.setTypeface(null, Typeface.BOLD);
        underLine.setBackgroundResource(R.drawable.bg_forum_top_tab_underline);
    }

    public void setTabUnselected() {
        name.setTextColor(context.getResources().getColor(R.color.black));
        name.setTypeface(null, Typeface.NORMAL);
        underLine.setBackgroundResource(R.drawable.transparent);
    }
}
