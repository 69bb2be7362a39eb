/*
 * Builds a bottom-tab item from an icon, a name, a numeric badge and a new-item dot, and switches
 * its look between selected and unselected. Each URL-taking selection method first asks
 * ThemeFactory whether a theme is in use. If not, the icon's selected state and local colours are
 * applied; if so, ThemeFactory loads the given image URL into the icon and styles the name.
 * Setting badge text hides the dot, and turning the dot from hidden to shown hides the badge.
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

import com.zenneto.theme.ThemeFactory;
import com.zenneto.ui.R;

public class MainTabView extends LinearLayout {
    /**
     * Kept from construction to look up the colours applied on selection.
     */
    private Context context;
    private ImageView icon;
    private TextView name;
    private NewTipView numTip;
    private ImageView newTip;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads XML attributes. The one-argument constructor leaves name and
        // icon as the layout defines them.
        initView(context, attrs);
    }

    public MainTabView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context, AttributeSet attrs) {
        initView(context);

        setBackgroundColor(getResources().getColor(R.color.transparent));
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.MainTab);
        // The name must hold a string resource, because setText with id 0 throws.
        int res = array.getResourceId(R.styleable.MainTab_mainTabName, 0);
        name.setText(res);
        int iconResource = array.getResourceId(R.styleable.MainTab_mainTabIcon, 0);
        // An icon id of 0 clears the background instead of failing.
        icon.setBackgroundResource(iconResource);
        array.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as the parent attaches the layout directly, so contentView is
        // this view and the lookups below search its new children.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.main_tab_view, this);

        icon = (ImageView) contentView.findViewById(R.id.icon);
        name = (TextView) contentView.findViewById(R.id.name);
        numTip = (NewTipView) contentView.findViewById(R.id.num_tip);
        newTip = (ImageView) contentView.findViewById(R.id.new_tip);
    }

    public void setTabSelected() {
        // Marking the icon selected lets a state-list background switch its image.
        icon.setSelected(true);
        name.setTextColor(context.getResources().getColor(R.color.default_theme_color));
    }

    public void setTabUnselected() {
        icon.setSelected(false);
        name.setTextColor(context.getResources().getColor(R.color.main_tab_txt_default));
    }

    public void setTabSelected(String imageURL) {
        if (!ThemeFactory.getInstance().isNeedUseTheme()) {
            setTabSelected();
            return;
        }

        setTabTheme(imageURL, true);
    }

    public void setTabSelected(String imageURL, int defaultIconResId) {
        if (!ThemeFactory.getInstance().isNeedUseTheme()) {
            // Without a theme, the default icon resource is applied before the selected state so
            // that state can pick its image. With a theme, defaultIconResId is ignored.
            setIconImageSelector(defaultIconResId);
            setTabSelected();
            return;
        }

        setTabTheme(imageURL, true);
    }

    public void setTabUnselected(String imageURL) {
        if (!ThemeFactory.getInstance().isNeedUseTheme()) {
            setTabUnselected();
            return;
        }

        setTabTheme(imageURL, false);
    }

    public void setTabUnselected(String imageURL, int defaultIconResId) {
        if (!ThemeFactory.getInstance().isNeedUseTheme()) {
            setIconImageSelector(defaultIconResId);
            setTabUnselected();
            return;
        }

        setTabTheme(imageURL, false);
    }

    private void setTabTheme(String imageURL, boolean isSelected) {
        ThemeFactory.getInstance().showImage(icon, imageURL);
        if (isSelected) {
            ThemeFactory.getInstance().setTabSelectedText(name);
        } else {
            ThemeFactory.getInstance().setTabText(name);
        }
    }

    public void setTipNum(int num) {
        numTip.setTipNum(num);
    }

    public void showTip() {
        // The badge is hidden only when the dot changes from hidden to shown. A call while the dot
        // is already visible changes nothing.
        if (newTip.getVisibility() != View.VISIBLE) {
            newTip.setVisibility(View.VISIBLE);
            hiddenNumTip();
        }
    }

    public void hiddenTip() {
        if (newTip.getVisibility() != View.GONE) {
            newTip.setVisibility(View.GONE);
        }
    }

    public boolean isNewTipVisible() {
        // Returns true when either the numeric badge or the dot is showing.
        if (numTip.getVisibility() == View.VISIBLE) {
            return true;
        }

        return newTip.getVisibility() == View.VISIBLE;
    }

    public void setIconImageSelector(int selectorID) {
        icon.setBackgroundResource(selectorID);
    }

    public ImageView getIconImageView() {
        return icon;
    }

    public void setNumTipText(int id) {
        numTip.setText(id);
        // Setting badge text always makes the badge visible and hides the dot.
        numTip.setVisibility(View.VISIBLE);
        hiddenTip();
    }

    public void setNumTipText(String value) {
        numTip.setText(value);
        numTip.setVisibility(View.VISIBLE);
        hiddenTip();
    }

    public void hiddenNumTip() {
        numTip.setVisibility(View.GONE);
    }

    public void setTabName(int id) {
        name.setText(id);
    }

    public void setTabName(String value) {
        name.setText(value);
    }
}
