// Stand-in for the unserved ShareSDK: hooks of the authorization page (no page is shown here).
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    protected void hideShareSDKLogo() {
    }

    protected void disablePopUpAnimation() {
    }
}
