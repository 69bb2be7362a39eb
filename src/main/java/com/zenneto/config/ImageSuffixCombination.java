package com.zenneto.config;

import android.text.TextUtils;

import com.zenneto.enums.ImgRuleType;
import com.cloud.images.events.OnImageUrlCombinationListener;

/**
 * Adds the image server's resize suffix to an image address, so a list loads images at the width
 * of their views. Addresses that already carry parameters stay as they are.
 */
public class ImageSuffixCombination implements OnImageUrlCombinationListener {

    @Override
    public String onUrlCombination(String url, String imageRule, int width, int height) {
        if (TextUtils.isEmpty(url) || url.contains("?") || !url.startsWith("http") || width <= 0) {
            return url;
        }
        if (TextUtils.equals(imageRule, ImgRuleType.GeometricForWidth.getRule())) {
            return url + "?imageView2/2/w/" + width;
        }
        return url;
    }
}
