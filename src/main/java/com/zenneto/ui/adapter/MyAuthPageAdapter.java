/*
 * Customizes the ShareSDK authorization page by hiding its logo and pop-up animation.
 */
package com.zenneto.ui.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAuthPageAdapter extends AuthorizeAdapter {
    public void onCreate() {
        hideShareSDKLogo();
        disablePopUpAnimation();
    }
}
