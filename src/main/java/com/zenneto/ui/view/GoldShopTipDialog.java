/*
 * Full-screen tip dialog that centers a highlight image over a given on-screen item, with a text
 * image pinned above it. Callers first pass the item to setGoldShopTipMargin, which records
 * whether the item has a usable position and, once the tip image is laid out, sets the margins of
 * both images. show then either displays the dialog and records the tip as done through
 * PromotionCacheUtils, or skips it when the position was unusable. Any tap dismisses it. Both the
 * skip path and dismiss write false under "gold_shop_tip" in DerivedCache.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.cloud.cache.DerivedCache;
import com.cloud.objects.logs.Logger;

public class GoldShopTipDialog extends Dialog {

    private ImageView goldShopTipIv;
    private ImageView goldShopTipTextIv;

    /**
     * Set by setGoldShopTipMargin when the item's center is not at positive coordinates; show
     * reads it, so the margin call must come first.
     */
    private boolean isGoldShopItemFailed;

    public GoldShopTipDialog(Context context) {
        super(context, R.style.goldShopTipDialog);
        init(context);
    }

    public GoldShopTipDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent; the window layout is then set to match_parent in both
        // directions so the dialog covers the screen.
        View view = inflater.inflate(R.layout.dialog_my_gold_shop_tip, null);
        goldShopTipIv = (ImageView) view.findViewById(R.id.goldShopTipIv);
        goldShopTipTextIv = (ImageView) view.findViewById(R.id.goldShopTipTextIv);

        this.setContentView(view);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The root view takes taps anywhere, so any tap closes the tip and runs the flag write in
        // dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setGoldShopTipMargin(View goldShopItem) {
        isGoldShopItemFailed = false;
        final int[] location = new int[2];
        // The window coordinates of the item's top-left corner, plus half its measured size, give
        // the center; e.g. location (100, 300) with size 200x80 gives a center of (200, 340).
        goldShopItem.getLocationInWindow(location);
        final int goldShopItemCenterX = location[0] + goldShopItem.getMeasuredWidth() / 2;
        final int goldShopItemCenterY = location[1] + goldShopItem.getMeasuredHeight() / 2;

        Logger.debug("GoldShopTipDialog", "goldShopItemCenterX:" + goldShopItemCenterX + ",goldShopItemCenterY:" + goldShopItemCenterY);

        // A center at or before the window origin on either axis counts as no position: the flag
        // is set and no layout listener is added.
        if (goldShopItemCenterX <= 0 || goldShopItemCenterY <= 0) {
            isGoldShopItemFailed = true;

            return;
        }

        ViewTreeObserver viewTreeObserver = goldShopTipIv.getViewTreeObserver();
        // Waits for a global layout so goldShopTipIv has a real width and height before it is
        // centered on the item.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Centers the tip on the item and moves it up by the status bar height; e.g.
                    // center (200, 340), a 60x60 tip and a 50 px status bar give margins left 170
                    // and top 260.
                    int marginLeft = goldShopItemCenterX - goldShopTipIv.getWidth() / 2;
                    int marginTop = goldShopItemCenterY - goldShopTipIv.getHeight() / 2 - Utility.getStatusBarHeight();

                    Logger.debug("GoldShopTipDialog", "marginLeft:" + marginLeft + ",goldShopItemCenterY:" + goldShopItemCenterY);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goldShopTipIv
                            .getLayoutParams();
                    layoutParams.setMargins(marginLeft, marginTop, 0, 0);

                    goldShopTipIv.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams tipTextLayoutParams = (RelativeLayout.LayoutParams) goldShopTipTextIv.getLayoutParams();
                    // The text image is aligned to the tip's top edge and offset from it by -8 dp
                    // horizontally and -40 dp vertically.
                    tipTextLayoutParams.setMargins(Utility.dip2px(-8), Utility.dip2px(-40), 0, 0);
                    tipTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.goldShopTipIv);

                    goldShopTipTextIv.setLayoutParams(tipTextLayoutParams);

                } catch (Exception e) {
                    // Failures such as a parent that is not a RelativeLayout are only logged; the
                    // images then keep their layout positions.
                    Logger.debug("GoldShopTipDialog", "setGoldShopTipMargin:" + e.toString());
                }

                // Removed after the try so the listener runs once even when positioning failed;
                // otherwise every later layout pass would reposition the images again.
                goldShopTipIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void show() {
        if (isGoldShopItemFailed) {
            //不显示tip
            DerivedCache.getInstance().put("gold_shop_tip", false);

            return;
        }

        super.show();
        // Recorded after super.show(), so a skipped tip is not marked as done.
        PromotionCacheUtils.putToGoldShopTipDone(1);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after the window closes, whether the tip was tapped away or dismissed from code,
        // matching the flag written on the skip path in show.
        DerivedCache.getInstance().put("gold_shop_tip", false);
    }
}
