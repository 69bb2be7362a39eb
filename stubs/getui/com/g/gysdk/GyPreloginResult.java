// Stand-in for the unserved Getui one-key login SDK (gysdk): no pre-login has succeeded here.
package com.g.gysdk;

public class GyPreloginResult {
    public boolean isValid() { return false; }

    public String getPrivacyName() { return ""; }

    public String getPrivacyUrl() { return ""; }
}
