// Stand-in for the unserved ShareSDK.
package cn.sharesdk.framework;

/**
 * A platform account's stored data (no account is stored here).
 */
public class PlatformDb {
    public String getToken() { return null; }

    public String getUserId() { return null; }

    public String exportData() { return "{}"; }
}
