/*
 * Holds dialog defaults (loading icon, highlighted button text color, button text size) in a
 * lazily made singleton and its lazily made builder. Each setter writes its field and DerivedCache
 * under a fixed key. Each getter falls back to the cache only while its field is 0. The
 * constructor registers with Recycling, so recycling drops both the builder and the singleton, and
 * the next getInstance starts fresh.
 */
package com.cloud.coms.dialogs;

import com.cloud.cache.DerivedCache;
import com.cloud.objects.config.Recycling;
import com.cloud.objects.events.OnRecyclingListener;

public class RxDialog implements OnRecyclingListener {

    private RxDialogConfigBuilder builder = null;

    private static RxDialog rxDialog;

    private RxDialog() {
        Recycling.getInstance().addRecyclingListener(this);
    }


    public static RxDialog getInstance() {
        if (rxDialog == null) {
            rxDialog = new RxDialog();
        }
        return rxDialog;
    }

    @Override
    public void recycling() {
        // Clears the references only; values the setters put in DerivedCache are not touched here.
        builder = null;
        rxDialog = null;
    }


    public RxDialogConfigBuilder getBuilder() {
        if (builder == null) {
            builder = new RxDialogConfigBuilder();
        }
        return builder;
    }

    /**
     * Inner rather than static, so each builder is bound to the RxDialog that created it.
     */
    public class RxDialogConfigBuilder {
        private int loadingIcon = 0;
        private int dialogDefaultHighlightedButtonTextColor;
        private int dialogButtonTextSize;

        public int getLoadingIcon() {
            // 0 means unset: after setLoadingIcon(0), each call reads the cache again and stores
            // the result in the field.
            if (loadingIcon == 0) {
                loadingIcon = DerivedCache.getInstance().getInt("$_LOADING_ICON");
            }
            return loadingIcon;
        }

        public RxDialogConfigBuilder setLoadingIcon(int icon) {
            this.loadingIcon = icon;
            DerivedCache.getInstance().put("$_LOADING_ICON", icon);
            return this;
        }

        public int getDialogDefaultHighlightedButtonTextColor() {
            // Same 0-as-unset rule, so a stored color of 0 forces a cache read on every call.
            if (dialogDefaultHighlightedButtonTextColor == 0) {
                dialogDefaultHighlightedButtonTextColor = DerivedCache.getInstance().getInt("$_DialogDefaultHighlightedButtonTextColor");
            }
            return dialogDefaultHighlightedButtonTextColor;
        }

        public RxDialogConfigBuilder setDialogDefaultHighlightedButtonTextColor(int color) {
            this.dialogDefaultHighlightedButtonTextColor = color;
            DerivedCache.getInstance().put("$_DialogDefaultHighlightedButtonTextColor", color);
            return this;
        }

        public int getDialogButtonTextSize() {
            if (dialogButtonTextSize == 0) {
                dialogButtonTextSize = DerivedCache.getInstance().getInt("$_DialogButtonTextSize");
            }
            return dialogButtonTextSize;
        }

        public RxDialogConfigBuilder setDialogButtonTextSize(int buttonTextSize) {
            this.dialogButtonTextSize = buttonTextSize;
            DerivedCache.getInstance().put("$_DialogButtonTextSize", buttonTextSize);
            return this;
        }
    }
}
