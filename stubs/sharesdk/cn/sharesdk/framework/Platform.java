// Stand-in for the unserved ShareSDK.
package cn.sharesdk.framework;

/**
 * A platform whose client is not available, so a share reports an error.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** No account is stored: nobody signs in through a platform here. */
    public PlatformDb getDb() {
        return null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " is not available"));
        }
    }

    /** Signing in through the platform reports the same error as a share. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " is not available"));
        }
    }

    /** No account is stored, so there is none to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public static class ShareParams {
        public String title, titleUrl, text, imageUrl, url, site, siteUrl, address;
        public int shareType;

        public void setText(String text) { this.text = text; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
