// Stand-in for the unserved ShareSDK: a platform account's stored data (no account is stored here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String getToken() { return null; }

    public String getUserId() { return null; }

    public String exportData() { return "{}"; }
}
