package com.cloud.images.events;

/**
 * Builds the address an image is loaded from, e.g. a server resize suffix added to the url.
 */
public interface OnImageUrlCombinationListener {
    /**
     * @param url       原图地址
     * @param imageRule 图片规则(GlideRequestBuilder.setImageRule)
     * @param width     目标宽度(像素, 0为未设置)
     * @param height    目标高度(像素, 0为未设置)
     * @return 加载用的地址
     */
    String onUrlCombination(String url, String imageRule, int width, int height);
}
