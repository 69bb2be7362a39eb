// Stand-in for the unserved ShareSDK.
package cn.sharesdk.framework;

/**
 * A platform account's stored data (no account is stored here).
 */
public class PlatformDb {
    public String getToken() { return null; }

    public String getUserId() { return null; }

    public String exportData() { return "{}"; }

    /** A stored field by its key (such as "unionid"). */
    public String get(String key) { return null; }

    public String getUserName() { return null; }

    public String getUserIcon() { return null; }

    /** "m" or "f". */
    public String getUserGender() { return null; }
}
