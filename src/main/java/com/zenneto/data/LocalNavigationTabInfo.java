package com.zenneto.data;

public class LocalNavigationTabInfo {
    private CharSequence iconImageUrl;

    public CharSequence getIconImageUrl() {
        return iconImageUrl;
    }
}
