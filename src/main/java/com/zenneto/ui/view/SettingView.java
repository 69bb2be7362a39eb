/*
 * A settings row view that inflates a layout with an icon, title, value text, arrow, text button,
 * number badge, dot badge and three alternative dividers. Setting styleable attributes from XML
 * are applied once after inflation, and the public setters change the same views at runtime. The
 * divide-mode constants choose which divider shows, leaving exactly one or none visible.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;

/**
 * 设置条目
 *
 */
public class SettingView extends LinearLayout {

    /**
     * Modes for setSetDivideMode and the setting_divideMode attribute; values other than 1 to 3
     * behave as CONTENT_DIVIDE_MODE.
     */
    public static final int CONTENT_DIVIDE_MODE = 0;// 正常
    public static final int MODULE_DIVIDE_MODE = 1;// 模块隔断
    public static final int MARGIN_DIVIDE_MODE = 2;// 边距
    public static final int NONE_DIVIDE_MODE = 3;

    private Context context;
    private SimpleImageView icon;
    private ImageView arrow,newTipIv;
    private TextView title, value;
    private View contentDivide, moduleDivide, marginDivide;
    private LinearLayout itemLl;
    private Button cornerButton;
    private NewTipView numNewTipView;

    /**
     * XML path: inflates first and then applies attributes, because setStyleable writes to the
     * views found during inflation.
     */
    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    /**
     * Code path: layout defaults plus the fixed title and value colours set in initView.
     */
    public SettingView(Context context) {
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

        // 控件高度
        int minHeight = typedArray.getInteger(R.styleable.Setting_setting_minHeight, 0);
        if (minHeight > 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Utility.dip2px(minHeight));
            itemLl.setLayoutParams(params);
        }

        // 标题
        int titleResId = typedArray.getResourceId(R.styleable.Setting_setting_title, 0);
        if (titleResId != 0) {
            title.setText(titleResId);
        }
        //标题颜色
        int color = typedArray.getResourceId(R.styleable.Setting_setting_titleColor, 0);
        if (color != 0) {
            title.setTextColor(getResources().getColor(color));
        }

        //内容字体颜色
        int valueColor = typedArray.getColor(R.styleable.Setting_setting_valueColor, 0);
        if (valueColor != 0) {
            value.setTextColor(valueColor);
        }
        // 提示文本
        int valueResId = typedArray.getResourceId(R.styleable.Setting_setting_value, 0);
        if (valueResId != 0) {
            value.setText(valueResId);
        }

        // 图标
        int iconResId = typedArray.getResourceId(R.styleable.Setting_setting_icon, 0);
        // The icon is shown only when a resource is given, and it is drawn as the background
        // rather than loaded through the image loader that setItemIcon uses.
        if (iconResId != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(iconResId);
        }

        // 箭头
        int arrowVisibility = typedArray.getInteger(R.styleable.Setting_setting_arrowVisibility, 0);
        if (arrowVisibility == 1) {
            arrow.setVisibility(View.GONE);
        }

        //默认不显示文案按钮
        // 文按钮
        int cornerButtonVisibility = typedArray.getInteger(R.styleable.Setting_setting_cornerButtonVisibility, 0);
        if (cornerButtonVisibility == 1) {
            cornerButton.setVisibility(View.VISIBLE);
        } else {
            cornerButton.setVisibility(View.GONE);
        }

        // 文案按钮文案
        int cornerButtonTextId = typedArray.getResourceId(R.styleable.Setting_setting_cornerButtonText, 0);
        if (cornerButtonTextId != 0) {
            cornerButton.setText(cornerButtonTextId);
        }

        int dividerModeInt = typedArray.getInteger(R.styleable.Setting_setting_divideMode,0);
        setSetDivideMode(dividerModeInt);


