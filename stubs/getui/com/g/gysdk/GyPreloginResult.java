// Stand-in for the unserved Getui one-key login SDK (gysdk).
package com.g.gysdk;

/**
 * No pre-login has succeeded here.
 */
public class GyPreloginResult {
    public boolean isValid() { return false; }

    public String getPrivacyName() { return ""; }

    public String getPrivacyUrl() { return ""; }
}
