// Stand-in for the unserved ShareSDK.
package cn.sharesdk.framework.authorize;

/**
 * Hooks of the authorization page (no page is shown here).
 */
public class AuthorizeAdapter {
    public void onCreate() {
    }

    protected void hideShareSDKLogo() {
    }

    protected void disablePopUpAnimation() {
    }
}