        // Sizes are whole sp numbers, defaulting to 16 for the title and 13 for the value, and
        // they are applied even when the attributes are absent.
        int titleTextSize = typedArray.getInteger(R.styleable.Setting_setting_titleSize, 16);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);

        int valueTextSize = typedArray.getInteger(R.styleable.Setting_setting_valueSize, 13);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueTextSize);

        // Caps the value width in ems only for positive values.
        int valueEms = typedArray.getInteger(R.styleable.Setting_setting_valueEms, 0);
        if(valueEms > 0){
            value.setMaxEms(valueEms);
        }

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
        // These colours are only defaults: on the XML path setStyleable runs afterwards, so the
        // title and value colour attributes override them.
        this.context = context;
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this);

        icon = (SimpleImageView) view.findViewById(R.id.item_icon);
        title = (TextView) view.findViewById(R.id.item_title);
        title.setTextColor(Color.parseColor("#222222"));
        value = (TextView) view.findViewById(R.id.item_value);
        value.setTextColor(Color.parseColor("#787878"));
        arrow = (ImageView) view.findViewById(R.id.item_arrow);
        contentDivide = view.findViewById(R.id.content_divide);
        moduleDivide = view.findViewById(R.id.module_divide);
        marginDivide = view.findViewById(R.id.margin_divide);
        itemLl = (LinearLayout) view.findViewById(R.id.itemLl);
        cornerButton = (Button)view.findViewById(R.id.item_button);
        numNewTipView = (NewTipView)view.findViewById(R.id.numNewTipView);
        newTipIv = (ImageView)view.findViewById(R.id.newTipIv);
    }

    public void setItemValue(String itemValue) {
        value.setText(itemValue);
    }

    public void setItemValue(int stringRes) {
        value.setText(stringRes);
    }

    public String getItemValue() {
        return value.getText().toString();
    }

    public void showValueTextView() {
        value.setVisibility(View.VISIBLE);
    }

    public void hideValueTextView() {
        // INVISIBLE keeps the value's space in the row, unlike GONE.
        value.setVisibility(View.INVISIBLE);
    }

    public void setArrowVisibility(int visibility) {
        arrow.setVisibility(visibility);
    }

    /**
     * Example: MARGIN_DIVIDE_MODE (2) hides the content and module dividers and shows the margin
     * one, and NONE_DIVIDE_MODE (3) hides all three.
     */
    public void setSetDivideMode(int dividerMode) {
        if (dividerMode == MODULE_DIVIDE_MODE) {
            contentDivide.setVisibility(View.GONE);
            marginDivide.setVisibility(View.GONE);
            moduleDivide.setVisibility(View.VISIBLE);
        } else if(dividerMode == MARGIN_DIVIDE_MODE){
            contentDivide.setVisibility(View.GONE);
            moduleDivide.setVisibility(View.GONE);
            marginDivide.setVisibility(View.VISIBLE);
        }else if(dividerMode == NONE_DIVIDE_MODE){
            contentDivide.setVisibility(View.GONE);
            moduleDivide.setVisibility(View.GONE);
            marginDivide.setVisibility(View.GONE);
        }else {
            contentDivide.setVisibility(View.VISIBLE);
            moduleDivide.setVisibility(View.GONE);
            marginDivide.setVisibility(View.GONE);
        }
    }

    public void setItemTitle(String itemTitle) {
        title.setText(itemTitle);
    }

    public void setItemTitle(int stringRes) {
        title.setText(stringRes);
    }

    public void setItemValueColor(int color) {
        value.setTextColor(color);
    }

    /**
     * 设置文案按钮状态
     *
     * @param visibility
     */
    public void setItemCornerButtonVisible(int visibility) {
        // Changes visibility only when it differs from the current state.
        if (cornerButton.getVisibility() != visibility) {
            cornerButton.setVisibility(visibility);
        }
    }

    /**
     * 设置文案按钮文案
     *
     * @param stringRes
     */
    public void setItemCornerButtonText(int stringRes) {
        cornerButton.setText(stringRes);
    }

    public void setItemCornerButtonClickListener(View.OnClickListener onClickListener) {
        cornerButton.setOnClickListener(onClickListener);
    }

    public void setItemCornerButtonBackground(int cornerButtonBackground, int cornerButtonTextColor) {
        cornerButton.setBackgroundResource(cornerButtonBackground);
        cornerButton.setTextColor(getResources().getColor(cornerButtonTextColor));
    }

    /**
     * Shows the icon if it is GONE, then loads the URL into it with the options the loader returns
     * for type.
     */
    public void setItemIcon(String ImageUrl, int type) {
        showItemIcon();
        CloudImageLoader imageLoader = new CloudImageLoader(getContext());
        ImageOptions options = imageLoader.getImageOption(type);
        imageLoader.displayImage(ImageUrl, icon, options);
    }

    private void showItemIcon() {
        if (icon.getVisibility() == View.GONE) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive count sets and shows the number badge, and zero or a negative count hides it.
     */
    public void setNumNewTipView(int num){
        if(num > 0){
            numNewTipView.setTipNum(num);
            if(numNewTipView.getVisibility() != View.VISIBLE){
                numNewTipView.setVisibility(View.VISIBLE);
            }
        }else{
            hideNumNewTipView();
        }
    }

    public void hideNumNewTipView(){
        if(numNewTipView.getVisibility() != View.GONE){
            numNewTipView.setVisibility(View.GONE);
        }
    }

    /**
     * The dot badge is separate from the number badge; showing and hiding it touch only newTipIv,
     * and only when the visibility would change.
     */
    public void showNewTipView(){
        if(newTipIv.getVisibility() != View.VISIBLE) {
            newTipIv.setVisibility(View.VISIBLE);
        }
    }

    public void hiddenNewTipView(){
        if(newTipIv.getVisibility() != View.GONE) {
            newTipIv.setVisibility(View.GONE);
        }
    }

}
