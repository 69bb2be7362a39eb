/*
 * A settings row view that inflates a layout holding a title, a switch image and two dividers, and
 * exposes setters for them. When it is built from XML, the Setting styleable attributes set the
 * title text and choose which divider shows. The switch state is kept as the level of the image's
 * drawable.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.ui.R;

/**
 * 设置条目
 *
 */
public class SettingSwitchView extends LinearLayout {

    private Context context;
    private ImageView switchIv;
    private TextView titleTv;
    private View divider, moduleDivider;

    /**
     * XML path: inflates first and then applies attributes, because attribute handling writes to
     * the views found during inflation.
     */
    public SettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    /**
     * Code path: inflates only, leaving the layout's own title text and divider visibility.
     */
    public SettingSwitchView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * 属性扩展
     *
     * @param attrs
     */
    private void setStyleable(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Setting);

        // 提示文本
        int titleResId = typedArray.getResourceId(R.styleable.Setting_setting_title, 0);
        if (titleResId != 0) {
            titleTv.setText(titleResId);
        }

        // 分割线样式(1：模块隔断；其它：正常)
        int dividerModeInt = typedArray.getInteger(R.styleable.Setting_setting_divideMode, 0);
        // Mode 1 shows the module divider, while 0 (the default when the attribute is absent) and
        // any other value show the normal one.
        setSetDivideMode(dividerModeInt);

        typedArray.recycle();
    }

    /**
     * 初始化控件
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        this.initView(context);

        this.setStyleable(attrs);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        this.context = context;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.setting_switch_item_layout, this);

        titleTv = (TextView) view.findViewById(R.id.titleTv);
        switchIv = (ImageView) view.findViewById(R.id.switchIv);
        divider = view.findViewById(R.id.divider);
        moduleDivider = view.findViewById(R.id.module_divide);
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * The drawable set in the layout decides which picture each level shows.
     */
    public void setSwitchLevel(int level) {
        switchIv.setImageLevel(level);
    }

    /**
     * Reads back from the current drawable, so it matches the last setSwitchLevel only while the
     * same drawable stays in the image; the image must have a drawable.
     */
    public int getSwitchLevel() {
        return switchIv.getDrawable().getLevel();
    }

    public ImageView getSwitchView() {
        return switchIv;
    }

    public void setItemDisable() {
        titleTv.setTextColor(getResources().getColor(R.color.timeline_time_color));
    }

    public void setItemEnable() {
        titleTv.setTextColor(getResources().getColor(R.color.timeline_content_text_color));
    }

    /**
     * After this call exactly one of the two dividers is visible.
     */
    public void setSetDivideMode(int dividerMode) {
        if (dividerMode == 1) {
            divider.setVisibility(View.GONE);
            moduleDivider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            moduleDivider.setVisibility(View.GONE);
        }
    }

}
