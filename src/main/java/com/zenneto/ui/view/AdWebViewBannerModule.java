/*
 * Shows up to three web-view ad banners stacked vertically and sends each caller request on to all
 * three. On construction it inflates a layout holding three AdWebViewBannerItem children, numbers
 * them 1 to 3, and copies two optional XML flags onto each of them. Every public method except
 * loadAd makes the same call on all three items. loadAd instead gives the first three URLs of a
 * list to the items in order. The module starts hidden, and nothing in this class ever makes it
 * visible.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenneto.ad.enums.AdWebViewPage;
import com.zenneto.ad.implement.AdWebViewBannerListener;
import com.zenneto.ui.R;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;

import java.util.List;

public class AdWebViewBannerModule extends LinearLayout {

    /**
     * The three banner slots, bound once in init from the inflated layout and never reassigned, so
     * every public method can use them without a null check.
     */
    private AdWebViewBannerItem adWebViewBannerFirstItem;
    private AdWebViewBannerItem adWebViewBannerSecondItem;
    private AdWebViewBannerItem adWebViewBannerThirdItem;

    /**
     * Read only when XML attributes are present; when the view is built from code both stay false
     * and are never pushed to the items.
     */
    private boolean isAdModuleDivideVisible;
    private boolean isAdModulePaddingVisible;

    /**
     * Passing null attrs skips the styled-attribute block in init, so items created this way keep
     * whatever divide and padding settings they default to.
     */
    public AdWebViewBannerModule(Context context) {
        super(context);
        init(context, null);
    }

    public AdWebViewBannerModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdWebViewBannerModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Width fills the parent and height wraps the stacked banners; a parent that applies its
        // own layout params when adding the view will replace these.
        ViewGroup.LayoutParams frameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(frameParams);
        setOrientation(LinearLayout.VERTICAL);
        // Starts GONE so an empty ad area takes no space; code outside this class has to make it
        // visible.
        setVisibility(View.GONE);

        // Inflating with this as the root attaches the layout's children directly to this module,
        // so the returned view is the module itself and the lookups below search those children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_ad_webview_banner, this);
        adWebViewBannerFirstItem = (AdWebViewBannerItem) rootView.findViewById(R.id.adWebViewBannerFirstItem);
        adWebViewBannerSecondItem = (AdWebViewBannerItem) rootView.findViewById(R.id.adWebViewBannerSecondItem);
        adWebViewBannerThirdItem = (AdWebViewBannerItem) rootView.findViewById(R.id.adWebViewBannerThirdItem);

        // Positions are 1-based and follow the top-to-bottom slot order of the layout.
        adWebViewBannerFirstItem.setAdWebViewPosition(1);
        adWebViewBannerSecondItem.setAdWebViewPosition(2);
        adWebViewBannerThirdItem.setAdWebViewPosition(3);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdWebViewModule);
            isAdModuleDivideVisible = a.getBoolean(R.styleable.AdWebViewModule_adModuleDivideVisible, false);
            isAdModulePaddingVisible = a.getBoolean(R.styleable.AdWebViewModule_adModulePaddingVisible, false);
            // The TypedArray must be recycled after both booleans are read and before it is
            // dropped; reading from it after this call is not allowed.
            a.recycle();

            // The same two flags go to all three items, so the banners always share one divider
            // and padding style.
            adWebViewBannerFirstItem.setAdModuleDivideVisible(isAdModuleDivideVisible);
            adWebViewBannerFirstItem.setAdModulePaddingVisible(isAdModulePaddingVisible);

            adWebViewBannerSecondItem.setAdModuleDivideVisible(isAdModuleDivideVisible);
            adWebViewBannerSecondItem.setAdModulePaddingVisible(isAdModulePaddingVisible);

            adWebViewBannerThirdItem.setAdModuleDivideVisible(isAdModuleDivideVisible);
            adWebViewBannerThirdItem.setAdModulePaddingVisible(isAdModulePaddingVisible);
        }
    }

    /**
     * Every slot gets the same activity and page; a slot cannot be tied to a different page than
     * its siblings.
     */
    public void setActivityPage(Activity activity, AdWebViewPage adWebViewPage) {
        adWebViewBannerFirstItem.setActivity(activity);
        adWebViewBannerSecondItem.setActivity(activity);
        adWebViewBannerThirdItem.setActivity(activity);

        adWebViewBannerFirstItem.setAdWebViewPage(adWebViewPage);
        adWebViewBannerSecondItem.setAdWebViewPage(adWebViewPage);
        adWebViewBannerThirdItem.setAdWebViewPage(adWebViewPage);
    }

    /**
     * A null or empty list returns at once and leaves every slot as it was. Otherwise index 0, 1
     * and 2 go to the first, second and third item. For a list of five URLs the loop loads three
     * and breaks at index 3. For a list of two, the third item gets no call and keeps any earlier
     * content.
     */
    public void loadAd(List<String> bannerList) {
        if (ObjectJudge.isNullOrEmpty(bannerList)) {
            return;
        }

        for (int i = 0; i < bannerList.size(); i++) {
            String baseUrl = bannerList.get(i);

            if (i == 0) {
                adWebViewBannerFirstItem.loadAd(baseUrl);
            } else if (i == 1) {
                adWebViewBannerSecondItem.loadAd(baseUrl);
            } else if (i == 2) {
                adWebViewBannerThirdItem.loadAd(baseUrl);
            } else {
                break;
            }
        }
    }

    /**
     * Hands the same refresh flag to every slot; this module does not decide which banners need
     * refreshing.
     */
    public void refreshAd(boolean isNeedRefresh) {
        adWebViewBannerFirstItem.refreshAd(isNeedRefresh);
        adWebViewBannerSecondItem.refreshAd(isNeedRefresh);
        adWebViewBannerThirdItem.refreshAd(isNeedRefresh);
    }

    public void resetAdWebViewUserAgent() {
        adWebViewBannerFirstItem.resetAdWebViewUserAgent();
        adWebViewBannerSecondItem.resetAdWebViewUserAgent();
        adWebViewBannerThirdItem.resetAdWebViewUserAgent();
    }

    /**
     * Visibility here is a state flag passed to the items, not a change to this layout's own View
     * visibility.
     */
    public void setIsVisible(boolean isVisible) {
        adWebViewBannerFirstItem.setIsVisible(isVisible);
        adWebViewBannerSecondItem.setIsVisible(isVisible);
        adWebViewBannerThirdItem.setIsVisible(isVisible);
    }

    public void setIsResume(boolean isResume) {
        adWebViewBannerFirstItem.setIsResume(isResume);
        adWebViewBannerSecondItem.setIsResume(isResume);
        adWebViewBannerThirdItem.setIsResume(isResume);
    }

    public void setAdWebViewBannerListener(AdWebViewBannerListener adWebViewBannerListener) {
        adWebViewBannerFirstItem.setAdWebViewBannerListener(adWebViewBannerListener);
        adWebViewBannerSecondItem.setAdWebViewBannerListener(adWebViewBannerListener);
        adWebViewBannerThirdItem.setAdWebViewBannerListener(adWebViewBannerListener);
    }

    /**
     * Each item is null-checked, and one try block covers all three. If an item's onDestroy
     * throws, the error is logged and any slots after it are not destroyed.
     */
    public void onDestroy() {
        try {
            if (adWebViewBannerFirstItem != null) {
                adWebViewBannerFirstItem.onDestroy();
            }

            if (adWebViewBannerSecondItem != null) {
                adWebViewBannerSecondItem.onDestroy();
            }

            if (adWebViewBannerThirdItem != null) {
                adWebViewBannerThirdItem.onDestroy();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
